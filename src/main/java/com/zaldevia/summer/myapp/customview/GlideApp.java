package com.zaldevia.summer.myapp.customview;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point for the app's typed Glide requests; GeneratedAppGlideModuleImpl makes Glide hand out
 * {@link GlideRequests}, so the cast holds.
 */
public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // Requests made with an Activity context stop when that Activity is destroyed.
        return (GlideRequests) Glide.with(context);
    }
}
