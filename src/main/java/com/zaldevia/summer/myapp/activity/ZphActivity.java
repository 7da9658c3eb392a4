/*
 * Lists items from a second list endpoint with pull-to-refresh and load-more, and opens a tapped
 * item's content page in WebViewggActivity. initView has to run before initData, since the
 * callbacks use the views and the adapter it sets up. All the refresh, load-more and retry paths
 * share the page counter and call getAllinfo. Only a successful response moves that counter on.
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
import com.zaldevia.summer.myapp.adapter.ZphAdapter;
import com.zaldevia.summer.myapp.bean.ZphBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 招聘会
 */
public class ZphActivity extends BaseActivity {
    SwipeRefreshLayout refresh_zph;
    RecyclerView rcl_zph;
    ZphAdapter zphAdapter;
    View emptyview;

    @Override
    public String setTitle() {
        return "招聘会";
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_zph;
    }

    @Override
    public void initView() {
        refresh_zph = findViewById(R.id.refresh_zph);
        rcl_zph = findViewById(R.id.rcl_zph);
        // Kept detached and only given to the adapter when the first page fails to load.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        // A pull sets page back to 1, so the response replaces the list rather than extending it.
        refresh_zph.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getAllinfo();
            }
        });
        initAdaapter();
    }

    /**
     * 1-based page to fetch next. A failure leaves it unchanged, so a retried load-more requests
     * the same page.
     */
    int page = 1;
    /**
     * The empty starting list for the adapter; each successful response reassigns this field to
     * that page's items.
     */
    List<ZphBean> zphBeans = new ArrayList<>();

    private void initAdaapter() {
        zphAdapter = new ZphAdapter(R.layout.item_hyzx, zphBeans);
        rcl_zph.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcl_zph.setAdapter(zphAdapter);
        // Fires when the list nears its end; it fetches whatever page the last success left in
        // page.
        zphAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });
        zphAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The content URL ends with the item's iid, so an iid of 7 opens
                // News_Content?id=7.
                Intent intent = new Intent(ZphActivity.this, WebViewggActivity.class);
                intent.putExtra("url", "http://news-server.example/MobiSoft/News_Content?id=" + zphAdapter.getData().get(position).getIid());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Starting at 1 routes the first response through the replace branch, or to the empty view
        // on failure.
        page = 1;
        getAllinfo();
    }

    private void getAllinfo() {
        // The page size 12 here pairs with the size check in the success handler.
        String url1 = " http://news-server.example/MobiSoft/News_List?id=123363&size=12&page=";
        String newurl = url1 + page;
        // A response that arrives after a refresh has reset page (a pending later page) is dropped.
        final int reqPage = page;

        HttpUtil.doGet(this, newurl, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                // A page-2 response that arrives after a refresh has set page to 1 fails this
                // check and changes nothing.
                if (reqPage != page) return;
                zphBeans = GsonUtil.jsonToList(result.toString(), ZphBean.class);
                // The first page swaps in the new data, turns load-more back on and hides the
                // refresh spinner; other pages are added to the end.
                if (page == 1) {
                    zphAdapter.setNewData(zphBeans);
                    zphAdapter.setEnableLoadMore(true);
                    refresh_zph.setRefreshing(false);
                } else {
                    zphAdapter.addData(zphBeans);
                }
                // Fewer than 12 rows marks the end: 5 rows stops load-more, while 12 rows lets the
                // next request go out.
                if (zphBeans.size() < 12) {
                    zphAdapter.loadMoreEnd();
                } else {
                    zphAdapter.loadMoreComplete();
                }
                // Incremented last, so after page 1 loads the next load-more asks for page 2.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                if (reqPage != page) return;
                // A failed first page shows a tap-to-retry empty view that restarts at page 1. A
                // failed later page only flags the load-more footer for retry.
                if (page == 1) {
                    zphAdapter.setEnableLoadMore(true);
                    refresh_zph.setRefreshing(false);
                    zphAdapter.removeAllHeaderView();
                    zphAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                } else {
                    if (zphAdapter != null) {
                        zphAdapter.loadMoreFail();
                    }
                }
            }
        });
    }
}
