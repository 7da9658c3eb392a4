/*
 * Binds each CglwBean to a row. The row's logo is loaded through Glide into the image view, and
 * its title is set as text.
 */
package com.zaldevia.summer.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.summer.R;
import com.zaldevia.summer.myapp.bean.CglwBean;
import com.zaldevia.summer.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CglwAdapter extends BaseQuickAdapter<CglwBean, BaseViewHolder> {


    public CglwAdapter(int layoutResId, @Nullable List<CglwBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CglwBean item) {
        // Logo values are file names relative to this base, e.g. a logo of a.png loads
        // upload/a.png. The placeholder shows until the image arrives.
        String imgurl = "https://news-server.example/MobiSoftManage/upload/";
        GlideApp.with(mContext)
                .load(imgurl + item.getLogo())
                .placeholder(R.drawable.zhanwei)
                .into((ImageView) helper.getView(R.id.iv_item_tjqy));
        helper.setText(R.id.tv_item_tjqy, item.getTitle());
    }
}
