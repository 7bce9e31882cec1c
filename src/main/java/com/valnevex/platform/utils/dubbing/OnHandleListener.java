/*
 * Reports when a job begins and when it ends, with a result code and message.
 */
package com.valnevex.platform.utils.dubbing;

public interface OnHandleListener {

    void onBegin();

    void onEnd(int resultCode, String resultMsg);

}
