/*
 * Builds a Compose test screen for Google Play Billing subscriptions, driven by the IapViewModel's
 * uiState flow. ProductTestScreen collects that state and shows the loading, error, purchasing and
 * last-purchase sections. It hands the State holder to productListContent, which renders one
 * ProductItemView per product. A Buy click takes the first offer's token and calls
 * launchSubscriptionPurchaseFlow. A separate button fetches one fixed product ID into locally
 * remembered state, and getPurchaseStateString turns purchase-state ints into labels.
 */
package com.renteto.feature.paidsubscription.ipa

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * Renders one product card; the caller decides whether buying is allowed and what a Buy click
 * does.
 */
@Composable
fun ProductItemView(
    product: ProductDetailsWrapper,
    isPurchasing: Boolean,
    onBuyClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = product.title,
                    style = MaterialTheme.typography.titleMedium
                )
                // A blank description gives no Text at all, not an empty line.
                product.description.takeIf { it.isNotBlank() }?.let { description ->
                    Text(
                        text = description,
                        color = Color.Gray,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // First pricing phase of the first subscription offer
                val pricingPhase = product.productDetails.subscriptionOfferDetails?.firstOrNull()
                    ?.pricingPhases?.pricingPhaseList?.firstOrNull()
                // A product with no subscription offer or no pricing phases shows only its title
                // and description.
                if (pricingPhase != null) {
                    Text(
                        text = "Price: ${pricingPhase.formattedPrice}",
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                    // The billing period is an ISO 8601 duration string such as P1M and is shown
                    // as it is.
                    pricingPhase.billingPeriod.takeIf { it.isNotBlank() }?.let {
                        Text(
                            text = "Billing Period: $it",
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    // The label appears only when the phase's recurrence mode equals
                    // FINITE_RECURRING; other modes add nothing here.
                    if (pricingPhase.recurrenceMode == ProductDetails.RecurrenceMode.FINITE_RECURRING) {
                        Text(
                            text = "Renews automatically",
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.width(16.dp))
            // isPurchasing is one screen-wide flag, so an ongoing purchase disables every card's
            // Buy button, not just the one that was clicked.
            Button(
                onClick = onBuyClick,
                enabled = !isPurchasing
            ) {
                Text("Buy")
            }
        }
    }
}

/**
 * Takes the State holder rather than a snapshot, so each item reads uiState.value during its own
 * composition and sees the current flags.
 */
private fun LazyListScope.productListContent(
    uiState: State<IapUiState>,
    viewModel: IapViewModel,
    activity: Activity
) {
    items(uiState.value.productsForSale) { productWrapper ->
        ProductItemView(
            product = productWrapper,
            isPurchasing = uiState.value.isPurchasing,
            onBuyClick = {
                val offerToken = productWrapper.productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
                if (offerToken != null) {
                    // Runs only when the product has at least one subscription offer; otherwise
                    // the click does nothing. It uses the first offer's token, the same offer
                    // whose price the card shows.
                    viewModel.launchSubscriptionPurchaseFlow(activity, productWrapper.productDetails, offerToken)
                }
            }
        )
        // A divider follows every item, including the last one.
        HorizontalDivider()
    }
}

@SuppressLint("UseKtx")
@Composable
fun ProductTestScreen(viewModel: IapViewModel, activity: Activity, modifier: Modifier = Modifier) {
    // With the default settings, collection pauses while the lifecycle is below STARTED.
    val uiStateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    // The holder is kept next to the delegated value because productListContent needs the State
    // object itself.
    val uiState by uiStateHolder

    Column(modifier = modifier
            .fillMaxSize()
            .padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text( modifier = Modifier.padding(bottom = 16.dp), text = "Billing Test UI", style = MaterialTheme.typography.headlineMedium)

        // Disabled while loading, so loadProducts cannot be started again before the current load
        // finishes.
        Button(onClick = { viewModel.loadProducts() }, enabled = !uiState.isLoading) {
            Text("Load Products")
        }

        Spacer(modifier = Modifier.height(16.dp))

        if (uiState.isLoading) {
            CircularProgressIndicator(modifier = Modifier.padding(vertical = 16.dp))
        }
        // Errors stay listed until clearErrorMessages is called.
        if (uiState.errorMessages.isNotEmpty()) {
            Column(modifier = Modifier.padding(vertical = 8.dp)) {
                uiState.errorMessages.forEach { error ->
                    Text(text = "Error: $error", color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(bottom = 4.dp), style = MaterialTheme.typography.bodyMedium)
                }
            }
            Button(onClick = { viewModel.clearErrorMessages() }) {
                Text("Clear Errors")
            }
            Spacer(modifier = Modifier.height(8.dp))
        }

        // Nothing shows here while loading. After loading, products take priority; the placeholder
        // appears only when there are no products and no errors. For example, zero products with
        // one error shows just that error.
        if (!uiState.isLoading && uiState.productsForSale.isNotEmpty()) {
            Text("Available Products:", style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(bottom = 8.dp))
            LazyColumn(
                content = { productListContent(uiStateHolder, viewModel, activity) }
            )
        } else if (!uiState.isLoading && uiState.errorMessages.isEmpty()) {
            Text("No products loaded or available.")
        }
        // Shown together with the disabled Buy buttons until the view model clears isPurchasing.
        if (uiState.isPurchasing) {
            Spacer(modifier = Modifier.height(16.dp))
            Row(modifier = Modifier
                    .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                CircularProgressIndicator(modifier = Modifier.size(32.dp))
                Spacer(modifier = Modifier.width(8.dp))
                Text("Processing purchase...", style = MaterialTheme.typography.bodyLarge)
            }
        }
        uiState.lastPurchase?.let { lastPurchase ->
            Spacer(modifier = Modifier.height(16.dp))
            Text("Last Purchase Details:", style = MaterialTheme.typography.titleSmall)

            Text("Order ID: ${lastPurchase.orderId}", style = MaterialTheme.typography.bodySmall)
            Text("Products: ${lastPurchase.products.joinToString()}", style = MaterialTheme.typography.bodySmall)
            Text("State: ${getPurchaseStateString(lastPurchase.purchaseState)}", style = MaterialTheme.typography.bodySmall)
            Text("Acknowledged: ${lastPurchase.isAcknowledged}", style = MaterialTheme.typography.bodySmall)
            Text("Purchase Time: ${lastPurchase.purchaseTime}", style = MaterialTheme.typography.bodySmall)
            // Always shows at most the first 20 characters followed by "...", even when the token
            // is shorter.
            Text("Purchase Token: ${lastPurchase.purchaseToken.take(20)}...", style = MaterialTheme.typography.bodySmall)
        }

        // These use plain remember, so they live only in this composition and are reset when it is
        // recreated, such as after a configuration change.
        val fetchedProduct = remember { mutableStateOf<ProductDetails?>(null) }
        val fetchError = remember { mutableStateOf<String?>(null) }
        val isFetching = remember { mutableStateOf(false) }

        // Sets the fetching flag and clears the old error before querying. Only the callback
        // resets the flag, so the spinner stays until the result arrives.
        Button(onClick = {
            isFetching.value = true
            fetchError.value = null
            viewModel.querySingleProductDetails(
                "test_sub_monthly_1.00_1",
                BillingClient.ProductType.SUBS
            ) { result ->
                isFetching.value = false
                // A failure only sets fetchError, so a product fetched earlier stays displayed
                // next to the error message.
                result.fold(
                    onSuccess = { fetchedProduct.value = it },
                    onFailure = { fetchError.value = it.message }
                )
            }
        }) {
            Text("Fetch test_sub_monthly_1.00_1 Details")
        }

        fetchedProduct.value?.let { product ->
            Column {
                Text("Fetched Product:")
                // Null when the product has no offer or no pricing phase; string interpolation
                // then prints the text null after the dash.
                val firstOfferPrice =
                    product.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
                Text("${product.productId} - $firstOfferPrice")
            }
        }

        fetchError.value?.let { error ->
            Text("Error fetching product: $error", color = Color.Red)
        }

        if (isFetching.value) {
            // Shown while the single-product query is in progress.
            CircularProgressIndicator()
        }
    }
}

/**
 * Maps the three known Purchase.PurchaseState constants to labels; any other int, such as 42,
 * yields "Unknown State (42)".
 */
fun getPurchaseStateString(purchaseState: Int): String {
    return when (purchaseState) {
        Purchase.PurchaseState.UNSPECIFIED_STATE -> "Unspecified"
        Purchase.PurchaseState.PURCHASED -> "Purchased"
        Purchase.PurchaseState.PENDING -> "Pending"
        else -> "Unknown State ($purchaseState)"
    }
}
