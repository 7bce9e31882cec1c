/*
 * Hosts a NoticeFragment that shows a notice from the html and noticeId extras in the launch
 * intent, and injects a NoticePresenter built around that fragment. The fragment must exist before
 * the component is built, because NoticeModule takes it as the presenter's view. Resume and pause
 * events are forwarded to the AtyModule singleton.
 */
package com.valnevex.platform.ui.main_notice;

import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

public class NoticeActivity extends BaseActivity {

    @Inject
    NoticePresenter noticePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // Either extra may be absent, in which case it is null and is passed on to the fragment as
        // null.
        String html = getIntent().getStringExtra("html");
        String noticeId = getIntent().getStringExtra("noticeId");
        NoticeFragment fragment = (NoticeFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        // After recreation the fragment manager restores the old fragment, so a new one is added
        // only on first launch, which avoids two stacked fragments.
        if (fragment == null) {
            fragment = NoticeFragment.newInstance(html, noticeId);
            ActivityUtils.addToActivity(fragment, getSupportFragmentManager(), R.id.frag_container);
        }
        // Injection runs on every onCreate, so a recreated activity gets a new presenter tied to
        // the restored fragment.
        DaggerNoticeComponent
                .builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .noticeModule(new NoticeModule(fragment))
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
