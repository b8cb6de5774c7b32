/*
 * Stores a design template as a row of the Room table templates, with its canvas size, background,
 * overlay text, filter settings and brand kit name as plain columns. The companion maps platform
 * keys to pixel sizes and labels, and the nested converters store a string list as one column.
 */
package com.ralravex.socialsnap.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters

@Entity(tableName = "templates")
@TypeConverters(Template.Converters::class)
data class Template(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val name: String,
    val platform: String,
    val category: String,
    val width: Int,
    val height: Int,
    val backgroundColor: Int = 0xFF0A0A0F.toInt(),
    val textOverlays: String = "",
    val filterName: String = "",
    val filterIntensity: Float = 0f,
    val brandKitName: String = "",
    val thumbnailPath: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
) {
    /**
     * Joins with "||" and splits on it; an empty string reads back as an empty list, so a list
     * holding one empty string comes back empty.
     */
    class Converters {
        @TypeConverter
        fun fromStringList(value: List<String>): String = value.joinToString("||")

        @TypeConverter
        fun toStringList(value: String): List<String> =
            if (value.isEmpty()) emptyList() else value.split("||")
    }

    companion object {
        /**
         * Values are width then height in pixels, e.g. twitter_post gives 1200 by 675.
         */
        val PLATFORM_SIZES = mapOf(
            "instagram_story" to Pair(1080, 1920),
            "instagram_post" to Pair(1080, 1080),
            "tiktok" to Pair(1080, 1920),
            "twitter_post" to Pair(1200, 675),
            "youtube_thumbnail" to Pair(1280, 720),
            "snapchat_story" to Pair(1080, 1920),
            "facebook_post" to Pair(1200, 630)
        )

        val PLATFORM_NAMES = mapOf(
            "instagram_story" to "Instagram Story",
            "instagram_post" to "Instagram Post",
            "tiktok" to "TikTok",
            "twitter_post" to "Twitter/X Post",
            "youtube_thumbnail" to "YouTube Thumbnail",
            "snapchat_story" to "Snapchat Story",
            "facebook_post" to "Facebook Post"
        )

        val CATEGORIES = listOf("Aesthetic", "Minimal", "Bold", "Retro", "Neon", "Gradient", "Typography", "Photo Frame")
    }
}
