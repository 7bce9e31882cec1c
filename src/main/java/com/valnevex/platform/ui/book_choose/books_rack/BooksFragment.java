/*
 * Runs the book rack. On each resume, and whenever it is shown again after being hidden, it asks
 * the presenter for the book list, then fills a two-column series list and a shelf list filtered
 * to the current series. Clicking a series refilters the shelves, clicking a book opens
 * BookInfoFragment, and the add-books entry opens an activation dialog whose code goes to the
 * presenter. When a book becomes current, onsetCurrentBook saves it and makes sure its skin is
 * unpacked on disk, downloading or unzipping it as needed. The activity finishes once the skin
 * path is stored, or at once when no skin applies.
 */
package com.valnevex.platform.ui.book_choose.books_rack;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.AppConfigSp;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.ActivateStatusBean;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.books.BookInfoJson;
import com.valnevex.platform.bean.books.BookListJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.download.mydownload.MyDownloader;
import com.valnevex.platform.ui.book_choose.book_info.ActivationDialog;
import com.valnevex.platform.ui.book_choose.book_info.BookInfoFragment;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.ModouInfoManager;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架
 */

public class BooksFragment extends BaseFragment2 implements BooksContract.View, SeriesAdapter.OnSeriesItemClickListener,
        BooksAdapter.OnBookClickListener {

    public static final String TAG = "BooksFragment";
    private AppConfigSp mAppConfigSp;
    /**
     * Full list from the last response; the shelves show only the slice chosen by
     * getBooksBySeriesId.
     */
    private List<BookListJson.BookListBean> mAllBookList;
    private BooksAdapter mBooksAdapter;
    private BooksContract.Presenter mPresenter;
    /**
     * Starts from the arguments and then follows series clicks, so a later refresh stays on the
     * chosen series.
     */
    private int mCurrSeriesId;
    private int mCurrBookId;
    private int mCoinsCount;
    private boolean isHide = true;

    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_series)
    RecyclerView rvSeries;
    @BindView(R.id.rv_books)
    RecyclerView rvBooks;
    @BindView(R.id.iv_guide_first)
    ImageView ivGuideFirst;
    @BindView(R.id.iv_guid_second)
    ImageView ivGuidSecond;
    @BindView(R.id.rt_skip)
    RTextView rtSkip;
    @BindView(R.id.rl_guide)
    RelativeLayout rlGuide;

    /**
     * Uses the same keys as the activity's extras; a value of -1 arrives here when the activity's
     * intent lacked them.
     */
    public static BooksFragment newInstance(int seriesId, int currBookId) {
        Bundle args = new Bundle();
        args.putInt("SeriesId", seriesId);
        args.putInt("BookId", currBookId);
        BooksFragment fragment = new BooksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay 0.
        if (getArguments() != null) {
            mCurrSeriesId = getArguments().getInt("SeriesId");
            mCurrBookId = getArguments().getInt("BookId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_books, container, false);
        ButterKnife.bind(this, view);

        mAppConfigSp = AppConfigSp.getInstance();
        // Calls the base listener's onClick before leaving through the activity's back handling.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                getActivity().onBackPressed();
            }
        });

        isHide =false;
        // first tap shows the second guide image, later taps skip the guide
        rlGuide.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    pos++;
                if(pos == 1){
                    ivGuideFirst.setVisibility(View.INVISIBLE);
                    ivGuidSecond.setVisibility(View.VISIBLE);
                }else {
                    rtSkip.performClick();
                }
            }
        });

        return view;
    }
   /**
    * Tap counter for the guide overlay. It starts at 0 and is never reset, so once the first tap
    * has passed, every later tap goes to rtSkip's performClick.
    */
   int pos = 0;

    /**
     * Reloads the list each time the fragment becomes visible again, so changes made while it was
     * hidden show up.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "是否Hidden: --->" + hidden);
        this.isHide = hidden;
        if (!hidden) {
            mPresenter.getBookList();
        }
    }

    /**
     * Fetches on every resume. mPresenter must already be set through setPresenter, or this call
     * fails with a NullPointerException.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ---> 去拿Books列表了");
        mPresenter.getBookList();
    }

    @Override
    public void setPresenter(BooksContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Each response builds fresh adapters for both lists, so the current series id and book id are
     * applied again. mBooksAdapter exists only after the first response, and onSeriesItemClick
     * relies on it.
     */
    @Override
    public void onsetBookList(BookListJson json) {
        Log.d(TAG, "onsetBookList: ---> 拿到了Books列表");
        Log.d(TAG, "onsetBookList: --->去拿账户信息");
        SeriesAdapter seriesAdapter = new SeriesAdapter(json.getSeriesList());
        seriesAdapter.setCurrSeriesId(mCurrSeriesId);
        seriesAdapter.setOnSeriesItemClickListener(this);
        // The grid ends up with two columns; the span given to the constructor is replaced at
        // once.
        GridLayoutManager seriesLayoutManager = new GridLayoutManager(getContext(), 1);
        seriesLayoutManager.setSpanCount(2);
        rvSeries.setLayoutManager(seriesLayoutManager);
        rvSeries.setAdapter(seriesAdapter);

        mAllBookList = json.getBookList();
        List<BookListJson.BookListBean> bookList = getBooksBySeriesId(mCurrSeriesId);
        mBooksAdapter = new BooksAdapter(bookList);
        mBooksAdapter.setCurrBookId(mCurrBookId);
        mBooksAdapter.setOnBookClickListener(this);
        LinearLayoutManager booksLayoutManager = new LinearLayoutManager(getContext());
        rvBooks.setLayoutManager(booksLayoutManager);
        rvBooks.setAdapter(mBooksAdapter);
    }

    /**
     * Only a non-Success status shows anything: its message is mapped to text, and an empty
     * mapping shows no toast.
     */
    @Override
    public void onsetActivation(ActivateStatusBean status) {
        if (!status.getStatus().equals("Success")) {
            String message = BooksPresenter.bookActivationErrorCode(status.getMessage(), getActivity());
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(MyApplication.application, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * On success, stores the book id and name, resets the saved unit position to 0, then resolves
     * the skin, where the app's skin takes priority over the book's own. With neither skin, the
     * saved skin path is cleared and the activity closes at once.
     */
    @Override
    public void onsetCurrentBook(BookInfoJson json, String bookId, StatusJson jsonBack) {
        if (json.getStatus().equals("Success")) {
            String bookName = json.getBookName();
            ModouInfoManager.setCurrBookId(bookId);
            if (!TextUtils.isEmpty(bookName))
                ModouInfoManager.setCurrBookName(bookName);
            SPHelper.put(getContext(), "UNIT_INFO", "BOOK_UNIT_POS", 0);
            if (TextUtils.isEmpty(json.getBookSkin().getRes())
                    && TextUtils.isEmpty(MyApplication.application.getSkinRes())) {
                //设置当前皮肤路径为空
                SPHelper.put(getContext(), "SKIN_INFO", "CUR_SKIN_PATH", "");
                getActivity().finish();
            } else {
                String skinRes;
                if (!TextUtils.isEmpty(MyApplication.application.getSkinRes())) {
                    skinRes = MyApplication.application.getSkinRes();
                } else {
                    skinRes = json.getBookSkin().getRes();
                }
                // paths[0] is treated as the zip file and paths[1] as the unpacked folder. An
                // existing folder is read directly, an existing zip is unpacked, and otherwise the
                // zip is downloaded, after which the listener reads the folder's file info.
                // getFileInfo answers through onFileInfoReady, which stores the path and closes
                // the activity.
                String[] paths = FileUtil.splitFileNameForSkinRes(skinRes);
                String filePath = paths[0];
                String skinPath = paths[1];
                Log.d("TAG", "下载的皮肤路径: --->" + skinPath);

                boolean isExist = FileUtil.isExist(skinPath);
                if (!isExist) {
                    boolean isExistZIP = FileUtil.isExist(filePath);
                    if (!isExistZIP) {
                        // The listener is registered before the download starts, so it is in place
                        // when the data is ready.
                        MyDownloader.getInstance().setOnDataReadyListener(new MyDownloader.OnDataReadyListener() {
                            @Override
                            public void readyPathToGetFileInfo(String filePath) {
                                mPresenter.getFileInfo(filePath);
                            }
                        });
                        MyDownloader.getInstance().executeDownload(this, skinRes, filePath, skinPath);
                    } else {
                        mPresenter.uncompressedZIP(filePath, skinPath);
                    }

                } else {
                    mPresenter.getFileInfo(skinPath);
                }
            }

        } else {

            // Only Book_NotFound produces a message; any other failure is silent.
            String message = jsonBack.message;
            switch (message) {
                case "Book_NotFound":
                    String strNotFound = getString(R.string.book_not_found);
                    Toast.makeText(getContext(), strNotFound, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Saves the skin folder as the current skin path before finishing; the log line reads it back
     * from preferences.
     */
    @Override
    public void onFileInfoReady(String skinPath, String fileInfo) {
        SPHelper.put(getContext(), "SKIN_INFO", "CUR_SKIN_PATH", skinPath);
        Log.d("TAG", "选完书拿到的皮肤Path: --->" + (String) SPHelper.get(getContext(), "SKIN_INFO", "CUR_SKIN_PATH", ""));
        getActivity().finish();
    }

    /**
     * 根据系列id查找显示的图书列表
     *
     * @param seriesId 当前系列id
     * @return 目标图书列表
     */
    private List<BookListJson.BookListBean> getBooksBySeriesId(int seriesId) {
        // Keeps the response order and returns an empty list when no book has this series id;
        // mAllBookList must already be loaded.
        List<BookListJson.BookListBean> list = new ArrayList<>();

        for (BookListJson.BookListBean bookList : mAllBookList) {
            if (bookList.getSeriesId() == seriesId) {
                list.add(bookList);
            }
        }
        return list;
    }

    /**
     * Only the shelves are refilled; the series adapter is left as it is.
     */
    @Override
    public void onSeriesItemClick(int pos, int seriesId) {
        mCurrSeriesId = seriesId;
        mBooksAdapter.updateBooks(getBooksBySeriesId(mCurrSeriesId));
    }

    /**
     * The dialog lives in the child fragment manager. The entered code goes to the presenter, and
     * its outcome comes back through onsetActivation.
     */
    @Override
    public void onAddBooks() {
        ActivationDialog activationDialog = new ActivationDialog();
        activationDialog.setOnActivateClickListener(new ActivationDialog.OnActivateClickListener() {
            @Override
            public void onActivateClick(String activiationCode) {
                mPresenter.activate(activiationCode);
            }
        });
        activationDialog.show(getChildFragmentManager(), "Activation");
    }

    @Override
    public void onBookClick(int id, ImageView view) {
        FragmentKit.addFragmentWithHide(BookInfoFragment.newInstance(id), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Releases the presenter's subscriptions when the fragment itself is destroyed, not when only
     * its view is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }

    /**
     * Without a skin map, the defaults from onResetSkin apply. Otherwise the back icon and root
     * background load from the map, with the same default drawables as fallback.
     */
    @Override
    protected void onChangeSkin(String skinCodePath) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);
        SkinManager.loadTailToBg(skinMapJson.getIndex().getImage().getBackground(), prlRoot, R.drawable.index_background);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }

    /**
     * Returns BooksFragment, the same text as TAG.
     */
    @Override
    public String getMyTag() {
        return getClass().getSimpleName();
    }
}
