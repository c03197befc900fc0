package com.pelmevex.app126437.entity.infoflowmodule;

/**
 * Text topic module (type 217).
 */
public class TextTopicEntiy {
}
