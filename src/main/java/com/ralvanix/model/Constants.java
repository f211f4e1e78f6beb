/*
 * Holds shared request keys, HTTP status codes, timeouts and storage keys as static fields.
 * BiometricAuthHandler compares a stored authentication type against PIN to decide PIN-first
 * fallback.
 */
package com.ralvanix.model;

public class Constants {

    public static String REQUEST_HEADER_CONTENT_TYPE_KEY = "Content-Type";

    /**
     * These are the standard HTTP codes for OK, Found (redirect) and Internal Server Error.
     */
    public static int SUCCESS_STATUS_CODE = 200;
    public static int REDIRECT_URL_STATUS_CODE = 302;
    public static int ERROR_STATUS_CODE = 500;

    /**
     * The leading "&" means this key is appended to a URL that already has a query string.
     */
    public static String LOGIN_HINT_KEY ="&login_hint=";
    public static String REQUEST_HEADER_AUTHORIZATION_KEY = "Authorization";

    public static String BODY_CODE_KEY = "code";
    public static String APPLICATION_BODY_SCOPE_KEY = "scope";
    public static String APPLICATION_BODY_GRANT_TYPE_KEY = "grant_type";
    /**
     * This holds the same "grant_type" key as APPLICATION_BODY_GRANT_TYPE_KEY.
     */
    public static String USER_BODY_GRANT_TYPE_KEY = "grant_type";
    public static String REQUEST_HEADER_IBM_CLIENT_ID_KEY = "X-IBM-Client-ID";
    /**
     * 5 * 60 * 1000 = 300000 milliseconds, which is five minutes; the socket timeout below is the
     * same.
     */
    public static int CONNECTION_TIME_OUT = 5 * 60 * 1000;
    public static int SOCKET_TIME_OUT = 5 * 60 * 1000;
    public static String ID_TOKEN = "id_token";
    public static String APPLICATION_TOKEN = "application_token";
    public static String USER_TOKEN = "user_token";
    public static String PWD_PIN= "password_pin";

    public static String PIN = "pin";
    public static String FINGERPRINT = "fingerprint";
    /**
     * PIN_LENGTH agrees with the 6 digits named in INVALID_PIN_LENGTH_EXCEPTION.
     */
    public static final int PIN_LENGTH = 6;

    public static final String INVALID_PIN_LENGTH_EXCEPTION = "Pin must be 6 digits long";
    public static final String OPERATION = "op";
    public static String LOGIN_STATUS = "login_status";
    public static String IS_HYPR_SETUP_COMPLETED ="is_hypr_setup_completed";
}
