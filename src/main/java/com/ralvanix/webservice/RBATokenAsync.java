/*
 * Exchanges a token passed as the first execute argument for a user access token and ID token
 * through a form-encoded POST. On success it saves both in preferences and calls BooleanCallbBack
 * with true. makePostRequest runs in doInBackground and records the status and body.
 * doInBackground parses the JSON to store tokens or capture an error message, and onPostExecute
 * hides the progress bar and either signals success or shows an error dialog. On failure the
 * callback is not called at all. The activity must be a MainActivity because its progressBar is
 * toggled.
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

public class RBATokenAsync extends AsyncTask<String, Void, Void> {

    /**
     * Holds the HTTP status and stays 0 when the request throws. It is reset to 0 on a JSON or
     * body-read failure, so those cases show the error dialog.
     */
    private int statusCode = 0;
    private String strErrorMsg = null;
    private Activity activity;
    private MainShared mainShared;
    private ProgressDialog progress;
    private BooleanCallbBack booleanCallbBack;
    private MainActivity mainActivity;

    public RBATokenAsync(Activity activity, MainShared mainShared, BooleanCallbBack booleanCallbBack) {
        this.activity = activity;
        this.mainShared = mainShared;
        this.booleanCallbBack = booleanCallbBack;
        // Throws ClassCastException unless the activity is a MainActivity.
        mainActivity = (MainActivity) activity;
    }

    @Override
    protected Void doInBackground(String... params) {
            try {
                // execute must be given at least one string; with none, params[0] throws
                // ArrayIndexOutOfBoundsException on the background thread.
                String response = makePostRequest(params[0]);
                if (statusCode == Constants.SUCCESS_STATUS_CODE) {
                    JSONObject resObj = new JSONObject(response);
                    if (resObj.has("access_token")) {
                        String token = resObj.getString("access_token");
                        // Both values are read before either is stored. A missing id_token
                        // therefore throws JSONException, saves neither token, and turns the
                        // result into a failure via statusCode 0.
                        String idToken = resObj.getString("id_token");
                        PreferanceManager.getInstance().setUserToken(activity, token);
                        PreferanceManager.getInstance().setIdToken(activity, idToken);
                    }
                }
                else if (statusCode == Constants.ERROR_STATUS_CODE){
                    JSONObject resObj = new JSONObject(response);
                    if (resObj.has("httpMessage")) {
                        strErrorMsg = resObj.getString("httpMessage");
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
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Only success notifies the callback. The else branch ends with the dialog, so callers
        // waiting for false get nothing.
        if (statusCode == Constants.SUCCESS_STATUS_CODE)
        {
            mainActivity.progressBar.setVisibility(View.GONE);
            booleanCallbBack.getBooleanFlag(true);
        }
        else
        {
            mainActivity.progressBar.setVisibility(View.GONE);
            if(strErrorMsg != null)
                Utils.getInstance().showAlertDialog(activity, "Error", strErrorMsg, false);
            else
                Utils.getInstance().showAlertDialog(activity, "Error", activity.getString(R.string.error_message), false);
        }
    }

    public String makePostRequest(String token) throws IOException {
        String rbaTokenUrl =   mainShared.getProperty("RBA_TOKEN_URL");
        URL url = new URL(rbaTokenUrl);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();

        StringBuffer sb = new StringBuffer();
        httpURLConnection.setRequestProperty(Constants.REQUEST_HEADER_CONTENT_TYPE_KEY, mainShared.getProperty("REQUEST_HEADER_CONTENT_TYPE_VAL"));
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setDoInput(true);
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setConnectTimeout(Constants.CONNECTION_TIME_OUT);
        httpURLConnection.setReadTimeout(Constants.SOCKET_TIME_OUT);
        httpURLConnection.connect();


        // The token and the configured client credentials are concatenated as given. In form
        // encoding the "+" signs in the scope decode to spaces, so the server receives a
        // space-separated scope list.
        String body = "&" + Constants.USER_BODY_GRANT_TYPE_KEY + "=" + "urn:aetna:params:oauth:grant-type:rbatoken"
                +"&rbatoken=" + token + "&" +
                Constants.APPLICATION_BODY_SCOPE_KEY + "=" + "Public+NonPII+PII+PHI+OPENID" +
                "&client_id=" + mainShared.getProperty("CLIENT_ID_KEY") +
                "&client_secret=" + mainShared.getProperty("CLIENT_SECRET_KEY");

        // As in the other token requests, the body goes out through dStream on the same output
        // stream, and closing wr ends it.
        OutputStreamWriter wr = new OutputStreamWriter(httpURLConnection.getOutputStream(), "UTF-8");

        DataOutputStream dStream = new DataOutputStream(httpURLConnection.getOutputStream());
        dStream.writeBytes(body);

        wr.close();

        // This first getResponseCode call sends the request. Unlike the other token requests, the
        // code is not logged.
        int status = httpURLConnection.getResponseCode();
        statusCode = status;
        if (status == Constants.SUCCESS_STATUS_CODE)
        {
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
                // A failed read of the success body sets statusCode to 0, which turns the result
                // into an error dialog.
                statusCode = 0;
            }

        }
        else
        {

            // For any other status the error stream is read if present. Read errors are ignored,
            // so the returned body may be partial or empty.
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

        // Disconnect is reached only when no exception was thrown above; the body is returned for
        // doInBackground to parse.
        httpURLConnection.disconnect();
        return sb.toString();
    }
}
