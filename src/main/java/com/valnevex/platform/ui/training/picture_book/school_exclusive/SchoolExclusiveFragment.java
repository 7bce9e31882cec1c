/*
 * Shows a paged five-column grid of picture books, filtered by a three-level tag tree, and opens a
 * book's intro screen when one is tapped. onResume asks the presenter for the tag tree.
 * onGetTagList fills the popup's group titles, then tagData fills the first- and second-level tag
 * lists for the selected group and requests page one. Picking a group in the popup, a first-level
 * tag or a second-level tag resets page to 1 and requests again. onGetSchoolPictureBooksList then
 * rebuilds or appends to the grid adapter, while param1, param2, page, tagPosition and
 * tagPosition1 hold the selection the requests are built from.
 */
package com.valnevex.platform.ui.training.picture_book.school_exclusive;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.valnevex.platform.bean.picture_book.GetTagListJson;
import com.valnevex.platform.bean.training.picture_book.GetPictureBooksListJson;
import com.valnevex.platform.ui.main.MainActivity;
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
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract's View so the presenter given through setPresenter can call back
 * onGetTagList and onGetSchoolPictureBooksList.
 */
public class SchoolExclusiveFragment extends BaseFragment implements SchoolExclusiveContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_pop)
    TextView tvPop;
    @BindView(R.id.iv_rotate_icon)
    ImageView ivRotateIcon;
    @BindView(R.id.rl_pop)
    RelativeLayout rlPop;
    @BindView(R.id.iv_study_report)
    ImageView ivStudyReport;
    @BindView(R.id.iv_test)
    ImageView ivTest;
    @BindView(R.id.recyclerview_tag)
    RecyclerView recyclerviewTag;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_empty_tip)
    LinearLayout llEmptyTip;
    @BindView(R.id.recyclerview_tag2)
    RecyclerView recyclerviewTag2;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;

    /**
     * Tag id of the selected first-level tag, passed as the second argument of every list request.
     */
    private int param1;
    /**
     * Tag id of the selected second-level tag; set only by a second-level tap and sent with that
     * request and with pages loaded by scrolling.
     */
    private int param2;
    /**
     * Page of the latest list request; reset to 1 by each new selection and by onResume,
     * incremented only by scroll loading.
     */
    private int page = 1;
    /**
     * Blocks scroll loading while true. It starts true so nothing loads before the first page
     * arrives, is set true before each scroll request to stop repeats, and goes false again when a
     * page brings data.
     */
    private boolean mNoMoreData = true;

    private SchoolExclusiveContract.Presenter mPresenter;

    /**
     * Tag tree from the last successful onGetTagList: groups holding first-level tags, which hold
     * second-level tags. Null until that callback runs.
     */
    private List<GetTagListJson.TagListBean> tagList;
    private List<GetTagListJson.TagListBean.ListBeanX> tagList1 = new ArrayList<>();
    private List<GetTagListJson.TagListBean.ListBeanX.ListBean> tagList2 = new ArrayList<>();
    private List<String> tagListTitle = new ArrayList<>();
    private Tag1Adapter tag1Adapter;
    private Tag2Adapter tag2Adapter;
    private SchoolExclusiveAdapter adapter;

    private PopupWindow popupWindow;
    private ListView mlistView;
    private ArrayAdapter<String> popDataAdapter;
    /**
     * tagPosition indexes the group chosen in the popup, tagPosition1 the first-level tag inside
     * it; both survive onResume, so a reload restores the same selection.
     */
    private int tagPosition, tagPosition1;


    public static SchoolExclusiveFragment newInstance() {
        // The arguments bundle is empty; nothing here reads arguments.
        Bundle args = new Bundle();
        SchoolExclusiveFragment fragment = new SchoolExclusiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_theme_library, container, false);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewTag.setLayoutManager(layoutManager);
        tag1Adapter = new Tag1Adapter(getActivity());
        recyclerviewTag.setAdapter(tag1Adapter);

        // A first-level tap looks up that tag's children in the current group, shows them as the
        // second-level list, and requests page 1 with 0 as the second-level id.
        tag1Adapter.setOnTag1ClickListener((id, position) -> {
            page = 1;
            param1 = id;
            tagPosition1 = position;
            tagList2.clear();
            if (tagList.get(tagPosition).getList().size() != 0) {
                for (int i = 0; i < tagList.get(tagPosition).getList().size(); i++) {
                    // Matches by tag id, not by the reported position.
                    if (param1 == tagList.get(tagPosition).getList().get(i).getTag_id()) {
                        if (tagList.get(tagPosition).getList().get(i).getList().size() != 0) {
                            for (int j = 0; j < tagList.get(tagPosition).getList().get(i).getList().size(); j++) {
                                tagList2.add(tagList.get(tagPosition).getList().get(i).getList().get(j));
                            }
                        }
                        tag2Adapter.upDateTag2(tagList2, 0);
                    }
                }
            }
            mPresenter.getSchoolPictureBooksList(page, param1, 0);
        });

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        recyclerviewTag2.setLayoutManager(layoutManager1);
        tag2Adapter = new Tag2Adapter(getActivity());
        recyclerviewTag2.setAdapter(tag2Adapter);

        // A second-level tap keeps the first-level id and filters by the chosen second-level id
        // from page 1.
        tag2Adapter.setOnTag2ClickListener(id -> {
            page = 1;
            param2 = id;
            mPresenter.getSchoolPictureBooksList(page, param1, param2);
        });

        rlPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new ListView and PopupWindow are built on each tap, so the rows reflect the
                // current tagListTitle.
                initPop();
                if (popupWindow != null && !popupWindow.isShowing()) {
                    // Drops below rlPop, shifted by the y5 dimension, and turns the arrow 90
                    // degrees; the dismiss listener turns it back by the same amount.
                    popupWindow.showAsDropDown(rlPop, (int) getResources().getDimension(R.dimen.y5), 0);
                    ivRotateIcon.animate().rotationBy(90).setDuration(200).start();
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        ivTest.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                startActivity(new Intent(getActivity(), StartAnswerActivity.class));
            }
        });

        ivStudyReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), StudyReportActivity.class));
            }
        });

        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Tells SearchActivity which library the search is for.
                intent.putExtra("type", "SCHOOL_EXCLUSIVE");
                startActivity(intent);
            }
        });

        // Teachers get no test or study-report entries; everyone else sees both.
        if (MyApplication.application.isTeacher()){

            ivTest.setVisibility(View.GONE);
            ivStudyReport.setVisibility(View.GONE);
        }else{

            ivTest.setVisibility(View.VISIBLE);
            ivStudyReport.setVisibility(View.VISIBLE);
        }

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when the grid reaches the bottom and the last response
                // had data; mNoMoreData is set first so further scroll events don't request the
                // same page again.
                if (RecyclerViewUtil.isSlideToBottom(recyclerView)) {
                    if (!mNoMoreData) {
                        mNoMoreData = true;
                        showLoadingDialog("正在加载...");
                        mPresenter.getSchoolPictureBooksList(++page, param1, param2);
                    }
                }

            }
        });

    }

    private void initPop() {

        mlistView = new ListView(getActivity());
        // Backed by tagListTitle; the clicked position is then used as an index into tagList.
        popDataAdapter = new ArrayAdapter<>(getActivity(), R.layout.popup_text_item, tagListTitle);
        mlistView.setAdapter(popDataAdapter);
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a group clears both tag lists and selects its first first-level tag, so
                // tagData refills them from scratch.
                page = 1;
                tagPosition = position;
                tagList1.clear();
                tagList2.clear();
                tagData(tagPosition, 0);
                mPresenter.getSchoolPictureBooksList(page, param1, 0);
                tvPop.setText(tagListTitle.get(tagPosition));
                popupWindow.dismiss();
            }
        });
        // Width comes from the y40 dimension and height wraps the rows; the last argument makes
        // the window focusable so a back press or outside tap can dismiss it.
        popupWindow = new PopupWindow(mlistView, (int) getResources().getDimension(R.dimen.y40), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                ivRotateIcon.animate().rotationBy(-90).setDuration(200).start();
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the static type on PictureBookRecordFragment to 1 each time this screen resumes.
        PictureBookRecordFragment.PICTURE_BOOK_TYPE =  1;
        page = 1;
        // Each resume refetches the tag tree, and its callback reloads page 1 of the current
        // selection.
        mPresenter.getTagList();

    }

    @Override
    public void onGetTagList(GetTagListJson getTagListJson) {

        // Only the status "Success" is handled; any other status, or an empty tag tree, leaves the
        // screen unchanged.
        if (getTagListJson.getStatus().equals("Success")) {
            if (getTagListJson.getTagList().size() == 0) {
                return;
            }
            tagList = getTagListJson.getTagList();
            for (int i = 0; i < tagList.size(); i++) {
                // A title is added only if absent, so repeated resumes don't duplicate popup rows;
                // whenever one is added the label resets to the first title.
                if (!tagListTitle.contains(tagList.get(i).getTitle())) {
                    tagListTitle.add(tagList.get(i).getTitle());
                    tvPop.setText(tagListTitle.get(0));

                }
            }
            // Restores the previous group and first-level tag; the tag lists aren't cleared here,
            // and tagData's size checks keep refills from duplicating them.
            tagData(tagPosition, tagPosition1);
            mPresenter.getSchoolPictureBooksList(page, param1, 0);
        }

    }

    /**
     * Fills tagList1 with the first-level tags of group position and tagList2 with the children of
     * the tag at position1, sets param1 to that tag's id, and pushes both lists to their adapters.
     * Each list is appended to only while shorter than its source: with 3 tags in the group and
     * tagList1 already holding 3, nothing is added. A group with no first-level tags changes
     * nothing.
     */
    private void tagData(int position, int position1) {
        if (tagList.get(position).getList().size() != 0) {
            for (int i = 0; i < tagList.get(position).getList().size(); i++) {
                if (tagList1.size() < tagList.get(position).getList().size()) {
                    tagList1.add(tagList.get(position).getList().get(i));
                }
            }
            param1 = tagList.get(position).getList().get(position1).getTag_id();
            tag1Adapter.upDateTag1(tagList1, param1);
            if (tagList.get(position).getList().get(position1).getList().size() != 0) {
                for (int i = 0; i < tagList.get(position).getList().get(position1).getList().size(); i++) {
                    if (tagList2.size() < tagList.get(position).getList().get(position1).getList().size()) {
                        tagList2.add(tagList.get(position).getList().get(position1).getList().get(i));
                    }
                }
            }
            tag2Adapter.upDateTag2(tagList2, 0);
        }
    }


    @Override
    public void onGetSchoolPictureBooksList(GetPictureBooksListJson getThemeSchoolBookJson) {
        if (getThemeSchoolBookJson.getStatus().equals("Success")) {
            List<GetPictureBooksListJson.ActivityListBean.DataBean> themeSchoolBookList = getThemeSchoolBookJson.getActivityList().getData();
            // Page 1 means a new selection, so a fresh adapter replaces the grid contents; later
            // pages append to the existing one.
            if (page == 1) {
                adapter = new SchoolExclusiveAdapter(getActivity());
                recyclerview.setAdapter(adapter);
            }
            // A non-empty page hides the empty tip, re-enables scroll loading and appends its
            // books.
            if (themeSchoolBookList != null && themeSchoolBookList.size() > 0 && recyclerview != null) {
                llEmptyTip.setVisibility(View.GONE);
                mNoMoreData = false;
                adapter.addData(getThemeSchoolBookJson.getActivityList().getData());
                adapter.setOnPictureBookRecordClickListener((id, icon, title, isHighLevel, res, screenType, remark,tagLevels) -> {

                    String[] permissionList = {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO,
                    };
                    // Opening a book needs storage-write and audio-recording permission; if
                    // applyPermission returns false the tap does nothing.
                    if (!MainActivity.applyPermission(getActivity(), MainActivity.PUI_TITLE_STORAGE, MainActivity.PUI_CONTENT_STORAGE, permissionList)) {
                        return;
                    }
                    PictureBookRecordFragment.CURRENT_PICTURE_BOOK_ICON = icon;
                    PictureBookRecordFragment.CURRENT_PICTURE_BOOK_TYPE = "";
                    Intent intent;
                    // screenType 0 opens the horizontal intro screen; any other value opens the
                    // vertical one.
                    if (screenType == 0) {
                        intent = new Intent(getActivity(), PictureBookIntroductionPageHorizontalScreenActivity.class);
                    } else {
                        intent = new Intent(getActivity(), VerticalPictureBookIntroductionPageActivity.class);
                    }
                    intent.putExtra("currentPictureBookRes", res);
                    intent.putExtra("currentPictureActivityId", id);//  活动id
                    intent.putExtra("currentPictureTitle", title); // 标题
                    intent.putExtra("is_high_level", isHighLevel); // 是否高级
                    intent.putExtra("currentPictureRemark", remark);
                    // The cast needs tagLevels to be an ArrayList at runtime.
                    intent.putStringArrayListExtra("currentPictureTagLevel", (ArrayList<String>) tagLevels);
                    startActivity(intent);
                });
            } else {
                // An empty or null page stops scroll loading; the empty tip appears only when the
                // grid holds nothing, so an empty later page keeps earlier books visible.
                if (adapter.getItemCount() == 0) {
                    llEmptyTip.setVisibility(View.VISIBLE);
                }
                mNoMoreData = true;
            }
        }
    }

    @Override
    public void setPresenter(SchoolExclusiveContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    protected void onChangeSkin(String type) {

        // Without a skin map the default images are restored; otherwise the skin values are loaded
        // along with the default drawables.
        SkinMapJson json=SkinManager.getSkinMap();
        if (json==null){
            onResetSkin();
            return;
        }

        SkinManager.loadTailToIv(json.getCommon().getImage().getReturnX().getUp(),ivBack,R.drawable.common_return);

        SkinManager.loadTailToBg(json.getIndex().getImage().getBackground(),prlRoot,R.drawable.index_background);

    }

    @Override
    protected void onResetSkin() {
        // Same two defaults that onChangeSkin passes to the skin loader.
        ivBack.setImageResource(R.drawable.common_return);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }

}
