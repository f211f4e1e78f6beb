package com.mirinix.crypto;

/**
 * This exception will be thrown when attempting to access an ADP secure element (such as a key or cert) that does not exist
 * with the provided ID.
 */
public class ItemNotFoundException extends TrustedCommandException {

	private static final long serialVersionUID = 50516595356008279L;
	public static final String DOES_NOT_EXIST = " does not exist";

	/**
	 * Constructs the exception with a message.
	 * @param errorMessage - A descriptive error message
	 */
    public ItemNotFoundException(String errorMessage) {
        // The suffix is appended, so pass only the item name. For example, "alias1" yields "alias1
        // does not exist".
        super(errorMessage + DOES_NOT_EXIST);
    }

	/**
	 * Constructs the exception with a message and a cause.
	 * @param errorMessage - A descriptive error message
	 * @param cause - The cause of this exception
	 */
    public ItemNotFoundException(String errorMessage, Throwable cause) {
        super(errorMessage + DOES_NOT_EXIST, cause);
    }
    
    /**
     * This form adds no " does not exist" suffix.
     */
    public ItemNotFoundException(Throwable cause) {
        super(cause);
    }
    

}
