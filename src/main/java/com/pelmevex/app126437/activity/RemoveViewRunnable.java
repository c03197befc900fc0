/*
 * Removes the full-screen ad view from its content group when FullAdCallBack.next posts it with a
 * delay.
 */
package com.pelmevex.app126437.activity;

public class RemoveViewRunnable implements Runnable {
    public final FullAdCallBack callBack;

    public RemoveViewRunnable(FullAdCallBack fullAdCallBack) {
        callBack = fullAdCallBack;
    }
    @Override
    public void run() {
        callBack.group.removeView(callBack.weight);
    }
}
