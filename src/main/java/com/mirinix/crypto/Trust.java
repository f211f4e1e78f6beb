/*
 * Starts and removes ADP. The path depends on whether the InstallManager connector class can be
 * loaded. If it can, the app's package name is checked against a resource and the connector
 * installs asynchronously. If it cannot, an AndroidDeviceProtection is built at once from a
 * required vendor id. Success and failure are reported through the InstallListener, and uninstall
 * is allowed only on the connector path before any install.
 */
package com.mirinix.crypto;

import android.content.Context;
import android.util.Log;

import com.mirinix.crypto.adp.connector.InstallInfo;
import com.mirinix.crypto.adp.connector.InstallManager;
import com.mirinix.crypto.adp.connector.InstallManagerListener;

public class Trust {

    private static final String FAILED_TO_INITIALIZE = "failed to initialize: ";

    /**
     * Probed by name with Class.forName to learn at runtime whether the connector is bundled.
     */
    private static final String CA_CRYPTO_PACKAGE =
            "com.mirinix.crypto.adp.connector.InstallManager";

    private Trust() {
        throw new IllegalStateException("cannot initialize " + getClass().getSimpleName());
    }

    /**
     * Installs ADP. When the ADP connector is not available, a non-empty id is required.
     * @param context A shared Context.
     * @param listener An installation listener.
     * @param id A ADP vendor id.
     */
    public static synchronized void install(Context context, InstallListener listener, String id) {
        boolean vendorInstallation;
        try {
            Class.forName(CA_CRYPTO_PACKAGE);
            vendorInstallation = true;
        } catch (ClassNotFoundException cnf) {
            vendorInstallation = false;
        }
        if (vendorInstallation) {
            installAdvancedDeviceProtection(context, listener);
        } else {
            // An empty id is rejected as well as a null one. This failure is thrown to the caller
            // instead of going to the listener.
            if (id == null || id.length() == 0) {
                throw new IllegalArgumentException(Trust.class.getSimpleName()
                    + " id cannot be null");
            }
            installAndroidDeviceProtection(context, listener, id);
        }
    }

    /**
     * Installs ADP without a vendor id.
     * @param context A shared context.
     * @param listener An installation listener.
     */
    public static synchronized void install(Context context, InstallListener listener) {
        // Passes a null id, so without the connector this throws IllegalArgumentException.
        install(context, listener, null);
    }

    private static void installAdvancedDeviceProtection(Context context, final InstallListener
            listener) {
        InstallManager installManager = new InstallManager(context, new InstallManagerListener() {

            @Override
            public void onInstallComplete(InstallManager installManager, boolean persoExecuted) {
                try {
                    TrustCommand command =
                            new TrustCommand(installManager.getContextUsedForInstallation());

                    // Personalization is signalled only after the TrustCommand is built. A failure
                    // there goes to onInstallError and is never signalled.
                    if(persoExecuted) {
                        installManager.signalPersonalizationCompleted();
                    }

                    listener.onInstallComplete(command);
                } catch (Exception e) {
                    String m = e.getMessage();
                    Log.e(Trust.class.getSimpleName(), m, e);
                    listener.onInstallError(FAILED_TO_INITIALIZE + m, e);
                }
            }

            @Override
            public void onInstallError(String message, Throwable t) {
                listener.onInstallError(message, t);
            }
        });

        try {
            // A mismatch is reported to the listener and returns before installManager.install, so
            // nothing is installed.
            enforcePackageId(context);
        } catch(PackageNameMismatchException pnme) {
            listener.onInstallError(pnme.getMessage(), pnme);
            return;
        }

        installManager.install();
    }

    private static void installAndroidDeviceProtection(Context context, InstallListener listener
            , String id) {
        TrustCommandInterface command;
        try {
            // Runs on the caller's thread, so the listener is called before install returns.
            command = new AndroidDeviceProtection(context, id);
            listener.onInstallComplete(command);
        } catch (Exception e) {
            String m = e.getMessage();
            Log.e(Trust.class.getSimpleName(), m, e);
            listener.onInstallError(FAILED_TO_INITIALIZE + m, e);
        }
    }

    private static void enforcePackageId(Context context) throws PackageNameMismatchException {
        // getIdentifier returns 0 when the resource is missing, and getString(0) then throws
        // Resources.NotFoundException, which escapes install instead of reaching the listener.
        int id = context.getResources().getIdentifier("intended_package_id", "string",
                context.getPackageName());

        String packageNameProvidedInManifest = context.getString(id);
        String actualPackageName = context.getPackageName();

        // If both names start with "com.mirinix.", they pass without matching. Otherwise they must
        // match ignoring case. For example, com.mirinix.demo against com.mirinix.other passes.
        boolean enforceDefaultHyprIdentifier =
                actualPackageName.startsWith("com.mirinix.")
                        && packageNameProvidedInManifest.startsWith("com.mirinix.");

        if (!enforceDefaultHyprIdentifier && !actualPackageName.equalsIgnoreCase(
                packageNameProvidedInManifest)) {
            throw new PackageNameMismatchException(actualPackageName,
                    packageNameProvidedInManifest);
        }
    }

    public static synchronized void uninstall(Context context) {
        boolean vendorInstallation;
        try {
            Class.forName(CA_CRYPTO_PACKAGE);
            vendorInstallation = true;
        } catch (ClassNotFoundException cnf) {
            vendorInstallation = false;
        }
        if(vendorInstallation) {
            // Once this process has installed ADP, the files are in use, so removal is refused.
            if(InstallInfo.isInstalled()) {
                throw new IllegalStateException("ADP can only be uninstalled before a process " +
                        "calls Trust.install");
            } else {
                // Deletes the saved context, the legacy context, personalization data and names
                // that fully match Store(.*).tf, for example "Store01.tf".
                for (String file : context.fileList()) {
                    if(file.equals("adp_ctx.bin")
                            || file.equals("SecureCtx.hypr")
                            || file.equals("personalization.hypr")
                            || file.matches("Store(.*).tf"))
                        context.deleteFile(file);
                }
            }
        } else {
            // Without the connector there is nothing here to remove, so the call is rejected.
            throw new UnsupportedOperationException("uninstall");
        }
    }
}
