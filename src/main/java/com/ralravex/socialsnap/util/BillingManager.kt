/*
 * Wraps a Google Play BillingClient for four one-time products and exposes its results as
 * LiveData: product details, owned product ids, an error text and the id of the last completed
 * purchase. startConnection must run first; a good setup queries details and restores purchases,
 * any other result reports the error. New purchases arrive through onPurchasesUpdated, since this
 * class is the client's listener. Results are posted because billing callbacks need not arrive on
 * the main thread, while the clear methods set values directly and so belong on the main thread.
 */
package com.ralravex.socialsnap.util

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.ralravex.socialsnap.R

/**
 * Talks to Google Play Billing. A product counts as owned only once the billing client reports a
 * purchase of it; without the Play Store every call answers with billingError.
 */
class BillingManager(private val context: Context) : PurchasesUpdatedListener {

    companion object {
        const val PREMIUM_TEMPLATES = "premium_templates"
        const val BRAND_KIT_PRO = "brand_kit_pro"
        const val PRO_FONTS = "pro_fonts"
        const val STICKER_FRAMES = "sticker_frames"

        /**
         * Queried as INAPP products; StoreFragment's catalogue lists the same four ids.
         */
        val PRODUCT_IDS = listOf(PREMIUM_TEMPLATES, BRAND_KIT_PRO, PRO_FONTS, STICKER_FRAMES)
    }

    /**
     * Pending purchases are allowed by the client, but only PURCHASED ones are granted below.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    private val _products = MutableLiveData<List<ProductDetails>>(emptyList())
    val products: LiveData<List<ProductDetails>> = _products

    /** Billing may answer on any thread, so the owned set is kept here and posted. */
    private val owned = mutableSetOf<String>()
    private val _ownedSkus = MutableLiveData<Set<String>>(emptySet())
    val ownedSkus: LiveData<Set<String>> = _ownedSkus

    private val _billingError = MutableLiveData<String?>()
    val billingError: LiveData<String?> = _billingError

    /** The id of the product just bought; null once handled. */
    private val _purchaseSuccess = MutableLiveData<String?>()
    val purchaseSuccess: LiveData<String?> = _purchaseSuccess

    fun startConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProducts()
                    restorePurchases()
                } else {
                    reportUnavailable()
                }
            }

            // Nothing in this class reconnects after a disconnect.
            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun queryProducts() {
        val productList = PRODUCT_IDS.map { id ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(id)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        // A failed query leaves products as it was, empty at first, and reports no error.
        billingClient.queryProductDetailsAsync(params) { billingResult, details ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                _products.postValue(details)
            }
        }
    }

    fun launchPurchaseFlow(activity: Activity, productDetails: ProductDetails) {
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .build()
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams))
            .build()
        val result = billingClient.launchBillingFlow(activity, params)
        // Only the launch result is checked here; the outcome of the purchase arrives later in
        // onPurchasesUpdated.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) reportUnavailable()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            // Each completed purchase is acknowledged, granted and announced; with several,
            // purchaseSuccess ends on the last one's first product id. Purchases in other states
            // are skipped, and a null list counts as empty.
            BillingClient.BillingResponseCode.OK -> purchases.orEmpty()
                .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .forEach { purchase ->
                    acknowledge(purchase)
                    grant(purchase.products)
                    _purchaseSuccess.postValue(purchase.products.firstOrNull())
                }
            // A cancel is not an error, so nothing is posted.
            BillingClient.BillingResponseCode.USER_CANCELED -> Unit
            else -> reportUnavailable()
        }
    }

    /** The owned set becomes what the billing client reports as purchased. */
    fun restorePurchases() {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        billingClient.queryPurchasesAsync(params) { billingResult, purchases ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                reportUnavailable()
                return@queryPurchasesAsync
            }
            val purchased = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            purchased.forEach { acknowledge(it) }
            // Clearing then granting replaces the owned set with exactly this answer, so a product
            // no longer reported drops out: owned {a, b} followed by a report of [b] leaves {b}.
            synchronized(owned) { owned.clear() }
            grant(purchased.flatMap { it.products })
        }
    }

    private fun acknowledge(purchase: Purchase) {
        // Already acknowledged purchases are skipped, and the acknowledge result is ignored.
        if (purchase.isAcknowledged) return
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient.acknowledgePurchase(params) {}
    }

    private fun grant(productIds: List<String>) {
        synchronized(owned) {
            owned.addAll(productIds)
            // A copy is posted so observers never hold the mutable set, and posting inside the
            // lock makes the last posted value the latest set.
            _ownedSkus.postValue(owned.toSet())
        }
    }

    private fun reportUnavailable() {
        _billingError.postValue(context.getString(R.string.store_billing_unavailable))
    }

    /**
     * Reads the live set under the lock, so it can turn true before ownedSkus delivers the change.
     */
    fun isOwned(productId: String): Boolean = synchronized(owned) { productId in owned }

    fun clearError() {
        _billingError.value = null
    }

    fun clearPurchaseSuccess() {
        _purchaseSuccess.value = null
    }

    fun endConnection() {
        billingClient.endConnection()
    }
}
