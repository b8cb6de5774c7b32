/*
 * Drives the Brand Kit tab through its views and checks what it stores by building a fresh
 * BrandKitViewModel on the same Application. One test picks a preset and follows it to the
 * active-kit name, the colour swatches, the editor canvas and stored state; the other adds,
 * rejects and removes custom colours.
 */
package com.ralravex.socialsnap

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ralravex.socialsnap.model.BrandKit
import com.ralravex.socialsnap.ui.brandkit.BrandKitViewModel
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
class BrandKitScreenTest {

    private lateinit var activity: MainActivity

    @Before
    fun openBrandKit() {
        activity = launchApp()
        activity.selectTab(R.id.nav_brandkit)
    }

    /** A new view model on the same preferences, as after the app is started again. */
    private fun restarted() = BrandKitViewModel(activity.application)

    private fun addColour(entry: String) {
        activity.findViewById<View>(R.id.fab_add_custom_color).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        latestDialog().enter(entry)
    }

    @Test
    fun choosingAPresetShowsItSetsTheEditorBackgroundAndIsRemembered() {
        // The first four preset rows must match BrandKit.BUILT_IN by name and font, in order.
        val listed = (0 until 4).map { position ->
            val row = activity.row(R.id.recycler_presets, position)
            row.findViewById<TextView>(R.id.kit_name).text.toString() to
                row.findViewById<TextView>(R.id.kit_font).text.toString()
        }
        assertEquals(BrandKit.BUILT_IN.map { it.name to it.fontName }, listed)

        // Position 2 is the third preset, which the test expects to be OCEAN_BREEZE.
        activity.row(R.id.recycler_presets, 2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val kit = BrandKit.OCEAN_BREEZE
        assertEquals(kit.name, activity.findViewById<TextView>(R.id.active_kit_name).text.toString())
        val swatches = (0 until 4).map {
            (activity.row(R.id.recycler_active_colors, it).background as ColorDrawable).color
        }
        assertEquals(listOf(kit.primaryColor, kit.secondaryColor, kit.accentColor, kit.backgroundColor), swatches)

        activity.selectTab(R.id.nav_editor)
        // The canvas field is read by reflection to confirm that the editor took the kit's
        // background.
        assertEquals(kit.backgroundColor, activity.canvasShows("bgColor"))
        assertEquals(kit, restarted().activeBrandKit.value)
    }

    @Test
    fun customColoursAreCheckedKeptAndRemoved() {
        val emptyNote = activity.findViewById<View>(R.id.custom_colors_empty)
        assertTrue(emptyNote.isVisible)

        addColour("#FF0000")
        // Entries with and without a leading # are both accepted, as the stored list of red then
        // green shows.
        addColour("00FF00")
        assertFalse(emptyNote.isVisible)
        // Each rejected entry, malformed or empty, must toast the invalid-colour text; resetting
        // first stops an earlier toast from passing the check.
        for (invalid in listOf("zz", "")) {
            ShadowToast.reset()
            addColour(invalid)
            assertEquals(activity.getString(R.string.brandkit_invalid_color), ShadowToast.getTextOfLatestToast())
        }
        assertEquals(listOf(Color.RED, Color.GREEN), restarted().customColors.value)

        // A removal made through one fresh view model must show in another, so it has reached
        // storage.
        restarted().removeCustomColor(Color.RED)
        assertEquals(listOf(Color.GREEN), restarted().customColors.value)
    }
}
