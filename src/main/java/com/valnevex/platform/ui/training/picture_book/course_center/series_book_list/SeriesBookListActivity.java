/*
 * Hosts SeriesBookListFragment in frag_container and injects the presenter that drives it.
 * onCreate first finds or adds the fragment, then builds the component with that fragment as the
 * view. onResume and onPause forward to the AtyModule singleton.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.series_book_list;

import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

public class SeriesBookListActivity extends BaseActivity {
    @Inject
    SeriesBookListPresenter mPresenter;
    SeriesBookListFragment mSeriesBookListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_book_list);
        mSeriesBookListFragment = (SeriesBookListFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        // After recreation the fragment manager already holds the restored fragment, so a new one
        // is added only when none is found, which avoids two stacked copies.
        if (mSeriesBookListFragment == null) {
            mSeriesBookListFragment = SeriesBookListFragment.newInstance();
            ActivityUtils.addToActivity(mSeriesBookListFragment, getSupportFragmentManager(), R.id.frag_container);
        }
        // This must follow the fragment lookup because the module needs the fragment instance as
        // its view.
        DaggerSeriesBookListComponent.builder()
                .seriesBookListModule(new SeriesBookListModule(mSeriesBookListFragment))
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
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
