package com.zaldevia.summer.myapp.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * {@link RequestManager} whose requests are returned as {@link GlideRequest}.
 **/
public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * The cast holds because the superclass returns this same manager.
     */
    @NonNull
    @Override
    public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * Every typed request starts here, so the other as*, load and download overrides can cast
     * their results to GlideRequest.
     */
    @Override
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    public GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }


    /**
     * Runs {@link RequestManager#asBitmap()} and returns the result as a {@link GlideRequest}.
     *
     * @see #as(Class)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The cast holds because the superclass builds this request through the overridden
        // as(Class).
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    /**
     * Runs {@link RequestManager#asGif()} and returns the result as a {@link GlideRequest}.
     *
     * @see #as(Class)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    /**
     * Runs {@link RequestManager#asDrawable()} and returns the result as a {@link GlideRequest}.
     *
     * @see #as(Class)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    /**
     * Loads the given {@link Bitmap} as a {@link Drawable} request.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    /**
     * Loads the given {@link Drawable} as a {@link Drawable} request.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    /**
     * Loads the given string as a {@link Drawable} request.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    /**
     * Loads the given {@link Uri} as a {@link Drawable} request.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    /**
     * Loads the given {@link File} as a {@link Drawable} request.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    /**
     * Loads the given resource id as a {@link Drawable} request.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    /**
     * Loads the given {@link URL} as a {@link Drawable} request.
     */
    @Deprecated
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    /**
     * Loads the given bytes as a {@link Drawable} request.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] bytes) {
        return (GlideRequest<Drawable>) super.load(bytes);
    }

    /**
     * Loads the given model as a {@link Drawable} request.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        // Bare Object models go through the same Drawable request path as the typed load
        // overloads.
        return (GlideRequest<Drawable>) super.load(model);
    }

    /**
     * Runs {@link RequestManager#downloadOnly()} and returns the result as a {@link GlideRequest}.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    /**
     * Runs {@link RequestManager#download(Object)} and returns the result as a {@link GlideRequest}.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        // Returns a File request, so the model is fetched to a file instead of being decoded to an
        // image.
        return (GlideRequest<File>) super.download(model);
    }

    /**
     * Runs {@link RequestManager#asFile()} and returns the result as a {@link GlideRequest}.
     *
     * @see #as(Class)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    /**
     * Options that are not {@link GlideOptions} are copied into a new {@link GlideOptions} first.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Every options object stored here is a GlideOptions, so generated option methods can rely
        // on that type.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            // Non-GlideOptions input is applied onto a fresh GlideOptions, which keeps its
            // settings while giving the subclass type.
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
