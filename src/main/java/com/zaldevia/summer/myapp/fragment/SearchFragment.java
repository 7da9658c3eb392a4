package com.zaldevia.summer.myapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zaldevia.summer.R;
import com.zaldevia.summer.lalala.http.HttpUtil;
import com.zaldevia.summer.lalala.http.ReqCallback;
import com.zaldevia.summer.lalala.utils.GsonUtil;
import com.zaldevia.summer.myapp.activity.MainActivity;
import com.zaldevia.summer.myapp.activity.SearchActivity;
import com.zaldevia.summer.myapp.adapter.SearchAdapter;
import com.zaldevia.summer.myapp.bean.SearchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Shows a paged list of search keywords, fetched 12 at a time, and opens SearchActivity with the
 * text the user types. A single page counter is shared by the first load, load-more, and the
 * empty-view retry. The counter advances only after a successful response, so a failed page is
 * requested again with the same number. Tapping a row copies its text into the search box for the
 * user to submit.
 */
public class SearchFragment extends Fragment implements View.OnClickListener {
    EditText et_search;
    ImageView iv_search;
    RecyclerView rcl_search;
    /**
     * Replaced by each response's parsed list. It holds only the latest page, not the whole list
     * shown.
     */
    List<SearchBean> searchBeans=new ArrayList<>();
    SearchAdapter searchAdapter;
    MainActivity activity;
    int page=1;
    View emptyview;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.search_fragment,container,false);
        activity=(MainActivity)getActivity();
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        et_search=view.findViewById(R.id.et_search);
        iv_search=view.findViewById(R.id.iv_search);
        rcl_search=view.findViewById(R.id.rcl_search);
        iv_search.setOnClickListener(this);

        // Inflated once, with no parent, and reused for every first-page failure.
        emptyview=getLayoutInflater().inflate(R.layout.empty_layout,null,false);

        initAdapter();
    }

    private void initAdapter() {
        searchAdapter=new SearchAdapter(R.layout.item_search,searchBeans);
        rcl_search.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        rcl_search.setAdapter(searchAdapter);

        searchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests whatever page number the last success left behind.
                getAllinfo();
            }
        });
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                et_search.setText(searchAdapter.getData().get(position).getStr());
            }
        });
    }

    private void initData() {
        // Reset to 1 so the response replaces the list instead of appending to it.
        page=1;
        getAllinfo();
    }

    private void getAllinfo() {
        String url="http://appserver.example/MobiSoft/SchKey_Cid?id=2906&size=12&page=";
        // The page number is appended to the query. For example, page 3 requests "...&page=3".
        String newurl=url+page;
        HttpUtil.doGet(activity, newurl, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                searchBeans = GsonUtil.jsonToList(result.toString(), SearchBean.class);
                // Page 1 replaces the adapter's data and turns load-more back on. Later pages are
                // appended.
                if (page==1){
                    searchAdapter.setNewData(searchBeans);
                    searchAdapter.setEnableLoadMore(true);
                }else{
                    searchAdapter.addData(searchBeans);
                }
                // A short page marks the end. For example, 7 items call loadMoreEnd and no further
                // page is requested, while exactly 12 items leave load-more open.
                if (searchBeans.size() < 12) {
                    searchAdapter.loadMoreEnd();
                } else {
                    searchAdapter.loadMoreComplete();
                }
                // Only reached after a success, so the next request asks for the following page.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                // If the first page fails, the empty view is shown, and tapping it restarts from
                // page 1. A later failure only marks load-more as failed, so the adapter can retry
                // the same page.
                if (page==1){
                    searchAdapter.setEnableLoadMore(true);
                    searchAdapter.removeAllHeaderView();
                    searchAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page=1;
                            getAllinfo();
                        }
                    });
                }else if (searchAdapter != null) {
                    searchAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_search:
                String str=et_search.getText().toString().trim();
                // A query that is empty after trimming gets a toast and does not leave the screen.
                if (str==null||"".equals(str)){
                    Toast.makeText(activity,"请输入搜索内容",Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent=new Intent(activity,SearchActivity.class);
                    // The trimmed query is passed under the extra key "str".
                    intent.putExtra("str",str);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
