/*
 * Versioned features response that adds a relying-party app configuration under the JSON key
 * rpAppConfig. A new response holds an empty configuration.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerOobVersionedFeaturesRpAppsResp extends ServerOobVersionedFeaturesRespV4 {
    public ServerOobVersionedFeaturesRpAppsResp() {
        init();
    }
    private void init() {
        mRpApps = new ServerOobVersionedFeaturesRpApps();
    }
    public ServerOobVersionedFeaturesRpApps getRpApps() {
        // Returns a fresh, unattached empty holder when the field is null. Edits to that holder
        // are lost, because the field itself stays null.
        if (null == mRpApps) {
            return new ServerOobVersionedFeaturesRpApps();
        }
        return mRpApps;
    }
    public void setRpApps(ServerOobVersionedFeaturesRpApps rpApps) {
        mRpApps = rpApps;
    }

    @Expose
    @SerializedName("rpAppConfig")
    private ServerOobVersionedFeaturesRpApps mRpApps;

    private static final long serialVersionUID = 42L;
}
