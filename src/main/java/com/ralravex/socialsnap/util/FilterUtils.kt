package com.ralravex.socialsnap.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

/**
 * Utility object for applying color filters to bitmaps.
 * Uses ColorMatrix for filter application.
 */
object FilterUtils {
    
    /**
     * Apply a filter to a bitmap
     * @param source Source bitmap
     * @param filterName Filter name ("vintage", "cool", "warm", "fade", "vivid")
     * @param intensity Filter intensity (0.0 to 1.0)
     * @return New filtered bitmap, or the source if no filter applies
     */
    fun applyFilter(source: Bitmap, filterName: String, intensity: Float): Bitmap {
        // An empty key or non-positive intensity returns the same instance, not a copy, so callers
        // must not recycle the source assuming the result is separate.
        if (filterName.isEmpty() || intensity <= 0f) return source
        
        // Calculate the color matrix based on filter type
        val colorMatrix = getColorMatrix(filterName, intensity) ?: return source
        
        // Create new bitmap with filter applied
        val resultBitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)
        
        val paint = Paint().apply {
            colorFilter = ColorMatrixColorFilter(colorMatrix)
        }
        
        // The filter runs during the draw, so the result keeps the source size while its config
        // becomes ARGB_8888.
        canvas.drawBitmap(source, 0f, 0f, paint)
        
        return resultBitmap
    }
    
    /**
     * Get the ColorMatrix for a given filter name
     */
    fun getColorMatrix(filterName: String, intensity: Float): ColorMatrix? {
        return when (filterName) {
            "vintage" -> createVintageMatrix(intensity)
            "cool" -> createCoolMatrix(intensity)
            "warm" -> createWarmMatrix(intensity)
            "fade" -> createFadeMatrix(intensity)
            "vivid" -> createVividMatrix(intensity)
            else -> null
        }
    }
    
    /**
     * Create vintage filter - desaturated with warm sepia tones
     */
    private fun createVintageMatrix(intensity: Float): ColorMatrix {
        val matrix = ColorMatrix()
        
        // Desaturate
        val saturation = 1f - (0.7f * intensity)
        // At full intensity saturation drops to 0.3; at 0.5 it is 0.65.
        matrix.setSaturation(saturation)
        
        // Add sepia-like warmth
        val warmth = ColorMatrix(floatArrayOf(
            1f, 0f, 0f, 0f, 30f * intensity,
            0f, 1f, 0f, 0f, 15f * intensity,
            0f, 0f, 1f, 0f, -20f * intensity,
            0f, 0f, 0f, 1f, 0f
        ))
        // postConcat applies the warmth shift after desaturation, so the added red and blue
        // offsets survive as a tint instead of being greyed out.
        matrix.postConcat(warmth)
        
        return matrix
    }
    
    /**
     * Create cool filter - shifts colors toward blue/cyan
     */
    private fun createCoolMatrix(intensity: Float): ColorMatrix {
        return ColorMatrix(floatArrayOf(
            1f - (0.1f * intensity), 0f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f, 0f,
            0f, 0f, 1f + (0.2f * intensity), 0f, 20f * intensity,
            0f, 0f, 0f, 1f, 0f
        ))
    }
    
    /**
     * Create warm filter - shifts colors toward orange/yellow
     */
    private fun createWarmMatrix(intensity: Float): ColorMatrix {
        return ColorMatrix(floatArrayOf(
            1f + (0.2f * intensity), 0f, 0f, 0f, 15f * intensity,
            0f, 1f + (0.05f * intensity), 0f, 0f, 5f * intensity,
            0f, 0f, 1f - (0.1f * intensity), 0f, -10f * intensity,
            0f, 0f, 0f, 1f, 0f
        ))
    }
    
    /**
     * Create fade filter - lifts shadows and reduces contrast
     */
    private fun createFadeMatrix(intensity: Float): ColorMatrix {
        val matrix = ColorMatrix()
        
        // Reduce contrast and lift blacks
        val contrast = 1f - (0.3f * intensity)
        // Offsets are in 0..255 channel units: at intensity 1 black lifts to 50 and white maps to
        // 0.7 * 255 + 50, about 228.
        val translate = 50f * intensity
        
        matrix.set(floatArrayOf(
            contrast, 0f, 0f, 0f, translate,
            0f, contrast, 0f, 0f, translate,
            0f, 0f, contrast, 0f, translate,
            0f, 0f, 0f, 1f, 0f
        ))
        
        return matrix
    }
    
    /**
     * Create vivid filter - boosts saturation and contrast
     */
    private fun createVividMatrix(intensity: Float): ColorMatrix {
        val matrix = ColorMatrix()
        
        // Boost saturation
        val saturation = 1f + (0.5f * intensity)
        matrix.setSaturation(saturation)
        
        // Increase contrast slightly
        val contrast = 1f + (0.2f * intensity)
        // At intensity 1 this maps 0 to -25 and 255 to about 281, both clipped, so contrast rises
        // on both ends.
        val translate = -25f * intensity
        
        val contrastMatrix = ColorMatrix(floatArrayOf(
            contrast, 0f, 0f, 0f, translate,
            0f, contrast, 0f, 0f, translate,
            0f, 0f, contrast, 0f, translate,
            0f, 0f, 0f, 1f, 0f
        ))
        
        // Contrast is applied after the saturation boost, to the already saturated colors.
        matrix.postConcat(contrastMatrix)
        
        return matrix
    }
    
    /**
     * Get the overlay color for a filter
     */
    fun getFilterOverlayColor(filterName: String, intensity: Float): Int {
        if (filterName.isEmpty() || intensity <= 0f) return Color.TRANSPARENT
        
        // Intensity 1 gives alpha 80; the clamp only matters for intensities above about 3.2.
        val alpha = (80 * intensity).toInt().coerceIn(0, 255)
        
        return when (filterName) {
            "vintage" -> Color.argb(alpha, 180, 140, 80)
            "cool" -> Color.argb(alpha, 60, 100, 180)
            "warm" -> Color.argb(alpha, 200, 120, 50)
            "fade" -> Color.argb(alpha, 200, 200, 200)
            "vivid" -> Color.argb(alpha / 2, 255, 100, 200)
            else -> Color.TRANSPARENT
        }
    }
    
    /**
     * List of available filter names
     */
    fun getFilterNames(): List<String> {
        // Indices here must stay aligned with getFilterKeyByIndex; these are display labels, not
        // filter keys.
        return listOf("None", "Vintage", "Cool", "Warm", "Fade", "Vivid")
    }
    
    /**
     * Get filter key from its index in the filter name list
     */
    fun getFilterKeyByIndex(index: Int): String {
        return when (index) {
            // Index 0 maps to the empty key, which applyFilter treats as no filter.
            0 -> ""
            1 -> "vintage"
            2 -> "cool"
            3 -> "warm"
            4 -> "fade"
            5 -> "vivid"
            else -> ""
        }
    }
}
