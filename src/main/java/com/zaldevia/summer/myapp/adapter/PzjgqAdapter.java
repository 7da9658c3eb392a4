/*
 * Binds each PzjgqBean to a text-only row, putting its title and regtime into the jg title and
 * time views of the constructor's layout.
 */
package com.zaldevia.summer.myapp.adapter;

import android.support.annotation.Nullable;

import com.zaldevia.summer.R;
import com.zaldevia.summer.myapp.bean.PzjgqBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PzjgqAdapter extends BaseQuickAdapter<PzjgqBean, BaseViewHolder> {


    public PzjgqAdapter(int layoutResId, @Nullable List<PzjgqBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PzjgqBean item) {

        helper
                .setText(R.id.tv_item_jg_title, item.getTitle())
                .setText(R.id.tv_item_jg_time, item.getRegtime());
    }
}
