/*
 * Shows a two-column grid fetched twelve items at a time, with pull-to-refresh, load-more at the
 * bottom, and a tap that opens the item's content page in WebViewggActivity. The page field is
 * shared by refresh, load-more and the empty-view retry: each request reads it, and only a
 * successful answer moves it on. The first page replaces the adapter data, later pages are
 * appended, and a page shorter than twelve ends load-more.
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
import com.zaldevia.summer.myapp.adapter.CglwAdapter;
import com.zaldevia.summer.myapp.bean.CglwBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 出国劳务: paged two-column grid of companies, same flow as TjqyActivity.
 */
public class CglwActivity extends BaseActivity {

    SwipeRefreshLayout refresh_cglw;
    RecyclerView rcl_cglw;
    CglwAdapter cglwAdapter;
    View emptyview;
    /**
     * Number of the next page to request; starts at 1 and is set back to 1 by refresh, initData
     * and the empty-view retry.
     */
    int page = 1;
    /**
     * After the first response it holds only the most recently parsed page, being reassigned on
     * every success.
     */
    List<CglwBean> cglwBeans = new ArrayList<>();

    @Override
    public String setTitle() {
        return "出国劳务";
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_cglw;
    }

    @Override
    public void initView() {
        refresh_cglw = findViewById(R.id.refresh_cglw);
        rcl_cglw = findViewById(R.id.rcl_cglw);
        // Inflated without a parent so it can later be handed to the adapter as its empty view.
        emptyview=getLayoutInflater().inflate(R.layout.empty_layout,null,false);

        refresh_cglw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before requesting makes a still-pending later-page answer fail
                // the reqPage check.
                page = 1;
                getAllinfo();
            }
        });
        initAdaapter();
    }
    private void initAdaapter() {
        cglwAdapter = new CglwAdapter(R.layout.item_tjqy,cglwBeans);
        rcl_cglw.setLayoutManager(new GridLayoutManager(this,2));
        rcl_cglw.setAdapter(cglwAdapter);
        cglwAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });
        cglwAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = "http://appserver.example/MobiSoft/Company_Content?id=";
                Intent intent = new Intent(CglwActivity.this, WebViewggActivity.class);
                // The tapped item's id is appended to the content URL that WebViewggActivity reads
                // from the url extra.
                intent.putExtra("url", url+cglwAdapter.getData().get(position).getId());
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
        String url1 = "http://appserver.example/MobiSoft/Company_List?id=123365&size=12&page=";
        String newurl = url1+page;
        // A response that arrives after a refresh has reset page (a pending later page) is dropped.
        final int reqPage = page;
        HttpUtil.doGet(this, newurl, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                if(reqPage != page) return;

                cglwBeans = GsonUtil.jsonToList(result.toString(),CglwBean.class);
                // A first-page answer replaces everything shown, turns load-more back on and stops
                // the refresh spinner.
                if(page == 1){
                    cglwAdapter.setNewData(cglwBeans);
                    cglwAdapter.setEnableLoadMore(true);
                    refresh_cglw.setRefreshing(false);
                }else{
                    cglwAdapter.addData(cglwBeans);
                }
                // 12 matches size=12 in the URL, so a short page is taken as the last. Example: 30
                // items arrive as 12, 12, 6; each 12-item answer calls loadMoreComplete and lets
                // another request follow, and the 6-item answer calls loadMoreEnd.
                if(cglwBeans.size() < 12){
                    cglwAdapter.loadMoreEnd();
                }else{
                    cglwAdapter.loadMoreComplete();
                }
                // Advanced only on success, so after a failure the next attempt asks for the same
                // page again.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                if(reqPage != page) return;
                // When the first page fails, the empty view is shown and tapping it restarts from
                // page 1.
                if(page == 1){
                    cglwAdapter.setEnableLoadMore(true);
                    refresh_cglw.setRefreshing(false);
                    cglwAdapter.removeAllHeaderView();
                    cglwAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                }else{
                    // A later-page failure leaves page unchanged and marks the load-more footer as
                    // failed.
                    if(cglwAdapter!=null)
                        cglwAdapter.loadMoreFail();
                }
            }
        });
    }
}
