package com.mirinix.hyprandroidcommon.fidomodel.data;

/**
 * GetRegistrationsRequest class that uses a common header in the payload.
 */
public class GetRegistrationsRequest extends BaseHeaderRequest {

    private static final long serialVersionUID = 42L;

    public GetRegistrationsRequest() {
        super();
    }

    public GetRegistrationsRequest(OperationHeader hdr) {
        super(hdr);
    }
}
