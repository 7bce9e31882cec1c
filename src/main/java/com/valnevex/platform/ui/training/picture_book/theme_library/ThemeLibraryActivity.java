/*
 * Hosts a theme library screen in R.id.frag_container and picks one of two fragments from the
 * "isOld" intent extra. The extra equal to "isOld" selects NewThemeLibraryFragment with no
 * injection. Any other value, including a missing extra, selects ThemeLibraryFragment and then
 * injects a presenter built around that fragment. Resume and pause are forwarded to the AtyModule
 * singleton.
 */
package com.valnevex.platform.ui.training.picture_book.theme_library;

import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

public class ThemeLibraryActivity extends BaseActivity {

    @Inject
    ThemeLibraryPresenter mThemeLibraryPresenter;
    private ThemeLibraryFragment themeLibraryFragment;
    private NewThemeLibraryFragment mThemeLibraryFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_library);
        String stringExtra = getIntent().getStringExtra("isOld");
        // Checking for null first avoids calling equals on a missing extra.
        if (stringExtra != null && stringExtra.equals("isOld")) {
            // old
            mThemeLibraryFragment =
                    (NewThemeLibraryFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
            if (mThemeLibraryFragment == null) {
                // Create the fragment
                mThemeLibraryFragment = NewThemeLibraryFragment.newInstance();
                ActivityUtils.addToActivity(mThemeLibraryFragment, getSupportFragmentManager(), R.id.frag_container);
            }
        } else {
            // new
            themeLibraryFragment =
                    (ThemeLibraryFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
            if (themeLibraryFragment == null) {
                // Create the fragment
                themeLibraryFragment = ThemeLibraryFragment.newInstance();
                ActivityUtils.addToActivity(themeLibraryFragment, getSupportFragmentManager(), R.id.frag_container);
            }
            // The component is built only in this branch, so mThemeLibraryPresenter stays null
            // when the other fragment is shown; the module receives the fragment that was just
            // found or created.
            DaggerThemeLibraryComponent
                    .builder()
                    .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                    .themeLibraryModule(new ThemeLibraryModule(themeLibraryFragment))
                    .build()
                    .inject(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unlike onResume, the pause call passes this activity.
        AtyModule.getinstance().onPause(this);
    }

}
