/*
 * Checks the store tab of a launched MainActivity under Robolectric: the four product rows, buying
 * and restoring with no Play Store behind billing, and how the rows react when a purchase result
 * is handed to the view model's BillingManager. Each test opens the store tab in openStore and
 * clears toasts shown during start-up, then reads owned state through the StoreViewModel of the
 * current screen.
 */
package com.ralravex.socialsnap

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.material.button.MaterialButton
import com.ralravex.socialsnap.ui.store.StoreViewModel
import com.ralravex.socialsnap.util.BillingManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StoreScreenTest {

    private lateinit var activity: MainActivity
    /**
     * ViewModelProvider returns the instance already kept for that owner, so each access reads the
     * same view model rather than a new one.
     */
    private val viewModel get() = ViewModelProvider(activity.screen)[StoreViewModel::class.java]

    @Before
    fun openStore() {
        activity = launchApp()
        activity.selectTab(R.id.nav_store)
        ShadowToast.reset()
    }

    private fun buyButton(position: Int) =
        activity.row(R.id.store_recycler, position).findViewById<MaterialButton>(R.id.btn_buy)

    @Test
    fun listsTheFourProductsWithTheirPrices() {
        val products = (0 until 4).map { position ->
            val row = activity.row(R.id.store_recycler, position)
            assertTrue(row.findViewById<TextView>(R.id.store_item_description).text.isNotEmpty())
            row.findViewById<TextView>(R.id.store_item_title).text.toString() to buyButton(position).text.toString()
        }
        assertEquals(
            listOf("Premium Templates" to "$2.99", "Brand Kit Pro" to "$4.99",
                "Pro Fonts" to "$1.99", "Sticker Frames" to "$1.99"),
            products
        )
    }

    @Test
    fun buyingWithoutThePlayStoreAnswersUnpaid() {
        // Without the Play Store the purchase cannot start: the toast says so, the product stays
        // unowned and its button stays enabled for another try.
        buyButton(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Billing unavailable", ShadowToast.getTextOfLatestToast())
        assertFalse(viewModel.isOwned(BillingManager.PREMIUM_TEMPLATES))
        assertTrue(buyButton(0).isEnabled)
    }

    @Test
    fun restoreShowsRestoringAndTakesTheOwnedSetFromBilling() {
        activity.findViewById<View>(R.id.btn_restore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowToast.showedToast("Restoring…"))
        // Billing has nothing to restore here, so the owned set taken from it is empty.
        assertEquals(emptySet<String>(), viewModel.ownedSkus.value)
    }

    @Test
    fun aProductMarkedAsPurchasedShowsPurchased() {
        // Only test code stands in for the Play Store's answer.
        val purchase = Purchase(
            """{"productId":"${BillingManager.PRO_FONTS}","purchaseToken":"token","purchaseState":0}""",
            "signature"
        )
        // The listener is called directly with an OK result and one purchase whose purchaseState 0
        // the billing library reads as purchased; the row updates asynchronously, hence waitFor.
        viewModel.billingManager.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(purchase)
        )
        waitFor { buyButton(2).text == "Purchased" }
        assertFalse(buyButton(2).isEnabled)
        assertTrue(ShadowToast.showedToast("Purchase complete"))
        // Row 0 still shows its price, so only the bought product's row changes.
        assertEquals("$2.99", buyButton(0).text.toString())
    }
}
