/*
 * Pairs a presenter that fetches one page of tasks by type, page number and page size with the
 * view that receives the list.
 */
package com.valnevex.platform.ui.assignment;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.assignment_json.TaskListJson;

public interface AssignmentContract
{
	interface Presenter extends BasePresenter
	{
		void getTaskList(String taskType, int page, int segment);
	}

	interface View extends BaseView<Presenter>
	{
		void onLoadTaskList(TaskListJson taskListJson);
	}
}
