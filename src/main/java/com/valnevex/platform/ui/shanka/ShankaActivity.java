/*
 * Hosts ShankaFragment in the speak_act layout with the screen kept on, and wires its presenter
 * through Dagger. onCreate reuses a fragment already in contentFrame or adds a new one. It then
 * builds a DaggerShankaComponent whose module carries that fragment as the view and whose
 * repository dependency comes from the application, and injects mShankaPresenter. onResume and
 * onPause forward to AtyModule.
 */
package com.valnevex.platform.ui.shanka;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

public class ShankaActivity extends AppCompatActivity {

    private static final String TARGET_URL = "TARGET_URL";
    private static final String SLAVE = "SLAVE";
    private static final String CLASSID = "CLASS_ID";
    private static final String USERID = "USER_ID";
    private static final String BOOKID = "BOOKID";

    /**
     * Set by the component during onCreate and not available before that call completes.
     */
    @Inject
    ShankaPresenter mShankaPresenter;

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, ShankaActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.speak_act);

        ButterKnife.bind(this);

        ShankaFragment shankaFragment = (ShankaFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);

        // Looking the fragment up first avoids adding a second copy when the FragmentManager
        // restores the activity with its fragment already attached.
        if (shankaFragment == null) {
            shankaFragment = ShankaFragment.newInstance();
            ActivityUtils.addToActivity(shankaFragment, getSupportFragmentManager(), R.id.contentFrame);
        }

        DaggerShankaComponent.builder()
                .shankaPresenterModule(new ShankaPresenterModule(shankaFragment))
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .build().inject(this);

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
