package com.wangjing.dbhelper.model;

/**
 * A column as the user arranged it.
 */
public class ColumnEditEntity {
}
