/*
 * Declares the empty interface implemented by the barcode activity.
 */
package com.mirinix.hyprandroidcommon.barcode.ui.activities;

interface HyprBarcodeActivityInterface {}
