package com.zaldevia.summer.myapp.customview;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type that {@link GlideRequests} stores.
 */
public final class GlideOptions extends RequestOptions {
}
