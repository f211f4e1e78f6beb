/*
 * Fetches a remote version XML on a background thread and uses XPath to read the platform's
 * version numbers, a download URL and two messages from it. It reduces these to a result map with
 * a mandateCode, which is handed to the listener. doInBackground passes its four strings to
 * executeVersionControlTask, which validates them, builds the attribute list for the platform,
 * reads each value from the parsed document, then pads and compares the versions. The static
 * attributesToReturn field is the shared result that validateInput, appendZerosAndCompare and
 * compareVersions fill or set to null, so the task method is synchronized and resets it at the
 * start of each call. A null result means validation, fetching, parsing or comparison failed.
 */
package com.ralvanix.versioncontrolnative;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;

public class PullXml extends AsyncTask<String, String, Hashtable<String, String>>{

	/**
	 * Receives the result in onPostExecute; the constructor sets it.
	 */
	public VersionAsyncListener delegate = null;
	static Hashtable <String , String> attributesToReturn = new Hashtable<String, String>();
	
	public PullXml (VersionAsyncListener delegate) {
		this.delegate = delegate;
	}
	
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected Hashtable<String, String> doInBackground(String... params) {
		// Parameters must come in the order serverUrl, appVersion, platform, appId; fewer than
		// four throws ArrayIndexOutOfBoundsException.
		return executeVersionControlTask(params[0],params[1],params[2],params[3]);
	}
	
	@Override
	protected void onPostExecute(Hashtable<String, String> attributesToReturn) {
		// The delegate receives null when the check failed.
		delegate.prepareAlert(attributesToReturn);
	}
	
	public static synchronized Hashtable<String, String> executeVersionControlTask(String serverUrl,String appVersion,String platform,String appId) {
		
		// A fresh table per call keeps keys from an earlier run out of this result; validateInput
		// below may replace it with null to signal bad input.
		attributesToReturn = new Hashtable<String, String>();
		//Validate all inputs
		validateInput(appId);
		validateInput(serverUrl);
		validateInput(platform);
		validateInput(appVersion);
		
		// Runs only when all four inputs were non-null and non-empty; otherwise the null set by
		// validateInput is returned at the end.
		if(attributesToReturn!=null) {
			
			ArrayList<String> attributesToExtract = new ArrayList<String>();
			Hashtable <String , String> hashTable = new Hashtable<String, String>();
			XPathFactory xpathFactory;
			
			/*Appending 0s to version names so that the number of digits is uniform
			*/

				String minSupportedVersion, playStoreVersion, downloadUrl, mandatoryMessage, optionalMessage;
				
				try{
					attributesToExtract = attributesToExtract(platform);
					
					// Null comes back for any platform other than ANDROID or ANDROIDTABLET,
					// compared case-insensitively.
					if(attributesToExtract ==null ){
						attributesToReturn=null;
						Log.e("Error", "Some error has blocked execution of XML parser");
						return attributesToReturn;
					}
					// Instantiate XPathFactory
					xpathFactory = XPathFactory.newInstance();
					//instantiate XPath
					XPath xpath = xpathFactory.newXPath();
					//instantiate DocumentBuilderFactory
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					// Do not expand entity references from the remote document
					factory.setExpandEntityReferences(false);
					//instantiate DocumentBuilder
					DocumentBuilder builder = factory.newDocumentBuilder();
					
					// The document is parsed from serverUrl once per attribute; with ANDROID the
					// first query is
					// //<appId>[@module='AppVersions']/Language[@name='en_US']/message[@name='android.playstoreversion']/text().
					for(int i=0; i< attributesToExtract.size(); i++) {
						Document doc = builder.parse(serverUrl);
						String expression = "//"+appId+"[@module='AppVersions']/Language[@name='en_US']/message[@name='"+ attributesToExtract.get(i) +"']/text()";
						XPathExpression compiledExpression = xpath.compile(expression);
						String outputString = (String) compiledExpression.evaluate(doc, XPathConstants.STRING);
						hashTable.put(attributesToExtract.get(i), outputString);
						 // XPath STRING evaluation yields an empty string for a missing node, so
						 // any missing or empty message clears the table and stops the loop,
						 // leading to the null return below.
						 if (outputString.equalsIgnoreCase("") && !hashTable.isEmpty() ){
							 hashTable.clear();
							 break;
						 }
						
					}
					
					if( !(hashTable.size() > 0)) {
						Log.e("Error", "Some error has blocked execution of XML parser");
						return null;
					}
					
					if (platform.equalsIgnoreCase("ANDROID")){
						minSupportedVersion = hashTable.get("android.minsupporteduiversion");
						playStoreVersion = hashTable.get("android.playstoreversion");
						downloadUrl = hashTable.get("androidDownloadUrl");
					} else if(platform.equalsIgnoreCase("ANDROIDTABLET")){
						minSupportedVersion = hashTable.get("androidtablet.minsupporteduiversion");
						playStoreVersion = hashTable.get("androidtablet.playstoreversion");
						downloadUrl = hashTable.get("androidtabletDownloadUrl");
					} else {
						minSupportedVersion = null;
						playStoreVersion = null;
						downloadUrl = null;
					}
					mandatoryMessage = hashTable.get("mandatory.message");
					optionalMessage = hashTable.get("optional.message");
					
					//Final call to the compare method
					appendZerosAndCompare(minSupportedVersion, playStoreVersion, appVersion, downloadUrl, mandatoryMessage, optionalMessage);
					
				} catch (Exception e) {
					// Any network, parse or XPath failure yields null.
					attributesToReturn = null;
					return null;
				}
		}
		// Holds mandateCode and possibly message and downloadURL, or null if padding or comparing
		// failed.
		return attributesToReturn;
	}
	
	/**
	 * Order is store version, minimum version and download URL for the platform, then the two
	 * messages shared by both platforms.
	 */
	private static ArrayList<String> attributesToExtract(String paramPlatform) {
		//create an ArrayList of the attributes to extract from XML
		try {
			ArrayList<String> attributesToExtract = new ArrayList<String>();
			if(paramPlatform.equalsIgnoreCase("ANDROID")){
				attributesToExtract.add("android.playstoreversion");
				attributesToExtract.add("android.minsupporteduiversion");
				attributesToExtract.add("androidDownloadUrl");
			} else if (paramPlatform.equalsIgnoreCase("ANDROIDTABLET")) {
				attributesToExtract.add("androidtablet.playstoreversion");
				attributesToExtract.add("androidtablet.minsupporteduiversion");
				attributesToExtract.add("androidtabletDownloadUrl");
			} else {
				Log.e("Error", "Something wrong with platform input");
				attributesToExtract = null;
			}
			
			// Adding messages to attribute array list
			
			if(attributesToExtract!=null) {
				attributesToExtract.add("mandatory.message");
				attributesToExtract.add("optional.message");
			}
			return attributesToExtract;
		}catch (Exception e){
			return null;
		}
	}
	
	/**
	 * Pads each dot-separated component to the widest width seen at that position across the three
	 * versions, so the concatenated digits compare as integers. Example: min 1.2, store 1.10, app
	 * 1.9.1 give widths 1,2,1 and numbers 1020, 1100, 1091. A null version, a non-numeric part or
	 * a result beyond int range throws, which is caught here and nulls the result.
	 */
	private static void appendZerosAndCompare (String minSupportedVersion, String playStoreVersion,String appVersion,String downloadUrl, String mandatoryMessage, String optionalMessage ) {
			
		try{
			//Finding the max width of each version component
			String[][] versionParts = { minSupportedVersion.split("\\."), playStoreVersion.split("\\."), appVersion.split("\\.") };
			int componentCount = Math.max(Math.max(versionParts[0].length, versionParts[1].length), versionParts[2].length);
			int[] componentWidths = new int[componentCount];
			for (String[] parts : versionParts) {
				for (int i = 0; i < parts.length; i++) {
					// componentCount covers the longest version, so every position index fits in
					// componentWidths.
					componentWidths[i] = Math.max(componentWidths[i], parts[i].length());
				}
			}
			minSupportedVersion = padComponents(minSupportedVersion, componentWidths);
			playStoreVersion = padComponents(playStoreVersion, componentWidths);
			appVersion = padComponents(appVersion, componentWidths);
			
			//Everything set to start comparison
			
			//Comparison starts...
			
			compareVersions( Integer.parseInt(minSupportedVersion),Integer.parseInt(playStoreVersion),Integer.parseInt(appVersion), downloadUrl, mandatoryMessage, optionalMessage);
			
		} catch(Exception e){
			attributesToReturn = null;
			Log.e("Error", "Error in method appendZerosAndCompare");
			
		}	
	}
	
	private static String padComponents(String version, int[] widths) {
		String[] parts = version.split("\\.");
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < widths.length; i++) {
			// A version with fewer parts gets zeros in the missing positions, e.g. 1.2 with widths
			// 1,2,1 becomes 1020.
			String part = i < parts.length ? parts[i] : "";
			while (part.length() < widths[i]) {
				part = "0" + part;
			}
			result.append(part);
		}
		return result.toString();
	}
	
	/**
	 * Sets mandateCode 1 with the mandatory message when below the minimum, 0 with the optional
	 * message when at least the minimum but below the store version, or 10 with no message or URL
	 * otherwise.
	 */
	private static void compareVersions(int minSupportedVersion, int playStoreVersion,int appVersion,String downloadUrl, String mandatoryMessage, String optionalMessage) {
		
		try{
			if(appVersion < minSupportedVersion ) {
				attributesToReturn.put("mandateCode", "1");
				attributesToReturn.put("message", mandatoryMessage);
				attributesToReturn.put("downloadURL", downloadUrl);
			} else if (appVersion >= minSupportedVersion && appVersion < playStoreVersion){
				attributesToReturn.put("mandateCode", "0");
				attributesToReturn.put("message", optionalMessage);
				attributesToReturn.put("downloadURL", downloadUrl);
			} else {
				attributesToReturn.put("mandateCode", "10");
			}
			
		} catch(Exception e){
			attributesToReturn = null;
			Log.e("Error", "Error in method compareVersions");
		}
	}
	
	/**
	 * Nulls the shared result instead of throwing, so the caller checks the field after all four
	 * validations.
	 */
	private static void validateInput(String param) {
		if ( param == null || param.equals("") ) {
			Log.e("Error with Input", "Variable " + param + " is either null or empty");
			attributesToReturn = null;
		}
	}
}
