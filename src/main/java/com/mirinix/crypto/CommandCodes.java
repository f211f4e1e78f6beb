package com.mirinix.crypto;

final class CommandCodes
{
  /**
   * SecureStates describes states during session establishment and secure communication.
   */
  public enum SecureStates
  {
    ESTABLISH_SESSION,
    CERT_EXCHANGE,
    CLIENT_REG_VERIFY,
    SESSION_ESTABLISHED,
    SECURE_COMMUNICATION,
    SESSION_RESET,
  }
}
