/*
 * Builds the OkHttp request bodies for two token calls and a single authorization entry. Client
 * credentials come from ConfigurationInitObj.ngaConfig and the assertion from NgaAuthObj at the
 * moment each method is called. Those objects must already hold values before any builder runs.
 * Maps of key/value pairs feed two private helpers, one producing JSON and one producing form
 * encoding.
 */
package com.selvilor.ngasdk.data.misc

import com.selvilor.ngasdk.data.auth.NgaAuthObj
import com.selvilor.ngasdk.domain.usecase.ConfigurationInitObj
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class RequestUtilsImpl : RequestUtils {

    companion object {
        const val CLIENT_ID = "client_id"
        const val CLIENT_SECRET = "client_secret"
        const val GRANT_TYPE = "grant_type"
        const val SCOPE = "scope"
        const val ASSERTION = "assertion"
        const val AUTHORIZATION = "Authorisation"
        const val BEARER = "Bearer"
        const val NGA_JWT_EXCHANGE_GRANT_TYPE = "urn:ietf:params:oauth:grant-type:jwt-bearer"
        const val NGA_SCOPE_FOR_EXCHANGE = "Public NonPII PII PHI OPENID"

    }

    /**
     * Builds a form-encoded client-credentials body with fixed grant type client_credentials and
     * the scope of the configured environment.
     */
    override fun getAccessTokenRequestFormBody(): FormBody {
        val formBodyBuilder = FormBody.Builder()

        formBodyBuilder.add(CLIENT_ID, ConfigurationInitObj.ngaConfig.clientId)
        formBodyBuilder.add(CLIENT_SECRET, ConfigurationInitObj.ngaConfig.clientSecret)
        formBodyBuilder.add(GRANT_TYPE, "client_credentials")
        formBodyBuilder.add(SCOPE, ConfigurationInitObj.ngaConfig.ngaEnvironment.scope)

        return formBodyBuilder.build()
    }

    /**
     * Unlike the credentials call, this body is sent as JSON, with the fixed jwt-bearer grant type
     * and scope string.
     */
    override fun exchangeNgaTokenFormBody(): RequestBody {
        val params = mapOf(
            SCOPE to NGA_SCOPE_FOR_EXCHANGE,
            ASSERTION to NgaAuthObj.hyprJwtToken,
            GRANT_TYPE to NGA_JWT_EXCHANGE_GRANT_TYPE,
        ).toMutableMap()

        return getRequestBody(params)
    }

    override fun getHeaderForNgaExchange(): FormBody {
        // Produces a one-field form body whose value joins BEARER and the fixed text with a space.
        val params = mapOf(AUTHORIZATION to "$BEARER my special token").toMutableMap()
        return getFormBody(params)
    }

    /**
     * Each pair becomes a string property of one JSON object; a repeated key would keep only its
     * last value.
     */
    private fun getRequestBody(parameters: Map<String, String>): RequestBody {
        val json = JSONObject()
        for ((key, value) in parameters) {
            json.put(key, value)
        }

        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val body = json.toString().toRequestBody(mediaType)

        return body
    }

    /**
     * Fields are added in the map's iteration order, which for mapOf is insertion order.
     */
    private fun getFormBody(parameters: Map<String, String>): FormBody {
        val formBodyBuilder = FormBody.Builder()

        for ((key, value) in parameters) {
            formBodyBuilder.add(key, value)
        }

        return formBodyBuilder.build()
    }
}
