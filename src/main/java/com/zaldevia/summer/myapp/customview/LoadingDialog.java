/*
 * A fixed-size progress dialog. Its layout, cancel behaviour and window size are applied in
 * onCreate, not in the constructors, so the text and progress views exist only after show() has
 * triggered creation. Callers must therefore call show() before setLoadtext or dismissloading, as
 * MoreFragment does.
 */
package com.zaldevia.summer.myapp.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldevia.summer.R;

/**
 * 自定义等待框
 */
public class LoadingDialog extends AlertDialog {

    /**
     * Stays true when only the theme constructor is used. It is read once in init, so changing it
     * after the dialog is created has no effect.
     */
    private boolean mCancelable = true;

    /**
     * A 100 dp square: at density 2.75 a 275 px dialog.
     */
    private int mDialogSize = (int) (Resources.getSystem().getDisplayMetrics().density * 100);
    TextView tv_progress_loading;
    ProgressBar pb_loading;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * 构造器
     * true  等待框可取消
     * false 等待框不可取消
     *
     * @param context
     * @param cancelable
     */
    public LoadingDialog(Context context, boolean cancelable) {
        this(context, R.style.GlobalProgressDialog);
        // Assigned after this(...) returns. That is early enough because the flag is first read in
        // onCreate.
        mCancelable = cancelable;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window size can only be set here, once the dialog window exists, which is not yet
        // the case in the constructor.
        init(getContext());
    }


    /**
     * 初始化等待框
     *
     * @param context
     */
    private void init(Context context) {
        setCancelable(mCancelable);
        // One flag controls both back-key cancelling and cancelling by touching outside the
        // dialog.
        setCanceledOnTouchOutside(mCancelable);
        View view = LayoutInflater.from(context).inflate(R.layout.global_progress_loading, null);

        tv_progress_loading = view.findViewById(R.id.tv_progress_loading);
        pb_loading = view.findViewById(R.id.pb_loading);
        setContentView(view);

        // The square size replaces the theme's window width and height. The override is written
        // back only after the content view is set.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = mDialogSize;
        params.height = mDialogSize;
        getWindow().setAttributes(params);
    }

    public void setLoadtext(String text){
        tv_progress_loading.setText(text);
    }

    /**
     * Hides the spinner and shows a final message, but the dialog itself stays on screen until
     * dismissed.
     */
    public void dismissloading(String text){
        pb_loading.setVisibility(View.GONE);
        tv_progress_loading.setText(text);
    }
}
