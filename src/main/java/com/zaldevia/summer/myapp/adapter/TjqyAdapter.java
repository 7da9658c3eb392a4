/*
 * Binds each TjqyBean to a row that shows a logo and a title. The logo is loaded through Glide
 * from the upload folder, with a placeholder drawable until it arrives. It uses the same tjqy view
 * ids as CglwAdapter.
 */
package com.zaldevia.summer.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.summer.R;
import com.zaldevia.summer.myapp.bean.TjqyBean;
import com.zaldevia.summer.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 推荐企业　
 */
public class TjqyAdapter extends BaseQuickAdapter<TjqyBean, BaseViewHolder> {


    public TjqyAdapter(int layoutResId, @Nullable List<TjqyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TjqyBean item) {
        // Each logo is a relative file name joined to this base, so a logo of b.jpg loads from
        // upload/b.jpg.
        String imgurl = "https://news-server.example/MobiSoftManage/upload/";
        GlideApp.with(mContext)
                .load(imgurl + item.getLogo())
                .placeholder(R.drawable.zhanwei)
                .into((ImageView) helper.getView(R.id.iv_item_tjqy));
        helper.setText(R.id.tv_item_tjqy, item.getTitle());
    }
}
