/* Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan:autosize, served by no registry here): a screen that
 * names its own adaptation base (width or height) and design size; 0 means the global design size. */
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
