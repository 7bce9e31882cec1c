/*
 * Hosts MineWorkFragment in frag_container and forwards resume and pause to AtyModule. It stops
 * any SoundManager playback in onStop and onDestroy.
 */
package com.valnevex.platform.ui.mine;

import android.os.Bundle;

import com.example.baselibrary.util.SoundManager;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

public class MineWorkActivity extends BaseActivity {

    private MineWorkFragment mineProductFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_library);
        // After recreation the FragmentManager has already restored the fragment, so a new one is
        // added only when none is found; this avoids stacking two copies.
        mineProductFragment = (MineWorkFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        //初始化fragment
        if (mineProductFragment == null) {
            mineProductFragment = MineWorkFragment.newInstance();
            ActivityUtils.addToActivity(mineProductFragment, getSupportFragmentManager(), R.id.frag_container);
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
        AtyModule.getinstance().onPause(this);
    }

    @Override
    protected void onStop() {
        // Stops playback before super.onStop so audio does not keep playing once the screen is
        // hidden.
        if (SoundManager.getInstance().isPlaying()) {
            SoundManager.getInstance().stopSoundWithCompletion();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (SoundManager.getInstance().isPlaying()) {
            SoundManager.getInstance().stopSoundWithCompletion();
        }
        super.onDestroy();
    }

}
