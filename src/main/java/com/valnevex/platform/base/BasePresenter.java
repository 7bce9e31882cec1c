/*
 * Presenter contract with a paired subscribe and unsubscribe lifecycle hook.
 */
package com.valnevex.platform.base;

public interface BasePresenter {
    void subscribe();

    void unsubscribe();
}
