package com.pelmevex.app126437.entity.infoflowmodule;

/**
 * Headline module (type 2102).
 */
public class HeadlineBannerEntiy {
}
