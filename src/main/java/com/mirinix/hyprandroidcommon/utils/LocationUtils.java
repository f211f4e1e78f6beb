/*
 * Reports whether location services are on and which location permission the app holds, asks the
 * user for that permission, and looks up the newest cached fix. getCurrentLocation runs the lookup
 * only after the permission check passes, and it reports the outcome through the callback rather
 * than by return or throw. getInstance hands out one shared instance, which keeps no fields of its
 * own.
 */
package com.mirinix.hyprandroidcommon.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The device's location for the signals sent with a push login: whether location services are on,
 * which location permission the app holds, asking for it, and the last known location.
 */
public final class LocationUtils {

    /**
     * Request code of the location permission prompts.
     */
    static final int LOCATION_PERMISSION_REQUEST_CODE = 16030;

    /**
     * Created on the first getInstance call and kept for the life of the process; the class lock
     * taken by getInstance guards its creation.
     */
    private static LocationUtils instance;

    /**
     * The location permission the app holds.
     */
    public enum LocationPermissionLevel {
        /**
         * NONE means neither ACCESS_FINE_LOCATION nor ACCESS_COARSE_LOCATION is granted;
         * APPROXIMATE means coarse only; PRECISE means fine, whether or not coarse is also
         * granted.
         */
        NONE,
        APPROXIMATE,
        PRECISE
    }

    /**
     * Receives the result of getCurrentLocation.
     */
    public interface LocationCallback {
        void onLocationFound(Location location);

        void onFailure(Exception e);
    }

    public static synchronized LocationUtils getInstance() {
        if (instance == null) {
            instance = new LocationUtils();
        }
        return instance;
    }

    public final boolean isLocationServicesEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    public final LocationPermissionLevel getPermissionLevel(Context context) {
        // Fine is tested first, so an app that holds both permissions reports PRECISE.
        if (isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return LocationPermissionLevel.PRECISE;
        }
        if (isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return LocationPermissionLevel.APPROXIMATE;
        }
        return LocationPermissionLevel.NONE;
    }

    public final boolean isPermissionGiven(Context context) {
        return getPermissionLevel(context) != LocationPermissionLevel.NONE;
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer arrives later at the activity's onRequestPermissionsResult with request code
     * 16030; this call does not wait for it.
     */
    public final void requestApproximateLocation(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
    }

    /**
     * Both permissions are listed because recent Android versions let the user grant approximate
     * instead of precise from the same prompt; call getPermissionLevel afterwards to see which one
     * was granted.
     */
    public final void requestPreciseLocation(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
    }

    /**
     * Hands the most recent location any provider knows to the callback, or a failure when there
     * is none or the permission is missing.
     */
    public final void getCurrentLocation(Context context, LocationCallback callback) {
        Task<Location> task;
        try {
            // The lookup runs synchronously on the caller's thread. Its value or its exception is
            // wrapped in an already finished Task, so isSuccessful below is known at once.
            task = Tasks.forResult(getLastKnownLocation(context));
        } catch (Exception e) {
            task = Tasks.forException(e);
        }
        if (task.isSuccessful()) {
            task.addOnCompleteListener(new LocationCompleteListener(callback));
        } else {
            task.addOnFailureListener(new LocationFailureListener(callback));
        }
    }

    private Location getLastKnownLocation(Context context) throws Exception {
        // The SecurityException is caught in getCurrentLocation and becomes a failed Task.
        if (!isPermissionGiven(context)) {
            throw new SecurityException("location permission not granted");
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (locationManager != null) {
            // Only enabled providers are queried, and each one returns its cached fix without
            // starting a new one.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                // The fix with the latest getTime wins: a GPS fix stamped 1000 and a network fix
                // stamped 2000 yield the network fix. On a tie the provider seen first is kept,
                // because the test is strictly greater.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        // No manager, no enabled provider or no cached fix all end here.
        if (best == null) {
            throw new IllegalStateException("no location known");
        }
        return best;
    }
}
