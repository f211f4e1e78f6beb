/*
 * Feature-parameters object with no fields and nothing added to BaseJsonObject; its initializer
 * calls an empty init.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class ServerOobVersionedFeaturesRespFeatureParamsV4 extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    {
        init();
    }

    private void init() {
    }

    public ServerOobVersionedFeaturesRespFeatureParamsV4() {
    }
}
