@file:JvmName("HyprNumericKeyboardViewKt")

package com.mirinix.hyprandroidcommon.uiadapter.ui.views.keyboard

/**
 * Parses the string as a hexadecimal integer, wrapping
 * values beyond the 32-bit range into negative ones
 */
fun String.hexToIntWithNegatives(): Int {
    // For example, "FF000000" gives 4278190080, and toInt() wraps it to -16777216.
    var intValue = this.toLong(16)
    if (intValue >= 0x100000000L) {
        intValue -= 0x100000000L
    }
    return intValue.toInt()
}
