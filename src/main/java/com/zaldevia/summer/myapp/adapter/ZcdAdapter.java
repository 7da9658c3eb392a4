/*
 * Binds each ZcdBean to a text-only row by writing its title and description into the two hyzx
 * text views of the given layout.
 */
package com.zaldevia.summer.myapp.adapter;

import android.support.annotation.Nullable;

import com.zaldevia.summer.R;
import com.zaldevia.summer.myapp.bean.ZcdBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ZcdAdapter extends BaseQuickAdapter<ZcdBean, BaseViewHolder> {


    public ZcdAdapter(int layoutResId, @Nullable List<ZcdBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZcdBean item) {

        helper
                .setText(R.id.tv_item_hyzx_title, item.getTitle())
                .setText(R.id.tv_item_hyzx_des, item.getDes());
    }
}
