/*
 * Unit checks of PlatformResizer and FilterUtils on solid-colour bitmaps, run under native
 * Robolectric graphics so pixel values read back exactly. The filled helper makes an ARGB_8888
 * bitmap of a single colour; the checks then test a pixel, a size, or whether the very same bitmap
 * object came back unchanged.
 */
package com.ralravex.socialsnap

import android.graphics.Bitmap
import android.graphics.Color
import com.ralravex.socialsnap.util.FilterUtils
import com.ralravex.socialsnap.util.PlatformResizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UtilitiesTest {

    private fun filled(width: Int, height: Int, color: Int) =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    @Test
    fun resizingFitsTheSourceAndLetterboxesTheRest() {
        val source = filled(400, 300, Color.RED)
        val square = PlatformResizer.resizeToPlatform(source, "instagram_post", Color.BLUE)
        assertEquals(1080 to 1080, square.width to square.height)
        // 4:3 into 1:1 gives 1080x810 with 135 px bars above and below.
        assertEquals(Color.BLUE, square.getPixel(540, 100))
        assertEquals(Color.RED, square.getPixel(540, 540))
        assertEquals(Color.BLUE, square.getPixel(540, 1000))

        // Fitting 400 by 300 into 300 by 600 scales by 0.75 to 300 by 225, leaving about 187 px of
        // bar above and below, so y 50 lands in a bar and y 300 in the picture.
        val tall = PlatformResizer.resizeToSize(source, 300, 600, Color.BLUE)
        assertEquals(Color.BLUE, tall.getPixel(150, 50))
        assertEquals(Color.RED, tall.getPixel(150, 300))

        // An unknown platform key returns the source object itself, not a copy.
        assertSame(source, PlatformResizer.resizeToPlatform(source, "myspace"))
    }

    @Test
    fun previewsShrinkTheLongerSideOnly() {
        val preview = PlatformResizer.createPreview(filled(2048, 1024, Color.RED))
        // 2048 by 1024 scales down to 512 on the long side and keeps the 2:1 ratio at 256.
        assertEquals(512 to 256, preview.width to preview.height)
        val thin = PlatformResizer.createPreview(filled(4000, 2, Color.RED), 100)
        // With a 100 px limit, 4000 by 2 scales by 0.025, which would leave 0.05 px of height; the
        // expected 1 shows the short side is kept at one pixel rather than zero.
        assertEquals(100 to 1, thin.width to thin.height)
        val small = filled(300, 200, Color.RED)
        // A 300 by 200 bitmap already within the default limit comes back as the same object.
        assertSame(small, PlatformResizer.createPreview(small))
    }

    @Test
    fun platformNamesAndAspectLabels() {
        assertEquals("9:16", PlatformResizer.getAspectRatioLabel("instagram_story"))
        assertEquals("16:9", PlatformResizer.getAspectRatioLabel("twitter_post"))
        assertEquals("1:1", PlatformResizer.getAspectRatioLabel("instagram_post"))
        assertEquals("Unknown", PlatformResizer.getAspectRatioLabel("myspace"))
        assertEquals("Twitter/X Post", PlatformResizer.getPlatformDisplayName("twitter_post"))
        assertEquals("myspace", PlatformResizer.getPlatformDisplayName("myspace"))
        assertEquals(7, PlatformResizer.getSupportedPlatforms().size)
    }

    @Test
    fun filtersChangeThePixelsOnlyWhenTheyApply() {
        val white = filled(8, 8, Color.WHITE)
        // Each of these three returns the input object: the empty key, intensity 0, and sepia, a
        // key absent from the filter key list below.
        assertSame(white, FilterUtils.applyFilter(white, "", 1f))
        assertSame(white, FilterUtils.applyFilter(white, "vintage", 0f))
        assertSame(white, FilterUtils.applyFilter(white, "sepia", 1f))

        val cool = FilterUtils.applyFilter(white, "cool", 1f).getPixel(4, 4)
        // Cool on white lowers red to about 0.9 of 255, near 230, and leaves blue at the full 255.
        assertEquals(0.9 * 255, Color.red(cool).toDouble(), 1.0)
        assertEquals(255, Color.blue(cool))
        val faded = FilterUtils.applyFilter(filled(8, 8, Color.BLACK), "fade", 1f).getPixel(4, 4)
        assertEquals(50.0, Color.green(faded).toDouble(), 1.0)
        assertNotEquals(Color.WHITE, FilterUtils.applyFilter(white, "vintage", 1f).getPixel(4, 4))
    }

    @Test
    fun filterOverlaysNamesAndKeys() {
        assertEquals(Color.TRANSPARENT, FilterUtils.getFilterOverlayColor("", 1f))
        assertEquals(Color.TRANSPARENT, FilterUtils.getFilterOverlayColor("warm", 0f))
        assertEquals(Color.argb(40, 180, 140, 80), FilterUtils.getFilterOverlayColor("vintage", 0.5f))
        assertEquals(40, Color.alpha(FilterUtils.getFilterOverlayColor("vivid", 1f)))
        // An intensity of 5 is far past 1, yet alpha stops at 255, the largest value a colour
        // channel holds.
        assertEquals(255, Color.alpha(FilterUtils.getFilterOverlayColor("cool", 5f)))

        val names = FilterUtils.getFilterNames()
        assertEquals(listOf("", "vintage", "cool", "warm", "fade", "vivid"),
            names.indices.map { FilterUtils.getFilterKeyByIndex(it) })
        // Keys 1 to 5 are the display names lowercased, index 0 is the empty key with no filter,
        // and index 6, one past the end, falls back to empty.
        assertEquals(names.drop(1).map { it.lowercase() }, (1..5).map { FilterUtils.getFilterKeyByIndex(it) })
        assertEquals("", FilterUtils.getFilterKeyByIndex(6))
    }
}
