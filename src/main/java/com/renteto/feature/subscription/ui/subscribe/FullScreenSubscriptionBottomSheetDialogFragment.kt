package com.renteto.feature.subscription.ui.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.feature.subscription.data.MediaSubSkuInfo
import com.renteto.feature.subscription.ui.SubscriptionViewModel

/**
 * The paid subscription's plan with its Subscribe button, bought through Play Billing. Only a
 * purchase the store reports as PURCHASED goes to the server (onPaidSubscriptionConfirmed), which
 * then marks the media PAID.
 */
class FullScreenSubscriptionBottomSheetDialogFragment : BottomSheetDialogFragment(), PurchasesUpdatedListener {

    var subscriptionViewModel: SubscriptionViewModel? = null

    private var billingClient: BillingClient? = null
    private val message = mutableStateOf("")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        billingClient = BillingClient.newBuilder(requireContext())
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
            .also {
                it.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                            message.value = "The store is not available: ${billingResult.debugMessage}"
                        }
                    }

                    override fun onBillingServiceDisconnected() {
                        message.value = "The store is not available"
                    }
                })
            }
        return ComposeView(requireContext()).apply {
            setContent {
                SubscriptionPlanScreen(
                    name = subscriptionViewModel?.name.orEmpty(),
                    plan = subscriptionViewModel?.mediaSubSkuInfo,
                    message = message.value,
                    onSubscribe = { launchPurchase() },
                    onClose = { dismiss() },
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        billingClient?.endConnection()
        billingClient = null
    }

    private fun launchPurchase() {
        val client = billingClient
        val sku = subscriptionViewModel?.mediaSubSkuInfo?.sku
        if (client == null || !client.isReady || sku == null) {
            message.value = "The store is not available"
            return
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            ))
            .build()
        client.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            val productDetails = productDetailsList.firstOrNull()
            val offerToken = productDetails?.subscriptionOfferDetails?.firstOrNull()?.offerToken
            val activity = activity
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || offerToken == null || activity == null) {
                message.value = "This plan cannot be bought now"
                return@queryProductDetailsAsync
            }
            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                ))
                .build()
            client.launchBillingFlow(activity, flowParams)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val mediaId = requireArguments().getString(ARG_MEDIA_ID).orEmpty()
        val purchase = purchases?.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchase != null) {
            subscriptionViewModel?.onPaidSubscriptionConfirmed(mediaId, purchase)
            dismissAllowingStateLoss()
        } else if (billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            message.value = "The purchase did not go through"
        }
    }

    companion object {
        private const val ARG_MEDIA_ID = "media_id"

        @JvmStatic
        fun newInstance(mediaId: String): FullScreenSubscriptionBottomSheetDialogFragment =
            FullScreenSubscriptionBottomSheetDialogFragment().apply { arguments = bundleOf(ARG_MEDIA_ID to mediaId) }
    }
}

@Composable
fun SubscriptionPlanScreen(
    name: String,
    plan: MediaSubSkuInfo?,
    message: String,
    onSubscribe: () -> Unit,
    onClose: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(if (name.isEmpty()) "Subscribe" else "Subscribe to $name", fontSize = 20.sp)
        if (plan != null) {
            Spacer(Modifier.height(8.dp))
            Text(plan.displayName ?: plan.description)
            Text(plan.description)
            Text("${plan.currency.orEmpty()} ${plan.price} / ${plan.periodDays} days")
        }
        if (message.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            Text(message)
        }
        Spacer(Modifier.height(16.dp))
        Button(onClick = onSubscribe, enabled = plan?.sku != null, modifier = Modifier.fillMaxWidth()) {
            Text("Subscribe")
        }
        TextButton(onClick = onClose, modifier = Modifier.fillMaxWidth()) {
            Text("Not now")
        }
    }
}
