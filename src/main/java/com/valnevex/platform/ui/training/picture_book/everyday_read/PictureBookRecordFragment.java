/*
 * Shows the user's everyday-read picture-book record, with totals and a five-column grid of books
 * filtered by a search box. On every resume, and on every change to the search text, the fragment
 * asks the presenter for the record using the current text. The presenter answers through
 * onGetUserPictureBookRecord, which fills the counters, builds a fresh adapter and shows or hides
 * the empty tip. Tapping a book stores its icon and a type tag in static fields and opens a
 * horizontal or vertical introduction activity, passing the book's details as extras. The test
 * icon opens a proficiency-test dialog seeded with the level from the last record. The presenter
 * must be set through setPresenter before onResume, because both the resume path and the search
 * path call it without a null check.
 */
package com.valnevex.platform.ui.training.picture_book.everyday_read;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.picture_book.GetUserPictureBookRecordJson;
import com.valnevex.platform.ui.training.picture_book.EnglishProficiencyTestDialog;
import com.valnevex.platform.ui.training.picture_book.horizontal_screen.PictureBookIntroductionPageHorizontalScreenActivity;
import com.valnevex.platform.ui.training.picture_book.test.StartAnswerActivity;
import com.valnevex.platform.ui.training.picture_book.vertical_screen.VerticalPictureBookIntroductionPageActivity;
import com.valnevex.platform.utils.click.OnMultiClickListener;
import com.valnevex.platform.utils.skin.SkinManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class PictureBookRecordFragment extends BaseFragment implements PictureBookRecordContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    RelativeLayout llSearch;
    @BindView(R.id.iv_test)
    ImageView ivTest;
    @BindView(R.id.tv_completed)
    TextView tvCompleted;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_speak_count)
    TextView tvSpeakCount;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.ll_empty_tip)
    LinearLayout llEmptyTip;
    /**
     * Replaced by a new instance on each successful record response, so any earlier grid and its
     * click listener are discarded.
     */
    private PictureBookRecordAdapter adapter;
    /**
     * Keys for the Intent extras that the introduction activities receive when a book is tapped.
     */
    public final static String CURRENT_PICTURE_BOOK_RES="currentPictureBookRes";
    public final static String CURRENT_PICTURE_BOOK_ACTIVITYID="currentPictureActivityId";
    public final static String CURRENT_PICTURE_BOOK_TITLE="currentPictureTitle";
    public final static String CURRENT_PICTURE_BOOK_TAGLEVEL="currentPictureTagLevel";
    public final static String CURRENT_PICTURE_BOOK_REMARK="currentPictureRemark";
    public final static String CURRENT_PICTURE_BOOK_OPEN_SPEAKING="currentPictureTypeOpenSpeaking";
    public final static String CURRENT_PICTURE_IS_HIGH_LEVEL="is_high_level";
    /**
     * Static, so it outlives this fragment. It is null until the first book is tapped and then
     * holds the last tapped book's icon.
     */
    public static String CURRENT_PICTURE_BOOK_ICON;
    /**
     * Starts empty and becomes "EVERYDAY_READ" once any book on this screen is tapped.
     */
    public static String CURRENT_PICTURE_BOOK_TYPE="";
    private PictureBookRecordContract.Presenter mPresenter;

    public static PictureBookRecordFragment newInstance() {
        return new PictureBookRecordFragment();
    }

    /**
     * PictureBookRecordFragment的类型
     * 1:每日一读
     */
    public static int PICTURE_BOOK_TYPE;
    /**
     * Level from the last successful record, passed to the test dialog; stays 0 until a record has
     * arrived.
     */
    private int mLevel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here (attachToRoot is false); the fragment
        // framework adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_picture_book_record, container, false);
        // Binding must come before initView, which sets listeners on the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //绘本类型
        PICTURE_BOOK_TYPE = 1;
        // Runs on the first show and again on every return from the introduction or test
        // activities, so the counters and grid refresh after reading.
        mPresenter.getUserPictureBookRecord(etSearch.getText().toString());
    }

    private void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        ivTest.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Uses mLevel as it stands, so the dialog gets 0 if no record has loaded yet.
                final EnglishProficiencyTestDialog dialog = EnglishProficiencyTestDialog.newInstance(mLevel);
                dialog.setCallbackListener(new EnglishProficiencyTestDialog.CallbackListener() {
                    @Override
                    public void onStartTest() {
                        startActivity(new Intent(getActivity(), StartAnswerActivity.class));
                        dialog.dismiss();
                    }

                    @Override
                    public void onAfter() {
                        dialog.dismiss();
                    }


                    @Override
                    public void onResetLevel() {
                        // The outcome arrives in onResettingUserLevel, which only shows a toast;
                        // the record and mLevel are not reloaded here.
                        mPresenter.resettingUserLevel();
                        dialog.dismiss();
                    }
                });
                dialog.show(getFragmentManager(),"PictureBookRecordFragment");
            }
        });


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit issues a new request with the whole current text, including deletions
                // and pastes. A cleared box therefore sends an empty search.
                mPresenter.getUserPictureBookRecord(etSearch.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Five books per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(),5);
        recyclerview.setLayoutManager(manager);
    }

    @Override
    public void setPresenter(PictureBookRecordContract.Presenter presenter) {
        // Called from the presenter's constructor, which hands itself to the view.
        this.mPresenter = presenter;
    }

    @Override
    public void onGetUserPictureBookRecord(GetUserPictureBookRecordJson getUserPictureBookRecordJson) {
        // Any status other than "Success" only shows the empty tip and leaves the previous
        // counters, level and grid as they were.
        if (getUserPictureBookRecordJson.getStatus().equals("Success")) {

            mLevel=getUserPictureBookRecordJson.getLevel();
            // Labels read as "Picture books: N", "Total reads: N times" and "Total speaking: N
            // times", built from the response's completed, read_total and speak_total.
            tvCompleted.setText("绘本：" + getUserPictureBookRecordJson.getCompleted() + "本");
            tvDays.setText("累计阅读次数：" + getUserPictureBookRecordJson.getRead_total() + "次");
            tvSpeakCount.setText("累计开口：" + getUserPictureBookRecordJson.getSpeak_total() + "次");

            adapter = new PictureBookRecordAdapter(getActivity(), getUserPictureBookRecordJson.getPictureBookRecord());
            recyclerview.setAdapter(adapter);
            adapter.setOnPictureBookRecordClickListener(new PictureBookRecordAdapter.OnPictureBookRecordItemClickListener() {
                @Override
                public void onPictureBookRecordClick(int activityId, String icon, String title, int isHighLevle, String res, int direction, String Remark, List<String> tagLevel) {

                    // Kept in static fields rather than extras, so these values stay readable
                    // after this fragment is gone, until the next tap overwrites them.
                    CURRENT_PICTURE_BOOK_ICON = icon;
                    CURRENT_PICTURE_BOOK_TYPE = "EVERYDAY_READ";

                    Intent intent;
                    // A direction of 0 opens the horizontal-screen introduction page. Any
                    // other value opens the vertical one.
                    if (direction==0) {
                        intent=new Intent(getActivity(), PictureBookIntroductionPageHorizontalScreenActivity.class);
                    }else {
                        intent=new Intent(getActivity(), VerticalPictureBookIntroductionPageActivity.class);
                    }
                    // Every extra uses one of the keys above. The tag list is cast to ArrayList,
                    // so the adapter must pass an ArrayList or the cast throws.
                    intent.putExtra(CURRENT_PICTURE_BOOK_RES, res);
                    intent.putExtra(CURRENT_PICTURE_BOOK_ACTIVITYID, activityId);
                    intent.putExtra(CURRENT_PICTURE_BOOK_TITLE, title);
                    intent.putExtra(CURRENT_PICTURE_IS_HIGH_LEVEL, isHighLevle);
                    intent.putExtra(CURRENT_PICTURE_BOOK_REMARK, Remark);
                    intent.putStringArrayListExtra(CURRENT_PICTURE_BOOK_TAGLEVEL, (ArrayList) tagLevel);
                    startActivity(intent);
                }
            });
            // Hidden on every successful response, even when the returned book list is empty.
            llEmptyTip.setVisibility(View.GONE);
        }else{
            llEmptyTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResettingUserLevel(StatusJson statusJson) {
        // Written with the constant first, so a null status just skips the toast.
        if ("Success".equals(statusJson.status)) {
            // Tells the user the reading level has been reset to level 1.
            Toast.makeText(getActivity(),"阅读能力水平等级已重置为1级",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onChangeSkin(String name) {
        SkinMapJson skinBean = SkinManager.getSkinMap();
        // With no skin map, the default drawables are restored instead.
        if (skinBean == null) {
            onResetSkin();
            return;
        }
        // Each load names a fallback drawable, the same one onResetSkin uses for that view.
        SkinManager.loadTailToIv(skinBean.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);
        SkinManager.loadTailToBg(skinBean.getIndex().getImage().getBackground(), prlRoot, R.drawable.index_background);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
