/*
 * Hosts the book-rack screen. It starts from an intent that carries a series id and a book id, and
 * puts a BooksFragment into the frag_container slot. It then builds the Dagger component that
 * injects the presenter, giving it that same fragment as the view. Resume and pause are forwarded
 * to AtyModule.
 */
package com.valnevex.platform.ui.book_choose.books_rack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.FragmentKit;

import javax.inject.Inject;

public class BooksActivity extends BaseActivity {

    @Inject
    BooksPresenter booksPresenter;

    /**
     * These extra keys must match the ones read in onCreate; a missing extra is read there as -1.
     */
    public static Intent getStartIntent(Context context, int seriesId, int bookId) {
        Intent intent = new Intent(context, BooksActivity.class);
        intent.putExtra("SeriesId", seriesId);
        intent.putExtra("BookId", bookId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_books);

        // Looking the fragment up first reuses the one the fragment manager restores after
        // recreation, so a second copy is never added.
        BooksFragment booksFragment = (BooksFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (booksFragment == null) {
            booksFragment = BooksFragment.newInstance(getIntent().getIntExtra("SeriesId",-1), getIntent().getIntExtra("BookId", -1));
            FragmentKit.addFragment(getSupportFragmentManager(), booksFragment);
        }

        // The component is built only after the fragment is found or added, because the module
        // needs that exact instance as the presenter's view.
        DaggerBooksComponent.builder()
                .booksModule(new BooksModule(booksFragment))
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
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
