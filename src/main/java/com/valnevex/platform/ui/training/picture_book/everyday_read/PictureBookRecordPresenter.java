/*
 * Loads the user's picture-book record and resets the reading level on behalf of the view. Each
 * call first logs in and puts the returned userId and ticket into the request parameters. Both
 * chains run on the IO scheduler and deliver on the main thread. Each subscription's Disposable
 * goes into one shared CompositeDisposable, which unsubscribe clears. Results reach the view
 * callbacks after BaseObserver's own onNext has run.
 */
package com.valnevex.platform.ui.training.picture_book.everyday_read;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.picture_book.GetUserPictureBookRecordJson;
import com.valnevex.platform.data.DataRepository;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PictureBookRecordPresenter implements PictureBookRecordContract.Presenter {
	/**
	 * Collects the subscriptions of both requests. clear disposes them all but leaves the
	 * container usable for later requests.
	 */
	private CompositeDisposable mCompositeDisposable;
	private DataRepository mDataRepository;
	private PictureBookRecordContract.View mPictureBookView;

	@Inject
	public PictureBookRecordPresenter(DataRepository dataRepository, PictureBookRecordContract.View instructEnglishView) {
		this.mDataRepository = dataRepository;
		this.mPictureBookView = instructEnglishView;
		this.mCompositeDisposable = new CompositeDisposable();
		// Sets the view's presenter, so the view can use this instance as soon as construction
		// finishes.
		instructEnglishView.setPresenter(this);
	}

	@Override
	public void subscribe() {
	}

	@Override
	public void unsubscribe() {
		mCompositeDisposable.clear();
	}

	@Override
	public void getUserPictureBookRecord(final String search) {
		mPictureBookView.showLoadingDialog("正在加载...");
		mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<GetUserPictureBookRecordJson>>() {
			@Override
			public ObservableSource<GetUserPictureBookRecordJson> apply(LoginJson loginJson) throws Exception {
				Map<String, String> options = new HashMap<>();
				options.put("userId", String.valueOf(loginJson.userId));
				options.put("ticket", loginJson.ticket);
				// The search text is sent exactly as given, and may be empty.
				options.put("search", search);
				return mDataRepository.getUserPictureBookRecord(options);
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<GetUserPictureBookRecordJson>(mPictureBookView) {
					@Override
					public void onSubscribe(Disposable d) {
						super.onSubscribe(d);
						// Kept so unsubscribe can cancel a request still in flight.
						mCompositeDisposable.add(d);
					}

					@Override
					public void onNext(GetUserPictureBookRecordJson getUserPictureBookRecordJson) {
						super.onNext(getUserPictureBookRecordJson);
						mPictureBookView.onGetUserPictureBookRecord(getUserPictureBookRecordJson);
					}
				});
	}

	@Override
	public void resettingUserLevel() {
		// Shows the loading dialog with an empty message.
		mPictureBookView.showLoadingDialog("");
		mDataRepository.login()
				.flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
					@Override
					public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
						Map<String, String> options = new HashMap<>();
						options.put("userId", String.valueOf(loginJson.userId));
						options.put("ticket", loginJson.ticket);
						// Only userId and ticket are sent; there is no search parameter here.
						return mDataRepository.resettingUserLevel(options);
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<StatusJson>(mPictureBookView) {
					@Override
					public void onSubscribe(Disposable d) {
						super.onSubscribe(d);
						mCompositeDisposable.add(d);
					}

					@Override
					public void onNext(StatusJson statusJson) {
						super.onNext(statusJson);
						mPictureBookView.onResettingUserLevel(statusJson);
					}
				});
	}
}
