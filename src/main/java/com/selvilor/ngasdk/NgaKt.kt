/*
 * Defines the prefix put before SDK log messages; Java callers reach it through the NgaKt class.
 */
@file:JvmName("NgaKt")

package com.selvilor.ngasdk

const val SDK_TAG = "NGA: SDK ->"
