package com.mirinix.fido2;

/**
 * All fields start null, and only getters are shown. The getters return the stored arrays
 * themselves, so a caller that modifies them changes this credential.
 */
public class Fido2AuthenticatorCredential {
  private static final String TAG = "Fido2AuthenticatorCredential";
  
  
  private byte[] credentialId = null;
  private String rpId = null;
  private String userDisplayName = null;
  private String userIconUrl = null;
  private byte[] userId = null;
  private String userName = null;
  
  
  public byte[] getCredentialId() {
    return credentialId;
  }
  
  
  public String getRpId() {
    return rpId;
  }
  
  
  public String getUserDisplayName() {
    return userDisplayName;
  }
  
  
  public String getUserIconUrl() {
    return userIconUrl;
  }
  
  
  public byte[] getUserId() {
    return userId;
  }
  
  
  public String getUserName() {
    return userName;
  }
  
  /**
   * Convenience function to detect a signature requests that is only purpose is to
   * invoke the device selector on Microsoft platforms.
   * 
   * @return true if a Microsoft platform is responsible for this pseudo credential, false otherwise 
   */
  public boolean isMicrosoftSelectDevice() {
    // If either field is null, the credential is never treated as the select-device pseudo
    // credential.
    if (rpId != null && userName != null) {
      // Both fields must exactly match the literal. The comparison is case-sensitive.
      if (rpId.equals("SelectDevice") && userName.equals("SelectDevice")) {
        return true;
      }
    }
    
    return false;
  }
}
