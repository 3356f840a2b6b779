package com.renteto.feature.paidsubscription.ipa

import android.app.Activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.renteto.ParticleApplication

import kotlin.coroutines.resume
import kotlin.math.pow

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class IapViewModel : ViewModel() {

    private val TAG: String = "IapViewModel" // Use a consistent tag
    private lateinit var billingClient: BillingClient
    private var isBillingClientConnected: Boolean = false

    // Combined state management using StateFlow
    private val _uiState = MutableStateFlow(IapUiState())
    val uiState = _uiState.asStateFlow()

    private val subscriptionProductIds: List<String> = listOf(
        "test_sub_monthly_1.00_1",
    )

    private var allProductDetails: MutableMap<String, ProductDetails> = mutableMapOf()

    // --- Billing Client Setup and Connection ---

    private fun initializeBillingClient() {
        val context = ParticleApplication.instance
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        startConnection()
    }

    private fun startConnection() {
        _uiState.update { it.copy(isLoading = true) }
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                isBillingClientConnected = false

                _uiState.update { it.copy(
                    isLoading = false,
                    errorMessages = it.errorMessages + "Billing disconnected. Retrying..."
                )}

                // Start the retry mechanism
                handleBillingServiceDisconnected()
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == 0) { // BillingResponseCode.OK
                    isBillingClientConnected = true
                    _uiState.update { it.copy(isLoading = false) }
                } else {
                    isBillingClientConnected = false
                    _uiState.update { it.copy(
                        isLoading = false,
                        errorMessages = it.errorMessages + "Billing setup failed: ${billingResult.debugMessage}"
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

        reconnectJob = viewModelScope.launch {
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
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == 0 && purchases != null) {
                for (purchase in purchases) {
                    viewModelScope.launch {
                        handlePurchase(purchase)
                    }
                }
            } else if (billingResult.responseCode == 1) { // BillingResponseCode.USER_CANCELED
                _uiState.update { it.copy(errorMessages = it.errorMessages + "User cancelled purchase") }
            } else {
                _uiState.update { it.copy(errorMessages = it.errorMessages + "Billing error: ${billingResult.debugMessage}") }
            }
        }

    init {
        initializeBillingClient()
    }

    private fun handlePurchase(purchase: Purchase) {
        // Reset purchase in-progress flag
        _uiState.update { it.copy(isPurchasing = false) }

        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            _uiState.update { it.copy(isPurchased = true, lastPurchase = purchase) }
            grantEntitlement(purchase)
        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            _uiState.update { it.copy(
                errorMessages = it.errorMessages + "Purchase is pending. Please complete the purchase in the Play Store.",
                lastPurchase = purchase
            ) }
        } else if (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            _uiState.update { it.copy(
                errorMessages = it.errorMessages + "Purchase state is unspecified.",
                lastPurchase = purchase
            ) }
        } else {
            _uiState.update { it.copy(lastPurchase = purchase) }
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
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            queryMultipleProductDetails()
        }
    }

    private suspend fun queryMultipleProductDetails() {
        if (!billingClient.isReady) {
            _uiState.update { it.copy(isLoading = false, errorMessages = it.errorMessages + "Billing client not ready.") }
            return
        }

        if (subscriptionProductIds.isEmpty()) {
            _uiState.update { it.copy(isLoading = false) }
            return
        }

        val productList = mutableListOf<QueryProductDetailsParams.Product>()

        // Create product entries for subscriptions and add them to the list
        if (subscriptionProductIds.isNotEmpty()) {
            productList.addAll(
                subscriptionProductIds.map { productId ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType("subs")
                        .build()
                }
            )
        }

        if (productList.isEmpty()) {
            _uiState.update { it.copy(isLoading = false, productsForSale = emptyList()) }
            return
        }

        // Build the final parameters for the query using the SINGLE CONSOLIDATED LIST
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        // Call the async method and wait for the final result
        val productDetailsResult = queryProductDetails(queryProductDetailsParams)

        val billingResult = productDetailsResult.first
        val productDetailsList = productDetailsResult.second

        if (billingResult.responseCode == 0) { // Check for success
            // Wrap each product's details for the UI state
            val productDetailsWrappers = productDetailsList.map { ProductDetailsWrapper(it) }

            // Update the allProductDetails map
            val updatedDetails = productDetailsList.associateBy { it.productId }
            allProductDetails.putAll(updatedDetails)

            _uiState.update { it.copy(
                isLoading = false,
                productsForSale = productDetailsWrappers,
                errorMessages = emptyList() // Clear error on success
            ) }

        } else {
            _uiState.update { it.copy(
                isLoading = false,
                errorMessages = it.errorMessages + "Error fetching products: ${billingResult.debugMessage}"
            ) }
        }
    }

    public override fun onCleared() {
        super.onCleared()
        if (billingClient.isReady) {
            billingClient.endConnection()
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
     * @param productDetails The full [ProductDetails] object for the subscription.
     * @param offerToken The specific offer token for the desired subscription plan.
     * This is typically obtained from the product's subscription offer details.
     */
    fun launchSubscriptionPurchaseFlow(activity: Activity, productDetails: ProductDetails, offerToken: String?) {
        if (!isBillingClientConnected || !billingClient.isReady) {
            val message = "Billing client not ready. Cannot start purchase."
            _uiState.update { it.copy(errorMessages = it.errorMessages + message) }
            startConnection()
            return
        }

        if (offerToken == null) {
            val message = "No valid offer token found for ${productDetails.productId}"
            _uiState.update { it.copy(errorMessages = it.errorMessages + message) }
            return
        }

        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerToken)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // Set the state to indicate that a purchase is in progress.
        // This is useful for showing loading indicators or disabling buttons in the UI.
        _uiState.update { it.copy(isPurchasing = true) }

        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
        if (billingResult.responseCode != 0) { // 0 is BillingResponseCode.OK
            val message = "Failed to launch purchase flow: ${billingResult.debugMessage}"
            _uiState.update { it.copy(
                isPurchasing = false,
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
        onResult: (Result<ProductDetails>) -> Unit
    ) {
        if (!isBillingClientConnected || !billingClient.isReady) {
            val errorMessage = "Billing client not connected or ready. Cannot query single product."
            onResult(Result.failure(Exception(errorMessage)))
            _uiState.update { it.copy(errorMessages = it.errorMessages + errorMessage) }
            startConnection()
            return
        }

        viewModelScope.launch {
            val productList = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build()
            )

            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()

            val productDetailsResult = queryProductDetails(queryProductDetailsParams)

            val billingResult = productDetailsResult.first
            val productDetailsList = productDetailsResult.second

            if (billingResult.responseCode == 0 && productDetailsList.isNotEmpty()) {
                val productDetails = productDetailsList[0]
                allProductDetails[productId] = productDetails
                onResult(Result.success(productDetails))
            } else {
                val errorMessage = "Error querying single product '${productId}': ${billingResult.debugMessage} (Code: ${billingResult.responseCode})"
                _uiState.update { it.copy(errorMessages = it.errorMessages + errorMessage) }
                onResult(Result.failure(Exception(errorMessage)))
            }
        }
    }

    /** The product details query of the billing client, awaited. */
    private suspend fun queryProductDetails(params: QueryProductDetailsParams): Pair<BillingResult, List<ProductDetails>> =
        suspendCancellableCoroutine { continuation ->
            billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                continuation.resume(billingResult to productDetailsList)
            }
        }
}
