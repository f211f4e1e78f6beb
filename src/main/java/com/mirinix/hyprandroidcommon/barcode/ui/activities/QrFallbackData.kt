/*
 * Holds a PIN and an app name, both defaulting to empty strings, so they can pass between Android
 * components through a Parcel or through Java serialization.
 */
package com.mirinix.hyprandroidcommon.barcode.ui.activities

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class QrFallbackData(val pin: String = "", val appName: String = "") : Parcelable, Serializable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pin)
        parcel.writeString(appName)
    }

    companion object CREATOR : Parcelable.Creator<QrFallbackData> {
        override fun createFromParcel(parcel: Parcel): QrFallbackData {
            // Reads the fields in the order writeToParcel writes them, pin then appName; if either
            // read returns null, !! throws NullPointerException.
            return QrFallbackData(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<QrFallbackData?> {
            return arrayOfNulls(size)
        }
    }
}
