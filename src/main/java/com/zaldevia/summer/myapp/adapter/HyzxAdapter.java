/*
 * Binds each HyzxBean to a text-only row by setting its title and description. The layout given to
 * the constructor must contain both hyzx text views.
 */
package com.zaldevia.summer.myapp.adapter;

import android.support.annotation.Nullable;

import com.zaldevia.summer.R;
import com.zaldevia.summer.myapp.bean.HyzxBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HyzxAdapter extends BaseQuickAdapter<HyzxBean, BaseViewHolder> {


    public HyzxAdapter(int layoutResId, @Nullable List<HyzxBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HyzxBean item) {

        helper
                .setText(R.id.tv_item_hyzx_title, item.getTitle())
                .setText(R.id.tv_item_hyzx_des, item.getDes());
    }
}
