/*
 * Adds a required string tag and a class-name tag on top of BaseFragment.
 */
package com.valnevex.platform.base;

import android.text.TextUtils;

public abstract class BaseFragment2 extends BaseFragment {
    /**
     * Must be set through setOppressTag before getOppressTag is called, which throws
     * NullPointerException when it is null or empty.
     */
    private String oppressTag;

    public String getOppressTag() {
        if (TextUtils.isEmpty(oppressTag)) {
            throw new NullPointerException("未设置OppressTag");
        }
        return oppressTag;
    }

    public void setOppressTag(String oppressTag) {
        this.oppressTag = oppressTag;
    }

    public String getMyTag() {
        return this.getClass().getSimpleName();
    }
}
