package com.mirinix.crypto;

/**
 * Interface used by the various Paramspec implementations
 */

public interface ParamSpec{
    /**
     * Validates that the ParamSpec is self-consistent for generating a keypair or a symmetric key.
     *
     * @return {@code true} if the ParamSpec is valid; {@code false} otherwise.
     */
    boolean isValidKeyGen();

    /**
     * Validates that the ParamSpec is self-consistent for referencing an existing asymmetric keypair or certificate.
     *
     * @return {@code true} if the ParamSpec is valid; {@code false} otherwise.
     */
    boolean isValidAlias();
}
