/*
 * Shows a vertical news list fetched twelve items at a time, with pull-to-refresh, load-more and a
 * tap that opens the item's News_Content page by its iid. page is the shared cursor: refresh,
 * initData and the empty-view retry set it to 1, every request reads it, and only a successful
 * answer advances it. Page 1 replaces the list, later pages are appended, and a page with fewer
 * than twelve rows stops further loading.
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
import com.zaldevia.summer.myapp.adapter.HyzxAdapter;
import com.zaldevia.summer.myapp.bean.HyzxBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 行业资讯: paged news list, same flow as ZcjjActivity.
 */
public class HyzxActivity extends BaseActivity {
    SwipeRefreshLayout refresh_hyzx;
    RecyclerView rcl_hyzx;
    HyzxAdapter hyzxAdapter;
    View emptyview;

    @Override
    public String setTitle() {
        return "行业资讯";
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_hyzx;
    }

    @Override
    public void initView() {
        refresh_hyzx = findViewById(R.id.refresh_hyzx);
        rcl_hyzx = findViewById(R.id.rcl_hyzx);
        // Inflated with no parent; it becomes the adapter's empty view only after a first-page
        // failure.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        refresh_hyzx.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page to 1 first means an older later-page answer no longer matches its
                // reqPage and is dropped.
                page = 1;
                getAllinfo();
            }
        });
        initAdaapter();
    }

    /**
     * Next page to request; it is read by getAllinfo, reset to 1 by refresh and retry, and
     * incremented only on success.
     */
    int page = 1;
    /**
     * Reassigned to the newly parsed page on every success, so it never accumulates earlier pages.
     */
    List<HyzxBean> hyzxBeans = new ArrayList<>();

    private void initAdaapter() {
        hyzxAdapter = new HyzxAdapter(R.layout.item_hyzx, hyzxBeans);
        rcl_hyzx.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcl_hyzx.setAdapter(hyzxAdapter);
        hyzxAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });
        hyzxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(HyzxActivity.this, WebViewggActivity.class);
                // The row's iid is appended to the News_Content URL passed to WebViewggActivity as
                // the url extra.
                intent.putExtra("url", "http://news-server.example/MobiSoft/News_Content?id=" + hyzxAdapter.getData().get(position).getIid());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        page = 1;
        getAllinfo();
    }

    private void getAllinfo() {
        String url1 = "http://news-server.example/MobiSoft/News_List?id=123358&size=12&page=";
        String newurl = url1 + page;
        // A response that arrives after a refresh has reset page (a pending later page) is dropped.
        final int reqPage = page;

        HttpUtil.doGet(this, newurl, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                if (reqPage != page) return;
                hyzxBeans = GsonUtil.jsonToList(result.toString(), HyzxBean.class);
                // Page 1 replaces the adapter data, re-enables load-more and stops the refresh
                // spinner.
                if (page == 1) {
                    hyzxAdapter.setNewData(hyzxBeans);
                    hyzxAdapter.setEnableLoadMore(true);
                    refresh_hyzx.setRefreshing(false);
                } else {
                    hyzxAdapter.addData(hyzxBeans);
                }
                // Fewer rows than the size=12 requested marks the last page. Example: 26 items
                // come as 12, 12, 2; the first two answers call loadMoreComplete so another
                // request follows, and the 2-row answer calls loadMoreEnd.
                if (hyzxBeans.size() < 12) {
                    hyzxAdapter.loadMoreEnd();
                } else {
                    hyzxAdapter.loadMoreComplete();
                }
                // Only a successful answer moves page forward, so a failed request is retried with
                // the same number.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                if (reqPage != page) return;
                // A failed first page shows the empty view, whose tap sets page to 1 and requests
                // again.
                if (page == 1) {
                    hyzxAdapter.setEnableLoadMore(true);
                    refresh_hyzx.setRefreshing(false);
                    hyzxAdapter.removeAllHeaderView();
                    hyzxAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                } else {
                    // For a later page, page keeps its value and the load-more footer is switched
                    // to its failed state.
                    if (hyzxAdapter != null) {
                        hyzxAdapter.loadMoreFail();
                    }
                }
            }
        });
    }
}
