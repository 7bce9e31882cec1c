/*
 * Shows a user's word bank: a vertical list of books, a pop-over grid of unit tags for the
 * selected book, and a paged 4-column grid of words with total, unmastered and favourite counters.
 * On resume it fetches the book list once (getBaseData picks the first book and its first unit),
 * and after that only reloads the word list through getListData. Every filter change (book, unit,
 * counter tab, search) resets page to 1 and refetches, while scrolling to the bottom requests the
 * next page. The favourite and mastered toggles share one rate-limit window and update the cached
 * counts in titleJson locally once the server reports success.
 */
package com.valnevex.platform.ui.training.word;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.valnevex.platform.bean.training.picture_book.PictureBooksBaseJson;
import com.valnevex.platform.data.remote.RetrofitService;
import com.valnevex.platform.ui.study_words.WordsActivity2;
import com.valnevex.platform.ui.training.picture_book.NewTag1Adapter;
import com.valnevex.platform.ui.training.picture_book.search.SearchActivity;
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
 * Suppresses the lint warning for the counter texts, which are built by concatenating a label and
 * a number.
 */
@SuppressLint("SetTextI18n")
public class MineWordBankFragment extends BaseFragment {
  @BindView(R.id.recyclerview_title)
  RecyclerView recyclerviewTitle;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  @BindView(R.id.recyclerview_tag)
  RecyclerView rvLevel;
  @BindView(R.id.rl_search)
  RelativeLayout rlSearch;
  @BindView(R.id.et_search)
  EditText etSearch;
  @BindView(R.id.iv_search)
  ImageView ivSearch;
  @BindView(R.id.tv_all)
  TextView tvAll;
  @BindView(R.id.rl_no_data)
  RelativeLayout llEmptyTip;
  @BindView(R.id.tv_un_know)
  TextView tvUnKnow;
  @BindView(R.id.tv_like)
  TextView tvLike;
  @BindView(R.id.prl_root)
  PercentRelativeLayout prlRoot;
  @BindView(R.id.prl_bg)
  PercentRelativeLayout prlBg;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.iv_level_rotate_icon)
  ImageView ivLevelRotateIcon;
  @BindView(R.id.rl_level)
  RelativeLayout rl_level;
  private MineWordAdapter adapter;
  private WordTitleAdapter titleAdapter;
  private NewTag1Adapter levelAdapter;

  /**
   * One-based page sent as the "page" parameter; it is set back to 1 on every filter change and in
   * onResume, raised by the scroll listener, and lowered again when a later page fails.
   */
  private int page = 1;
  /**
   * Also picks which counter tab setTextNum underlines, and is sent unchanged as the "type"
   * request parameter.
   */
  private int type = -1;//单词类型，取值0、1、-1分别为已收藏、未掌握、全部
  /**
   * 单元标签数据
   */
  private List<PictureBooksBaseJson.UnitBean> tagList1 = new ArrayList<>();

  private int bookId;//书本id
  /**
   * Stays 0 until getBaseData receives a non-empty book list; onResume uses the non-zero value to
   * skip refetching the books.
   */
  private int hisBookId;//书本id
  private List<WordBankTitleJson.BookListBean> bookList = new ArrayList<>();
  /**
   * Rebuilt from scratch on each getListData call and only read there.
   */
  private Map<String, String> optionsList; //请求参数
  /**
   * -1 means no unit filter, in which case the "unitId" parameter is left out of both the list
   * request and the options passed to the word screen.
   */
  private int levelId = -1;//主题
  /**
   * Blocks paging; it is set before a next-page request so further scroll events don't fire
   * duplicate requests, cleared when a page returns words, and set again when a page comes back
   * empty or page 1 fails.
   */
  private boolean mNoMoreData;
  /**
   * Last successful list response, assigned in setTextNum; the toggle callbacks adjust its counts
   * and redraw the counter texts from it.
   */
  private WordBankBeanJson titleJson;
  /**
   * Start of the current rate-limit window in milliseconds, where 0 means no window yet; the
   * favourite and mastered toggles share it and the counter below.
   */
  private long startTime = 0;
  /**
   * Window length in ms (15 s).
   */
  private long intevalTime = 15000;
  /**
   * Requests left in the current window, so e.g. a fifth toggle within 15 s of the first shows the
   * "too frequent" toast instead of calling the server.
   */
  private int intevalCount = 4;
  private boolean isFirst = true;

  public static MineWordBankFragment newInstance() {
    Bundle args = new Bundle();

    MineWordBankFragment fragment = new MineWordBankFragment();
    fragment.setArguments(args);
    return fragment;
  }


  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    // The layout is inflated and ButterKnife bound before initView, because initView attaches
    // listeners to the bound views.
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_main_word_layout, container, false);
    ButterKnife.bind(this, view);
    initView();
    return view;
  }

  private void initView() {
    // Tapping the dimmed backdrop rotates the arrow back by 90 degrees and hides the backdrop and
    // the unit grid only after the 200 ms animation ends.
    prlBg.setOnClickListener(view -> ivLevelRotateIcon.animate().rotationBy(-90).setDuration(200).withEndAction(() -> {
      prlBg.setVisibility(View.GONE);
      rvLevel.setVisibility(View.GONE);
    }).start());
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    /**
     * 设置选择版本课本
     */
    recyclerviewTitle.setLayoutManager(linearLayoutManager);
    titleAdapter = new WordTitleAdapter(getActivity());
    recyclerviewTitle.setAdapter(titleAdapter);
    // Selecting a book clears the unit filter, then selects the book's first unit if it has any;
    // with no units the unit selector is hidden and levelId stays -1.
    titleAdapter.setItemClickListener(bookbean -> {
      page = 1;
      bookId = bookbean.getBook_id();
      levelId = -1;
      List<PictureBooksBaseJson.UnitBean> units = bookbean.getUnits();
      if (units.size() > 0) {
        rl_level.setVisibility(View.VISIBLE);
        tagList1 = units;
        levelId = units.get(0).getUnit_id();
        levelAdapter.upDateTag1(tagList1, levelId);
      } else {
        rl_level.setVisibility(View.GONE);
      }
      getListData();
    });
    /**
     * 选择单元标签数据
     */
    GridLayoutManager gridLayoutManager0 = new GridLayoutManager(getActivity(), 6);
    rvLevel.setLayoutManager(gridLayoutManager0);
    levelAdapter = new NewTag1Adapter(getActivity());
    rvLevel.setAdapter(levelAdapter);
    // Picking a unit reloads the first page for that unit, refreshes the tag highlight, and closes
    // the pop-over the same way the backdrop tap does.
    levelAdapter.setOnTag1ClickListener((id, position) -> {
      page = 1;
      levelId = id;
      levelAdapter.upDateTag1(tagList1, levelId);
      ivLevelRotateIcon.animate().rotationBy(-90).setDuration(200).withEndAction(() -> {
        prlBg.setVisibility(View.GONE);
        rvLevel.setVisibility(View.GONE);
      }).start();
      getListData();
    });

    /**
     * 单词表格
     */
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
    adapter = new MineWordAdapter(getActivity());
    recyclerview.setLayoutManager(gridLayoutManager);
    recyclerview.setAdapter(adapter);
    recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        //滑到底部自动加载
        if (RecyclerViewUtil.isSlideToBottom(recyclerView) && !mNoMoreData) {
          mNoMoreData = true;
          page++;
          getListData();
        }
      }
    });
    /**
     * 进入学单词
     */
    adapter.setItemClickListener(position -> {
      Object userId = SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);
      String ticket = (String) SPHelper.get(MyApplication.application, "LOGIN_INFO", "TICKET", "");
      Map<String, String> options = new HashMap<>();
      options.put("userId", String.valueOf(userId));
      options.put("ticket", ticket);
      if (levelId != -1) {
        options.put("unitId", levelId + "");
      }
      options.put("page", page + "");
      options.put("bookId", bookId + "");
      options.put("type", "-1");
      startActivity(WordsActivity2.getStartIntent(getActivity(), adapter.getmDataList(), position, page, "word_bank", options));
    });
    /**
     * 收藏
     */
    adapter.setCollectClickListener(position -> {
      long currentTime = System.currentTimeMillis();
      // The first toggle opens the window; while under 15 s each toggle uses up one of the four
      // allowed requests.
      if (startTime == 0) startTime = currentTime;
      if ((currentTime - startTime) < intevalTime) {
        if (intevalCount > 0) {
          --intevalCount;
          Map<String, String> params = new HashMap<>();
          Object userId = SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);
          String ticket = (String) SPHelper.get(MyApplication.application, "LOGIN_INFO", "TICKET", "");
          params.put("userId", String.valueOf(userId));
          params.put("ticket", ticket);
          params.put("bookId", bookId + "");
          // The word is looked up by the tapped position in the adapter's current list.
          params.put("lessonWordsId", adapter.getmDataList().get(position).getWord_id() + "");
          //0-单词收藏，1-单词掌握状态
          params.put("type", "0");
          addObservable(RetrofitService.BigApiCreator.newBigService().changeWordHoldCollectStatus(params), successBean_SuccJson -> {
            // The new state is the opposite of the local flag, not a value from the server, e.g. a
            // word with is_favorite 0 and a count of 5 becomes favourite with a count of 6.
            if (isSuccess(successBean_SuccJson.status)) {
              //更新收藏数量和单词收藏状态
              int favoriteCount = titleJson.getWordFavoriteCount();
              if (adapter.getmDataList().get(position).getIs_favorite() == 0) {
                ++favoriteCount;
                adapter.getmDataList().get(position).setIs_favorite(1);
                new ToastLikeDialog(getActivity(), "已收藏");
              } else {
                --favoriteCount;
                adapter.getmDataList().get(position).setIs_favorite(0);
                new ToastLikeDialog(getActivity(), "已取消收藏");
              }
              titleJson.setWordFavoriteCount(favoriteCount);
              // The payload object makes this a partial rebind of just that item instead of a full
              // one.
              adapter.notifyItemChanged(position, "1111222");
              tvLike.setText("已收藏" + titleJson.getWordFavoriteCount());
            }
          });
        } else {
          new ToastLikeDialog(getActivity(), "操作过于频繁，请稍后再试");
        }
      } else {
        // A toggle arriving after the window has run out only opens a new window with four
        // requests; that toggle itself sends no request.
        startTime = currentTime;
        intevalCount = 4;
      }
    });
    /**
     * 掌握
     */
    adapter.setHoldClickListener(position -> {
      long currentTime = System.currentTimeMillis();
      if (startTime == 0) startTime = currentTime;
      if ((currentTime - startTime) < intevalTime) {
        if (intevalCount > 0) {
          --intevalCount;
          Map<String, String> params = new HashMap<>();
          Object userId = SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);
          String ticket = (String) SPHelper.get(MyApplication.application, "LOGIN_INFO", "TICKET", "");
          params.put("userId", String.valueOf(userId));
          params.put("ticket", ticket);
          params.put("bookId", bookId + "");
          params.put("lessonWordsId", adapter.getmDataList().get(position).getWord_id() + "");
          //0-单词收藏，1-单词掌握状态
          params.put("type", "1");
          // Same flow as the favourite toggle, with type "1" selecting the mastered status on the
          // server.
          addObservable(RetrofitService.BigApiCreator.newBigService().changeWordHoldCollectStatus(params), successBean_SuccJson -> {
            if (isSuccess(successBean_SuccJson.status)) {
              //更新掌握数量和单词掌握状态
              int knowCount = titleJson.getWordKnowCount();
              if (adapter.getmDataList().get(position).getIs_know() == 0) {
                ++knowCount;
                adapter.getmDataList().get(position).setIs_know(1);
                new ToastLikeDialog(getActivity(), "已掌握");
              } else {
                --knowCount;
                adapter.getmDataList().get(position).setIs_know(0);
                new ToastLikeDialog(getActivity(), "已取消掌握");
              }
              titleJson.setWordKnowCount(knowCount);
              adapter.notifyItemChanged(position, "1111222");
              // Unmastered is derived as total minus known, e.g. 20 words with 7 known shows 13.
              tvUnKnow.setText("未掌握" + (titleJson.getWordCount() - titleJson.getWordKnowCount()));
            }
          });
        } else {
          new ToastLikeDialog(getActivity(), "操作过于频繁，请稍后再试");
        }
      } else {
        startTime = currentTime;
        intevalCount = 4;
      }
    });

    /**
     * 选择主题
     */
    rl_level.setOnClickListener(view -> {
      // The arrow turns +90 degrees to open and -90 to close, and visibility changes only after
      // the animation, so the arrow angle tracks whether the grid is shown.
      if (rvLevel.getVisibility() == View.VISIBLE) {
        ivLevelRotateIcon.animate().rotationBy(-90).setDuration(200).withEndAction(() -> {
          rvLevel.setVisibility(View.GONE);
          prlBg.setVisibility(View.GONE);
        }).start();
      } else {
        ivLevelRotateIcon.animate().rotationBy(90).setDuration(200).withEndAction(() -> {
          rvLevel.setVisibility(View.VISIBLE);
          prlBg.setVisibility(View.VISIBLE);
        }).start();
      }
    });
    ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
      @Override
      public void onClick(View v) {
        super.onClick(v);
        // The superclass onClick runs first, then the hosting activity is closed.
        getActivity().finish();
      }
    });
    /**
     * 搜索
     */
    rlSearch.setOnClickListener(view -> {
      // Tapping the search bar opens a separate search screen with a type extra; typing into the
      // field instead filters this list in place.
      Intent intent = new Intent(getActivity(), SearchActivity.class);
      intent.putExtra("type", "THEME_LIBRARY");
      startActivity(intent);
    });
    etSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
      // Only the keyboard's search action is handled: it reloads page 1 with the field text as
      // "condition", hides the keyboard and returns true to consume the event; any other action
      // returns false.
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        page = 1;
        getListData();
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
          manager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
        return true;
      }
      return false;
    });
    ivSearch.setOnClickListener(view -> {
      page = 1;
      getListData();
    });

    /**
     * 事件
     */
    //全部
    tvAll.setOnClickListener(new DebouncingOnClickListener() {
      @SuppressLint("SetTextI18n")
      @Override
      public void doClick(View v) {
        page = 1;
        type = -1;
        getListData();
      }
    });
    //未掌握
    tvUnKnow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        page = 1;
        // These values follow the type field: 1 unmastered, 0 favourites, -1 all.
        type = 1;
        getListData();
      }
    });
    //已收藏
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
    // Each resume restarts at page 1 and re-enables paging before fetching.
    page = 1;
    mNoMoreData = false;
    // The book list is fetched only while no book has been loaded yet; later resumes just refresh
    // the word list for the current book and unit.
    if (hisBookId == 0)
      getBaseData();
    else {
      getListData();
    }
  }

  /**
   * 获取书籍数据
   */
  private void getBaseData() {
    Map<String, String> params = new HashMap<>();
    Object userId = SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);
    String ticket = (String) SPHelper.get(MyApplication.application, "LOGIN_INFO", "TICKET", "");
    params.put("userId", String.valueOf(userId));
    params.put("ticket", ticket);
    // A null or failed response changes nothing, so no word list is requested either.
    addObservable(RetrofitService.BigApiCreator.newBigService().getWordBankTitleJson(params), wordBankTitleJson -> {
      if (wordBankTitleJson != null && isSuccess(wordBankTitleJson.getStatus())) {
        bookList.clear();
        bookList.addAll(wordBankTitleJson.getBookList());
        // With an empty book list, bookId and levelId keep their previous values, and the title
        // adapter and list request still run.
        if (bookList.size() > 0) {
          // The first book is marked checked and becomes both the current and the remembered book
          // id.
          bookList.get(0).setCheck(true);
          bookId = bookList.get(0).getBook_id();
          hisBookId = bookList.get(0).getBook_id();
          List<PictureBooksBaseJson.UnitBean> units = bookList.get(0).getUnits();
          if (units.size() > 0) {
            rl_level.setVisibility(View.VISIBLE);
            tagList1 = units;
            levelId = units.get(0).getUnit_id();
            levelAdapter.upDateTag1(tagList1, levelId);
          } else {
            rl_level.setVisibility(View.GONE);
          }
        }

        titleAdapter.upDateTag1(bookList, bookId);
        getListData();
      }
    });
  }

  private void setTextNum(WordBankBeanJson json) {
    // Caches the response for the toggle callbacks, then rewrites all three counters, which also
    // clears any earlier underline because setText with a plain String drops spans.
    titleJson = json;
    tvAll.setText("单词数" + json.getWordCount());
    tvUnKnow.setText("未掌握" + (json.getWordCount() - json.getWordKnowCount()));
    tvLike.setText("已收藏" + json.getWordFavoriteCount());
    // Only the tab matching the current type gets the underline.
    setUnderLine(type == -1 ? tvAll : type == 1 ? tvUnKnow : tvLike);
  }

  private void setUnderLine(TextView tv) {
    SpannableString spannableString = new SpannableString(tv.getText().toString());
    // The underline covers the whole text, from index 0 to its length.
    spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    tv.setText(spannableString);
  }

  /**
   * 获取单词列表
   */
  private void getListData() {
    Object userId = SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);
    String ticket = (String) SPHelper.get(MyApplication.application, "LOGIN_INFO", "TICKET", "");
    optionsList = new HashMap<>();
    optionsList.put("userId", String.valueOf(userId));
    optionsList.put("ticket", ticket);

    if (levelId != -1) {
      optionsList.put("unitId", levelId + "");
    }
    optionsList.put("page", page + "");
    // The search box text is sent on every request, so a query left in the field keeps filtering
    // after book, unit or tab changes.
    optionsList.put("condition", etSearch.getText().toString());
    optionsList.put("bookId", bookId + "");
    optionsList.put("type", type + "");

    addObservable(RetrofitService.BigApiCreator.newBigService().getWordBankJson1(optionsList), wordBankBeanJson -> {
      if (wordBankBeanJson != null && isSuccess(wordBankBeanJson.getStatus())) {
        // Counters are refreshed from every successful response, including an empty one.
        setTextNum(wordBankBeanJson);
        List<WordBankBeanJson.WordListBean> wordList = wordBankBeanJson.getWordList();
        if (!wordList.isEmpty()) {
          /**
           * 设置单词列表数据
           */
          llEmptyTip.setVisibility(View.GONE);
          recyclerview.setVisibility(View.VISIBLE);
          mNoMoreData = false;
          // Page 1 replaces the list, while later pages are appended.
          if (page == 1) adapter.setData(wordList);
          else adapter.addData(wordList);
        } else {

          // An empty first page clears the list; an empty later page leaves the loaded words and
          // only stops paging.
          if (page == 1) adapter.noData();
          // The empty tip replaces the grid only when nothing at all is loaded.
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
        // A failed first page is treated like an empty result: the list is cleared, the empty tip
        // is shown and paging stops.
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
  protected void onChangeSkin(String skinName) {
    // Without a skin map the default images are restored; otherwise the back icon and root
    // background load from the skin, with the bundled drawables as fallbacks.
    SkinMapJson skinMap = SkinManager.getSkinMap();
    if (skinMap == null) {
      onResetSkin();
      return;
    }
    SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);
    SkinManager.loadTailToBg(skinMap.getIndex().getImage().getBackground(), prlRoot, R.drawable.index_background);
  }

  @Override
  protected void onResetSkin() {
    // Puts back the bundled back icon and background drawables.
    ivBack.setImageResource(R.drawable.common_return);
    prlRoot.setBackgroundResource(R.drawable.index_background);
  }
}
