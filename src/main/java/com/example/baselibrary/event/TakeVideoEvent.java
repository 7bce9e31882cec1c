/*
 * Immutable event pairing a request id with a Subject7Cell; both are fixed at construction and
 * exposed only through getters.
 */
package com.example.baselibrary.event;

import com.example.baselibrary.cell.Subject7Cell;

public class TakeVideoEvent {

    private int vRequestId;
    private Subject7Cell view;

    public TakeVideoEvent(int requestId, Subject7Cell view){
        this.vRequestId=requestId;
        this.view=view;
    }
    public int getRequestId() {
        return vRequestId;
    }

    public Subject7Cell getView() {
        return view;
    }
}
