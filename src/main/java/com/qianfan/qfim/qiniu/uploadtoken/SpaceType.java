package com.qianfan.qfim.qiniu.uploadtoken;

/** Which storage space an upload goes to: the public one (files anyone may read) or the private one. */
public enum SpaceType {
    PUBLIC,
    PRIVATE
}
