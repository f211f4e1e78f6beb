/*
 * Turns the string map of an incoming push message into typed server payload objects and reads
 * fields from them. A payload is found by probing fixed keys in a fixed order: authentication,
 * then transaction, then registration. The matching key also serves as the payload id that picks
 * the Gson target class in getPayloadJsonObject. isPayloadValidFromMap chains the two map readers
 * into isPayloadValid, which needs both strings non-empty and a successful parse. Title and body
 * come from a separate notification key, and parse errors are logged and turned into null or empty
 * results instead of being thrown.
 */
package com.mirinix.hyprandroidcommon.useragent.data.pushnotifications;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayloadNotification;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayloadShoveAuthentication;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayloadShoveRegistration;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayloadShoveTransaction;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.util.Map;

/**
 * class HyprPushPayloadAdapter
 *
 * Class for adapting a AW push payload json string to types for which we can understand to process.
 *
 */
public final class HyprPushPayloadAdapter
{
	/**
	 * These keys double as payload ids; the map readers below probe them in the order they are
	 * declared here.
	 */
	public static final String HYPR_PUSH_PAYLOAD_SHOVE_AUTHENTICATION = "com.mirinix.shove.authentication";
	public static final String HYPR_PUSH_PAYLOAD_SHOVE_TRANSACTION = "com.mirinix.shove.transaction";
	public static final String HYPR_PUSH_PAYLOAD_SHOVE_REGISTRATION = "com.mirinix.shove.registration";
	/**
	 * Key of the entry whose JSON carries the notification title and body, read separately from
	 * the shove payloads.
	 */
	public static final String HYPR_PUSH_PAYLOAD_NOTIFICATION = "notification";

	public static final String PUSH_ACTION_WS_CERT_UPDATE = "WS_CERT_UPDATE";


	public static boolean isPayloadValidFromMap(Context context, Map<String, String> map) {
		// Both readers probe the keys in the same order, so the id and the payload come from the
		// same map entry. A null map or a map with none of the keys gives two empty strings, and
		// the result is false.
		return isPayloadValid(context, getPushPayloadIdFromMap(context, map), getPushPayloadFromMap(context, map));
	}

	public static String getPushPayloadIdFromMap(Context context, Map<String, String> map) {
		// An empty string, not null, means no match or a null map, and isPayloadValid rejects it.
		String pushPayloadId = "";

		if(map != null) {

			// Authentication wins when several shove keys are present: a map holding both the
			// authentication and registration keys yields the authentication id.
			if(map.containsKey(HYPR_PUSH_PAYLOAD_SHOVE_AUTHENTICATION)) // Primary check
			{
				pushPayloadId = HYPR_PUSH_PAYLOAD_SHOVE_AUTHENTICATION;
			}
			else if(map.containsKey(HYPR_PUSH_PAYLOAD_SHOVE_TRANSACTION)) // Secondary check
			{
				pushPayloadId = HYPR_PUSH_PAYLOAD_SHOVE_TRANSACTION;
			}
			else if(map.containsKey(HYPR_PUSH_PAYLOAD_SHOVE_REGISTRATION)) // Secondary check
			{
				pushPayloadId = HYPR_PUSH_PAYLOAD_SHOVE_REGISTRATION;
			}
			else // Not found
			{
				HyprSupportLog.addEntry(context, 1L, "getPushPayloadIdFromMap - valid PushPayloadId does not exist in map", "HYPR_CM_HyprPushPayloadAdapter", 67585L, null);
			}
		}
		else
		{
			HyprSupportLog.addEntry(context, 1L, "getPushPayloadIdFromMap - map was null", "HYPR_CM_HyprPushPayloadAdapter", 67585L, null);
		}

		return pushPayloadId;
	}


	public static String getPushPayloadFromMap(Context context, Map<String, String> map) {
		// Stays empty for a null map or when no shove key matches. The chain must mirror
		// getPushPayloadIdFromMap so that the payload fits the class its id selects.
		String payload = "";

		if(map == null) {
			HyprSupportLog.addEntry(context, 1L, "getPushPayloadFromMap - map was null", "HYPR_CM_HyprPushPayloadAdapter", 67585L, null);
		}
		else if(map.containsKey(HYPR_PUSH_PAYLOAD_SHOVE_AUTHENTICATION)) // Primary check
		{
			payload = map.get(HYPR_PUSH_PAYLOAD_SHOVE_AUTHENTICATION);
		}
		else if(map.containsKey(HYPR_PUSH_PAYLOAD_SHOVE_TRANSACTION)) // Secondary check
		{
			payload = map.get(HYPR_PUSH_PAYLOAD_SHOVE_TRANSACTION);
		}
		else if(map.containsKey(HYPR_PUSH_PAYLOAD_SHOVE_REGISTRATION)) // Secondary check
		{
			payload = map.get(HYPR_PUSH_PAYLOAD_SHOVE_REGISTRATION);
		}
		else // Not found
		{
			HyprSupportLog.addEntry(context, 1L, "getPushPayloadFromMap - valid PushPayload does not exist in map", "HYPR_CM_HyprPushPayloadAdapter", 67585L, null);
		}

		return payload;
	}


	public static boolean isPayloadValid(Context context, String payloadId, String payload)
	{
		// The order of the checks matters: the empty checks run first, so the parse is reached
		// only with a non-empty id. The parsed object is used only for its null test and then
		// dropped.
		return !TextUtils.isEmpty(payloadId) && !TextUtils.isEmpty(payload) && getPayloadJsonObject(context, payloadId, payload)!=null;
	}

	public static BaseJsonObject getPayloadJsonObject(Context context, String payloadId, String payload)
	{
		// Stays null for an unknown id or a JsonParseException, and callers read null as invalid.
		BaseJsonObject jsonObject = null;

		try
		{
			Gson gson = new Gson();

			// Use Id to know which object payload should be converted too.
			if(payloadId.equals(HYPR_PUSH_PAYLOAD_SHOVE_AUTHENTICATION) == true) // Primary check
			{
				jsonObject = gson.fromJson(payload, ServerOobPushPayloadShoveAuthentication.class);
			}
			else if(payloadId.equals(HYPR_PUSH_PAYLOAD_SHOVE_TRANSACTION) == true) // Secondary check
			{
				jsonObject = gson.fromJson(payload, ServerOobPushPayloadShoveTransaction.class);
			}
			else if(payloadId.equals(HYPR_PUSH_PAYLOAD_SHOVE_REGISTRATION) == true) // Tertiary check
			{
				jsonObject = gson.fromJson(payload, ServerOobPushPayloadShoveRegistration.class);
			}
			else // Not found
			{
				// Any id outside the three shove keys, the notification key included, is logged
				// and yields null.
				HyprSupportLog.addEntry(context, 1L, "getPayloadJsonObject payloadId was not valid: " + payloadId, "HYPR_CM_HyprPushPayloadAdapter", 67585L, null);
			}
		}
		catch(JsonParseException e)
		{
			HyprSupportLog.addEntry(context, 1L, "getPayloadJsonObject exception", "HYPR_CM_HyprPushPayloadAdapter", 67585L, e);
			jsonObject = null;
		}

		return jsonObject;
	}


	public static String getPushNotificationTitleFromMap(Context context, Map<String, String> map)
	{
		String pushNotificationTitle = "";

		// The notification JSON is parsed again on every call, so reading both title and body
		// parses it twice. A missing key or a failed parse leaves the empty default.
		if(map != null && map.containsKey(HYPR_PUSH_PAYLOAD_NOTIFICATION))
		{
			// Push Data and cast to server object
			ServerOobPushPayloadNotification serverOobPushPayloadNotification = getNotificationJsonObject(context,map.get(HYPR_PUSH_PAYLOAD_NOTIFICATION));

			if(serverOobPushPayloadNotification!=null)
			{
				pushNotificationTitle = serverOobPushPayloadNotification.getTitle();
			}
		}

		return pushNotificationTitle;
	}

	public static String getPushNotificationBodyFromMap(Context context, Map<String, String> map)
	{
		String pushNotificationBody = "";

		// Same lookup as the title reader, differing only in which field is read.
		if(map != null && map.containsKey(HYPR_PUSH_PAYLOAD_NOTIFICATION))
		{
			// Push Data and cast to server object
			ServerOobPushPayloadNotification serverOobPushPayloadNotification = getNotificationJsonObject(context,map.get(HYPR_PUSH_PAYLOAD_NOTIFICATION));

			if(serverOobPushPayloadNotification!=null)
			{
				pushNotificationBody = serverOobPushPayloadNotification.getBody();
			}
		}

		return pushNotificationBody;
	}


	public static String getPushSessionIdFromMap(Context context, Map<String, String> map)
	{
		// Only authentication and transaction payloads are searched for a session id. A
		// registration-only map, a null map or a failed parse returns the empty default.
		String pushSessionId = "";

		if(map != null)
		{
			// Authentication is checked before transaction, matching the order used by the other
			// map readers.
			if(map.containsKey(HYPR_PUSH_PAYLOAD_SHOVE_AUTHENTICATION)) // Primary check
			{
				// Push Data and cast to server object
				ServerOobPushPayloadShoveAuthentication serverOobPushPayloadShoveAuthentication = getAuthenticationJsonObject(context, map.get(HYPR_PUSH_PAYLOAD_SHOVE_AUTHENTICATION));

				if(serverOobPushPayloadShoveAuthentication!=null)
				{
					pushSessionId = serverOobPushPayloadShoveAuthentication.getSessionId();
				}
			}
			else if(map.containsKey(HYPR_PUSH_PAYLOAD_SHOVE_TRANSACTION)) // Secondary check
			{
				// Push Data and cast to server object
				ServerOobPushPayloadShoveTransaction serverOobPushPayloadShoveTransaction = getTransactionJsonObject(context, map.get(HYPR_PUSH_PAYLOAD_SHOVE_TRANSACTION));

				if(serverOobPushPayloadShoveTransaction!=null)
				{
					pushSessionId = serverOobPushPayloadShoveTransaction.getSessionId();
				}
			}
		}

		return pushSessionId;
	}


	// Notification
	public static ServerOobPushPayloadNotification getNotificationJsonObject(Context context, String jsonStr)
	{
		// Each call builds its own Gson instance. A JsonParseException is logged and null is
		// returned instead of being thrown, and the three helpers below follow the same pattern.
		ServerOobPushPayloadNotification serverOobPushPayloadNotification = null;

		try
		{
			Gson gson = new Gson();
			serverOobPushPayloadNotification = gson.fromJson(jsonStr, ServerOobPushPayloadNotification.class);
		}
		catch(JsonParseException e)
		{
			HyprSupportLog.addEntry(context, 1L, "getNotificationJsonObject exception", "HYPR_CM_HyprPushPayloadAdapter", 67585L, e);
		}

		return serverOobPushPayloadNotification;
	}


	// Authentication
	public static ServerOobPushPayloadShoveAuthentication getAuthenticationJsonObject(Context context, String jsonStr)
	{
		// Same parse-or-null pattern as the notification helper, targeting the authentication
		// class.
		ServerOobPushPayloadShoveAuthentication serverOobPushPayloadShoveRegistration = null;

		try
		{
			Gson gson = new Gson();
			serverOobPushPayloadShoveRegistration = gson.fromJson(jsonStr, ServerOobPushPayloadShoveAuthentication.class);
		}
		catch(JsonParseException e)
		{
			HyprSupportLog.addEntry(context, 1L, "getAuthenticationJsonObject exception", "HYPR_CM_HyprPushPayloadAdapter", 67585L, e);
		}

		return serverOobPushPayloadShoveRegistration;
	}


	// Transaction
	public static ServerOobPushPayloadShoveTransaction getTransactionJsonObject(Context context, String jsonStr)
	{
		// Same parse-or-null pattern, targeting the transaction class. getPushSessionIdFromMap
		// uses it.
		ServerOobPushPayloadShoveTransaction serverOobPushPayloadShoveTransaction = null;

		try
		{
			Gson gson = new Gson();
			serverOobPushPayloadShoveTransaction = gson.fromJson(jsonStr, ServerOobPushPayloadShoveTransaction.class);
		}
		catch(JsonParseException e)
		{
			HyprSupportLog.addEntry(context, 1L, "getTransactionJsonObject exception", "HYPR_CM_HyprPushPayloadAdapter", 67585L, e);
		}

		return serverOobPushPayloadShoveTransaction;
	}


	// Registration
	public static ServerOobPushPayloadShoveRegistration getRegistrationJsonObject(Context context, String jsonStr)
	{
		// Same parse-or-null pattern, targeting the registration class.
		ServerOobPushPayloadShoveRegistration serverOobPushPayloadShoveRegistration = null;

		try
		{
			Gson gson = new Gson();
			serverOobPushPayloadShoveRegistration = gson.fromJson(jsonStr, ServerOobPushPayloadShoveRegistration.class);
		}
		catch(JsonParseException e)
		{
			HyprSupportLog.addEntry(context, 1L, "getRegistrationJsonObject exception", "HYPR_CM_HyprPushPayloadAdapter", 67585L, e);
		}

		return serverOobPushPayloadShoveRegistration;
	}
}
