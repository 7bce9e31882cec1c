/*
 * View contract that BaseObserver uses to control loading, report errors and return to the main
 * screen.
 */
package com.valnevex.platform.base;

public interface BaseView<P> {
    void setPresenter(P presenter);

    void showLoadingDialog(String msg);

    void dismissLoadingDialog();

    void onError(String msg, int code);

    void skipMain();
}
