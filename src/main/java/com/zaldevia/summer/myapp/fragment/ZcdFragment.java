/*
 * Shows a paged news list for one category id, inside a lazily loaded pager fragment. The first
 * request waits for onFirstUserVisible, reads the id from the arguments and requests pages of
 * twelve items. The page counter is shared by the first load, the adapter's load-more callback and
 * the empty-view retry. Page 1 replaces the adapter data and later pages are appended, and a short
 * page stops further loading. A failed first page shows a tappable empty view that retries, while
 * a failed later page marks the load-more footer as failed.
 */
package com.zaldevia.summer.myapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldevia.summer.R;
import com.zaldevia.summer.lalala.http.HttpUtil;
import com.zaldevia.summer.lalala.http.ReqCallback;
import com.zaldevia.summer.lalala.utils.GsonUtil;
import com.zaldevia.summer.myapp.activity.WebViewggActivity;
import com.zaldevia.summer.myapp.adapter.ZcdAdapter;
import com.zaldevia.summer.myapp.bean.ZcdBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ZcdFragment extends ViewPagerLazyFragment {

    Activity activity;
    RecyclerView rcl_zcd;
    ZcdAdapter zcdAdapter;
    View emptyview;
    /**
     * Number of the next page to request; it resets to 1 for a fresh load and grows by one after
     * each successful response.
     */
    int page=1;
    List<ZcdBean> zcdBeans = new ArrayList<>();
    String url = "http://appserver.example/AppServer/News_List?id=123367&size=12&page=1";
    String url1 = "http://appserver.example/AppServer/News_List?id=";
    String url2 = "&size=12&page=";
    /**
     * Stays empty if the fragment has no arguments, so the request is then sent with a blank id.
     */
    String id = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.zcd_fragment, container, false);

        activity = getActivity();
        initView(inflate);

        return inflate;
    }

    /**
     * Data loads here rather than in onCreateView, so no request is sent before this callback
     * fires.
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initData();
    }

    private void initView(View inflate) {
        rcl_zcd = inflate.findViewById(R.id.rcl_zcd);
        // Inflated once and reused whenever the first page fails.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);

        initAdapter();
    }

    private void initAdapter() {
        zcdAdapter = new ZcdAdapter(R.layout.item_hyzx,zcdBeans);
        rcl_zcd.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        rcl_zcd.setAdapter(zcdAdapter);

        // Each load-more request fetches the page number currently held in page.
        zcdAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });

        zcdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = "http://appserver.example/AppServer/News_Content?id=";
                Intent intent = new Intent(activity,WebViewggActivity.class);
                // Reads from the adapter's live data, which holds all loaded pages, so the
                // position indexes the merged list.
                intent.putExtra("url",url+zcdAdapter.getData().get(position).getIid());
                startActivity(intent);
            }
        });
    }

    private void initData() {

        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
        // Resets to the first page so the response replaces the list instead of appending to it.
        page=1;
        getAllinfo();
    }

    private void getAllinfo() {
        // For example, id "123367" and page 2 give url1 + "123367" + "&size=12&page=2".
        String newurl = url1+id+url2+page;
        HttpUtil.doGet(activity, newurl, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                // The field is replaced by each response, so it holds only the latest page, not
                // the whole list.
                zcdBeans = GsonUtil.jsonToList(result.toString(), ZcdBean.class);

                if (page == 1) {
                    zcdAdapter.setNewData(zcdBeans);
                    zcdAdapter.setEnableLoadMore(true);
                }else {
                    zcdAdapter.addData(zcdBeans);
                }

                // fewer than a full page of 12 means there is nothing more to load
                if (zcdBeans.size()<12) {
                    zcdAdapter.loadMoreEnd();
                }else {
                    zcdAdapter.loadMoreComplete();
                }
                // The counter only advances on success, so a failed page is requested again with
                // the same number.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                // A failure on page 1 leaves nothing to show, so the empty view replaces the list
                // and header views are cleared.
                if (page == 1) {
                    zcdAdapter.setEnableLoadMore(true);
                    zcdAdapter.removeAllHeaderView();
                    zcdAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry starts again from page 1, so a successful response
                            // replaces the data.
                            page=1;
                            getAllinfo();
                        }
                    });

                }else {

                    // On later pages the existing items stay, and the footer shows a failure that
                    // the adapter's load-more can trigger again.
                    if (zcdAdapter!=null) {
                        zcdAdapter.loadMoreFail();
                    }

                }

            }
        });

    }
}
