/*
 * Request manager that hands out GlideRequest builders instead of the base builder type. The
 * method as builds each GlideRequest directly, and the other typed starters call the parent, which
 * goes through as, so their casts to GlideRequest hold. setRequestOptions makes sure the manager's
 * default options are always stored as GlideRequestOptions.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public final class GlideRequests extends RequestManager {

    /**
     * Every request type starts here; the manager's glide and context fields are passed into the request
     * constructor.
     */
    @Override
    @NonNull
    public final <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    @NonNull
    public final GlideRequest<Bitmap> asBitmap() {
        // The parent builds the Bitmap request through as and adds bitmap decoding, so the result
        // is a GlideRequest.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    /**
     * Goes straight to as(Drawable.class) instead of super.asDrawable.
     */
    @Override
    @NonNull
    public final GlideRequest<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    @Override
    @NonNull
    public final GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @Override
    @NonNull
    public final GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @Override
    @NonNull
    public final GlideRequest<File> downloadOnly() {
        // Request for a File in the disk cache rather than a decoded image.
        return (GlideRequest<File>) super.downloadOnly();
    }

    @Override
    @NonNull
    public final GlideRequest<Drawable> load(Drawable drawable) {
        // Starts a Drawable request and sets its model in one step.
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @Override
    @NonNull
    public final GlideRequest<Drawable> load(Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @Override
    @NonNull
    public final GlideRequest<Drawable> load(File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @Override
    @NonNull
    public final GlideRequest<Drawable> load(Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @Override
    @NonNull
    public final GlideRequest<Drawable> load(String url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @Override
    protected final synchronized void setRequestOptions(@NonNull RequestOptions options) {
        // Options already of this class are stored as given; any other RequestOptions is copied
        // onto a new GlideRequestOptions, so the stored value keeps this type.
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().applyOptions(options));
        }
    }

    /**
     * Casts the parent's asBitmap result to a Bitmap request; this only holds because as always builds
     * GlideRequest.
     */
    @NonNull
    public final GlideRequest<Bitmap> bitmapRequest() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    public final GlideRequest<GifDrawable> gifDrawableRequest() {
        // Same parent call as asGif, under another name.
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    public final GlideRequest<Drawable> loadFromString(String value) {
        // Same parent call as load(String), under another name.
        return (GlideRequest<Drawable>) super.load(value);
    }

    /**
     * lifecycle ties the pausing and clearing of requests to their owner; treeNode links this
     * manager to related managers.
     */
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
