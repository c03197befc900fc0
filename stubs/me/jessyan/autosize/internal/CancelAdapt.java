/* Stand-in for the AndroidAutoSize library (not served): a screen that implements it is not adapted. */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
