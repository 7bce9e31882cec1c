/*
 * Hosts the lesson list screen. onCreate reads the book id and name from the launching intent,
 * reuses or adds the LessonListFragment, then injects a presenter bound to that fragment through
 * the component. The resume and pause hooks notify AtyModule.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.lesson_list;

import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

public class LessonListActivity extends BaseActivity {

    @Inject
    LessonListPresenter mPresenter;

    LessonListFragment mBookSeriesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_series);

        // A missing "bookId" extra yields 0, which the fragment then uses as its book id.
        int bookId = getIntent().getIntExtra("bookId", 0);
        String bookName = getIntent().getStringExtra("bookName");
        mBookSeriesFragment = (LessonListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frag_container);
        // After recreation the fragment manager already holds the fragment, so this branch is
        // skipped and no second copy is added; the module below then wraps whichever instance is
        // present.
        if (mBookSeriesFragment == null) {
            mBookSeriesFragment = LessonListFragment.newInstance(bookId, bookName);
            ActivityUtils.addToActivity(mBookSeriesFragment, getSupportFragmentManager(), R.id.frag_container);
        }

        DaggerLessonListComponent.builder().dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
            .lessonListModule(new LessonListModule(mBookSeriesFragment))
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
