/*
 * Builds a paged feed request from device and network details gathered through setParmer.
 * setParmer sets the page and the size, fills the device and network fields, and writes fixed
 * values for the system type, device type and cid. toString prints the device and paging fields
 * for logging.
 */
package com.pelmevex.app126437.entity.baiduflow;

import android.content.Context;
import android.os.Build;

import com.pelmevex.app126437.MyApplication;

import e.d.a.t.DeviceUtils;
import e.d.a.t.IpUtils;
import e.d.a.t.NetworkUtils;

public class BaiduInfoFlowParameter {

    public int page;
    /**
     * Starts at 10, but setParmer overwrites it with its count argument, so the default applies
     * only if setParmer is never called.
     */
    public int size = 10;

    public int device_system_type;
    public int device_type;
    public String device_version;
    public String idfa;
    public String idfa_md5;
    public String imei;
    public String imei_md5;
    public String android_id;
    public String ip_v4;
    public int network_connection_type;
    public int networ_operator_type;
    public int content_type;

    public String cid;

    /**
     * The caller supplies page, content_type and count; for example, page 2, content_type 0 and
     * count 20 give page=2, size=20, device_system_type=1, device_type=1 and cid="1".
     * device_version becomes the SDK_INT number as a string, such as "30".
     */
    public void setParmer(Context context, int page, int content_type, int count) {
        this.page = page;
        // A count of 0 or less is stored as given, because nothing here checks it.
        size = count;

        device_system_type = 1;
        device_type = 1;
        device_version = "" + Build.VERSION.SDK_INT;
        device_version = "" + Build.VERSION.SDK_INT;
        imei = DeviceUtils.getImei(context);
        android_id = MyApplication.getDeviceId_2();
        // Reads IP, connection type and operator type at call time, so a request object made
        // earlier keeps stale values if the network changes.
        ip_v4 = IpUtils.getIp(context);
        network_connection_type = NetworkUtils.getNetworkConnectionType(context);
        networ_operator_type = NetworkUtils.getOperatorType(context);
        this.content_type = content_type;
        cid = "1";
    }


    @Override
    public String toString() {
        // size and cid are left out of this output, so two parameter objects that print the same
        // can still differ in them.
        return "BaiduInfoFlowParameter{" +
                "page=" + page +
                ", device_system_type=" + device_system_type +
                ", device_type=" + device_type +
                ", device_version='" + device_version + '\'' +
                ", idfa='" + idfa + '\'' +
                ", idfa_md5='" + idfa_md5 + '\'' +
                ", imei='" + imei + '\'' +
                ", imei_md5='" + imei_md5 + '\'' +
                ", android_id='" + android_id + '\'' +
                ", ip_v4='" + ip_v4 + '\'' +
                ", network_connection_type=" + network_connection_type +
                ", network_operator_type=" + networ_operator_type +
                ", content_type=" + content_type +
                '}';
    }
}
