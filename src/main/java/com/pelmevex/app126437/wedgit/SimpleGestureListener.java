package com.pelmevex.app126437.wedgit;

import android.view.GestureDetector;

/**
 * A GestureDetector listener that reacts to nothing until a subclass overrides the gestures it
 * wants (taps, double taps, long presses, flings).
 */
public class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener {
}
