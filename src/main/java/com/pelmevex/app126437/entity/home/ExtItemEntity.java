package com.pelmevex.app126437.entity.home;

/**
 * The extra part ("ext") of a dating home page's data, which the page's body module is built
 * from.
 */
public class ExtItemEntity {
}
