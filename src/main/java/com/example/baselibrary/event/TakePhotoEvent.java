/*
 * Immutable event holding a needed count and a request id, both set once in the constructor and
 * only read afterwards.
 */
package com.example.baselibrary.event;

public class TakePhotoEvent {
    private int mNeedCount;
    private int mRequestId;

    public TakePhotoEvent(int needCount,int requestId) {
        mNeedCount = needCount;
        mRequestId = requestId;

    }
    public int getNeedCount(){
        return mNeedCount;
    }

    public int getRequestId() {
        return mRequestId;
    }
}
