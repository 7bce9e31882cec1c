package com.valnevex.platform.ui.assignment;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.assignment_json.TaskListJson;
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

/**
 * Listens to user actions from the UI ({@link AssignmentActivity}), retrieves the data and updates
 * the UI as required.
 * <p>
 * By marking the constructor with {@code @Inject}, Dagger injects the dependencies required to
 * create an instance of the AssignmentPresenter (if it fails, it emits a compiler error). It uses
 * {@link AssignmentModule} to do so.
 *
 */
public class AssignmentPresenter implements AssignmentContract.Presenter
{

	/**
	 * This is the same activity the presenter registers with in the constructor.
	 */
	private AssignmentContract.View mView;
	private CompositeDisposable mCompositeDisposable;
	private DataRepository mDataRepository;

	@Inject
	public AssignmentPresenter(AssignmentContract.View view, DataRepository dataRepository)
	{
		mView = view;
		mDataRepository = dataRepository;
		mCompositeDisposable = new CompositeDisposable();
		// The activity's setPresenter is empty; the injected field is what keeps the presenter.
		mView.setPresenter(this);
	}

	@Override
	public void subscribe()
	{

	}

	@Override
	public void unsubscribe()
	{
		// clear() disposes the tracked requests but leaves the container usable for later calls.
		mCompositeDisposable.clear();
	}

	@Override
	public void getTaskList(final String taskType, final int page, final int perPage)
	{
		// Login runs first so each task request carries a current userId and ticket. Both run on
		// the io scheduler, and results arrive on the main thread.
		mDataRepository.login()
				.flatMap(new Function<LoginJson, ObservableSource<TaskListJson>>()
				{
					@Override
					public ObservableSource<TaskListJson> apply(LoginJson loginJson) throws Exception
					{
						Map<String, String> options = new HashMap<>();
						options.put("userId", loginJson.userId + "");
						options.put("ticket", loginJson.ticket);
						options.put("taskType", taskType);
						options.put("page", page + "");
						options.put("perPage", perPage + "");
						return mDataRepository.getTaskList(options);
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<TaskListJson>(mView)
				{
					@Override
					public void onSubscribe(Disposable d)
					{
						super.onSubscribe(d);
						// Tracked so unsubscribe cancels this request.
						mCompositeDisposable.add(d);
					}

					@Override
					public void onNext(TaskListJson taskListJson)
					{
						// BaseObserver handles the value first, then the view gets the page.
						super.onNext(taskListJson);
						mView.onLoadTaskList(taskListJson);
					}
				});
	}
}
