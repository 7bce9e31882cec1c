/*
 * Hosts MineWordBankFragment in frag_container of activity_word_list. onCreate adds the fragment
 * only when the container is empty, so after the activity is recreated the fragment restored by
 * the FragmentManager is reused instead of a second one being added on top. onResume and onPause
 * are passed on to AtyModule.
 */
package com.valnevex.platform.ui.training.word;

import android.os.Bundle;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.AtyModule;

public class WordBankActivity extends BaseActivity {
    private MineWordBankFragment mineWordBankFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_list);
        mineWordBankFragment = (MineWordBankFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (mineWordBankFragment == null) {
            mineWordBankFragment = MineWordBankFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.frag_container, mineWordBankFragment, "mWordMainFragment").commit();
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
}
