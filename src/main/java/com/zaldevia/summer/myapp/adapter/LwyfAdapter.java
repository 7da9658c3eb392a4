/*
 * Binds each LdyfBean to a text-only row by setting its title and description. The layout passed
 * in must contain the two hyzx text views used here.
 */
package com.zaldevia.summer.myapp.adapter;

import android.support.annotation.Nullable;

import com.zaldevia.summer.R;
import com.zaldevia.summer.myapp.bean.LdyfBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LwyfAdapter extends BaseQuickAdapter<LdyfBean, BaseViewHolder> {


    public LwyfAdapter(int layoutResId, @Nullable List<LdyfBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LdyfBean item) {

        helper
                .setText(R.id.tv_item_hyzx_title, item.getTitle())
                .setText(R.id.tv_item_hyzx_des, item.getDes());
    }
}
