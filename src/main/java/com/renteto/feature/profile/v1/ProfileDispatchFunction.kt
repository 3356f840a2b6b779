/*
 * Lets one class stand in wherever a one-argument function is expected, for two unrelated
 * callbacks. The values captured at construction are cast on each invoke to the types that the
 * selected callback needs, and the call's argument becomes its last parameter.
 */
package com.renteto.feature.profile.v1

import android.view.ViewGroup
import com.renteto.data.ProfileInfo
import com.renteto.feature.content.weather2.bean.WeatherDetail
import com.renteto.feature.push.dialog.BaseWeatherItemPresenter
import kotlin.jvm.internal.N_2

/** Runs one of two callbacks, chosen by [kind], with the captured values. */
class ProfileDispatchFunction(
    @JvmField val receiver: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Kind 0 expects a UnifiedProfileFragment, two N_2 values and a ProfileInfo argument. Any
        // other kind expects a Runnable, a BaseWeatherItemPresenter, a ViewGroup and a
        // WeatherDetail. A mismatch throws ClassCastException.
        return when (kind) {
            0 -> UnifiedProfileFragment.onProfileInfoLoaded(
                (receiver as UnifiedProfileFragment),
                (secondary as N_2),
                (tertiary as N_2),
                (p1 as ProfileInfo),
            )
            else -> BaseWeatherItemPresenter.showWeatherIfReady(
                (receiver as Runnable),
                (secondary as BaseWeatherItemPresenter),
                (tertiary as ViewGroup),
                (p1 as WeatherDetail),
            )
        }
    }
}
