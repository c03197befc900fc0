/*
 * Public-field image metadata holding size, format, width, height, color model and orientation.
 */
package com.pelmevex.app126437.entity;

/**
 * desc :七牛云存储 使用 图片的info头部说明书
 */
public class QiNiuImageInfo {

    public int size;
    public String format;
    public int height;
    public String colorModel;
    public int width;
    public String orientation;
}
