package com.selvilor.ngasdk.ui.activity

import com.selvilor.ngasdk.data.auth.PinObj
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivity

/*
* pin activity that supplies the stored pin headlessly, or an empty pin if none is set
* */
class NgaCustomPinActivity : HyprPinActivity() {

    override fun getPinHeadless(): String {
        // With no pin stored, an empty string is returned, so this never returns null.
        return PinObj.pin ?: ""
    }
}
