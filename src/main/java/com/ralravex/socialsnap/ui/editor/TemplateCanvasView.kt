package com.ralravex.socialsnap.ui.editor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ralravex.socialsnap.model.TextStyle
import com.ralravex.socialsnap.util.FilterUtils

/**
 * Custom Canvas View for rendering templates with filters and text.
 * Supports real-time filter preview and text dragging gestures.
 */
class TemplateCanvasView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // Canvas dimensions (set from template)
    private var canvasWidth = 1080
    private var canvasHeight = 1920

    // Background color
    private var bgColor: Int = Color.parseColor("#0A0A0F")

    // Text overlay
    private var textOverlay: String = ""
    private var textStyle: TextStyle = TextStyle.BOLD_TITLE
    private var textX: Float = 0.5f // percentage (0-1)
    private var textY: Float = 0.5f // percentage (0-1)

    // Filter
    private var filterName: String = ""
    private var filterIntensity: Float = 0f

    // Paint objects
    private val backgroundPaint = Paint().apply {
        isAntiAlias = false
        style = Paint.Style.FILL
    }

    private val textPaint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }

    private val shadowPaint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }

    private val outlinePaint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        style = Paint.Style.STROKE
    }

    private val filterOverlayPaint = Paint().apply {
        isAntiAlias = false
        style = Paint.Style.FILL
    }

    private val borderPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 2f
        color = Color.parseColor("#44FFFFFF")
    }

    // Rendered canvas bounds (scaled to fit view)
    private var renderRect = RectF()
    private var scaleFactor = 1f

    // Text dragging
    private var isDraggingText = false

    /**
     * Set canvas dimensions (based on template).
     */
    fun setCanvasSize(width: Int, height: Int) {
        canvasWidth = width
        canvasHeight = height
        recalculateLayout()
        invalidate()
    }

    /**
     * Set background color.
     */
    override fun setBackgroundColor(color: Int) {
        // Doesn't call super, so the View's own background is left untouched and this color fills
        // only renderRect.
        bgColor = color
        invalidate()
    }

    /**
     * Set text overlay content.
     */
    fun setTextOverlay(text: String) {
        textOverlay = text
        invalidate()
    }

    /**
     * Set text style for overlay.
     */
    fun setTextStyle(style: TextStyle) {
        textStyle = style
        invalidate()
    }

    /**
     * Set active filter name and intensity.
     */
    fun setFilter(name: String, intensity: Float) {
        filterName = name
        filterIntensity = intensity
        invalidate()
    }

    /**
     * Recalculate canvas layout to fit view bounds.
     */
    private fun recalculateLayout() {
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()

        // Before the first layout the view is 0×0, so this exits and renderRect stays empty.
        // onSizeChanged runs it again once sizes are known.
        if (viewWidth <= 0 || viewHeight <= 0 || canvasWidth <= 0 || canvasHeight <= 0) {
            return
        }

        val aspectRatio = canvasWidth.toFloat() / canvasHeight.toFloat()
        val containerRatio = viewWidth / viewHeight

        val renderWidth: Float
        val renderHeight: Float

        // For example, a 1080×1920 canvas in a 1080×1080 view has aspect 0.5625, below 1, so
        // height fits: 607.5×1080 at left 236.25, scaleFactor 0.5625.
        if (aspectRatio > containerRatio) {
            // Canvas is wider - fit to width
            renderWidth = viewWidth
            renderHeight = viewWidth / aspectRatio
        } else {
            // Canvas is taller - fit to height
            renderHeight = viewHeight
            renderWidth = viewHeight * aspectRatio
        }

        val left = (viewWidth - renderWidth) / 2f
        val top = (viewHeight - renderHeight) / 2f

        renderRect = RectF(left, top, left + renderWidth, top + renderHeight)
        // The aspect ratio is preserved, so width and height share this scale from canvas pixels
        // to view pixels.
        scaleFactor = renderWidth / canvasWidth.toFloat()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        recalculateLayout()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Zero or negative sizes passed to setCanvasSize skip all drawing.
        if (canvasWidth <= 0 || canvasHeight <= 0) return

        // Draw background
        backgroundPaint.color = bgColor
        // Layers are painted bottom-up: background, filter tint, text, then the border last so the
        // frame stays visible above the text.
        canvas.drawRect(renderRect, backgroundPaint)

        // Draw filter overlay
        if (filterName.isNotEmpty()) {
            val overlayColor = FilterUtils.getFilterOverlayColor(filterName, filterIntensity)
            // A zero color is fully transparent, so the extra fill is skipped.
            if (overlayColor != 0) {
                filterOverlayPaint.color = overlayColor
                canvas.drawRect(renderRect, filterOverlayPaint)
            }
        }

        // Draw text overlay
        if (textOverlay.isNotEmpty()) {
            drawTextOverlay(canvas)
        }

        // Draw canvas border
        canvas.drawRect(renderRect, borderPaint)
    }

    /**
     * Draw text overlay with style settings.
     */
    private fun drawTextOverlay(canvas: Canvas) {
        // textX and textY are fractions of renderRect. With center alignment, x is the middle of
        // the text and y is its baseline.
        val textXPos = renderRect.left + (renderRect.width() * textX)
        val textYPos = renderRect.top + (renderRect.height() * textY)

        // Calculate scaled text size
        // Text scales with the fitted canvas: a textSizeSp of 24 at scaleFactor 0.5625 gives 24 ×
        // 0.5625 × 2 = 27 px.
        val scaledTextSize = textStyle.textSizeSp * scaleFactor * 2f

        // Setup main text paint
        textPaint.apply {
            color = textStyle.textColor
            textSize = scaledTextSize
            isFakeBoldText = textStyle.isBold
            // A negative skew slants glyphs rightward as a synthetic italic. Each paint repeats it
            // so shadow and outline line up with the fill.
            textSkewX = if (textStyle.isItalic) -0.25f else 0f
        }

        // Draw shadow if enabled
        if (textStyle.hasShadow) {
            shadowPaint.apply {
                color = textStyle.shadowColor
                textSize = scaledTextSize
                isFakeBoldText = textStyle.isBold
                textSkewX = if (textStyle.isItalic) -0.25f else 0f
            }
            // The shadow sits 5% of the text size down and right, so 27 px text gives a 1.35 px
            // offset.
            val shadowOffset = 0.05f * scaledTextSize
            canvas.drawText(
                textOverlay,
                textXPos + shadowOffset,
                textYPos + shadowOffset,
                shadowPaint
            )
        }

        // Draw outline if enabled
        if (textStyle.hasOutline) {
            outlinePaint.apply {
                color = textStyle.outlineColor
                textSize = scaledTextSize
                // The stroke is centered on the glyph edges, so the fill drawn afterwards covers
                // its inner half.
                strokeWidth = 0.08f * scaledTextSize
                isFakeBoldText = textStyle.isBold
                textSkewX = if (textStyle.isItalic) -0.25f else 0f
            }
            canvas.drawText(textOverlay, textXPos, textYPos, outlinePaint)
        }

        // Draw main text
        canvas.drawText(textOverlay, textXPos, textYPos, textPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Check if touch is inside canvas bounds
                if (renderRect.contains(x, y) && textOverlay.isNotEmpty()) {
                    isDraggingText = true
                    updateTextPosition(x, y)
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDraggingText) {
                    updateTextPosition(x, y)
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Up and cancel are always consumed, even when no drag was active.
                isDraggingText = false
                return true
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * Update text position based on touch coordinates.
     */
    private fun updateTextPosition(touchX: Float, touchY: Float) {
        // Convert screen coordinates to percentage of canvas
        val newX = ((touchX - renderRect.left) / renderRect.width())
        val newY = ((touchY - renderRect.top) / renderRect.height())

        // Clamp to canvas bounds
        textX = newX.coerceIn(0f, 1f)
        // Clamping keeps the anchor inside the canvas while the finger drags outside it. A drag
        // only starts inside renderRect, so its width and height are nonzero here.
        textY = newY.coerceIn(0f, 1f)

        invalidate()
    }
}
