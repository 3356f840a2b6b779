/*
 * Shows a news article's subscription UI in Compose views inside NewsDetailFragment and reacts to
 * flags raised by SubscriptionViewModel. showAuthorSubscriptionView copies the article's media
 * data into the view model, starts collectors tied to the fragment's view lifecycle, and then sets
 * the Compose content, whose callback starts a subscribe. Each collector reacts only to a true
 * value: it opens a sheet or dialog in the fragment's child fragment manager or reloads content,
 * then calls the matching view-model method to report that step as handled.
 * showNewsletterSubscriberView only sets Compose content.
 */
package com.renteto.feature.newsdetail.helper

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.renteto.data.News
import com.renteto.feature.newsdetail.NewsDetailFragment
import com.renteto.feature.newsdetail.viewmodel.NewsletterSubscriberViewModel
import com.renteto.feature.newsdetail.widget.NewsDetailSubscriptionScreen
import com.renteto.feature.newsdetail.widget.NewsletterSubscriberView
import com.renteto.feature.profile.SelfProfileManager
import com.renteto.feature.subscription.data.SubscriptionStatus
import com.renteto.feature.subscription.data.SubscriptionType
import com.renteto.feature.subscription.ui.SubscriptionViewModel
import com.renteto.feature.subscription.ui.confirmemail.ConfirmSubscriptionEmailBottomSheetDialogFragment
import com.renteto.feature.subscription.ui.subscribe.FullScreenSubscriptionBottomSheetDialogFragment
import com.renteto.feature.subscription.ui.subscribeconfirm.SubscriptionConfirmationDialogFragment
import kotlinx.coroutines.launch

object NewsDetailComposeHelper {

    /**
     * Each call launches a new set of four collectors on the view lifecycle scope. They run as
     * sibling child coroutines because each collect suspends and would otherwise block the next.
     * repeatOnLifecycle(STARTED) cancels them when the view stops and restarts them on start, so
     * sheets are not shown while the fragment is stopped.
     */
    private fun setupSubscriptionViewModelFollower(
        fragment: NewsDetailFragment,
        subscriptionViewModel: SubscriptionViewModel
    ) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    subscriptionViewModel.needToRefreshProfile.collect {
                        if (it) {
                            fragment.reloadWebContentOnSubscriptionChanged()
                            subscriptionViewModel.profileRefreshed()
                        }
                    }
                }
                launch {
                    subscriptionViewModel.needToShowSubscriptionBottomSheet.collect {
                        if (it) {
                            // Free type: subscribe directly without the bottom sheet
                            if (subscriptionViewModel.mediaSubscriptionType == SubscriptionType.FREE) {
                                // In the FREE branch no sheet is shown and
                                // subscriptionBottomSheetShown is not called; freeSubscribe
                                // receives the mediaId stored by showAuthorSubscriptionView.
                                subscriptionViewModel.freeSubscribe(subscriptionViewModel.mediaId)
                            } else { // Show subscription bottom sheet
                                val bottomSheet =
                                    FullScreenSubscriptionBottomSheetDialogFragment.newInstance(
                                        subscriptionViewModel.mediaId
                                    ).also {
                                        // The sheet gets this same view model instance, so its
                                        // actions feed the flows collected here.
                                        it.subscriptionViewModel = subscriptionViewModel
                                    }
                                bottomSheet.show(
                                    fragment.childFragmentManager,
                                    "FullScreenSubscriptionBottomSheetDialogFragment"
                                )
                                subscriptionViewModel.subscriptionBottomSheetShown()
                            }
                        }
                    }
                }
                launch {
                    subscriptionViewModel.needToShowEmailConfirmSheet.collect {
                        // Example: if the profile email is null or "", initSubscriptionEmail is
                        // used; if that is also null, the sheet receives "".
                        if (it) {
                            // prefer the profile's email, else the initial subscription email
                            val email =
                                SelfProfileManager.getUserEmail()
                                    .takeIf { email -> !email.isNullOrEmpty() }
                                    ?: subscriptionViewModel.initSubscriptionEmail

                            // show confirm sheet
                            val bottomSheet =
                                ConfirmSubscriptionEmailBottomSheetDialogFragment.newInstance(
                                    email ?: ""
                                )
                            bottomSheet.show(
                                fragment.childFragmentManager,
                                "ConfirmSubscriptionEmailBottomSheetDialogFragment"
                            )
                            // The fragment receives the confirmed email through this listener.
                            bottomSheet.onEmailConfirmedListener = fragment
                            subscriptionViewModel.emailConfirmBottomSheetShown()
                        }
                    }
                }
                launch {
                    subscriptionViewModel.needToShowSubscriptionConfirmationDialog.collect {
                        if (it) {
                            val bottomSheet =
                                SubscriptionConfirmationDialogFragment.newInstance()
                                    .also {
                                        // The confirmation dialog shares the view model, as the
                                        // subscription sheet does.
                                        it.subscriptionViewModel = subscriptionViewModel
                                    }
                            bottomSheet.show(
                                fragment.childFragmentManager,
                                "SubscriptionConfirmationDialogFragment"
                            )
                            subscriptionViewModel.subscriptionConfirmationDialogShown()
                        }
                    }
                }
            }
        }
    }

    fun showAuthorSubscriptionView(
        fragment: NewsDetailFragment,
        cv: ComposeView,
        viewModel: SubscriptionViewModel,
        news: News
    ) {
        // An article without subscription info is treated as UNKNOWN status.
        val subscriptionStatus = news.mediaSubInfo?.subscriptionStatus ?: SubscriptionStatus.UNKNOWN
        viewModel.updateMediaSubscriptionStatus(subscriptionStatus)
        // If mediaInfo is absent, mediaId becomes "" and later subscribe calls receive that empty
        // id.
        viewModel.mediaId = news.mediaInfo?.mediaId ?: ""
        viewModel.mediaSubSkuInfo = news.mediaSubSkuInfo
        viewModel.mediaSubscriptionType = news.mediaSubscriptionType
        viewModel.socialProfile = news.mediaInfo
        viewModel.mediaId = news.mediaInfo?.mediaId ?: ""
        viewModel.name = news.mediaInfo?.name
        viewModel.icon = news.mediaInfo?.icon

        // The view model is filled before the collectors start and before the content is set, so
        // both read the current article's values.
        setupSubscriptionViewModelFollower(fragment, viewModel)

        // Disposing on view-tree lifecycle destruction ties the composition to the fragment's view
        // rather than to window detach.
        cv.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        cv.setContent {
            NewsDetailSubscriptionScreen(viewModel, news) {
                // A subscribe request from the screen uses the mediaId stored above, not a value
                // taken from news at click time.
                viewModel.triggerSubScribe(viewModel.mediaId)
            }
        }
    }

    fun showNewsletterSubscriberView(
        cv: ComposeView,
        viewModel: NewsletterSubscriberViewModel,
        news: News
    ) {
        cv.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        cv.setContent {
            // The third argument is passed as null here.
            NewsletterSubscriberView(viewModel, news, null)
        }
    }
}
