/*
 * Plain holder of eight public configuration values, with no methods and no defaults beyond Java's
 * zeros.
 */
package com.pelmevex.app126437.entity.packet;

public class PackageConfigEntity {
    public int share_status;
    public int share_expire;
    public int share_num;
    public float share_min;
    public int share_max;
    public int share_level;
    public int share_time_max;
    public int share_read_limit;
}
