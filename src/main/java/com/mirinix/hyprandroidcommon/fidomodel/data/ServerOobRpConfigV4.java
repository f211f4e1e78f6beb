package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.content.Context;

/**
 * The relying party configuration that an asynchronous registration start response carries. It
 * holds what ServerOobRpConfigV3 holds, read from that response and persisted under dbId.
 */
public class ServerOobRpConfigV4 extends ServerOobRpConfigV3 {

    private static final long serialVersionUID = 42L;

    public ServerOobRpConfigV4(Context context, String dbId, AsyncRegStartRespPayload asyncRegStartRespPayload) {
        super(context, dbId, asyncRegStartRespPayload);
    }
}
