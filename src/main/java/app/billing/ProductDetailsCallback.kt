/*
 * Bridges a product details callback to a deferred that a suspending query awaits.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred

class ProductDetailsCallback {
    /**
     * Must be assigned before any response arrives, or accessing it throws.
     */
    lateinit var deferred: CompletableDeferred<ProductDetailsResult>

    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: ArrayList<*>) {
        deferred.complete(ProductDetailsResult(billingResult, productDetailsList))
    }
}
