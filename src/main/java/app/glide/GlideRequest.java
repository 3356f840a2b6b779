/*
 * Typed Glide request builder that re-exposes the parent's fluent methods so that each one returns
 * GlideRequest, which keeps chained calls on this type. Each override calls the matching parent
 * method and casts the result, relying on the parent returning an object whose runtime class is
 * this one. A few extra methods (placeholderRes, errorRes, loadUri, overrideSizePx, transformWith,
 * withImageListener) make the same parent calls under other names. Instances are created by
 * GlideRequests.as, which supplies the manager's glide and context.
 */
package app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.renteto.infra.image.NBImageView;

import java.io.File;

public final class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    public GlideRequest() {
        super(null, null, null, null);
        throw null;
    }

    @Override
    @NonNull
    public final <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // Stores a typed decoding option; the shared Y makes the compiler check that option and
        // value agree in type.
        return (GlideRequest) super.set(option, value);
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> signature(@NonNull Key key) {
        // The key becomes part of the cache key, so a new key makes the request skip entries
        // cached under the old one.
        return (GlideRequest) super.signature(key);
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> sizeMultiplier(float multiplier) {
        return (GlideRequest) super.sizeMultiplier(multiplier);
    }

    /**
     * As in GlideRequestOptions, the argument is passed on, so this call can turn skipping on or off.
     */
    @Override
    @NonNull
    public final GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        return (GlideRequest) super.skipMemoryCache(skip);
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> theme(Resources.Theme theme) {
        return (GlideRequest) super.theme(theme);
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // A single transformation applied to the decoded bitmap, replacing any bitmap
        // transformation set before.
        return (GlideRequest) super.transform(transformation);
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        // Varargs form that applies the transformations one after another, in the order given.
        return (GlideRequest) super.transform(transformations);
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        // Replaces any listeners set before, whereas addListener keeps them and appends the new
        // one.
        return (GlideRequest) super.listener(listener);
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // Merges the given options over the current ones; values set in the argument win over the
        // builder's own.
        return (GlideRequest) super.apply(options);
    }

    @Override
    public final GlideRequest<TranscodeType> clone() {
        // Copies the builder, so later changes to the copy leave this builder untouched.
        return (GlideRequest) super.clone();
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        return (GlideRequest) super.addListener(listener);
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> load(Drawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> load(Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    /**
     * File, Object and String models go through the parent's load overloads.
     */
    @Override
    @NonNull
    public final GlideRequest<TranscodeType> load(File file) {
        return (GlideRequest) super.load(file);
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> load(Integer resourceId) {
        // The model is a resource id, and the resource is read through the request's context.
        return (GlideRequest) super.load(resourceId);
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> load(Object model) {
        return (GlideRequest) super.load(model);
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> load(String url) {
        return (GlideRequest) super.load(url);
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> circleCrop() {
        // Crops the loaded bitmap to a circle, using the smaller side as the diameter.
        return (GlideRequest) super.circleCrop();
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // Sets the resource class that the source data is decoded into before transcoding.
        return (GlideRequest) super.decode(resourceClass);
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Chooses whether source data, transformed results, both or neither are written to the
        // disk cache.
        return (GlideRequest) super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequest) super.transition(options);
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> dontAnimate() {
        // Turns off the transition animation when the result is shown.
        return (GlideRequest) super.dontAnimate();
    }

    /**
     * Named wrapper for placeholder with a resource id; errorRes does the same for error.
     */
    @NonNull
    public final GlideRequest<TranscodeType> placeholderRes(int resId) {
        return (GlideRequest) super.placeholder(resId);
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest) super.downsample(strategy);
    }

    @NonNull
    public final GlideRequest<TranscodeType> errorRes(int resId) {
        return (GlideRequest) super.error(resId);
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> error(int resId) {
        // Resource used when loading fails; errorRes makes this same parent call.
        return (GlideRequest) super.error(resId);
    }

    /**
     * The listener is cast unchecked to RequestListener and passed to addListener; it must
     * implement that type or the cast fails.
     */
    @NonNull
    public final GlideRequest withImageListener(NBImageView.ImageLoadListener listener) {
        return (GlideRequest) super.addListener((RequestListener<TranscodeType>) listener);
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> error(Drawable drawable) {
        return (GlideRequest) super.error(drawable);
    }

    @NonNull
    public final GlideRequest<TranscodeType> loadUri(Uri uri) {
        // Same parent call as load(Uri), under another name.
        return (GlideRequest) super.load(uri);
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> fallback(int resId) {
        // Glide shows the fallback when the model is null, and the error resource when a non-null
        // model fails to load.
        return (GlideRequest) super.fallback(resId);
    }

    /**
     * One value for both sides through override(int); override(int, int) takes width and height apart.
     */
    @NonNull
    public final GlideRequest<TranscodeType> overrideSizePx(int sizePx) {
        return (GlideRequest) super.override(sizePx);
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest) super.fitCenter();
    }

    @NonNull
    public final GlideRequest transformWith(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        // Same parent call as transition, but returns the raw GlideRequest type.
        return (GlideRequest) super.transition(options);
    }

    /**
     * Locks the options against change, the same as GlideRequestOptions.lock.
     */
    @Override
    @NonNull
    public final GlideRequest<TranscodeType> lock() {
        return (GlideRequest) super.lock();
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> override(int width, int height) {
        // Fixed target size in pixels; override(200, 100) asks for a result 200 wide and 100 high,
        // in place of the target view's size.
        return (GlideRequest) super.override(width, height);
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> override(int size) {
        return (GlideRequest) super.override(size);
    }

    @Override
    @NonNull
    public final GlideRequest<TranscodeType> placeholder(Drawable drawable) {
        return (GlideRequest) super.placeholder(drawable);
    }

    /**
     * Used by GlideRequests.as; transcodeClass fixes the resource type that the finished request
     * delivers.
     */
    public GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
