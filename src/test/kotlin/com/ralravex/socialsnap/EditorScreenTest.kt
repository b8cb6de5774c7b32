/*
 * Drives the editor tab of a launched MainActivity under Robolectric with native graphics, tapping
 * its controls and answering the dialogs they open, then reading the canvas state back through
 * canvasShows. Every test starts from openEditor, and click idles the main looper after each tap
 * so a dialog or posted update is in place before the next step. The later tests also check the
 * templates kept by saving and the PNG file written for sharing.
 */
package com.ralravex.socialsnap

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Spinner
import com.google.android.material.chip.Chip
import com.ralravex.socialsnap.model.TextStyle
import com.ralravex.socialsnap.ui.editor.TemplateCanvasView
import java.io.File
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorScreenTest {

    private lateinit var activity: MainActivity
    private val canvas get() = activity.findViewById<TemplateCanvasView>(R.id.template_canvas)

    private fun shown(field: String) = activity.canvasShows(field)

    /**
     * Idling the main looper runs whatever the click posted, such as showing a dialog, so
     * latestDialog and canvasShows see its result.
     */
    private fun click(id: Int) {
        activity.findViewById<android.view.View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun openEditor() {
        activity = launchApp()
        activity.selectTab(R.id.nav_editor)
    }

    @Test
    fun platformSpinnerSetsTheCanvasSize() {
        assertEquals(1080 to 1920, shown("canvasWidth") to shown("canvasHeight"))
        val spinner = activity.findViewById<Spinner>(R.id.spinner_platform)
        // The spinner entry is found by its label rather than a fixed position; the idle then lets
        // the selection listener resize the canvas before it is read.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == "Twitter/X Post" })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1200 to 675, shown("canvasWidth") to shown("canvasHeight"))
    }

    @Test
    fun addedTextShowsAndBlankTextIsIgnored() {
        click(R.id.btn_add_text)
        latestDialog().enter("Summer Sale")
        assertEquals("Summer Sale", shown("textOverlay"))
        click(R.id.btn_add_text)
        // The second dialog gets only spaces, and the overlay must keep the first text, so blank
        // input is dropped rather than clearing it.
        latestDialog().enter("   ")
        assertEquals("Summer Sale", shown("textOverlay"))
    }

    @Test
    fun styleChipsRestyleTheText() {
        val chips = listOf(
            R.id.chip_style_neon to TextStyle.NEON_GLOW,
            R.id.chip_style_minimal to TextStyle.MINIMAL_CLEAN,
            R.id.chip_style_retro to TextStyle.RETRO_PIXEL,
            R.id.chip_style_bold to TextStyle.BOLD_TITLE
        )
        for ((chip, style) in chips) {
            activity.findViewById<Chip>(chip).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(style, shown("textStyle"))
        }
    }

    @Test
    fun colourDialogSetsTheBackground() {
        click(R.id.btn_change_background)
        latestDialog().choose(2)
        assertEquals(0xFFFF2D78.toInt(), shown("bgColor"))
    }

    @Test
    fun firstFilterPickedTintsTheCanvas() {
        click(R.id.btn_apply_filter)
        // Choice 1 maps to the vintage key, the key FilterUtils gives index 1, and a freshly
        // picked filter starts at intensity 0.5.
        latestDialog().choose(1)
        assertEquals("vintage", shown("filterName"))
        assertEquals(0.5f, shown("filterIntensity"))
    }

    @Test
    fun draggingMovesTheText() {
        click(R.id.btn_add_text)
        latestDialog().enter("Drag me")
        val area = shown("renderRect") as RectF
        val time = SystemClock.uptimeMillis()
        val x = area.left + area.width() * 0.25f
        val y = area.top + area.height() * 0.75f
        // Down at the centre grabs the newly added text; the move carries it to a quarter across
        // and three quarters down, and up ends the drag at that point.
        for ((action, point) in listOf(
            MotionEvent.ACTION_DOWN to (area.centerX() to area.centerY()),
            MotionEvent.ACTION_MOVE to (x to y),
            MotionEvent.ACTION_UP to (x to y)
        )) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(time, time, action, point.first, point.second, 0))
        }
        // The text position is kept as fractions of renderRect, so the move to 25% across and 75%
        // down reads back as 0.25 and 0.75, within 0.01.
        assertEquals(0.25f, shown("textX") as Float, 0.01f)
        assertEquals(0.75f, shown("textY") as Float, 0.01f)
    }

    @Test
    fun savingStoresTheTemplateAndSavingAgainUpdatesIt() {
        click(R.id.btn_save)
        // A name of only a space must save nothing, so no toast appears at all.
        latestDialog().enter(" ")
        assertNull(ShadowToast.getLatestToast())

        click(R.id.btn_save)
        latestDialog().enter("Promo")
        waitFor { ShadowToast.getTextOfLatestToast() == "Template saved" }
        val first = activity.savedTemplates { it.size == 1 }.single()
        assertEquals("Promo", first.name)
        assertTrue(File(first.thumbnailPath!!).exists())

        // Clearing toasts makes the next waitFor wait for the second save's toast instead of
        // seeing the first one again.
        ShadowToast.reset()
        click(R.id.btn_save)
        latestDialog().enter("Promo v2")
        waitFor { ShadowToast.getTextOfLatestToast() == "Template saved" }
        val second = activity.savedTemplates { it.firstOrNull()?.name == "Promo v2" }
        // The store still holds exactly one template with the first id, now renamed, so saving
        // again from the same session updates rather than adds.
        assertEquals(listOf(first.id), second.map { it.id })
    }

    @Test
    fun sharingSendsTheFilteredImageThroughTheFileProvider() {
        click(R.id.btn_change_background)
        // Colour choice 4 gives the white background the comment below relies on; filter choice 2
        // is cool, index 2 in the FilterUtils key list.
        latestDialog().choose(4)
        activity.findViewById<Chip>(R.id.chip_style_retro).performClick()
        click(R.id.btn_add_text)
        latestDialog().enter("SALE")
        click(R.id.btn_apply_filter)
        latestDialog().choose(2)
        click(R.id.btn_export)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real SEND intent in EXTRA_INTENT, and the read-grant flag lets the
        // receiving app open the content URI.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.ralravex.socialsnap.fileprovider", uri.authority)

        // The file read back from the cache images folder must be the full 1080 by 1920 canvas,
        // not the on-screen preview size.
        val image = BitmapFactory.decodeFile(File(activity.cacheDir, "images/share_template.png").path)
        assertEquals(1080, image.width)
        assertEquals(1920, image.height)
        // White through the cool filter loses some red.
        val background = image.getPixel(2, 2)
        assertNotEquals(Color.WHITE, background)
        // Cool keeps blue at 255 while lowering red, as UtilitiesTest checks on a white bitmap, so
        // this corner pixel proves the filter was applied.
        assertEquals(255, Color.blue(background))

        // The text keeps its preview size: twice the style's size in canvas pixels.
        val pixels = IntArray(image.width * image.height)
        image.getPixels(pixels, 0, image.width, 0, 0, image.width, image.height)
        // A pixel counts as ink when its red and blue together differ from the background by more
        // than 150; only its column is kept, so max minus min gives the drawn text width.
        val ink = pixels.indices.filter { i ->
            val p = pixels[i]
            abs(Color.red(p) - Color.red(background)) + abs(Color.blue(p) - Color.blue(background)) > 150
        }.map { it % image.width }
        val advance = Paint().apply { textSize = TextStyle.RETRO_PIXEL.textSizeSp * 2; isFakeBoldText = true }
            .measureText("SALE")
        // Drawn ink and the measured advance differ a little, hence the 20% tolerance.
        assertEquals(advance, (ink.max() - ink.min()).toFloat(), advance * 0.2f)
    }
}
