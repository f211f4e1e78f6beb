package com.mirinix.hyprandroidcommon.utils;

import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class LocationCompleteListener implements OnCompleteListener<Location> {

    private LocationUtils.LocationCallback callback = null;

    LocationCompleteListener(LocationUtils.LocationCallback callback) {
        super();

        this.callback = callback;
    }

    /**
     * This runs for failed tasks as well. On a failed task getResult() throws, so a failed or
     * cancelled task reports a null location to onLocationFound.
     */
    @Override
    public final void onComplete(Task<Location> task) {
        callback.onLocationFound(task.isSuccessful() ? task.getResult() : null);
    }
}
