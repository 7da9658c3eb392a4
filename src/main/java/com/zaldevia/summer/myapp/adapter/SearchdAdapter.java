/*
 * Binds search results to rows whose look depends on each item's type. Company rows show a logo
 * loaded with Glide from the upload folder, plus the title and the registration time. Every other
 * type hides the logo and shows the title and the description.
 */
package com.zaldevia.summer.myapp.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.zaldevia.summer.R;
import com.zaldevia.summer.myapp.bean.SearchdBean;
import com.zaldevia.summer.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchdAdapter extends BaseQuickAdapter<SearchdBean, BaseViewHolder> {
    public SearchdAdapter(int layoutResId, @Nullable List<SearchdBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchdBean item) {
        String imgurl = "https://news-server.example/MobiSoftManage/upload/";
        // Only the exact string "company" takes this branch. Rows are recycled, so each branch
        // sets the image visibility itself. GONE in the other branch frees the image's space.
        if (item.getType().equals("company")) {
            helper.getView(R.id.iv_item_searchd).setVisibility(View.VISIBLE);
            GlideApp.with(mContext)
                    .load(imgurl + item.getLogo())
                    .placeholder(R.drawable.zhanwei)
                    .into((ImageView) helper.getView(R.id.iv_item_searchd));

            helper
                    .setText(R.id.tv_item_searchd_des, item.getTitle())
                    .setText(R.id.tv_item_searchd_time, item.getRegtime());
        } else {
            helper.getView(R.id.iv_item_searchd).setVisibility(View.GONE);
            helper
                    .setText(R.id.tv_item_searchd_des, item.getTitle())
                    .setText(R.id.tv_item_searchd_time, item.getDes());
        }

    }
}
