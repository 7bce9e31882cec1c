package com.valnevex.platform.ui.training.word;

import android.os.Bundle;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.AtyModule;

/**
 * Hosts MineWordBankFragment2 the same way, with the same layout, container and fragment tag: a
 * new fragment is added only when none is restored in frag_container, so recreation does not stack
 * a duplicate. Its onResume and onPause are also passed on to AtyModule.
 */
public class WordBankActivity2 extends BaseActivity {
    private MineWordBankFragment2 mineWordBankFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_list);
        mineWordBankFragment = (MineWordBankFragment2) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (mineWordBankFragment == null) {
            mineWordBankFragment = MineWordBankFragment2.newInstance();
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
