/*
 * Packs several small lambdas into one Function1 that picks its behaviour by kind, casting target
 * and param to the types each branch needs. Kind 0 logs an event, 1 runs an optional matcher, 2
 * formats a map entry, 3 to 5 forward to login screen and input-text handlers, and any other kind
 * formats a serial descriptor element at index param as "name: serialName".
 */
package app.analytics4

import com.renteto.feature.guide.login.EmailLoginInSignUpRouter
import com.renteto.feature.guide.login.LoginSignUpViewModel
import com.renteto.feature.guide.login.page.LoginSignUpActivity
import com.renteto.feature.nia.functions.ui.setInputText
import com.google.android.recaptcha.RecaptchaTasksClient
import androidx.compose.runtime.MutableState
import functions.Matcher
import tracking.TrackingEvent
import kotlin.Unit
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

class LambdaFunction(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        return when(kind) {
            0 -> {
                // The event itself is only cast; the log call receives nulls, the current time and
                // false.
                param as TrackingEvent
                (target as AnalyticsTracker).logEvent(null, null, null, System.currentTimeMillis(), false)
                Unit
            }
            // A null matcher accepts everything by returning true.
            1 -> (target as Matcher<Any?>?)?.matches(param) ?: true
            2 -> {
                val msg = param as Map.Entry<*, *>
                // Writes "(this Map)" when the key or the value is the map itself, which stops
                // toString from recursing; entry ("a", 1) becomes "a=1".
                val key = if (msg.key === target) "(this Map)" else msg.key.toString()
                val value = msg.value
                key + '=' + if (value === target) "(this Map)" else value.toString()
            }
            3 -> LoginSignUpViewModel.onRecaptchaClient(
                target as LoginSignUpViewModel,
                param as RecaptchaTasksClient
            )
            4 -> LoginSignUpActivity.onRouterState(
                target as LoginSignUpActivity,
                param as EmailLoginInSignUpRouter.State
            )
            // Kind 5 stores the string param into the given MutableState.
            5 -> setInputText(target as MutableState, param as String)
            else -> {
                "${(target as PluginGeneratedSerialDescriptor).getElementName(param as Int)}: ${
                    target.getElementDescriptor(
                        param
                    ).serialName
                }"
            }
        }
    }
}
