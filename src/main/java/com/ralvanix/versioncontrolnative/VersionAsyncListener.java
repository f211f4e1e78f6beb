package com.ralvanix.versioncontrolnative;

import java.util.Hashtable;

/**
 * Receives the version check result from PullXml on the UI thread.
 */
public interface VersionAsyncListener {
	void prepareAlert(Hashtable<String, String> attributesToReturn);
}
