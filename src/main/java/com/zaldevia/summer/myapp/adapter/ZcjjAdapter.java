/*
 * Backs ZcjjActivity's list, which passes the item_hyzx layout. It binds each ZcjjBean's title and
 * description to the two hyzx text views in that layout.
 */
package com.zaldevia.summer.myapp.adapter;

import android.support.annotation.Nullable;

import com.zaldevia.summer.R;
import com.zaldevia.summer.myapp.bean.ZcjjBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 职场聚焦
 */
public class ZcjjAdapter extends BaseQuickAdapter<ZcjjBean, BaseViewHolder> {


    public ZcjjAdapter(int layoutResId, @Nullable List<ZcjjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZcjjBean item) {

        helper
                .setText(R.id.tv_item_hyzx_title, item.getTitle())
                .setText(R.id.tv_item_hyzx_des, item.getDes());
    }
}
