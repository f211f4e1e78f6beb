/*
 * Converts a token-endpoint JSON object into an AppAccessTokenResponse through Gson. Any of the
 * four keys that is absent takes a default of an empty string, or 0 for expires_in.
 */
package com.selvilor.ngasdk.data.misc

import com.selvilor.ngasdk.data.remote.model.auth.AppAccessTokenResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class AppAccessResponseDeserializer : JsonDeserializer<AppAccessTokenResponse> {
    override fun deserialize(
        jsonElement: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): AppAccessTokenResponse {
        jsonElement?.let {
            // Gson's asJsonObject throws if the element is not a JSON object, so arrays or
            // primitives never reach the defaults.
            val jsonObject = jsonElement.asJsonObject
            val expiresIn = with(jsonObject) {
                this@with["expires_in"]?.asLong ?: 0L
            }
            return AppAccessTokenResponse(
                tokenType = with(jsonObject) {
                    this@with["token_type"]?.asString ?: ""
                },
                accessToken = with(jsonObject) {
                    this@with["access_token"]?.asString ?: ""
                },
                expiresIn = expiresIn,
                scope = with(jsonObject) {
                    this@with["scope"]?.asString ?: ""
                }
            )
        }
        // Reached only when Gson passes a null element, giving a response with every field empty
        // or zero.
        return AppAccessTokenResponse("", "", 0L, "")
    }

}
