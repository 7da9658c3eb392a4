/*
 * Shows a paged, pull-to-refresh list of items fetched from a fixed list endpoint, and opens each
 * tapped item's content page in WebViewggActivity. initView must run before initData, because the
 * request callbacks use the adapter, the refresh layout and the empty view that initView creates.
 * The page field is shared by pull-to-refresh, load-more, the empty-view retry and the request
 * callbacks. Each of those paths goes through getAllinfo, which requests the current page, and
 * only a successful response advances it.
 */
package com.zaldevia.summer.myapp.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldevia.summer.R;
import com.zaldevia.summer.lalala.base.BaseActivity;
import com.zaldevia.summer.lalala.http.HttpUtil;
import com.zaldevia.summer.lalala.http.ReqCallback;
import com.zaldevia.summer.lalala.utils.GsonUtil;
import com.zaldevia.summer.myapp.adapter.ZcjjAdapter;
import com.zaldevia.summer.myapp.bean.ZcjjBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 职场聚焦
 */
public class ZcjjActivity extends BaseActivity {
    SwipeRefreshLayout refresh_zcjj;
    RecyclerView rcl_zcjj;
    ZcjjAdapter zcjjAdapter;
    View emptyview;

    @Override
    public String setTitle() {
        return "职场聚焦";
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_zcjj;
    }

    @Override
    public void initView() {
        refresh_zcjj = findViewById(R.id.refresh_zcjj);
        rcl_zcjj = findViewById(R.id.rcl_zcjj);
        // Inflated without a parent so it can be handed to the adapter later; it is attached only
        // after a first-page failure.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        // Pull-to-refresh restarts from page 1, so the success handler replaces the whole list
        // instead of appending to it.
        refresh_zcjj.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getAllinfo();
            }
        });
        initAdaapter();
    }

    /**
     * Next page to request, 1-based; it only moves forward after a successful response, so a
     * failed load-more asks for the same page again.
     */
    int page = 1;
    /**
     * Starts as an empty list for the adapter; getAllinfo later reassigns this field to each
     * page's parsed list.
     */
    List<ZcjjBean> zcjjBeans = new ArrayList<>();

    private void initAdaapter() {
        zcjjAdapter = new ZcjjAdapter(R.layout.item_hyzx, zcjjBeans);
        rcl_zcjj.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcl_zcjj.setAdapter(zcjjAdapter);
        // Load-more carries no page argument; it relies on page having been advanced by the
        // previous success.
        zcjjAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });
        zcjjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped row's iid is appended to the content URL, e.g. iid 42 gives
                // News_Content?id=42, and sent under the "url" extra.
                Intent intent = new Intent(ZcjjActivity.this, WebViewggActivity.class);
                intent.putExtra("url", "http://news-server.example/MobiSoft/News_Content?id=" + zcjjAdapter.getData().get(position).getIid());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Resetting to 1 makes the first load take the replace-and-empty-view branches in the
        // callbacks.
        page = 1;
        getAllinfo();
    }

    private void getAllinfo() {
        // The size=12 in this query must match the 12 used below to detect the last page.
        String url1 = "http://news-server.example/MobiSoft/News_List?id=123359&size=12&page=";
        String newurl = url1 + page;
        // A response that arrives after a refresh has reset page (a pending later page) is dropped.
        final int reqPage = page;

        HttpUtil.doGet(this, newurl, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                // For example, if a page-3 request is pending when the user refreshes, reqPage is
                // 3 but page is now 1, so this result is ignored.
                if (reqPage != page) return;
                zcjjBeans = GsonUtil.jsonToList(result.toString(), ZcjjBean.class);
                // Page 1 replaces the data, re-enables load-more and stops the refresh spinner;
                // any later page is appended.
                if (page == 1) {
                    zcjjAdapter.setNewData(zcjjBeans);
                    zcjjAdapter.setEnableLoadMore(true);
                    refresh_zcjj.setRefreshing(false);
                } else {
                    zcjjAdapter.addData(zcjjBeans);
                }
                // A short page means there is no more data: 7 items ends load-more, while a full
                // 12 allows another request. If the last page holds exactly 12, the following
                // request comes back short and ends it then.
                if (zcjjBeans.size() < 12) {
                    zcjjAdapter.loadMoreEnd();
                } else {
                    zcjjAdapter.loadMoreComplete();
                }
                // Advanced after the list is updated, so a page-1 success leaves page at 2 for the
                // next load-more.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                if (reqPage != page) return;
                // On a first-page failure the list shows the empty view, and tapping it restarts
                // from page 1. A later-page failure only marks the load-more footer as failed, so
                // the same page can be retried.
                if (page == 1) {
                    zcjjAdapter.setEnableLoadMore(true);
                    refresh_zcjj.setRefreshing(false);
                    zcjjAdapter.removeAllHeaderView();
                    zcjjAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                } else {
                    if (zcjjAdapter != null) {
                        zcjjAdapter.loadMoreFail();
                    }
                }
            }
        });
    }
}
