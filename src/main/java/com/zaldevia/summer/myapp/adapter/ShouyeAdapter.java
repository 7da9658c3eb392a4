/*
 * Binds each ShouyeBean to a cell that shows its name and its icon, loaded with Glide behind a
 * placeholder drawable.
 */
package com.zaldevia.summer.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.summer.R;
import com.zaldevia.summer.myapp.bean.ShouyeBean;
import com.zaldevia.summer.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 首页
 */
public class ShouyeAdapter extends BaseQuickAdapter<ShouyeBean, BaseViewHolder> {


    public ShouyeAdapter(int layoutResId, @Nullable List<ShouyeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShouyeBean item) {
        helper
                .setText(R.id.tv_item_shouye, item.getName());
        // Unlike the logo adapters, the icon value is loaded as given, with no base URL added, so
        // it must already be something Glide can load on its own.
        GlideApp.with(mContext)
                .load(item.getIcon())
                .placeholder(R.drawable.zhanwei)
                .into((ImageView) helper.getView(R.id.iv_item_shouye));
    }
}
