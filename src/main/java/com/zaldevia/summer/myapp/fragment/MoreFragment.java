package com.zaldevia.summer.myapp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zaldevia.summer.R;
import com.zaldevia.summer.myapp.activity.MainActivity;
import com.zaldevia.summer.myapp.customview.LoadingDialog;

/**
 * Screen with two rows, clear cache and check version. Each row shows a cancelable LoadingDialog
 * for one second, then dismisses it and shows a fixed toast. The shown code does no cache clearing
 * and no version lookup; the delay is all the work there is. Both rows post to one shared Handler,
 * and onDestroy drops anything still pending.
 */
public class MoreFragment extends Fragment implements View.OnClickListener {
    /**
     * Bound to the looper of the thread that creates the fragment. The delayed runnables therefore
     * run on that thread and can touch the dialog and show toasts.
     */
    private Handler mHandler = new Handler();
    MainActivity activity;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.more_fragment,container,false);
        activity=(MainActivity)getActivity();
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        RelativeLayout rl_clear=view.findViewById(R.id.rl_clear);
        RelativeLayout rl_version=view.findViewById(R.id.rl_version);
        rl_clear.setOnClickListener(this);
        rl_version.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_clear:
                // Both dialogs are cancelable, so the user may dismiss early; the delayed dismiss
                // and toast still run, unless the screen is destroyed first.
                final LoadingDialog clearDialog=new LoadingDialog(activity,true);
                clearDialog.show();
                // Called after show() because the dialog inflates its text view in onCreate, which
                // show() triggers.
                clearDialog.setLoadtext("清除缓存中...");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearDialog.dismiss();
                        Toast.makeText(activity,"清除缓存成功",Toast.LENGTH_SHORT).show();
                    }
                },1000);
                break;
            case R.id.rl_version:
                final LoadingDialog versionDialog=new LoadingDialog(activity,true);
                versionDialog.show();
                versionDialog.setLoadtext("检测版本中...");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        versionDialog.dismiss();
                        Toast.makeText(activity,"当前已是最新版本",Toast.LENGTH_SHORT).show();
                    }
                },1000);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending runnable. Without this, a dismiss and toast could
        // still fire after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
