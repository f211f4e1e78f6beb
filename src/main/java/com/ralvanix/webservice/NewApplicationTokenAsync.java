/*
 * Requests an application access token with a form-encoded POST using credentials from MainShared
 * properties, stores it in preferences and reports the outcome through BooleanCallbBack.
 * makePostRequest runs in doInBackground, sets statusCode and returns the response body.
 * doInBackground parses that body as JSON and either saves the token or captures an error
 * description. onPostExecute calls the callback with true on success; otherwise it shows an error
 * dialog and then calls it with false. No progress indicator is shown.
 */
package com.ralvanix.webservice;

import android.content.Context;
import android.os.AsyncTask;

import com.ralvanix.aetnabetterhealthmobile.AppLog;
import com.ralvanix.aetnabetterhealthmobile.MainShared;
import com.ralvanix.aetnabetterhealthmobile.PreferanceManager;
import com.ralvanix.aetnabetterhealthmobile.R;
import com.ralvanix.aetnabetterhealthmobile.Utils;
import com.ralvanix.callback.BooleanCallbBack;
import com.ralvanix.model.Constants;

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

public class NewApplicationTokenAsync extends AsyncTask<Void, Void, Void> {

    /**
     * Holds the HTTP status from makePostRequest. It stays 0 if the request throws, and is reset
     * to 0 on a JSON or body-read failure, so those cases count as failure.
     */
    private int statusCode = 0;
    private String strErrorMsg = null;
    private Context context;
    private MainShared mainShared;
    private BooleanCallbBack booleanCallbBack;

    public NewApplicationTokenAsync(Context context, MainShared mainShared, BooleanCallbBack booleanCallbBack) {
        this.context = context;
        this.mainShared = mainShared;
        this.booleanCallbBack = booleanCallbBack;
    }

    @Override
    protected Void doInBackground(Void... params) {
            try {
                String response = makePostRequest();
                // A success body without access_token stores nothing, yet onPostExecute still
                // reports true.
                if (statusCode == Constants.SUCCESS_STATUS_CODE) {
                    JSONObject resObj = new JSONObject(response);
                    if (resObj.has("access_token")) {
                        String token = resObj.getString("access_token");
                        PreferanceManager.getInstance().setApplicationToken(context, token);
                    }
                }
                else {
                    // Every non-success status is parsed as JSON. An empty or non-JSON error body
                    // throws JSONException, which zeroes statusCode and leaves the generic
                    // message.
                    JSONObject resObj = new JSONObject(response);
                    if (resObj.has("error_description")) {
                        strErrorMsg = resObj.getString("error_description");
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

    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (statusCode == Constants.SUCCESS_STATUS_CODE)
        {
            booleanCallbBack.getBooleanFlag(true);
        }
        else
        {
            // The dialog is shown before the callback receives false, so the callback runs while
            // the dialog is up.
            if(strErrorMsg != null)
                Utils.getInstance().showAlertDialog(context, "Error", strErrorMsg, false);
            else
                Utils.getInstance().showAlertDialog(context, "Error", context.getString(R.string.error_message), false);
            booleanCallbBack.getBooleanFlag(false);
        }
    }

    public String makePostRequest() throws IOException {
        // Plain HttpURLConnection with no custom trust setup; the scheme comes from the configured
        // URL.
        URL url = new URL(mainShared.getProperty("APPLICATION_TOKEN_URL"));
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();

        StringBuffer sb = new StringBuffer();
        httpURLConnection.setRequestProperty(Constants.REQUEST_HEADER_CONTENT_TYPE_KEY, mainShared.getProperty("REQUEST_HEADER_CONTENT_TYPE_VAL"));
        httpURLConnection.setRequestProperty(Constants.REQUEST_HEADER_AUTHORIZATION_KEY, mainShared.getProperty("REQUEST_HEADER_AUTHORIZATION_VAL"));
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setDoInput(true);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed, so a redirect status lands in the failure branch.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setConnectTimeout(Constants.CONNECTION_TIME_OUT);
        httpURLConnection.setReadTimeout(Constants.SOCKET_TIME_OUT);
        httpURLConnection.connect();

        // With grant key G, grant value V and scope key S, the body is "&G=V&S=APPPII". The
        // leading "&" gives an empty first pair, and the values are inserted as given.
        String body = "&" + Constants.APPLICATION_BODY_GRANT_TYPE_KEY +
                "=" + mainShared.getProperty("APPLICATION_BODY_GRANT_TYPE_VAL") + "&" + Constants.APPLICATION_BODY_SCOPE_KEY +
                "=" + "APPPII";

        try {
        // The writer and the DataOutputStream wrap the same output stream, and the body is written
        // through dStream. Closing wr closes that shared stream, ending the body before the
        // response code is requested.
        OutputStreamWriter wr = new OutputStreamWriter(httpURLConnection.getOutputStream(), "UTF-8");

        DataOutputStream dStream = new DataOutputStream(httpURLConnection.getOutputStream());
        dStream.writeBytes(body);

        wr.close();

        // This first getResponseCode call sends the request and reads the status line.
        AppLog.e("response", "code=" + httpURLConnection.getResponseCode());

        int status = httpURLConnection.getResponseCode();
        statusCode = status;
        if (status == Constants.SUCCESS_STATUS_CODE)
        {
            // Lines are joined with their line breaks dropped, which is harmless for a JSON body.
            try {
                InputStream in = httpURLConnection.getInputStream();
                InputStreamReader inputStreamReader = new InputStreamReader(in);
                BufferedReader r = new BufferedReader(inputStreamReader);
                String line;
                while ((line = r.readLine()) != null) {
                    sb.append(line);
                }
                r.close();
            } catch (Exception e) {
                e.printStackTrace();
                // A failed success-body read sets statusCode to 0, which makes onPostExecute
                // report failure.
                statusCode = 0;
            }

        }
        else
        {

            // The error stream may be null. Read failures are swallowed, so sb can hold a partial
            // error body.
            InputStream in = httpURLConnection.getErrorStream();
            char[] buffer = new char[1024];
            int read;
            if (in != null) {
            try {
                Reader reader = new InputStreamReader(in, "UTF-8");
                while ((read = reader.read(buffer, 0, buffer.length)) >= 0) {
                    sb.append(buffer, 0, read);
                    // Now add this chunk to output
                }
            } catch (IOException e) {
            }
            }
            AppLog.e("Error", sb.toString());
        }

        return sb.toString();
        } finally {
            httpURLConnection.disconnect();
        }
    }
}
