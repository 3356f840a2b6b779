package app.glide;

import Y6.n_2;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * Options subclass whose overrides only narrow the return type, so chained calls keep this type.
 */
public final class GlideRequestOptions extends h7.h_2 {

    @Override
    @NonNull
    public final h7.a_2 B(@NonNull P6.h_2 option, @NonNull Object value) {
        return (GlideRequestOptions) super.B(option, value);
    }

    @Override
    @NonNull
    public final h7.a_2 C(@NonNull P6.f_2 key) {
        return (GlideRequestOptions) super.C(key);
    }

    @Override
    @NonNull
    public final h7.a_2 D(float multiplier) {
        return (GlideRequestOptions) super.D(multiplier);
    }

    /**
     * The argument is ignored and true is always passed, so this call can only turn skipping on.
     */
    @Override
    @NonNull
    public final h7.a_2 E(boolean skip) {
        return (GlideRequestOptions) super.E(true);
    }

    @Override
    @NonNull
    public final h7.a_2 F(Resources.Theme theme) {
        return (GlideRequestOptions) super.F(theme);
    }

    /**
     * Goes through H with true instead of super.G, so the transformation is applied with that flag
     * set.
     */
    @Override
    @NonNull
    public final h7.a_2 G(@NonNull P6.m_2 transformation) {
        return (GlideRequestOptions) H(transformation, true);
    }

    @Override
    @NonNull
    public final h7.a_2 L() {
        return (GlideRequestOptions) super.L();
    }

    /**
     * Copies the given options onto this instance; GlideRequests uses it to wrap options of a
     * different type.
     */
    @NonNull
    public final GlideRequestOptions applyOptions(@NonNull h7.h_2 options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    @NonNull
    public final h7.a_2 a(@NonNull h7.a_2 options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    @NonNull
    public final h7.a_2 c() {
        return (GlideRequestOptions) super.c();
    }

    /**
     * clone delegates to e_5, so both give the same copy.
     */
    @Override
    public final Object clone() {
        return (GlideRequestOptions) super.e_5();
    }

    /**
     * Always throws a NullPointerException; calling d on this type is not supported.
     */
    @Override
    @NonNull
    public final h7.a_2 d() {
        throw null;
    }

    @Override
    public final h7.a_2 e_5() {
        return (GlideRequestOptions) super.e_5();
    }

    @Override
    @NonNull
    public final h7.a_2 f(@NonNull Class resourceClass) {
        return (GlideRequestOptions) super.f(resourceClass);
    }

    @Override
    @NonNull
    public final h7.a_2 g(@NonNull R6.l_2 strategy) {
        return (GlideRequestOptions) super.g(strategy);
    }

    @Override
    @NonNull
    public final h7.a_2 i(@NonNull n_2 strategy) {
        return (GlideRequestOptions) super.i(strategy);
    }

    @Override
    @NonNull
    public final h7.a_2 j(int resId) {
        return (GlideRequestOptions) super.j(resId);
    }

    @Override
    @NonNull
    public final h7.a_2 k(Drawable drawable) {
        return (GlideRequestOptions) super.k(drawable);
    }

    @Override
    @NonNull
    public final h7.a_2 l(int resId) {
        return (GlideRequestOptions) super.l(resId);
    }

    /**
     * Sets t and returns this without calling super, so nothing else the parent does in p takes
     * place here.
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
        return (GlideRequestOptions) super.q();
    }

    @Override
    @NonNull
    public final h7.a_2 r() {
        return (GlideRequestOptions) super.r();
    }

    @Override
    @NonNull
    public final h7.a_2 s() {
        return (GlideRequestOptions) super.s();
    }

    @Override
    @NonNull
    public final h7.a_2 u(int width, int height) {
        return (GlideRequestOptions) super.u(width, height);
    }

    @Override
    @NonNull
    public final h7.a_2 v(int size) {
        return (GlideRequestOptions) super.v(size);
    }

    @Override
    @NonNull
    public final h7.a_2 w(Drawable drawable) {
        return (GlideRequestOptions) super.w(drawable);
    }

    @Override
    @NonNull
    public final h7.a_2 x() {
        return (GlideRequestOptions) super.x();
    }
}
