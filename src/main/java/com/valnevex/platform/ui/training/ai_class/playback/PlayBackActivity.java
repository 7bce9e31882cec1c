/*
 * Hosts the playback screen. It reads the "playbackJson" and "res" extras from the launching
 * intent, reuses or creates the PlayBackFragment in frag_container, and then injects a presenter
 * wired to that fragment as its view. Resume and pause are forwarded to AtyModule.
 */
package com.valnevex.platform.ui.training.ai_class.playback;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

/**
 * 回放
 */

public class PlayBackActivity extends BaseActivity {
    @Inject
    PlayBackPresenter mPresenter;

    private PlayBackFragment mAIPlayBackFragment;

    private String mPlaybackJson;
    private String mRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aiplay_back);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        mPlaybackJson = intent.getStringExtra("playbackJson");
        mRes = intent.getStringExtra("res");

        // After a configuration change the fragment manager restores the fragment, so it is looked
        // up first and only created when absent; the extras go only to a newly made one.
        mAIPlayBackFragment = (PlayBackFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);

        if (mAIPlayBackFragment == null) {
            mAIPlayBackFragment = PlayBackFragment.newInstance(mPlaybackJson, mRes);
            getSupportFragmentManager().beginTransaction().add(R.id.frag_container, mAIPlayBackFragment, "mAIPlayBackFragment").commit();
        }

        // Injection must come after the fragment exists, because PlayBackModule takes it as the
        // view and the presenter constructor hands itself to that view through setPresenter.
        DaggerPlayBackComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .playBackModule(new PlayBackModule(mAIPlayBackFragment))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(PlayBackActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
