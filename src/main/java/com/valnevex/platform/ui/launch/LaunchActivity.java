/*
 * Hosts the launch screen by showing LaunchFragment in the content frame, then building the launch
 * component so that a presenter bound to that fragment is injected into this activity. Resume and
 * pause are also forwarded to AtyModule.
 */
package com.valnevex.platform.ui.launch;

import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

public class LaunchActivity extends BaseActivity {

    @Inject
    LaunchPresenter mLaunchPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch_act);

        // Set up the launch fragment.
        LaunchFragment launchFragment = (LaunchFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);

        // A fragment already restored into the frame is reused, so recreation does not stack a
        // second one. The fragment must exist before the module below is built, because the
        // presenter's constructor calls setPresenter on it. Doing this in onCreate places it ahead
        // of the fragment's onResume, which uses that presenter.
        if (launchFragment == null) {
            launchFragment = LaunchFragment.newInstance();
            ActivityUtils.addToActivity(launchFragment, getSupportFragmentManager(), R.id.contentFrame);
        }

        // Create presenter.
        DaggerLaunchPresenterComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .launchPresenterModule(new LaunchPresenterModule(launchFragment))
                .build()
                .inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AtyModule.getinstance().onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }
}
