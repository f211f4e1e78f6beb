/*
 * Bundles the endpoint URLs, client credentials, header and scope values for one NGA environment,
 * and only the two app name fields can be reassigned.
 */
package com.selvilor.ngasdk.data.environment

data class NgaEnvironment(
     var appProfileName: String,
    var appEnvName: String,
    val baseUrl: String,
    val rbaTokenUrlEndPoint: String,
    val clientId: String,
    val clientSecret: String,
    val regReqEndpoint: String,
    val regRespEndpoint: String,
    val authReqEndpoint: String,
    val authRespEndpoint: String,
    val deregEndpoint: String,
    val authorizationHeader: String,
    val appTokenURL:String,
    val scope:String
)
