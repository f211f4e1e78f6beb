/*
 * Declares configuration operations, each taking an Activity and reporting an NgaResponse through
 * an NgaCallback, along with the mutable ngaConfig held by implementations.
 */
package com.selvilor.ngasdk.domain.usecase

import android.app.Activity

import com.selvilor.ngasdk.data.config.NgaConfig
import com.selvilor.ngasdk.data.remote.model.NgaResponse
import com.selvilor.ngasdk.utils.NgaCallback

interface IConfiguration {

    var ngaConfig : NgaConfig

    fun hyperCryptoInit(activity : Activity, callback: NgaCallback<NgaResponse>)

    fun updateHYPREndpoints (activity: Activity, callback: NgaCallback<NgaResponse>)

    fun initializeHyprWithConfiguration(activity: Activity, ngaConfiguration : NgaConfig, callback: NgaCallback<NgaResponse>)
}
