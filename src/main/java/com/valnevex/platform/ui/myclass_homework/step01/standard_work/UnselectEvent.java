/*
 * Carries the pager position of a question to mark unselected; Frag_Standard.onUnselectEvent
 * applies it.
 */
package com.valnevex.platform.ui.myclass_homework.step01.standard_work;

public class UnselectEvent {
    private int quePos;

    public UnselectEvent(int quePos) {
        this.quePos = quePos;
    }

    public int getQuePos() {
        return quePos;
    }
}
