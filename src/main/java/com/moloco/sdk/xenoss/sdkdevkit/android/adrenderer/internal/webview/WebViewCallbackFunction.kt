/*
 * Implements one Function0 that takes one of two unrelated actions, chosen by kind. With kind 0 it
 * runs an MraidCallback, but only while a Boolean flow holds true. With any other value it returns
 * a DataStore file for the given context. receiver and payload must have the types that the chosen
 * branch casts to, otherwise invoke throws ClassCastException.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import androidx.datastore.dataStoreFile
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidCallback
import kotlinx.coroutines.flow.MutableStateFlow

internal class WebViewCallbackFunction(
    private val kind: Int,
    private val receiver: Any,
    private val payload: Any,
) : Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                val mraidCallback = payload as MraidCallback
                // The callback only runs while the flow reports true.
                if ((receiver as MutableStateFlow<*>).value as Boolean) {
                    mraidCallback.invoke()
                }
                // Unit is returned so that this branch also produces the Any result.
                Unit
            }
            else -> {
                val applicationContext = receiver as Context
                val name = (payload as m3.b_2).a
                // For example, a name of ad gives the file ad.preferences_pb in the context's
                // datastore directory.
                applicationContext.dataStoreFile("$name.preferences_pb")
            }
        }
}
