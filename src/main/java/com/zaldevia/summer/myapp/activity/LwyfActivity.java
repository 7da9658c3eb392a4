/*
 * Shows a vertical list of articles fetched twelve at a time, with pull-to-refresh, load-more and
 * a tap that opens the article's News_Content page by its iid. All paths share page: refresh,
 * initData and the empty-view retry set it to 1, each request reads it, and only a successful
 * answer moves it on. Page 1 replaces the adapter data, later pages are appended, and a page
 * shorter than twelve stops loading.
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
import com.zaldevia.summer.myapp.adapter.LwyfAdapter;
import com.zaldevia.summer.myapp.bean.LdyfBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 劳动与法: paged news list, same flow as ZcjjActivity.
 */
public class LwyfActivity extends BaseActivity {
    SwipeRefreshLayout refresh_lwyf;
    RecyclerView rcl_lwyf;
    LwyfAdapter lwyfAdapter;
    View emptyview;

    @Override
    public String setTitle() {
        return "劳动与法";
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_lwyf;
    }

    @Override
    public void initView() {
        refresh_lwyf = findViewById(R.id.refresh_lwyf);
        rcl_lwyf = findViewById(R.id.rcl_lwyf);
        // Inflated without a parent; it is attached as the empty view only after a first-page
        // failure.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        refresh_lwyf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page first lets the reqPage check drop any later-page answer still in
                // flight.
                page = 1;
                getAllinfo();
            }
        });
        initAdaapter();
    }

    /**
     * Next page to fetch; set to 1 by refresh, initData and retry, and incremented only after a
     * successful answer.
     */
    int page = 1;
    /**
     * Points at the newest parsed page only, since every success reassigns it.
     */
    List<LdyfBean> ldyfBeans = new ArrayList<>();

    private void initAdaapter() {
        lwyfAdapter = new LwyfAdapter(R.layout.item_hyzx, ldyfBeans);
        rcl_lwyf.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcl_lwyf.setAdapter(lwyfAdapter);
        lwyfAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });
        lwyfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(LwyfActivity.this, WebViewggActivity.class);
                // The article's iid is appended to the News_Content URL passed to
                // WebViewggActivity as the url extra.
                intent.putExtra("url", "http://news-server.example/MobiSoft/News_Content?id=" + lwyfAdapter.getData().get(position).getIid());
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
        String url1 = "http://news-server.example/MobiSoft/News_List?id=123366&size=12&page=";
        String newurl = url1 + page;
        // A response that arrives after a refresh has reset page (a pending later page) is dropped.
        final int reqPage = page;

        HttpUtil.doGet(this, newurl, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                if (reqPage != page) return;
                ldyfBeans = GsonUtil.jsonToList(result.toString(), LdyfBean.class);
                // A first-page answer replaces the data, turns load-more back on and stops the
                // refresh spinner.
                if (page == 1) {
                    lwyfAdapter.setNewData(ldyfBeans);
                    lwyfAdapter.setEnableLoadMore(true);
                    refresh_lwyf.setRefreshing(false);
                } else {
                    lwyfAdapter.addData(ldyfBeans);
                }
                // A page shorter than the size=12 requested is treated as the last. Example: 13
                // articles arrive as 12 then 1; the 12-row answer calls loadMoreComplete so
                // another request follows, and the 1-row answer calls loadMoreEnd.
                if (ldyfBeans.size() < 12) {
                    lwyfAdapter.loadMoreEnd();
                } else {
                    lwyfAdapter.loadMoreComplete();
                }
                // Moved forward only on success, so a failed request is retried with the same
                // page.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                if (reqPage != page) return;
                // If page 1 fails, the empty view appears, and tapping it sets page to 1 and
                // requests again.
                if (page == 1) {
                    lwyfAdapter.setEnableLoadMore(true);
                    refresh_lwyf.setRefreshing(false);
                    lwyfAdapter.removeAllHeaderView();
                    lwyfAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                } else {
                    // A later-page failure leaves page unchanged and shows the load-more footer in
                    // its failed state.
                    if (lwyfAdapter != null) {
                        lwyfAdapter.loadMoreFail();
                    }
                }
            }
        });
    }
}
