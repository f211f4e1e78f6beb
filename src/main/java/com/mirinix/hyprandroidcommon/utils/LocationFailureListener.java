/*
 * Adapts a task failure listener to LocationUtils.LocationCallback, handing each exception
 * unchanged to the callback given at construction.
 */
package com.mirinix.hyprandroidcommon.utils;

import com.google.android.gms.tasks.OnFailureListener;

final class LocationFailureListener implements OnFailureListener {

    private LocationUtils.LocationCallback callback = null;

    LocationFailureListener(LocationUtils.LocationCallback callback) {
        super();

        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        callback.onFailure(e);
    }
}
