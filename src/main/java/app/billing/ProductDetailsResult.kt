package app.billing

import com.android.billingclient.api.BillingResult

/**
 * Result of a product details query: the billing result and the returned product list.
 */
data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: ArrayList<*>?
)
