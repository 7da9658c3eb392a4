/*
 * RecyclerView adapter that puts each SearchBean's str into the tv_item_search view of the row
 * layout it is given.
 */
package com.zaldevia.summer.myapp.adapter;

import android.support.annotation.Nullable;

import com.zaldevia.summer.R;
import com.zaldevia.summer.myapp.bean.SearchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds each search keyword into the item_search row.
 */
public class SearchAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {


    public SearchAdapter(int layoutResId, @Nullable List<SearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {
        // Runs on every bind, recycled rows included, so the text is set here each time.
        helper.setText(R.id.tv_item_search, item.getStr());
    }
}
