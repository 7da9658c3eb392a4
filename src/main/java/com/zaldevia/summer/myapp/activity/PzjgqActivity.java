/*
 * Shows a paged list fetched from a blog list endpoint, with pull-to-refresh, load-more at the end
 * of the list, and item taps that open the item's content page in WebViewggActivity. The field
 * page holds the next page to request. The initial load, a refresh and an empty-view retry all
 * reset page to 1. Each accepted success increments page. Page 1 replaces the adapter's data and
 * later pages append to it; a page with fewer than 12 items ends load-more. A failure on page 1
 * shows a tappable empty view that retries.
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
import com.zaldevia.summer.myapp.adapter.PzjgqAdapter;
import com.zaldevia.summer.myapp.bean.PzjgqBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PzjgqActivity extends BaseActivity {

    SwipeRefreshLayout refresh_pzjgq;
    RecyclerView rcl_pzjgq;
    PzjgqAdapter pzjgqAdapter;
    View emptyview;
    /**
     * 1-based number of the next page to fetch; it only advances on success, so a failed load-more
     * requests the same page again.
     */
    int page = 1;
    List<PzjgqBean> pzjgqBeans = new ArrayList<>();

    @Override
    public String setTitle() {
        return "普职技工区";
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_pzjgq;
    }

    @Override
    public void initView() {
        refresh_pzjgq = findViewById(R.id.refresh_pzjgq);
        rcl_pzjgq = findViewById(R.id.rcl_pzjgq);
        // Inflated once without a parent and reused as the adapter's empty view whenever page 1
        // fails.
        emptyview=getLayoutInflater().inflate(R.layout.empty_layout,null,false);

        refresh_pzjgq.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes getAllinfo fetch the first page and replace, rather than
                // append to, the current list.
                page = 1;
                getAllinfo();
            }
        });
        initAdaapter();
    }
    private void initAdaapter() {
        // The adapter starts out backed by the empty pzjgqBeans list until the first response
        // arrives.
        pzjgqAdapter = new PzjgqAdapter(R.layout.item_jigong,pzjgqBeans);
        rcl_pzjgq.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcl_pzjgq.setAdapter(pzjgqAdapter);
        pzjgqAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page already points one past the last loaded page, so this fetches the following
                // page.
                getAllinfo();
            }
        });

        pzjgqAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = "http://appserver.example/MobiSoft/Blog_Content?id=";
                Intent intent = new Intent(PzjgqActivity.this, WebViewggActivity.class);
                // Appends the tapped item's bid to the content URL; a bid of 57 gives
                // ...Blog_Content?id=57.
                intent.putExtra("url", url+pzjgqAdapter.getData().get(position).getBid());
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
        String url1 = "http://appserver.example/MobiSoft/Blog_List?id=123360&size=12&page=";
        // The page number goes at the end of the URL; page 3 gives ...&page=3.
        String newurl = url1+page;
        // A response that arrives after a refresh has reset page (a pending later page) is dropped.
        final int reqPage = page;
        HttpUtil.doGet(this, newurl, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                if(reqPage != page) return;

                // Holds only the newly received page, not the whole list; the adapter keeps the
                // accumulated data.
                pzjgqBeans = GsonUtil.jsonToList(result.toString(),PzjgqBean.class);
                // page is 1 for the initial load, a refresh and a retry; all three replace the
                // list and stop the refresh spinner.
                if(page == 1){
                    pzjgqAdapter.setNewData(pzjgqBeans);
                    // Re-enables load-more so a list that earlier hit its end can page again after
                    // a refresh.
                    pzjgqAdapter.setEnableLoadMore(true);
                    refresh_pzjgq.setRefreshing(false);
                }else{
                    pzjgqAdapter.addData(pzjgqBeans);
                }
                // 12 matches size=12 in the request: a full page of 12 may have more after it,
                // while 7 items means the last page was reached.
                if(pzjgqBeans.size() < 12){
                    pzjgqAdapter.loadMoreEnd();
                }else{
                    pzjgqAdapter.loadMoreComplete();
                }
                // Incremented after the page == 1 checks above, so those checks still see the page
                // that was requested.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                // Applies the same stale-response check to failures, so an old failure cannot put
                // the empty view over newer data.
                if(reqPage != page) return;
                if(page == 1){
                    pzjgqAdapter.setEnableLoadMore(true);
                    refresh_pzjgq.setRefreshing(false);
                    pzjgqAdapter.removeAllHeaderView();
                    // The empty view doubles as a retry button when the first page cannot be
                    // loaded.
                    pzjgqAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                }else{
                    // loadMoreFail lets the user retry from the list footer; page is unchanged, so
                    // the retry requests the same page.
                    if(pzjgqAdapter!=null)
                    pzjgqAdapter.loadMoreFail();
                }
            }
        });
    }
}
