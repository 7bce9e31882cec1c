/*
 * Shows the share screen for a picture book. onCreate reads the book's totals, title, star count,
 * lyric and audio URLs, user name and icon, type, school title and a serialized details bean from
 * the launching intent. It creates a share fragment in frag_container, or reuses one already
 * there. It then builds the injection component with that fragment inside the module, which fills
 * mPictureBookSharePresenter. onResume and onPause forward to the AtyModule singleton.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen.share;

import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.picture_book.PictureBookDetailsBean;
import com.valnevex.platform.ui.training.picture_book.horizontal_screen.PictureBookFragment;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

/**
 * 绘本分享Act
 */
public class PictureBookShareActivity extends BaseActivity {

    /**
     * Null until the component's inject(this) call at the end of onCreate, so nothing earlier in
     * onCreate may use it.
     */
    @Inject
    PictureBookSharePresenter mPictureBookSharePresenter;

    private PictureBookDetailsBean detailsBean;

    private PictureBookShareFragment mPictureBookShareFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout supplies frag_container, which the fragment lookup and add below depend on.
        setContentView(R.layout.activity_picture_book_share);

        /**
         * 绘本专属参数
         */
        int pictureBookRecordTotal = getIntent().getIntExtra(PictureBookFragment.PICTURE_BOOK_RECORD_TOTAL, 0);
        // String extras come back null when the launcher left them out, while the int extras here
        // fall back to 0.
        String pictureBookSpeakTotal = getIntent().getStringExtra(PictureBookFragment.PICTURE_BOOK_SPEAK_TOTAL);
        String pictureBookStarTotal = getIntent().getStringExtra(PictureBookFragment.PICTURE_BOOK_STAR_TOTAL);
        String pictureBookTitle = getIntent().getStringExtra(PictureBookFragment.PICTURE_BOOK_TITLE);
        int pictureBookStarCount = getIntent().getIntExtra(PictureBookFragment.PICTURE_BOOK_STAR_COUNT, 0);

        String pictureLrcUrl = getIntent().getStringExtra(PictureBookFragment.PICTURE_BOOK_LRC);
        String pictureM4aUrl = getIntent().getStringExtra(PictureBookFragment.PICTURE_BOOK_MP3);

        // These keys are plain literals rather than PictureBookFragment constants, so the sender
        // must use exactly the same strings.
        String pictureBookRes = getIntent().getStringExtra("currentPictureBookRes");
        int pictureBookActivityId = getIntent().getIntExtra("currentPictureActivityId",0);

        String pictureName = getIntent().getStringExtra("name");
        String pictureUserIcon = getIntent().getStringExtra("userIcon");
        String pictureBookType = getIntent().getStringExtra(PictureBookFragment.PICTURE_BOOK_TYPE);
        String pictureBookSchoolActivityName = getIntent().getStringExtra(PictureBookFragment.PICTURE_BOOK_SCHOOL_TITLE);

        // Null when "key_bean" is absent. A different Serializable stored under that key would
        // throw ClassCastException.
        detailsBean = (PictureBookDetailsBean) getIntent().getSerializableExtra("key_bean");

        // After recreation the fragment manager already holds the fragment, so looking it up first
        // avoids adding a second copy. In that case the intent values above are not passed to it
        // again.
        mPictureBookShareFragment=(PictureBookShareFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frag_container);
        // Either branch leaves mPictureBookShareFragment set, and the PictureBookShareModule built
        // after this block is constructed from it.
        if (null==mPictureBookShareFragment){
            mPictureBookShareFragment= PictureBookShareFragment.newInstance(detailsBean,pictureBookRecordTotal,pictureBookSpeakTotal,pictureBookStarTotal,pictureBookTitle,pictureBookStarCount,pictureLrcUrl,pictureM4aUrl,pictureBookRes,pictureBookActivityId,pictureName,pictureUserIcon,pictureBookType,pictureBookSchoolActivityName);
            ActivityUtils.addToActivity(mPictureBookShareFragment,
                    getSupportFragmentManager(), R.id.frag_container);
        }
        // Create the presenter
        DaggerPictureBookShareComponent.builder().dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent()
        ).pictureBookShareModule(new PictureBookShareModule(mPictureBookShareFragment)).build().inject(this);

    }

    protected void onResume() {
        super.onResume();
        // Runs after super.onResume(), telling the shared AtyModule instance that this screen is
        // in front.
        AtyModule.getinstance().onResume();
    }

    protected void onPause() {
        super.onPause();
        // Passes this activity so AtyModule knows which screen paused.
        AtyModule.getinstance().onPause(this);
    }
}
