/*
 * Option set that mirrors RequestOptions but returns GlideRequestOptions from each fluent method,
 * so option chains stay on this type. Each override calls the matching parent method and casts its
 * result. GlideRequests.setRequestOptions copies any plain RequestOptions into a new instance of
 * this class through applyOptions, so the options stored in the manager are always of this type.
 */
package app.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions {

    @Override
    @NonNull
    public final <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // Stores a typed decoding option; the shared Y makes option and value agree in type.
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    @NonNull
    public final GlideRequestOptions signature(@NonNull Key key) {
        // Becomes part of the cache key, so a different key gives different cache entries for the
        // same model.
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    @NonNull
    public final GlideRequestOptions sizeMultiplier(float multiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(multiplier);
    }

    /**
     * Passes the argument on, so this call can turn skipping on or off.
     */
    @Override
    @NonNull
    public final GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    @NonNull
    public final GlideRequestOptions theme(Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override
    @NonNull
    public final GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @NonNull
    public final GlideRequestOptions applyOptions(@NonNull RequestOptions options) {
        // Narrow-typed name for apply, used by GlideRequests to copy a plain RequestOptions onto a
        // fresh instance of this class.
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    @NonNull
    public final GlideRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    @NonNull
    public final GlideRequestOptions centerCrop() {
        // Scales the image until it fills the target on both sides, then crops the overflow
        // equally from the edges.
        return (GlideRequestOptions) super.centerCrop();
    }

    /**
     * clone delegates to the parent's clone, so both give the same copy.
     */
    @Override
    public final GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    @NonNull
    public final GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    @NonNull
    public final GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Controls which forms of the data, source or transformed, are kept in the disk cache.
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    public final GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        // Sets how the image is scaled down while decoding, before any transformation runs.
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    @NonNull
    public final GlideRequestOptions error(int resId) {
        return (GlideRequestOptions) super.error(resId);
    }

    @Override
    @NonNull
    public final GlideRequestOptions error(Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @Override
    @NonNull
    public final GlideRequestOptions fallback(int resId) {
        // Shown when the model is null; error covers loads that fail with a non-null model.
        return (GlideRequestOptions) super.fallback(resId);
    }

    /**
     * Locks the options against change, as the parent's lock does.
     */
    @Override
    @NonNull
    public final GlideRequestOptions lock() {
        return (GlideRequestOptions) super.lock();
    }

    @Override
    @NonNull
    public final GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    @NonNull
    public final GlideRequestOptions override(int size) {
        // One size for both sides, so override(300) asks for the same 300 by 300 target as
        // override(300, 300).
        return (GlideRequestOptions) super.override(size);
    }

    @Override
    @NonNull
    public final GlideRequestOptions placeholder(Drawable drawable) {
        // Drawable shown while the load is in progress.
        return (GlideRequestOptions) super.placeholder(drawable);
    }
}
