package com.qianfan.qfim.qiniu.uploadtoken;

/**
 * Where an uploaded file belongs (which part of the site asks for the upload token).
 */
public enum Position {
    FORUM,
    LIVE
}
