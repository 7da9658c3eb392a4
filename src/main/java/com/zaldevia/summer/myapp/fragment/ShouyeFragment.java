/*
 * Builds a home screen with a three-column grid of nine fixed entries and an image carousel filled
 * from the server. onCreateView casts the host to MainActivity, binds the two views, then runs
 * initData. initData fills the grid at once, with each cell opening its own activity by position.
 * It then sends an asynchronous GET whose parsed BannerBean list goes to startlunbo. startlunbo
 * builds the carousel image URLs from imgurl plus each logo, and tapping a slide opens a web page
 * built from weburl plus that entry's id.
 */
package com.zaldevia.summer.myapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldevia.summer.R;
import com.zaldevia.summer.lalala.http.HttpUtil;
import com.zaldevia.summer.lalala.http.ReqCallback;
import com.zaldevia.summer.lalala.utils.GlideImageLoader;
import com.zaldevia.summer.lalala.utils.GsonUtil;
import com.zaldevia.summer.myapp.activity.CglwActivity;
import com.zaldevia.summer.myapp.activity.HyzxActivity;
import com.zaldevia.summer.myapp.activity.LsygqActivity;
import com.zaldevia.summer.myapp.activity.LwyfActivity;
import com.zaldevia.summer.myapp.activity.MainActivity;
import com.zaldevia.summer.myapp.activity.PzjgqActivity;
import com.zaldevia.summer.myapp.activity.TjqyActivity;
import com.zaldevia.summer.myapp.activity.WebViewggActivity;
import com.zaldevia.summer.myapp.activity.XsjzqActivity;
import com.zaldevia.summer.myapp.activity.ZcjjActivity;
import com.zaldevia.summer.myapp.activity.ZphActivity;
import com.zaldevia.summer.myapp.adapter.ShouyeAdapter;
import com.zaldevia.summer.myapp.bean.BannerBean;
import com.zaldevia.summer.myapp.bean.ShouyeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class ShouyeFragment extends Fragment {

    Banner banner_shouye;
    RecyclerView rcl_shouye;
    /**
     * Holds the host cast to MainActivity; it serves as the Context for intents, the layout
     * manager and the HTTP call.
     */
    MainActivity activity;
    ShouyeAdapter shouyeAdapter;
    /**
     * Prefix for the page opened on a banner tap; the tapped entry's id is appended, for example
     * id 7 gives weburl followed by "7".
     */
    String weburl = "http://appserver.example/AppServer/Adv_Page?id=";
    /**
     * Prefix for carousel images; each BannerBean logo value is appended to it.
     */
    String imgurl = "https://appserver.example/AppServerManage/upload/";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.shouye_fragment, container, false);

        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        activity = (MainActivity) getActivity();

        // Views must be bound before initData, because initData uses rcl_shouye right away and the
        // request callback later uses banner_shouye.
        initView(inflate);
        initData();

        return inflate;
    }

    private void initView(View inflate) {
        banner_shouye = inflate.findViewById(R.id.banner_shouye);
        rcl_shouye = inflate.findViewById(R.id.rcl_shouye);
    }

    private void initData() {
        // The order of this list sets each cell's adapter position, and the click handler below
        // maps positions to activities by that same order, so reordering one means reordering the
        // other.
        List<ShouyeBean> shouyelist = Arrays.asList(
                new ShouyeBean("行业资讯", R.drawable.hyzx),
                new ShouyeBean("职场聚焦", R.drawable.zcjj),
                new ShouyeBean("普职技工区", R.drawable.pzjgq),
                new ShouyeBean("临时用工区", R.drawable.lsygq),
                new ShouyeBean("学生兼职区", R.drawable.xsjzq),
                new ShouyeBean("招聘会", R.drawable.zph),
                new ShouyeBean("推荐企业", R.drawable.tjqy),
                new ShouyeBean("出国劳务", R.drawable.cglw),
                new ShouyeBean("劳动与法", R.drawable.ldyf)
        );

        shouyeAdapter = new ShouyeAdapter(R.layout.item_shouye,shouyelist);
        // With three columns, the nine entries form three full rows.
        rcl_shouye.setLayoutManager(new GridLayoutManager(activity,3));
        rcl_shouye.setAdapter(shouyeAdapter);



        shouyeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the first entry in the list above, position 8 the last; any other
                // position starts nothing.
                if (position == 0) {
                    startActivity(new Intent(activity,HyzxActivity.class));
                }else if (position == 1) {
                    startActivity(new Intent(activity,ZcjjActivity.class));
                }else if (position == 2) {
                    startActivity(new Intent(activity,PzjgqActivity.class));
                }else if (position == 3) {
                    startActivity(new Intent(activity,LsygqActivity.class));
                }else if (position == 4) {
                    startActivity(new Intent(activity,XsjzqActivity.class));
                }else if (position == 5) {
                    startActivity(new Intent(activity,ZphActivity.class));
                }else if (position == 6) {
                    startActivity(new Intent(activity,TjqyActivity.class));
                }else if (position == 7) {
                    startActivity(new Intent(activity,CglwActivity.class));
                }else if (position == 8) {
                    startActivity(new Intent(activity,LwyfActivity.class));
                }
            }
        });

        // Requests up to ten banner entries for category 2906.
        String url = "http://appserver.example/AppServer/Adv_List?cid=2906&size=10";
        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                // The result's string form is parsed as a JSON array of BannerBean; the carousel
                // is only set up once this succeeds.
                List<BannerBean> bannerlist = GsonUtil.jsonToList(result.toString(), BannerBean.class);
                startlunbo(bannerlist);
            }

            @Override
            public void onReqFail(String errormsg) {

            }
        });
    }

    /**
     * Images and click targets both come from focus in the same order, so the banner position of a
     * tapped slide is also its index in focus.
     */
    private void startlunbo(final List<BannerBean> focus) {

        banner_shouye.setImageLoader(new GlideImageLoader());
        List<String> images = new ArrayList<>();
        // For example, a logo of "a.jpg" becomes imgurl followed by "a.jpg".
        for (int i = 0; i < focus.size(); i++) {
            images.add(imgurl + focus.get(i).getLogo());
        }
        banner_shouye.setImages(images);
        banner_shouye.setBannerAnimation(Transformer.Default);
        banner_shouye.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Without this check, a tap on an empty list could not index into focus.
                if (focus != null && focus.size()>0) {
                    Intent intent = new Intent(activity, WebViewggActivity.class);
                    // The target page is passed under the extra key "url".
                    intent.putExtra("url",weburl+focus.get(position).getId());
                    startActivity(intent);
                }

            }
        });
        // start is called after the loader, images, animation and listener are set, so the
        // carousel begins with that configuration.
        banner_shouye.start();

    }
}
