/*
 * Exposes the billing state held by a BillingManager to the store screen and forwards purchase
 * actions to it. The product, owned-ID, error and success streams pass through unchanged, while
 * storeState merges products and owned IDs into one snapshot. connectBilling starts the billing
 * connection, and onCleared ends it when the view model is destroyed.
 */
package com.ralravex.socialsnap.ui.store

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.android.billingclient.api.ProductDetails
import com.ralravex.socialsnap.util.BillingManager

class StoreViewModel(application: Application) : AndroidViewModel(application) {

    val billingManager = BillingManager(application.applicationContext)

    val products: LiveData<List<ProductDetails>> = billingManager.products

    val ownedSkus: LiveData<Set<String>> = billingManager.ownedSkus

    val billingError: LiveData<String?> = billingManager.billingError

    val purchaseSuccess: LiveData<String?> = billingManager.purchaseSuccess

    /** Combined state: items list + purchased flags */
    val storeState: LiveData<StoreState> = MediatorLiveData<StoreState>().apply {
        // Rebuilds the whole snapshot from the latest value of both sources, using empty
        // collections for a source that has not emitted yet, so the first emission of either one
        // already yields a state.
        fun update() {
            val prods = products.value ?: emptyList()
            val owned = ownedSkus.value ?: emptySet()
            value = StoreState(
                products = prods,
                ownedSkus = owned
            )
        }
        addSource(products) { update() }
        addSource(ownedSkus) { update() }
    }

    data class StoreState(
        val products: List<ProductDetails>,
        val ownedSkus: Set<String>
    )

    fun connectBilling() {
        billingManager.startConnection()
    }

    fun purchase(activity: Activity, productDetails: ProductDetails) {
        billingManager.launchPurchaseFlow(activity, productDetails)
    }

    fun restorePurchases() {
        billingManager.restorePurchases()
    }

    fun isOwned(productId: String): Boolean = billingManager.isOwned(productId)

    fun clearError() = billingManager.clearError()

    fun clearPurchaseSuccess() = billingManager.clearPurchaseSuccess()

    override fun onCleared() {
        super.onCleared()
        // Ending the connection here ties the billing connection's lifetime to this view model.
        billingManager.endConnection()
    }
}
