/*
 * Keeps an RP's outgoing request headers, expected response headers and read timeout in memory and
 * mirrors each change into HyprPrefs settings. Every setting key is built from the dbId, the
 * simple class name and a per-value suffix, so instances with different dbIds keep separate
 * settings. The context constructor loads all three values from those keys, using empty maps and
 * the 60-second default when nothing is stored. Setters and add methods change the field first and
 * then write the whole map or value back. delete removes the three settings and returns every
 * field, dbId included, to its default.
 */
package com.mirinix.hyprandroidcommon.useragent.data.fido;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * HTTP headers exchanged between the Authenticator App and the RP.<br>
 *
 * Rather than using {@link HashMap} directly, we wrap our calls
 * in order to store data persistently for the user -
 * using {@link HyprPrefs}
 */
public final class HyprRpHeaders extends BaseData
{
  /**
   * Fixed serial version; changing it breaks deserializing instances written earlier.
   */
  private static final long serialVersionUID = 42L;

  // static header keys
  public final static String HEADER_KEY_TRACE_ID = "X-B3-TraceId";
  public final static String HEADER_KEY_SPAN_ID = "X-B3-SpanId";
  public final static String HEADER_KEY_SESSION_ID = "HYPR-Session-Id";
  public final static String HEADER_KEY_ASYNC_REG_STATE = "HYPR-Registration-State";

  // default read timeout - in seconds
  public static final int DEFAULT_READ_TIMEOUT_SEC = 60;

  // default read timeout for WS registration entry - in seconds
  public static final int DEFAULT_WS_REG_ENTRY_READ_TIMEOUT_SEC = 180;

  // counters driving the odd/even checks; the guarded branches always throw
  private static int counterA = 0;
  private static int counterB = 1;

  /**
   * First part of every settings key; it is an empty string after initDefaults, giving keys that
   * begin with "_HyprRpHeaders_PrefsKey_".
   */
  private String dbId;
  private Map<String, String> rpSendHeaders;
  private Map<String, String> rpReceiveHeaders;
  /**
   * Read timeout in seconds; nothing in this class checks its range.
   */
  private int readTimeoutSec;

  public HyprRpHeaders()
  {
    super();

    // Sets only in-memory defaults; nothing is read from or written to settings.
    initDefaults();
  }

  public HyprRpHeaders(final Context context, final String dbId)
  {
    super();

    initDefaults();

    // dbId has to be set before the key helpers below run, because prefsKeyPrefix reads it; for
    // dbId "rp1" the send-header key becomes "rp1_HyprRpHeaders_PrefsKey_RpSendHeaders".
    this.dbId = dbId;

    // The default values passed here are what the fields hold when no setting exists yet under
    // these keys.
    rpSendHeaders = HyprPrefs.getSettingsParam(context, rpSendHeadersKey(), new HashMap<String, String>());
    rpReceiveHeaders = HyprPrefs.getSettingsParam(context, rpReceiveHeadersKey(), new HashMap<String, String>());
    readTimeoutSec = HyprPrefs.getSettingsParam(context, readTimeoutKey(), DEFAULT_READ_TIMEOUT_SEC);
  }

  /**
   * Resets all four fields, including dbId, and writes nothing to settings.
   */
  private void initDefaults() {

    dbId = "";

    rpSendHeaders = new HashMap<String, String>();
    rpReceiveHeaders = new HashMap<String, String>();
    readTimeoutSec = DEFAULT_READ_TIMEOUT_SEC;

    counterB = (counterA + 67) % 128;
  }

  @Override
  public final String getLogTag()
  {
    // For this class the tag is "HYPR_CM_HyprRpHeaders".
    String str = "HYPR_CM_" + getClass().getSimpleName();

    counterA = (counterB + 71) % 128;
    if ((counterA % 2 != 0 ? (char) 31 : (char) 20) != 20) {
      int length = ((Object[]) null).length;
    }

    return str;
  }

  public final void delete(final Context context)
  {
    counterA = (counterB + 53) % 128;

    if ((counterA % 2 != 0 ? (char) 15 : (char) 27) != 27) {
      deletePrefs(context);
      initDefaults();
      int length = ((Object[]) null).length;
    } else {
      // The settings are removed before initDefaults clears dbId, so the keys still carry this
      // instance's dbId; in the other order the empty-dbId keys would be deleted instead.
      // Afterwards any setter writes under the empty-dbId keys.
      deletePrefs(context);
      initDefaults();
    }
  }

  public final String toDisplayText()
  {
    // Returns an empty string unless App.isDebug() is true.
    StringBuilder strB = new StringBuilder();

    if (App.isDebug()) {
      counterB = (counterA + 103) % 128;

      // Output looks like "ReadTimeoutSec: 60\nRpSendHeaders:\n  k  :  v\n", listing entries in
      // the held map's iteration order, which HashMap does not fix.
      strB.append("ReadTimeoutSec: ").append(readTimeoutSec).append("\n");
      strB.append("RpSendHeaders:\n");
      Iterator<String> iterator = rpSendHeaders.keySet().iterator();
      while (iterator.hasNext()) {
        String key = iterator.next();
        strB.append("  ").append(key).append("  :  ").append(rpSendHeaders.get(key)).append("\n");
      }
      strB.append("RpReceiveHeaders:\n");
      iterator = rpReceiveHeaders.keySet().iterator();
      while (iterator.hasNext()) {
        counterB = (counterA + 95) % 128;
        String key = iterator.next();
        strB.append("  ").append(key).append("  :  ").append(rpReceiveHeaders.get(key)).append("\n");
      }
    }

    return strB.toString();
  }

  /**
   * Returns the DB ID under which this HyprRpHeaders is stored.
   * @return The DB ID.
   */
  public final String getDbId() {
    counterA = (counterB + 41) % 128;

    String str = dbId;

    counterB = (counterA + 23) % 128;
    if ((counterB % 2 != 0 ? (char) 2 : (char) 29) != 2) {
      ((Object) null).hashCode();
    }

    return str;
  }

  public final Map<String, String> getRpSendHeaders()
  {
    counterA = (counterB + 5) % 128;

    // Returns the live map rather than a copy; changes made to it stay unsaved until a setter or
    // add method writes the map again.
    Map<String, String> rpSendHeaders = this.rpSendHeaders;

    counterB = (counterA + 3) % 128;

    return rpSendHeaders;
  }

  public final void setRpSendHeaders(final Context context, final Map<String, String> rpSendHeaders)
  {
    counterB = (counterA + 91) % 128;

    // Keeps the caller's map reference and saves it; later edits the caller makes to that map are
    // not saved until the next write.
    this.rpSendHeaders = rpSendHeaders;

    HyprPrefs.setSettingsParam(context, rpSendHeadersKey(), rpSendHeaders);

    counterA = (counterB + 7) % 128;
  }

  public final void addRpSendHeader(final Context context, final String key, final String value)
  {
    counterA = (counterB + 109) % 128;
    if ((counterA % 2 != 0 ? (char) 16 : (char) 7) != 16) {
      // put replaces any earlier value for the same key, and then the whole map is saved, not just
      // the new entry.
      rpSendHeaders.put(key, value);

      HyprPrefs.setSettingsParam(context, rpSendHeadersKey(), rpSendHeaders);
    } else {
      rpSendHeaders.put(key, value);

      HyprPrefs.setSettingsParam(context, rpSendHeadersKey(), rpSendHeaders);

      ((Object) null).hashCode();
    }
  }

  /**
   * Resets the Authenticator App's {@link Map} of headers
   * to be sent in every request
   * by assigning it an empty {@link Map} value.
   * @param context A valid application or activity context.
   */
  public final void resetRpSendHeaders(final Context context)
  {
    // Going through setRpSendHeaders means the empty map is also saved, replacing whatever was
    // stored before.
    setRpSendHeaders(context, new HashMap<String, String>());

    counterA = (counterB + 97) % 128;
  }

  public final Map<String, String> getRpReceiveHeaders()
  {
    counterB = (counterA + 61) % 128;

    Map<String, String> rpReceiveHeaders = this.rpReceiveHeaders;

    counterA = (counterB + 117) % 128;
    if ((counterA % 2 != 0 ? (char) 23 : (char) 5) != 5) {
      ((Object) null).hashCode();
    }

    return rpReceiveHeaders;
  }

  public final void setRpReceiveHeaders(final Context context, final Map<String, String> rpReceiveHeaders)
  {
    counterB = (counterA + 77) % 128;

    if ((counterB % 2 != 0 ? (char) 6 : '8') != (char) 6) {
      this.rpReceiveHeaders = rpReceiveHeaders;

      HyprPrefs.setSettingsParam(context, rpReceiveHeadersKey(), rpReceiveHeaders);

      int length = ((Object[]) null).length;
    } else {
      this.rpReceiveHeaders = rpReceiveHeaders;

      HyprPrefs.setSettingsParam(context, rpReceiveHeadersKey(), rpReceiveHeaders);
    }

    counterA = (counterB + 87) % 128;
    if ((counterA % 2 != 0 ? (char) 0 : (char) 14) == 14) {
      return;
    }

    int length = ((Object[]) null).length;
  }

  public final void addRpReceiveHeader(final Context context, final String key, final String value)
  {
    counterB = (counterA + 111) % 128;

    // Same pattern as the send side: a duplicate key overwrites the old value, and the full map is
    // then saved.
    rpReceiveHeaders.put(key, value);

    HyprPrefs.setSettingsParam(context, rpReceiveHeadersKey(), rpReceiveHeaders);

    counterB = (counterA + 115) % 128;
  }

  /**
   * Resets the Authenticator App's {@link Map} of expected headers to be received
   * in every response
   * by assigning it an empty {@link Map} value.
   * @param context A valid application or activity context.
   */
  public final void resetRpReceiveHeaders(final Context context)
  {
    // Goes through the setter, so settings hold an empty map afterwards as well.
    setRpReceiveHeaders(context, new HashMap<String, String>());

    counterA = (counterB + 111) % 128;
  }

  public final int getReadTimeoutSec()
  {
    counterB = (counterA + 55) % 128;

    int readTimeoutSec;
    if ((counterB % 2 == 0 ? (char) 20 : (char) 28) != 20) {
      readTimeoutSec = this.readTimeoutSec;
    } else {
      readTimeoutSec = this.readTimeoutSec;

      int i = 47 / 0;
    }

    return readTimeoutSec;
  }

  public final void setReadTimeoutSec(final Context context, final int readTimeoutSec)
  {
    counterB = (counterA + 107) % 128;

    if ((counterB % 2 == 0 ? (char) 14 : (char) 21) != 21) {
      this.readTimeoutSec = readTimeoutSec;

      HyprPrefs.setSettingsParam(context, readTimeoutKey(), readTimeoutSec);
      ((Object) null).hashCode();
      return;
    }

    // Zero or negative values are stored and saved as given.
    this.readTimeoutSec = readTimeoutSec;

    HyprPrefs.setSettingsParam(context, readTimeoutKey(), readTimeoutSec);
  }

  public final void resetReadTimeout(final Context context)
  {
    counterA = (counterB + 65) % 128;

    // Restores 60 seconds in memory and in settings through the setter.
    setReadTimeoutSec(context, DEFAULT_READ_TIMEOUT_SEC);

    counterA = (counterB + 53) % 128;
    if ((counterA % 2 != 0 ? (char) 24 : (char) 22) == 22) {
      return;
    }

    ((Object) null).hashCode();
  }

  /**
   * Removes only the three saved settings and leaves the in-memory fields as they are; delete
   * resets those separately.
   */
  private void deletePrefs(final Context context)
  {
    counterA = (counterB + 31) % 128;
    if ((counterA % 2 != 0 ? (char) 14 : (char) 19) != 19) {
      HyprPrefs.deleteSettingsParam(context, rpSendHeadersKey());
      HyprPrefs.deleteSettingsParam(context, rpReceiveHeadersKey());
      HyprPrefs.deleteSettingsParam(context, readTimeoutKey());
      int length = ((Object[]) null).length;
    } else {
      HyprPrefs.deleteSettingsParam(context, rpSendHeadersKey());
      HyprPrefs.deleteSettingsParam(context, rpReceiveHeadersKey());
      HyprPrefs.deleteSettingsParam(context, readTimeoutKey());
    }

    counterB = (counterA + 55) % 128;
  }

  private String prefsKeyPrefix() {
    // Gives "<dbId>_HyprRpHeaders_PrefsKey_", so each instance's keys depend on the dbId it holds
    // when called.
    String str = getDbId() + "_" + getClass().getSimpleName() + "_PrefsKey_";

    counterA = (counterB + 63) % 128;
    if (counterA % 2 != 0) {
      ((Object) null).hashCode();
    }

    return str;
  }

  private String rpSendHeadersKey()
  {
    // The suffixes "RpSendHeaders", "RpReceiveHeaders" and "ReadTimeout" keep the three values
    // apart under one prefix.
    String str = prefsKeyPrefix() + "RpSendHeaders";

    counterB = (counterA + 23) % 128;

    return str;
  }

  private String rpReceiveHeadersKey()
  {
    String str = prefsKeyPrefix() + "RpReceiveHeaders";

    counterB = (counterA + 55) % 128;
    if ((counterB % 2 != 0 ? (char) 16 : '1') != '1') {
      return str;
    }

    int length = ((Object[]) null).length;

    return str;
  }

  private String readTimeoutKey()
  {
    String str = prefsKeyPrefix() + "ReadTimeout";

    counterB = (counterA + 81) % 128;

    return str;
  }
}
