/*
 * Answers connectivity questions from the active network's NetworkCapabilities.
 * isNetworkAvailable, isWifi and isMobile all go through capabilities(), which yields null, and so
 * false, for a null context, no ConnectivityManager or no active network. getNetworkType chains
 * these checks and, only for cellular, reads the older NetworkInfo subtype to tell 2G, 3G and 4G
 * apart. getIpAddress and getMacAddress walk the Java network interfaces instead and return "" on
 * any failure.
 */
package com.bradaria.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Connectivity state from ConnectivityManager, and the device's network addresses.
 */
public final class NetworkUtils {

    /**
     * These are the result strings of getNetworkType; callers compare against them.
     */
    public static final String TYPE_NONE = "NONE";
    public static final String TYPE_WIFI = "WIFI";
    public static final String TYPE_4G = "4G";
    public static final String TYPE_3G = "3G";
    public static final String TYPE_2G = "2G";
    public static final String TYPE_UNKNOWN = "UNKNOWN";

    private NetworkUtils() {
    }

    private static ConnectivityManager manager(Context context) {
        if (context == null) {
            return null;
        }
        return (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static NetworkCapabilities capabilities(Context context) {
        ConnectivityManager cm = manager(context);
        if (cm == null) {
            return null;
        }
        // getActiveNetwork is null while the device is offline, which makes isNetworkAvailable,
        // isWifi and isMobile all report false.
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkCapabilities caps = capabilities(context);
        // INTERNET means the network claims internet access, not that access was validated.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isWifi(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isMobile(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /** "WIFI", "4G", "3G", "2G", "UNKNOWN" (another connected network) or "NONE". */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        // Order matters here. A network with Wi-Fi transport is "WIFI" even if it also lists
        // cellular, and a connected non-Wi-Fi, non-cellular network such as ethernet gives
        // "UNKNOWN".
        if (!isNetworkAvailable(context)) {
            return TYPE_NONE;
        }
        if (isWifi(context)) {
            return TYPE_WIFI;
        }
        if (!isMobile(context)) {
            return TYPE_UNKNOWN;
        }
        // Capabilities carry no radio generation, so the deprecated NetworkInfo subtype is read
        // for cellular.
        ConnectivityManager cm = manager(context);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // With no NetworkInfo the subtype is NETWORK_TYPE_UNKNOWN, which matches no case and so is
        // reported as "4G".
        int subtype = info == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : info.getSubtype();
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return TYPE_3G;
            default:
                // LTE and every subtype not listed above, including NR, land here.
                return TYPE_4G;
        }
    }

    /** Same as {@link #getNetworkType(Context)}. */
    public static String getNetType(Context context) {
        return getNetworkType(context);
    }

    /** The first IPv4 address of a running, non-loopback interface; empty when there is none. */
    public static String getIpAddress(Context context) {
        try {
            // Any exception while listing interfaces or their addresses ends in "".
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                // Interfaces that are down or loopback are skipped before their addresses are
                // read.
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // IPv6 addresses are skipped. The first IPv4 address in the system's interface
                    // order wins, which may be Wi-Fi or cellular.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** Hardware address of wlan0 as "aa:bb:..."; empty where the system hides it. */
    public static String getMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                // Only the interface named wlan0 is considered, in any letter case; without one
                // the result is "".
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                // A null hardware address returns "" at once, without looking at other interfaces.
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Masking with 0xff keeps a negative byte positive. For example, (byte) 0xAB
                    // is -85, and -85 & 0xff is 171, printed as "ab".
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
