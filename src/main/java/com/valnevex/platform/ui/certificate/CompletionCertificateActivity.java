/*
 * Activity that shows a completion certificate. getStartIntent packs the lesson list into a nested
 * Bundle and puts the class position alongside it. onCreate unpacks both and builds a
 * CompletionCertificateFragment from them. It then runs the Dagger component with that fragment as
 * the MVP View to inject mPresenter, and only afterwards adds the fragment. Resume and pause are
 * forwarded to AtyModule.
 */
package com.valnevex.platform.ui.certificate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.FragmentKit;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 完成证书
 */
public class CompletionCertificateActivity extends BaseActivity {
    /**
     * Intent extra keys. They must match between getStartIntent and onCreate.
     */
    private final static String CLASS_POS = "CLASS_POS";
    private final static String LESSON_LIST = "LESSON_LIST";

    @Inject
    CompletionCertificatePresenter mPresenter;
    private CompletionCertificateFragment completionCertificateFragment;

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList, or a ClassCastException is
     * thrown.
     */
    public static Intent getStartIntent(Context context, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> dubbingList, int classPos){
        Intent i = new Intent(context,CompletionCertificateActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonArr= (ArrayList)dubbingList;
        bundle.putParcelableArrayList(LESSON_LIST,lessonArr);
        // The list travels inside a Bundle stored under the same key. onCreate therefore reads it
        // with getBundleExtra and then getParcelableArrayList.
        i.putExtra(LESSON_LIST, bundle);
        i.putExtra(CLASS_POS, classPos);
        return i;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_dubbing);
        ButterKnife.bind(this);
        //father的bundle
        int classPos = getIntent().getIntExtra(CLASS_POS, 0);
        // This is null if the activity was not started through getStartIntent, and the next line
        // would then throw.
        Bundle mBundle = getIntent().getBundleExtra(LESSON_LIST);
        final List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> dubbingList = mBundle.getParcelableArrayList(LESSON_LIST);
        completionCertificateFragment = CompletionCertificateFragment.newInstance(dubbingList, classPos);
        // The fragment must exist first, because the module hands it out as the Contract View when
        // the presenter is built and injected.
        DaggerCompletionCertificateComponent.builder().dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .completionCertificateModule(new CompletionCertificateModule(completionCertificateFragment)).build().inject(this);

        // Added only after injection, so mPresenter is assigned before the fragment's lifecycle
        // runs.
        FragmentKit.addFragment(getSupportFragmentManager(), completionCertificateFragment);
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
