/*
 * Requests an application token by POSTing form parameters to a URL read from MainShared, then
 * reports success or failure to a BooleanCallbBack. makePostRequest runs on the background thread,
 * records the HTTP status in statusCode and returns the body. doInBackground then stores the
 * access_token through PreferanceManager on success, or keeps error_description otherwise.
 * onPostExecute reads statusCode and strErrorMsg on the UI thread and either shows an error dialog
 * and passes false, or passes true. statusCode stays 0 unless a response code was read, so a
 * failure before that point ends as false.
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
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationTokenAsync extends AsyncTask<Void, Void, Void> {

	private Context context;
	private MainShared mainShared;
	private BooleanCallbBack booleanCallbBack;
	/**
	 * 0 means no usable response; it is set from the HTTP code and reset to 0 on JSON or read
	 * failures.
	 */
	private int statusCode = 0;
	private String strErrorMsg = null;
	
	public ApplicationTokenAsync(Context activity, MainShared mainShared, BooleanCallbBack booleanCallbBack){
		this.context = activity;
		this.mainShared = mainShared;
		this.booleanCallbBack = booleanCallbBack;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		try {
			String strRes = null;
			strRes = makePostRequest();
		
			// A success body without access_token still counts as success, but no token is saved.
			if(statusCode == Constants.SUCCESS_STATUS_CODE){
				JSONObject json = new JSONObject(strRes);
				if(json.has("access_token")){
					String token = json.getString("access_token");
					PreferanceManager.getInstance().setApplicationToken(context, token);
				}
				
			}else{
				// An empty body, as when the error stream is null, makes JSONObject throw, so the
				// generic error message is shown.
				JSONObject json = new JSONObject(strRes);
				if(json.has("error_description")){
					strErrorMsg = json.getString("error_description");
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
			// Forces the failure path in onPostExecute even when the HTTP status was success.
			statusCode = 0;
		}
		return  null;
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
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// The dialog shows the server's error_description when present, otherwise the
		// error_message string resource.
		if(statusCode != Constants.SUCCESS_STATUS_CODE){
			if(strErrorMsg!=null){
				Utils.getInstance().showAlertDialog(context, "Error", strErrorMsg, false);
			}else{
				Utils.getInstance().showAlertDialog(context, "Error", context.getString(R.string.error_message), false);
			}
			booleanCallbBack.getBooleanFlag(false);
		}else{
			booleanCallbBack.getBooleanFlag(true);
		}
	}
	
	public String makePostRequest() throws IOException {
	    URL url = new URL(mainShared.getProperty("APPLICATION_TOKEN_URL"));
	    HttpURLConnection con = (HttpURLConnection) url.openConnection();
	    StringBuffer response = new StringBuffer();
	    OutputStream wr = null;
	    con.setRequestProperty(Constants.REQUEST_HEADER_CONTENT_TYPE_KEY, mainShared.getProperty("REQUEST_HEADER_CONTENT_TYPE_VAL"));
	    con.setRequestProperty(Constants.REQUEST_HEADER_AUTHORIZATION_KEY, mainShared.getProperty("REQUEST_HEADER_AUTHORIZATION_VAL"));
	    con.setRequestMethod("POST");
	    con.setDoInput(true);
	    con.setDoOutput(true);
	    // A redirect response is returned as it is, so any 3xx status takes the error path.
	    con.setInstanceFollowRedirects(false);
	    con.setUseCaches(false);
	    con.setConnectTimeout(Constants.CONNECTION_TIME_OUT);
	    con.setReadTimeout(Constants.SOCKET_TIME_OUT);
	    con.connect();
	    // The body has the form &<grant key>=<grant value>&<scope key>=<scope value>, with the
	    // values read from MainShared.
	    String urlParameters =  "&"
					+ Constants.APPLICATION_BODY_GRANT_TYPE_KEY
					+ "="
					+ mainShared
							.getProperty("APPLICATION_BODY_GRANT_TYPE_VAL")
					+ "&" + Constants.APPLICATION_BODY_SCOPE_KEY + "="
					+ mainShared.getProperty("APPLICATION_BODY_SCOPE_VAL");
	    	
	    try {
	    	wr = con.getOutputStream();
	    } catch (IOException e1) {
	        throw e1;
	    }
	    
	    DataOutputStream wr1 = new DataOutputStream(con.getOutputStream ());
	    OutputStreamWriter wro = new OutputStreamWriter(wr, "UTF-8");
	    // writeBytes keeps only the low byte of each char; closing wro then closes the
	    // connection's output stream, ending the body before the response code is read.
	    wr1.writeBytes(urlParameters);
	    wro.close();
	    AppLog.e("response", "code="+con.getResponseCode());
	    statusCode = con.getResponseCode();
	    if(statusCode == Constants.SUCCESS_STATUS_CODE){
	    	try {
	    		InputStream responseStream = InstrumentationCallbacks.getInputStream(con);
	    		InputStreamReader isr = new InputStreamReader(responseStream);     
				BufferedReader reader=new BufferedReader(isr);
				String line;   
				// Lines are joined without separators, which the JSON parsing in doInBackground
				// tolerates.
				while ((line = reader.readLine())!=null) {
				
					response.append(line); 
				}  
				reader.close();
	    	}catch (Exception e) {
	    		e.printStackTrace();
	    		statusCode = 0;
	    	}
	    }else{
	    	InputStream responseStream = InstrumentationCallbacks.getErrorStream(con);
	    	char[] buf = new char[1024];
		    Reader r;
			// Reads the error body in 1024-char chunks until read returns -1; a null error stream
			// leaves the response empty.
			if (responseStream != null) try {
				r = new InputStreamReader(responseStream, "UTF-8");
				
				int amt = r.read(buf, 0,1024);
				while(amt  >= 0)
				{
					response.append(buf, 0, amt);
					amt = r.read(buf, 0,1024);
				}
			} catch (IOException exception) {
			}
			AppLog.e("Error", ""+response.toString());

 		}
	    con.disconnect();
	    return response.toString();
	}
}
