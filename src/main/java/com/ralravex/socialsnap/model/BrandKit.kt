/*
 * Describes a named style of four ARGB colours, a font label and an optional logo path, and
 * provides four preset kits gathered in one list.
 */
package com.ralravex.socialsnap.model

data class BrandKit(
    val name: String,
    val primaryColor: Int,
    val secondaryColor: Int,
    val accentColor: Int,
    val backgroundColor: Int,
    val fontName: String = "Default",
    val logoPath: String? = null
) {
    companion object {
        val NEON_VIBES = BrandKit(
            name = "Neon Vibes",
            primaryColor = 0xFFFF2D78.toInt(),
            secondaryColor = 0xFF00F5FF.toInt(),
            accentColor = 0xFFB026FF.toInt(),
            backgroundColor = 0xFF0A0A0F.toInt(),
            fontName = "Bold"
        )

        val PASTEL_DREAM = BrandKit(
            name = "Pastel Dream",
            primaryColor = 0xFFFFB3BA.toInt(),
            secondaryColor = 0xFFBAE1FF.toInt(),
            accentColor = 0xFFE8BAFF.toInt(),
            backgroundColor = 0xFFFFF5F5.toInt(),
            fontName = "Light"
        )

        val OCEAN_BREEZE = BrandKit(
            name = "Ocean Breeze",
            primaryColor = 0xFF87CEEB.toInt(),
            secondaryColor = 0xFF4682B4.toInt(),
            accentColor = 0xFF00CED1.toInt(),
            backgroundColor = 0xFF0A1628.toInt(),
            fontName = "Modern"
        )

        val SUNSET_GLOW = BrandKit(
            name = "Sunset Glow",
            primaryColor = 0xFFFF6B35.toInt(),
            secondaryColor = 0xFFFFD700.toInt(),
            accentColor = 0xFFFF1493.toInt(),
            backgroundColor = 0xFF1A0A28.toInt(),
            fontName = "Script"
        )

        /**
         * Holds the four presets in declaration order; as data class instances they compare by
         * value, so any kit with equal fields matches an entry.
         */
        val BUILT_IN = listOf(NEON_VIBES, PASTEL_DREAM, OCEAN_BREEZE, SUNSET_GLOW)
    }
}
