/*
 * Holds the settings for styling a piece of text: font, size, ARGB color, weight, slant,
 * alignment, shadow and outline, each with a default. The companion defines six presets and splits
 * them by their premium flag into two lists.
 */
package com.ralravex.socialsnap.model

/**
 * Color literals such as 0xFFFFFFFF are Long, so toInt() keeps their bits as a possibly negative
 * Int.
 */
data class TextStyle(
    val name: String,
    val fontFamily: String = "sans-serif",
    val textSizeSp: Float = 24f,
    val textColor: Int = 0xFFFFFFFF.toInt(),
    val isBold: Boolean = false,
    val isItalic: Boolean = false,
    val alignment: TextAlignment = TextAlignment.CENTER,
    val hasShadow: Boolean = false,
    val shadowColor: Int = 0x88000000.toInt(),
    val hasOutline: Boolean = false,
    val outlineColor: Int = 0xFF000000.toInt(),
    val isPremium: Boolean = false
) {
    enum class TextAlignment { LEFT, CENTER, RIGHT }

    companion object {
        /**
         * Arguments after textColor are named, and any left out keep their defaults.
         */
        val BOLD_TITLE = TextStyle("Bold Title", "sans-serif-black", 48f, 0xFFFFFFFF.toInt(), isBold = true, hasShadow = true)
        val NEON_GLOW = TextStyle("Neon Glow", "sans-serif-medium", 36f, 0xFF87CEEB.toInt(), hasShadow = true, shadowColor = 0xFF87CEEB.toInt(), hasOutline = true, outlineColor = 0xFF004466.toInt())
        val MINIMAL_CLEAN = TextStyle("Minimal Clean", "sans-serif-light", 28f, 0xFFEAEAFF.toInt())
        val RETRO_PIXEL = TextStyle("Retro Pixel", "monospace", 32f, 0xFF39FF14.toInt(), isBold = true, hasShadow = true, shadowColor = 0xFF003300.toInt())
        val SCRIPT_FANCY = TextStyle("Script Fancy", "serif", 40f, 0xFFFFD700.toInt(), isItalic = true, isPremium = true)
        val GRADIENT_POP = TextStyle("Gradient Pop", "sans-serif-condensed", 44f, 0xFFFF2D78.toInt(), isBold = true, hasOutline = true, outlineColor = 0xFFB026FF.toInt(), isPremium = true)

        /**
         * These four leave isPremium false, while both entries in PREMIUM set it true.
         */
        val BUILT_IN = listOf(BOLD_TITLE, NEON_GLOW, MINIMAL_CLEAN, RETRO_PIXEL)
        val PREMIUM = listOf(SCRIPT_FANCY, GRADIENT_POP)
    }
}
