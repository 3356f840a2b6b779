/*
 * Turns a product details query into a suspending call. A deferred is handed to a callback, which
 * is either completed at once with an error result and an empty list or later by an async task.
 * The query then suspends until the deferred holds a result.
 */
package app.billing

import com.android.billingclient.api.b_2
import com.google.android.gms.internal.play_billing.zzb
import kotlinx.coroutines.CompletableDeferred

object ProductDetailsQuery {
    @JvmStatic
    suspend fun queryProductDetails(
        billingClient: BillingClient,
        params: ProductParams
    ): ProductDetailsResult {
        val billingResultCompletableDeferred = CompletableDeferred<ProductDetailsResult>()
        val listener = ProductDetailsCallback()
        listener.deferred = billingResultCompletableDeferred

        val client = billingClient as BillingClientImpl
        if (!client.isReady) {
            val result = b_2.j
            client.logBillingEvent(BillingEventFactory.create(2, 7, result))
            listener.onProductDetailsResponse(result, ArrayList<Any>())
        } else if (!client.supportsProductDetails) {
            zzb.zzk("BillingClient", "Querying product details is not supported.")
            val result = b_2.o
            client.logBillingEvent(BillingEventFactory.create(20, 7, result))
            listener.onProductDetailsResponse(result, ArrayList<Any>())
        } else {

            // The query task and the timeout task share one callback. CompletableDeferred keeps
            // only the first complete call, so a second reply is ignored.
            val taskResult = client.executeAsync(
                QueryTask(client, params, listener),
                30000,
                TimeoutTask(client, listener),
                client.handler
            )
            // A null result means no task was started, so the callback is completed here with an
            // unexpected-error result. Without this, the await below would never return.
            if (taskResult == null) {
                val result = client.unexpectedError()
                client.logBillingEvent(BillingEventFactory.create(25, 7, result))
                listener.onProductDetailsResponse(result, ArrayList<Any>())
            }
        }
        return billingResultCompletableDeferred.await()
    }
}
