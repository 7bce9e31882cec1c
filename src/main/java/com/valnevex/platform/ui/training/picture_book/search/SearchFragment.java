/*
 * Shows a five-column grid of picture books that match the text in a search box, drawing from one
 * of three catalogs chosen by the type argument. Typing non-empty text, tapping the search icon or
 * resuming the screen asks the presenter for page 1 of that catalog. Scrolling to the bottom asks
 * for the next page while more data is expected. The presenter reports back through three result
 * handlers, and all three lead to showListData, which rebuilds or extends the adapter and shows or
 * hides the empty tip. Tapping a book checks permissions, sets static fields on
 * PictureBookRecordFragment and opens a landscape or portrait introduction activity.
 */
package com.valnevex.platform.ui.training.picture_book.search;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.training.picture_book.GetPictureBooksListJson;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.training.picture_book.everyday_read.PictureBookRecordFragment;
import com.valnevex.platform.ui.training.picture_book.horizontal_screen.PictureBookIntroductionPageHorizontalScreenActivity;
import com.valnevex.platform.ui.training.picture_book.vertical_screen.VerticalPictureBookIntroductionPageActivity;
import com.valnevex.platform.utils.LogUtils;
import com.valnevex.platform.utils.RecyclerViewUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment implements SearchContract.View {

    /**
     * Argument key under which newInstance stores the catalog type; onCreate reads it back into
     * strType.
     */
    public static final String TYPE = "type";
    /**
     * ALL_PICTURE_BOOKS and THEME_LIBRARY each select their own presenter call. Any other value,
     * SCHOOL_EXCLUSIVE included, falls through to the school catalog branch.
     */
    public static final String ALL_PICTURE_BOOKS = "ALL_PICTURE_BOOKS";
    public static final String THEME_LIBRARY = "THEME_LIBRARY";
    public static final String SCHOOL_EXCLUSIVE = "SCHOOL_EXCLUSIVE";

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and are unusable before it runs.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_search)
    RelativeLayout llSearch;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.ll_empty_tip)
    LinearLayout llEmptyTip;

    private SearchAdapter adapter;
    /**
     * Page last requested. Every new search resets it to 1, and each bottom-scroll load increments
     * it first. showListData compares it with 1 to decide between replacing and appending.
     */
    private int page = 1;
    private String strType;
    /**
     * When true, bottom-scroll loads are blocked. It starts true, so no page 2 is requested until
     * a page with data arrives. It is set true as each load starts, so repeated scroll events send
     * no duplicate request. It stays true once a page comes back empty.
     */
    private boolean mNoMoreData = true;

    /**
     * Set through setPresenter, which SearchPresenter's constructor calls. Every search path
     * dereferences it, so the presenter must exist before the first text change or onResume.
     */
    private SearchContract.Presenter mPresenter;

    /**
     * Putting the type in the arguments bundle lets the fragment framework restore it when it
     * re-creates the fragment.
     */
    public static SearchFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);

        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; the three-way branch in every search path compares against this value.
        strType = getArguments().getString(TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_search, container, false);
        // Binding has to come before initView, because initView attaches listeners to the bound
        // views.
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    private void initView() {
        // 返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LogUtils.e(charSequence.toString());
                // Clearing the box sends no request, so the grid keeps its last results.
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    // A changed query restarts at page 1, so showListData replaces the adapter
                    // instead of appending to it.
                    page = 1;
                    if (strType.equals(ALL_PICTURE_BOOKS)) {
                        // The last two arguments become param1 and param2 in the presenter; every
                        // search call here passes 0 for both.
                        mPresenter.getPictureBooksList(charSequence.toString(), page, 0, 0);
                    } else if (strType.equals(THEME_LIBRARY)) {
                        mPresenter.getThemePictureBooksList(charSequence.toString(), page, 0, 0);
                    } else {
                        mPresenter.getSchoolPictureBooksList(charSequence.toString(), page, 0, 0);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the text watcher, the icon searches even when the box is empty, which is
                // how onResume loads an initial list.
                page = 1;
                if (strType.equals(ALL_PICTURE_BOOKS)) {
                    mPresenter.getPictureBooksList(etSearch.getText().toString(), page, 0, 0);
                } else if (strType.equals(THEME_LIBRARY)) {
                    mPresenter.getThemePictureBooksList(etSearch.getText().toString(), page, 0, 0);
                } else {
                    mPresenter.getSchoolPictureBooksList(etSearch.getText().toString(), page, 0, 0);
                }
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only at the bottom, and only while the last page had data.
                if (RecyclerViewUtil.isSlideToBottom(recyclerView) && !mNoMoreData) {
                    // Set before the request so that scroll events during loading are ignored;
                    // showListData clears it only if the new page has items.
                    mNoMoreData = true;
                    showLoadingDialog("正在加载...");
                    if (strType.equals(ALL_PICTURE_BOOKS)) {
                        // ++page advances the field before it is sent: for example, page 1 becomes
                        // 2, so showListData sees a value other than 1 and appends.
                        mPresenter.getPictureBooksList(etSearch.getText().toString(), ++page, 0, 0);
                    } else if (strType.equals(THEME_LIBRARY)) {
                        mPresenter.getThemePictureBooksList(etSearch.getText().toString(), ++page, 0, 0);
                    } else {
                        mPresenter.getSchoolPictureBooksList(etSearch.getText().toString(), ++page, 0, 0);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-runs a page-1 search with whatever text is in the box, which refreshes
        // the grid.
        ivSearch.performClick();
    }

    @Override
    public void onGetPictureBooksList(GetPictureBooksListJson getPictureBooksListJson) {
        // Only the exact status "Success" shows data. Any other status shows the empty tip and
        // leaves the adapter untouched.
        if (getPictureBooksListJson.getStatus().equals("Success")) {
            showListData(getPictureBooksListJson);
        } else {
            llEmptyTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetThemePictureBooksList(GetPictureBooksListJson getPictureBooksListJson) {
        if (getPictureBooksListJson.getStatus().equals("Success")) {
            showListData(getPictureBooksListJson);
        } else {
            llEmptyTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetSchoolPictureBooksList(GetPictureBooksListJson getPictureBooksListJson) {
        if (getPictureBooksListJson.getStatus().equals("Success")) {
            showListData(getPictureBooksListJson);
        } else {
            llEmptyTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On page 1 a fresh adapter drops earlier rows, and later pages append. A page with items
     * hides the empty tip and re-enables paging. An empty page disables paging and shows the tip
     * only when the grid has no rows at all. For example, an empty page 3 after two full pages
     * leaves the grid visible.
     */
    private void showListData(GetPictureBooksListJson getPictureBooksListJson) {
        List<GetPictureBooksListJson.ActivityListBean.DataBean> data = getPictureBooksListJson.getActivityList().getData();
        if (page == 1) {
            adapter = new SearchAdapter(getActivity());
            recyclerview.setAdapter(adapter);
        }
        if (data != null && data.size() > 0 && recyclerview != null) {
            llEmptyTip.setVisibility(View.GONE);
            mNoMoreData = false;
            adapter.addData(getPictureBooksListJson.getActivityList().getData());
            // On a tap, the book's fields are forwarded as extras to the introduction activity.
            adapter.setOnPictureBookRecordClickListener(new SearchAdapter.OnPictureBookRecordItemClickListener() {
                @Override
                public void onPictureBookRecordClick(int title_id, String title_icon, String title, int is_high_level, String resource, int screen_type, String remark, List<String> pictureBookTagLevel) {
                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
                    // Returns when MainActivity.applyPermission returns false, so nothing opens
                    // unless storage and audio recording permissions are granted.
                    if (!MainActivity.applyPermission(getActivity(), MainActivity.PUI_TITLE_STORAGE, MainActivity.PUI_CONTENT_STORAGE, permissions))
                        return;
                    // Sets static state on PictureBookRecordFragment before launch: type 1, this
                    // book's icon and an empty type string.
                    PictureBookRecordFragment.PICTURE_BOOK_TYPE = 1;
                    PictureBookRecordFragment.CURRENT_PICTURE_BOOK_ICON = title_icon;
                    PictureBookRecordFragment.CURRENT_PICTURE_BOOK_TYPE = "";

                    Intent intent;
                    // screen_type 0 opens the landscape introduction; any other value opens the
                    // portrait one.
                    if (screen_type == 0) {//横屏
                        intent = new Intent(getActivity(), PictureBookIntroductionPageHorizontalScreenActivity.class);
                    } else {//竖屏
                        intent = new Intent(getActivity(), VerticalPictureBookIntroductionPageActivity.class);
                    }
                    intent.putExtra("currentPictureBookRes", resource);
                    intent.putExtra("currentPictureActivityId", title_id);
                    intent.putExtra("currentPictureTitle", title);
                    intent.putExtra("is_high_level", is_high_level);
                    intent.putExtra("currentPictureRemark", remark);
                    // The cast requires the adapter to pass an ArrayList; any other List type
                    // throws ClassCastException here.
                    intent.putStringArrayListExtra("currentPictureTagLevel", (ArrayList<String>) pictureBookTagLevel);
                    intent.putExtra("currentPictureTypeOpenSpeaking", 1);
                    startActivity(intent);
                }
            });
        } else {
            if (adapter.getItemCount() == 0) {
                llEmptyTip.setVisibility(View.VISIBLE);
            }
            mNoMoreData = true;
        }
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        // Called from SearchPresenter's constructor.
        mPresenter = presenter;
    }

    @Override
    protected void onChangeSkin(String theme) {
        SkinMapJson json = SkinManager.getSkinMap();
        if (json == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(json.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);
        SkinManager.loadTailToBg(json.getIndex().getImage().getBackground(), prlRoot, R.drawable.index_background);
    }

    @Override
    protected void onResetSkin() {
        // Restores the two views skinned by onChangeSkin to their bundled drawables.
        ivBack.setImageResource(R.drawable.common_return);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }
}
