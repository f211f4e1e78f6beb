/*
 * Declares the client's HTTP calls to its server as a Retrofit interface, which Retrofit turns
 * into an implementation at runtime, one request per method. Every method takes its full target
 * through a @Url parameter, so the caller picks the endpoint on each call, and a relative value is
 * resolved against the Retrofit base URL. Most requests send a Gson JsonObject or JsonArray, and
 * most replies are decoded into fidomodel data classes, so the Retrofit instance needs a converter
 * for these types and an RxJava 2 call adapter. Each Observable is cold: nothing is sent until
 * subscription, and each new subscription sends the request again.
 */
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncRegCompleteResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncRegStartResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.CertRetrievalResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrPayloadResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerBaseResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfBaseResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfGetFacetsResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfGetResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerInfoResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoCompResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoInitResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobLicenseDeviceSetupResponseV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobMessage;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayload;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobStatus;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceRegistrationsResponseV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceRegistrationsResponseV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceSetupResponseV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceSetupResponseV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeCompleteRespV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeUnlockRespV1;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeUnlockRespV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsDeregisterResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsStatusResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespV4;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRpAppsResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.TokenEndpointExchangeResp;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Methods that return a model type emit one decoded body and then complete; a non-2xx status
 * arrives as an HttpException error instead. Methods that return Response<Void> emit for any
 * status, so the caller must check the code itself.
 */
public interface RetrofitEndpoints {

    /**
     * The reply type ServerConfGetResponse is shared with deregisterRequest and
     * authenticationRequest, so a change to that class affects all three parsers.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerConfGetResponse> registrationRequest(@Url String url, @Body JsonObject body);

    /**
     * Decoded as ServerConfBaseResponse, the same type as authenticationResponse.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerConfBaseResponse> registrationResponse(@Url String url, @Body JsonObject body);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerBaseResponse> registrationCancel(@Url String url, @Body JsonObject body);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerConfGetResponse> deregisterRequest(@Url String url, @Body JsonObject body);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerConfGetResponse> authenticationRequest(@Url String url, @Body JsonObject body);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerConfBaseResponse> authenticationResponse(@Url String url, @Body JsonObject body);

    /**
     * Response<Void> throws the body away, so a failed report shows up only through the status
     * code, for example Response.isSuccessful() being false on a 500, and not as a stream error.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<Response<Void>> authenticationFailed(@Url String url, @Body JsonObject body);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerBaseResponse> authenticationCancel(@Url String url);

    /**
     * Takes a JsonArray, so the payload is written as a top-level JSON array rather than an
     * object.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerBaseResponse> audit(@Url String url, @Body JsonArray body);

    /**
     * A plain GET, where the session is identified only through the URL the caller builds.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @GET
    Observable<ServerOobMessage> getAuthenticationWithSessionId(@Url String url);

    /**
     * Asks for the trusted-apps media type rather than plain JSON, but the reply must still be
     * JSON that the converter can read into ServerConfGetFacetsResponse.
     */
    @Headers("Accept:application/fido.trusted-apps+json")
    @GET
    Observable<ServerConfGetFacetsResponse> getTrustedFacets(@Url String url);

    /**
     * The metadata part is named by its annotation and takes its content type from the
     * RequestBody. The file part has no name in its annotation, because Retrofit requires a
     * MultipartBody.Part to carry its own Content-Disposition, for example one built with
     * MultipartBody.Part.createFormData.
     */
    @Multipart
    @POST
    Observable<Response<Void>> logSubmission(@Url String url, @Part("metadata") RequestBody metadata,
                                  @Part MultipartBody.Part file);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<QrPayloadResponse> qrData(@Url String url, @Body JsonObject body);
    
    /**
     * Pairs with certRetrievalConfirm below, which returns no body, so only this call yields a
     * decoded certificate reply.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<CertRetrievalResp> certRetrieval(@Url String url, @Body JsonObject jobj);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<Response<Void>> certRetrievalConfirm(@Url String url, @Body JsonObject jobj);

    /**
     * Decoded as ServerOobStatus, the same type as updatePushToken.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerOobStatus> browserDeregister(@Url String url, @Body JsonObject body);

    /**
     * The V2 and V3 setup and registration methods below differ only in the reply class. The
     * request is whatever JsonObject the caller builds, so choosing a version here decides only
     * how the reply is parsed.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerOobLicenseDeviceSetupResponseV2> oobLicenseDeviceSetupRequestV2(@Url String baseUrl, @Body JsonObject body);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerOobVersionedDeviceSetupResponseV3> oobRpDeviceSetupRequestV3(@Url String baseUrl, @Body JsonObject body);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerOobVersionedDeviceSetupResponseV2> oobRpDeviceSetupRequestV2(@Url String baseUrl, @Body JsonObject body);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerOobVersionedDeviceRegistrationsResponseV2> oobDeviceRegistrationV2(@Url String baseUrl, @Body JsonObject body);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerOobVersionedDeviceRegistrationsResponseV3> oobDeviceRegistrationV3(@Url String baseUrl, @Body JsonObject body);

    @GET
    Observable<ServerInfoResp> serverInfo(@Url String serverInfoUrl);

    @GET
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<ServerOobVersionedFeaturesRespV4> features(@Url String featuresUrl, @Query("apiVersion") String apiVersion);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerOobVersionedFeaturesRpAppsResp> featuresRpApps(@Url String featuresUrl, @Body JsonObject fido2InitClientRequest);

    /**
     * Adds both query parameters in their declared order, for example ?token=abc&apiVersion=4, and
     * Retrofit skips either one when it is null.
     */
    @GET
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<QrCodePayload> oobMagicLinkRequestV4(@Url String magicLinkUrl, @Query("token") String magicLinkToken, @Query("apiVersion") String apiVersion);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<TokenEndpointExchangeResp> tokenEndpointExchange(@Url String url, @Body JsonObject tokenExchange);

    /**
     * Overloaded with the POST below. Whether the caller passes a body picks both the verb and the
     * request shape, while both decode AsyncRegStartResp.
     */
    @GET
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<AsyncRegStartResp> oobDeviceAsyncRegStart(@Url String baseUrl);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<AsyncRegStartResp> oobDeviceAsyncRegStart(@Url String baseUrl, @Body JsonObject jobj);

    /**
     * PATCH form with a body that returns only a status. The GET overload below has no body and
     * decodes AsyncRegCompleteResp from the URL passed as pollingURL.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @PATCH
    Observable<Response<Void>> oobDeviceAsyncRegComplete(@Url String url, @Body JsonObject jobj);

    @GET
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<AsyncRegCompleteResp> oobDeviceAsyncRegComplete(@Url String pollingURL);

    /**
     * DELETE on the URL passed as pollingURL, returning only a status.
     */
    @DELETE
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<Response<Void>> oobDeviceAsyncRegCancel(@Url String pollingURL);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerBaseResponse> workstationLockRequestV4(@Url String baseUrl, @Body JsonObject jobj);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerBaseResponse> workstationUnlockCancel(@Url String baseUrl, @Body JsonObject jobj);

    /**
     * The V3 and V1 unlock requests share the same signature shape and differ only in the model
     * the reply is decoded into.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerOobVersionedDeviceWsAuthorizeUnlockRespV3> workstationUnlockRequestV3(@Url String baseUrl, @Body JsonObject jobj);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerOobVersionedDeviceWsAuthorizeUnlockRespV1> workstationUnlockRequestV1(@Url String baseUrl, @Body JsonObject jobj);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerOobVersionedDeviceWsStatusResp> workstationStatus(@Url String statusUrl, @Body JsonObject jobj);

    /**
     * The OOB FIDO requests come in two groups. Authentication, deregistration and registration
     * requests decode ServerOobFidoInitResponse, while the authentication and registration
     * responses decode ServerOobFidoCompResponse.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerOobFidoInitResponse> oobFidoAuthenticationRequest(@Url String statusUrl, @Body JsonObject jobj);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerOobFidoCompResponse> oobFidoAuthenticationResponse(@Url String statusUrl, @Body JsonObject jobj);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerOobFidoInitResponse> oobFidoDeregisterRequest(@Url String statusUrl, @Body JsonObject jobj);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerOobFidoInitResponse> oobFidoRegistrationRequest(@Url String statusUrl, @Body JsonObject jobj);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerOobFidoCompResponse> oobFidoRegistrationResponse(@Url String statusUrl, @Body JsonObject jobj);

    /**
     * PUT with no reply body. The outcome is known only from the status code of the Response.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @PUT  // SIGNALS APIS
    Observable<Response<Void>> signals(@Url String signalsUrl, @Body JsonObject jobj);

    /**
     * The reply is decoded as ServerOobPushPayload, the same model type that carries push content.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerOobPushPayload> pendingAuthenticationCheck(@Url String pendingAuthenticationCheckUrl, @Body JsonObject jobj);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerOobVersionedDeviceWsDeregisterResp> workstationDeregister(@Url String url, @Body JsonObject deRegRequest);

    /**
     * V2 decodes only ServerBaseResponse. The V3 form below decodes the richer
     * ServerOobVersionedDeviceWsAuthorizeCompleteRespV3.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerBaseResponse> workstationUnlockCompleteV2(@Url String url, @Body JsonObject jobj);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerOobVersionedDeviceWsAuthorizeCompleteRespV3> workstationUnlockCompleteV3(@Url String url, @Body JsonObject jobj);

    /**
     * POSTs the caller-built JsonObject and decodes the reply as ServerOobStatus.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST
    Observable<ServerOobStatus> updatePushToken(@Url String url, @Body JsonObject body);
}
