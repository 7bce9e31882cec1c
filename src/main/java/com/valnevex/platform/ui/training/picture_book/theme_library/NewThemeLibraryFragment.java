/*
 * Shows a paged grid of picture-book parts, filtered by the chosen book, a unit level, an unread
 * toggle and the search text, and opens the reading, payment, test, report, search, work and word
 * screens from it. onResume resets paging. Until getBaseData has found a first book it calls
 * getBaseData, which fills the book and level tag lists, selects the first book and its first
 * unit, and then calls getListData; after that it calls getListData directly. Every filter change
 * sets page to 1 and calls getListData, which sends the shared fields bookId, levelId, unread,
 * page and the search text, then replaces or appends the adapter's data. A tapped part either
 * opens the pay dialog or, once permissions allow, fetches its details and opens the reading
 * screen.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.Constant;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.picture_book.PictureBookListBean;
import com.valnevex.platform.bean.training.picture_book.PictureBooksBaseJson;
import com.valnevex.platform.data.remote.RetrofitService;
import com.valnevex.platform.ui.book_choose.VerifyDialog;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.mine.MineWorkActivity;
import com.valnevex.platform.ui.training.picture_book.NewTag1Adapter;
import com.valnevex.platform.ui.training.picture_book.NewTag2Adapter;
import com.valnevex.platform.ui.training.picture_book.everyday_read.PictureBookRecordFragment;
import com.valnevex.platform.ui.training.picture_book.horizontal_screen.PictureBookIntroductionPageHorizontalScreenActivity;
import com.valnevex.platform.ui.training.picture_book.report.StudyReportActivity;
import com.valnevex.platform.ui.training.picture_book.search.SearchActivity;
import com.valnevex.platform.ui.training.picture_book.test.StartAnswerActivity;
import com.valnevex.platform.ui.training.word.WordBankActivity;
import com.valnevex.platform.utils.RecyclerViewUtil;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.click.OnMultiClickListener;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewThemeLibraryFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_test_reading_ability)
    RelativeLayout ivTestReadingAbility;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_search)
    RelativeLayout llSearch;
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
    @BindView(R.id.prl_bg)
    PercentRelativeLayout prlBg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_empty_tip)
    LinearLayout llEmptyTip;
    @BindView(R.id.recyclerview_tag2)
    RecyclerView recyclerviewTag2;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.iv_level_rotate_icon)
    ImageView ivLevelRotateIcon;
    @BindView(R.id.iv_read)
    ImageView iv_read;

    /**
     * Book whose parts are listed, sent as bookId; it is 0 until getBaseData or a book tag tap
     * sets it.
     */
    private int bookId;
    private String bookName;
    /**
     * Stays 0 until getBaseData selects a first book; onResume uses 0 as the sign that base data
     * must be loaded.
     */
    private int hisBookId;
    /**
     * One-based page sent to the list request: reset to 1 on every filter change and on resume,
     * raised by the scroll listener, lowered again when a later page fails.
     */
    private int page = 1;
    private NewThemeLibraryAdapter adapter;
    /**
     * Set before a next-page request so that repeated scroll-state events at the bottom start only
     * one load. It stays true after an empty page until onResume or a successful load clears it.
     */
    private boolean mNoMoreData;
    /**
     * Either 0 or 1, flipped by iv_read and sent as the unread parameter.
     */
    private int unread = 0;
    /**
     * Units of the selected book shown by tag1Adapter; cleared and refilled in place, so the
     * adapter is always given this same list.
     */
    private List<PictureBooksBaseJson.UnitBean> tagList1 = new ArrayList<>();
    /**
     * Series from the base-info response; each series holds books, and the first book of the first
     * series is auto-selected.
     */
    private List<PictureBooksBaseJson.SeriesBean> tagList2 = new ArrayList<>();
    private NewTag1Adapter tag1Adapter;
    private NewTag2Adapter tag2Adapter;

    @BindView(R.id.tv_mine_product)
    TextView tvMineProduct;
    @BindView(R.id.tv_word_bank)
    TextView tvWordBank;

    /**
     * The arguments bundle is empty, so every instance starts from the same defaults and loads its
     * state in onResume.
     */
    public static NewThemeLibraryFragment newInstance() {
        Bundle args = new Bundle();
        NewThemeLibraryFragment fragment = new NewThemeLibraryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_theme_library_new, container, false);
        // Binding must come before initView, because initView sets listeners and adapters on the
        // bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * -1 means no unit is chosen; getListData then leaves unitId out of the query, while
     * getPayDialogListInfo sends the value as it stands.
     */
    private int levelId = -1;

    private void initView() {
        //一级标签
        GridLayoutManager layoutmanager =
                new GridLayoutManager(getActivity(), 6);
        // Six columns for the level grid that opens under the level arrow.
        recyclerviewTag.setLayoutManager(layoutmanager);
        tag1Adapter = new NewTag1Adapter(getActivity());
        recyclerviewTag.setAdapter(tag1Adapter);
        // The callback receives the unit id. Choosing a level reloads page 1, redraws the grid
        // with the new selection and closes the panel by rotating the arrow back 90 degrees.
        tag1Adapter.setOnTag1ClickListener((i, position) -> {
            page = 1;
            levelId = i;
            tag1Adapter.upDateTag1(tagList1, levelId);
            // The views are hidden in withEndAction, so they disappear only after the 200 ms
            // rotation has finished.
            ivLevelRotateIcon.animate().rotationBy(-90).setDuration(200).withEndAction(() -> {
                prlBg.setVisibility(View.GONE);
                recyclerviewTag.setVisibility(View.GONE);
            }).start();
            getListData();
        });
        //二级标签
        LinearLayoutManager layoutmanager2 =
                new LinearLayoutManager(getActivity());
        recyclerviewTag2.setLayoutManager(layoutmanager2);
        tag2Adapter = new NewTag2Adapter(getActivity());
        recyclerviewTag2.setAdapter(tag2Adapter);
        // Choosing a book replaces the level list with its units and selects the first unit. If
        // the book has no units, the level entry is hidden and the previous levelId is kept for
        // the list request.
        tag2Adapter.setOnTag2ClickListener((i, bean) -> {
            page = 1;
            bookId = i;
            bookName = bean.getTitle();
            tagList1.clear();
            tagList1.addAll(bean.getUnits());
            if (bean.getUnits().size() > 0) {
                ivTestReadingAbility.setVisibility(View.VISIBLE);
                levelId = bean.getUnits().get(0).getUnit_id();
            } else {
                ivTestReadingAbility.setVisibility(View.GONE);
            }
            tag1Adapter.upDateTag1(tagList1, levelId);
            getListData();
        });
        ivTestReadingAbility.setOnClickListener(view -> {
            // Opening only when the grid is hidden keeps the arrow's turns paired: +90 to open,
            // then -90 when a level or the background is tapped.
            if (recyclerviewTag.getVisibility() == View.VISIBLE) return;
            ivLevelRotateIcon.animate().rotationBy(90).setDuration(200).withEndAction(() -> {
                recyclerviewTag.setVisibility(View.VISIBLE);
                prlBg.setVisibility(View.VISIBLE);
            }).start();
        });
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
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
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("type", "THEME_LIBRARY");
                startActivity(intent);
            }
        });
        // Tapping the dim background behind the level grid closes it the same way choosing a level
        // does, without reloading.
        prlBg.setOnClickListener(view -> {
            ivLevelRotateIcon.animate().rotationBy(-90).setDuration(200).withEndAction(() -> {
                prlBg.setVisibility(View.GONE);
                recyclerviewTag.setVisibility(View.GONE);
            }).start();
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled. Returning true consumes it; other
            // actions return false and fall through to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                getListData();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                }
                return true;
            }
            return false;
        });
        // Runs the same page-1 query as the keyboard search action, but leaves the keyboard open.
        ivSearch.setOnClickListener(view -> {
            page = 1;
            getListData();
        });
        // Teacher accounts do not get the test and study-report entries.
        if (MyApplication.application.isTeacher()) {
            ivTest.setVisibility(View.GONE);
            ivStudyReport.setVisibility(View.GONE);
        } else {
            ivTest.setVisibility(View.VISIBLE);
            ivStudyReport.setVisibility(View.VISIBLE);
        }
        /*绘本库*/
        GridLayoutManager layoutmanager1 =
                new GridLayoutManager(getActivity(), 4);
        // Four columns for the book-part grid.
        recyclerview.setLayoutManager(layoutmanager1);
        adapter = new NewThemeLibraryAdapter(getActivity());
        recyclerview.setAdapter(adapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The flag is set before page++ so that further bottom events are ignored while
                // the request runs. For example, with page 1 loaded, reaching the bottom requests
                // page 2; if that request fails, the callback sets page back to 1 and clears the
                // flag, so the next scroll retries.
                if (RecyclerViewUtil.isSlideToBottom(recyclerView) && !mNoMoreData) {
                    mNoMoreData = true;
                    page++;
                    getListData();
                }
            }
        });
        iv_read.setOnClickListener(view -> {
            // Toggles between all parts (0) and unread parts (1), swaps the icon to match, and
            // reloads from page 1.
            if (unread == 0) {
                iv_read.setImageResource(R.drawable.picture_book_main_unread);
                unread = 1;
            } else {
                unread = 0;
                iv_read.setImageResource(R.drawable.picture_book_main_all);
            }
            page = 1;
            getListData();
        });
        tvMineProduct.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                startActivity(new Intent(getActivity(), MineWorkActivity.class));
            }
        });
        tvWordBank.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                startActivity(new Intent(getActivity(), WordBankActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Static value read by PictureBookRecordFragment; it is set again on each resume so that
        // it reflects this screen while the screen is visible.
        PictureBookRecordFragment.PICTURE_BOOK_TYPE = 1;
        // Resetting here makes the list reload from the first page whenever the fragment returns
        // to the foreground, for example after the reading screen closes.
        page = 1;
        mNoMoreData = false;
        if (hisBookId == 0) {
            getBaseData();
        } else {
            getListData();
        }
    }

    /**
     * Reads the stored user id (default 0) and login value from SPHelper, then requests the series
     * and books for the tag lists.
     */
    private void getBaseData() {
        Map<String, String> map1 = new HashMap<>();
        Map<String, String> map2 = new HashMap<>();
        Object userId = SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);
        String ticket = (String) SPHelper.get(MyApplication.application, "LOGIN_INFO", "TICKET", "");
        map1.put("userId", String.valueOf(userId));
        map1.put("ticket", ticket);
        map2.put("userId", String.valueOf(userId));
        map2.put("ticket", ticket);
        map2.put("unitId", levelId + "");
        map2.put("unread", unread + "");
        map2.put("page", page + "");
        map2.put("condition", etSearch.getText().toString());
        // A null or unsuccessful response leaves the tags unchanged and loads no list. On success,
        // the first book of the first series is marked selected, recorded as hisBookId and bookId,
        // and its units become the level list. The book tags are then redrawn and the part list is
        // loaded.
        addObservable(RetrofitService.BigApiCreator.newBigService().getPictureBookBaseInfo(map1), json -> {
            if (json == null) return;
            if (!isSuccess(json.getStatus())) return;
            tagList2.clear();
            tagList2.addAll(json.getSeriesList());
            if (tagList2 != null && tagList2.size() > 0) {
                List<PictureBooksBaseJson.BooKBean> books = tagList2.get(0).getBooks();
                if (books != null && books.size() > 0) {
                    // A non-zero hisBookId stops later onResume calls from repeating this base
                    // request.
                    hisBookId = books.get(0).getBook_id();
                    bookId = books.get(0).getBook_id();
                    bookName = books.get(0).getTitle();
                    books.get(0).setSelect(true);
                    tagList1.clear();
                    tagList1.addAll(books.get(0).getUnits());
                    if (books.get(0).getUnits().size() > 0) {
                        ivTestReadingAbility.setVisibility(View.VISIBLE);
                        levelId = books.get(0).getUnits().get(0).getUnit_id();
                    } else {
                        ivTestReadingAbility.setVisibility(View.GONE);
                    }
                    tag1Adapter.upDateTag1(tagList1, levelId);
                }
            }
            tag2Adapter.upDateTag2(tagList2);
            getListData();
        });
    }

    /**
     * Builds the list query from the current filter fields, so callers only change those fields
     * and call this.
     */
    private void getListData() {
        Map<String, String> map = new HashMap<>();
        Object userId = SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);
        String ticket = (String) SPHelper.get(MyApplication.application, "LOGIN_INFO", "TICKET", "");
        map.put("userId", String.valueOf(userId));
        map.put("ticket", ticket);
        // unitId is sent only once a level has been chosen.
        if (levelId != -1) map.put("unitId", levelId + "");
        map.put("unread", unread + "");
        map.put("page", page + "");
        map.put("condition", etSearch.getText().toString());
        map.put("bookId", bookId + "");
        //获取绘本列表
        addObservable(RetrofitService.BigApiCreator.newBigService().getPicBookPartList(map), bean -> {
            // A failed later page undoes the page++ from the scroll listener and clears the flag
            // so that page can be requested again. A failed page 1 leaves the shown list as it is.
            if (bean == null || !isSuccess(bean.getStatus())) {
                if (page > 1) {
                    page--;
                    mNoMoreData = false;
                }
                return;
            }
            List<PictureBookListBean.PartListBean> partList = bean.getPartList();
            // An empty page 1 clears the adapter. The empty tip shows only if no items remain, so
            // an empty page 3 after two full pages keeps the grid. In both cases mNoMoreData stops
            // further scroll loads until a reset.
            if (partList.isEmpty() || recyclerview == null) {
                if (page == 1) {
                    adapter.noData();
                }
                if (adapter.getItemCount() == 0) {
                    llEmptyTip.setVisibility(View.VISIBLE);
                }
                mNoMoreData = true;
                return;
            }
            llEmptyTip.setVisibility(View.GONE);
            mNoMoreData = false;
            // Page 1 replaces the grid contents; any later page is appended after the items
            // already shown.
            if (page == 1) {
                adapter.setData(partList);
            } else {
                adapter.addData(partList);
            }
            // The click listener is set again after every successful load; it receives the tapped
            // part.
            adapter.setOnPictureBookRecordClickListener(
                    (view, part) -> {
                        // Parts with is_payment equal to 1 open the pay flow instead of the
                        // reading screen.
                        if (part.getIs_payment() == 1) {
                            getPayDialogListInfo();
                            return;
                        }
                        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
                        // When applyPermission returns false, the tap ends here; a later tap
                        // repeats the check before fetching details.
                        if (!MainActivity.applyPermission(getActivity(),
                                MainActivity.PUI_TITLE_STORAGE, MainActivity.PUI_CONTENT_STORAGE,
                                perms)) {
                            return;
                        }
                        getPictureBookDetails(part);
                    }
            );
        });
    }

    /**
     * Requests pay information for the current bookId and levelId and shows it in
     * PicBookPayDialog. The dialog's button stores the unit, price and duration in Constant
     * statics, then opens VerifyDialog for this book.
     */
    private void getPayDialogListInfo() {
        Map<String, String> map = new HashMap<>();
        Object userId = SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);
        String ticket = (String) SPHelper.get(MyApplication.application, "LOGIN_INFO", "TICKET", "");
        map.put("userId", String.valueOf(userId));
        map.put("ticket", ticket);
        map.put("bookId", bookId + "");
        map.put("unitId", levelId + "");
        addObservable(RetrofitService.BigApiCreator.newBigService().getPayDialogInfo(map), bean -> {
            if (bean == null) return;
            if (!isSuccess(bean.getStatus())) return;
            PicBookPayDialog dialog = PicBookPayDialog.newInstance(bean);
            dialog.show(getChildFragmentManager(), "PicBookPayDialog");
            dialog.setOnBtnClickListener(bean1 -> {
                Constant.PAY_UNIT_ID = levelId + "";
                Constant.PAY_PRICE = bean1.getPrice() + "";
                Constant.PAY_DURATION = bean1.getDuration() + "";
                VerifyDialog verifyDialog = VerifyDialog.newBookInstance
                        (bean1.getPrice() / 100, bookName, -1, bookId, 0);
                verifyDialog.show(getChildFragmentManager(), "Verify");
            });
        });
    }

    /*获取绘本详情数据*/
    private void getPictureBookDetails(PictureBookListBean.PartListBean bean) {
        // Requests the details of one part. The callback records its cover and the THEME_LIBRARY
        // type in PictureBookRecordFragment statics and the part id in Constant.PART_ID. These
        // statics are set before the reading screen starts, which receives the details bean under
        // "key_bean".
        Map<String, String> map = new HashMap<>();
        Object userId = SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);
        String ticket = (String) SPHelper.get(MyApplication.application, "LOGIN_INFO", "TICKET", "");
        map.put("userId", String.valueOf(userId));
        map.put("ticket", ticket);
        map.put("partId", bean.getPart_id() + "");
        addObservable(RetrofitService.BigApiCreator.newBigService().getPicBookDetails(map), picbean -> {
            PictureBookRecordFragment.CURRENT_PICTURE_BOOK_ICON = picbean.getLessonInfo().getCover_image();
            PictureBookRecordFragment.CURRENT_PICTURE_BOOK_TYPE = "THEME_LIBRARY";
            Constant.PART_ID = bean.getPart_id() + "";
            Intent intent = new Intent(getActivity(), PictureBookIntroductionPageHorizontalScreenActivity.class);
            intent.putExtra("key_bean", picbean);
            startActivity(intent);
        });
    }

    @Override
    protected void onChangeSkin(String fileName) {
        // With no skin map, the bundled drawables are restored. Otherwise the back icon and the
        // root background are loaded from the skin, each with a bundled drawable as fallback.
        SkinMapJson map = SkinManager.getSkinMap();
        if (map == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(map.getCommon().getImage().getReturnX().getUp(), ivBack,
                R.drawable.common_return);
        SkinManager.loadTailToBg(map.getIndex().getImage().getBackground(), prlRoot,
                R.drawable.index_background);
    }

    @Override
    protected void onResetSkin() {
        // Restores the same two views that onChangeSkin skins, using the bundled drawables.
        ivBack.setImageResource(R.drawable.common_return);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }
}
