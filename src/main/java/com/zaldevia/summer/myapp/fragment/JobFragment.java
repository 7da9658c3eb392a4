package com.zaldevia.summer.myapp.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zaldevia.summer.R;
import com.zaldevia.summer.lalala.http.HttpUtil;
import com.zaldevia.summer.lalala.http.ReqCallback;
import com.zaldevia.summer.lalala.utils.GsonUtil;
import com.zaldevia.summer.myapp.activity.MainActivity;
import com.zaldevia.summer.myapp.adapter.MyVpFragAdapter;
import com.zaldevia.summer.myapp.bean.JobBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.json.JSONException;

/**
 * Tab page that loads a channel list from the server and shows one ZcdFragment per channel in a
 * ViewPager, with a matching title strip in a MagicIndicator. Control runs onCreateView → initView
 * → initData → HttpUtil.doGet. A non-empty parsed JobBean list goes to addVPlist and then
 * initIndicator. A failed request shows the rl_ememem overlay, and tapping it calls initData
 * again. The pager and the title strip are built from the same list, so the title at index i
 * always belongs to the page at index i.
 */
public class JobFragment extends Fragment {
    MagicIndicator indicator_job;
    ViewPager vp_job;
    /**
     * Kept across retries and cleared before each rebuild, so a second successful load does not
     * double the pages.
     */
    List<Fragment> fragmentlist=new ArrayList<>();
    MainActivity activity;
    RelativeLayout rl_ememem;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.job_fragment,container,false);
        // The cast assumes the host is MainActivity. The activity supplies the context for the
        // request and the fragment manager for the pager adapter.
        activity=(MainActivity)getActivity();
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        indicator_job=view.findViewById(R.id.indicator_job);
        vp_job=view.findViewById(R.id.vp_job);
        rl_ememem=view.findViewById(R.id.rl_ememem);
    }

    private void initData() {
        // Hidden at the start of every attempt, so a retry that succeeds leaves no stale error
        // overlay.
        rl_ememem.setVisibility(View.GONE);
        String url="http://appserver.example/MobiSoft/Channel_List?id=123364&os=android";
        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                List<JobBean> jobBeans= GsonUtil.jsonToList(result.toString(),JobBean.class);
                // A null or empty list leaves the pager and indicator untouched and the overlay
                // hidden, so the screen simply stays blank.
                if (jobBeans!=null&&jobBeans.size()>0){
                    addVPlist(jobBeans);
                    initIndicator(jobBeans);
                }
            }

            @Override
            public void onReqFail(String errormsg) {
                rl_ememem.setVisibility(View.VISIBLE);
                rl_ememem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry repeats the whole load: it hides the overlay, requests again, and
                        // rebuilds the pages on success.
                        initData();
                    }
                });
            }
        });
    }

    private void addVPlist(List<JobBean> jobBeanList) {
        fragmentlist.clear();
        for (int i=0;i<jobBeanList.size();i++) {
            ZcdFragment zcdFragment = new ZcdFragment();
            Bundle bundle=new Bundle();
            // Each page receives its channel id as a string under the key "id". The empty-string
            // concatenation turns the value from getChid() into text.
            bundle.putString("id",""+jobBeanList.get(i).getChid());
            zcdFragment.setArguments(bundle);
            fragmentlist.add(zcdFragment);
        }
        MyVpFragAdapter myVpFragAdapter=new MyVpFragAdapter(activity.getSupportFragmentManager(),fragmentlist);
        vp_job.setAdapter(myVpFragAdapter);
        // Keeps every page alive once it has been created. For example, 5 channels give a limit of
        // 4. With a single channel the value is 0, which ViewPager raises to its minimum of 1.
        vp_job.setOffscreenPageLimit(jobBeanList.size()-1);

    }

    private void initIndicator(final List<JobBean> jobBeans) {
        indicator_job.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // Adjust mode stretches the titles to share the full width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows the same list that produced the pages, so the number of titles
                // and pages match.
                return jobBeans == null ? 0 : jobBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#cccccc"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#6a6a6a"));
                colorTransitionPagerTitleView.setText(jobBeans.get(index).getTitle());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager to that index. The bind call further
                        // down handles the reverse, moving the indicator when the user swipes.
                        vp_job.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#dc5e4f"));
                return indicator;
            }
        });
        indicator_job.setNavigator(commonNavigator);
        // Must come after setNavigator, and after addVPlist has given the pager its adapter.
        // Otherwise the indicator has nothing to follow.
        ViewPagerHelper.bind(indicator_job, vp_job);
    }
}
