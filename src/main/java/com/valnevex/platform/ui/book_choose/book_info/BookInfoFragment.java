/*
 * Book detail screen that shows one book's cover, name, expiry and description, and lets the user
 * activate the book, buy it, clear its cache or start studying it. The book id comes from the
 * fragment arguments, and Dagger injects after the activity exists. Each onStart and each re-show
 * asks the presenter for book info, and the reply in onsetBookInfo fills the views and attaches
 * the click listeners. Tapping GO starts a chain of presenter replies: an authorization check,
 * then switching the current book, then finding, unzipping or downloading a skin, and finally
 * starting StudyActivity and finishing the host activity.
 */
package com.valnevex.platform.ui.book_choose.book_info;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.books.BookInfoJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.download.mydownload.MyDownloader;
import com.valnevex.platform.ui.book_choose.books_rack.BooksPresenter;
import com.valnevex.platform.ui.book_choose.buy_book.BuyBookFragment;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.study.StudyActivity;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.ModouInfoManager;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class BookInfoFragment extends BaseFragment2 implements BookInfoContract.View, View.OnClickListener {

	public static final String BOOK_ID = "BookId";
	private int mBookId;  //书本Id
	@BindView(R.id.tv_clear_cache)
	TextView tvClearCache;
	@BindView(R.id.rtv_go)
	RTextView rtvGo;

	@BindView(R.id.prl_root)
	PercentRelativeLayout prlRoot;
	@BindView(R.id.rl_guide)
	RelativeLayout rlGuide;
	@BindView(R.id.prl_clear_cache_guide)
	PercentRelativeLayout prl_clear_cache_guide;
	@BindView(R.id.rl_book_go)
	RelativeLayout rl_book_go;

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.rt_skip)
	RTextView rtSkip;
	@BindView(R.id.tv_tips)
	TextView tvTips;
	/**
	 * Counts taps on the guide overlay. The first tap moves the guide to the GO step; every later
	 * tap triggers the skip button.
	 */
	int pos = 0;


	/**
	 * Puts the book id in the arguments, where onCreate reads it back; if there are no arguments,
	 * mBookId stays 0.
	 */
	public static BookInfoFragment newInstance(int bookId) {
		Bundle args = new Bundle();
		args.putInt(BOOK_ID, bookId);
		BookInfoFragment fragment = new BookInfoFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mBookId = getArguments().getInt(BOOK_ID);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_book_info, container, false);
		ButterKnife.bind(this,view);
		ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener(){
			@Override
			public void onClick(View v) {
				super.onClick(v);
				FragmentKit.removeFragmentWithShow(BookInfoFragment.this);
			}
		});
		//老师账号不显示输入激活码、前往购书按钮
		if (MyApplication.getContext().isTeacher()) {
			rtvInputActivationCode.setVisibility(View.GONE);
			rtvGoOnExchange.setVisibility(View.GONE);
		}
		rlGuide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pos++;
				// Step one of two swaps the tip text and replaces the clear-cache highlight with
				// the GO highlight. Any later tap (pos 2 or more) falls through to rtSkip's click.
				if(pos==1){
					tvTips.setText("＂ＧＯ＂－ 开始学习之旅");
					prl_clear_cache_guide.setVisibility(View.INVISIBLE);
					rl_book_go.setVisibility(View.VISIBLE);
				}else {
					rtSkip.performClick();
				}


			}
		});

		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		// Injection happens here, not in onCreate. BookInfoModule receives this fragment as its
		// view, and the component also needs the application's data repository component.
		super.onActivityCreated(savedInstanceState);
		//注入
		DaggerBookInfoComponent.builder()
				.bookInfoModule(new BookInfoModule(this))
				.dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
				.build().inject(this);
	}

	@Override
	public void setPresenter(BookInfoContract.Presenter presenter) {
		// mPresenter is assigned only here and never from the injected bookInfoPresenter field, so
		// setPresenter must run before onStart calls mPresenter.
		mPresenter = presenter;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Book info is fetched again on every start, so availability and expiry are re-read each
		// time the fragment starts.
		mPresenter.getBookInfo(mBookId);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// A fragment that is shown again after being hidden does not get onStart, so this is the
		// refresh path when the screen becomes visible again.
		if (!hidden) {
			mPresenter.getBookInfo(mBookId);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rtv_input_activation_code:
				popActivationDialog();
				break;

			case R.id.tv_clear_cache:
				// Clear cache and GO go ahead only when applyPermission returns true for storage
				// write access; otherwise the tap does nothing here. mBookInfoJson is set by this
				// point because these listeners are attached only in onsetBookInfo.
				if(
						MainActivity.applyPermission(getActivity(),
								MainActivity.PUI_TITLE_STORAGE,
								MainActivity.PUI_CONTENT_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
				) {
					// Both cache folders are fixed paths in the app's external files area, one
					// under lessonsCache and one under DubbingCache, each ending in the current
					// book name.
					mCurrBookCache = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/lessonsCache/"
							+ mBookInfoJson.getBookName();
					mCurrDubbingBookCache = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/DubbingCache/"
							+ mBookInfoJson.getBookName();
					popClearCacheDialog(mCurrBookCache, mCurrDubbingBookCache);
				}
				break;

			case R.id.rtv_go:
				if (
						MainActivity.applyPermission(getActivity(),
								MainActivity.PUI_TITLE_STORAGE,
								MainActivity.PUI_CONTENT_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
				)
				{
					// Starts the GO chain; the reply arrives in onisBookAuthorizeScope.
					mPresenter.isBookAuthorizeScope(mBookId);
				}
				break;

			case R.id.rtv_go_on_exchange:
				GotoBuyBook(); //前往购书
				break;
		}
	}

	/**
	 * 转到购书界面
	 */
	private void GotoBuyBook() {
		// Passes the cover, name, id, prices and duration cached by onsetBookInfo, so this only
		// works after book info has arrived; the listener is attached only there.
		BuyBookFragment buyBookFragment = BuyBookFragment.newInstance(mCurrBookImg, mCurrBookName, mCurrBookId, nominalPrice, actualPrice, durationApp);
		FragmentKit.addFragmentWithHide(buyBookFragment, this);
	}

	/**
	 * 显示清除缓存对话框
	 */
	private void popClearCacheDialog(String cacheDir, String dubbingCacheDir) {
		ClearCacheDialog clearCacheDialog = ClearCacheDialog.newInstance(cacheDir, dubbingCacheDir);
		// Shown with the child fragment manager, so the dialog belongs to this fragment rather
		// than to the activity.
		clearCacheDialog.show(getChildFragmentManager(), "ClearCache");
	}

	private void popActivationDialog() {
		ActivationDialog activationDialog = new ActivationDialog();
		activationDialog.setOnActivateClickListener(new ActivationDialog.OnActivateClickListener() {
			@Override
			public void onActivateClick(String code) {
				// Sends the code entered for this book to the presenter; the result comes back in
				// onsetActivation.
				mPresenter.activate(mBookId, code);
			}
		});
		activationDialog.show(getChildFragmentManager(), "Activation");
	}

	@BindView(R.id.iv_book)
	ImageView ivBook;
	@BindView(R.id.tv_book_name)
	TextView tvBookName;
	@BindView(R.id.tv_end_time)
	TextView tvEndTime;
	@BindView(R.id.tv_book_introduce)
	TextView tvBookIntroduce;
	@BindView(R.id.rtv_input_activation_code)
	RTextView rtvInputActivationCode;
	@BindView(R.id.rtv_go_on_exchange)
	RTextView rtvGoOnExchange;
	/**
	 * Values cached from the latest book info reply, read later by the buy, clear-cache and study
	 * actions.
	 */
	private int mCurrBookId;
	private String mCurrBookImg;
	private String mCurrBookName;
	private BookInfoJson mBookInfoJson;
	private int nominalPrice;
	private int actualPrice;
	private int durationApp;
	private BookInfoContract.Presenter mPresenter;
	private String mCurrBookCache;
	private String mCurrDubbingBookCache;

	/**
	 * Filled by Dagger in onActivityCreated; the rest of this class calls mPresenter instead.
	 */
	@Inject
	BookInfoPresenter bookInfoPresenter;

	/**
	 * 设置书籍信息
	 */
	@Override
	public void onsetBookInfo(BookInfoJson mBookInfoJson) {
		// Each reply overwrites the cached values, so after an activation triggers a refresh, the
		// buy and cache actions use the new data.
		this.mBookInfoJson = mBookInfoJson;
		mCurrBookId = mBookInfoJson.getBookId();
		nominalPrice = mBookInfoJson.getNominalPrice();
		actualPrice = mBookInfoJson.getActualPrice();
		durationApp = mBookInfoJson.getDurationApp();

		ModouInfoManager.setLessonResRoot(mBookInfoJson.getLessonResRoot());

		String bookIcon = mBookInfoJson.getBookIcon();
		String defaultIcon = mBookInfoJson.getDefaultIcon();
		// Availability 0 marks an unusable book on this screen: it shows the default icon, the
		// unusable text instead of an expiry date, and a GO button that is invisible but still
		// takes up its space.
		mCurrBookImg = mBookInfoJson.getAvailability() == 0 ? defaultIcon : bookIcon;
		// The image URL is the string returned by OkhttpManager.storage with the chosen icon name
		// appended.
		String url = com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + mCurrBookImg;
		Glide.with(MyApplication.application).load(url).into(ivBook);

		mCurrBookName = mBookInfoJson.getBookName();
		tvBookName.setText(mCurrBookName);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
		// End time is in seconds. The L suffix makes the product a long, so 1,700,000,000 s
		// becomes 1,700,000,000,000 ms without int overflow, and the result is formatted as
		// year-month-day.
		String date = df.format(new Date(mBookInfoJson.getEndTime()*1000L));
		String string = getResources().getString(R.string.unusable);
        String string1 = getResources().getString(R.string.expire_date);
		tvEndTime.setText(mBookInfoJson.getAvailability() != 0 ? string1 + date : string);

		tvBookIntroduce.setText(mBookInfoJson.getBookDescription());
		//状态为未购买则隐藏GO，使其占位
		rtvGo.setVisibility(mBookInfoJson.getAvailability() == 0 ? View.INVISIBLE : View.VISIBLE);

		// Listeners are attached only after data arrives, which ensures mBookInfoJson is set
		// before any of these actions run. A repeated reply just replaces the same listeners.
		rtvInputActivationCode.setOnClickListener(this);
		rtvGoOnExchange.setOnClickListener(this);
		tvClearCache.setOnClickListener(this);

		// OR-ing the flags keeps the existing paint flags and adds the underline.
		tvClearCache.getPaint().setFlags(tvClearCache.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
		tvClearCache.getPaint().setAntiAlias(true);// 抗锯齿
		rtvGo.setOnClickListener(this);
	}

	@Override
	public void onisBookAuthorizeScope(StatusJson json) {
		//设置新书籍
		if (json.status.equals("Success")) {
			// When authorized, the flow goes on to switch the current book, and the answer comes
			// in onsetCurrentBook.
			mPresenter.setCurrentBook(mBookId);
		} else {
			String message  = json.message;
			// Three known server codes are shown as localized strings; any other message is shown
			// as the server sent it.
			if (message.equals("Book_NotFound")) {
				Toast.makeText(getContext(), getString(R.string.book_not_found), Toast.LENGTH_LONG).show();
			} else if(message.equals("Book_Unauthorized")){
				Toast.makeText(getContext(),  getString(R.string.book_has_not_been_activated_yet), Toast.LENGTH_LONG).show();
			} else if(message.equals("Book_Out_Of_Authorized_Scope")){
				Toast.makeText(getContext(),  getString(R.string.the_textbook_is_beyond_the_scope_of_authorization), Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getContext(),  message, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 成功：存入默认单元 默认单元POS；然后看是否有皮肤没有则直接进入学习界面,有则做皮肤判断
	 * 失败，不存
	 */
	@Override
	public void onsetCurrentBook(StatusJson json) {
		Intent intent;
		if (json.status.equals("Success")) {
			// The book id is stored as a string. The name is stored only when it is non-empty, so
			// a name stored earlier is not cleared.
			ModouInfoManager.setCurrBookId(String.valueOf(mBookId));
			if (!TextUtils.isEmpty(mCurrBookName)) {
				ModouInfoManager.setCurrBookName(mCurrBookName);
			}

			//将该书默认单元POS记录为 0
			SPHelper.put(getContext(), "UNIT_INFO", "BOOK_UNIT_POS", 0);
			/**
			 * 判断是否都为空
			 */
			if (!TextUtils.isEmpty(mBookInfoJson.getBookSkin().getRes()) ||
					!TextUtils.isEmpty(MyApplication.application.getSkinRes())
					) {
				String skinRes;
				// When both are present, a skin resource set on the application wins over the
				// book's own skin.
				if (!TextUtils.isEmpty(MyApplication.application.getSkinRes())) {
					skinRes = MyApplication.application.getSkinRes();
				} else {
					skinRes = mBookInfoJson.getBookSkin().getRes();
				}

				// The split gives the zip file path at index 0 and the unzip folder at index 1.
				String[] splitPathAndName = FileUtil.splitFileNameForSkinRes(skinRes);
				String zipPath = splitPathAndName[0];
				String unzipPath = splitPathAndName[1];
				Log.d("TAG", "下载的皮肤路径: --->" + unzipPath);

				// Uses the cheapest source first. An existing unzip folder goes straight to
				// getFileInfo, an existing zip is unzipped, and only when neither exists is the
				// skin downloaded; the download listener then passes the ready path to
				// getFileInfo.
				if (!FileUtil.isExist(unzipPath)) {
                    if (!FileUtil.isExist(zipPath)) {
                    	MyDownloader.getInstance().setOnDataReadyListener(new MyDownloader.OnDataReadyListener() {
                    		@Override
							public void readyPathToGetFileInfo(String path) {
                    			mPresenter.getFileInfo(path);
							}
						});
						MyDownloader.getInstance().executeDownload(this, skinRes, zipPath, unzipPath);
                    } else {
                        mPresenter.uncompressedZIP(zipPath, unzipPath);
                    }
                } else {
                    mPresenter.getFileInfo(unzipPath);
                }
			} else {
				//当都没有皮肤信息的时候就置空
				SPHelper.put(getContext(), "SKIN_INFO", "CUR_SKIN_PATH", "");
				// With no skin from either source, the saved skin path is blanked, StudyActivity
				// starts directly and the host activity is finished.
				intent = StudyActivity.getStartIntent(getContext(), mBookId);
				startActivity(intent);
				getActivity().finish();
			}
		} else {
			// Only Book_NotFound gets a toast; any other failure message shows nothing.
			switch (json.message) {
				case "Book_NotFound":
					String string = getString(R.string.book_not_found);
					Toast.makeText(getContext(), string, Toast.LENGTH_SHORT).show();
					break;
			}
		}
	}

	/**
	 * 访问激活码
	 */
	@Override
	public void onsetActivation(StatusJson json) {
		// If the error mapper returns an empty string, executionResult stays empty and no toast is
		// shown.
		String executionResult = "";
		if (json.status.equals("Success")) {
			executionResult = getResources().getString(R.string.activated);
			// Fetching book info again after a successful activation updates the availability, the
			// expiry text and the GO button.
			mPresenter.getBookInfo(mBookId);
		} else {
			executionResult = BooksPresenter.bookActivationErrorCode(json.message, getActivity());
		}
		if (!TextUtils.isEmpty(executionResult))
			Toast.makeText(getActivity(), executionResult, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 拿到皮肤根路径之后 才进入学习界面
	 */
	@Override
	public void onFileInfoReady(String skinPath, String fileInfo) {
		Intent intent;
		// The skin path is saved before StudyActivity starts; it is read back here only for the
		// log line.
		SPHelper.put(getContext(), "SKIN_INFO", "CUR_SKIN_PATH", skinPath);
		String savedSkinPath = (String)SPHelper.get(getContext(), "SKIN_INFO", "CUR_SKIN_PATH", "");
		Log.d("TAG", "选完书拿到的皮肤Path: --->" + savedSkinPath);

		intent = StudyActivity.getStartIntent(getContext(), mBookId);
		startActivity(intent);
		getActivity().finish();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.d("BookInfo", "onDestroyView: --->");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mPresenter.unsubscribe();
		Log.d("BookInfo", "onDestroy: --->");
	}

	@Override
	public void onError(String errorMessage, int errorCode) {
		super.onError(errorMessage, errorCode);
	}

	@Override
	public void skipMain() {
		super.skipMain();
	}

	@Override
	public void showLoadingDialog(String message) {
		super.showLoadingDialog(message);
	}

	@Override
	public void dismissLoadingDialog() {
		super.dismissLoadingDialog();
	}

	@Override
	protected void onChangeSkin(String skinName) {
		SkinMapJson skinMap = SkinManager.getSkinMap();
		// Without a skin map, the default drawables are restored. Otherwise the return icon and
		// the background are loaded from the skin, with the same default drawables passed as
		// fallbacks.
		if (skinMap == null) {
			onResetSkin();
			return;
		}
		SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);
		SkinManager.loadTailToBg(skinMap.getIndex().getImage().getBackground(), prlRoot, R.drawable.index_background);
	}

	@Override
	protected void onResetSkin() {
		ivBack.setImageResource(R.drawable.common_return);
		prlRoot.setBackgroundResource(R.drawable.index_background);
	}
}
