/*
 * Binds each XsjjqBean to a text-only row, filling the jg title and time views with its title and
 * regtime.
 */
package com.zaldevia.summer.myapp.adapter;

import android.support.annotation.Nullable;

import com.zaldevia.summer.R;
import com.zaldevia.summer.myapp.bean.XsjjqBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class XsjzqAdapter extends BaseQuickAdapter<XsjjqBean, BaseViewHolder> {


    public XsjzqAdapter(int layoutResId, @Nullable List<XsjjqBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsjjqBean item) {

        helper
                .setText(R.id.tv_item_jg_title, item.getTitle())
                .setText(R.id.tv_item_jg_time, item.getRegtime());
    }
}
