/*
 * Keeps a video's duration, play count and size, all as strings.
 */
package com.pelmevex.app126437.entity.baiduflow;

public class BaiduInfoVideo {

    public String duration;
    public String play_counts;
    public String video_size;
}
