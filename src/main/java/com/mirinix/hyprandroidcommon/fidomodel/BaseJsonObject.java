/*
 * Base for model objects that serialize themselves with Gson by reflection and check the format of
 * fields such as usernames, AppIDs, challenges, key IDs and AAIDs. Every conversion starts from
 * gson.toJson(this): getJsonObject parses that string into org.json, getGsonObject parses it again
 * into a Gson tree, and getHashMap copies its top-level keys into a map. Each validator returns
 * false and logs under a tag built from the subclass name when a rule fails. isValid returns true
 * unless a subclass overrides it.
 */
package com.mirinix.hyprandroidcommon.fidomodel;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.utils.Base64url;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsonObject implements Serializable {

  private static final long serialVersionUID = 42L;

  /**
   * Built from the runtime class, so a log line carries the concrete subclass name, not
   * BaseJsonObject.
   */
  private String getLogTag() {
    return "HYPR_CM_" + this.getClass().getSimpleName();
  }

  // -------------------------------------------------------------------------
  // GSON GETTER METHODS
  // -------------------------------------------------------------------------

  // Serialize this object with Gson and parse it into a JSONObject
  public JSONObject getJsonObject() throws JSONException {
    // A default Gson leaves out null, static and transient fields, so serialVersionUID and null
    // members never show up in the JSON.
    Gson gson = new GsonBuilder().create();
    String jsonString = gson.toJson(this);
    return new JSONObject(jsonString);
  }

  // Get the Json string
  public String getJsonObjectStringNoEx() {
    String toReturn = "";
    try {
      Gson gson = new GsonBuilder().create();
      toReturn = gson.toJson(this);
    } catch (Exception e) {
      Log.e(getLogTag(), "getJsonObjectStringNoEx exception", e);
      // Callers get this fixed marker text in place of an exception, so a failure can only be
      // detected by comparing against it.
      toReturn = "JSON Exception Occurred";
    }

    return toReturn;
  }

  public String getJsonObjectString() throws JSONException {
    Gson gson = new GsonBuilder().create();
    String jsonString = gson.toJson(this);
    return jsonString;
  }

  public JsonObject getGsonObject() throws JSONException {
    JsonParser jsonParser = new JsonParser();
    // The cast holds because serializing this object always gives a top-level JSON object.
    JsonObject jsonObject = (JsonObject) jsonParser.parse(getJsonObject().toString());
    return jsonObject;
  }

  // Convert the Json to hashmap
  public HashMap<String, String> getHashMap() {
    HashMap<String, String> hashMap = new HashMap<>();
    try {
      Iterator<String> keys = getJsonObject().keys();

      while (keys.hasNext()) {
        String key = keys.next();
        // Any exception leaves the loop, and the map is returned with the entries gathered up to
        // that point.
        hashMap.put(key, getJsonObject().getString(key));
      }
    } catch (Exception e) {
      Log.e(getLogTag(), "getHashMap exception", e);
    }

    return hashMap;
  }

  public boolean isValid() {
    return true;
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }

  public boolean isValidUsername(String username) {
    boolean retVal = true;
    // TextUtils.isEmpty is true for both null and "", so either fails; lengths 1 to 128 pass.
    if (TextUtils.isEmpty(username) || username.length() > 128) {
      retVal = false;
    }
    if (!retVal) {
      Log.e(getLogTag(), "isValidUsername failed");
    }
    return retVal;
  }

  public boolean isValidAppId(String appId) {
    boolean retVal = true;
    // Here only null fails, so an empty AppID passes; anything longer than 512 characters fails.
    if ((appId == null) || (appId.length() > 512)) {
      retVal = false;
    }
    if (!retVal) {
      Log.e(getLogTag(), "isValidAppId failed");
    }
    return retVal;
  }

  public boolean isValidChallenge(String challenge) {
    boolean retVal = true;

    // The length check comes first and short-circuits, so Base64url.isBase64url only ever sees
    // strings of 8 to 64 characters.
    if (TextUtils.isEmpty(challenge) || (challenge.length() < 8)
        || challenge.length() > 64) {
      retVal = false;
    } else if (!Base64url.isBase64url(challenge)) {
      retVal = false;
    }

    if (!retVal) {
      Log.e(getLogTag(), "isValidChallenge failed");
    }

    return retVal;
  }

  public boolean isValidServerData(String serverData) {
    boolean retVal = true;

    // Accepts 1 to 1536 characters, with no check on content.
    if (TextUtils.isEmpty(serverData) || serverData.length() > 1536) {
      retVal = false;
    }

    if (!retVal) {
      Log.e(getLogTag(), "isValidServerData failed");
    }

    return retVal;
  }

  public boolean isValidKeyId(String keyId) {
    boolean retVal = true;

    // Accepts 32 to 2048 characters, which must also pass the base64url check.
    if (TextUtils.isEmpty(keyId) || keyId.length() < 32 || (keyId.length() > 2048)) {
      retVal = false;
    } else if (!Base64url.isBase64url(keyId)) {
      retVal = false;
    }

    if (!retVal) {
      Log.e(getLogTag(), "isValidKeyId failed");
    }

    return retVal;
  }

  public boolean isValidFacetId(String facetId) {
    boolean retVal = true;

    if (TextUtils.isEmpty(facetId) || (facetId.length() > 512)) {
      retVal = false;
    }

    if (!retVal) {
      Log.e(getLogTag(), "isValidFacetId failed");
    }

    return retVal;
  }

  // An AAID has the form "XXXX#XXXX" with hex digits on both sides of the '#'
  public boolean isValidAaid(String aaid) {
    boolean retVal = true;

    // For example, "0010#0001" has length 9, "0010" and "0001" are hex and index 4 is '#', so it
    // passes; "001G#0001" fails on the first isHex.
    if (TextUtils.isEmpty(aaid) || (aaid.length() != 9)) {
      retVal = false;
    } else if (!(isHex(aaid.substring(0, 4))) || !(aaid.startsWith("#", 4))
        || !(isHex(aaid.substring(4 + 1, 9)))) {
      retVal = false;
    }
    if (!retVal) {
      Log.e(getLogTag(), "isValidAaid failed");
    }

    return retVal;
  }

  public boolean isValidVendorId(String vendorId) {
    boolean retVal = true;
    // Exactly four characters, all hex: "12AB" passes, while "+12A" fails because isHex rejects a
    // sign.
    if (TextUtils.isEmpty(vendorId) || vendorId.length() != 4 || !isHex(vendorId)) {
      retVal = false;
    }
    if (!retVal) {
      Log.e(getLogTag(), "isValidAaid failed");
    }
    return retVal;
  }

  public boolean isValidAaidList(List<String> aaids) {
    boolean retVal = true;
    // A null or empty list fails and is logged only in debug builds; otherwise the first bad
    // entry, null included, stops the loop and is logged by isValidAaid.
    if (aaids == null || aaids.size() <= 0) {
      if (App.isDebug()) Log.e(getLogTag(), "isValidAaidList failed");
      retVal = false;
    } else {
      for (String aaid : aaids) {
        if (!isValidAaid(aaid)) {
          retVal = false;
          break;
        }
      }
    }
    return retVal;
  }

  /**
   * True when the whole string parses as an unsigned base-16 int, and an empty string or a leading
   * sign fails. Up to seven hex
   * digits always fit in an int, so four-digit parts never overflow.
   */
  public boolean isHex(String hexString) {
    // Integer.parseInt would accept a leading sign, so one is rejected here; a null string skips
    // this check and fails when parseInt throws NumberFormatException.
    if (hexString != null && (hexString.startsWith("+") || hexString.startsWith("-"))) {
      return false;
    }
    try {
      Integer.parseInt(hexString, 16);
    } catch (NumberFormatException e) {
      return false;
    }
    return true;
  }
}
