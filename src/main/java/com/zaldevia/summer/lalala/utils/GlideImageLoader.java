/*
 * Banner image loader that sends each path through the app's typed Glide request, showing the
 * zhanwei drawable until the image is loaded.
 */
package com.zaldevia.summer.lalala.utils;

import android.content.Context;
import android.widget.ImageView;

import com.zaldevia.summer.R;
import com.zaldevia.summer.myapp.customview.GlideApp;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the banner images through Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideApp.with(context)
                .load(path)
                .placeholder(R.drawable.zhanwei)
                .into(imageView);
    }
}
