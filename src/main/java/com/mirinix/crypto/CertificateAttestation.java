/*
 * Holds an attestation result as a signature and a certificate chain in raw bytes. The constructor
 * is protected, so only this package and subclasses create one, and the getters return the stored
 * arrays themselves.
 */
package com.mirinix.crypto;

public class CertificateAttestation
{
  private byte[] signature = null;
  private byte[][] certificateChain = null;

  protected CertificateAttestation(byte[] signature, byte[][] certificateChain)
  {
    this.signature = signature;
    this.certificateChain = certificateChain;
  }

  public byte[] getSignature()
  {
    return signature;
  }

  public byte[][] getCertificateChain()
  {
    return certificateChain;
  }

  public enum CertificateAttestationFlags
  {
    CERTIFICATE_ATTESTATION_ALL,
    CERTIFICATE_ATTESTATION_SIGNATURE,
    CERTIFICATE_ATTESTATION_CHAIN
  }
}
