/*
 * Shows a themed picture-book library: a category popup, a horizontal row of first-level tags and
 * a list of second-level tags filter a five-column grid of books. Each onResume asks the presenter
 * for the tag tree, and onGetTagList then requests page 1 of books for the stored selection.
 * onGetThemePictureBooksList fills or extends the grid. The fields page, param1, param2,
 * tagPosition and tagPosition1 are shared by every handler and always form the next request.
 * setPresenter must run before onResume, since onResume calls the presenter with no null check.
 */
package com.valnevex.platform.ui.training.picture_book.theme_library;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.picture_book.GetTagListJson;
import com.valnevex.platform.bean.training.picture_book.GetPictureBooksListJson;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.training.picture_book.EnglishProficiencyTestDialog;
import com.valnevex.platform.ui.training.picture_book.Tag1Adapter;
import com.valnevex.platform.ui.training.picture_book.Tag2Adapter;
import com.valnevex.platform.ui.training.picture_book.everyday_read.PictureBookRecordFragment;
import com.valnevex.platform.ui.training.picture_book.horizontal_screen.PictureBookIntroductionPageHorizontalScreenActivity;
import com.valnevex.platform.ui.training.picture_book.report.StudyReportActivity;
import com.valnevex.platform.ui.training.picture_book.search.SearchActivity;
import com.valnevex.platform.ui.training.picture_book.test.StartAnswerActivity;
import com.valnevex.platform.ui.training.picture_book.vertical_screen.VerticalPictureBookIntroductionPageActivity;
import com.valnevex.platform.utils.RecyclerViewUtil;
import com.valnevex.platform.utils.click.OnMultiClickListener;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题馆
 */
public class ThemeLibraryFragment extends BaseFragment implements ThemeLibraryContract.View {

    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.prl_root) PercentRelativeLayout prlRoot;
    @BindView(R.id.iv_test_reading_ability) ImageView ivTestReadingAbility;
    @BindView(R.id.iv_test) ImageView ivTest;
    @BindView(R.id.iv_study_report) ImageView ivStudyReport;

    /**
     * Set only through setPresenter; every tag, search, scroll and reset action goes through it.
     */
    private ThemeLibraryContract.Presenter mPresenter;
    /**
     * Reading level taken from the last successful book-list response; it starts at 1 and is
     * handed to the proficiency test dialog.
     */
    private int mLevel = 1;


    public static ThemeLibraryFragment newInstance() {
        Bundle args = new Bundle();

        ThemeLibraryFragment fragment = new ThemeLibraryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Views are bound before initView because initView attaches listeners to the bound fields.
     */
    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_theme_library, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    @BindView(R.id.ll_search) RelativeLayout llSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.recyclerview_tag)
    RecyclerView recyclerviewTag;
    @BindView(R.id.rl_pop)
    RelativeLayout rlPop;
    @BindView(R.id.tv_pop)
    TextView tvPop;

    @BindView(R.id.recyclerview_tag2)
    RecyclerView recyclerviewTag2;
    @BindView(R.id.ll_empty_tip)
    LinearLayout llEmptyTip;
    @BindView(R.id.iv_rotate_icon)
    ImageView ivRotateIcon;

    /**
     * All three are rebuilt by initPop on each tap of rl_pop, so the popup lists whatever
     * tagListTitle holds at that moment.
     */
    private ListView mlistView;
    private PopupWindow popupWindow;
    private ArrayAdapter<String> popDataAdapter;


    /**
     * tagList1 holds the first-level tags of the selected category, and tagList2 holds the
     * second-level children of the selected first-level tag. Both are refilled by tagData and
     * onTag1Click.
     */
    private List<GetTagListJson.TagListBean.ListBeanX> tagList1 = new ArrayList<>();
    private List<GetTagListJson.TagListBean.ListBeanX.ListBean> tagList2 = new ArrayList<>();
    private Tag1Adapter tag1Adapter;
    private Tag2Adapter tag2Adapter;
    /**
     * Full tag tree from the last successful getTagList. tagListTitle keeps its category titles
     * without duplicates, in the order they first appear.
     */
    private List<GetTagListJson.TagListBean> tagList;
    private List<String> tagListTitle = new ArrayList<>();

    /**
     * page is the page last requested; param1 and param2 are the first- and second-level tag ids
     * sent with each request. tagPosition indexes the category in tagList, and tagPosition1
     * indexes the first-level tag inside it. mNoMoreData stops scroll loading while a request is
     * pending or after an empty page.
     */
    private int page = 1;// 加载的页数
    private int param1;
    private int param2 = 0;
    private ThemeLibraryAdapter adapter;
    private int tagPosition;
    private boolean mNoMoreData;
    private int tagPosition1;

    private void initView() {
        /*一行显示一个标签*/
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //把LinearLayoutManager设置到RecyclerView中
        recyclerviewTag.setLayoutManager(mLinearLayoutManager);
        tag1Adapter = new Tag1Adapter(getActivity());
        recyclerviewTag.setAdapter(tag1Adapter);
        tag1Adapter.setOnTag1ClickListener(new Tag1Adapter.OnTag1ItemClickListener() {
            @Override
            public void onTag1Click(int tagId, int position) {
                // A first-level tap restarts at page 1. It finds the tapped tag by id inside the
                // current category, copies its children into tagList2 and reloads with 0 as the
                // second-level filter.
                page = 1;
                param1 = tagId;
                tagPosition1 = position;
                tagList2.clear();
                if (!tagList.get(tagPosition).getList().isEmpty()) {
                    for (int i = 0; i < tagList.get(tagPosition).getList().size(); i++) {
                        if (param1 == tagList.get(tagPosition).getList().get(i).getTag_id()) {
                            if(!tagList.get(tagPosition).getList().get(i).getList().isEmpty()) {
                                for (int j = 0; j < tagList.get(tagPosition).getList().get(i).getList().size(); j++) {
                                    tagList2.add(tagList.get(tagPosition).getList().get(i).getList().get(j));
                                }
                            }
                            // Second-level selection is reset to index 0 each time the matching
                            // first-level tag is found.
                            tag2Adapter.upDateTag2(tagList2, 0);
                        }
                    }
                }
                mPresenter.getThemePictureBooksList(etSearch.getText().toString(), page, param1, 0);
            }

        });
        LinearLayoutManager mLinearLayoutManager2 = new LinearLayoutManager(getActivity());
        //把LinearLayoutManager设置到RecyclerView中
        recyclerviewTag2.setLayoutManager(mLinearLayoutManager2);
        tag2Adapter = new Tag2Adapter(getActivity());
        recyclerviewTag2.setAdapter(tag2Adapter);
        tag2Adapter.setOnTag2ClickListener(new Tag2Adapter.OnTag2ItemClickListener() {

            @Override
            public void onTag2Click(int id) {
                // A second-level tap keeps the current first-level id param1 and narrows by the
                // tapped id, starting again from page 1.
                page = 1;
                param2 = id;
                mPresenter.getThemePictureBooksList(etSearch.getText().toString(), page, param1, param2);

            }
        });
        rlPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup is recreated before showing so newly loaded category titles appear.
                initPop();

                if (null != popupWindow && !popupWindow.isShowing()) {
                    // The arrow is turned 90 degrees when the popup opens; the dismiss listener in
                    // initPop turns it back by -90.
                    popupWindow.showAsDropDown(rlPop,  (int)getResources().getDimension(R.dimen.y5), 0);
                    ivRotateIcon.animate().rotationBy(90).setDuration(200).start();
                }
            }
        });
        /*返回*/
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Finishing the host activity closes the whole library screen, not only this
                // fragment.
                getActivity().finish();
            }
        });
        ivTestReadingAbility.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

                // The dialog opens with the current level mLevel, and each of its three callbacks
                // dismisses it after acting.
                EnglishProficiencyTestDialog dialog = EnglishProficiencyTestDialog.newInstance(mLevel);
                dialog.setCallbackListener(new EnglishProficiencyTestDialog.CallbackListener() {

                    @Override public void onStartTest() {

                        /*开始测试*/
                        startActivity(new Intent(getActivity(), StartAnswerActivity.class));
                        dialog.dismiss();
                    }

                    @Override public void onAfter() {

                        dialog.dismiss();
                    }

                    @Override public void onResetLevel() {

                        /*重置阅读能力水平等级*/
                        mPresenter.resettingUserLevel();
                        dialog.dismiss();
                    }
                });
                dialog.show(getFragmentManager(), "PictureBookRecordFragment");
            }
        });
        /*能力测试*/
        ivTest.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                startActivity(new Intent(getActivity(), StartAnswerActivity.class));
            }
        });
        /*学习报告*/
        ivStudyReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), StudyReportActivity.class));
            }
        });
        rlSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("type", "THEME_LIBRARY");
                startActivity(intent);
            }
        });
        // The keyboard search action resets to page 1 and reloads with the typed text and current
        // first-level tag, then hides the keyboard. Returning true consumes only the search
        // action; other actions return false and get default handling.
        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                mPresenter.getThemePictureBooksList(etSearch.getText().toString(), page, param1, 0);
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                }
                return true;
            }
            return false;
        });
        // Tapping the search icon starts the same reload as the keyboard search action but leaves
        // the keyboard open.
        ivSearch.setOnClickListener(v -> {
            page = 1;
            mPresenter.getThemePictureBooksList(etSearch.getText().toString(), page, param1, 0);
        });
        // Teacher accounts do not see the test and study-report buttons.
        if(MyApplication.application.isTeacher()){
            ivTest.setVisibility(View.GONE);
            ivStudyReport.setVisibility(View.GONE);
        }else{
            ivTest.setVisibility(View.VISIBLE);
            ivStudyReport.setVisibility(View.VISIBLE);
        }

        GridLayoutManager recyclerLayoutManager = new GridLayoutManager(getActivity(), 5);
        recyclerview.setLayoutManager(recyclerLayoutManager);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // mNoMoreData is set before the request so further scroll-state events at the
                // bottom do not start duplicate loads. The response clears it only when it returns
                // items. Pre-increment means that with page at 1 the request asks for page 2.
                if (RecyclerViewUtil.isSlideToBottom(recyclerView) && !mNoMoreData) {
                    mNoMoreData = true;
                    showLoadingDialog("正在加载...");
                    mPresenter.getThemePictureBooksList(etSearch.getText().toString(), ++page, param1, param2);
                }
            }
        });

    }

    private void initPop() {
        mlistView = new ListView(getActivity());
        popDataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.popup_text_item, tagListTitle);
        mlistView.setAdapter(popDataAdapter);
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing a category clears both tag lists before tagData refills them. With 0 as
                // tagPosition1, the first first-level tag of that category becomes the selection.
                page = 1;
                tagPosition = i;
                tagList1.clear();
                tagList2.clear();
                tagData(tagPosition, 0);
                mPresenter.getThemePictureBooksList(etSearch.getText().toString(), page, param1, 0);
                tvPop.setText(tagListTitle.get(tagPosition));
                popupWindow.dismiss();
            }
        });
        // Width comes from the y40 dimension and height wraps the list; passing true makes the
        // popup focusable, so outside taps can dismiss it.
        popupWindow = new PopupWindow(mlistView, (int) getResources().getDimension(R.dimen.y40), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                // Undoes the 90-degree rotation applied when the popup was shown.
                ivRotateIcon.animate().rotationBy(-90).setDuration(200).start();
            }
        });
        // 设置可以获取焦点
        popupWindow.setFocusable(true);
        // 设置可以触摸弹出框以外的区域
        popupWindow.setOutsideTouchable(true);
    }

    @Override public void onResume() {
        super.onResume();
        // Marks the record fragment's shared picture-book type as 1 before any book is opened from
        // this screen.
        PictureBookRecordFragment.PICTURE_BOOK_TYPE = 1;
        // Paging restarts and the tag tree is fetched again each time the fragment resumes, so
        // returning from a book reloads page 1 for the stored selection.
        page = 1;
        mNoMoreData = false;
        mPresenter.getTagList();
    }

    @Override
    public void onGetTagList(GetTagListJson json) {
        // Nothing changes unless the status is exactly "Success".
        if (json.getStatus().equals("Success")) {
            tagList = json.getTagList();
            for (int i = 0; i < tagList.size(); i++) {
                // The contains check keeps repeated resumes from adding duplicate titles. The
                // label is set to the first title only when a new title is added, so a later
                // resume that adds none keeps the chosen category shown.
                if (!tagListTitle.contains(tagList.get(i).getTitle())) {
                    tagListTitle.add(tagList.get(i).getTitle());
                    tvPop.setText(tagListTitle.get(0));
                }
            }
            // Passing the stored positions restores the previous category and first-level tag
            // after a resume instead of returning to the first ones.
            tagData(tagPosition, tagPosition1);
            mPresenter.getThemePictureBooksList(etSearch.getText().toString(), page, param1, 0);
        }
    }

    /**
     * The size guards add entries only while a list is shorter than the source. When tagList1
     * already holds all 4 tags of a category, a repeat call adds none, which keeps onResume from
     * duplicating tags. Callers that switch category clear both lists first. It requires
     * tagPosition1 to be a valid index in the category's first-level list, and it sets param1 from
     * that entry.
     */
    private void tagData(int tagPosition, int tagPosition1) {
        if (!tagList.get(tagPosition).getList().isEmpty()) {
            for (int i = 0; i < tagList.get(tagPosition).getList().size(); i++) {
                if (tagList1.size() < tagList.get(tagPosition).getList().size()) {
                    tagList1.add(tagList.get(tagPosition).getList().get(i));
                }
            }
            param1 = tagList.get(tagPosition).getList().get(tagPosition1).getTag_id();
            // The first-level adapter receives the selected tag id so it can mark it, while the
            // second-level adapter is given index 0.
            tag1Adapter.upDateTag1(tagList1, param1);
            if(!tagList.get(tagPosition).getList().get(tagPosition1).getList().isEmpty()){
                for (int i = 0; i < tagList.get(tagPosition).getList().get(tagPosition1).getList().size(); i++) {
                    if (tagList2.size() < tagList.get(tagPosition).getList().get(tagPosition1).getList().size()) {
                        tagList2.add(tagList.get(tagPosition).getList().get(tagPosition1).getList().get(i));
                    }
                }
            }
            tag2Adapter.upDateTag2(tagList2, 0);
        }
    }

    @Override public void onGetThemePictureBooksList(GetPictureBooksListJson json) {
        if (json.getStatus().equals("Success")) {
            // Level is refreshed from every successful response, including later pages.
            mLevel = json.getLevel();
            List<GetPictureBooksListJson.ActivityListBean.DataBean> list = json.getActivityList().getData();

            // Page 1 installs a fresh adapter, which drops earlier results; later pages append to
            // the existing one.
            if (page == 1) {
                adapter = new ThemeLibraryAdapter(getActivity());
                recyclerview.setAdapter(adapter);
            }
            // An empty page stops further scroll loading. The empty tip shows only when the
            // adapter holds no items at all, so an empty later page keeps the existing grid
            // without the tip.
            if(list==null || list.isEmpty() || recyclerview==null){
                if(adapter.getItemCount()==0) {
                    llEmptyTip.setVisibility(View.VISIBLE);
                }
                mNoMoreData = true;
            } else {
                llEmptyTip.setVisibility(View.GONE);
                mNoMoreData = false;
                adapter.addData(json.getActivityList().getData());
                // The click listener is set again for each non-empty page, with the same behaviour
                // each time.
                adapter.setOnPictureBookRecordClickListener((currentPictureActivityId, currentPictureCover, currentPictureTitle, is_high_level, currentPictureBookRes, type, currentPictureRemark, currentPictureTagLevel) -> {
                    String[] mPermissionList = {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO
                    };
                    // Opening a book stops here when applyPermission returns false for storage and
                    // audio recording.
                    if (!MainActivity.applyPermission(getActivity(), MainActivity.PUI_TITLE_STORAGE, MainActivity.PUI_CONTENT_STORAGE, mPermissionList)) {
                        return;
                    }
                    // These static fields tell the record screen which cover to show and that the
                    // book came from the theme library.
                    PictureBookRecordFragment.CURRENT_PICTURE_BOOK_ICON = currentPictureCover;
                    PictureBookRecordFragment.CURRENT_PICTURE_BOOK_TYPE = "THEME_LIBRARY";
                    Intent intent;
                    // Type 0 opens the landscape introduction activity; any other type opens the
                    // portrait one.
                    if (type == 0) {
                        intent = new Intent(getActivity(), PictureBookIntroductionPageHorizontalScreenActivity.class);
                    } else {
                        intent = new Intent(getActivity(), VerticalPictureBookIntroductionPageActivity.class);
                    }
                    intent.putExtra("currentPictureBookRes", currentPictureBookRes);
                    intent.putExtra("currentPictureActivityId", currentPictureActivityId);
                    intent.putExtra("currentPictureTitle", currentPictureTitle);
                    intent.putExtra("is_high_level", is_high_level);
                    intent.putExtra("currentPictureRemark", currentPictureRemark);
                    // The cast requires the adapter to pass an ArrayList, since
                    // putStringArrayListExtra accepts only that type.
                    intent.putStringArrayListExtra("currentPictureTagLevel", (ArrayList<String>) currentPictureTagLevel);
                    startActivity(intent);
                });
            }
        }
    }

    /*重置阅读能力水平等级*/
    @Override public void onResettingUserLevel(StatusJson json) {
        // Comparing from the constant side avoids a NullPointerException when status is null.
        // mLevel is not changed here.
        if ("Success".equals(json.status)) {
            Toast.makeText(getActivity(), "阅读能力水平等级已重置为1级", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called from outside to inject the presenter that every request in this fragment uses.
     */
    @Override public void setPresenter(ThemeLibraryContract.Presenter presenter) {
        mPresenter = presenter;
    }


    /**
     * Without a skin map both views fall back to the bundled drawables; otherwise each skin image
     * is loaded with the matching bundled drawable as its fallback.
     */
    @Override protected void onChangeSkin(String currentSkinKey) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);
        SkinManager.loadTailToBg(skinMapJson.getIndex().getImage().getBackground(), prlRoot, R.drawable.index_background);
    }

    /**
     * Restores the same two drawables used as fallbacks in onChangeSkin.
     */
    @Override protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }


}
