/*
 * Exchanges an authorization code for user tokens on a background thread. doInBackground hands the
 * code to makePostRequest, which posts it to a configured token URL, records the HTTP status in
 * the shared statusCode field and returns the response body. On success the access and ID tokens
 * are stored in preferences and passed to the biometric handler with 3600 (60 * 60) as the third
 * argument. On the error status a server "httpMessage" is kept. onPostExecute then hides the
 * activity's progress bar and either signals the callback with true or shows an alert.
 */
package com.ralvanix.webservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.ralvanix.aetnabetterhealthmobile.AppLog;
import com.ralvanix.aetnabetterhealthmobile.MainActivity;
import com.ralvanix.aetnabetterhealthmobile.MainShared;
import com.ralvanix.aetnabetterhealthmobile.PreferanceManager;
import com.ralvanix.aetnabetterhealthmobile.R;
import com.ralvanix.aetnabetterhealthmobile.Utils;
import com.ralvanix.callback.BooleanCallbBack;
import com.ralvanix.model.Constants;
import com.ralvanix.ngaconfig.BiometricAuthHandler;
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTokenAsync extends AsyncTask<String, Void, Void> {

    private Activity activity;

    private ProgressDialog progress;

    private MainShared mainShared;

    /**
     * Written on the background thread and read in onPostExecute. It starts at 0, so an
     * IOException thrown before the status is read leaves it at 0 and leads to the error alert. A
     * JSON or body-read failure also resets it to 0.
     */
    private int statusCode = 0;

    private BooleanCallbBack booleanCallbBack;

    private MainActivity mainActivity;

    /**
     * Set only for an ERROR_STATUS_CODE body that has "httpMessage". While null, onPostExecute
     * falls back to the generic error string.
     */
    private String strErrorMsg = null;

    public UserTokenAsync(Activity activity, MainShared mainShared, BooleanCallbBack booleanCallbBack) {
        this.activity = activity;
        this.mainShared = mainShared;
        this.booleanCallbBack = booleanCallbBack;
        // The cast throws if the activity is not a MainActivity; it is needed for the progressBar
        // used in onPreExecute and onPostExecute.
        mainActivity = (MainActivity) activity;
    }


    @Override
    protected Void doInBackground(String... urls) {
        try {
            // The single argument is the authorization code, not a URL; the endpoint comes from
            // the MainShared property USER_TOKEN_URL.
            String response = makePostRequest(urls[0]);
            if (statusCode == Constants.SUCCESS_STATUS_CODE) {
                JSONObject jsonObject = new JSONObject(response);
                // If a success body lacks "access_token", nothing is stored, yet statusCode stays
                // at success and the callback still receives true. If "id_token" is missing,
                // getString throws, statusCode becomes 0 and the error alert is shown.
                if (jsonObject.has("access_token")) {
                    String strUserToken = jsonObject.getString("access_token");
                    String strIDToken = jsonObject.getString("id_token");
                    PreferanceManager.getInstance().setUserToken(activity, strUserToken);
                    PreferanceManager.getInstance().setIdToken(activity, strIDToken);
                    BiometricAuthHandler.getInstance().updateAuthCredentialsInSDK(strUserToken, strIDToken, 60 * 60L);
                }
            } else if(statusCode == Constants.ERROR_STATUS_CODE) {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("httpMessage")) {
                    strErrorMsg = jsonObject.getString("httpMessage");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            statusCode = 0;
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mainActivity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Void v) {
        super.onPostExecute(v);
        // Every status other than SUCCESS_STATUS_CODE, including 0, takes the alert branch. The
        // callback is only invoked with true and is never called on failure.
        if (statusCode == Constants.SUCCESS_STATUS_CODE) {
            mainActivity.progressBar.setVisibility(View.GONE);
            booleanCallbBack.getBooleanFlag(true);
        } else {
            mainActivity.progressBar.setVisibility(View.GONE);
           if(strErrorMsg!=null)
            Utils.getInstance().showAlertDialog(activity, "Error", strErrorMsg, false);
            else Utils.getInstance().showAlertDialog(activity, "Error", activity.getString(R.string.error_message), false);
        }
    }

    public String makePostRequest(String strAuthCode) throws IOException {
        URL url = new URL(mainShared.getProperty("USER_TOKEN_URL"));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        StringBuffer sb = new StringBuffer();
        conn.setRequestProperty(Constants.REQUEST_HEADER_CONTENT_TYPE_KEY, mainShared.getProperty("REQUEST_HEADER_CONTENT_TYPE_VAL"));
        conn.setRequestProperty(Constants.REQUEST_HEADER_AUTHORIZATION_KEY, mainShared.getProperty("REQUEST_HEADER_AUTHORIZATION_VAL"));
        conn.setRequestMethod("POST");
        conn.setDoInput(true);
        // The body is written below; a connection that has not been told so refuses it.
        conn.setDoOutput(true);
        conn.setInstanceFollowRedirects(false);
        conn.setUseCaches(false);
        conn.setConnectTimeout(Constants.CONNECTION_TIME_OUT);
        conn.setReadTimeout(Constants.SOCKET_TIME_OUT);
        OutputStreamWriter writer = null;

        InstrumentationCallbacks.requestAboutToBeSent(conn);
        try {
            conn.connect();
            InstrumentationCallbacks.requestSent(conn);
        } catch (IOException e) {
            InstrumentationCallbacks.networkError(conn, e);
            conn.disconnect();
            throw e;
        }
        // Form-style body with two pairs, the code and the configured grant type, led by an "&"
        // separator.
        String body = "&" + Constants.BODY_CODE_KEY + "=" + strAuthCode + "&" + Constants.USER_BODY_GRANT_TYPE_KEY + "=" + mainShared.getProperty("USER_BODY_GRANT_TYPE_VAL");
        InstrumentationCallbacks.requestAboutToBeSent(conn);
        try {
            // This writer and the DataOutputStream below wrap the same connection output stream.
            // The writer writes nothing itself, but closing it closes that stream and ends the
            // request body.
            writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
            InstrumentationCallbacks.requestSent(conn);
        } catch (IOException e) {
            InstrumentationCallbacks.networkError(conn, e);
            conn.disconnect();
            throw e;
        }
        InstrumentationCallbacks.requestAboutToBeSent(conn);
        DataOutputStream dataOutputStream;
        try {
            dataOutputStream = new DataOutputStream(conn.getOutputStream());
            InstrumentationCallbacks.requestSent(conn);
        } catch (IOException e) {
            InstrumentationCallbacks.networkError(conn, e);
            conn.disconnect();
            throw e;
        }
        try {
            // writeBytes keeps only the low eight bits of each char, so the body goes out as
            // single bytes.
            dataOutputStream.writeBytes(body);

            writer.close();
        } catch (IOException e) {
            conn.disconnect();
            throw e;
        }

        InputStream in;
        InstrumentationCallbacks.requestAboutToBeSent(conn);
        int responseCode;
        try {
            // This first status read is used only for the log line. The second read below returns
            // the same code from the already-received response and is the one stored in
            // statusCode.
            responseCode = conn.getResponseCode();
            InstrumentationCallbacks.requestHarvestable(conn);
        } catch (IOException e) {
            InstrumentationCallbacks.networkError(conn, e);
            conn.disconnect();
            throw e;
        }
        AppLog.e("response", "code=" + responseCode);
        InstrumentationCallbacks.requestAboutToBeSent(conn);
        try {
            statusCode = conn.getResponseCode();
            InstrumentationCallbacks.requestHarvestable(conn);
        } catch (IOException e) {
            InstrumentationCallbacks.networkError(conn, e);
            conn.disconnect();
            throw e;
        }
        if (statusCode == Constants.SUCCESS_STATUS_CODE) {
            // Lines are appended without their line breaks, which JSON parsing tolerates. Any
            // failure here sets statusCode to 0, so the caller treats it as an error.
            try {
                in = InstrumentationCallbacks.getInputStream(conn);
                InputStreamReader inputStreamReader = new InputStreamReader(in);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                // Close resources.
                bufferedReader.close();

            } catch (Exception e) {
                e.printStackTrace();
                statusCode = 0;
            }
        } else {
            in = InstrumentationCallbacks.getErrorStream(conn);
            char[] buffer = new char[1024];
            if (in != null) {
                try {
                    Reader r = new InputStreamReader(in, "UTF-8");
                    int len;
                    // read returns -1 at end of stream, which ends the loop; a read failure is
                    // swallowed, keeping whatever was appended so far.
                    while ((len = r.read(buffer, 0, buffer.length)) >= 0) {
                        sb.append(buffer, 0, len);
                    }
                } catch (IOException e) {
                }
            }
            AppLog.e("Error", sb.toString());
        }
        // Reached on both branches, so the connection is released before the body, possibly empty,
        // is returned.
        conn.disconnect();
        return sb.toString();
    }


}
