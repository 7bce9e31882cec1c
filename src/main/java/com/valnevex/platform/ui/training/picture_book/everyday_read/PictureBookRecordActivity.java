/*
 * Hosts the picture book record screen: it sets the layout, places the record fragment in the
 * container, then injects a presenter built from a module that wraps that fragment. Resume and
 * pause are also forwarded to the shared AtyModule instance.
 */
package com.valnevex.platform.ui.training.picture_book.everyday_read;

import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

public class PictureBookRecordActivity extends BaseActivity {

    private PictureBookRecordFragment mPictureBookRecordFragment;

    @Inject
    PictureBookRecordPresenter mPictureBookRecordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_book_record);

        mPictureBookRecordFragment = (PictureBookRecordFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        // After recreation the fragment manager restores a fragment that was added before, so a
        // new one is added only when none is found and two never stack in the container.
        if (mPictureBookRecordFragment == null) {
            mPictureBookRecordFragment = PictureBookRecordFragment.newInstance();
            ActivityUtils.addToActivity(mPictureBookRecordFragment, getSupportFragmentManager(), R.id.frag_container);
        }

        // This runs after the fragment is settled because the module is built from that exact
        // fragment instance.
        DaggerPictureBookRecordComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .pictureBookRecordModule(new PictureBookRecordModule(mPictureBookRecordFragment))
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
