package com.renteto.feature.subscription.ui.unsubscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.feature.subscription.ui.SubscriptionViewModel

/**
 * The paid subscription's details with its cancel and renew actions. Cancelling opens the Play
 * subscriptions page for the plan; the store does the cancelling.
 */
class PaidUnsubscribeBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private val subscriptionViewModel: SubscriptionViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PaidUnsubscribeScreen(
                    subscriptionViewModel = subscriptionViewModel,
                    onCancelClick = { dismiss() },
                    onCancelSubscriptionClick = {
                        subscriptionViewModel.paidUnsubscribe(requireActivity(), subscriptionViewModel.mediaSubSkuInfo?.sku)
                        dismiss()
                    },
                    onRenewSubscriptionClick = {
                        subscriptionViewModel.paidUnsubscribe(requireActivity(), subscriptionViewModel.mediaSubSkuInfo?.sku)
                        dismiss()
                    },
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): PaidUnsubscribeBottomSheetDialogFragment = PaidUnsubscribeBottomSheetDialogFragment()
    }
}
