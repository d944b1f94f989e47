/*
 * Static helpers around the platform ConnectivityManager and WifiManager. They report whether a
 * network is available or connected, its type and type name, the Wi-Fi address, gateway and MAC,
 * and a numeric call-network code with a text label. Two static fields remember the last seen
 * value so later calls can detect a change: LastNetType for updateNetLastNetTypeAndCheck, and
 * PhoneCurrentNetType for netWorkChange, checkNowNetWork and the two getters. The last two methods
 * save the system Wi-Fi sleep policy into default preferences, force it to never sleep, and later
 * write the saved value back.
 */
package com.bramemex.ziya.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bramemex.ziya.app.MiChatApplication;
import com.mm.framework.klog.KLog;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetState {
    /**
     * -10 marks both "nothing recorded yet" and "no available network", so it is never treated as
     * a previous type to compare with.
     */
    static int LastNetType = -10;
    public static final Uri APN_URI = Uri.parse("content://telephony/carriers");
    public static final Uri CURRENT_APN_URI = Uri
            .parse("content://telephony/carriers/preferapn");

    /**
     * Holds a code from CheckPhoneCallNetType, 0 to 5. It starts at 0 and changes here only
     * through netWorkChange or checkNowNetWork.
     */
    public static int PhoneCurrentNetType = 0;

    /**
     * Reads the int lowest byte first: 0x0101A8C0 gives 192.168.1.1.
     */
    private static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
                + "." + (i >> 24 & 0xFF);
    }

    /**
     * Returns true on the first call and whenever the type differs from the last one recorded.
     * Because no network records -10, it returns true on every call while offline; for example,
     * none, none, Wi-Fi, Wi-Fi returns true, true, true, false.
     */
    public static boolean updateNetLastNetTypeAndCheck() {
        boolean isChange = true;
        // 判断网络是否已经连接
        ConnectivityManager manager = (ConnectivityManager) Constants.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = manager.getActiveNetworkInfo();
        int nCurrentNet = 0;
        int nLastNet = LastNetType;
        if (null == networkinfo || !networkinfo.isAvailable()) {
            nCurrentNet = -10;
        } else {
            nCurrentNet = networkinfo.getType();
        }

        if (nLastNet == -10) {
            LastNetType = nCurrentNet;
        } else {
            if (nLastNet == nCurrentNet) {
                isChange = false;
            } else {
                LastNetType = nCurrentNet;
            }
        }
        return isChange;
    }

    public static String getGateway(Context context) {
        String gateWay = "";
        try {
            WifiManager wm = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            DhcpInfo di = wm.getDhcpInfo();
            // Takes the gateway address from the Wi-Fi DHCP info and converts it with intToIp; any
            // exception leaves the empty string.
            int getewayIpL = di.gateway;
            gateWay = intToIp(getewayIpL);
        } catch (Exception ex) {
            KLog.e(ex.toString());
        }
        return gateWay;
    }

    public static String GetNetWorkTypeName() {
        String strReturn = "";
        try {
            ConnectivityManager manager = (ConnectivityManager) Constants.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = manager.getActiveNetworkInfo();
            if (null != networkinfo) {
                strReturn = networkinfo.getTypeName();
            }
        } catch (Exception ex) {
            KLog.e(ex.toString());
        }
        return strReturn;
    }

    public static boolean CheckWifiNetWork() {
        if (NetState.GetNetWorkType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns -1 when there is no active network, so CheckWifiNetWork is false then.
     */
    public static int GetNetWorkType() {
        ConnectivityManager manager = (ConnectivityManager) Constants.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = manager.getActiveNetworkInfo();
        if (null != networkinfo) {
            return networkinfo.getType();
        } else {
            return -1;
        }
    }

    /**
     * Returns "" unless the active network is Wi-Fi. Otherwise it returns the first non-loopback
     * address of any interface in enumeration order, which need not be the Wi-Fi one or IPv4.
     * Returns null if none is found or enumeration fails.
     */
    public static String GetWifiIp(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = manager.getActiveNetworkInfo();
        if (null == networkinfo
                || networkinfo.getType() != ConnectivityManager.TYPE_WIFI) {
            return "";
        }
        try {
            for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements(); ) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements(); ) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr
                            .nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }

    public static boolean CheckNetConnection() {
        return CheckNetConnection(false);
    }

    /**
     * Without the flag, an active network that reports available is enough. With it, the network
     * must also be connected and in state CONNECTED.
     */
    public static boolean CheckNetConnection(boolean CheckIsConnection) {
        // 判断网络是否已经连接
        ConnectivityManager manager = (ConnectivityManager) Constants.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = manager.getActiveNetworkInfo();
        if (null == networkinfo || !networkinfo.isAvailable()) {
            return false;
        }
        if (CheckIsConnection) {
            if (null != networkinfo && networkinfo.isConnected()) {
                if (networkinfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public static int netWorkChange() {
        PhoneCurrentNetType = CheckPhoneCallNetType();
        return PhoneCurrentNetType;
    }

    /**
     * Returns true and stores the new code only when it differs from the cached one; the type is
     * queried a second time to store it.
     */
    public static boolean checkNowNetWork() {
        if (PhoneCurrentNetType == CheckPhoneCallNetType()) {
            return false;
        } else {
            PhoneCurrentNetType = CheckPhoneCallNetType();
            return true;
        }
    }

    /**
     * Codes are 0 for no available network, 1 for Wi-Fi and 5 for any other non-mobile type. For
     * mobile, while the stored "3g_state" flag is true (its default), the listed older subtypes
     * give 4 and other subtypes give 2. Both give 3 when the flag is false.
     */
    public static int CheckPhoneCallNetType() {
        int phoneNetType = 1;
        ConnectivityManager manager = (ConnectivityManager) MiChatApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = manager.getActiveNetworkInfo();
        if (null == networkinfo || !networkinfo.isAvailable()) {
            return 0;
        }

        if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI) {
            phoneNetType = 1;
        } else if (networkinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            int netType = networkinfo.getSubtype();
            if (netType == TelephonyManager.NETWORK_TYPE_GPRS
                    || netType == TelephonyManager.NETWORK_TYPE_EDGE
                    || netType == TelephonyManager.NETWORK_TYPE_CDMA
                    || netType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                SPUtil spUtil = new SPUtil("3g_state");
                if (spUtil.getBoolean("3g_state", true)) {
                    phoneNetType = 4;
                } else {
                    phoneNetType = 3;
                }
            } else {
                SPUtil spUtil = new SPUtil("3g_state");
                if (spUtil.getBoolean("3g_state", true)) {
                    phoneNetType = 2;
                } else {
                    phoneNetType = 3;
                }
            }
        } else {
            phoneNetType = 5;
        }
        return phoneNetType;
    }

    /**
     * Maps the cached code: 0 and 5 give "", 1 gives "WIFI", 2 gives "3G", 3 gives "2G", and
     * anything else, including 4, falls to "WIFI". For example, GPRS with "3g_state" unset is 4
     * and so reads "WIFI".
     */
    public static String GetPhoneCallNetType() {
        // CheckPhoneCallNetType never returns a negative code, so this refresh runs only if the
        // public field was set below 0 elsewhere. Otherwise the value from the last netWorkChange
        // or checkNowNetWork is used.
        if (PhoneCurrentNetType < 0)
            netWorkChange();
        String sReturn;
        switch (PhoneCurrentNetType) {
            case 0:
                sReturn = "";
                break;
            case 1:
                sReturn = "WIFI";
                break;
            case 2:
                sReturn = "3G";
                break;
            case 3:
                sReturn = "2G";
                break;
            case 5:
                sReturn = "";
                break;
            default:
                sReturn = "WIFI";
                break;
        }
        return sReturn;
    }

    public static int GetPhoneNetType() {
        // Same refresh rule as GetPhoneCallNetType.
        if (PhoneCurrentNetType < 0)
            netWorkChange();
        return PhoneCurrentNetType;
    }

    public static String GetWifiMac() {
        try {
            WifiManager wifi = (WifiManager) Constants.getApplication()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            // A null MAC and any exception both become "".
            String wifiMac = info.getMacAddress();
            if (wifiMac != null) {
                return wifiMac;
            } else
                return "";
        } catch (Exception ex) {
            return "";
        }
    }

    // 设置WiFi休眠时始终保持连接
    public static void WifiNeverDormancy(Context mContext) {
        ContentResolver resolver = mContext.getContentResolver();
        int value = Settings.System.getInt(resolver,
                Settings.Global.WIFI_SLEEP_POLICY,
                Settings.Global.WIFI_SLEEP_POLICY_DEFAULT);
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = prefs.edit();
        // The current policy is saved on every call, before any change, for restoreWifiDormancy to
        // write back.
        editor.putInt("netNerverClose", value);
        editor.commit();// 报存数据
        if (Settings.Global.WIFI_SLEEP_POLICY_NEVER != value) {
            Settings.System.putInt(resolver, Settings.Global.WIFI_SLEEP_POLICY,
                    Settings.Global.WIFI_SLEEP_POLICY_NEVER);
        }
    }

    // 恢复WiFi保持常态
    public static void restoreWifiDormancy(Context mContext) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        // 0 is written if no policy was ever saved.
        int defaultPolicy = prefs.getInt("netNerverClose", 0);
        ContentResolver resolver = mContext.getContentResolver();
        Settings.System.putInt(resolver, Settings.Global.WIFI_SLEEP_POLICY,
                defaultPolicy);
    }
}
