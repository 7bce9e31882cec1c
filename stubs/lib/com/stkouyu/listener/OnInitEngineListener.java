/* Stand-in for the 17kouyu speech-scoring SDK (com.stkouyu, not served by any registry): the engine
 * start callbacks, delivered on the main looper. */
package com.stkouyu.listener;

public interface OnInitEngineListener {
    void onStartInitEngine();

    void onInitEngineSuccess();

    void onInitEngineFailed(String error);
}
