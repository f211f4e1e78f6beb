/*
 * Shows a prompt whose colour and start icon switch between a normal and a failure look, driven by
 * isViolated. Both colours start from library colour resources and can be replaced by layout
 * attributes, which only the two constructors taking an AttributeSet read. Changing a colour or
 * the icon id later has no visible effect until isViolated is assigned again.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.mirinix.hyprandroidpinframework.R

open class HintTextView : AppCompatTextView {

    var defaultPromptColor = ResourcesCompat.getColor(resources, R.color.hyprColorHyprBlueDark, null)
    var failPromptColor = ResourcesCompat.getColor(resources, R.color.hyprColorHyprBlue, null)

    /**
     * Resource id of the failure icon; 0 means no icon is drawn.
     */
    var failDrawableId: Int = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.HintTextView, 0, 0)
        try {
            defaultPromptColor = array.getColor(R.styleable.HintTextView_defaultPromptColor, defaultPromptColor)
            failPromptColor = array.getColor(R.styleable.HintTextView_failPromptColor, failPromptColor)
            failDrawableId = array.getResourceId(R.styleable.HintTextView_failPromptLeftIcon, failDrawableId)
            // Read last so the setter applies the colours and icon just read; it runs even when
            // the attribute is absent and the value stays false.
            isViolated = array.getBoolean(R.styleable.HintTextView_isViolated, isViolated)
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            array.recycle()
        }
    }

    /**
     * When set, the hint uses the failure colour and shows the failure icon at its start.
     */
    var isViolated: Boolean = false
        set(value) {
            // The setter restyles before storing, so every assignment repaints, even one that
            // repeats the current value.
            val defaultColor = if (value) failPromptColor else defaultPromptColor
            setTextColor(defaultColor)
            val drawableLeft = if (value) failDrawableId else 0
            // Relative bounds put the icon at the start edge, which is the right side in
            // right-to-left layouts.
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawableLeft, 0, 0, 0)
            field = value
        }
}
