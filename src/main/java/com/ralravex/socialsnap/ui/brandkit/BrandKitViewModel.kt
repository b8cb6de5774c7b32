/*
 * Holds the active brand kit and a user list of custom colour ints, and saves both in a private
 * SharedPreferences file. The active kit is saved by name only and looked up again in
 * BrandKit.BUILT_IN on load. Custom colours are saved as a JSON array. Each public method changes
 * the in-memory state, publishes it through LiveData, whose value must be set on the main thread,
 * and then writes to prefs with apply(), which saves in the background.
 */
package com.ralravex.socialsnap.ui.brandkit

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralravex.socialsnap.model.BrandKit
import org.json.JSONArray

class BrandKitViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val PREFS_NAME = "socialsnap_brandkit"
        private const val KEY_ACTIVE_KIT = "active_kit"
        private const val KEY_CUSTOM_COLORS = "custom_colors"
    }

    private val prefs: SharedPreferences = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Initializers run in declaration order: prefs is already set above, so loadActiveKit can read
     * it here.
     */
    private val _activeBrandKit = MutableLiveData(loadActiveKit())
    val activeBrandKit: LiveData<BrandKit> = _activeBrandKit

    private val customColorList = mutableListOf<Int>()

    init {
        // Load saved custom colors
        val colors = loadCustomColors()
        customColorList.addAll(colors)
    }

    /**
     * Must stay below the init block; if moved above it, this snapshot would be taken before the
     * saved colours are loaded and would start empty.
     */
    private val _customColors = MutableLiveData(customColorList.toList())
    val customColors: LiveData<List<Int>> = _customColors

    fun selectBrandKit(kit: BrandKit) {
        _activeBrandKit.value = kit
        // Only the name is saved, so after a restart a kit that is not in BUILT_IN comes back as
        // the first built-in kit.
        prefs.edit().putString(KEY_ACTIVE_KIT, kit.name).apply()
    }

    fun addCustomColor(color: Int) {
        customColorList.add(color)
        // toList() publishes a copy, so observers never hold the list that later calls change.
        _customColors.value = customColorList.toList()
        saveCustomColors()
    }

    fun removeCustomColor(color: Int) {
        // Duplicates are allowed, and remove drops only the first match: adding red twice and
        // removing it once leaves one red. Removing a colour that is absent still republishes and
        // saves.
        customColorList.remove(color)
        _customColors.value = customColorList.toList()
        saveCustomColors()
    }

    private fun loadActiveKit(): BrandKit {
        val savedName = prefs.getString(KEY_ACTIVE_KIT, null)
        // A missing name (null before any selection) or an unknown name falls back to the first
        // built-in kit.
        return BrandKit.BUILT_IN.firstOrNull { it.name == savedName }
            ?: BrandKit.BUILT_IN.first()
    }

    private fun loadCustomColors(): List<Int> {
        val json = prefs.getString(KEY_CUSTOM_COLORS, null) ?: return emptyList()
        return try {
            val arr = JSONArray(json)
            (0 until arr.length()).map { arr.getInt(it) }
        } catch (e: Exception) {
            emptyList()
        }
    }

    private fun saveCustomColors() {
        val arr = JSONArray()
        customColorList.forEach { arr.put(it) }
        prefs.edit().putString(KEY_CUSTOM_COLORS, arr.toString()).apply()
    }
}
