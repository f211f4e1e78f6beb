/*
 * Callback that receives either a parsed JSON object on success or a status result on failure.
 */
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

public interface BaseJsonObjectCallback {

    void onSuccess(BaseJsonObject json);

    void onFail(HyprStatusResult hsr);
}
