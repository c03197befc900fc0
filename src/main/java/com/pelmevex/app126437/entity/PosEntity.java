/*
 * Empty class with no fields or methods, so its instances carry no state.
 */
package com.pelmevex.app126437.entity;

public class PosEntity {
}
