package com.renteto.feature.paidsubscription.ipa

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/** What the billing test screen shows: the loaded products, the purchase under way and errors. */
data class IapUiState(
    val isLoading: Boolean = false,
    val errorMessages: List<String> = emptyList(),
    val productsForSale: List<ProductDetailsWrapper> = emptyList(),
    val isPurchasing: Boolean = false,
    val isPurchased: Boolean = false,
    val lastPurchase: Purchase? = null,
)

/** A product of the store with the texts its row shows. */
data class ProductDetailsWrapper(val productDetails: ProductDetails) {
    val title: String get() = productDetails.title
    val description: String get() = productDetails.description
}
