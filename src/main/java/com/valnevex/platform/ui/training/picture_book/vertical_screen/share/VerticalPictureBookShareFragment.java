/*
 * Shows the share and result screen after a picture book is finished in portrait mode, and lets
 * the user replay the recording, start again or share. Launch data goes from newInstance into the
 * arguments Bundle, is read back in onCreate, and is drawn by initView once ButterKnife has bound
 * the views. The static PictureBookRecordFragment.CURRENT_PICTURE_BOOK_TYPE decides whether the
 * speaking layout or the reading layout is shown. Playback drives LrcHandler, which posts itself a
 * tick every 200 ms to show the matching subtitle text. A share click asks the presenter for share
 * data, and the presenter answers through onsetShareInfo, so setPresenter must be called before
 * any click and before onDestroy.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen.share;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.ShareInfoJson;
import com.valnevex.platform.custom.RoundCornerImageView;
import com.valnevex.platform.ui.training.picture_book.everyday_read.PictureBookRecordActivity;
import com.valnevex.platform.ui.training.picture_book.everyday_read.PictureBookRecordFragment;
import com.valnevex.platform.ui.training.picture_book.horizontal_screen.PictureBookFragment;
import com.valnevex.platform.ui.training.picture_book.theme_library.ThemeLibraryActivity;
import com.valnevex.platform.ui.training.picture_book.vertical_screen.VerticalPictureBookActivity;
import com.valnevex.platform.ui.training.picture_book.vertical_screen.VerticalPictureBookContentPlayFragment;
import com.valnevex.platform.utils.click.OnMultiClickListener;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.wxapi.WXShareManager;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * View side of VerticalPictureBookShareContract: it sends share requests to the presenter and
 * receives the results in onsetShareInfo and onUpdateShareInAppInfo.
 */
public class VerticalPictureBookShareFragment extends BaseFragment implements VerticalPictureBookShareContract.View {

    @BindView(R.id.tv_read_picture_book_num)
    TextView tvReadPictureBookNum;
    @BindView(R.id.tv_read_picture_book_title)
    TextView tvReadPictureBookTitle;
    @BindView(R.id.image_read)
    RoundCornerImageView imageRead;
    @BindView(R.id.ll_read_page)
    LinearLayout llReadPage;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;

    @BindView(R.id.image)
    RoundCornerImageView image;
    @BindView(R.id.image_play)
    ImageView imagePlay;
    @BindView(R.id.rl_lrc)
    RelativeLayout rlLrc;
    @BindView(R.id.ll_stress)
    LinearLayout llStress;
    @BindView(R.id.tv_lrc)
    TextView tvLrc;
    @BindView(R.id.ll_speaking_page)
    LinearLayout llSpeakingPage;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_speak_num)
    TextView tvSpeakNum;
    @BindView(R.id.tv_star_count)
    TextView tvStarCount;
    @BindView(R.id.total_speak_num)
    LinearLayout totalSpeakNum;
    @BindView(R.id.iv_result_left_star)
    ImageView ivResultLeftStar;
    @BindView(R.id.iv_result_center_star)
    ImageView ivResultCenterStar;
    @BindView(R.id.iv_result_right_star)
    ImageView ivResultRightStar;
    @BindView(R.id.ll_personal_infor)
    LinearLayout llPersonalInfor;
    @BindView(R.id.ll_picture_book_my)
    LinearLayout llPictureBookMy;
    @BindView(R.id.iv_picture_book_my)
    ImageView ivPictureBookMy;
    @BindView(R.id.tv_picture_book_my)
    TextView tvPictureBookMy;
    @BindView(R.id.iv_read_close)
    ImageView ivReadClose;


    private LrcHandler lrcHandler;
    /**
     * Elapsed playback time in milliseconds as counted by LrcHandler, not read from the player.
     * Each PLAYING tick adds 200, and onPause and COMPLETE set it back to 0.
     */
    private int time;
    private int mRecordTotal;
    private String mStarTotal;
    private String mSpeakTotal;
    private String mType, mSchoolTitle;
    private String mTitle;
    /**
     * Passed unchanged to VerticalPictureBookActivity as the "is_high_level" extra when the user
     * starts the book again.
     */
    private int isHighLevel;
    /**
     * Number of filled result stars. Only 0 to 3 are handled, and any other value leaves all three
     * stars filled.
     */
    private int mStarCount;
    private String mLrc;
    /**
     * mMp3 is a relative path to the recording, used both to play it and for the in-app share.
     * mRes is forwarded when the book is restarted.
     */
    private String mMp3, mRes;
    private int mActivityId;
    private VerticalPictureBookShareContract.Presenter mPresenter;
    /**
     * Message what codes that LrcHandler switches on. PLAYING ticks the subtitle and COMPLETE
     * resets the view after playback ends.
     */
    public static final int COMPLETE = 0;
    public static final int PLAYING = 1;
    public static final int PAUSE = 2;
    /**
     * Created in initView and released in onDestroyView only when mType is "Speaking". Every other
     * use checks for null or comes from a click on the play button.
     */
    private MediaPlayer mPlayer;
    private String name;
    private String userIcon;

    /**
     * Packs every value under keys shared with PictureBookFragment, plus a few literal keys.
     * onCreate reads them back with the same keys, so a key changed in one place must be changed
     * in the other.
     */
    public static VerticalPictureBookShareFragment newInstance(int mRecordTotal, String mSpeakTotal, String mStarTotal, String mTitle,
                                                               int isHighLevel,int starCount,
                                                               String lrc, String mp3, String res, int activityId, String name, String userIcon, String type, String schoolTitle) {
        Bundle args = new Bundle();
        args.putInt(PictureBookFragment.PICTURE_BOOK_RECORD_TOTAL, mRecordTotal);
        args.putString(PictureBookFragment.PICTURE_BOOK_SPEAK_TOTAL, mSpeakTotal);
        args.putString(PictureBookFragment.PICTURE_BOOK_STAR_TOTAL, mStarTotal);
        args.putString(PictureBookFragment.PICTURE_BOOK_TITLE, mTitle);
        args.putInt(PictureBookFragment.PICTURE_BOOK_ISHIGHLEVEL, isHighLevel);
        args.putInt(PictureBookFragment.PICTURE_BOOK_STAR_COUNT, starCount);
        args.putString(PictureBookFragment.PICTURE_BOOK_LRC, lrc);
        args.putString(PictureBookFragment.PICTURE_BOOK_MP3, mp3);
        args.putString("currentPictureBookRes", res);
        args.putInt("currentPictureActivityId", activityId);
        args.putString("name", name);
        args.putString("userIcon", userIcon);
        args.putString(PictureBookFragment.PICTURE_BOOK_TYPE, type);
        args.putString(PictureBookFragment.PICTURE_BOOK_SCHOOL_TITLE, schoolTitle);
        VerticalPictureBookShareFragment fragment = new VerticalPictureBookShareFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced without a check, so this fragment has to be created through
        // newInstance.
        mRecordTotal = getArguments().getInt(PictureBookFragment.PICTURE_BOOK_RECORD_TOTAL);
        mSpeakTotal = getArguments().getString(PictureBookFragment.PICTURE_BOOK_SPEAK_TOTAL);
        mStarTotal = getArguments().getString(PictureBookFragment.PICTURE_BOOK_STAR_TOTAL);
        mTitle = getArguments().getString(PictureBookFragment.PICTURE_BOOK_TITLE);
        isHighLevel = getArguments().getInt(PictureBookFragment.PICTURE_BOOK_ISHIGHLEVEL);
        mStarCount = getArguments().getInt(PictureBookFragment.PICTURE_BOOK_STAR_COUNT);
        mLrc = getArguments().getString(PictureBookFragment.PICTURE_BOOK_LRC);
        mMp3 = getArguments().getString(PictureBookFragment.PICTURE_BOOK_MP3);
        mRes = getArguments().getString("currentPictureBookRes");
        mActivityId = getArguments().getInt("currentPictureActivityId");
        name = getArguments().getString("name");
        userIcon = getArguments().getString("userIcon");
        mType = getArguments().getString(PictureBookFragment.PICTURE_BOOK_TYPE);
        mSchoolTitle = getArguments().getString(PictureBookFragment.PICTURE_BOOK_SCHOOL_TITLE);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_picture_book_share_vertical, container, false);
        // Binding must happen before initView, because initView writes to the bound views straight
        // away.
        ButterKnife.bind(this, root);
        initView();
        return root;
    }

    private void initView() {
        // The player is prepared synchronously here, so it is ready before the play button can
        // start it. An empty mMp3 leaves the player with no data source at all.
        mPlayer = new MediaPlayer();
        try {
            if (!TextUtils.isEmpty(mMp3)) {
                mPlayer.setDataSource(com.valnevex.platform.download.OkhttpManager.storage("https://media-bucket.example/") + mMp3);
                mPlayer.prepare();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Created on the main thread, so its ticks run where the views can be touched.
        lrcHandler = new LrcHandler(this);
        // Shows the user name, the school title in brackets, and a fixed completion line on the
        // next line.
        tvName.setText(name + "(" + mSchoolTitle + ")" + " \n完成了绘本的学习");

        // The avatar gets 16-pixel rounded corners. The URL is built only when userIcon is
        // non-empty, and a failed load falls back to default_student_icon through the error
        // option.
        RoundedCorners roundedCorners = new RoundedCorners(16);
        String userAvatarUrl = null;
        if (!TextUtils.isEmpty(userIcon)) {
            userAvatarUrl = com.valnevex.platform.download.OkhttpManager.storage("http://download.edu-platform.example/storage/") + userIcon;
        }
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners).error(R.drawable.default_student_icon);
        if (!TextUtils.isEmpty(userAvatarUrl)) {
            Glide.with(MyApplication.application).load(userAvatarUrl).apply(options).into(ivUserIcon);
        } else {
            Glide.with(MyApplication.application).load(R.drawable.default_student_icon).apply(options).into(ivUserIcon);
        }

        tvTitle.setText(mTitle);
        // The book cover comes from the static CURRENT_PICTURE_BOOK_ICON, not from this fragment's
        // arguments.
        Glide.with(getContext()).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.edu-platform.example/storage/") + PictureBookRecordFragment.CURRENT_PICTURE_BOOK_ICON).into(image);

        // All three stars are filled first and the switch then overrides them. For example,
        // mStarCount = 2 leaves left and center filled and makes right empty, and 5 matches no
        // case so all three stay filled.
        SkinManager.loadTailToIv("", ivResultLeftStar, R.drawable.study_result_star_fill);
        SkinManager.loadTailToIv("", ivResultCenterStar, R.drawable.study_result_star_fill);
        SkinManager.loadTailToIv("", ivResultRightStar, R.drawable.study_result_star_fill);
        switch (mStarCount) {
            case 0:
                SkinManager.loadTailToIv("", ivResultLeftStar, R.drawable.study_result_star_empty);
                SkinManager.loadTailToIv("", ivResultCenterStar, R.drawable.study_result_star_empty);
                SkinManager.loadTailToIv("", ivResultRightStar, R.drawable.study_result_star_empty);
                break;
            case 1:
                SkinManager.loadTailToIv("", ivResultLeftStar, R.drawable.study_result_star_fill);
                SkinManager.loadTailToIv("", ivResultCenterStar, R.drawable.study_result_star_empty);
                SkinManager.loadTailToIv("", ivResultRightStar, R.drawable.study_result_star_empty);
                break;
            case 2:
                SkinManager.loadTailToIv("", ivResultLeftStar, R.drawable.study_result_star_fill);
                SkinManager.loadTailToIv("", ivResultCenterStar, R.drawable.study_result_star_fill);
                SkinManager.loadTailToIv("", ivResultRightStar, R.drawable.study_result_star_empty);
                break;
            case 3:
                SkinManager.loadTailToIv("", ivResultLeftStar, R.drawable.study_result_star_fill);
                SkinManager.loadTailToIv("", ivResultCenterStar, R.drawable.study_result_star_fill);
                SkinManager.loadTailToIv("", ivResultRightStar, R.drawable.study_result_star_fill);
                break;
        }
        // Concatenating with an empty string turns the int count into text for setText.
        tvRead.setText(mRecordTotal + "");
        tvSpeakNum.setText(mSpeakTotal);
        tvStarCount.setText(mStarTotal);
        // These four views share the onClick listener below, which picks the action from the view
        // id.
        ivBack.setOnClickListener(onClick);
        llStress.setOnClickListener(onClick);
        imagePlay.setOnClickListener(onClick);
        llShare.setOnClickListener(onClick);
        // Theme library and everyday reading get the speaking result layout. Every other book type
        // gets the simpler reading layout in the else branch.
        if (PictureBookRecordFragment.CURRENT_PICTURE_BOOK_TYPE.equals("THEME_LIBRARY") ||
                PictureBookRecordFragment.CURRENT_PICTURE_BOOK_TYPE.equals("EVERYDAY_READ")) {
            llSpeakingPage.setVisibility(View.VISIBLE);
            llReadPage.setVisibility(View.GONE);

            // A "Reading" result has no recording to replay, so the play button, subtitle area and
            // stars are hidden.
            if (mType.equals("Reading")) {
                imagePlay.setVisibility(View.INVISIBLE);
                rlLrc.setVisibility(View.INVISIBLE);
                ivResultLeftStar.setVisibility(View.INVISIBLE);
                ivResultCenterStar.setVisibility(View.INVISIBLE);
                ivResultRightStar.setVisibility(View.INVISIBLE);
            }
            // The theme-library button opens ThemeLibraryActivity on top of this screen. The other
            // button broadcasts "com.big.close.activity", finishes the host activity, and then
            // opens PictureBookRecordActivity.
            if (PictureBookRecordFragment.CURRENT_PICTURE_BOOK_TYPE.equals("THEME_LIBRARY")) {
                tvPictureBookMy.setText("主题书屋");
                ivPictureBookMy.setImageResource(R.drawable.read_page_close_icon);
                llPictureBookMy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), ThemeLibraryActivity.class));
                    }
                });
            } else {
                llPictureBookMy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("com.big.close.activity");
                        getActivity().sendBroadcast(intent);
                        getActivity().finish();
                        startActivity(new Intent(getActivity(), PictureBookRecordActivity.class));
                    }
                });
            }
        } else {
            // Reading layout: shows the count, title and cover, and wires the close button to the
            // same click listener.
            llSpeakingPage.setVisibility(View.GONE);
            llReadPage.setVisibility(View.VISIBLE);
            tvReadPictureBookNum.setText(mRecordTotal + "");
            tvReadPictureBookTitle.setText(mTitle);
            Glide.with(getContext()).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.edu-platform.example/storage/") + PictureBookRecordFragment.CURRENT_PICTURE_BOOK_ICON).into(imageRead);
            ivReadClose.setOnClickListener(onClick);
        }


    }

    /**
     * The dialog appears only when the status is "Success", so any other status produces no
     * feedback. Calling onPause directly rewinds and pauses a "Speaking" recording and restores
     * the play button before the dialog covers the screen.
     */
    @Override
    public void onsetShareInfo(ShareInfoJson shareInfoJson) {
        if (shareInfoJson.getStatus().equals("Success")) {
            popSpeakShareDialog(shareInfoJson);
            onPause();
        }
    }

    /**
     * Answer to updateShareInAppInfo. It shows a fixed success toast on "Success" and the server
     * message otherwise.
     */
    @Override
    public void onUpdateShareInAppInfo(StatusJson statusJson) {
        if (statusJson.status.equals("Success")) {
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), statusJson.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setPresenter(VerticalPictureBookShareContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    //弹窗分享
    private void popSpeakShareDialog(ShareInfoJson toshareInfoJson) {
        // Layout choice: a non-teacher looking at a "Speaking" result gets share_view_app with an
        // extra in-app share button. Everyone else gets share_view. Both layouts must contain
        // iv_close, iv_share_friend and iv_share_circle.
        final AlertDialog shareDialog = new AlertDialog.Builder(getActivity(), R.style.ActivateCodeDialogTheme).create();

        View inflate = null;
        if (!MyApplication.getContext().isTeacher() && mType.equals("Speaking")) {
            inflate = LayoutInflater.from(getActivity()).inflate(R.layout.share_view_app, null, false);
            ImageView iv_share_app = (ImageView) inflate.findViewById(R.id.iv_share_app);
            iv_share_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the activity id and recording path to the presenter. The outcome comes
                    // back in onUpdateShareInAppInfo.
                    mPresenter.updateShareInAppInfo("picture", String.valueOf(mActivityId), mMp3);
                    shareDialog.dismiss();
                }
            });
        } else {
            inflate = LayoutInflater.from(getActivity()).inflate(R.layout.share_view, null, false);
        }
        ImageView iv_close = (ImageView) inflate.findViewById(R.id.iv_close);
        ImageView iv_share_friend = (ImageView) inflate.findViewById(R.id.iv_share_friend);
        ImageView iv_share_circle = (ImageView) inflate.findViewById(R.id.iv_share_circle);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        iv_share_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument is 0 here and 1 for the circle button, so each button shares
                // the same data through a different target.
                WXShareManager.shareWebPage2(getActivity(), toshareInfoJson, 0);
                shareDialog.dismiss();
            }
        });
        iv_share_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WXShareManager.shareWebPage2(getActivity(), toshareInfoJson, 1);
                shareDialog.dismiss();
            }
        });
        // The window exists only once the dialog is shown, so it is sized after show(), and the
        // custom view is installed last. For a 1080 × 2340 screen the dialog is 810 × 327 pixels
        // (75% and 14%, with the fraction cut off).
        shareDialog.show();
        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        layoutParams.width = (int) (width * 0.75);
        layoutParams.height = (int) (height * 0.14);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        shareDialog.setContentView(inflate);
    }

    /**
     * Only a "Speaking" result has playback to reset. The player is rewound to 0 and paused, and
     * time is cleared, so the next PLAYING tick finds isPlaying false and stops rescheduling.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mPlayer != null && mType.equals("Speaking")) {
            imagePlay.setVisibility(View.VISIBLE);
            rlLrc.setVisibility(View.INVISIBLE);
            mPlayer.seekTo(0);
            mPlayer.pause();
            time = 0;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending ticks are cleared first, so none of them runs against views or a player that are
        // about to go away.
        if (lrcHandler != null) {
            lrcHandler.removeCallbacksAndMessages(null);
        }
        // Releasing and nulling the player here means any later use has to come from a newly
        // created view.
        if (mPlayer != null && mType.equals("Speaking")) {
            imagePlay.setVisibility(View.VISIBLE);
            rlLrc.setVisibility(View.INVISIBLE);
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on setPresenter having been called, because mPresenter is used without a null
        // check.
        mPresenter.unsubscribe();
    }

    /**
     * Drives the subtitle while the recording plays. It holds the fragment weakly and does nothing
     * once that reference has been cleared.
     */
    private class LrcHandler extends Handler {
        private WeakReference<VerticalPictureBookShareFragment> mReference;

        public LrcHandler(VerticalPictureBookShareFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VerticalPictureBookShareFragment fragment = mReference.get();
            if (fragment == null) {
                return;
            }
            String s;
            switch (msg.what) {
                case PLAYING:
                    // Walks the keys of pathMapPB_PLAY in the map's iteration order and shows the
                    // text of the first key greater than time. For example, with keys 1000, 2500
                    // and 4000 in that order and time 1200, the 2500 entry is shown. Keys are
                    // parsed as ints, so every key must be numeric text.
                    for (Object key : VerticalPictureBookContentPlayFragment.pathMapPB_PLAY.keySet()) {
                        if (time < Integer.parseInt(String.valueOf(key))) {
                            s = VerticalPictureBookContentPlayFragment.pathMapPB_PLAY.get(key);
                            fragment.tvLrc.setText(s);
                            break;
                        }
                    }
                    // Time moves forward by the tick interval whether or not the player is still
                    // running, so the subtitle follows this counter, not the real player position.
                    time += 200;
                    if (fragment.mPlayer.isPlaying()) {
                        fragment.imagePlay.setVisibility(View.INVISIBLE);
                        fragment.rlLrc.setVisibility(View.VISIBLE);
                        // Schedules the next tick of this same case.
                        fragment.lrcHandler.sendEmptyMessageDelayed(PLAYING, 200);
                    }
                    break;
                // Posted by the completion listener set when play is clicked. It puts the play
                // button back and hides the subtitle.
                case COMPLETE:
                    time = 0;
                    fragment.imagePlay.setVisibility(View.VISIBLE);
                    fragment.rlLrc.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * One listener serves every view wired in initView and acts on the clicked view's id.
     */
    OnMultiClickListener onClick = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View view) {
            switch (view.getId()) {
                case R.id.iv_back:
                    getActivity().finish();
                    break;
                // Closes this screen and then broadcasts "com.big.close.activity" for any other
                // screen that listens for it.
                case R.id.iv_read_close:
                    getActivity().finish();
                    Intent intent = new Intent();
                    intent.setAction("com.big.close.activity");
                    getActivity().sendBroadcast(intent);
                    break;
                // Starts the book again. It broadcasts the close action, finishes the host, and
                // reopens VerticalPictureBookActivity with the same resource, activity id, title
                // and level.
                case R.id.ll_stress:
                    Intent intent1 = new Intent();
                    intent1.setAction("com.big.close.activity");
                    getActivity().sendBroadcast(intent1);
                    getActivity().finish();
                    Intent intent2 = new Intent(getActivity(), VerticalPictureBookActivity.class);
                    intent2.putExtra("currentPictureBookRes", mRes);
                    intent2.putExtra("currentPictureActivityId", mActivityId);
                    intent2.putExtra("currentPictureTitle", mTitle);
                    intent2.putExtra("is_high_level", isHighLevel);
                    startActivity(intent2);
                    break;
                case R.id.image_play:
                    // Starts playback and sends the first PLAYING tick at once, and each tick then
                    // schedules the next. The completion listener is set again on every click,
                    // replacing the earlier one.
                    mPlayer.start();
                    Message msg = lrcHandler.obtainMessage();
                    msg.what = PLAYING;
                    lrcHandler.sendMessage(msg);
                    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            Message msg = lrcHandler.obtainMessage();
                            msg.what = COMPLETE;
                            lrcHandler.sendMessage(msg);
                        }
                    });
                    break;
                case R.id.ll_share:
                    // Asynchronous. The share dialog appears only when the presenter calls
                    // onsetShareInfo back.
                    mPresenter.getShareInfo(mActivityId);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onChangeSkin(String name) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }

        //通用的皮肤设置
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);
    }

    @Override
    protected void onResetSkin() {
        //通用的皮肤重置
        ivBack.setImageResource(R.drawable.common_return);
    }


}
