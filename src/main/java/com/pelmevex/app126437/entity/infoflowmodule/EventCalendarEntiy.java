package com.pelmevex.app126437.entity.infoflowmodule;

/**
 * Event calendar module (type 2105).
 */
public class EventCalendarEntiy {
}
