/*
 * Contract for an adapter that cancels its stream, reports subscription errors to a callback and
 * tracks an in-use flag.
 */
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import android.content.Context;

public interface HyprRPAInterface {

    void disposeStream();

    boolean isInUse();

    void onSubscribeError(Context context, BaseJsonObjectCallback baseJsonObjectCallback, Throwable th);

    void setIsInUse(boolean z);

}
