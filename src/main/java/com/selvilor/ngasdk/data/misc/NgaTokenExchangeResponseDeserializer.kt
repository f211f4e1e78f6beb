/*
 * Converts a token-exchange JSON object into an NgaTokenExchangeResponse through Gson, reading six
 * keys. Absent string keys become empty strings and absent numeric keys become 0, so callers
 * always get a fully built object. A null element yields one with every field blank or zero.
 */
package com.selvilor.ngasdk.data.misc

import com.selvilor.ngasdk.data.remote.model.auth.NgaTokenExchangeResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class NgaTokenExchangeResponseDeserializer : JsonDeserializer<NgaTokenExchangeResponse> {

    override fun deserialize(
        jsonElement: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): NgaTokenExchangeResponse {
        jsonElement?.let {
            // Throws for any non-object element rather than falling back to defaults.
            val jsonObject = jsonElement.asJsonObject
            val expiresIn = with(jsonObject) {
                this@with["expires_in"]?.asLong ?: 0L
            }
            // Read with asLong like expires_in, so a value such as 1700000000 is taken as a whole
            // number and a non-numeric string would throw.
            val consentedOn = with(jsonObject) {
                this@with["consented_on"]?.asLong ?: 0L
            }

            return NgaTokenExchangeResponse(
                tokenType = with(jsonObject) {
                    this@with["token_type"]?.asString ?: ""
                },
                accessToken = with(jsonObject) {
                    this@with["access_token"]?.asString ?: ""
                },
                expiresIn = expiresIn,
                consentedOn = consentedOn,
                scope = with(jsonObject) {
                    this@with["scope"]?.asString ?: ""
                },
                idToken = with(jsonObject) {
                    this@with["id_token"]?.asString ?: ""
                }
            )
        }
        // Argument order matches the constructor: tokenType, accessToken, expiresIn, consentedOn,
        // scope, idToken.
        return NgaTokenExchangeResponse("", "", 0L, 0L, "", "")
    }
}
