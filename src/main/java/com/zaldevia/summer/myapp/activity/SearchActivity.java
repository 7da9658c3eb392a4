/*
 * Runs a paged search for the term passed in the launching Intent's "str" extra and lists the
 * results. Tapping a result opens either a company page or a news page in WebViewggActivity,
 * depending on the item's type. page holds the next page to fetch: page 1 replaces the list, later
 * pages append, and a page with fewer than 12 items ends load-more. After the initial request, new
 * requests come only from load-more or from tapping the empty view shown when page 1 fails, which
 * restarts at page 1.
 */
package com.zaldevia.summer.myapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldevia.summer.R;
import com.zaldevia.summer.lalala.base.BaseActivity;
import com.zaldevia.summer.lalala.http.HttpUtil;
import com.zaldevia.summer.lalala.http.ReqCallback;
import com.zaldevia.summer.lalala.utils.GsonUtil;
import com.zaldevia.summer.myapp.adapter.SearchdAdapter;
import com.zaldevia.summer.myapp.bean.SearchdBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SearchActivity extends BaseActivity {


    RecyclerView rcl_search_d;
    SearchdAdapter searchdAdapter;
    /**
     * 1-based next page to request; it advances only on success, so a failed load-more asks for
     * the same page again.
     */
    int page = 1;
    View emptyview;
    List<SearchdBean> searchdBeans = new ArrayList<>();
    /**
     * Search term, set from the Intent extra in initData before the first request is built.
     */
    String str = "";
    String url = "http://appserver.example/MobiSoft/SearchAll_Search?cid=2906&str=%E5%87%BA%E5%9B%BD%E5%8A%B3%E5%8A%A1&size=12&page=1";
     /**
      * url1, the encoded term, url2 and page are joined in that order to form each request URL.
      */
     String url1 = "http://appserver.example/MobiSoft/SearchAll_Search?cid=2906&str=";
     String url2 = "&size=12&page=";
    @Override
    public String setTitle() {
        return "搜索";
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        rcl_search_d = findViewById(R.id.rcl_search_d);
        emptyview=getLayoutInflater().inflate(R.layout.empty_layout,null,false);

        initAdapter();
    }

    private void initAdapter() {
        // The adapter starts backed by the empty searchdBeans list.
        searchdAdapter = new SearchdAdapter(R.layout.item_searchd,searchdBeans);
        rcl_search_d.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcl_search_d.setAdapter(searchdAdapter);
        searchdAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });
        searchdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a type equal to "company", compared case-sensitively, opens the company
                // page; every other type opens the news page. Both append the item's id to the
                // base URL.
                if (searchdAdapter.getData().get(position).getType().equals("company")){
                    String url = "http://appserver.example/MobiSoft/Company_Content?id=" ;
                    Intent intent = new Intent(SearchActivity.this, WebViewggActivity.class);
                    intent.putExtra("url", url+searchdAdapter.getData().get(position).getId());
                    startActivity(intent);
                }else {
                    String url = "http://appserver.example/MobiSoft/News_Content?id=";
                    Intent intent = new Intent(SearchActivity.this, WebViewggActivity.class);
                    intent.putExtra("url", url+searchdAdapter.getData().get(position).getId());
                    startActivity(intent);

                }
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The term must be read before getAllinfo, which builds the request URL from it.
        str = intent.getStringExtra("str");
        page = 1;
        getAllinfo();
    }

    private void getAllinfo(){
        // str is URL-encoded so that a space, & or # stays in the term; e.g. str "a&b", page 2 yields
        // ...str=a%26b&size=12&page=2.
        String newurl = url1+Uri.encode(str)+url2+page;
        HttpUtil.doGet(this, newurl, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {

                // Holds only the page just received; the adapter keeps the accumulated results.
                searchdBeans = GsonUtil.jsonToList(result.toString(),SearchdBean.class);
                // Page 1 replaces the shown results and re-enables load-more, so a retry after an
                // earlier end can page again.
                if(page == 1){
                    searchdAdapter.setNewData(searchdBeans);
                    searchdAdapter.setEnableLoadMore(true);
                }else{
                    searchdAdapter.addData(searchdBeans);
                }
                // 12 matches size=12 in url2: a full page of 12 may be followed by more, while a
                // shorter page marks the last.
                if(searchdBeans.size() < 12){
                    searchdAdapter.loadMoreEnd();
                }else{
                    searchdAdapter.loadMoreComplete();
                }
                // Incremented after the page == 1 check, so that check still sees the page that
                // was requested.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                if(page == 1){
                    searchdAdapter.setEnableLoadMore(true);
                    searchdAdapter.removeAllHeaderView();
                    // On a page-1 failure the empty view is shown, and tapping it retries the
                    // search from page 1.
                    searchdAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                }else{
                    // loadMoreFail shows a retryable footer; because page did not advance, the
                    // retry fetches the same page.
                    if(searchdAdapter!=null)
                        searchdAdapter.loadMoreFail();
                }
            }
        });
    }


}
