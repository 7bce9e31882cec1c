package com.valnevex.platform.ui.launch;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;

/**
 * <p>
 * This specifies the contract between the View and the Presenter.
 * And also encapsulate the queries the View wants to ask the Presenter to perform, wrapped into methods there.
 * This offers an overview per portion of responsibilities.
 */
public class LaunchContract {

    /**
     * Called by the presenter when its delayed message arrives.
     */
    interface Presenter extends BasePresenter {
        void launch();
    }

    interface View extends BaseView<Presenter> {
        /**
         * The presenter calls this to leave the launch screen.
         */
        @Override
        void skipMain();
    }
}
