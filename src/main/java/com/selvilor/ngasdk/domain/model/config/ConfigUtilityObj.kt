/*
 * Turns a configuration JsonObject into a list of NgaConfig and reports the outcome through an
 * NgaCallback. Each entry of the "pathSections" array is read by the fetch helpers into values for
 * PathSection.create. A section that succeeds becomes an NgaConfig, which carries an
 * NgaEnvironment built by translateEnvironment. A section that fails becomes a deserialize-error
 * NgaResponse sent to onFailure. Everything runs synchronously, so one call can deliver several
 * onFailure calls before a single onSuccess, and the policy check can add its own onFailure while
 * a section is still being read.
 */
package com.selvilor.ngasdk.domain.model.config

import com.selvilor.ngasdk.data.config.NgaConfig
import com.selvilor.ngasdk.data.environment.NgaConstants
import com.selvilor.ngasdk.data.remote.model.NgaResponse
import com.selvilor.ngasdk.domain.misc.Result
import com.selvilor.ngasdk.utils.NgaCallback
import com.google.gson.Gson
import com.google.gson.JsonObject
import android.util.Base64
import com.selvilor.ngasdk.data.environment.NgaEnvironment
import com.selvilor.ngasdk.domain.misc.Error
import com.google.gson.JsonArray

/**
 * converts the json object in [PathSection] and finally to list of [NgaConfig]
 */
object ConfigUtilityObj {
    /**
     * Sections are handled one at a time in array order, and the resulting list keeps that order;
     * the callback is invoked from the calling thread.
     */
    fun translateJsonTONgaConfig(
        jsonObject: JsonObject,
        callback: NgaCallback<List<NgaConfig>>
    ) {
        val ngaConfigArray: MutableList<NgaConfig> = mutableListOf()
        var failed = false

        val gson = Gson()
        val json = gson.fromJson(jsonObject, JsonObject::class.java)

        val pathSections = json.getAsJsonArray("pathSections")
        // Every field read here comes straight from the section object; the policy string goes
        // through checkConfigPolicyAgainstConstants before PathSection.create sees it.
        pathSections.forEach { pathSection ->
            val result = PathSection.create(
                pathSectionName = pathSection.asJsonObject.get("pathSectionName").asString ?: "",
                rAppId = pathSection.asJsonObject.get("rpAppID").asString ?: "",
                endpoints = fetchEndPoints(pathSection.asJsonObject.get("endpoints").asJsonObject),
                appProfile = pathSection.asJsonObject.get("appProfile").asString ?: "",
                pinnedPublicKeys = fetchPinnedKeys(pathSection.asJsonObject.getAsJsonArray("pinnedPublicKeys")),
                actionReg = checkConfigPolicyAgainstConstants(pathSection.asJsonObject.get("actionReg").asString ?: "",callback)
            )
            when (result) {
                is Result.Success<PathSection> -> {
                    ngaConfigArray.add(translatePathSectionToNgaConfig(result.data))
                }
                is Result.Failure -> {
                    // This marks that at least one section failed, which the final check uses to
                    // decide whether onSuccess may follow.
                    failed = true
                    //error while creating path section
                    NgaResponse().apply {
                        // The error is joined in its string form, so the message text depends on
                        // how the Result.Failure error prints itself.
                        this.responseMessage = "Failed deserializing JSON data : " +result.error
                        this.responseCode = NgaConstants.RESPONSE_DESERIALIZE_ERROR
                    }.run {
                        callback.onFailure(this)
                    }

                }
            }
        }
        // Valid sections still reach onSuccess when others fail; only a request whose every
        // section failed gets no onSuccess (an empty list would follow its errors).
        if (!failed || ngaConfigArray.isNotEmpty()) callback.onSuccess(ngaConfigArray)


    }

    /**
     * Builds an NgaConfig from a PathSection that has already passed validation. Client ID and
     * secret come from the fido basicAuth block, and the environment is built from the same
     * section. The constructor arguments are positional, so their order must match NgaConfig's
     * parameter list.
     */
    private fun translatePathSectionToNgaConfig(path: PathSection): NgaConfig {
        val rAppId = path.rAppId
        val action = path.actionReg
        val clientId = path.endpoints.fido.basicAuth.clientID
        val clientSecret = path.endpoints.fido.basicAuth.clientSecret
        val enumEnv = translateEnvironment(path)

        // A null pinnedPublicKeys list stays null here rather than becoming an empty list.
        val publicKeysArray = path.pinnedPublicKeys?.map { publicKey ->
            NgaConfig.PublicKey(
                publicKey.key,
                publicKey.algorithm
            )
        }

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
     * Accepts only the exact, case-sensitive values "biometrics_only", "pin_only" and "fallback",
     * which are returned unchanged. Any other value, such as "PIN_ONLY", sends an NgaResponse with
     * code 1 to onFailure and returns an empty string, so the caller still goes on to build the
     * section.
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

// Returns null when every required endpoint value is present.
internal fun validateEndPoints(endPoints: EndPoints): Result<PathSection>? {
    // The checks run in a fixed order and stop at the first blank value. For example, if both
    // baseUrl and scope are blank, only " base url is required" is returned. The nullable
    // Result<PathSection> return type lets a caller hand the failure back as its own result.
    with(endPoints) {
        if (fido.baseUrl.isBlank()) return Result.Failure(Error.Malformed(" base url is required"))
        if (fido.regFidoGet.isBlank()) return Result.Failure(Error.Malformed(" enrol policy url is required"))
        if (fido.regFidoSend.isBlank()) return Result.Failure(Error.Malformed(" enrol url is required"))
        if (fido.authFidoGet.isBlank()) return Result.Failure(Error.Malformed(" auth policy url is required"))
        if (fido.authFidoSend.isBlank()) return Result.Failure(Error.Malformed(" auth url is required"))
        if (fido.deregFidoGet.isBlank()) return Result.Failure(Error.Malformed(" unEnrol url is required"))
        if (fido.appTokenURL.isBlank()) return Result.Failure(Error.Malformed(" app token url is required"))
        if (fido.rbaTokenURL.isBlank()) return Result.Failure(Error.Malformed(" rba token url is required"))
        if (fido.scope.isBlank()) return Result.Failure(Error.Malformed(" scope is required"))
        if (fido.basicAuth.clientID.isBlank()) return Result.Failure(Error.Malformed(" client id is required"))
        if (fido.basicAuth.clientSecret.isBlank()) return Result.Failure(Error.Malformed(" client secret is required"))
        return null
    }
}

/**
 * The "fido" object is read twice: once for the FIDO fields and once to build the Basic
 * authorization header from the same basicAuth block.
 */
internal fun fetchEndPoints(endpoints: JsonObject): EndPoints {
    val fido = fetchFido(endpoints["fido"].asJsonObject)
    val authHeader = fetchAuthHeader(endpoints["fido"].asJsonObject)
    return EndPoints(fido = fido, authorizationHeader = authHeader)
}

/**
 * Builds "Basic " followed by the Base64 of "clientID:clientSecret" in UTF-8. For example, "id"
 * and "pw" give "id:pw", which becomes "Basic aWQ6cHc=". NO_WRAP keeps line breaks out of the
 * header value.
 */
private fun fetchAuthHeader(jsonObject: JsonObject): String {
    val ci = jsonObject["basicAuth"].asJsonObject["clientID"].asString
    val cs = jsonObject["basicAuth"].asJsonObject["clientSecret"].asString
    return "Basic " + Base64.encodeToString(
        "$ci:$cs".toByteArray(charset = Charsets.UTF_8),
        Base64.NO_WRAP
    )
}

/**
 * Copies the FIDO URLs, scope and nested basicAuth from the JSON one key at a time;
 * validateEndPoints later requires each of them to be non-blank.
 */
private fun fetchFido(fido: JsonObject): FIDO {
    val regget = fido["regFidoGet"].asString ?: ""
    val regsend = fido["regFidoSend"].asString ?: ""
    val authget = fido["authFidoGet"].asString ?: ""
    val authsend = fido["authFidoSend"].asString ?: ""
    val deregfido = fido["deregFidoGet"].asString ?: ""
    val scope = fido["scope"].asString ?: ""
    val apptoken = fido["appTokenURL"].asString ?: ""
    val baseurl = fido["baseUrl"].asString ?: ""

    val rbatoken = fido["rbaTokenURL"].asString ?: ""
    val fb = fetchBasicFidoAuth(fido["basicAuth"].asJsonObject)
    return FIDO(
        regFidoGet = regget,
        regFidoSend = regsend,
        authFidoGet = authget,
        authFidoSend = authsend,
        deregFidoGet = deregfido,
        rbaTokenURL = rbatoken,
        basicAuth = fb,
        appTokenURL = apptoken,
        scope = scope,
        baseUrl = baseurl
    )
}

/**
 * Reads clientID and clientSecret from the basicAuth object into a BasicAuth.
 */
private fun fetchBasicFidoAuth(basicFidoAuth: JsonObject): BasicAuth {
    val id = basicFidoAuth["clientID"].asString ?: ""
    val secret = basicFidoAuth["clientSecret"].asString ?: ""
    return BasicAuth(
        clientID = id,
        clientSecret = secret
    )
}

/**
 * JSON keys "authorizeURL" and "authorizeScope" fill the OAuth2 properties of the same names.
 */
private fun fetchOauth2(oAuth2: JsonObject): OAuth2 {
    // Reads the OAuth2 client credentials and URLs key by key. usePKCE is read as a JSON boolean,
    // and customAccessTokenParams is read as a nested object.
    val clientID = oAuth2["clientID"].asString ?: ""
    val clientSecret = oAuth2["clientSecret"].asString ?: ""
    val authorizationURL = oAuth2["authorizeURL"].asString ?: ""
    val accessTokenURL = oAuth2["accessTokenURL"].asString ?: ""
    val revokeTokenURL = oAuth2["revokeTokenURL"].asString ?: ""
    val usePKCE = oAuth2["usePKCE"].asBoolean
    val callbackURL = oAuth2["callbackURL"].asString ?: ""
    val customTokenParams =
        fetchCustomTokenParams(oAuth2["customAccessTokenParams"].asJsonObject)
    val authScope = oAuth2["authorizeScope"].asString ?: ""
    val tokenScope = oAuth2["tokenScope"].asString ?: ""
    return OAuth2(
        clientID = clientID,
        clientSecret = clientSecret,
        authorizeURL = authorizationURL,
        accessTokenURL = accessTokenURL,
        revokeTokenURL = revokeTokenURL,
        usePKCE = usePKCE,
        callbackURL = callbackURL,
        customAccessTokenParams = customTokenParams,
        authorizeScope = authScope,
        tokenScope = tokenScope
    )
}

/**
 * Only the "appname" and "skin" keys are read from the custom parameters object.
 */
private fun fetchCustomTokenParams(custom: JsonObject): CustomAccessParams {
    val appname = custom["appname"].asString ?: ""
    val skin = custom["skin"].asString ?: ""
    return CustomAccessParams(appname = appname, skin = skin)
}

/**
 * A null array yields null, while an empty array yields an empty list. Each element must be an
 * object with "key" and "algorithm" strings, which fill Key in that order.
 */
internal fun fetchPinnedKeys(keys: JsonArray?): List<Key>? {
    return keys?.toList()?.map {
        val k = it.asJsonObject["key"].asString ?: ""
        val a = it.asJsonObject["algorithm"].asString ?: ""
        Key(k, a)
    }
}

/**
 * Values are copied as they are. pathSectionName becomes appEnvName.
 */
internal fun translateEnvironment(path: PathSection): NgaEnvironment {
    // The FIDO ...Get URLs fill the request endpoints and the ...Send URLs fill the response
    // endpoints. The deregistration URL fills deregEndpoint, and the prebuilt Basic header is
    // passed through unchanged.
    return NgaEnvironment(
        appProfileName = path.appProfile,
        appEnvName = path.pathSectionName,
        baseUrl = path.endpoints.fido.baseUrl,
        rbaTokenUrlEndPoint = path.endpoints.fido.rbaTokenURL,
        clientId = path.endpoints.fido.basicAuth.clientID,
        clientSecret = path.endpoints.fido.basicAuth.clientSecret,
        regReqEndpoint = path.endpoints.fido.regFidoGet,
        regRespEndpoint = path.endpoints.fido.regFidoSend,
        authReqEndpoint = path.endpoints.fido.authFidoGet,
        authRespEndpoint = path.endpoints.fido.authFidoSend,
        deregEndpoint = path.endpoints.fido.deregFidoGet,
        authorizationHeader = path.endpoints.authorizationHeader,
        appTokenURL = path.endpoints.fido.appTokenURL,
        scope = path.endpoints.fido.scope
    )
}
