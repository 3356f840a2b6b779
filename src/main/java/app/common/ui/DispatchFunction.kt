package app.common.ui

import com.renteto.common.trackevent.AppTrackProperty
import com.renteto.data.card.UGCShortPostCard
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.guide.login.LoginSignUpViewModel
import com.renteto.feature.profile.v1.UnifiedProfileHeaderFragment
import com.renteto.feature.videocreator.prompthub.VideoPromptHubFragment
import android.content.Context
import android.view.View
import sh.r0_2
import t1.I_2
import u0.P_2

/**
 * Function for dispatched tasks
 */
class DispatchFunction(val referenceInstance: Any, val dispatchedTask: Int) : (Any?) -> Any? {

    override fun invoke(dispatchedObj: Any?): Any? {
        return when (dispatchedTask) {
            // Action 0 expects a UGCShortPostCard reference and a Context argument; any other type
            // throws ClassCastException.
            0 -> (referenceInstance as UGCShortPostCard).let {
                (dispatchedObj as Context).startActivity(
                    IntentBuilder.buildUnifiedMediaProfile(
                        it.mediaId, it.mediaAccount, it.mediaIcon,
                        AppTrackProperty.FromSourcePage.UGC_SHORT_POST.toString()
                    )
                )
            }

            1 -> LoginSignUpViewModel.lookupEmailAccountTypes(referenceInstance as LoginSignUpViewModel, dispatchedObj as String)
            2 -> UnifiedProfileHeaderFragment.onAboutExpandClicked(referenceInstance as UnifiedProfileHeaderFragment, dispatchedObj as View)
            3 -> VideoPromptHubFragment.onLoadingChanged(referenceInstance as VideoPromptHubFragment, dispatchedObj as Boolean)
            // Action 4 calls H(4) only when the argument is an I_2, but always passes it on to d.
            4 -> {
                (dispatchedObj as? I_2)?.H(4)
                (referenceInstance as P_2<Any?>).d(dispatchedObj)
                Unit
            }
            // The same Int indexes both f and g, so both must hold at least index+1 items.
            5 -> "${(referenceInstance as qh.f_2).f[dispatchedObj as Int]}: ${referenceInstance.g[dispatchedObj].h()}"
            else -> {
                // Every unlisted action falls through here, so an unknown code fails its cast
                // instead of being ignored.
                val builder = dispatchedObj as qh.a_2
                (referenceInstance as r0_2).let {
                    builder.b = it.b
                }
            }
        }
    }
}
