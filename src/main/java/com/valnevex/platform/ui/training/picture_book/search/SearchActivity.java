/*
 * Hosts the picture book search screen. It shows a SearchFragment in the frag_container slot, then
 * injects a SearchPresenter built with that fragment as its view. Resume and pause events are
 * forwarded to the shared AtyModule instance.
 */
package com.valnevex.platform.ui.training.picture_book.search;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

public class SearchActivity extends AppCompatActivity {

    @Inject
    SearchPresenter mSearchPresenter;

    private SearchFragment mSearchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // getStringExtra returns null when the intent has no "type" extra, and that null is then
        // passed to a newly created fragment.
        String type = getIntent().getStringExtra("type");

        mSearchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);

        // A fragment already in the container, such as one restored after recreation, is reused as
        // is, so a type from the current intent does not reach it.
        if (mSearchFragment == null) {
            mSearchFragment = SearchFragment.newInstance(type);
            ActivityUtils.addToActivity(mSearchFragment, getSupportFragmentManager(), R.id.frag_container);
        }

        // Injection must follow fragment lookup, because the module wraps that fragment as the
        // presenter's view.
        DaggerSearchComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .searchModule(new SearchModule(mSearchFragment))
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
