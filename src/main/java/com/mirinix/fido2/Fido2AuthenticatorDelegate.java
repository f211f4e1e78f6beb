package com.mirinix.fido2;

/**
 * Callbacks around each authenticator operation. Registration, authentication and reset each get a
 * start callback and a completion callback. Each completion reports an int error code, and only
 * registration completion also hands over the credential. The user presence and user verification
 * checks return int results to the caller.
 */
public interface Fido2AuthenticatorDelegate {
  /**
   * Invoked when a registration operation is starting.
   * 
   */
  public void onRegistrationStart();
  
  /**
   * Invoked when a registration operation has completed.
   */
  public void onRegistrationComplete(int errorCode, Fido2AuthenticatorCredential credential);
  
  /**
   * Invoked when an authentication operation is starting.
   */
  public void onAuthenticationStart();
  
  
  /**
   * Invoked when an authentication operation has completed.
   */
  public void onAuthenticationComplete(int errorCode);
  
  /**
   * Invoked when a reset operation is starting.
   */
  public void onResetStart();

  /**
   * Invoked when a reset operation has completed.
   */
  public void onResetComplete(int errorCode);

  /**
   * Performs user presence validation in accordance with the current
   * use presence method.
   *  
   * @param fido2Credential credential information to be confirmed with user presence
   * @param userPresenceMethod user presence method that is to be used
   */
  public int onUserPresence(Fido2AuthenticatorCredential fido2Credential, int userPresenceMethod);
  
  /**
   * Performs user verification using the specified user verification method.
   *  
   * @param userVerificationMethod user verification method that is to be used
   */
  public int onUserVerification(Fido2AuthenticatorCredential fido2Credential, int userVerificationMethod);
  
}
