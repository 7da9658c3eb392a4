/*
 * Binds each LsygqBean to a text-only row, writing its title and regtime into the jg title and
 * time views of the layout given to the constructor.
 */
package com.zaldevia.summer.myapp.adapter;

import android.support.annotation.Nullable;

import com.zaldevia.summer.R;
import com.zaldevia.summer.myapp.bean.LsygqBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LsygqAdapter extends BaseQuickAdapter<LsygqBean, BaseViewHolder> {


    public LsygqAdapter(int layoutResId, @Nullable List<LsygqBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LsygqBean item) {

        helper
                .setText(R.id.tv_item_jg_title, item.getTitle())
                .setText(R.id.tv_item_jg_time, item.getRegtime());
    }
}
