/*
 * Declares two Retrofit POST calls whose target URL is supplied on each call through @Url; both
 * return the raw Response, so callers check the HTTP status themselves.
 */
package com.selvilor.ngasdk.data.remote.service

import com.selvilor.ngasdk.data.remote.model.auth.AppAccessTokenResponse
import com.selvilor.ngasdk.data.remote.model.auth.NgaTokenExchangeResponse
import okhttp3.FormBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface AppAccessService {
    @POST
    suspend fun accessTokenServiceAsync(@Body body: FormBody, @Url url: String): Response<AppAccessTokenResponse>


    /**
     * Takes a generic RequestBody rather than a FormBody.
     */
    @POST
    suspend fun exchangeNgaTokenForIdToken(@Body body: RequestBody, @Url url: String): Response<NgaTokenExchangeResponse>
}
