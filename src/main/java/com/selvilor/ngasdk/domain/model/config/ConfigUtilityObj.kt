package com.selvilor.ngasdk.domain.model.config

import com.selvilor.ngasdk.data.config.NgaConfig
import com.selvilor.ngasdk.data.remote.model.NgaResponse
import com.selvilor.ngasdk.domain.misc.Result
import com.selvilor.ngasdk.utils.NgaCallback
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * converts the json object in [PathSection] and finally to list of [NgaConfig]
 */
object ConfigUtilityObj {
    fun translateJsonTONgaConfig(
        jsonObject: JsonObject,
        callback: NgaCallback<List<NgaConfig>>
    ) {
        val ngaConfigArray: MutableList<NgaConfig> = mutableListOf()

        val gson = Gson()
        val json = gson.fromJson(jsonObject, JsonObject::class.java)

        // The input must hold a pathSections array, and each entry must have the keys read below.
        val pathSections = json.getAsJsonArray("pathSections")
        pathSections.forEach { pathSection ->
            val result = PathSection.create(
                pathSectionName = pathSection.asJsonObject.get("pathSectionName").asString ?: "",
                rAppId = pathSection.asJsonObject.get("rpAppID").asString ?: "",
                endpoints = fetchEndPoints(pathSection.asJsonObject.get("endpoints").asJsonObject),
                appProfile = pathSection.asJsonObject.get("appProfile").asString ?: "",
                pinnedPublicKeys = fetchPinnedKeys(pathSection.asJsonObject.getAsJsonArray("pinnedPublicKeys")),
                actionReg = checkConfigPolicyAgainstConstants(pathSection.asJsonObject.get("actionReg").asString ?: "",callback)
            )
            // Sections are handled one by one: a failing one sends code 6 to onFailure and is left
            // out of the list, while later sections still run.
            when (result) {
                is Result.Success<PathSection> -> {
                    ngaConfigArray.add(translatePathSectionToNgaConfig(result.data))
                }
                is Result.Failure -> {
                    //error while creating path section
                    NgaResponse().apply {
                        this.responseMessage = "Failed deserializing JSON data : " +result.error
                        this.responseCode = 6
                    }.run {
                        callback.onFailure(this)
                    }

                }
            }
        }
        callback.onSuccess(ngaConfigArray)


    }

    private fun translatePathSectionToNgaConfig(path: PathSection): NgaConfig {
        val rAppId = path.rAppId
        val action = path.actionReg
        val clientId = path.endpoints.fido.basicAuth.clientID
        val clientSecret = path.endpoints.fido.basicAuth.clientSecret
        val enumEnv = translateEnvironment(path)

        // Stays null, rather than an empty list, when the section has no pinned keys.
        val publicKeysArray = path.pinnedPublicKeys?.map { publicKey ->
            NgaConfig.PublicKey(
                publicKey.key,
                publicKey.algorithm
            )
        }

        // Only the app id, action, client credentials, environment and pinned keys come from the
        // section; the other arguments are fixed.
        return NgaConfig(
            "",
            rAppId,
            action,
            true,
            clientId,
            clientSecret,
            0.0,
            0.0,
            enumEnv,
            false,
            publicKeysArray
        )
    }

    /**
     * Only the three listed policies pass; anything else, empty included, sends code 1 to
     * onFailure and returns an empty string.
     */
    fun checkConfigPolicyAgainstConstants(
        policy: String,
        callback: NgaCallback<List<NgaConfig>>
    ): String =
        when (policy) {
           "biometrics_only","pin_only","fallback" -> policy
            else -> {
                NgaResponse().apply {
                    this.responseCode = 1
                    this.responseMessage = "Policy in configuration JSON is not valid!\n use only: 'biometrics_only' 'pin_only' 'fallback'"
                }.run {
                    callback.onFailure(this)
                    ""
                }

            }
        }
}
