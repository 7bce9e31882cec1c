/*
 * Shows the result screen after a picture book has been read: cover, title, reader name and
 * avatar, read and speak counts, and a zero-to-three star row. Depending on the book's reading
 * type it can replay the recorded audio with a lyric line that advances on a 200 ms handler tick.
 * The "my" button uploads the recording through the presenter and then saves the reading record.
 * The share button fetches share info, and its callback opens a dialog with messaging-app and
 * optional in-app share targets. The presenter must be injected through setPresenter before any
 * click or lifecycle callback reaches it.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen.share;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.valnevex.platform.bean.PicBookSaveJson;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.picture_book.PictureBookDetailsBean;
import com.valnevex.platform.bean.training.ShareInfoJson;
import com.valnevex.platform.ui.training.picture_book.everyday_read.PictureBookRecordFragment;
import com.valnevex.platform.ui.training.picture_book.horizontal_screen.PictureBookActivity;
import com.valnevex.platform.ui.training.picture_book.horizontal_screen.PictureBookContentPlayFragment;
import com.valnevex.platform.ui.training.picture_book.horizontal_screen.PictureBookFragment;
import com.valnevex.platform.utils.LogUtils;
import com.valnevex.platform.utils.click.OnMultiClickListener;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.wxapi.WXShareManager;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Set;

public class PictureBookShareFragment extends BaseFragment implements PictureBookShareContract.View {

    /**
     * Message codes handled by LrcHandler: PLAYING drives one lyric tick, COMPLETE resets after
     * playback ends.
     */
    public static final int COMPLETE = 0;
    public static final int PLAYING = 1;
    public static final int PAUSE = 2;

    @BindView(R.id.rl_read_page)
    RelativeLayout rlReadPage;
    @BindView(R.id.image)
    ImageView       image;
    @BindView(R.id.tv_title)
    TextView        tvTitle;
    @BindView(R.id.rl_speaking_page)
    RelativeLayout  rlSpeakingPage;
    @BindView(R.id.iv_back)
    ImageView       ivBack;
    @BindView(R.id.ll_stress)
    LinearLayout llStress;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_picture_book_my)
    LinearLayout llPictureBookMy;
    @BindView(R.id.tv_picture_book_my)
    TextView tvPictureBookMy;
    @BindView(R.id.iv_picture_book_my)
    ImageView ivPictureBookMy;

    @BindView(R.id.ll_next)
    LinearLayout llNext;
    @BindView(R.id.iv_read_close)
    ImageView       ivReadClose;
    @BindView(R.id.tv_read_picture_book_num)
    TextView        tvReadPictureBookNum;
    @BindView(R.id.iv_result_left_star)
    ImageView       ivLeftStar;
    @BindView(R.id.iv_result_center_star)
    ImageView       ivCenterStar;
    @BindView(R.id.iv_result_right_star)
    ImageView       ivRightStar;

    @BindView(R.id.tv_name)
    TextView  tvName;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;

    @BindView(R.id.ll_personal_infor)
    PercentLinearLayout llPersonalInfor;

    @BindView(R.id.tv_read)
    TextView      tvRead;
    @BindView(R.id.tv_speak_num)
    TextView      tvSpeakNum;
    @BindView(R.id.total_speak_num)
    LinearLayout  totalSpeakNum;
    @BindView(R.id.tv_star_count)
    TextView      tvStarCount;
    @BindView(R.id.rl_lrc)
    RelativeLayout rlLrc;
    @BindView(R.id.image_play)
    ImageView      imagePlay;
    @BindView(R.id.tv_lrc)
    TextView       tvLrc;

    /**
     * Injected by setPresenter; every upload, save, share and unsubscribe call goes through it, so
     * it must be set before the view is shown.
     */
    private PictureBookShareContract.Presenter mPresenter;

    private int mActivityId;
    private String mTitle, mRes,name,userIcon;
    private int    mRecordTotal;
    private String mSpeakTotal;
    private String mStarTotal;
    private int    mStarCount;

    /**
     * mMp3 is the local audio file played here; onCreate may replace it according to the reading
     * type.
     */
    private String mLrc, mMp3;
    private MediaPlayer mPlayer;
    private LrcHandler lrcHandler;
    private String mSchoolTitle;

    /**
     * Read from the arguments in onCreate; its reading type (1, 2 or 3) selects the layout, the
     * playback path and the upload route.
     */
    private PictureBookDetailsBean detailsBean;

    /**
     * Remote path of the uploaded audio, filled only by the two upload callbacks; it stays null if
     * the in-app share runs before any upload finished.
     */
    private String shareMp3;

    /**
     * Packs every value into the arguments Bundle so it survives fragment recreation; onCreate
     * reads the values back with the same keys, so a key changed here must change there too.
     */
    public static PictureBookShareFragment newInstance(PictureBookDetailsBean detailsBean, int total, String speakTotal, String mStarTotal, String title, int starCount, String mLrc, String mMp3, String currentPictureBookRes, int currentPictureActivityId , String name , String userIcon   , String picture_book_type , String mschooltitle) {

        Bundle args = new Bundle();
        args.putInt(PictureBookFragment.PICTURE_BOOK_RECORD_TOTAL, total);
        args.putString(PictureBookFragment.PICTURE_BOOK_SPEAK_TOTAL, speakTotal);
        args.putString(PictureBookFragment.PICTURE_BOOK_STAR_TOTAL, mStarTotal);
        args.putString(PictureBookFragment.PICTURE_BOOK_TITLE, title);
        args.putInt(PictureBookFragment.PICTURE_BOOK_STAR_COUNT, starCount);
        args.putString(PictureBookFragment.PICTURE_BOOK_LRC, mLrc);
        args.putString(PictureBookFragment.PICTURE_BOOK_MP3, mMp3);

        args.putString("currentPictureBookRes",  currentPictureBookRes);
        args.putInt("currentPictureActivityId" , currentPictureActivityId);

        args.putString("name" , name);
        args.putString("userIcon" , userIcon);


        args.putString(PictureBookFragment.PICTURE_BOOK_TYPE, picture_book_type);
        args.putString(PictureBookFragment.PICTURE_BOOK_SCHOOL_TITLE, mschooltitle);

        args.putSerializable("key_bean" , detailsBean);
        PictureBookShareFragment fragment = new PictureBookShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing int keys read back as 0 and missing strings as null, so a default-built fragment
        // shows zero counts and null text.
        mRecordTotal = getArguments().getInt(PictureBookFragment.PICTURE_BOOK_RECORD_TOTAL);
        mSpeakTotal = getArguments().getString(PictureBookFragment.PICTURE_BOOK_SPEAK_TOTAL);
        mStarTotal = getArguments().getString(PictureBookFragment.PICTURE_BOOK_STAR_TOTAL);
        mTitle = getArguments().getString(PictureBookFragment.PICTURE_BOOK_TITLE);
        mStarCount = getArguments().getInt(PictureBookFragment.PICTURE_BOOK_STAR_COUNT);
        mLrc = getArguments().getString(PictureBookFragment.PICTURE_BOOK_LRC);
        mMp3 = getArguments().getString(PictureBookFragment.PICTURE_BOOK_MP3);

        mRes = getArguments().getString("currentPictureBookRes");
        mActivityId = getArguments().getInt("currentPictureActivityId");
        name = getArguments().getString("name");
        userIcon = getArguments().getString("userIcon");
        mSchoolTitle = getArguments().getString(PictureBookFragment.PICTURE_BOOK_SCHOOL_TITLE);
        detailsBean = (PictureBookDetailsBean) getArguments().getSerializable("key_bean");

        Log.e("123" ,"当前mp3-》 " + mMp3);

        // Reading type 2 plays the merged recording from the fixed cache file, type 3 plays the
        // path held in PictureBookFragment.totalPath; any other type keeps the mp3 passed in. The
        // same two sources are the ones uploaded by the "my" button.
        if (detailsBean.getReadingType() == 2) {
            mMp3 = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/PictureBookCache/audioMerge.m4a" ;
        }else if (detailsBean.getReadingType() == 3){
            mMp3 = PictureBookFragment.totalPath ;
        }

        Log.e("123" ,"赋值当前mp3-》 " + mMp3);

    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View                        view         = inflater.inflate(R.layout.fragment_picture_book_share, container, false);


        ButterKnife.bind(this, view);

        initView();

        return view;

    }

    /**
     * Runs once per view creation, after ButterKnife has bound the views, so every bound field
     * used here is already set.
     */
    private void initView() {
        // The player is prepared synchronously and only when a path exists; on IOException the
        // trace is printed and the player is left unprepared.
        mPlayer = new MediaPlayer();
        try {
            if (!TextUtils.isEmpty(mMp3)) {
                mPlayer.setDataSource(mMp3);
                mPlayer.prepare();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Created here on the thread that builds the view, so its ticks run on that thread and may
        // touch views directly.
        lrcHandler = new LrcHandler(this);

        // String concatenation turns a null name or school title into the text "null".
        tvName.setText(name + "(" + mSchoolTitle + ") \n完成了绘本的学习");

        RoundedCorners roundedCorners = new RoundedCorners(16);

        String url = null;

        // The avatar URL is built only for a non-empty icon name, so url stays null and the
        // default drawable is loaded instead.
        if (!(TextUtils.isEmpty(userIcon)))
            url = com.valnevex.platform.download.OkhttpManager.storage("http://files.example" + "/" + "storage" + "/") + userIcon;

        RequestOptions options =

                RequestOptions.bitmapTransform(roundedCorners).error(R.drawable.default_student_icon);

        if (!TextUtils.isEmpty(url)) {
            Glide.with(MyApplication.application).load(url).apply(options).into(ivUserIcon);
        } else {
            Glide.with(MyApplication.application).load(R.drawable.default_student_icon).apply(options).into(ivUserIcon);
        }

        RequestOptions imageOption = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(getContext()).load(com.valnevex.platform.download.OkhttpManager.storage("http://files.example/storage/") + PictureBookRecordFragment.CURRENT_PICTURE_BOOK_ICON).apply(imageOption).into(image);


        tvTitle.setText(mTitle);
        // All three stars are first set filled, so a star count outside 0 to 3 leaves three filled
        // stars after the switch below.
        SkinManager.loadTailToIv("", ivLeftStar, R.drawable.study_result_star_fill);
        SkinManager.loadTailToIv("", ivCenterStar, R.drawable.study_result_star_fill);
        SkinManager.loadTailToIv("", ivRightStar, R.drawable.study_result_star_fill);

        // The count fills stars from the left, for example 2 gives left and center filled and
        // right empty.
        switch (mStarCount) {
            case 0:
                SkinManager.loadTailToIv("", ivLeftStar, R.drawable.study_result_star_empty);
                SkinManager.loadTailToIv("", ivCenterStar, R.drawable.study_result_star_empty);
                SkinManager.loadTailToIv("", ivRightStar, R.drawable.study_result_star_empty);
                break;
            case 1:
                SkinManager.loadTailToIv("", ivLeftStar, R.drawable.study_result_star_fill);
                SkinManager.loadTailToIv("", ivCenterStar, R.drawable.study_result_star_empty);
                SkinManager.loadTailToIv("", ivRightStar, R.drawable.study_result_star_empty);
                break;
            case 2:
                SkinManager.loadTailToIv("", ivLeftStar, R.drawable.study_result_star_fill);
                SkinManager.loadTailToIv("", ivCenterStar, R.drawable.study_result_star_fill);
                SkinManager.loadTailToIv("", ivRightStar, R.drawable.study_result_star_empty);
                break;
            case 3:
                SkinManager.loadTailToIv("", ivLeftStar, R.drawable.study_result_star_fill);
                SkinManager.loadTailToIv("", ivCenterStar, R.drawable.study_result_star_fill);
                SkinManager.loadTailToIv("", ivRightStar, R.drawable.study_result_star_fill);
                break;
        }
        tvRead.setText(mRecordTotal + "");
        tvSpeakNum.setText(mSpeakTotal);
        tvStarCount.setText(mStarCount + "");//获取星星数


        ivBack.setOnClickListener(onClick);
        llPictureBookMy.setOnClickListener(onClick);
        imagePlay.setOnClickListener(onClick);
        llStress.setOnClickListener(onClick);
        llShare.setOnClickListener(onClick);
        llNext.setOnClickListener(onClick);

        LogUtils.e(PictureBookRecordFragment.CURRENT_PICTURE_BOOK_TYPE);

        // Only these two book sources keep the play button and lyrics; among them, reading type 1
        // also hides the stars. Every other source hides playback and shows the read count next to
        // the close button.
        if (PictureBookRecordFragment.CURRENT_PICTURE_BOOK_TYPE.equals("THEME_LIBRARY") ||  PictureBookRecordFragment.CURRENT_PICTURE_BOOK_TYPE.equals("EVERYDAY_READ") ) {
            //绘本
            if (detailsBean.getReadingType() == 1){
                imagePlay.setVisibility(View.INVISIBLE);
                rlLrc.setVisibility(View.INVISIBLE);

                ivLeftStar.setVisibility(View.INVISIBLE);
                ivCenterStar.setVisibility(View.INVISIBLE);
                ivRightStar.setVisibility(View.INVISIBLE);

            }

        } else {
            //其他
            imagePlay.setVisibility(View.INVISIBLE);
            rlLrc.setVisibility(View.INVISIBLE);

            tvReadPictureBookNum.setText("" + mRecordTotal);
            ivReadClose.setOnClickListener(onClick);

        }
        // The "my" upload button is shown for reading types 2 and 3, and for any other value
        // except 1.
        if(detailsBean.getReadingType() != 1){
            llPictureBookMy.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Upload callback for reading type 3: stores the remote audio path on the bean and in
     * shareMp3, then saves the reading record, which ends in saveReadingRecord below.
     */
    @Override
    public void onOSSM4a(String msg) {
        shareMp3 = msg ;

        detailsBean.setM4aOSSPath(msg);

        mPresenter.saveReadingRecord(detailsBean, mRes, mSpeakTotal, mStarCount);

    }

    /**
     * Upload callback for reading type 2: both the lyric file and the merged audio are uploaded,
     * and both remote paths are stored before the save.
     */
    @Override
    public void onOSSLrcAndM4a(String msgLrc , String msgM4a) {

        shareMp3 = msgM4a ;

        detailsBean.setM4aOSSPath(msgM4a);
        detailsBean.setLrcOSSPath(msgLrc);

        mPresenter.saveReadingRecord(detailsBean, mRes, mSpeakTotal, mStarCount);
    }

    /**
     * Reply to getShareInfo from the share button; the dialog opens only when the status is
     * exactly "Success", otherwise nothing is shown.
     */
    @Override
    public void onsetShareInfo(ShareInfoJson toshareInfoJson) {
        if(toshareInfoJson.getStatus().equals("Success")){
            popSpeakShareDialog(toshareInfoJson);
            // Calling onPause directly rewinds and pauses the audio while the share dialog is
            // open.
            onPause();
        }
    }

    /**
     * Reply to the in-app share: a fixed toast on success, otherwise the server's message.
     */
    @Override
    public void onUpdateShareInAppInfo(StatusJson updataJson) {
        if(updataJson.status.equals("Success")){

            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(getActivity(), updataJson.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Final step of the upload chain; a failed status gives no feedback here.
     */
    @Override
    public void saveReadingRecord(PicBookSaveJson json) {
        if (isSuccess(json.getStatus())) {

            Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setPresenter(PictureBookShareContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * One listener serves every clickable view; the view id picks the action.
     */
    OnMultiClickListener onClick = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View view) {
            switch (view.getId()) {
                case R.id.ll_next:
                // Next and back share the same action: finish the picture book activity registered
                // under its simple class name, then finish this activity.
                case R.id.iv_back:
                    MyApplication.finishActivity(PictureBookActivity.class.getSimpleName());
                    getActivity().finish();
                    break;
                // Routes by reading type: type 2 uploads lyric plus audio, type 3 uploads the
                // audio only, and each upload callback then saves the record; other types save at
                // once with no upload.
                case R.id.ll_picture_book_my:

                    if(detailsBean.getReadingType() == 2){
                        mPresenter.ossLrcAndM4a("/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/PictureBookCache/log.lrc",
                                "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/PictureBookCache/audioMerge.m4a");
                    }else if(detailsBean.getReadingType() == 3){
                        mPresenter.ossM4a(PictureBookFragment.totalPath);
                    }else {
                        mPresenter.saveReadingRecord(detailsBean, mRes, mSpeakTotal, mStarCount);
                    }

                    break;
                // Besides closing both activities, this sends the close broadcast so any receiver
                // for that action can finish as well.
                case R.id.iv_read_close:
                    MyApplication.finishActivity(PictureBookActivity.class.getSimpleName());
                    getActivity().finish();
                    Intent intent1 = new Intent();
                    intent1.setAction("com.big.close.activity");
                    getActivity().sendBroadcast(intent1);

                    break;
                // Toggles playback. Pausing here does not reset time, so resuming continues the
                // lyric from where it stopped.
                case R.id.image_play:
                    if (mPlayer.isPlaying()) {//播放状态
                        mPlayer.pause();
                        imagePlay.setImageResource(R.drawable.picture_book_share_play);
                    } else {
                        imagePlay.setImageResource(R.drawable.picture_book_share_stop);
                        mPlayer.start();

                        Message msg = lrcHandler.obtainMessage();
                        msg.what = PLAYING;
                        lrcHandler.sendMessage(msg);

                        // The completion listener is set again on each start, replacing the
                        // previous one; on completion it restores the play icon and posts COMPLETE
                        // to reset the lyric state.
                        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {//结束状态
                                imagePlay.setImageResource(R.drawable.picture_book_share_play);

                                Message msg = lrcHandler.obtainMessage();
                                msg.what = COMPLETE;
                                lrcHandler.sendMessage(msg);
                            }
                        });

                    }


                    break;
                // Reads the same book again: closes the current screens, then starts a new
                // PictureBookActivity with the same bean under the "key_bean" extra.
                case R.id.ll_stress:
                    MyApplication.finishActivity(PictureBookActivity.class.getSimpleName());

                    Intent intent = new Intent();
                    intent.setAction("com.big.close.activity");
                    getActivity().sendBroadcast(intent);

                    getActivity().finish();
                    Intent Intent3 = new Intent(getActivity(), PictureBookActivity.class);
                    Intent3.putExtra("key_bean", detailsBean);


                    startActivity(Intent3);

                    break;
                // Only requests the share info; the dialog opens later from onsetShareInfo.
                case R.id.ll_share:

                    mPresenter.getShareInfo(mActivityId);

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Builds the share dialog; the layout with the extra in-app button is used only for a
     * non-teacher on reading type 2 or 3.
     */
    private void popSpeakShareDialog(final ShareInfoJson toshareInfoJson) {
        final AlertDialog shareDialog = new AlertDialog.Builder(getActivity(), R.style.ActivateCodeDialogTheme).create();
        final View view;
        if (!MyApplication.getContext().isTeacher() && (detailsBean.getReadingType() == 2 || detailsBean.getReadingType() == 3)) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.share_view_app, null, false);
            ImageView iv_share_app = (ImageView) view.findViewById(R.id.iv_share_app);
            iv_share_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the uploaded audio path with the activity id; if no upload has
                    // happened, shareMp3 is still null.
                    mPresenter.updateShareInAppInfo("picture" , String.valueOf(mActivityId) , shareMp3);
                    shareDialog.dismiss();
                }
            });
        } else {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.share_view, null, false);
        }
        // Both layouts must contain these three ids, because they are looked up without a null
        // check.
        final ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        final ImageView iv_share_friend = (ImageView) view.findViewById(R.id.iv_share_friend);
        final ImageView iv_share_circle = (ImageView) view.findViewById(R.id.iv_share_circle);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        iv_share_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The friend button passes 0 and the circle button passes 1 to the same share
                // call; each click also dismisses the dialog.
                WXShareManager.shareWebPage2(getActivity(), toshareInfoJson, 0);
                shareDialog.dismiss();
            }
        });
        iv_share_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShareManager.shareWebPage2(getActivity(), toshareInfoJson, 1);

                shareDialog.dismiss();
            }
        });
        // Size and content are applied after show(), once the dialog has built its window.
        shareDialog.show();

        Window dialogWindow = shareDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Size is a fraction of the screen, for example a 1920 by 1080 display gives a 768 by 324
        // pixel dialog.
        lp.width = (int) (width * 0.4); // 宽度
        lp.height = (int) (height * 0.3);    // 高度
        lp.gravity = Gravity.CENTER;     // 对话框出现在屏幕的位置
        dialogWindow.setAttributes(lp);
        // The custom view replaces the dialog's own content, which is why the builder got no view.
        shareDialog.setContentView(view);
    }


    /**
     * For reading types 2 and 3, the audio rewinds to 0 and pauses, the lyric box is hidden and
     * the tick counter is reset, so the next play starts from the beginning; other types keep the
     * player state.
     */
    @Override
    public void onPause() {
        super.onPause();

        if(mPlayer == null){
            return;
        }

        if(detailsBean.getReadingType() == 2 || detailsBean.getReadingType() == 3 ){
            imagePlay.setVisibility(View.VISIBLE);
            rlLrc.setVisibility(View.INVISIBLE);
            mPlayer.seekTo(0);
            mPlayer.pause();
            time = 0 ;
        }

    }

    /**
     * Pending lyric ticks are removed first so none reaches views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (lrcHandler != null) {
            lrcHandler.removeCallbacksAndMessages(null);
        }

        if(mPlayer == null){
            return;
        }

        // The player is stopped and released only for reading types 2 and 3; mPlayer is then null,
        // which the null checks above rely on.
        if(detailsBean.getReadingType() == 2 || detailsBean.getReadingType() == 3){
            imagePlay.setVisibility(View.VISIBLE);
            rlLrc.setVisibility(View.INVISIBLE);
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null ;
        }
    }

    /**
     * Tells the presenter to drop its pending work once the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }

    /**
     * With no skin map loaded, the default back icon is restored instead.
     */
    @Override
    protected void onChangeSkin(String type) {
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
            return;
        }

        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);

    }

    @Override
    protected void onResetSkin() {

        ivBack.setImageResource(R.drawable.common_return);

    }

    /**
     * Elapsed playback time in ms as counted by lyric ticks, not read from the player; each
     * PLAYING tick adds 200, and onPause and COMPLETE reset it to 0.
     */
    private int time;



    /**
     * Drives the lyric display from messages; the weak reference lets a tick find that the
     * fragment is gone and stop.
     */
    private class LrcHandler extends Handler {

        private WeakReference<PictureBookShareFragment> mReference;

        public LrcHandler(PictureBookShareFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        /**
         * A PLAYING tick reschedules itself every 200 ms while the player is playing, so the loop
         * ends on its own after a pause or completion.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            PictureBookShareFragment fragment = mReference.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case PLAYING:
                    // show the first lyric line whose timestamp lies after the elapsed time
                    LinkedHashMap<Integer, String> playmap = PictureBookContentPlayFragment.pathMapPB_PLAY;
                    Set<Integer>                   playset = playmap.keySet();
                    // Keys are timestamps in insertion order; with keys 0, 1500 and 3200, time 0
                    // shows the line for 1500 and time 1600 shows the one for 3200. When no key
                    // exceeds time, the text stays as it was.
                    for (Object next : playset) {
                        Integer playInteger = Integer.parseInt(String.valueOf(next));
                        if (time < playInteger) {
                            String playPathStr = playmap.get(next);
                            fragment.tvLrc.setText(playPathStr);
                            break;
                        }
                    }
                    // Advancing by the same 200 ms as the reschedule delay keeps time close to the
                    // real playback position.
                    time += 200;

                    // The lyric box is made visible only for reading type 2, which has a lyric
                    // file; type 3 plays without it.
                    if (fragment.mPlayer.isPlaying()) {
                        if (detailsBean.getReadingType() == 2){
                            fragment.rlLrc.setVisibility(View.VISIBLE);
                        }
                        fragment.lrcHandler.sendEmptyMessageDelayed(PLAYING, 200);
                    }

                    break;
                // Sent by the completion listener: resets the counter so the next play starts its
                // lyric from the first line, and hides the lyric box.
                case COMPLETE:

                    time = 0 ;
                    fragment.imagePlay.setVisibility(View.VISIBLE);
                    fragment.rlLrc.setVisibility(View.INVISIBLE);

                    break;
            }

        }
    }
}
