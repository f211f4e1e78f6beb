/*
 * Provides the one shared PIN state; Nga.setPinFirstForFallbackPolicy sets pinFirst and then
 * normalizes policies.
 */
package com.selvilor.ngasdk.data.auth

public object PinObj: IPin {
    override var pinFirst: Boolean = false
    override var pin: String? = null
}
