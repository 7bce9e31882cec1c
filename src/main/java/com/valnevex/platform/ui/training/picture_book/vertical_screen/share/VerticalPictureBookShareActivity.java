/*
 * Screen that shows the share view for a finished picture book. onCreate reads scores, title,
 * audio and lyric paths, the activity id and student details from the launching intent. It reuses
 * the fragment already in frag_container or creates one from those values, then builds the
 * component with that fragment as the module argument and injects the presenter. onResume and
 * onPause forward to AtyModule.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen.share;

import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.ui.training.picture_book.horizontal_screen.PictureBookFragment;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

public class VerticalPictureBookShareActivity extends BaseActivity {

    @Inject
    VerticalPictureBookSharePresenter mPictureBookSharePresenter;
    private VerticalPictureBookShareFragment mPictureBookShareFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_picture_book_share);

        // Missing int extras fall back to 0. Missing string extras come back null and are handed
        // to the fragment as null.
        int totalRecord = getIntent().getIntExtra(PictureBookFragment.PICTURE_BOOK_RECORD_TOTAL,0);
        String totalSpeak = getIntent().getStringExtra(PictureBookFragment.PICTURE_BOOK_SPEAK_TOTAL);

        String totalStar = getIntent().getStringExtra(PictureBookFragment.PICTURE_BOOK_STAR_TOTAL);
        String currentPictureBookTitle = getIntent().getStringExtra(PictureBookFragment.PICTURE_BOOK_TITLE);
        int isHighLevel = getIntent().getIntExtra(PictureBookFragment.PICTURE_BOOK_ISHIGHLEVEL,0);
        int starCount = getIntent().getIntExtra(PictureBookFragment.PICTURE_BOOK_STAR_COUNT,0);
        String lrc = getIntent().getStringExtra(PictureBookFragment.PICTURE_BOOK_LRC);
        String mp3 = getIntent().getStringExtra(PictureBookFragment.PICTURE_BOOK_MP3);
        // These three keys are literal strings rather than PictureBookFragment constants, so the
        // sender must use exactly this spelling.
        String currentPictureBookRes = getIntent().getStringExtra("currentPictureBookRes");
        int currentPictureActivityId = getIntent().getIntExtra("currentPictureActivityId",0);
        String studentName = getIntent().getStringExtra("name");
        String studentHeadUrl = getIntent().getStringExtra("userIcon");
        String type = getIntent().getStringExtra(PictureBookFragment.PICTURE_BOOK_TYPE);
        String schoolTitle = getIntent().getStringExtra(PictureBookFragment.PICTURE_BOOK_SCHOOL_TITLE);

        // When the activity is recreated, the fragment manager already holds the earlier fragment.
        // Reusing it avoids adding a second one. The values read above are only used when a new
        // fragment is made.
        mPictureBookShareFragment = (VerticalPictureBookShareFragment)getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (mPictureBookShareFragment == null) {
            mPictureBookShareFragment = VerticalPictureBookShareFragment.newInstance(totalRecord,totalSpeak,totalStar,currentPictureBookTitle,isHighLevel,starCount,lrc,mp3,currentPictureBookRes,currentPictureActivityId,studentName,studentHeadUrl,type,schoolTitle);
            ActivityUtils.addToActivity(mPictureBookShareFragment, getSupportFragmentManager(), R.id.frag_container);
        }
        // This runs after the fragment is resolved because the module is built around it.
        // mPictureBookSharePresenter stays null until this chain finishes.
        DaggerVerticalPictureBookShareComponent.builder().
                dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent()).
                verticalPictureBookShareModule(new VerticalPictureBookShareModule(mPictureBookShareFragment))
                .build().inject(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume passes no argument, while onPause below passes this activity.
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }
}
