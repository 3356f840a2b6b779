package com.renteto.feature.paidsubscription.ipa

import D3.e_2

import E6.b_2
import E6.d_2
import E6.f_2
import E6.h_2
import E6.k_2
import E6.l_2

import android.app.Activity

import androidx.lifecycle.s0_2
import androidx.lifecycle.t0_2

import com.android.billingclient.api.Purchase
import com.renteto.ParticleApplication

import kotlin.math.pow

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class IapViewModel : s0_2() {

    private val TAG: String = "IapViewModel" // Use a consistent tag
    private lateinit var billingClient: E6.a_2
    private var isBillingClientConnected: Boolean = false

    // Combined state management using StateFlow
    private val _uiState = MutableStateFlow(IapUiState())
    val uiState = _uiState.asStateFlow()

    private val subscriptionProductIds: List<String> = listOf(
        "test_sub_monthly_1.00_1",
    )

    private var allProductDetails: MutableMap<String, h_2> = mutableMapOf()

    // --- Billing Client Setup and Connection ---

    private fun initializeBillingClient() {
        val context = ParticleApplication.r0
            ?: throw IllegalArgumentException("Please provide a valid Context.")
        billingClient = b_2(e_2(1), context, purchasesUpdatedListener)
        startConnection()
    }

    private fun startConnection() {
        _uiState.update { it.copy(isLoading = true) }
        billingClient.d(object : E6.e_2 {
            override fun onBillingServiceDisconnected() {
                isBillingClientConnected = false

                _uiState.update { it.copy(
                    isLoading = false,
                    errorMessages = it.errorMessages + "Billing disconnected. Retrying..."
                )}

                // Start the retry mechanism
                handleBillingServiceDisconnected()
            }

            override fun onBillingSetupFinished(billingResult: com.android.billingclient.api.a_2) {
                if (billingResult.a == 0) { // BillingResponseCode.OK
                    isBillingClientConnected = true
                    _uiState.update { it.copy(isLoading = false) }
                } else {
                    isBillingClientConnected = false
                    _uiState.update { it.copy(
                        isLoading = false,
                        errorMessages = it.errorMessages + "Billing setup failed: ${billingResult.b}"
                    )}
                }
            }
        })
    }

    // Variables to manage retry attempts and delays
    private var retryAttempt = 0
    private val MAX_RETRY_ATTEMPTS = 5
    private val INITIAL_RETRY_DELAY_MS = 1000L  // Start with 1 second
    private val MAX_RETRY_DELAY_MS = 16000L     // Cap at 16 seconds
    private var reconnectJob: Job? = null

    private fun handleBillingServiceDisconnected() {
        // Cancel any existing reconnection job to avoid multiple retries
        reconnectJob?.cancel()

        reconnectJob = t0_2.a(this).launch {
            // Check if we've exceeded the maximum retry attempts
            if (retryAttempt >= MAX_RETRY_ATTEMPTS) {
                _uiState.update {
                    it.copy(errorMessages = it.errorMessages + "Failed to reconnect to billing service after multiple attempts.")
                }
                return@launch
            }

            // Calculate delay with exponential backoff strategy
            val delayMs = calculateExponentialBackoffDelay(retryAttempt)

            // Wait for the calculated delay
            delay(delayMs)

            // Increment the retry attempt counter
            retryAttempt++

            startConnection()
        }
    }

    // Exponential backoff calculation with a cap
    private fun calculateExponentialBackoffDelay(attempt: Int): Long {
        // Add jitter to prevent thundering herd problem
        val jitter = (Math.random() * 500).toLong()

        // Calculate exponential backoff with jitter
        return minOf(
            MAX_RETRY_DELAY_MS,
            (INITIAL_RETRY_DELAY_MS * 2.0.pow(attempt)).toLong() + jitter
        )
    }

    private val purchasesUpdatedListener =
        k_2 { billingResult, purchases ->
            if (billingResult.a == 0 && purchases != null) {
                for (purchase in purchases) {
                    t0_2.a(this).launch {
                        handlePurchase(purchase)
                    }
                }
            } else if (billingResult.a == 1) { // BillingResponseCode.USER_CANCELED
                _uiState.update { it.copy(errorMessages = it.errorMessages + "User cancelled purchase") }
            } else {
                _uiState.update { it.copy(errorMessages = it.errorMessages + "Billing error: ${billingResult.b}") }
            }
        }

    init {
        initializeBillingClient()
    }

    private fun handlePurchase(purchase: Purchase) {
        // Reset purchase in-progress flag
        _uiState.update { it.copy(isPurchaseInProgress = false) }

        if (purchase.b() == Purchase.PurchaseState.PURCHASED) {
            _uiState.update { it.copy(isPurchased = true, purchase = purchase) }
            grantEntitlement(purchase)
        } else if (purchase.b() == Purchase.PurchaseState.PENDING) {
            _uiState.update { it.copy(
                errorMessages = it.errorMessages + "Purchase is pending. Please complete the purchase in the Play Store.",
                purchase = purchase
            ) }
        } else if (purchase.b() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            _uiState.update { it.copy(
                errorMessages = it.errorMessages + "Purchase state is unspecified.",
                purchase = purchase
            ) }
        } else {
            _uiState.update { it.copy(purchase = purchase) }
        }
    }

    private fun grantEntitlement(purchase: Purchase) {
        // Here, you would typically:
        // 1. Send a request to your backend to verify the purchase.
        // 2. Your backend would then validate the signature with Google Play.
        // 3. If valid, your backend would grant the user the purchased content.
        // 4. You might also update a local flag (e.g., in SharedPreferences or Room)
        //    to reflect the purchase status, but always rely on server-side verification for subscriptions.
    }

    fun clearErrorMessages() {
        _uiState.update { it.copy(errorMessages = emptyList()) }
    }

    fun loadProducts() {
        if (!isBillingClientConnected) {
            _uiState.update { it.copy(errorMessages = it.errorMessages + "Billing client not connected. Please try again.") }
            startConnection() // Try to connect again
            return
        }
        t0_2.a(this).launch {
            _uiState.update { it.copy(isLoading = true) }
            queryMultipleProductDetails()
        }
    }

    private suspend fun queryMultipleProductDetails() {
        if (!billingClient.b()) {
            _uiState.update { it.copy(isLoading = false, errorMessages = it.errorMessages + "Billing client not ready.") }
            return
        }

        if (subscriptionProductIds.isEmpty()) {
            _uiState.update { it.copy(isLoading = false) }
            return
        }

        val productList = mutableListOf<l_2.b_2>()

        // Create product entries for subscriptions and add them to the list
        if (subscriptionProductIds.isNotEmpty()) {
            productList.addAll(
                subscriptionProductIds.map { productId ->
                    l_2.b_2.a_2().apply {
                        a = productId // product id
                        b = "subs"    // type
                    }.a()
                }
            )
        }

        if (productList.isEmpty()) {
            _uiState.update { it.copy(isLoading = false, productDetails = emptyList()) }
            return
        }

        // Build the final parameters for the query using the SINGLE CONSOLIDATED LIST
        val queryProductDetailsParams = l_2(
            l_2.a_2().apply {
                a(productList)
            }
        )

        // Call the async method and wait for the final result
        val productDetailsResult = d_2.a(billingClient, queryProductDetailsParams)

        val billingResult = productDetailsResult.a
        val productDetailsList = productDetailsResult.b

        if (billingResult.a == 0) { // Check for success
            // Wrap each product's details for the UI state
            val productDetailsWrappers = productDetailsList.map { ProductDetailsWrapper(it) }

            // Update the allProductDetails map
            val updatedDetails = productDetailsList.associateBy { it.c }
            allProductDetails.putAll(updatedDetails)

            _uiState.update { it.copy(
                isLoading = false,
                productDetails = productDetailsWrappers,
                errorMessages = emptyList() // Clear error on success
            ) }

        } else {
            _uiState.update { it.copy(
                isLoading = false,
                errorMessages = it.errorMessages + "Error fetching products: ${billingResult.b}"
            ) }
        }
    }

    public override fun onCleared() {
        super.onCleared()
        if (billingClient.b()) {
            billingClient.a()
        }
    }

    /**
     * Launches the Google Play subscription purchase flow.
     *
     * This method constructs the necessary parameters for the billing flow, including
     * product details and the offer token. It handles cases where the billing client
     * is not ready or no valid offer token is available.
     *
     * Before launching the flow, it sets the UI state to indicate that a purchase
     * is in progress. If launching the flow fails, it updates the UI with an error message.
     *
     * @param activity The current [Activity], required to initiate the billing flow.
     * @param productDetails The full [h_2] object for the subscription.
     * @param offerToken The specific offer token for the desired subscription plan.
     * This is typically obtained from the product's subscription offer details.
     */
    fun launchSubscriptionPurchaseFlow(activity: Activity, productDetails: h_2, offerToken: String?) {
        if (!isBillingClientConnected || !billingClient.b()) {
            val message = "Billing client not ready. Cannot start purchase."
            _uiState.update { it.copy(errorMessages = it.errorMessages + message) }
            startConnection()
            return
        }

        if (offerToken == null) {
            val message = "No valid offer token found for ${productDetails.c}"
            _uiState.update { it.copy(errorMessages = it.errorMessages + message) }
            return
        }

        val productDetailsParamsList = listOf(
            f_2.a_2.a()
                .setProductDetails(productDetails)
                .setOfferToken(offerToken)
                .build()
        )

        val billingFlowParams = f_2.a()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // Set the state to indicate that a purchase is in progress.
        // This is useful for showing loading indicators or disabling buttons in the UI.
        _uiState.update { it.copy(isPurchaseInProgress = true) }

        val billingResult = billingClient.e(activity, billingFlowParams)
        if (billingResult.a != 0) { // 0 is BillingResponseCode.OK
            val message = "Failed to launch purchase flow: ${billingResult.b}"
            _uiState.update { it.copy(
                isPurchaseInProgress = false,
                errorMessages = it.errorMessages + message
            ) }
        }
    }

    /**
     * Queries the details of a single product and caches them on success.
     *
     * If the billing client is not ready, the failure is reported through [onResult],
     * added to the UI error messages, and a new connection attempt is started.
     *
     * @param productId The id of the product to query.
     * @param productType The product type, e.g. "subs".
     * @param onResult Receives the product details or the failure.
     */
    fun querySingleProductDetails(
        productId: String,
        productType: String,
        onResult: (Result<h_2>) -> Unit
    ) {
        if (!isBillingClientConnected || !billingClient.b()) {
            val errorMessage = "Billing client not connected or ready. Cannot query single product."
            onResult(Result.failure(Exception(errorMessage)))
            _uiState.update { it.copy(errorMessages = it.errorMessages + errorMessage) }
            startConnection()
            return
        }

        t0_2.a(this).launch {
            val productList = listOf(
                l_2.b_2.a_2().apply {
                    a = productId
                    b = productType
                }.a()
            )

            val queryProductDetailsParams = l_2(
                l_2.a_2().apply { a(productList) }
            )

            val productDetailsResult = d_2.a(billingClient, queryProductDetailsParams)

            val billingResult = productDetailsResult.a
            val productDetailsList = productDetailsResult.b

            if (billingResult.a == 0 && productDetailsList.isNotEmpty()) {
                val productDetails = productDetailsList[0]
                allProductDetails[productId] = productDetails
                onResult(Result.success(productDetails))
            } else {
                val errorMessage = "Error querying single product '${productId}': ${billingResult.b} (Code: ${billingResult.a})"
                _uiState.update { it.copy(errorMessages = it.errorMessages + errorMessage) }
                onResult(Result.failure(Exception(errorMessage)))
            }
        }
    }
}
