/*
 * Backs ZphActivity's list with the item_hyzx layout. It fills the two hyzx text views with each
 * ZphBean's title and description.
 */
package com.zaldevia.summer.myapp.adapter;

import android.support.annotation.Nullable;

import com.zaldevia.summer.R;
import com.zaldevia.summer.myapp.bean.ZphBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 招聘会
 */
public class ZphAdapter extends BaseQuickAdapter<ZphBean, BaseViewHolder> {


    public ZphAdapter(int layoutResId, @Nullable List<ZphBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZphBean item) {

        helper
                .setText(R.id.tv_item_hyzx_title, item.getTitle())
                .setText(R.id.tv_item_hyzx_des, item.getDes());
    }
}
