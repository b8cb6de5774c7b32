/*
 * Holds the editor's state as pairs of private mutable and public read-only LiveData for canvas
 * size, platform, background, text, text style and filter, and renders that state into bitmaps.
 * The setters write these fields from the UI, and setPlatform derives the canvas size from the
 * platform key. saveTemplate snapshots the fields, renders a quarter-scale thumbnail in a
 * coroutine and passes both to the repository, keeping the returned id for later saves.
 * loadTemplate writes a stored template back into the fields. prepareShare renders at full scale,
 * and both outcomes are one-shot events that observers reset with the clear methods.
 */
package com.ralravex.socialsnap.ui.editor

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralravex.socialsnap.SocialSnapApp
import com.ralravex.socialsnap.data.TemplateRepository
import com.ralravex.socialsnap.model.Template
import com.ralravex.socialsnap.model.TextStyle
import com.ralravex.socialsnap.util.FilterUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EditorViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The cast requires the process's Application to be SocialSnapApp, or construction fails with
     * a ClassCastException.
     */
    private val repository: TemplateRepository =
        (application as SocialSnapApp).repository

    // Canvas dimensions
    private val _canvasWidth = MutableLiveData(1080)
    /**
     * The defaults of 1080x1920 match the fallback size used by setPlatform and by the null checks
     * in saveTemplate and prepareShare.
     */
    val canvasWidth: LiveData<Int> = _canvasWidth

    private val _canvasHeight = MutableLiveData(1920)
    val canvasHeight: LiveData<Int> = _canvasHeight

    // Platform
    private val _currentPlatform = MutableLiveData("instagram_story")
    val currentPlatform: LiveData<String> = _currentPlatform

    // Background
    private val _backgroundColor = MutableLiveData(0xFF0A0A0F.toInt())
    val backgroundColor: LiveData<Int> = _backgroundColor

    // Text overlay
    private val _textOverlay = MutableLiveData("")
    val textOverlay: LiveData<String> = _textOverlay
    /**
     * The text style is not captured in the save snapshot or stored in the Template.
     * renderThumbnail reads it when it runs, and loadTemplate leaves it unchanged.
     */
    private val _currentTextStyle = MutableLiveData(TextStyle.BOLD_TITLE)
    val currentTextStyle: LiveData<TextStyle> = _currentTextStyle

    // Filters
    private val _filterName = MutableLiveData("")
    val filterName: LiveData<String> = _filterName
    private val _filterIntensity = MutableLiveData(0f)
    val filterIntensity: LiveData<Float> = _filterIntensity

    // Save result
    sealed class SaveResult {
        data class Success(val id: Long, val name: String) : SaveResult()
        data class Error(val message: String) : SaveResult()
    }

    /**
     * The value is nullable so clearSaveEvent can reset it after an observer has handled a result.
     */
    private val _saveEvent = MutableLiveData<SaveResult?>()
    val saveEvent: LiveData<SaveResult?> = _saveEvent

    // Share event (bitmap of current canvas)
    private val _shareEvent = MutableLiveData<Bitmap?>()
    val shareEvent: LiveData<Bitmap?> = _shareEvent

    /**
     * This id is copied into each saved Template and then replaced by the id the repository
     * returns. Later saves therefore carry the id of the last save or load.
     */
    private var currentTemplateId: Long = 0
    private var currentTemplateName: String = ""
    /**
     * This is the most recent save coroutine. The next save joins it before running.
     */
    private var saveJob: Job? = null

    fun setPlatform(platformKey: String) {
        _currentPlatform.value = platformKey
        // An unknown key still becomes the current platform, but the canvas falls back to
        // 1080x1920.
        val size = Template.PLATFORM_SIZES[platformKey] ?: Pair(1080, 1920)
        _canvasWidth.value = size.first
        _canvasHeight.value = size.second
    }

    fun setBackgroundColor(color: Int) {
        _backgroundColor.value = color
    }

    fun setTextOverlay(text: String) {
        _textOverlay.value = text
    }

    fun setTextStyle(style: TextStyle) {
        _currentTextStyle.value = style
    }

    fun setFilter(name: String, intensity: Float) {
        // The intensity is set first: the filter name's observers read it when the name changes.
        _filterIntensity.value = intensity
        _filterName.value = name
    }

    fun saveTemplate(name: String) {
        // The values are read here on the caller's thread before launching, so the save reflects
        // the state at the moment of the call.
        val width = _canvasWidth.value ?: 1080
        val height = _canvasHeight.value ?: 1920
        val platform = _currentPlatform.value ?: "instagram_story"
        val bgColor = _backgroundColor.value ?: 0xFF0A0A0F.toInt()
        val textOverlay = _textOverlay.value ?: ""
        val filterName = _filterName.value ?: ""
        val filterIntensity = _filterIntensity.value ?: 0f

        // Each save waits for the one before it, so a quick second save reads the id it returned.
        val previousSave = saveJob
        // viewModelScope runs on the main dispatcher, which is why the LiveData values can be
        // assigned directly inside the coroutine.
        saveJob = viewModelScope.launch {
            previousSave?.join()
            try {
                val thumbnail = renderThumbnail(width, height, bgColor, textOverlay, filterName, filterIntensity)

                val template = Template(
                    id = currentTemplateId,
                    name = name,
                    platform = platform,
                    category = "Custom",
                    width = width,
                    height = height,
                    backgroundColor = bgColor,
                    textOverlays = textOverlay,
                    filterName = filterName,
                    filterIntensity = filterIntensity,
                    createdAt = System.currentTimeMillis()
                )

                // The returned id is stored before the event is posted, so an observer reacting to
                // Success sees the same id.
                currentTemplateId = repository.saveTemplateWithThumbnail(template, thumbnail)
                currentTemplateName = name
                _saveEvent.value = SaveResult.Success(currentTemplateId, name)
            } catch (e: Exception) {
                // Any exception from rendering or the repository becomes an Error, with a fallback
                // text when the exception has no message.
                _saveEvent.value = SaveResult.Error(e.message ?: "Save failed")
            }
        }
    }

    fun loadTemplate(templateId: Long) {
        viewModelScope.launch {
            // If no template exists for the id, every field keeps its current value.
            val template = repository.loadTemplate(templateId) ?: return@launch

            _currentPlatform.value = template.platform
            _canvasWidth.value = template.width
            _canvasHeight.value = template.height
            _backgroundColor.value = template.backgroundColor
            _textOverlay.value = template.textOverlays
            // The intensity is written before the name, in the same order setFilter uses.
            _filterIntensity.value = template.filterIntensity
            _filterName.value = template.filterName
            currentTemplateId = template.id
            currentTemplateName = template.name
        }
    }

    fun prepareShare() {
        val width = _canvasWidth.value ?: 1080
        val height = _canvasHeight.value ?: 1920
        val bgColor = _backgroundColor.value ?: 0xFF0A0A0F.toInt()
        val textOverlay = _textOverlay.value ?: ""
        val filterName = _filterName.value ?: ""
        val filterIntensity = _filterIntensity.value ?: 0f

        viewModelScope.launch {
            try {
                // A scale of 1 renders at full canvas size, so a 1080x1920 canvas gives a
                // 1080x1920 bitmap.
                val bitmap = renderThumbnail(width, height, bgColor, textOverlay, filterName, filterIntensity, 1f)
                _shareEvent.value = bitmap
            } catch (e: Exception) {
                // A failure is reported through the save result, whose observer shows its message.
                _saveEvent.value = SaveResult.Error(e.message ?: "Share failed")
            }
        }
    }

    /**
     * Draws the background colour, then the centred text, then applies the filter to the result.
     * The returned bitmap can be a different object from the one first created.
     */
    private fun renderThumbnail(
        width: Int,
        height: Int,
        bgColor: Int,
        text: String,
        filterName: String,
        filterIntensity: Float,
        scale: Float = 0.25f
    ): Bitmap {
        // Thumbnails use 0.25, so a 1080x1920 canvas renders at 270x480; sharing uses 1. The floor
        // of 1 keeps tiny canvases valid, since a width of 3 would otherwise truncate to 0 and
        // Bitmap.createBitmap rejects zero dimensions.
        val thumbW = (width * scale).toInt().coerceAtLeast(1)
        val thumbH = (height * scale).toInt().coerceAtLeast(1)

        var bitmap = Bitmap.createBitmap(thumbW, thumbH, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // Background
        canvas.drawColor(bgColor)

        // Text overlay (centered)
        if (text.isNotEmpty()) {
            val textStyle = _currentTextStyle.value ?: TextStyle.BOLD_TITLE
            val textPaint = Paint().apply {
                isAntiAlias = true
                color = textStyle.textColor
                // As in the preview, the text is twice textSizeSp in canvas pixels, scaled by the
                // same factor as the bitmap so it keeps its proportion to the canvas.
                textSize = textStyle.textSizeSp * 2f * scale
                isFakeBoldText = textStyle.isBold
                textAlign = Paint.Align.CENTER
            }
            val x = thumbW / 2f
            // drawText treats y as the text baseline, so the glyphs sit just above the vertical
            // centre. On a 270x480 thumbnail, x is 135 and y is 240.
            val y = thumbH / 2f
            canvas.drawText(text, x, y, textPaint)
        }

        // Apply filter
        if (filterName.isNotEmpty()) {
            // FilterUtils may return a new bitmap, so the variable is reassigned and that result
            // is returned.
            bitmap = FilterUtils.applyFilter(bitmap, filterName, filterIntensity)
        }

        return bitmap
    }

    fun clearSaveEvent() {
        _saveEvent.value = null
    }

    /**
     * Resetting to null keeps an observer that re-subscribes from receiving the same bitmap again.
     */
    fun clearShareEvent() {
        _shareEvent.value = null
    }
}
