package com.pelmevex.app126437.event;

/** Posted when the pai page's icon (the user's avatar) is to be reset, e.g. after the user signed out. */
public class PaiIconEvent {
}
