/*
 * Shows the picture book library screen: a carousel of images, a horizontal recommendation list,
 * and tiles leading to search, theme library, daily reading, course center and school-only books.
 * On every resume the fragment asks its presenter for carousel and recommendation data. The
 * presenter answers through the View callbacks, which install fresh adapters. The daily reading
 * tile first checks permissions and then requests the current book. That reply decides whether to
 * open the book's introduction, the reading record screen or a level test dialog, and a timestamp
 * saved in MMKV skips the dialog for the rest of the day after the user postpones it. The skin
 * callbacks swap the back icon and the root background.
 */
package com.valnevex.platform.ui.training.picture_book;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tencent.mmkv.MMKV;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.picture_book.GetActivitiesTeacherRecommendJson;
import com.valnevex.platform.bean.picture_book.GetCarouselListJson;
import com.valnevex.platform.bean.training.picture_book.CurrentPictureBookJson;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.training.picture_book.course_center.series_book_list.SeriesBookListActivity;
import com.valnevex.platform.ui.training.picture_book.everyday_read.PictureBookRecordActivity;
import com.valnevex.platform.ui.training.picture_book.everyday_read.PictureBookRecordFragment;
import com.valnevex.platform.ui.training.picture_book.horizontal_screen.PictureBookIntroductionPageHorizontalScreenActivity;
import com.valnevex.platform.ui.training.picture_book.school_exclusive.SchoolExclusiveActivity;
import com.valnevex.platform.ui.training.picture_book.search.SearchActivity;
import com.valnevex.platform.ui.training.picture_book.test.StartAnswerActivity;
import com.valnevex.platform.ui.training.picture_book.theme_library.ThemeLibraryActivity;
import com.valnevex.platform.ui.training.picture_book.vertical_screen.VerticalPictureBookIntroductionPageActivity;
import com.valnevex.platform.utils.TimeUtils;
import com.valnevex.platform.utils.skin.SkinManager;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class PictureBookLibraryFragment extends BaseFragment implements PictureBookLibraryContract.View, View.OnClickListener {

    /**
     * Set through setPresenter and used from onResume, onClick and the dialog callbacks, so it
     * must be assigned before the fragment first resumes or those calls throw
     * NullPointerException.
     */
    private PictureBookLibraryContract.Presenter mPresenter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ll_theme_library)
    LinearLayout llThemeLibrary;
    @BindView(R.id.ll_everyday_read)
    LinearLayout llEverydayRead;
    @BindView(R.id.ll_course_center)
    LinearLayout llCourseCenter;
    @BindView(R.id.ll_school_exclusive)
    LinearLayout llSchoolExclusive;
    @BindView(R.id.tv_recommend_list)
    TextView tvRecommendList;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;

    /**
     * Always attaches an empty argument bundle, and the bundle carries no values.
     */
    public static PictureBookLibraryFragment newInstance() {
        Bundle bundle = new Bundle();
        PictureBookLibraryFragment pictureBookLibraryFragment = new PictureBookLibraryFragment();
        pictureBookLibraryFragment.setArguments(bundle);
        return pictureBookLibraryFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_picture_book_library, container, false);
        // Fields annotated with BindView stay null until ButterKnife.bind runs, so binding must
        // come before the listener setup below.
        ButterKnife.bind(this, view);
        // All six clickable areas share this fragment as their listener, and onClick tells them
        // apart by view id.
        ivBack.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        llThemeLibrary.setOnClickListener(this);
        llEverydayRead.setOnClickListener(this);
        llCourseCenter.setOnClickListener(this);
        llSchoolExclusive.setOnClickListener(this);

        // Horizontal so the recommendations scroll sideways; the adapter itself is set later, when
        // the recommendation reply arrives.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Static field on PictureBookRecordFragment, rewritten on every resume so it holds 1 again
        // whenever the user returns to this screen, whatever another screen set it to.
        PictureBookRecordFragment.PICTURE_BOOK_TYPE = 1;
        // Both requests repeat on each resume, so the carousel and the recommendations refresh
        // every time the screen comes back to the foreground; the replies arrive in
        // onGetCarouselList and onGetActivitiesTeacherRecommend.
        mPresenter.getCarouselList();
        mPresenter.getActivitiesTeacherRecommend();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.rl_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("type", "ALL_PICTURE_BOOKS");
                startActivity(intent);
                break;
            case R.id.ll_theme_library:
                startActivity(new Intent(getActivity(), ThemeLibraryActivity.class));
                break;
            case R.id.ll_everyday_read:
                // Daily reading needs both storage write and audio recording permission. The
                // current book is requested only when MainActivity.applyPermission returns true;
                // otherwise this tap does nothing further.
                String[] permissionList = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
                if (MainActivity.applyPermission(getActivity(), MainActivity.PUI_TITLE_STORAGE, MainActivity.PUI_CONTENT_STORAGE, permissionList)) {
                    mPresenter.getCurrentPictureBook();
                }
                break;
            case R.id.ll_course_center:
                startActivity(new Intent(getActivity(), SeriesBookListActivity.class));
                break;
            case R.id.ll_school_exclusive:
                startActivity(new Intent(getActivity(), SchoolExclusiveActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Each call installs a new ImageAdapter and CircleIndicator, which replace what the banner
     * showed before, since onResume requests the carousel again every time.
     */
    @Override
    public void onGetCarouselList(GetCarouselListJson json) {
        // Collects each carousel entry's image in list order.
        List<String> imageList = new ArrayList<>();
        for (int i = 0; i < json.getCarouselList().size(); i++) {
            imageList.add(json.getCarouselList().get(i).getImage());
        }
        //内置了广告页开始循环轮播的方法，配合indicator使用，必须配置Lifecycle，让广告页无缝停止和开始轮播
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new ImageAdapter(imageList))
                .setIndicator(new CircleIndicator(getActivity()));
    }

    @Override
    public void onGetActivitiesTeacherRecommend(GetActivitiesTeacherRecommendJson json) {
        // Only a status of exactly Success, compared case-sensitively, replaces the list adapter;
        // any other status keeps whatever list was shown before.
        if (json.getStatus().equals("Success")) {
            RecommendListAdapter recommendListAdapter = new RecommendListAdapter(getActivity(), json.getList());
            recyclerview.setAdapter(recommendListAdapter);
        }
    }

    /**
     * Decides where the daily reading tile leads. With status Success and testState 1, a timestamp
     * saved today skips the level test dialog; otherwise the dialog is shown. For example, if the
     * user chose to postpone at 09:00, time holds that moment, so a tap at 15:00 the same day goes
     * straight to the book.
     */
    @Override
    public void onGetCurrentPictureBook(CurrentPictureBookJson getCurrentPictureBookJson) {
        // Closes the loading dialog first, so it is gone on every branch below, including the
        // error toast.
        dismissLoadingDialog();
        if ("Success".equals(getCurrentPictureBookJson.getStatus())) {
            // Holds the moment the user last postponed the test through onAfter; it is 0 when
            // nothing was ever stored.
            long time = MMKV.defaultMMKV().getLong("time", 0);
            if (getCurrentPictureBookJson.getTestState() == 1) {
                if (TimeUtils.isToday(time)) {
                    // Whether a current book exists decides between its introduction page and the
                    // reading record screen; the same split recurs in onAfter and in the branch
                    // where testState is not 1.
                    if (getCurrentPictureBookJson.getCurrentPicture() != null) {
                        pictureBookRecord(getCurrentPictureBookJson);
                    } else {
                        startActivity(new Intent(getActivity(), PictureBookRecordActivity.class));
                    }
                } else {
                    // The dialog is built with the user's level taken from the reply.
                    EnglishProficiencyTestDialog englishProficiencyTestDialog = EnglishProficiencyTestDialog.newInstance(getCurrentPictureBookJson.getLevel());
                    englishProficiencyTestDialog.setCallbackListener(new EnglishProficiencyTestDialog.CallbackListener() {
                        @Override
                        public void onStartTest() {
                            // Starting the test does not save the timestamp, so unless the reply's
                            // testState changes, the dialog comes back on the next tap.
                            startActivity(new Intent(getActivity(), StartAnswerActivity.class));
                            englishProficiencyTestDialog.dismiss();
                        }

                        @Override
                        public void onAfter() {
                            // Saving the current time before routing makes any further tap today
                            // skip the dialog.
                            MMKV.defaultMMKV().putLong("time", System.currentTimeMillis());
                            englishProficiencyTestDialog.dismiss();
                            if (getCurrentPictureBookJson.getCurrentPicture() != null) {
                                pictureBookRecord(getCurrentPictureBookJson);
                            } else {
                                startActivity(new Intent(getActivity(), PictureBookRecordActivity.class));
                            }
                        }

                        @Override
                        public void onResetLevel() {
                            englishProficiencyTestDialog.dismiss();
                            // Resetting opens no book; the result comes back in
                            // onResettingUserLevel.
                            mPresenter.resettingUserLevel();
                        }
                    });
                    englishProficiencyTestDialog.show(getFragmentManager(), "PictureBookLibraryFragment");
                }
            } else {
                if (getCurrentPictureBookJson.getCurrentPicture() != null) {
                    pictureBookRecord(getCurrentPictureBookJson);
                } else {
                    // With no current book, only testState 0 opens the record screen; any other
                    // value besides 0 and 1 leaves the tap without effect.
                    if (getCurrentPictureBookJson.getTestState() == 0) {
                        startActivity(new Intent(getActivity(), PictureBookRecordActivity.class));
                    }
                }
            }
        } else {
            // These two failure messages, compared case-sensitively, still open the record screen;
            // any other failure message is shown to the user as a short toast.
            if (getCurrentPictureBookJson.getMessage().equals("TODAY_WORK_HAS_COMPLETED")
                    || getCurrentPictureBookJson.getMessage().equals("HAVE_NOT_PICTURE_BOOK")) {
                startActivity(new Intent(getActivity(), PictureBookRecordActivity.class));
            } else {
                Toast.makeText(getActivity(), getCurrentPictureBookJson.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResettingUserLevel(StatusJson json) {
        // The toast confirms that the reading level was reset to 1; a status other than Success
        // produces no feedback.
        if ("Success".equals(json.status)) {
            Toast.makeText(getActivity(), "阅读能力水平等级已重置为1级", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Launches the introduction page of the reply's current book; every caller checks that
     * getCurrentPicture is non-null first.
     */
    private void pictureBookRecord(CurrentPictureBookJson getCurrentPictureBookJson) {
        //每日悦读
        PictureBookRecordFragment.CURRENT_PICTURE_BOOK_TYPE = "EVERYDAY_READ";
        // The type and icon are static fields on PictureBookRecordFragment, written before
        // startActivity, so they already hold this book's values when the next screen is launched.
        PictureBookRecordFragment.CURRENT_PICTURE_BOOK_ICON = getCurrentPictureBookJson.getCurrentPicture().getIcon();

        Intent intent;
        // Direction 0 picks the horizontal introduction page; every other value picks the vertical
        // one.
        if (getCurrentPictureBookJson.getCurrentPicture().getDirection() == 0) {
            intent = new Intent(getActivity(), PictureBookIntroductionPageHorizontalScreenActivity.class);//正常横向
        } else {
            intent = new Intent(getActivity(), VerticalPictureBookIntroductionPageActivity.class);
        }
        intent.putExtra("currentPictureBookRes", getCurrentPictureBookJson.getCurrentPicture().getRes());
        intent.putExtra("currentPictureActivityId", getCurrentPictureBookJson.getCurrentPicture().getActivity_id());
        intent.putExtra("currentPictureTitle", getCurrentPictureBookJson.getCurrentPicture().getTitle());
        intent.putExtra("is_high_level", getCurrentPictureBookJson.getCurrentPicture().getIs_high_level());
        intent.putExtra("currentPictureRemark", getCurrentPictureBookJson.getCurrentPicture().getRemark());
        // putStringArrayListExtra needs an ArrayList, so this cast throws ClassCastException if
        // getTag_level returns any other List type.
        intent.putStringArrayListExtra("currentPictureTagLevel", (ArrayList<String>) getCurrentPictureBookJson.getCurrentPicture().getTag_level());
        startActivity(intent);
    }

    @Override
    public void setPresenter(PictureBookLibraryContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Banner adapter over image URL strings; each slide inflates picture_book_library_banner_item
     * and loads its URL into the holder's image view.
     */
    public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {
        public ImageAdapter(List<String> mDatas) {
            super(mDatas);
        }

        //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the banner's RecyclerView adds the item view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_book_library_banner_item, parent, false);
            BannerViewHolder bh = new BannerViewHolder(view);
            return bh;
        }

        @Override
        public void onBindView(BannerViewHolder holder, String imageUrl, int position, int size) {
            // Glide is given the application instance, so these loads follow the application's
            // lifecycle rather than this fragment's.
            Glide.with(MyApplication.application)
                    .load(imageUrl)
                    .into(holder.iv);
        }

        /**
         * Inner, non-static holder whose image view is filled in by ButterKnife.bind through its
         * matching ViewBinding class.
         */
        class BannerViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv)
            ImageView iv;

            public BannerViewHolder(@NonNull View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson skinMap = SkinManager.getSkinMap();
        // A null skin map means no skin is loaded, so the default back icon and background are
        // restored instead.
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        // Only the back icon and the root background change with the skin; the drawables passed
        // here are the same two that onResetSkin applies.
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX()
                .getUp(), ivBack, R.drawable.common_return);
        SkinManager.loadTailToBg(skinMap.getIndex().getImage()
                .getBackground(), prlRoot, R.drawable.index_background);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }

}
