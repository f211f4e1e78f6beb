/*
 * Header-only request type that adds no fields or checks of its own beyond what BaseHeaderRequest
 * provides.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

public class OpenSettingsRequest extends BaseHeaderRequest
{
    private static final long serialVersionUID = 42L;

    //*************************************************
    // Constructor
    //*************************************************

    public OpenSettingsRequest()
    {
    }

    /**
     * Passes the header straight to BaseHeaderRequest without validating it.
     */
    public OpenSettingsRequest(final OperationHeader header)
    {
        super(header);
    }
}
