/* Stand-in for the private com.ai.camera module (no public library): told each decoded result of the
 * camera preview. */
package com.ai.camera.decode;

public interface ResultCallBack {
    void onResult(String result);
}
