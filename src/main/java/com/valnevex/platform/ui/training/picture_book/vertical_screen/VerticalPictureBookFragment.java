/*
 * Plays a picture book in a vertical swipe pager, with one page fragment per book page, and
 * reports the reading or speaking result. Arguments from newInstance are read in onCreate.
 * onCreateView then binds the views, registers on the EventBus and has the book unpacked, read or
 * downloaded; the presenter's answer arrives in onFileInfoReady, which fills the pager. Each page
 * change cancels any pending auto-play and, when paging forward, schedules play of the new page.
 * EventBus events from the pages turn pages, save a reading record, or merge the recordings for
 * upload, and the remaining contract callbacks score stars and open the share screen.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.baselibrary.util.SoundManager;
import com.google.gson.Gson;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.picture_book.SaveUserPictureBookRecordJson;
import com.valnevex.platform.bean.training.picture_book.PictureBookResJson;
import com.valnevex.platform.custom.AccordionTransformer;
import com.valnevex.platform.custom.MyViewPager;
import com.valnevex.platform.download.mydownload.MyDownloader;
import com.valnevex.platform.ui.training.picture_book.EVCurrent;
import com.valnevex.platform.ui.training.picture_book.horizontal_screen.PictureBookFragment;
import com.valnevex.platform.ui.training.picture_book.vertical_screen.share.VerticalPictureBookShareActivity;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.LogUtils;
import com.valnevex.platform.utils.WavMergeUtil;
import com.valnevex.platform.utils.skin.SkinManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class VerticalPictureBookFragment extends BaseFragment implements VerticalPictureBookContract.View, View.OnClickListener {

    private String mCurrentPictureBookRes;
    private int mActivityId;
    private PictureBookResJson bookResJson;
    /**
     * Static, so it is shared by every instance and readable without a reference; it is set true
     * when paging forward or reselecting and false when paging back.
     */
    public static boolean stopAutoPlay = false;
    private int isHighLevel;
    private String mTitle;
    /**
     * Index of the previously selected page, compared with the new index in onPageSelected to tell
     * a backward swipe from a forward one.
     */
    private int mPosition;
    @BindView(R.id.vp_picture_book)
    MyViewPager vpPictureBook;
    private VerticalPictureBookContentPlayPagerAdapter wordPagerAdapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private String mLrcOSSPath;
    private String mM4aOSSPath;
    /**
     * Star rating from 0 to 3, computed in onOSSLrcAndM4a and passed to the share screen after a
     * successful speaking save.
     */
    private int starCount;
    private int mType;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    /**
     * Holds the latest delayed auto-play or page-turn runnable, so the next page change and
     * onDestroy can cancel it.
     */
    Handler handler;

    /**
     * The keys written here must match the keys onCreate reads back from the arguments.
     */
    public static VerticalPictureBookFragment newInstance(String currentPictureBookRes, int currentPictureActivityId, String currentPictureTitle, int is_high_level, int currentPictureTypeOpenSpeaking) {
        Bundle args = new Bundle();
        args.putString("currentPictureBookRes", currentPictureBookRes);
        args.putInt("currentPictureActivityId", currentPictureActivityId);
        args.putString("currentPictureTitle", currentPictureTitle);
        args.putInt("is_high_level", is_high_level);
        args.putInt("currentPictureTypeOpenSpeaking", currentPictureTypeOpenSpeaking);
        VerticalPictureBookFragment fragment = new VerticalPictureBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(VerticalPictureBookContract.Presenter presenter) {
        mPresenter = presenter;

    }

    /**
     * Supplied through setPresenter; onCreateView already calls into it through initData, so it
     * must be set before the view is created.
     */
    private VerticalPictureBookContract.Presenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentPictureBookRes = getArguments().getString("currentPictureBookRes");
        mActivityId = getArguments().getInt("currentPictureActivityId");
        mTitle = getArguments().getString("currentPictureTitle");
        isHighLevel = getArguments().getInt("is_high_level");
        mType = getArguments().getInt("currentPictureTypeOpenSpeaking");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture_book_vertical, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroy, so events from the page fragments reach
        // setPictureBookContract only during that span.
        EventBus.getDefault().register(this);
        ivBack.setOnClickListener(this);
        initView();
        initData();
        return view;
    }

    private void initView() {
        vpPictureBook.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Shows a one-based counter: position 2 of 5 pages reads "3/5". On the last page
                // the counter is hidden.
                tvPosition.setText((position + 1) + "/" + bookResJson.getContent().getPages().size());
                if (position + 1 == bookResJson.getContent().getPages().size()) {
                    tvPosition.setVisibility(View.INVISIBLE);
                }
                // Stops page audio that is still playing so it does not overlap the page just
                // selected.
                if (SoundManager.getInstance().isPlaying())
                    SoundManager.getInstance().stopSoundWithCompletion();
                // A backward swipe only cancels pending auto-play. A forward swipe, or reselecting
                // the same index, cancels it and schedules play of the now current page 800 ms
                // later.
                if (position < mPosition) {
                    stopAutoPlay = false;
                    if (null != handler) {
                        handler.removeCallbacksAndMessages(null);
                    }
                } else {
                    stopAutoPlay = true;
                    if (null != handler) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    // Created on the UI thread, where onPageSelected runs, so the delayed play
                    // also runs there.
                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Tag under which the ViewPager adapter registered the current page fragment
                            ((VerticalPictureBookContentPlayFragment) getActivity().getSupportFragmentManager().findFragmentByTag(
                                    "android:switcher:2131364147:" + vpPictureBook.getCurrentItem()))
                                    .play();
                        }
                    }, 800);
                }
                // Stored after the comparison above, so the next selection is compared against
                // this page.
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        // Index 0 is the zip path and index 1 is the folder it unpacks into. If the zip exists it
        // is unpacked; if only the folder exists its info is read directly; if neither exists the
        // book is downloaded first.
        String[] str = FileUtil.splitFileNameForClass(mCurrentPictureBookRes);
        String zipPath = str[0];
        String filePath = str[1];
        boolean isexist = FileUtil.isExist(zipPath);
        boolean existFileName = FileUtil.isExist(filePath);
        if (isexist || existFileName) {
            if (isexist) {
                mPresenter.uncompressedZIP(zipPath, filePath);
            } else {
                mPresenter.getFileInfo(filePath);
            }
        } else {
            // The listener is set before the download starts, so the ready path goes to the
            // presenter for reading as soon as it is reported.
            MyDownloader.getInstance().setOnDataReadyListener(new MyDownloader.OnDataReadyListener() {
                @Override
                public void readyPathToGetFileInfo(String path) {
                    mPresenter.getFileInfo(path);
                }
            });
            MyDownloader.getInstance().executeDownload(this, mCurrentPictureBookRes, zipPath, filePath);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onFileInfoReady(String head, String resInfo) {
        // Stored in a static field of PictureBookFragment, so other readers of that field share
        // this head; it is also handed to the adapter below.
        PictureBookFragment.PICTURE_BOOK_RES_HEAD = head;
        bookResJson = new Gson().fromJson(resInfo, PictureBookResJson.class);
        wordPagerAdapter = new VerticalPictureBookContentPlayPagerAdapter(getFragmentManager());
        vpPictureBook.setAdapter(wordPagerAdapter);
        // ViewPager raises limits below 1 to 1, so the neighbouring pages are still created.
        vpPictureBook.setOffscreenPageLimit(0);
        vpPictureBook.setCurrentItem(0);
        wordPagerAdapter.setPictureBookPages(bookResJson.getContent().getPages(), PictureBookFragment.PICTURE_BOOK_RES_HEAD, mCurrentPictureBookRes,
                mActivityId, mTitle, isHighLevel, mType);
        vpPictureBook.setPageTransformer(true, new AccordionTransformer());
        // Sets the counter for the first page directly, before any page change has been reported.
        tvPosition.setText(1 + "/" + bookResJson.getContent().getPages().size());
    }

    @Override
    public void onOSSLrcAndM4a(String lrcOSSPath, String m4aOSSPath) {
        // Receives the uploaded lyric and audio paths and keeps them for the save and for the
        // share screen.
        mLrcOSSPath = lrcOSSPath;
        mM4aOSSPath = m4aOSSPath;
        // Adds up the stars earned on every page, as stored in
        // VerticalPictureBookActivity.starCountTotal.
        int starSum = 0;
        for (int value : VerticalPictureBookActivity.starCountTotal.values()) {
            starSum += value;
        }
        // Only pages that have audio count toward the maximum, at three stars each.
        int pages = 0;
        for (int i = 0; i < bookResJson.getContent().getPages().size(); i++) {
            if (!TextUtils.isEmpty(bookResJson.getContent().getPages().get(i).getAudio())) {
                pages++;
            }
        }
        // Example: 7 stars over 4 audio pages gives 700 / 12 = 58.33..., whose integer part 58
        // falls in (50, 75] and yields 2 stars.
        double percentage = (starSum * 100D) / (pages * 3);
        // Splitting the decimal text at the dot keeps only the integer part, so the value is
        // truncated, not rounded: 25.9 becomes 25 and gives 0 stars.
        String[] stars = String.valueOf(percentage).split("\\.");
        String star = stars[0];
        int pointFraction = Integer.parseInt(star);
        starCount = 0;
        if (pointFraction <= 25) {
            starCount = 0;
        }
        if (pointFraction > 25 && pointFraction <= 50) {
            starCount = 1;
        }
        if (pointFraction > 50 && pointFraction <= 75) {
            starCount = 2;
        }
        if (pointFraction > 75 && pointFraction <= 100) {
            starCount = 3;
        }
        // Both arrays follow page order. Each picture path replaces ".ZIP" in the resource path
        // with "/" and appends the page's picture, so "book.ZIP" with "p1.png" gives
        // "book/p1.png".
        JSONArray picturesJArray = new JSONArray();
        JSONArray contentJArray = new JSONArray();
        for (int i = 0; i < bookResJson.getContent().getPages().size(); i++) {
            contentJArray.put(bookResJson.getContent().getPages().get(i).getContent());
            picturesJArray.put(mCurrentPictureBookRes.replace(".ZIP", "/") + bookResJson.getContent().getPages().get(i).getPicture());
        }
        // The second argument is the number of entries in starCountTotal, and every number is sent
        // as text.
        mPresenter.saveUserPictureBookRecord(String.valueOf(mActivityId), String.valueOf(VerticalPictureBookActivity.starCountTotal.size()), String.valueOf(starCount), mLrcOSSPath, mM4aOSSPath, picturesJArray, contentJArray);
    }

    @Override
    public void onSaveUserPictureBookRecord(SaveUserPictureBookRecordJson saveUserPictureBookRecordJson) {
        // On success, the server's totals, the local star count and the uploaded paths go to the
        // share screen tagged "Speaking".
        if (saveUserPictureBookRecordJson.getStatus().equals("Success")) {
            // The page texts gathered here are only logged.
            JSONArray contentJArray = new JSONArray();
            for (int i = 0; i < bookResJson.getContent().getPages().size(); i++) {
                contentJArray.put(bookResJson.getContent().getPages().get(i).getContent());
            }
            LogUtils.e("QQQQ:" + contentJArray);
            Intent intent = new Intent(getActivity(), VerticalPictureBookShareActivity.class);
            intent.putExtra(PictureBookFragment.PICTURE_BOOK_RECORD_TOTAL, saveUserPictureBookRecordJson.getRecordTotal());
            intent.putExtra(PictureBookFragment.PICTURE_BOOK_SPEAK_TOTAL, saveUserPictureBookRecordJson.getSpeakTotal());
            intent.putExtra(PictureBookFragment.PICTURE_BOOK_STAR_TOTAL, saveUserPictureBookRecordJson.getStarTotal());
            intent.putExtra(PictureBookFragment.PICTURE_BOOK_TITLE, mTitle);
            intent.putExtra(PictureBookFragment.PICTURE_BOOK_ISHIGHLEVEL, isHighLevel);
            intent.putExtra(PictureBookFragment.PICTURE_BOOK_STAR_COUNT, starCount);
            intent.putExtra(PictureBookFragment.PICTURE_BOOK_LRC, mLrcOSSPath);
            intent.putExtra(PictureBookFragment.PICTURE_BOOK_MP3, mM4aOSSPath);
            intent.putExtra("currentPictureBookRes", mCurrentPictureBookRes);
            intent.putExtra("currentPictureActivityId", mActivityId);
            intent.putExtra("name", saveUserPictureBookRecordJson.getUser().getName_en());
            intent.putExtra("userIcon", saveUserPictureBookRecordJson.getUser().getUser_icon());
            intent.putExtra(PictureBookFragment.PICTURE_BOOK_TYPE, "Speaking");
            intent.putExtra(PictureBookFragment.PICTURE_BOOK_SCHOOL_TITLE, saveUserPictureBookRecordJson.getSchoolTitle());
            startActivity(intent);
        } else {
            // Otherwise the server message is matched against two known codes, with the hash check
            // picking a candidate and equals confirming it. The matching text is shown in a toast;
            // any other message leaves result null.
            String str = saveUserPictureBookRecordJson.getMessage();
            String result = null;
            char c = 65535;
            int hashCode = str.hashCode();
            if (hashCode != 1505391155) {
                if (hashCode == 1526955550 && str.equals("Student_Not_In_School")) {
                    c = 1;
                }
            } else if (str.equals("Student_NotFound")) {
                c = 0;
            }
            switch (c) {
                case 0:
                    result = "找不到学生";
                    break;
                case 1:
                    result = "学生不在学校";
                    break;
            }
            Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSaveUserReadingPictureBookRecord(SaveUserPictureBookRecordJson saveUserPictureBookRecordJson) {
        // Same hand-off as the speaking save, but with zero stars, empty lyric and audio paths,
        // and the type "Reading".
        if (saveUserPictureBookRecordJson.getStatus().equals("Success")) {
            Intent intent = new Intent(getActivity(), VerticalPictureBookShareActivity.class);
            intent.putExtra(PictureBookFragment.PICTURE_BOOK_RECORD_TOTAL, saveUserPictureBookRecordJson.getRecordTotal());
            intent.putExtra(PictureBookFragment.PICTURE_BOOK_SPEAK_TOTAL, saveUserPictureBookRecordJson.getSpeakTotal());
            intent.putExtra(PictureBookFragment.PICTURE_BOOK_STAR_TOTAL, saveUserPictureBookRecordJson.getStarTotal());
            intent.putExtra(PictureBookFragment.PICTURE_BOOK_TITLE, mTitle);
            intent.putExtra(PictureBookFragment.PICTURE_BOOK_ISHIGHLEVEL, isHighLevel);
            intent.putExtra(PictureBookFragment.PICTURE_BOOK_STAR_COUNT, 0);
            intent.putExtra(PictureBookFragment.PICTURE_BOOK_LRC, "");
            intent.putExtra(PictureBookFragment.PICTURE_BOOK_MP3, "");
            intent.putExtra("currentPictureBookRes", mCurrentPictureBookRes);
            intent.putExtra("currentPictureActivityId", mActivityId);
            intent.putExtra("name", saveUserPictureBookRecordJson.getUser().getName_en());
            intent.putExtra("userIcon", saveUserPictureBookRecordJson.getUser().getUser_icon());
            intent.putExtra(PictureBookFragment.PICTURE_BOOK_TYPE, "Reading");
            intent.putExtra(PictureBookFragment.PICTURE_BOOK_SCHOOL_TITLE, saveUserPictureBookRecordJson.getSchoolTitle());
            startActivity(intent);
        } else {
            // Same message-to-toast mapping as in onSaveUserPictureBookRecord.
            String str = saveUserPictureBookRecordJson.getMessage();
            String result = null;
            char c = 65535;
            int hashCode = str.hashCode();
            if (hashCode != 1505391155) {
                if (hashCode == 1526955550 && str.equals("Student_Not_In_School")) {
                    c = 1;
                }
            } else if (str.equals("Student_NotFound")) {
                c = 0;
            }
            switch (c) {
                case 0:
                    result = "找不到学生";
                    break;
                case 1:
                    result = "学生不在学校";
                    break;
            }
            Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the main thread for each EVCurrent posted while registered; the event's type and
     * play status choose the action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPictureBookContract(final EVCurrent evCurrent) {
        if (evCurrent.getType().equals(PictureBookFragment.PICTURE_BOOK_TYPE_READING)) {
            // In reading mode, once a page finishes playing, the pager moves to the page after the
            // event's position one second later.
            if (evCurrent.getPlayStatus().equals("PLAYED")) {
                // Kept in the field so onPageSelected and onDestroy can cancel this pending turn.
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vpPictureBook.setCurrentItem(evCurrent.getPosition() + 1);
                    }
                }, 1000);
            }
            if (evCurrent.getPlayStatus().equals("SAVE_READING")) {
                mPresenter.saveUserReadingPictureBookRecord(String.valueOf(mActivityId), 0, 3);
            }
        }
        if (evCurrent.getType().equals(PictureBookFragment.PICTURE_BOOK_TYPE_SPEAKING)) {
            if (evCurrent.getPlayStatus().equals("WRITE_LRC")) {
                // Collects each non-null recording path that the page fragments stored in the
                // static pathMapPB.
                List<File> list = new ArrayList<>();
                Log.d("所有录音的长度-->", VerticalPictureBookContentPlayFragment.pathMapPB.size() + "");
                for (int i : VerticalPictureBookContentPlayFragment.pathMapPB.keySet()) {
                    String path = VerticalPictureBookContentPlayFragment.pathMapPB.get(i);
                    if (path != null) {
                        list.add(new File(path));
                    }
                }
                Log.d("得到的最后音频长度为：", list.size() + "");
                for (int i = 0; i < list.size(); i++) {
                    Log.d("得到最后音频：", "的第" + i + "个是：" + list.get(i));
                }
                try {
                    // With no recordings, nothing is merged or uploaded. The upload follows the
                    // merge inside the same try, so a failed merge is printed and skips the
                    // upload.
                    if (list.size() > 0) {
                        WavMergeUtil.mergeWav(list, new File("/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/PictureBookCache/" + "audioMerge.m4a"));
                        mPresenter.ossLrcAndM4a("/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/PictureBookCache/" + "log.lrc", "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/PictureBookCache/" + "audioMerge.m4a");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView. Removing callbacks stops a pending play or
        // page turn from running after destruction.
        EventBus.getDefault().unregister(this);
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        // Without a skin map, the default back icon is restored.
        if (null == skinMapJson) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);

    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return);
    }
}
