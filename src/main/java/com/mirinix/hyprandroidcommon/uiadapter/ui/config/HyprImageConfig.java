/*
 * Supplies the logo bitmap for the UI. At construction a bundled vector drawable is rendered to a
 * bitmap, which serves as the default. getCustomerLogo may replace that bitmap with one decoded
 * from a Base64 data URI in the data model. The current app profile's negotiated RP version
 * decides where that URI is read from. The bitmap field is shared state, so a decoded customer
 * logo stays cached and is returned again when a later lookup throws.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;

public class HyprImageConfig {
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
    private Context context;
    /**
     * Holds the rendered default until getCustomerLogo assigns a decoded logo; null if rendering
     * the drawable failed.
     */
    private Bitmap logoBitmap;

    public HyprImageConfig(Context parentContext) {
        initLogo(parentContext);
    }

    private void initLogo(Context parentContext) {
        context = parentContext;
        // Rendering happens once here with the constructor's context, which later lookups also
        // reuse.
        logoBitmap = loadVectorBitmap(context, R.drawable.hypr_common_icon_logo_small_blue);
    }

    public Bitmap getCustomerLogo() {
        try {
            // Until an action adapter is registered with HyprSetup, lookup is skipped and the
            // current bitmap is returned unchanged.
            if (HyprSetup.getHyprActionAdapter() != null) {
                // With no app profiles there is no current profile whose RP version could be
                // queried.
                if (HyprSetup.getHyprDataModel(context).getAppProfiles().getSize() > 0) {
                    String logo;
                    // RP version 1 keeps the logo in the app profile's customer config
                    if (HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().
                            getNegotiatedRpVersion(context) == 1) {
                        logo = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCustomerConfigV1().getCustomerLogo();
                    } else {
                        logo = HyprSetup.getHyprDataModel(context).getRpConfig().getCustomerLogo();
                    }

                    // Only values carrying the data:image/ prefix are decoded; an empty string or
                    // plain URL leaves the current bitmap in place.
                    if (!TextUtils.isEmpty(logo) && logo.startsWith("data:image/")) {
                        logoBitmap = decodeDataUri(logo);
                    }
                }
            }
        } catch (Throwable thr) {
            // Any Throwable from the lookup chain is swallowed and logged only when debug output
            // is enabled; the caller still gets the last bitmap.
            if (App.isShowDebug(context, -1)) {
                Log.e(logTag, "getCustomerLogo throwable", thr);
            }
        }
        return logoBitmap;
    }

    private Bitmap loadVectorBitmap(final Context context, final int drawableId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, drawableId);
        if (vectorDrawable == null) {
            return null;
        }

        // Below Lollipop the drawable goes through the compat wrapper, and mutate gives it its own
        // state before its bounds are set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            vectorDrawable = DrawableCompat.wrap(vectorDrawable).mutate();
        }
        try {
            // The bitmap takes the drawable's intrinsic size; a drawable with no intrinsic size
            // reports -1, createBitmap throws, and the catch returns null.
            Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
            return bitmap;
        } catch (Throwable t) {
            if (App.isShowDebug(context, -1)) {
                Log.e(logTag, "getBitmapFromVectorDrawable throwable", t);
            }
            // After a failure such as running out of memory, a collection is requested before
            // giving up with null.
            System.gc();
            return null;
        }
    }

    private Bitmap decodeDataUri(String dataUri) {
        try {
            // The Base64 payload follows the first comma of the data URI
            byte[] decodedString = Base64.decode(dataUri.substring(dataUri.indexOf(",") + 1), Base64.DEFAULT);
            // decodeByteArray returns null for bytes it cannot read as an image, so a null result
            // can come back without any exception.
            return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        } catch (Throwable t) {
            if (App.isShowDebug(context, -1)) {
                Log.e(logTag, "convertToBitmap throwable", t);
            }
            System.gc();
            return null;
        }

    }
}
