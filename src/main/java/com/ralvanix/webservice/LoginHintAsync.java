/*
 * Fetches a login hint on a background thread by POSTing to a configured URL with the stored user
 * token, then passes the hint to a callback or shows an error dialog. makePostRequest runs inside
 * doInBackground and leaves the status, hint and error body in fields. doInBackground then pulls
 * an error message from that body, and onPostExecute reads the fields once the work is done. The
 * connection accepts only server certificates anchored in a keystore bundled as a raw resource.
 * The context must be a MainActivity, whose progress bar is shown before the request and hidden
 * after it.
 */
package com.ralvanix.webservice;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.ralvanix.aetnabetterhealthmobile.AppLog;
import com.ralvanix.aetnabetterhealthmobile.LoginHintInterface;
import com.ralvanix.aetnabetterhealthmobile.MainActivity;
import com.ralvanix.aetnabetterhealthmobile.MainShared;
import com.ralvanix.aetnabetterhealthmobile.PreferanceManager;
import com.ralvanix.aetnabetterhealthmobile.R;
import com.ralvanix.aetnabetterhealthmobile.Utils;
import com.ralvanix.model.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.CertificateException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginHintAsync extends AsyncTask<Void, Void, Void> {

    /**
     * Set by makePostRequest and reset to 0 when a redirect carries no hint. It stays 0 if the
     * request throws, so onPostExecute takes the error branch.
     */
    private int statusCode = 0;
    private String strErrorMsg = null;
    /**
     * Filled only when the redirect Location header contains login_hint=, and passed to the
     * callback only in that case.
     */
    private String strloginHint = "";
    private Context context;
    private MainShared mainShared;
    private LoginHintInterface loginHintInterface;
    private MainActivity mainActivity;

    public LoginHintAsync(Context context, Application application, LoginHintInterface loginHintInterface)
    {

        this.context = context;
        mainShared = (MainShared)application;
        this.loginHintInterface = loginHintInterface;
        // Throws ClassCastException unless the caller passes a MainActivity; its progressBar is
        // used in onPreExecute and onPostExecute.
        mainActivity = (MainActivity) context;
    }

    @Override
    protected Void doInBackground(Void... params) {
            try {
                String response = makePostRequest();
                // Only the error status has its body parsed. Any other non-redirect status leaves
                // strErrorMsg null, so the generic error string is shown.
                if (statusCode ==  Constants.ERROR_STATUS_CODE) {
                    JSONObject resObj = new JSONObject(response);
                    if (resObj.has("httpMessage")) {
                        strErrorMsg = resObj.getString("httpMessage");
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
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
        // The callback fires only for a redirect that carried a hint, because makePostRequest
        // zeroes statusCode otherwise.
        if (statusCode == Constants.REDIRECT_URL_STATUS_CODE)
        {
            mainActivity.progressBar.setVisibility(View.GONE);
            loginHintInterface.getLoginHint(strloginHint);
        }
        else
        {
            mainActivity.progressBar.setVisibility(View.GONE);
            if(strErrorMsg != null)
                Utils.getInstance().showAlertDialog(context, "Error", strErrorMsg, false);
            else
                Utils.getInstance().showAlertDialog(context, "Error", context.getString(R.string.error_message), false);
        }
    }

    public String makePostRequest() throws IOException {
        String loginHintUrl =   mainShared.getProperty("LOGIN_HINT_URL");
        URL url = new URL(loginHintUrl);
        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();

        // Builds an SSLContext whose trust managers come from the bundled BKS keystore. Server
        // chains not anchored there fail the TLS handshake, and that failure surfaces later as an
        // IOException from connect.
        try { //SSL Pinning
            InputStream caInput = context.getResources().openRawResource(R.raw.qaamedicaid);
            KeyStore keyStore;
            try {
                KeyStore.getDefaultType();
                keyStore = KeyStore.getInstance("BKS");
                keyStore.load(caInput, null);
            } finally {
                // The finally closes the raw resource stream whether or not the keystore loads.
                caInput.close();
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            // This SSLContext local hides the Context field only inside this try block. The later
            // getUserToken call uses the field.
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);
            httpsURLConnection.setSSLSocketFactory(context.getSocketFactory());
        } catch (CertificateException e) {
            httpsURLConnection.disconnect();
            throw new IOException("Unable to set up SSL pinning", e);
        } catch (Exception e) {
            httpsURLConnection.disconnect();
            throw new IOException("Unable to set up SSL pinning", e);
        }

        StringBuffer sb = new StringBuffer();
        String userToken = PreferanceManager.getInstance().getUserToken(context);
        httpsURLConnection.setRequestProperty(Constants.REQUEST_HEADER_IBM_CLIENT_ID_KEY, mainShared.getProperty("CLIENT_ID_KEY"));
        httpsURLConnection.setRequestProperty(Constants.REQUEST_HEADER_AUTHORIZATION_KEY, "Bearer " + userToken);
        httpsURLConnection.setRequestMethod("POST");
        httpsURLConnection.setDoInput(true);
        // Redirects are not followed, so the redirect response itself is returned and its Location
        // header can be read here.
        httpsURLConnection.setInstanceFollowRedirects(false);
        httpsURLConnection.setUseCaches(false);
        httpsURLConnection.setConnectTimeout(Constants.CONNECTION_TIME_OUT);
        httpsURLConnection.setReadTimeout(Constants.SOCKET_TIME_OUT);
        httpsURLConnection.connect();
        // The first getResponseCode call sends the request. The next call returns the same stored
        // code.
        AppLog.e("response", "code=" + httpsURLConnection.getResponseCode());

        int status = httpsURLConnection.getResponseCode();
        statusCode = status;
        if (status == Constants.REDIRECT_URL_STATUS_CODE)
        {
            String newUrl = httpsURLConnection.getHeaderField("location");
            if (newUrl == null || !newUrl.contains("login_hint=")) {
                statusCode = 0;
            } else {
                strloginHint = newUrl.split("login_hint=")[1].split("&target_link_uri")[0];
            }

        }
        else
        {

            // The error stream can be null when the server sent no body. A read failure is
            // swallowed, so a partial body may be returned.
            InputStream in = httpsURLConnection.getErrorStream();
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

        httpsURLConnection.disconnect();
        // On the redirect path sb is never filled, so the result is an empty string.
        return sb.toString();
    }
}
