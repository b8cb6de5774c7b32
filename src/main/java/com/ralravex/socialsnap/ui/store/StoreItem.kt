/*
 * Holds one store entry's display fields and ownership flag, optionally with its billing product
 * details.
 */
package com.ralravex.socialsnap.ui.store

import com.android.billingclient.api.ProductDetails

data class StoreItem(
    val id: String,
    val title: String,
    val description: String,
    val price: String,
    val purchased: Boolean,
    val productDetails: ProductDetails? = null
)
