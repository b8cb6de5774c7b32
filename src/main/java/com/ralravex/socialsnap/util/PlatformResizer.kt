package com.ralravex.socialsnap.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import com.ralravex.socialsnap.model.Template

/**
 * Utility object for resizing images to target platform dimensions.
 */
object PlatformResizer {
    
    /**
     * Resize bitmap to target platform dimensions, fitting and centering the source
     * @param source Source bitmap to resize
     * @param targetPlatform Target platform key
     * @param backgroundColor Background color for any letterboxing/padding
     * @return New bitmap at platform dimensions, or the source for an unknown platform
     */
    fun resizeToPlatform(source: Bitmap, targetPlatform: String, backgroundColor: Int = Color.BLACK): Bitmap {
        // Unknown platform keys return the source itself, not a resized copy.
        val targetSize = Template.PLATFORM_SIZES[targetPlatform] ?: return source
        return resizeToSize(source, targetSize.first, targetSize.second, backgroundColor)
    }
    
    /**
     * Resize bitmap to specific dimensions, fitting and centering the source
     * The source image is scaled to fit inside the target dimensions and any
     * uncovered area is filled with the background color.
     * @param source Source bitmap to resize
     * @param targetWidth Target width in pixels
     * @param targetHeight Target height in pixels
     * @param backgroundColor Background color for any areas not covered
     * @return New bitmap at specified dimensions
     */
    fun resizeToSize(source: Bitmap, targetWidth: Int, targetHeight: Int, backgroundColor: Int = Color.BLACK): Bitmap {
        // Create target bitmap
        val resultBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)
        
        // Fill background
        canvas.drawColor(backgroundColor)
        
        // Calculate source aspect ratio and target aspect ratio
        val sourceAspect = source.width.toFloat() / source.height.toFloat()
        val targetAspect = targetWidth.toFloat() / targetHeight.toFloat()
        
        // Calculate destination rect for fit-inside
        val destWidth: Int
        val destHeight: Int
        
        // Comparing aspect ratios picks the limiting side. A 4000x3000 source into 1080x1080 has
        // aspect 1.33 > 1, so it becomes 1080x810 with 135 px bars top and bottom.
        if (sourceAspect > targetAspect) {
            // Source is wider - fit to width, pad height
            destWidth = targetWidth
            // Truncation can leave the scaled side one pixel short, which the background fill
            // covers.
            destHeight = (targetWidth / sourceAspect).toInt()
        } else {
            // Source is taller - fit to height, pad width
            destHeight = targetHeight
            destWidth = (targetHeight * sourceAspect).toInt()
        }
        
        // Center the image
        val left = (targetWidth - destWidth) / 2
        // Integer division puts an odd leftover pixel on the bottom or right edge.
        val top = (targetHeight - destHeight) / 2
        
        val destRect = Rect(left, top, left + destWidth, top + destHeight)
        val srcRect = Rect(0, 0, source.width, source.height)
        
        // Draw with high quality scaling
        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
        }
        
        // Drawing over the filled canvas keeps backgroundColor only in the uncovered bands.
        canvas.drawBitmap(source, srcRect, destRect, paint)
        
        return resultBitmap
    }
    
    /**
     * Create a smaller preview version of the bitmap
     * @param source Source bitmap
     * @param maxDimension Maximum dimension (width or height)
     * @return Scaled preview bitmap, or the source if it is already small enough
     */
    fun createPreview(source: Bitmap, maxDimension: Int = 512): Bitmap {
        // The scale comes from the longer side so both dimensions end up within maxDimension; a
        // 2048x1024 source at 512 gives 0.25, or 512x256.
        val scale = maxDimension.toFloat() / maxOf(source.width, source.height)
        
        // An image already within the limit is returned as the same instance, never enlarged.
        if (scale >= 1f) return source
        
        // Each side is kept at least 1 so very thin images still give a valid bitmap size.
        val newWidth = (source.width * scale).toInt().coerceAtLeast(1)
        val newHeight = (source.height * scale).toInt().coerceAtLeast(1)
        
        return Bitmap.createScaledBitmap(source, newWidth, newHeight, true)
    }
    
    /**
     * Get display-friendly platform name
     */
    fun getPlatformDisplayName(platformKey: String): String {
        return Template.PLATFORM_NAMES[platformKey] ?: platformKey
    }
    
    /**
     * Get aspect ratio label for a platform (e.g., "1:1", "9:16")
     */
    fun getAspectRatioLabel(platformKey: String): String {
        val size = Template.PLATFORM_SIZES[platformKey] ?: return "Unknown"
        // 1080x1920 gives gcd 120 and the label "9:16".
        val gcd = gcd(size.first, size.second)
        return "${size.first / gcd}:${size.second / gcd}"
    }
    
    /**
     * Get all supported platform keys
     */
    fun getSupportedPlatforms(): List<String> {
        return Template.PLATFORM_SIZES.keys.toList()
    }
    
    /**
     * Calculate greatest common divisor for aspect ratio simplification
     */
    private fun gcd(a: Int, b: Int): Int {
        // Euclid's algorithm; with positive sizes the result is at least 1, so the divisions above
        // are safe.
        return if (b == 0) a else gcd(b, a % b)
    }
}
