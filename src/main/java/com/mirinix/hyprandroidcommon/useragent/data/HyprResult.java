package com.mirinix.hyprandroidcommon.useragent.data;

import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * A plain result handed to a relying-party callback: the JSON text the caller built.
 */
public final class HyprResult extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    private final String result;

    public HyprResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return result;
    }
}
