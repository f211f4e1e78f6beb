/*
 * An editable field built on HyprStatefullEditText whose constructors only forward to the parent,
 * and which always tells the system it edits text.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry

import android.content.Context
import android.util.AttributeSet
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText

open class PinTextEditor : HyprStatefullEditText {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    /**
     * Returning true lets an input method attach to this view whatever the parent class reports.
     */
    override fun onCheckIsTextEditor(): Boolean {
        return true
    }
}
