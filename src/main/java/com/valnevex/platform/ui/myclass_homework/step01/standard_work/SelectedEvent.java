/*
 * Carries the pager position of a question to mark selected; Frag_Standard.onSelectedEvent applies
 * it.
 */
package com.valnevex.platform.ui.myclass_homework.step01.standard_work;

public class SelectedEvent {
    private int quePos;

    public SelectedEvent(int quePos) {
        this.quePos = quePos;
    }

    public int getQuePos() {
        return quePos;
    }
}
