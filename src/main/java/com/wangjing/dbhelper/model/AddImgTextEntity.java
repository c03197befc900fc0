package com.wangjing.dbhelper.model;

/**
 * A picture-and-text part of a post being written.
 */
public class AddImgTextEntity {
}
