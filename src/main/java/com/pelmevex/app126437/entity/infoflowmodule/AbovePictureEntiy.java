package com.pelmevex.app126437.entity.infoflowmodule;

/**
 * Above-picture module (type 2041).
 */
public class AbovePictureEntiy {
}
