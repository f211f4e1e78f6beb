package com.selvilor.ngasdk.data.remote.service

import com.selvilor.ngasdk.data.environment.NgaEnvironment
import com.selvilor.ngasdk.data.misc.AppAccessResponseDeserializer
import com.selvilor.ngasdk.data.misc.NgaTokenExchangeResponseDeserializer
import com.selvilor.ngasdk.data.remote.model.auth.AppAccessTokenResponse
import com.selvilor.ngasdk.data.remote.model.auth.NgaTokenExchangeResponse
import com.selvilor.ngasdk.domain.usecase.ConfigurationInitObj
import com.google.gson.GsonBuilder
import okhttp3.FormBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Calls [AppAccessService] at the URLs of the NgaEnvironment in force (ConfigurationInitObj.ngaConfig).
 */
object RetrofitObj {

    private val gson = GsonBuilder()
        .registerTypeAdapter(AppAccessTokenResponse::class.java, AppAccessResponseDeserializer())
        .registerTypeAdapter(NgaTokenExchangeResponse::class.java, NgaTokenExchangeResponseDeserializer())
        .create()

    private val environment: NgaEnvironment
        get() = ConfigurationInitObj.ngaConfig.ngaEnvironment

    private fun service(): AppAccessService {
        val baseUrl = environment.baseUrl
        return Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(AppAccessService::class.java)
    }

    suspend fun accessTokenServiceAsync(body: FormBody): Response<AppAccessTokenResponse> =
        service().accessTokenServiceAsync(body, environment.appTokenURL)

    suspend fun exchangeNgaTokenForIdAccess(body: RequestBody): Response<NgaTokenExchangeResponse> =
        service().exchangeNgaTokenForIdToken(body, environment.rbaTokenUrlEndPoint)
}
