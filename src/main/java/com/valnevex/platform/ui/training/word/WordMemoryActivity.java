/*
 * Hosts the word-memory screen. It reuses or adds the fragment in frag_container, then builds a
 * Dagger component that gives that fragment to WordMemoryModule as the view and injects the
 * presenter into this activity; onResume and onPause are forwarded to the AtyModule singleton.
 */
package com.valnevex.platform.ui.training.word;

import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

public class WordMemoryActivity extends BaseActivity {

    private WordMemoryFragment mWordMemoryFragment;
    @Inject
    WordMemoryPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_list);

        // When the activity is recreated, the fragment manager restores the earlier fragment, so
        // it is looked up first to avoid adding a second copy.
        mWordMemoryFragment = (WordMemoryFragment)
                getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (null == mWordMemoryFragment) {
            // Create the fragment
            mWordMemoryFragment = WordMemoryFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frag_container, mWordMemoryFragment, "mWordMemoryFragment").commit();
        }

        // Injection has to come after the fragment is resolved because the module takes it as the
        // view; the view factory's get() throws on null.
        DaggerWordMemoryComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .wordMemoryModule(new WordMemoryModule(mWordMemoryFragment))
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
