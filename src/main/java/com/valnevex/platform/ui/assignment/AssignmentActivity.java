/*
 * Screen that shows the user's tasks in two tabs, unfinished and finished, each backed by a
 * fragment that is created on first use. Tapping a tab's text view switches the fragment and
 * records which tab is current. List requests go through getTaskList, which notes the requested
 * type before asking the injected presenter. When the presenter returns a list, onLoadTaskList
 * passes it on only to the current tab's fragment, and only if the latest request was for that
 * same type. On every resume the new-task flag is cleared and the skin images are applied again.
 */
package com.valnevex.platform.ui.assignment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.assignment_json.TaskListJson;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import javax.inject.Inject;

public class AssignmentActivity extends BaseActivity
        implements AssignmentContract.View, View.OnClickListener
{
    @Inject
    AssignmentPresenter assignmentPresenter;

    /**
     * Task-type tokens. The presenter sends the chosen one as the taskType request option, and
     * onLoadTaskList compares them with equals to decide where a response goes.
     */
    public static final String UNFINISHED = "unfinished";
    public static final String FINISHED = "finished";
    /**
     * Default page size used by the two-argument getTaskList.
     */
    public static final int SEGMENT = 16;

    ImageView ivBack;
    ImageView ivMaskBg;
    PercentRelativeLayout prlRoot;

    LinearLayout llTaskSelectorBg;
    TextView tvUnfinishedTask;
    TextView tvFinishedTask;

    /**
     * Tab currently shown; only onClick changes it.
     */
    private String mCurTaskType = UNFINISHED;
    /**
     * Type of the most recent request; each getTaskList call overwrites it.
     */
    private String mRequestTaskType = UNFINISHED;
    UnfinishedFragment unfinishedFragment;
    FinishedFragment finishedFragment;
    private boolean mIsFirst = true;

    public static Intent getStartIntent(Context context)
    {
        return new Intent(context, AssignmentActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assginment);
        ivBack = (ImageView) findViewById(R.id.iv_back);

        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                super.onClick(v);
                AssignmentActivity.this.finish();
            }
        });
        ivMaskBg = (ImageView) findViewById(R.id.iv_mask_bg);
        prlRoot = (PercentRelativeLayout) findViewById(R.id.prl_root);
        llTaskSelectorBg = (LinearLayout) findViewById(R.id.ll_task_selector_bg);
        tvUnfinishedTask = (TextView) findViewById(R.id.tv_unfinished_task);
        tvFinishedTask = (TextView) findViewById(R.id.tv_finished_task);

        // Injection must happen before anything calls getTaskList, because that method
        // dereferences assignmentPresenter. Building the presenter also calls setPresenter on this
        // activity, which does nothing here.
        DaggerAssignmentComponent.builder()
                .assignmentModule(new AssignmentModule(this))
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .build()
                .inject(this);

        // Level 3 is the level onClick pairs with the unfinished tab, so it matches the fragment
        // shown first.
        llTaskSelectorBg.getBackground().setLevel(3);
        showUnfinishedFragment();
        tvUnfinishedTask.setOnClickListener(this);
        tvFinishedTask.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Each branch keeps the background level, the text colors and mCurTaskType in step:
            // the selected tab's text gets #ffffff and the other tab's gets #fac7c8.
            case R.id.tv_unfinished_task:
                showUnfinishedFragment();
                llTaskSelectorBg.getBackground().setLevel(3);
                tvUnfinishedTask.setTextColor(Color.parseColor("#ffffff"));
                tvFinishedTask.setTextColor(Color.parseColor("#fac7c8"));
                mCurTaskType = UNFINISHED;
                break;
            case R.id.tv_finished_task:
                showFinishedFragment();
                llTaskSelectorBg.getBackground().setLevel(8);
                tvUnfinishedTask.setTextColor(Color.parseColor("#fac7c8"));
                tvFinishedTask.setTextColor(Color.parseColor("#ffffff"));
                mCurTaskType = FINISHED;
                break;
        }
    }

    private void showUnfinishedFragment()
    {
        // The fragment is built once, and the same instance is passed to FragmentKit on every
        // later switch to this tab.
        if (unfinishedFragment == null)
            unfinishedFragment = new UnfinishedFragment();
        FragmentKit.showFragment(getSupportFragmentManager(), unfinishedFragment);
    }

    private void showFinishedFragment()
    {
        if (finishedFragment == null)
            finishedFragment = new FinishedFragment();
        FragmentKit.showFragment(getSupportFragmentManager(), finishedFragment);
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        // Clears the new-task flag each time the screen becomes visible.
        SPHelper.put(this, "NOTIFY_INFO", "HAS_NEW_TASK", false);
        // The skin is applied on every resume rather than once in onCreate, so a skin map that
        // changed while the screen was away is picked up.
        onChangeSkin();
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }

    private void onChangeSkin()
    {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        // With no skin map, the three views fall back to bundled drawables.
        if (skinMapJson == null)
        {
            onResetSkin();
            return;
        }
        // Each load is given the same bundled drawable that onResetSkin sets on that view.
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX()
                .getUp(), ivBack, R.drawable.common_return_selector);
        SkinManager.loadTailToIv(skinMapJson.getTask().getImage().getMaskBg(), ivMaskBg, R.drawable.white30);
        SkinManager.loadTailToBg(skinMapJson.getIndex().getImage().getBackground(), prlRoot, R.drawable.index_background);
    }

    private void onResetSkin()
    {
        ivBack.setImageResource(R.drawable.common_return_selector);
        prlRoot.setBackgroundResource(R.drawable.index_background);
        ivMaskBg.setImageResource(R.drawable.white30);
    }

    public void getTaskList(String taskType, int page, int segement)
    {
        // Recorded before the request so that onLoadTaskList can match the response against it.
        mRequestTaskType = taskType;
        assignmentPresenter.getTaskList(taskType, page, segement);
    }

    public void getTaskList(String taskType, int page)
    {
        getTaskList(taskType, page, SEGMENT);
    }

    @Override
    public void onLoadTaskList(TaskListJson taskListJson)
    {
        // A response is dropped if the tab changed after the request was made. For example:
        // request unfinished, switch to finished, and the arriving list reaches neither fragment.
        if (mCurTaskType.equals(UNFINISHED) && mRequestTaskType.equals(UNFINISHED))
            unfinishedFragment.onLoadTaskList(taskListJson);
        else if (mCurTaskType.equals(FINISHED) && mRequestTaskType.equals(FINISHED))
            finishedFragment.onLoadTaskList(taskListJson);
    }

    @Override
    public void onError(String msg, int code)
    {
        // Only the message is shown; code is ignored.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void skipMain()
    {
        Toast.makeText(this, getString(R.string.login_again), Toast.LENGTH_SHORT).show();
        // Removes the stored login data before opening the main screen.
        SPHelper.clear(MyApplication.application, "LOGIN_INFO");
        startActivity(MainActivity.getStartIntent(this));
    }

    @Override
    public void setPresenter(AssignmentContract.Presenter presenter)
    {

    }

    @Override
    public void showLoadingDialog(String msg)
    {

    }

    @Override
    public void dismissLoadingDialog()
    {

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears the presenter's disposables, so requests still pending stop delivering results
        // into this activity.
        assignmentPresenter.unsubscribe();
    }

}
