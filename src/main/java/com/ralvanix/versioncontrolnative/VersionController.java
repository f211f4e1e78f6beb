package com.ralvanix.versioncontrolnative;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.concurrent.ExecutionException;

public class VersionController {
	
	Activity parentThread;
	String appVersion, serverUrl, platform, appID;
	boolean proceedFlagToReturn = false;

	/*
	 * Checks the installed app version against the version XML on the server,
	 * shows an upgrade alert if needed and returns whether the app may proceed;
	 * throws ExecutionException when the version can't be checked.
	*/
	
	public boolean versionController(Activity currentActivity, final Class<?> classToPassToAlertThrower) throws InterruptedException, ExecutionException {
		
		
		try{
			
			// Instantiates parent thread
			this.parentThread = currentActivity;
			 
			PackageInfo packageInfo = null;
			try {
				
				//Gets app version
				packageInfo = parentThread.getPackageManager().getPackageInfo( parentThread.getPackageName(), 0);
			} catch( PackageManager.NameNotFoundException exception) {
				//Do proper error handling here. It depends on your use
				proceedFlagToReturn = false;
			}
			
			appVersion = packageInfo.versionName;
			final int verCode = packageInfo.versionCode;
			
			// Calculating if Device is handheld or a tablet
			DisplayMetrics dm = new DisplayMetrics();
			
			parentThread.getWindowManager().getDefaultDisplay().getMetrics(dm);
			
			float heightInches = dm.heightPixels / dm.ydpi;
			float widthInches = dm.widthPixels / dm.xdpi;
			double diagonalInches = Math.sqrt(widthInches * widthInches + heightInches * heightInches);
			
			if (diagonalInches >= 7.0){	
					platform = "ANDROIDTABLET";
				} else {
					platform = "ANDROID";
				}
			
			// getting appLevelID
					
			
			int stringId = parentThread.getApplicationInfo().labelRes;
			appID = parentThread.getString(stringId);
			
			//Fetching properties file from assets folder
			final AssetManager assetManager = parentThread.getResources().getAssets();
			
			
			//getting inputs from properties file
			try {
				//open property file
				InputStream inputProperties = assetManager.open("versioncontrol.properties");
				Properties properties = new Properties();
				
				//load all properties
				properties.load(inputProperties);
				inputProperties.close();
				
				
				
				String versionCheckappID = properties.getProperty("versionCheckappID");
				String versionCheckENVPROD = properties.getProperty("versionCheckENVPROD");
				String versionCheckENVLOCAL = properties.getProperty("versionCheckENVLOCAL");
				String versionCheckENVDEV = properties.getProperty("versionCheckENVDEV");
				String versionCheckENVQA = properties.getProperty("versionCheckENVQA");
				String versionCheckBaseURLLOCAL = properties.getProperty("versionCheckBaseURLLOCAL");
				String versionCheckBaseURLDEV = properties.getProperty("versionCheckBaseURLDEV");
				String versionCheckBaseURLQA = properties.getProperty("versionCheckBaseURLQA");
				String versionCheckBaseURLPROD = properties.getProperty("versionCheckBaseURLPROD");
			
				//Overriding the automatically generated appID if custom ID is provided
				if ( (versionCheckappID == null) || (versionCheckappID.equalsIgnoreCase("")) ) {
				} else {
					appID = versionCheckappID;
				}
	
				
				//Checking which environment is to be used
				if(versionCheckENVPROD.equalsIgnoreCase("true")){
					serverUrl = versionCheckBaseURLPROD + appID + ".xml";
				} else if(versionCheckENVDEV.equalsIgnoreCase("true")){
					serverUrl = versionCheckBaseURLDEV + appID + ".xml";
				} else if(versionCheckENVQA.equalsIgnoreCase("true")){
					serverUrl = versionCheckBaseURLQA + appID + ".xml";
				} else if(versionCheckENVLOCAL.equalsIgnoreCase("true")){
					serverUrl = versionCheckBaseURLLOCAL + appID + ".xml";
				}  else {
					serverUrl = null;
				}
			} catch (IOException exception) {
				//Do proper handling according to your use
				proceedFlagToReturn = false;
			}
	
			VersionAsyncListener delegate = new VersionAsyncListener() {
				public void prepareAlert(Hashtable<String, String> attributesToReturn) {

				}
			};
			
			
			/*
			 * Instantiating the asynctask class = PullXml
			 * Filling parameters
			 * Executing the task
			 * 
			 * Getting back the map, here attributesToReturn
			 *
			*/
			
			@SuppressWarnings("unchecked")
			Hashtable<String , String> attributesToReturn = (Hashtable<String, String>) new PullXml(delegate).execute(serverUrl,appVersion,platform,appID).get();
			
			if(attributesToReturn != null){
				
				for (String key: attributesToReturn.keySet()){
				}
				
				String mandateCode = attributesToReturn.get("mandateCode");
					if (mandateCode.equalsIgnoreCase("0")) {
						alertThrower(false, attributesToReturn.get("downloadURL"), attributesToReturn.get("message"), classToPassToAlertThrower);
						proceedFlagToReturn = true;
				} else if (mandateCode.equalsIgnoreCase("1")) {
					alertThrower(true, attributesToReturn.get("downloadURL"), attributesToReturn.get("message"), classToPassToAlertThrower);
					proceedFlagToReturn = false;
				} else if (mandateCode.equalsIgnoreCase("10")) {
					proceedFlagToReturn = true;
				}
			} else {
				// No version data: the server could not be reached or read
				throw new IOException("no version data from " + serverUrl);
			}
			
		} catch (Exception e) {
			// A check that could not be made is reported to the caller, which offers a retry
			Log.e("Error", "Error in method versionController", e);
			throw new ExecutionException(e);
		}
		
		return proceedFlagToReturn;		
	}
	
	private void alertThrower(boolean mandatory, final String downloadURL, final String message, final Class<?> classToPassToAlertThrower){
		try {
			final Context context = parentThread.getApplicationContext();
			if(mandatory) {
				//Mandatory alert message
				
				new AlertDialog.Builder(parentThread)
		        	.setTitle("Version Upgrade Mandatory")
		        	.setMessage(message)
		        	.setCancelable(false)
		        	.setPositiveButton("OK", new DialogInterface.OnClickListener()
				        {
				        	public void onClick(DialogInterface dialog, int whichButton)
				        	{
				        		// Starting the given activity, then opening the download URL
				        		Intent intentToCall = new Intent ( (Context)context, classToPassToAlertThrower );
				 		  		intentToCall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				 		  		context.startActivity(intentToCall);
				 		  		
				        		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadURL.trim()));
				        		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				        		context.startActivity(i);
				        	}
				        })
				        .setIcon(android.R.drawable.ic_dialog_alert).show();
			} else {
				//Advisory alert
				
				new AlertDialog.Builder(parentThread)
		        	.setTitle("Version Upgrade")
		        	.setMessage(message)
		        	.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		        		public void onClick(DialogInterface dialog, int which) {
		        		}
		        	})
		        	.setCancelable(false)
		        	.setPositiveButton("OK", new DialogInterface.OnClickListener()
				        {
				        	public void onClick(DialogInterface dialog, int whichButton)
				        	{
				        		// Starting the given activity, then opening the download URL
				        		Intent intentToCall = new Intent ( (Context)context, classToPassToAlertThrower );
				 		  		intentToCall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				 		  		context.startActivity(intentToCall);
				        		
				        		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadURL.trim()));
				        		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				        		context.startActivity(i);
				        	}
				        })
				        
				        .setIcon(android.R.drawable.ic_dialog_alert).show();
				}
			} catch(Exception e) {
				Log.e("Error", "Error in method alertThrower");
			}
	}
}
