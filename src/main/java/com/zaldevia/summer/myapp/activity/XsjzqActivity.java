/*
 * Shows a paged list fetched from a blog list endpoint, with pull-to-refresh, load-more at the end
 * of the list, and item taps that open the item's content page in WebViewggActivity. page holds
 * the next page to request. The initial load, a refresh and an empty-view retry reset page to 1,
 * and each accepted success increments it. Page 1 replaces the adapter's data and later pages
 * append; fewer than 12 items end load-more. A page-1 failure shows a tappable empty view that
 * retries.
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
import com.zaldevia.summer.myapp.adapter.XsjzqAdapter;
import com.zaldevia.summer.myapp.bean.XsjjqBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class XsjzqActivity extends BaseActivity {

    SwipeRefreshLayout refresh_xsjzq;
    RecyclerView rcl_xsjzq;
    XsjzqAdapter xsjzqAdapter;
    View emptyview;
    /**
     * 1-based next page to request; it only advances on success, so a failed load-more asks for
     * the same page again.
     */
    int page = 1;
    List<XsjjqBean> xsjjqBeans = new ArrayList<>();
    @Override
    public String setTitle() {
        return "学生兼职区";
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_xsjzq;
    }

    @Override
    public void initView() {
        refresh_xsjzq = findViewById(R.id.refresh_xsjzq);
        rcl_xsjzq = findViewById(R.id.rcl_xsjzq);
        // Inflated once without a parent and reused as the adapter's empty view on each page-1
        // failure.
        emptyview=getLayoutInflater().inflate(R.layout.empty_layout,null,false);

        refresh_xsjzq.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes getAllinfo fetch the first page and replace the current
                // list.
                page = 1;
                getAllinfo();
            }
        });
        initAdaapter();
    }
    private void initAdaapter() {
        // The adapter starts backed by the empty xsjjqBeans list until a response arrives.
        xsjzqAdapter = new XsjzqAdapter(R.layout.item_jigong,xsjjqBeans);
        rcl_xsjzq.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcl_xsjzq.setAdapter(xsjzqAdapter);
        xsjzqAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page already points one past the last loaded page, so this requests the next
                // one.
                getAllinfo();
            }
        });
        xsjzqAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = "http://appserver.example/MobiSoft/Blog_Content?id=";
                Intent intent = new Intent(XsjzqActivity.this, WebViewggActivity.class);
                // Appends the tapped item's bid to the content URL; a bid of 31 gives
                // ...Blog_Content?id=31.
                intent.putExtra("url", url+xsjzqAdapter.getData().get(position).getBid());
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
        String url1 = "http://appserver.example/MobiSoft/Blog_List?id=123362&size=12&page=";
        // The page number ends the URL; page 4 gives ...&page=4.
        String newurl = url1+page;
        // A response that arrives after a refresh has reset page (a pending later page) is dropped.
        final int reqPage = page;
        HttpUtil.doGet(this, newurl, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                if(reqPage != page) return;

                // Holds only the newly received page; the adapter keeps the accumulated list.
                xsjjqBeans = GsonUtil.jsonToList(result.toString(),XsjjqBean.class);
                if(page == 1){
                    xsjzqAdapter.setNewData(xsjjqBeans);
                    // Re-enables load-more so a list that earlier reached its end can page again
                    // after a refresh.
                    xsjzqAdapter.setEnableLoadMore(true);
                    refresh_xsjzq.setRefreshing(false);
                }else{
                    xsjzqAdapter.addData(xsjjqBeans);
                }
                // 12 matches size=12 in the request: a full page of 12 may have more after it,
                // while 9 items means the end was reached.
                if(xsjjqBeans.size() < 12){
                    xsjzqAdapter.loadMoreEnd();
                }else{
                    xsjzqAdapter.loadMoreComplete();
                }
                // Incremented after the page == 1 checks, so they still see the page that was
                // requested.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                // The same stale-response check applies to failures, so an old failure cannot
                // cover newer data with the empty view.
                if(reqPage != page) return;
                if(page == 1){
                    xsjzqAdapter.setEnableLoadMore(true);
                    refresh_xsjzq.setRefreshing(false);
                    xsjzqAdapter.removeAllHeaderView();
                    // The empty view serves as a retry control when the first page cannot be
                    // loaded.
                    xsjzqAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                }else{
                    // loadMoreFail lets the user retry from the footer; page is unchanged, so the
                    // same page is requested again.
                    if(xsjzqAdapter!=null)
                        xsjzqAdapter.loadMoreFail();
                }
            }
        });
    }
}
