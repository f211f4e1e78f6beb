/*
 * Answers questions about the active network through ConnectivityManager: whether it offers
 * internet access, which transport carries it, and its first IPv4 address. Each call reads the
 * system state afresh. A missing service or no active network gives each method's empty answer:
 * false, NONE or "".
 */
package com.mirinix.hyprandroidcommon.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.net.Inet4Address;

/**
 * The device's network for the SDK: whether it is online, over which kind of network, and its
 * local IP address (sent with the push login signals).
 */
public final class NetworkUtils {

    /**
     * Created lazily by the synchronized getInstance; isNetworkConnected is static and does not
     * need it.
     */
    private static NetworkUtils instance;

    /**
     * The kind of the active network.
     */
    public enum NetworkType {
        NONE,
        WIFI,
        CELLULAR,
        ETHERNET,
        VPN,
        OTHER
    }

    public static synchronized NetworkUtils getInstance() {
        if (instance == null) {
            instance = new NetworkUtils();
        }
        return instance;
    }

    /**
     * Null when there is no ConnectivityManager, no active network, or no capabilities for that
     * network; the callers treat null as offline.
     */
    private static NetworkCapabilities activeCapabilities(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return null;
        }
        Network network = connectivityManager.getActiveNetwork();
        return network == null ? null : connectivityManager.getNetworkCapabilities(network);
    }

    /**
     * True when the active network reaches the internet.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkCapabilities capabilities = activeCapabilities(context);
        // NET_CAPABILITY_INTERNET says the network is meant to reach the internet. Validation is
        // not checked, so a captive-portal Wi-Fi still returns true.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public final NetworkType getCurrentNetworkType(Context context) {
        NetworkCapabilities capabilities = activeCapabilities(context);
        if (capabilities == null) {
            return NetworkType.NONE;
        }
        // VPN is tested first because a VPN network can also list the transport beneath it; a VPN
        // over Wi-Fi is reported as VPN, not WIFI.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            return NetworkType.VPN;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkType.WIFI;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkType.CELLULAR;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetworkType.ETHERNET;
        }
        // Any other transport, such as Bluetooth or USB, lands here.
        return NetworkType.OTHER;
    }

    /**
     * The IPv4 address of the active network, "" when there is none.
     */
    public final String getLocalIpAddress(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null || connectivityManager.getActiveNetwork() == null) {
            return "";
        }
        LinkProperties linkProperties = connectivityManager.getLinkProperties(connectivityManager.getActiveNetwork());
        if (linkProperties != null) {
            for (LinkAddress linkAddress : linkProperties.getLinkAddresses()) {
                // The first non-loopback IPv4 address in the link's list is returned. IPv6
                // addresses are skipped, so an IPv6-only network gives "".
                if (linkAddress.getAddress() instanceof Inet4Address && !linkAddress.getAddress().isLoopbackAddress()) {
                    return linkAddress.getAddress().getHostAddress();
                }
            }
        }
        return "";
    }
}
