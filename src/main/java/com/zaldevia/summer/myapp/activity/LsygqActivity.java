/*
 * Shows a vertical list of posts fetched twelve at a time, with pull-to-refresh, load-more and a
 * tap that opens the post's Blog_Content page by its bid. The page field is shared by every path:
 * refresh, initData and the empty-view retry set it to 1, each request reads it, and only a
 * successful answer increments it. Page 1 replaces the list, later pages are appended, and a page
 * shorter than twelve ends load-more.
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
import com.zaldevia.summer.myapp.adapter.LsygqAdapter;
import com.zaldevia.summer.myapp.bean.LsygqBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 临时用工区: paged list of posts, same flow as PzjgqActivity.
 */
public class LsygqActivity extends BaseActivity {

    SwipeRefreshLayout refresh_lsygq;
    RecyclerView rcl_lsygq;
    LsygqAdapter lsygqAdapter;
    View emptyview;
    /**
     * Number of the next page to fetch; reset to 1 by refresh, initData and retry, and advanced
     * only after a successful answer.
     */
    int page = 1;
    /**
     * After each success it refers to the newly parsed page alone, not to everything shown.
     */
    List<LsygqBean> lsygqBeans = new ArrayList<>();

    @Override
    public String setTitle() {
        return "临时用工区";
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_lsygq;
    }

    @Override
    public void initView() {
        refresh_lsygq = findViewById(R.id.refresh_lsygq);
        rcl_lsygq = findViewById(R.id.rcl_lsygq);
        // Inflated without a parent so it can later serve as the adapter's empty view.
        emptyview=getLayoutInflater().inflate(R.layout.empty_layout,null,false);

        refresh_lsygq.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page goes back to 1 before the request, so a pending later-page answer fails its
                // reqPage check.
                page = 1;
                getAllinfo();
            }
        });
        initAdaapter();
    }
    private void initAdaapter() {
        lsygqAdapter = new LsygqAdapter(R.layout.item_jigong,lsygqBeans);
        rcl_lsygq.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcl_lsygq.setAdapter(lsygqAdapter);
        lsygqAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });

        lsygqAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = "http://appserver.example/MobiSoft/Blog_Content?id=";
                Intent intent = new Intent(LsygqActivity.this, WebViewggActivity.class);
                // The post's bid is appended to the Blog_Content URL that WebViewggActivity loads
                // from the url extra.
                intent.putExtra("url", url+lsygqAdapter.getData().get(position).getBid());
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
        String url1 = "http://appserver.example/MobiSoft/Blog_List?id=123361&size=12&page=";
        String newurl = url1+page;
        // A response that arrives after a refresh has reset page (a pending later page) is dropped.
        final int reqPage = page;
        HttpUtil.doGet(this, newurl, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                if(reqPage != page) return;

                lsygqBeans = GsonUtil.jsonToList(result.toString(),LsygqBean.class);
                // On page 1 the adapter data is replaced, load-more is enabled again and the
                // refresh spinner stops.
                if(page == 1){
                    lsygqAdapter.setNewData(lsygqBeans);
                    lsygqAdapter.setEnableLoadMore(true);
                    refresh_lsygq.setRefreshing(false);
                }else{
                    lsygqAdapter.addData(lsygqBeans);
                }
                // size=12 in the URL makes a shorter page the last one. Example: 15 posts arrive
                // as 12 then 3; the 12-row answer calls loadMoreComplete and lets another request
                // follow, and the 3-row answer calls loadMoreEnd.
                if(lsygqBeans.size() < 12){
                    lsygqAdapter.loadMoreEnd();
                }else{
                    lsygqAdapter.loadMoreComplete();
                }
                // Incremented only here, so any failed request is retried with the same page
                // number.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                if(reqPage != page) return;
                // First-page failure shows the empty view; tapping it resets page to 1 and
                // requests again.
                if(page == 1){
                    lsygqAdapter.setEnableLoadMore(true);
                    refresh_lsygq.setRefreshing(false);
                    lsygqAdapter.removeAllHeaderView();
                    lsygqAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                }else{
                    // A later-page failure keeps page as it is and sets the load-more footer to
                    // failed.
                    if(lsygqAdapter!=null)
                    lsygqAdapter.loadMoreFail();
                }
            }
        });
    }
}
