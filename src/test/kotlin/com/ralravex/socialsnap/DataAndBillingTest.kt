/*
 * Tests the save and load path of templates through EditorViewModel and the repository, and
 * BillingManager without the Play Store and with fed-in purchase results. The Application comes
 * from Robolectric, so these tests use the app's real Room database and thumbnail directory.
 * Native graphics mode lets the thumbnail PNG be written and decoded as a real bitmap.
 */
package com.ralravex.socialsnap

import android.graphics.BitmapFactory
import androidx.lifecycle.Observer
import org.robolectric.RuntimeEnvironment
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.ralravex.socialsnap.ui.editor.EditorViewModel
import com.ralravex.socialsnap.util.BillingManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DataAndBillingTest {

    private val app = RuntimeEnvironment.getApplication() as SocialSnapApp

    private fun EditorViewModel.saveAs(name: String): Long {
        var result: EditorViewModel.SaveResult? = null
        // Only the first SaveResult is kept, so a later value cannot replace it; the cast below
        // fails the test if the save did not succeed.
        val observer = Observer<EditorViewModel.SaveResult?> { result = result ?: it }
        saveEvent.observeForever(observer)
        saveTemplate(name)
        waitFor { result != null }
        saveEvent.removeObserver(observer)
        // Cleared so this event is not seen by the next save on the same view model.
        clearSaveEvent()
        return (result as EditorViewModel.SaveResult.Success).id
    }

    @Test
    fun savedTemplateLoadsBackWithItsThumbnailAndSavingAgainKeepsItsId() {
        val editor = EditorViewModel(app)
        editor.setPlatform("youtube_thumbnail")
        editor.setBackgroundColor(0xFF87CEEB.toInt())
        editor.setTextOverlay("New video")
        editor.setFilter("vivid", 0.5f)
        val id = editor.saveAs("Episode 1")

        val row = runBlocking { app.repository.loadTemplate(id) }!!
        // The youtube_thumbnail platform is expected to give a 1280 by 720 canvas, and the row
        // stores that size.
        assertEquals(listOf("Episode 1", "youtube_thumbnail", 1280, 720, "New video", "vivid"),
            listOf(row.name, row.platform, row.width, row.height, row.textOverlays, row.filterName))
        // The 320x180 render is within the preview limit, so the thumbnail keeps its size.
        val thumbnail = BitmapFactory.decodeFile(row.thumbnailPath)
        assertEquals(320 to 180, thumbnail.width to thumbnail.height)

        // Saving again under a new name must return the same id and rename that row.
        assertEquals(id, editor.saveAs("Episode 1 final"))
        assertEquals("Episode 1 final", runBlocking { app.repository.loadTemplate(id) }!!.name)

        // A separate view model loads the row back, so the values checked below come from storage.
        val reopened = EditorViewModel(app)
        reopened.loadTemplate(id)
        waitFor { reopened.currentPlatform.value == "youtube_thumbnail" }
        assertEquals(1280 to 720, reopened.canvasWidth.value to reopened.canvasHeight.value)
        assertEquals(0xFF87CEEB.toInt(), reopened.backgroundColor.value)
        assertEquals("New video", reopened.textOverlay.value)
        assertEquals("vivid" to 0.5f, reopened.filterName.value to reopened.filterIntensity.value)
    }

    @Test
    fun loadingAMissingTemplateLeavesTheEditorAsItWas() {
        val editor = EditorViewModel(app)
        editor.setPlatform("tiktok")
        // No template has id 99 here, so the platform must stay as set.
        editor.loadTemplate(99)
        // With no LiveData change to wait for, the looper is drained, the background load is given
        // time, and the looper is drained again.
        waitFor { true }
        Thread.sleep(200)
        waitFor { true }
        assertEquals("tiktok", editor.currentPlatform.value)
    }

    @Test
    fun withoutThePlayStoreBillingIsUnavailableAndNothingIsOwned() {
        val billing = BillingManager(app)
        billing.startConnection()
        // Under Robolectric the setup does not succeed, so the error comes from
        // onBillingSetupFinished while products and ownedSkus keep their empty starting values.
        waitFor { billing.billingError.value != null }
        assertEquals("Billing unavailable", billing.billingError.value)
        assertEquals(emptySet<String>(), billing.ownedSkus.value)
        assertTrue(billing.products.value!!.isEmpty())
        billing.clearError()
        assertNull(billing.billingError.value)

        // A restore on the unusable client also reports the error and grants nothing.
        billing.restorePurchases()
        waitFor { billing.billingError.value != null }
        assertFalse(BillingManager.PRODUCT_IDS.any { billing.isOwned(it) })
    }

    @Test
    fun onlyCompletedPurchasesBecomeOwned() {
        val billing = BillingManager(app)
        // Purchases are built from JSON holding only a product id, a token and a state.
        fun purchase(product: String, state: Int) = Purchase(
            """{"productId":"$product","purchaseToken":"t-$product","purchaseState":$state}""", "sig")
        fun answer(code: Int, vararg purchases: Purchase) = billing.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(code).build(), purchases.toMutableList())

        // Play reports a pending purchase as state 4.
        answer(BillingResponseCode.OK, purchase(BillingManager.STICKER_FRAMES, 4))
        // USER_CANCELED with no purchases must post nothing at all.
        answer(BillingResponseCode.USER_CANCELED)
        waitFor { true }
        assertFalse(billing.isOwned(BillingManager.STICKER_FRAMES))
        assertNull(billing.billingError.value)
        assertNull(billing.purchaseSuccess.value)

        // This purchase is completed, so it must be acknowledged, granted and announced.
        answer(BillingResponseCode.OK, purchase(BillingManager.BRAND_KIT_PRO, 0))
        waitFor { billing.purchaseSuccess.value != null }
        assertEquals(BillingManager.BRAND_KIT_PRO, billing.purchaseSuccess.value)
        assertTrue(billing.isOwned(BillingManager.BRAND_KIT_PRO))
        assertEquals(setOf(BillingManager.BRAND_KIT_PRO), billing.ownedSkus.value)

        // Any other response code posts the unavailable text.
        answer(BillingResponseCode.ERROR)
        waitFor { billing.billingError.value == "Billing unavailable" }
    }
}
