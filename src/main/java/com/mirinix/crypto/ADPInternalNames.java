package com.mirinix.crypto;

import android.security.keystore.KeyProperties;

/**
 * ADPInternalNames class for internal constant names such as algorithm names.
 *
 */
public class ADPInternalNames
{
    // not instantiable
    private ADPInternalNames()
    {
        // Throwing here stops instantiation even through reflection. The class only holds
        // constants and static mappers.
        throw new IllegalStateException("cannot initialize " + ADPInternalNames.class.getSimpleName());
    }

    // hash algorithm names
    public static final String SHA256			= "SHA256";
    /**
     * The mappers below compare against these exact strings with equals. Any other spelling is
     * rejected or reported as unsupported.
     */
    public static final String SHA384			= "SHA384";

    // JWA signature algorithm names
    public static final String ES256			= "ES256";
    public static final String ES384			= "ES384";

    /**
     * Determine hash algorithm from JSON Web Algorithm.
     *
     * @param algorithm
     *         - string containing a valid JWA alg value
     *
     * @return ADPInternalNames representation for digest algorithm
     */
    public static String hashAlgorithmFromJWA(String algorithm)
    {
        // validate input parameters
        if ((algorithm == null) || (algorithm.length() == 0))
        {
            throw new IllegalArgumentException(ADPInternalNames.class.getSimpleName() + " algorithm parameter was null or zero length");
        }

        // determine hash algorithm based on the JWA algorithm
        String hashAlgorithm = null;
        // The match is exact and case-sensitive, so "es256" throws as unsupported.
        if (algorithm.equals(ES256))
        {
            hashAlgorithm = SHA256;
        }
        else if (algorithm.equals(ES384))
        {
            hashAlgorithm = SHA384;
        }
        else
        {
            throw new IllegalArgumentException(ADPInternalNames.class.getSimpleName() + " " + algorithm + " unsupported algorithm");
        }

        return(hashAlgorithm);
    }

    /**
     * Determine hash algorithm from key size.
     *
     * @param keySize
     * 				- key size in bits
     *
     * @return ADPInternalNames representation for digest algorithm
     */
    public static String hashAlgorithmFromKeysize(int keySize)
    {
        // determine hash algorithm based on key size
        String hashAlgorithm = null;
        // Only 256 and 384 are accepted. Any other size, for example 521, throws
        // IllegalArgumentException.
        switch (keySize)
        {
            case 256:
            {
                hashAlgorithm = SHA256;
                break;
            }
            case 384:
            {
                hashAlgorithm = SHA384;
                break;
            }
            default:
            {
                throw new IllegalArgumentException(ADPInternalNames.class.getSimpleName() + " " + keySize + " unsupported keysize");
            }
        }

        return(hashAlgorithm);
    }

    /**
     * Determine curve name from key size.
     *
     * @param keySize
     * 				- key size in bits
     *
     * @return curve name
     */
    public static String curveNameFromKeysize(int keySize)
    {
        // determine curve name based on key size
        String curveName = null;
        // This uses the same size rule as hashAlgorithmFromKeysize, so a size accepted there
        // always has a curve here.
        switch (keySize)
        {
            case 256:
            {
                curveName = "secp256r1";
                break;
            }
            case 384:
            {
                curveName = "secp384r1";
                break;
            }
            default:
            {
                throw new IllegalArgumentException(ADPInternalNames.class.getSimpleName() + " " + keySize + " unsupported keysize");
            }
        }

        return(curveName);
    }

    /**
     * Determine KeyProperties digest name from an ADPInternalNames hash algorithm.
     *
     * @param algorithm
     *         - ADPInternalNames hash algorithm name
     *
     * @return KeyProperties representation for digest algorithm
     */
    protected static String keyPropertieshashAlgorithmFromHashAlgorithm(String algorithm)
    {
        // validate input parameters
        if ((algorithm == null) || (algorithm.length() == 0))
        {
            throw new IllegalArgumentException(ADPInternalNames.class.getSimpleName() + " algorithm parameter was null or zero length");
        }

        // map the hash algorithm to its KeyProperties digest name
        String hashAlgorithm = null;
        if (algorithm.equals(SHA256))
        {
            // This maps the local name to the keystore digest constant, for example "SHA256" to
            // "SHA-256".
            hashAlgorithm = KeyProperties.DIGEST_SHA256;
        }
        else if (algorithm.equals(SHA384))
        {
            hashAlgorithm = KeyProperties.DIGEST_SHA384;
        }
        else
        {
            throw new IllegalArgumentException(ADPInternalNames.class.getSimpleName() + " " + algorithm + " unsupported algorithm");
        }

        return(hashAlgorithm);
    }

    /**
     * Determine which curve name corresponds to a TrustedAttestation curve identifier.
     *
     * @param curveIdentifier
     * 						  - curve identifier included in authentication response CBOR
     *
     * @return curve name
     */
    protected static String curveNameFromTACurve(int curveIdentifier)
    {
        // dispatch based on curve identifier to convert to a fixed curve name
        String curveName = null;
        switch (curveIdentifier)
        {
            // Identifier 3 is the only value mapped, and it resolves through
            // curveNameFromKeysize(256). Every other identifier throws.
            case 3:
            {
                curveName = curveNameFromKeysize(256);
                break;
            }

            default:
            {
                throw new IllegalArgumentException(ADPInternalNames.class.getSimpleName() + " " + curveIdentifier + " unsupported identifier");
            }
        }

        // return result to caller
        return(curveName);
    }

    /**
     * Test for a supported hash algorithm.
     *
     * @param hashAlgorithm
     * 					    - hash algorithm name
     *
     * @return true if it is a supported algorithm, otherwise false
     */
    protected static boolean isSupportedHashAlgorithm(String hashAlgorithm)
    {
        // only SHA256 is supported
        boolean testResult = ((hashAlgorithm.equals(ADPInternalNames.SHA256)) == true);

        // SHA384 gives false here. A null argument throws NullPointerException from equals.
        return(testResult);
    }
}
