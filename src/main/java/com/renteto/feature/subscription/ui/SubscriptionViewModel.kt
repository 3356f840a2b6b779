/*
 * Drives the subscribe flow for one media profile, exposing one-shot UI signals as boolean
 * StateFlows alongside a subscription status flow. triggerSubScribe first makes sure the account
 * is not a guest account, opening a login screen when needed. It then opens either the email
 * confirmation sheet or the subscription sheet, depending on a cached or server-side subscription
 * email. The free subscribe, free unsubscribe and paid confirmation calls go to
 * SubscriptionService and change state only on ApiResponse.Success. The UI observes each flag and
 * calls the matching reset method once it has acted on it.
 */
package com.renteto.feature.subscription.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.CoroutineLauncher
import app.source.SourcePage
import app.util.PreferenceStore
import ads.events.FeedEventLogger
import com.android.billingclient.api.Purchase
import com.renteto.R
import com.renteto.api.ApiResponse
import com.renteto.api.subscription.SubscriptionService
import com.renteto.data.GlobalDataCache
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.FollowingSocialProfileManager
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.content.social.trackevent.SocialDetailTracker
import com.renteto.feature.guide.login.LastAccountTypeRepository
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.guide.login.fragments.SelectLoginChannelFragment
import com.renteto.feature.subscription.data.MediaSubInfo
import com.renteto.feature.subscription.data.MediaSubSkuInfo
import com.renteto.feature.subscription.data.SubscriptionStatus
import com.renteto.feature.subscription.data.SubscriptionType
import com.renteto.feature.subscription.ui.confirmemail.ConfirmSubscriptionEmailBottomSheetDialogFragment
import com.renteto.infra.ui.AppSessionTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Registered as the confirm sheet's listener, so an accepted email feeds back into this same flow
 * through onEmailConfirmed.
 */
class SubscriptionViewModel : ViewModel(), ConfirmSubscriptionEmailBottomSheetDialogFragment.OnEmailConfirmedListener {
    /**
     * Each flag is set to true here and cleared by the UI. A StateFlow does not emit a value equal
     * to its current one, so without the reset a second request would go unseen.
     */
    private val _needToShowEmailConfirmSheet = MutableStateFlow(false)
    val needToShowEmailConfirmSheet: StateFlow<Boolean> = _needToShowEmailConfirmSheet

    private val _needToShowSubscriptionBottomSheet = MutableStateFlow(false)
    val needToShowSubscriptionBottomSheet: StateFlow<Boolean> = _needToShowSubscriptionBottomSheet

    private val _needToRefreshProfile = MutableStateFlow(false)
    val needToRefreshProfile: StateFlow<Boolean> = _needToRefreshProfile

    private val _needToShowSubscriptionConfirmationDialog = MutableStateFlow(false)
    val needToShowSubscriptionConfirmationDialog: StateFlow<Boolean> = _needToShowSubscriptionConfirmationDialog

    private val _mediaSubscriptionStatus = MutableStateFlow(SubscriptionStatus.UNKNOWN)
    val mediaSubscriptionStatus: StateFlow<SubscriptionStatus> = _mediaSubscriptionStatus

    var mediaSubSkuInfo: MediaSubSkuInfo? = null
    var mediaSubInfo: MediaSubInfo? = null

    /**
     * When this is null, freeSubscribe still succeeds but followMedia does nothing.
     */
    var socialProfile: SocialProfile? = null

    /**
     * Holds the server's unconfirmed email so the confirm sheet can show it for editing.
     */
    var initSubscriptionEmail: String = ""

    private var _subscriptionEmailExist: Boolean = false

    /**
     * Overwritten by each triggerSubScribe call.
     */
    var mediaId: String = ""
    var icon: String? = ""
    var name: String? = ""

    var mediaSubscriptionType = SubscriptionType.UNKNOWN

    // Mirrors mediaSubscriptionStatus as a plain property for Java callers.
    var mediaSubscriptionStatusForJava = SubscriptionStatus.UNKNOWN

    /**
     * Every status change in this class goes through here, which keeps the flow and the
     * Java-facing copy equal.
     */
    fun updateMediaSubscriptionStatus(status: SubscriptionStatus) {
        _mediaSubscriptionStatus.value = status
        mediaSubscriptionStatusForJava = status
    }

    /**
     * This method and the three below it mark a signal as consumed by setting its flag back to
     * false.
     */
    fun emailConfirmBottomSheetShown() {
        _needToShowEmailConfirmSheet.value = false
    }

    fun subscriptionBottomSheetShown() {
        _needToShowSubscriptionBottomSheet.value = false
    }

    fun profileRefreshed() {
        _needToRefreshProfile.value = false
    }

    fun subscriptionConfirmationDialogShown() {
        _needToShowSubscriptionConfirmationDialog.value = false
    }

    /**
     * Guests must log in first. The email check then runs from the login callback, and for other
     * accounts it runs at once.
     */
    fun triggerSubScribe(mediaId: String) {
        this.mediaId = mediaId
        if (GlobalDataCache.getInstance().activeAccount.isGuestAccount) {
            guestLoginWithCallback {
                checkSubscriptionEmailStatus(mediaId)
            }
        } else {
            checkSubscriptionEmailStatus(mediaId)
        }
    }

    /**
     * The outcome is one of two sheets: the subscription sheet when a confirmed email is known,
     * otherwise the confirm sheet.
     */
    private fun checkSubscriptionEmailStatus(mediaId: String) {
        viewModelScope.launch {
            // An empty cached value means no confirmed email has been saved yet, so the server is
            // asked.
            val email = PreferenceStore.getString("subscription_email", "")
            if (email == "") {
                SubscriptionService.service.getSubscribeEmail().collect {
                    // A failed response or missing payload leaves every flag unchanged, so no
                    // sheet opens.
                    val data = (it as? ApiResponse.Success)?.data?.data
                    if (data != null) {
                        val subscriptionEmail = data.email
                        // Only a confirmed email is cached, so an unconfirmed one is fetched again
                        // on the next attempt.
                        if (data.confirmed) {
                            PreferenceStore.save("subscription_email", subscriptionEmail)
                            _needToShowSubscriptionBottomSheet.value = true
                        } else {
                            initSubscriptionEmail = subscriptionEmail
                            _needToShowEmailConfirmSheet.value = true
                        }
                    }
                }
            } else {
                // A cached email skips the server entirely and goes straight to the subscription
                // sheet.
                _needToShowEmailConfirmSheet.value = false
                _needToShowSubscriptionBottomSheet.value = true
            }
        }
    }

    /**
     * The status becomes PAID only after the server accepts the Play purchase token. A failure leaves
     * the status and the sheets unchanged.
     */
    fun onPaidSubscriptionConfirmed(mediaId: String, purchase: Purchase) {
        CoroutineLauncher.launchWithErrorHandler(viewModelScope, null) {
            // Sends the purchase's package name, its first product id and its purchase token.
            SubscriptionService.service.paidSubscribe(mediaId, purchase.packageName, purchase.products.first(), purchase.purchaseToken).collect {
                if (it is ApiResponse.Success) {
                    updateMediaSubscriptionStatus(SubscriptionStatus.PAID)
                    _needToShowSubscriptionBottomSheet.value = false
                    _needToRefreshProfile.value = true
                }
            }
        }
    }

    /**
     * The status is set to PENDING before the request, and success leaves it there while showing
     * the confirmation dialog. A failed request also leaves it PENDING.
     */
    fun onFreeSubscribeConfirmed(mediaId: String) {
        updateMediaSubscriptionStatus(SubscriptionStatus.PENDING)
        CoroutineLauncher.launchWithErrorHandler(viewModelScope, null) {
            SubscriptionService.service.freeSubscribe(mediaId).collect {
                if (it is ApiResponse.Success) {
                    _needToShowSubscriptionConfirmationDialog.value = true
                }
            }
        }
    }

    /**
     * Unlike onFreeSubscribeConfirmed, success here sets FREE, closes the sheet, asks for a
     * profile refresh and follows the media.
     */
    fun freeSubscribe(mediaId: String) {
        CoroutineLauncher.launchWithErrorHandler(viewModelScope, null) {
            SubscriptionService.service.freeSubscribe(mediaId).collect {
                if (it is ApiResponse.Success) {
                    _needToShowSubscriptionBottomSheet.value = false
                    updateMediaSubscriptionStatus(SubscriptionStatus.FREE)
                    _needToRefreshProfile.value = true
                    followMedia()
                }
            }
        }
    }

    /**
     * On success this closes the sheet, marks the status UNSUBSCRIBED and requests a profile
     * refresh, while a failure changes nothing.
     */
    fun freeUnsubscribe(mediaId: String) {
        CoroutineLauncher.launchWithErrorHandler(viewModelScope, null) {
            SubscriptionService.service.freeUnsubscribe(mediaId).collect {
                if (it is ApiResponse.Success) {
                    _needToShowSubscriptionBottomSheet.value = false
                    updateMediaSubscriptionStatus(SubscriptionStatus.UNSUBSCRIBED)
                    _needToRefreshProfile.value = true
                }
            }
        }
    }

    /**
     * Paid plans are cancelled in the Play Store, not through the server, so this only opens the
     * store's subscriptions page.
     */
    fun paidUnsubscribe(activity: Activity, planId: String? = null) {
        val packageName = activity.application.packageName
        // For example, planId "p1" gives the base URL with "?sku=p1&package=" plus the app's
        // package name. A null planId gives the general list.
        val url = if (planId != null) {
            "https://play.google.com/store/account/subscriptions" +
                "?sku=$planId&package=$packageName"
        } else {
            "https://play.google.com/store/account/subscriptions"
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // The flag lets the page open in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no activity can open the subscriptions page; ignore
        }
    }

    /**
     * Runs the callback after the login screen returns. It uses the activity result API when the
     * current activity supports it, and a login listener otherwise.
     */
    private fun guestLoginWithCallback(callback: () -> Unit) {
        val activity = AppSessionTracker.InstanceHolder.instance.currentActivity
        if (activity is ComponentActivity) {
            val activityRef = activity
            var resultLauncher: ActivityResultLauncher<Intent>? = null
            // The result callback ignores the login result and runs the callback on any return,
            // then unregisters so the "nb-login" key is freed for the next call.
            resultLauncher = activityRef.activityResultRegistry.register(
                "nb-login",
                GuestLoginContract()
            ) {
                callback.invoke()
                resultLauncher?.unregister()
            }

            val loginIntent = IntentBuilder.buildNewLogin(
                LastAccountTypeRepository.getLastAccountType(),
                R.string.medium_login_title,
                null,
                SourcePage.LOGIN_TO_FOLLOW.displayName,
                true,
                SelectLoginChannelFragment.ShowType.BOTTOM
            )
            resultLauncher.launch(loginIntent, null)
        } else {
            // With no ComponentActivity, the login screen is started directly. If there is no
            // current activity at all, nothing opens, but the listener is still registered.
            activity?.startActivity(
                IntentBuilder.buildNewLogin(
                    LastAccountTypeRepository.getLastAccountType(),
                    R.string.medium_login_title,
                    null,
                    SourcePage.LOGIN_TO_FOLLOW.displayName,
                    true,
                    SelectLoginChannelFragment.ShowType.BOTTOM
                )
            )
            ParticleAccount.registerListener(
                GuestLoginListener(callback)
            )
        }
    }

    /**
     * Follows the profile and records the follow. It does nothing when socialProfile is null.
     */
    fun followMedia() {
        val profile = socialProfile ?: return
        FollowingSocialProfileManager.startFollow(profile, true)

        // Builds one follow report and passes it to both the event logger and the detail tracker.
        val follow = SocialReport.Follow.fromSocialProfile(socialProfile, SourcePage.JOURNALIST_BOTTOM_SHEET)
        FeedEventLogger.logFollowAction(true, profile.mediaId, follow)
        SocialDetailTracker.reportClickFollowOrUnfollow(profile, follow!!)
    }

    /**
     * Sends the newly confirmed email to the server. The new email is cached locally only after
     * the server accepts it, and then the flow moves from the confirm
     * sheet to the subscription sheet.
     */
    override fun onEmailConfirmed(email: String) {
        CoroutineLauncher.launchWithErrorHandler(viewModelScope, null) {
            SubscriptionService.service.setSubscribeEmail(email).collect {
                if (it is ApiResponse.Success) {
                    // Saving the email before switching sheets means a later triggerSubScribe
                    // finds it cached and skips the server check.
                    PreferenceStore.save("subscription_email", email)
                    _needToShowEmailConfirmSheet.value = false
                    _needToShowSubscriptionBottomSheet.value = true
                }
            }
        }
    }
}
