/*
 * Success and failure callbacks through which processActionResult reports each action's status
 * result.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter;

import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

public interface HyprFCACallback {
    void onSuccess(HyprStatusResult hyprStatusResult);
    void onFail(HyprStatusResult hyprStatusResult);
}
