/*
 * Shows a two-column grid of companies from a paged list endpoint, with pull-to-refresh,
 * load-more, and item taps that open the company's content page in WebViewggActivity. page holds
 * the next page to request. The initial load, a refresh and an empty-view retry reset page to 1,
 * and each accepted success increments it. Page 1 replaces the adapter's data and later pages
 * append; a page with fewer than 12 items ends load-more. A page-1 failure shows a tappable empty
 * view that retries.
 */
package com.zaldevia.summer.myapp.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldevia.summer.R;
import com.zaldevia.summer.lalala.base.BaseActivity;
import com.zaldevia.summer.lalala.http.HttpUtil;
import com.zaldevia.summer.lalala.http.ReqCallback;
import com.zaldevia.summer.lalala.utils.GsonUtil;
import com.zaldevia.summer.myapp.adapter.TjqyAdapter;
import com.zaldevia.summer.myapp.bean.TjqyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class TjqyActivity extends BaseActivity {

    SwipeRefreshLayout refresh_tjqy;
    RecyclerView rcl_tjqy;
    TjqyAdapter tjqyAdapter;
    View emptyview;
    /**
     * 1-based next page to fetch; it advances only on success, so a failed load-more repeats the
     * same page.
     */
    int page = 1;
    List<TjqyBean> tjqyBeans = new ArrayList<>();

    @Override
    public String setTitle() {
        return "推荐企业";
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_tjqy;
    }

    @Override
    public void initView() {
        refresh_tjqy = findViewById(R.id.refresh_tjqy);
        rcl_tjqy = findViewById(R.id.rcl_tjqy);
        // Inflated once with no parent and reused as the empty view on each page-1 failure.
        emptyview=getLayoutInflater().inflate(R.layout.empty_layout,null,false);

        refresh_tjqy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next response replace the grid instead of appending to
                // it.
                page = 1;
                getAllinfo();
            }
        });
        initAdaapter();
    }
    private void initAdaapter() {
        tjqyAdapter = new TjqyAdapter(R.layout.item_tjqy,tjqyBeans);
        // A span count of 2 lays items out two per row, so 12 items fill 6 rows.
        rcl_tjqy.setLayoutManager(new GridLayoutManager(this,2));
        rcl_tjqy.setAdapter(tjqyAdapter);
        tjqyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page already points one past the last loaded page, so this fetches the following
                // one.
                getAllinfo();
            }
        });
        tjqyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = "http://appserver.example/MobiSoft/Company_Content?id=";
                Intent intent = new Intent(TjqyActivity.this, WebViewggActivity.class);
                // The company's id is appended to the content URL; an id of 8 gives
                // ...Company_Content?id=8.
                intent.putExtra("url", url+tjqyAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
    }
    @Override
    public void initData() {
        page = 1;
        getAllinfo();
    }
    private void getAllinfo(){
        String url1 = "http://appserver.example/MobiSoft/Company_List?id=123368&size=12&page=";
        // The page number ends the URL; page 2 gives ...&page=2.
        String newurl = url1+page;
        // A response that arrives after a refresh has reset page (a pending later page) is dropped.
        final int reqPage = page;
        HttpUtil.doGet(this, newurl, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                if(reqPage != page) return;

                // Holds only the page just received; the adapter owns the accumulated list.
                tjqyBeans = GsonUtil.jsonToList(result.toString(),TjqyBean.class);
                if(page == 1){
                    tjqyAdapter.setNewData(tjqyBeans);
                    // Re-enables load-more so a grid that earlier reached its end can page again
                    // after a refresh.
                    tjqyAdapter.setEnableLoadMore(true);
                    refresh_tjqy.setRefreshing(false);
                }else{
                    tjqyAdapter.addData(tjqyBeans);
                }
                // 12 matches size=12 in the request: 12 items mean more may follow, while 5 items
                // mean this was the last page.
                if(tjqyBeans.size() < 12){
                    tjqyAdapter.loadMoreEnd();
                }else{
                    tjqyAdapter.loadMoreComplete();
                }
                // Incremented after the page == 1 branch so that branch still sees the requested
                // page.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                // The same stale-response check covers failures, so an old failure cannot replace
                // newer data with the empty view.
                if(reqPage != page) return;
                if(page == 1){
                    tjqyAdapter.setEnableLoadMore(true);
                    refresh_tjqy.setRefreshing(false);
                    tjqyAdapter.removeAllHeaderView();
                    // The empty view acts as a retry control when the first page fails.
                    tjqyAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                }else{
                    // loadMoreFail shows a retryable footer, and the unchanged page makes the
                    // retry request the same page.
                    if(tjqyAdapter!=null)
                        tjqyAdapter.loadMoreFail();
                }
            }
        });
    }
}
