package com.mirinix.hyprandroidcommon.uiadapter.ui.views.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat

import com.mirinix.hyprandroidcommon.R

@SuppressLint("RtlHardcoded")
@Suppress("JoinDeclarationAndAssignment", "DEPRECATION")
open class HyprNumericKeyboardView(
    context     : Context,
    attrs       : AttributeSet
) : KeyboardView(context, attrs) {

    // /////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Associates each key code with a label for anyone who cares
     */
    protected val labels: Map<String, String> = mapOf(
        "2" to "ABC",
        "3" to "DEF",
        "4" to "GHI",
        "5" to "JKL",
        "6" to "MNO",
        "7" to "PQRS",
        "8" to "TUV",
        "9" to "WXYZ",
        "0" to  " + "
    )

    /**
     * Associates each key code with an icon resource id for anyone who cares
     */
    protected val icons: Map<Int, Int> = mapOf(
        KEYCODE_DELETE to R.drawable.hypr_keyboard_backspace,
        KEYCODE_ACK    to R.drawable.hypr_keyboard_ack
    )

    /**
     * Key text color resolved from the android:keyTextColor attribute
     * (resource reference, hex value or black by default)
     */
    @ColorInt
    private val textColorVal: Int = attrs.getAttributeValue(
        "http://schemas.android.com/apk/res/android",
        "keyTextColor"
    ).orEmpty().let { value ->
        when {
            // An "@" value carries a numeric resource id; if it doesn't parse or doesn't resolve,
            // the color falls back to black.
            value.startsWith("@") -> try {
                ResourcesCompat.getColor(context.resources, value.substring(1).toInt(), null)
            } catch (e: NumberFormatException) {
                context    .resources.getColor(R.color.hyprColorBlack)
            } catch (e: Resources.NotFoundException) {
                context    .resources.getColor(R.color.hyprColorBlack)
            }
            // A "#" value is parsed as hex, so an ARGB value with a high alpha byte becomes a
            // negative Int; a bad hex string falls back to black.
            value.startsWith("#") -> try {
                value.substring(1).hexToIntWithNegatives()
            } catch (e: NumberFormatException) {
                context    .resources.getColor(R.color.hyprColorBlack)
            } catch (e: Resources.NotFoundException) {
                context    .resources.getColor(R.color.hyprColorBlack)
            }
            else -> ResourcesCompat.getColor(
                context.resources,
                R.color.hyprColorBlack,
                null
            )
        }
    }

    /**
     * Pass through for the key text color value
     */
    @ColorInt
    protected fun getTextColor() = textColorVal

    // /////////////////////////////////////////////////////////////////////////////////////////////

    override fun onDraw(canvas: Canvas) {
        // Runs after the framework drawing, so the custom backgrounds and labels are painted on
        // top of it.
        super.onDraw(canvas)
        // Null entries in the key list are skipped.
        keyboard.keys.forEach { key ->
            key?.let {
                drawKeyBackground(it, canvas)
                drawKeyForeground(it, canvas)
            }
        }
    }

    /**
     * Draws the key background (the key itself)
     */
    protected open fun drawKeyBackground(
        key   : Keyboard.Key,
        canvas: Canvas
    ) {
        // Pick the background drawable, the ack & backspace keys have their own
        val drawableId: Int = when (key.codes[0]) {
            KEYCODE_ACK    -> R.drawable.hypr_numeric_key_ack
            KEYCODE_DELETE -> R.drawable.hypr_numeric_key_backspace
            else           -> R.drawable.hypr_numeric_key_background
        }

        // The drawable is inset 3px on each side and 8px at the bottom, leaving gaps between keys.
        // For example, x=0, y=0, width 100, height 80 gives bounds (3, 0, 97, 72).
        ResourcesCompat
            .getDrawable(context.resources, drawableId, null)
            ?.let {
                // Set the size of the rectangle we want to draw into
                // This is the actual rectangle that has background color
                it.setBounds(
                    key.x + 3,
                    key.y,
                    key.x + 3 + key.width - 6,
                    key.y + key.height - 8
                )
                // Let the background know what state it must render
                // after the user interacts with the key buttons
                it.state = key.currentDrawableState
                // Finally draw the drawable to the canvas
                it.draw(canvas)
            }
    }

    /**
     * Draws the key's content (icons and labels)
     */
    protected open fun drawKeyForeground(
        key   : Keyboard.Key,
        canvas: Canvas
    ) {
        // Determine what image to render
        icons[key.codes[0]]?.let {
            // Reference the drawable resource
            AppCompatResources
                .getDrawable(context, it)
                ?.let { img ->

                    // Determine what ratio to scale the image based on
                    // the original height w.r.t. width and target height w.r.t. width
                    val imgRatio = img.intrinsicHeight.toDouble() / img.intrinsicWidth
                    // This is the target image height in px. For example, a height of 120 with a
                    // divider of 4 gives 30.
                    val canvasRatio = key.height.toDouble() / resources.getInteger(
                        R.integer.hypr_numeric_keyboard_img_divider
                    )

                    // Center the image into the key (shrink wrapped)
                    val x0 = (key.x + key.width / 2).toDouble()
                    // Half the image width, derived from the target height so the aspect ratio is
                    // kept. For example, a 48x24 image (ratio 0.5) at height 30 is 60 wide, so x1
                    // is 30.
                    val x1 = canvasRatio / imgRatio / 2.0
                    val y0 = (key.y + key.height / 2).toDouble()
                    val y1 = canvasRatio / 2.0

                    // Set the drawable's bounds
                    img.setBounds(
                        /* left   = */ (x0 - x1).toInt(),
                        /* top    = */ (y0 - y1).toInt(),
                        /* right  = */ (x0 + x1).toInt(),
                        /* bottom = */ (y0 + y1).toInt()
                    )

                    // So the image's color changes with the key text
                    if (key.codes[0] != KEYCODE_ACK)
                        // The ack icon keeps its own colors; every other icon is tinted with the
                        // key text color.
                        img.setColorFilter(textColorVal, PorterDuff.Mode.SRC_ATOP)

                    // Finally draw the drawable to the canvas
                    img.draw(canvas)
                }
        }

        // Draw the label text if there's one to draw
        key.label?.toString()?.let {
            // Setup the label renderer
            val paint = Paint().apply {
                textAlign      = Paint.Align.CENTER
                isAntiAlias    = true
                isSubpixelText = true
                color          = textColorVal
                context?.let { ctx ->
                    typeface   = ResourcesCompat.getFont(
                        /* context = */ ctx,
                        /* id      = */ R.font.rajdhani_medium
                    )
                }
                // Label size scales with key height. For example, 120 / 3 gives 40.
                textSize       =  key.height / (
                    resources.getInteger(R.integer.hypr_numeric_keyboard_label_divider)
                ).toFloat()
            }

            // Horizontal center of the key and vertical baseline of the text
            val x = key.x + key.width / 2 .toFloat()
            // Moving the baseline down a third of the text size centers digits vertically,
            // truncated to whole px. For example, y=0, height 120, size 40 gives 73.
            val y = (key.y + key.height / 2 + paint.textSize / 3).toInt().toFloat()

            // Draw the label onto the canvas, centered in the left half of the key
            canvas.drawText(/* text = */ it, /* x = */ x - key.width / 4f, /* y = */ y, paint)

            // Draw any extra info on the side of the key, if any
            labels[it]?.let { extra ->
                // Letters are drawn smaller, the zero key keeps the label size
                if (it != "0")
                    // The lookup is keyed by label text, not key code. Letters use a third of the
                    // key height, and "0" keeps the label size.
                    paint.textSize = key.height / 3 .toFloat()
                // With left alignment, the extra text starts an eighth of the key width left of
                // the center.
                paint.textAlign = Paint.Align.LEFT
                canvas.drawText(
                    /* text = */ extra,
                    /* x = */ x - key.width / 8f,
                    /* y = */ y,
                    paint
                )
            }
        }
    }

    private companion object {
        /**
         * Compared against codes[0] of each key; -5 equals Keyboard.KEYCODE_DELETE.
         */
        const val KEYCODE_DELETE = -5
        const val KEYCODE_ACK    = -6
    }
}
