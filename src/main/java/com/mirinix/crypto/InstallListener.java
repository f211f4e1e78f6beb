package com.mirinix.crypto;

/**
 * This interface defines a listener that will be notified of the success or failure of ADP installation.
 */
public interface InstallListener {

	/**
	 * This method will be called when ADP installation completes successfully.
	 * @param trustCommandInterface - An interface that can be used to execute ADP secure commands
	 */
    void onInstallComplete(TrustCommandInterface trustCommandInterface);
    
    /**
     * This method will be called when ADP installation fails.
     * @param message - The error message.
     * @param error - The error that caused installation failure. You can use the getCause method of this error in order
     * to discover the lower level error that caused this one.
     */
    void onInstallError(String message, Throwable error);

}
