package app.glide;

import Y6.n_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.renteto.infra.image.NBImageView;

import java.io.File;

/**
 * Request builder whose overrides cast results to GlideRequest so calls can be chained.
 */
public final class GlideRequest<TranscodeType> extends RequestBuilder {

    /**
     * The no-argument constructor always throws after the super call; use the four-argument one.
     */
    public GlideRequest() {
        super(null, null, null, null);
        throw null;
    }

    @Override
    @NonNull
    public final h7.a_2 B(@NonNull P6.h_2 option, @NonNull Object value) {
        return (GlideRequest) super.B(option, value);
    }

    @Override
    @NonNull
    public final h7.a_2 C(@NonNull P6.f_2 key) {
        return (GlideRequest) super.C(key);
    }

    @Override
    @NonNull
    public final h7.a_2 D(float multiplier) {
        return (GlideRequest) super.D(multiplier);
    }

    /**
     * As in GlideRequestOptions, the flag is ignored and true is always passed.
     */
    @Override
    @NonNull
    public final h7.a_2 E(boolean skip) {
        return (GlideRequest) super.E(true);
    }

    @Override
    @NonNull
    public final h7.a_2 F(Resources.Theme theme) {
        return (GlideRequest) super.F(theme);
    }

    /**
     * Uses H with true instead of super.G, the same as GlideRequestOptions.G.
     */
    @Override
    @NonNull
    public final h7.a_2 G(@NonNull P6.m_2 transformation) {
        return (GlideRequest) H(transformation, true);
    }

    @Override
    @NonNull
    public final h7.a_2 K(@NonNull P6.m_2[] transformations) {
        return (GlideRequest) super.K(transformations);
    }

    @Override
    @NonNull
    public final h7.a_2 L() {
        return (GlideRequest) super.L();
    }

    @Override
    @NonNull
    public final RequestBuilder M(h7.g_2 listener) {
        return (GlideRequest) super.M(listener);
    }

    @Override
    @NonNull
    public final RequestBuilder N_3(@NonNull h7.a_2 options) {
        return (GlideRequest) super.N_3(options);
    }

    @Override
    public final RequestBuilder Q_3() {
        return (GlideRequest) super.Q_3();
    }

    @Override
    @NonNull
    public final RequestBuilder U(h7.g_2 listener) {
        return (GlideRequest) super.U(listener);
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

    /**
     * File, Object and String models all go through c0 rather than the parent's load overloads.
     */
    @Override
    @NonNull
    public final RequestBuilder load(File file) {
        return (GlideRequest) c0(file);
    }

    @Override
    @NonNull
    public final RequestBuilder load(Integer resourceId) {
        return (GlideRequest) super.load(resourceId);
    }

    /**
     * Sends the base-type a to N_3, so both entry points merge options the same way.
     */
    @Override
    @NonNull
    public final h7.a_2 a(@NonNull h7.a_2 options) {
        return (GlideRequest) super.N_3(options);
    }

    @Override
    @NonNull
    public final RequestBuilder a0(Object model) {
        return (GlideRequest) c0(model);
    }

    @Override
    @NonNull
    public final RequestBuilder load(String url) {
        return (GlideRequest) c0(url);
    }

    /**
     * clone and e_5 both use Q_3, so the two copy calls behave the same.
     */
    @Override
    public final Object clone() {
        return (GlideRequest) super.Q_3();
    }

    @Override
    @NonNull
    public final h7.a_2 d() {
        return (GlideRequest) super.d();
    }

    @Override
    public final h7.a_2 e_5() {
        return (GlideRequest) super.Q_3();
    }

    @Override
    @NonNull
    public final h7.a_2 f(@NonNull Class resourceClass) {
        return (GlideRequest) super.f(resourceClass);
    }

    @Override
    @Deprecated
    @NonNull
    public final RequestBuilder f0() {
        return (GlideRequest) super.f0();
    }

    @Override
    @NonNull
    public final h7.a_2 g(@NonNull R6.l_2 strategy) {
        return (GlideRequest) super.g(strategy);
    }

    @Override
    @NonNull
    public final RequestBuilder g0(@NonNull Y6.g_2 options) {
        return (GlideRequest) super.g0(options);
    }

    @Override
    @NonNull
    public final h7.a_2 h() {
        return (GlideRequest) super.h();
    }

    /**
     * Named wrapper for j with a resource id; errorRes does the same for l.
     */
    @NonNull
    public final GlideRequest<TranscodeType> placeholderRes(int resId) {
        return (GlideRequest) super.j(resId);
    }

    @Override
    @NonNull
    public final h7.a_2 i(@NonNull n_2 strategy) {
        return (GlideRequest) super.i(strategy);
    }

    @NonNull
    public final GlideRequest<TranscodeType> errorRes(int resId) {
        return (GlideRequest) super.l(resId);
    }

    @Override
    @NonNull
    public final h7.a_2 j(int resId) {
        return (GlideRequest) super.j(resId);
    }

    /**
     * The listener is cast unchecked to h7.g_2 and passed to U; it must implement that type or the
     * cast fails.
     */
    @NonNull
    public final GlideRequest withImageListener(NBImageView.ImageLoadListener listener) {
        return (GlideRequest) super.U((h7.g_2<TranscodeType>) listener);
    }

    @Override
    @NonNull
    public final h7.a_2 k(Drawable drawable) {
        return (GlideRequest) super.k(drawable);
    }

    @NonNull
    public final GlideRequest<TranscodeType> loadUri(Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @Override
    @NonNull
    public final h7.a_2 l(int resId) {
        return (GlideRequest) super.l(resId);
    }

    /**
     * One value for both sides through v; use u for separate width and height.
     */
    @NonNull
    public final GlideRequest<TranscodeType> overrideSizePx(int sizePx) {
        return (GlideRequest) super.v(sizePx);
    }

    @Override
    @NonNull
    public final h7.a_2 m() {
        return (GlideRequest) super.m();
    }

    @NonNull
    public final GlideRequest transformWith(@NonNull Y6.g_2 options) {
        return (GlideRequest) super.g0(options);
    }

    /**
     * Sets t and returns this without calling super, the same as GlideRequestOptions.p.
     */
    @Override
    @NonNull
    public final h7.a_2 p() {
        t = true;
        return this;
    }

    @Override
    @NonNull
    public final h7.a_2 q() {
        return (GlideRequest) super.q();
    }

    @Override
    @NonNull
    public final h7.a_2 r() {
        return (GlideRequest) super.r();
    }

    @Override
    @NonNull
    public final h7.a_2 s() {
        return (GlideRequest) super.s();
    }

    @Override
    @NonNull
    public final h7.a_2 u(int width, int height) {
        return (GlideRequest) super.u(width, height);
    }

    @Override
    @NonNull
    public final h7.a_2 v(int size) {
        return (GlideRequest) super.v(size);
    }

    @Override
    @NonNull
    public final h7.a_2 w(Drawable drawable) {
        return (GlideRequest) super.w(drawable);
    }

    @Override
    @NonNull
    public final h7.a_2 x() {
        return (GlideRequest) super.x();
    }

    public GlideRequest(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
