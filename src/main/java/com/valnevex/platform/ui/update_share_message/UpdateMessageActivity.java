/*
 * Hosts UpdateMessageFragment in frag_container and supplies its presenter through Dagger
 * injection. onCreate first resolves the fragment, then builds the component from the
 * application's data repository component and a module holding that fragment, and injects
 * mUpdateMessagePresenter. onResume and onPause forward to the shared AtyModule instance.
 */
package com.valnevex.platform.ui.update_share_message;

import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

public class UpdateMessageActivity extends BaseActivity {

    @Inject
    UpdateMessagePresenter mUpdateMessagePresenter;

    private UpdateMessageFragment mUpdateMessageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_message);

        mUpdateMessageFragment = (UpdateMessageFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frag_container);
        // A fragment restored by the FragmentManager after re-creation is reused; a new one is
        // added only when none exists, so two fragments never stack.
        if (mUpdateMessageFragment == null) {
            mUpdateMessageFragment = UpdateMessageFragment.newInstance();
            //添加fragment到activity中
            ActivityUtils.addToActivity(mUpdateMessageFragment, getSupportFragmentManager(), R.id.frag_container);
        }

        // Injection has to follow fragment resolution because UpdateMessageModule is constructed
        // with that fragment.
        DaggerUpdateMessageComponent.builder().dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .updateMessageModule(new UpdateMessageModule(mUpdateMessageFragment))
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
