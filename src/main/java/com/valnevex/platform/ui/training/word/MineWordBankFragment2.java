/*
 * Shows the current book's words as a paged four-column grid, with tabs for all, not-yet-known and
 * favourite words, a search box, and per-word favourite and known toggles. getListData is the
 * single loader: it builds a request from the stored user id and ticket, page, search text, bookId
 * and type, then setTextNum refreshes the three count labels and the adapter is replaced on page 1
 * or appended to on later pages. The fields page, type and mNoMoreData are shared by the scroll
 * listener, the tab and search handlers and onResume, which each set them before calling the
 * loader. The two toggle listeners share one rate window and adjust titleJson's counts locally
 * after the server accepts a change.
 */
package com.valnevex.platform.ui.training.word;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.WordBankBeanJson;
import com.valnevex.platform.bean.WordBankTitleJson;
import com.valnevex.platform.data.remote.RetrofitService;
import com.valnevex.platform.ui.study_words.WordsActivity2;
import com.valnevex.platform.ui.training.picture_book.search.SearchActivity;
import com.valnevex.platform.utils.ModouInfoManager;
import com.valnevex.platform.utils.RecyclerViewUtil;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.ToastLikeDialog;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SetTextI18n is suppressed for the whole class because every label is built by concatenating a
 * fixed prefix with a number.
 */
@SuppressLint("SetTextI18n")
public class MineWordBankFragment2 extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rl_no_data)
    RelativeLayout llEmptyTip;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_un_know)
    TextView tvUnKnow;
    @BindView(R.id.tv_like)
    TextView tvLike;

    /**
     * Set true while a next-page request is pending or after a page came back empty, so further
     * bottom scrolls do not request again; a non-empty response or a failed later page clears it.
     */
    private boolean mNoMoreData;
    /**
     * Parameters of the most recent list request, rebuilt from scratch on every call to
     * getListData.
     */
    private Map<String, String> optionsList;
    /**
     * Page sent to the server, starting at 1; every tab, search and onResume reset it to 1, and
     * only the bottom-scroll listener raises it.
     */
    private int page = 1;
    private int bookId;
    /**
     * List filter sent as type: -1 for all words (tvAll), 1 for not yet known (tvUnKnow), 0 for
     * favourites (tvLike); setTextNum underlines the tab that matches it.
     */
    private int type = -1;
    private MineWordAdapter adapter;
    private List<WordBankTitleJson.BookListBean> bookList = new ArrayList<>();
    /**
     * Counts from the last successful list response; both toggle callbacks read and adjust it, so
     * setTextNum must have filled it before a toggle succeeds.
     */
    private WordBankBeanJson titleJson;
    /**
     * Start of the current rate window in milliseconds, 0 until the first toggle click; the
     * favourite and known toggles share it.
     */
    private long startTime = 0;
    /**
     * Length of the rate window in milliseconds, 15 seconds.
     */
    private long intevalTime = 15000;
    /**
     * Requests still allowed in the current window; it starts at 4 and is set back to 4 when a
     * click lands after the window has ended.
     */
    private int intevalCount = 4;

    /**
     * Arguments are an empty Bundle; the book id and login data are read at runtime from
     * ModouInfoManager and shared preferences.
     */
    public static MineWordBankFragment2 newInstance() {
        Bundle args = new Bundle();
        MineWordBankFragment2 fragment = new MineWordBankFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_main_word_layout2, container, false);
        // Binding has to happen before initView, which dereferences every bound view when it
        // attaches listeners.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private boolean isFirst = true;

    private void initView() {
        // parseInt throws NumberFormatException if the stored book id is not a decimal integer.
        bookId = Integer.parseInt(ModouInfoManager.getBookId());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        adapter = new MineWordAdapter(getActivity());
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when the scroll state changes; setting mNoMoreData before the
                // request keeps later state changes from loading the same page twice while the
                // response is pending.
                if (RecyclerViewUtil.isSlideToBottom(recyclerView) && !mNoMoreData) {
                    mNoMoreData = true;
                    page++;
                    getListData();
                }
            }
        });
        // Opens the word detail screen with the adapter's current list, the tapped position, the
        // current page and the request options, so that screen can continue from this list; type
        // is always sent as -1 here, whatever tab is selected.
        adapter.setItemClickListener(position -> {
            Object userId = SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);
            String ticket = (String) SPHelper.get(MyApplication.application, "LOGIN_INFO", "TICKET", "");
            Map<String, String> options = new HashMap<>();
            options.put("userId", String.valueOf(userId));
            options.put("ticket", ticket);
            options.put("page", page + "");
            options.put("bookId", bookId + "");
            options.put("type", "-1");
            startActivity(WordsActivity2.getStartIntent(getActivity(), adapter.getmDataList(), position, page, "word_bank", options));
        });
        // At most four requests per 15-second window, counted together with the known toggle.
        // Example: clicks at 0s, 2s, 5s and 9s each send a request and take intevalCount from 4 to
        // 0; a fifth at 12s only shows the too-frequent dialog; a click at 16s restarts the window
        // at 16s with the count back at 4, but sends nothing itself.
        adapter.setCollectClickListener(position -> {
            long curTime = System.currentTimeMillis();
            if (startTime == 0) {
                startTime = curTime;
            }
            if ((curTime - startTime) < intevalTime) {
                if (intevalCount > 0) {
                    intevalCount--;
                    Map<String, String> map = new HashMap<>();
                    Object userId = SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);
                    String ticket = (String) SPHelper.get(MyApplication.application, "LOGIN_INFO", "TICKET", "");
                    map.put("userId", String.valueOf(userId));
                    map.put("ticket", ticket);
                    map.put("bookId", bookId + "");
                    // position indexes the adapter's list as it is at click time; the server
                    // identifies the word by its word id.
                    map.put("lessonWordsId", adapter.getmDataList().get(position).getWord_id() + "");
                    // type 0 makes the shared endpoint change favourite status; the known toggle
                    // sends 1 to the same endpoint.
                    map.put("type", "0");
                    addObservable(RetrofitService.BigApiCreator.newBigService().changeWordHoldCollectStatus(map), json -> {
                        if (isSuccess(json.status)) {
                            // The change is applied locally only after the server reports success:
                            // the flag flips and the favourite count moves one step with it, e.g.
                            // 7 becomes 8 when an unfavourited word is added.
                            int num = titleJson.getWordFavoriteCount();
                            if (adapter.getmDataList().get(position).getIs_favorite() == 0) {
                                num++;
                                adapter.getmDataList().get(position).setIs_favorite(1);
                                ToastLikeDialog toastLikeDialog = new ToastLikeDialog(getActivity(), "已收藏");
                            } else {
                                num--;
                                adapter.getmDataList().get(position).setIs_favorite(0);
                                ToastLikeDialog toastLikeDialog = new ToastLikeDialog(getActivity(), "已取消收藏");
                            }
                            titleJson.setWordFavoriteCount(num);
                            adapter.notifyItemChanged(position, "1111222");
                            tvLike.setText("已收藏" + titleJson.getWordFavoriteCount());
                        }
                    });
                } else {
                    ToastLikeDialog toastLikeDialog = new ToastLikeDialog(getActivity(), "操作过于频繁，请稍后再试");
                }
            } else {
                startTime = curTime;
                intevalCount = 4;
            }
        });
        // Same shared rate window and flow as the favourite toggle, but it sends type 1 and flips
        // is_know instead of is_favorite.
        adapter.setHoldClickListener(position -> {
            long curTime = System.currentTimeMillis();
            if (startTime == 0) {
                startTime = curTime;
            }
            if ((curTime - startTime) < intevalTime) {
                if (intevalCount > 0) {
                    intevalCount--;
                    Map<String, String> map = new HashMap<>();
                    Object userId = SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);
                    String ticket = (String) SPHelper.get(MyApplication.application, "LOGIN_INFO", "TICKET", "");
                    map.put("userId", String.valueOf(userId));
                    map.put("ticket", ticket);
                    map.put("bookId", bookId + "");
                    map.put("lessonWordsId", adapter.getmDataList().get(position).getWord_id() + "");
                    map.put("type", "1");
                    addObservable(RetrofitService.BigApiCreator.newBigService().changeWordHoldCollectStatus(map), json -> {
                        if (isSuccess(json.status)) {
                            int num = titleJson.getWordKnowCount();
                            if (adapter.getmDataList().get(position).getIs_know() == 0) {
                                num++;
                                adapter.getmDataList().get(position).setIs_know(1);
                                ToastLikeDialog toastLikeDialog = new ToastLikeDialog(getActivity(), "已掌握");
                            } else {
                                num--;
                                adapter.getmDataList().get(position).setIs_know(0);
                                ToastLikeDialog toastLikeDialog = new ToastLikeDialog(getActivity(), "已取消掌握");
                            }
                            titleJson.setWordKnowCount(num);
                            adapter.notifyItemChanged(position, "1111222");
                            // The not-known label is derived, not stored: with 120 words and 30
                            // known, marking one more word known gives 31 and the label shows 89.
                            tvUnKnow.setText("未掌握" + (titleJson.getWordCount() - titleJson.getWordKnowCount()));
                        }
                    });
                } else {
                    ToastLikeDialog toastLikeDialog = new ToastLikeDialog(getActivity(), "操作过于频繁，请稍后再试");
                }
            } else {
                startTime = curTime;
                intevalCount = 4;
            }
        });

        // The return listener's super.onClick runs before the host activity is finished.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                getActivity().finish();
            }
        });
        // Tapping the search bar opens the separate search screen; the edit field and icon below
        // filter this list instead.
        rlSearch.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("type", "THEME_LIBRARY");
            startActivity(intent);
        });
        // The keyboard search action reloads from page 1 with the edit text as condition and hides
        // the keyboard; other actions return false so default handling still runs.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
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
        ivSearch.setOnClickListener(v -> {
            page = 1;
            getListData();
        });
        // Each tab resets to page 1 and sets type before reloading; DebouncingOnClickListener
        // drops rapid repeat clicks, and the underline moves once the response reaches setTextNum.
        tvAll.setOnClickListener(new DebouncingOnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void doClick(View v) {
                page = 1;
                type = -1;
                getListData();
            }
        });
        tvUnKnow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                page = 1;
                type = 1;
                getListData();
            }
        });
        tvLike.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                page = 1;
                type = 0;
                getListData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including after returning from the word detail or
        // search screens, so changes made there show up; the book id is read again in case it
        // changed.
        page = 1;
        bookId = Integer.parseInt(ModouInfoManager.getBookId());
        mNoMoreData = false;
        getBaseData();
    }

    /**
     * Only the list is loaded; the count labels arrive in the same response.
     */
    private void getBaseData() {
        getListData();
    }

    /**
     * All three labels are rewritten with plain text, which drops any earlier underline, and then
     * only the tab matching type is underlined, so after each successful load exactly one tab is
     * marked.
     */
    private void setTextNum(WordBankBeanJson titleJson) {
        this.titleJson = titleJson;
        tvAll.setText("单词数" + titleJson.getWordCount());
        tvUnKnow.setText("未掌握" + (titleJson.getWordCount() - titleJson.getWordKnowCount()));
        tvLike.setText("已收藏" + titleJson.getWordFavoriteCount());
        TextView tvWillSelect = type == -1 ? tvAll : type == 1 ? tvUnKnow : tvLike;
        setUnderLine(tvWillSelect);
    }

    /**
     * The span covers the label's whole current text, so this must run after its text is set; a
     * later setText replaces the span.
     */
    private void setUnderLine(TextView textView) {
        SpannableString spannableString = new SpannableString(textView.getText().toString());
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * 获取数据
     */
    private void getListData() {
        Object userId = SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);
        String ticket = (String) SPHelper.get(MyApplication.application, "LOGIN_INFO", "TICKET", "");
        optionsList = new HashMap<>();
        optionsList.put("userId", String.valueOf(userId));
        optionsList.put("ticket", ticket);
        optionsList.put("page", page + "");
        // The search text goes with every request, so paging and tab switches stay filtered by
        // whatever is in the box.
        optionsList.put("condition", etSearch.getText().toString());
        optionsList.put("bookId", bookId + "");
        optionsList.put("type", type + "");
        addObservable(RetrofitService.BigApiCreator.newBigService().getWordBankJson2(optionsList), json -> {
            if (json != null && isSuccess(json.getStatus())) {
                setTextNum(json);
                List<WordBankBeanJson.WordListBean> wordList = json.getWordList();
                // A non-empty page replaces the grid on page 1 and is appended on later pages, and
                // clearing mNoMoreData lets the next bottom scroll fetch more.
                if (!wordList.isEmpty()) {
                    llEmptyTip.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                    mNoMoreData = false;
                    if (page == 1)
                        adapter.setData(wordList);
                    else adapter.addData(wordList);
                } else {
                    // An empty page 1 clears the grid, while an empty later page keeps earlier
                    // rows; the empty tip appears only when the adapter holds nothing, and
                    // mNoMoreData stays true so scrolling stops requesting.
                    if (page == 1) adapter.noData();
                    if (adapter.getItemCount() == 0) {
                        llEmptyTip.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }
                    mNoMoreData = true;
                }
            } else {
                // A failed later page is asked for again at the next scroll to the bottom.
                if (page > 1) {
                    page--;
                    mNoMoreData = false;
                    return;
                }
                // A failed first page is handled the same way as an empty one.
                if (page == 1) adapter.noData();
                if (adapter.getItemCount() == 0) {
                    llEmptyTip.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                }
                mNoMoreData = true;
            }
        });

    }

    @Override
    protected void onChangeSkin(String skinFold) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        String commonBgUrl = skinMapJson.getCommon().getImage().getReturnX().getUp();
        String skinBg = skinMapJson.getIndex().getImage().getBackground();

        SkinManager.loadTailToIv(commonBgUrl, ivBack, R.drawable.common_return);
        SkinManager.loadTailToBg(skinBg, prlRoot, R.drawable.index_background);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }
}
