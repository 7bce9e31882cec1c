/*
 * Hosts the white-board details fragment and wires up its presenter. onCreate reads the "res"
 * string extra and reuses the fragment already in frag_container, or creates a new one from that
 * value. Only after that does it build the Dagger component, so WhiteBoardModule receives the
 * fragment that is actually shown. onResume and onPause forward to AtyModule.
 */
package com.valnevex.platform.ui.myclass.frag_white_board;

import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

public class WhiteBoardDetailsActivity extends BaseActivity {

    @Inject
    WhiteBoardPresenter mPresenter;
    private WhiteBoardDetialFragment mWhiteBoardDetialFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_board_details);
        String res =  getIntent().getStringExtra("res");
        // After the activity is recreated, for example on rotation, the fragment manager restores
        // the earlier fragment. Looking it up first avoids adding a second copy.
        mWhiteBoardDetialFragment = (WhiteBoardDetialFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (mWhiteBoardDetialFragment == null ){
            mWhiteBoardDetialFragment = WhiteBoardDetialFragment.newInstance(res);
            ActivityUtils.addToActivity(mWhiteBoardDetialFragment, getSupportFragmentManager(), R.id.frag_container);
        }

        // This has to run after the fragment is resolved. Built any earlier, it would pass
        // WhiteBoardModule a null fragment.
        DaggerWhiteBoardComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .whiteBoardModule(new WhiteBoardModule(mWhiteBoardDetialFragment))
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
