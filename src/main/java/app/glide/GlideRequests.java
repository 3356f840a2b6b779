package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Request manager that builds GlideRequest instances, so every builder it returns has the narrowed
 * chaining methods.
 */
public final class GlideRequests extends RequestManager {

    /**
     * Every request type starts here; the manager's b and c fields are passed into the request
     * constructor.
     */
    @Override
    @NonNull
    public final RequestBuilder as(@NonNull Class resourceClass) {
        return new GlideRequest<>(b, this, resourceClass, c);
    }

    @Override
    @NonNull
    public final RequestBuilder b() {
        return (GlideRequest) super.b();
    }

    /**
     * Goes straight to as(Drawable.class) instead of super.c.
     */
    @Override
    @NonNull
    public final RequestBuilder c() {
        return (GlideRequest) as(Drawable.class);
    }

    @Override
    @NonNull
    public final RequestBuilder d() {
        return (GlideRequest) super.d();
    }

    @Override
    @NonNull
    public final RequestBuilder e() {
        return (GlideRequest) super.e();
    }

    @Override
    @NonNull
    public final RequestBuilder h() {
        return (GlideRequest) super.h();
    }

    @Override
    @NonNull
    public final RequestBuilder load(Drawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    @Override
    @NonNull
    public final RequestBuilder load(Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @Override
    @NonNull
    public final RequestBuilder load(File file) {
        return (GlideRequest) super.load(file);
    }

    @Override
    @NonNull
    public final RequestBuilder load(Object model) {
        return (GlideRequest) super.load(model);
    }

    @Override
    @NonNull
    public final RequestBuilder load(String url) {
        return (GlideRequest) super.load(url);
    }

    /**
     * Options that are not already GlideRequestOptions are copied into a new one first, so the
     * stored options always have that type.
     */
    @Override
    public final void p(@NonNull h7.h_2 options) {
        if (options instanceof GlideRequestOptions) {
            super.p(options);
        } else {
            super.p(new GlideRequestOptions().applyOptions(options));
        }
    }

    /**
     * Casts the parent's b result to a Bitmap request; this only holds because as always builds
     * GlideRequest.
     */
    @NonNull
    public final GlideRequest<Bitmap> bitmapRequest() {
        return (GlideRequest) super.b();
    }

    @NonNull
    public final GlideRequest<c7.c_2> gifDrawableRequest() {
        return (GlideRequest) super.e();
    }

    @NonNull
    public final GlideRequest<Drawable> loadFromString(String value) {
        return (GlideRequest) super.load(value);
    }

    public GlideRequests(Glide glide, e7.h_2 lifecycle, e7.n_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
