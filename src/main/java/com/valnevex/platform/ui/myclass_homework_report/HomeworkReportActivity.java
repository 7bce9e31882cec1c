/*
 * Shows the report for one homework item as two tabs, a work-info tab and a work-state tab, each
 * loaded through the injected presenter. onCreate reads the work id from the launching intent,
 * injects the presenter and simulates a tap on the state tab, so the state request starts at once.
 * The presenter answers through the View callbacks, which build a new fragment from each reply and
 * put it into frag_container. A report whose work info is set gets the custom-course-review
 * fragment instead of the plain state fragment. onResume reapplies the skin and reloads the report
 * while the state fragment is visible, and onDestroy cancels pending requests.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.baselibrary.json.RoomWorkInfoJson;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.myclass_homework.WorkReportJson;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import javax.inject.Inject;

/**
 * 班级作业报告activity
 */

public class HomeworkReportActivity extends BaseActivity implements HomeworkReportContract.View, View.OnClickListener {

    /**
     * Assigned by the Dagger component in onCreate and null until then; the click listeners are
     * set only after that call.
     */
    @Inject
    HomeworkReportPresenter reportPresenter;
    /**
     * Intent extra key under which getStartIntent stores the work id and onCreate reads it back.
     */
    public static final String WORK_ID = "Work_Id";
    private String mWorkId;//作业id
    /**
     * Each fragment field holds the last instance this activity created; null means the next show
     * adds the fragment, non-null means it replaces.
     */
    private WorkInfoFragment mWorkInfoFragment;
    private WorkStateFragment mWorkStateFragment;
    private WorkStateCustomCourseReviewFragment mWorkStateCustomCourseReviewFragment;//自备课复习模式
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_work_selector_bg)
    LinearLayout llWorkSelectorBg;
    @BindView(R.id.tv_work_info_tip)
    TextView tvWorkInfo;
    @BindView(R.id.tv_work_state)
    TextView tvWorkState;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;

    /**
     * The work id travels as a String extra and must be non-empty, since both tab clicks throw
     * when it is empty.
     */
    public static Intent getStartIntent(Context context, String workId) {
        Intent intent = new Intent(context, HomeworkReportActivity.class);
        intent.putExtra(WORK_ID, workId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_report);
        ButterKnife.bind(this);
        // Read before injection and before the click below, because the simulated state-tab click
        // sends it to the presenter.
        mWorkId = getIntent().getStringExtra(WORK_ID);
        // Builds the component from the app-wide data repository component and a module wrapping
        // this activity, then fills reportPresenter; this must come before performClick, which
        // uses the presenter.
        DaggerHomeworkReportComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .homeworkReportModule(new HomeworkReportModule(this))
                .build()
                .inject(this);
        // The return button first runs the sound pool listener's own click handling, then closes
        // the screen.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                finish();
            }
        });
        tvWorkInfo.setOnClickListener(this);
        tvWorkState.setOnClickListener(this);
        // Opens on the state tab: this fires onClick with the state view, which requests the
        // report and highlights that tab.
        tvWorkState.performClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The skin is looked up again on every resume rather than only once in onCreate.
        onChangeSkin();
        AtyModule.getinstance().onResume();
        // mWorkStateFragment is set only when a plain report reply arrives, so a resume before
        // that skips the reload. While the custom-course-review fragment is the one showing, this
        // check does not reload either.
        if (mWorkStateFragment != null && mWorkStateFragment.isVisible()) {
            reportPresenter.getWorkReport(mWorkId);
        }
    }

    @Override
    public void onRoomWorkInfoLoaded(RoomWorkInfoJson workInfoJson) {
        showInfoFragment(workInfoJson);
    }

    @Override
    public void onWorkReportLoaded(WorkReportJson workReportJson) {
        // A report with no work info goes to the plain state fragment; one with work info set goes
        // to the custom-course-review fragment. Both are tagged S.
        if (workReportJson.getWorkInfo() == null) {
            showStateFragment(workReportJson);
        } else {
            showStateCustomCourseReviewFragment(workReportJson);
        }
    }

    @Override
    public void ondeleteRoomWork(StatusJson statusJson) {
        // Only the exact status string Failed counts as failure; any other status shows the
        // success toast and closes the screen.
        if (statusJson.status.equals("Failed")) {
            Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * studentId is passed unchanged to StudentWorkActivity together with this screen's work id.
     */
    public void intoStudentWork(int studentId) {
        startActivity(StudentWorkActivity.getStartIntent(this, mWorkId, studentId));
        overridePendingTransition(R.anim.myclass_homework_standard_in, R.anim.myclass_homework_standard_out);
    }

    /**
     * The int parameter shadows the String field mWorkId; only the argument is sent, and the
     * result comes back through ondeleteRoomWork.
     */
    public void deleteRoomWork(int mWorkId) {
        reportPresenter.deleteRoomWork(mWorkId);
    }

    @Override
    public void onClick(View v) {
        // Both tabs follow the same steps: reject a missing id, start the request, then switch the
        // selector background and text colors at once, before the reply arrives.
        switch (v.getId()) {
            case R.id.tv_work_info_tip: {
                // An empty or null id throws NullPointerException, which crashes the activity
                // instead of sending a request.
                if (TextUtils.isEmpty(mWorkId)) {
                    throw new NullPointerException("workId为空");
                }
                reportPresenter.getRoomWorkInfo(mWorkId);
                // The selector background draws according to its level: 8 marks the info tab as
                // chosen, 2 marks the state tab.
                llWorkSelectorBg.getBackground().setLevel(8);
                // The chosen tab gets the darker #333333 text and the other tab the lighter
                // #666666.
                tvWorkInfo.setTextColor(Color.parseColor("#333333"));
                tvWorkState.setTextColor(Color.parseColor("#666666"));
                break;
            }
            case R.id.tv_work_state: {
                if (TextUtils.isEmpty(mWorkId)) {
                    throw new NullPointerException("workId为空");
                }
                reportPresenter.getWorkReport(mWorkId);
                llWorkSelectorBg.getBackground().setLevel(2);
                tvWorkInfo.setTextColor(Color.parseColor("#666666"));
                tvWorkState.setTextColor(Color.parseColor("#333333"));
                break;
            }
        }
    }

    /**
     * Builds a new WorkInfoFragment from each reply. The first time it is added with tag I; later
     * it replaces, and replace removes every fragment currently added to frag_container, report
     * fragments included. Any fragment tagged S is hidden. The commit allows state loss, so a
     * reply arriving after onSaveInstanceState does not throw.
     */
    private void showInfoFragment(RoomWorkInfoJson infoJson) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (mWorkInfoFragment == null) {
            mWorkInfoFragment = WorkInfoFragment.newInstance(infoJson);
            fragmentTransaction.add(R.id.frag_container, mWorkInfoFragment, "I");
        } else {
            mWorkInfoFragment = WorkInfoFragment.newInstance(infoJson);
            fragmentTransaction.replace(R.id.frag_container, mWorkInfoFragment, "I");
        }
        Fragment stateFragment = fragmentManager.findFragmentByTag("S");
        if (stateFragment != null) {
            fragmentTransaction.hide(stateFragment);
        }
        fragmentTransaction.show(mWorkInfoFragment).commitAllowingStateLoss();
    }

    private void showStateFragment(WorkReportJson reportJson) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (mWorkStateFragment == null) {
            mWorkStateFragment = WorkStateFragment.newInstance(reportJson);
            fragmentTransaction.add(R.id.frag_container, mWorkStateFragment, "S");
        } else {
            mWorkStateFragment = WorkStateFragment.newInstance(reportJson);
            fragmentTransaction.replace(R.id.frag_container, mWorkStateFragment, "S");
        }
        Fragment infoFragment = fragmentManager.findFragmentByTag("I");
        if (infoFragment != null) {
            fragmentTransaction.hide(infoFragment);
        }
        fragmentTransaction.show(mWorkStateFragment).commitAllowingStateLoss();
    }

    /**
     * Same steps with the custom-course-review fragment, also tagged S, so showInfoFragment hides
     * whichever of the two report fragments holds that tag. mWorkStateFragment is not touched
     * here, and that field is what the onResume check reads.
     */
    private void showStateCustomCourseReviewFragment(WorkReportJson reportJson) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (mWorkStateCustomCourseReviewFragment == null) {
            mWorkStateCustomCourseReviewFragment = WorkStateCustomCourseReviewFragment.newInstance(reportJson);
            fragmentTransaction.add(R.id.frag_container, mWorkStateCustomCourseReviewFragment, "S");
        } else {
            mWorkStateCustomCourseReviewFragment = WorkStateCustomCourseReviewFragment.newInstance(reportJson);
            fragmentTransaction.replace(R.id.frag_container, mWorkStateCustomCourseReviewFragment, "S");
        }
        Fragment infoFragment = fragmentManager.findFragmentByTag("I");
        if (infoFragment != null) {
            fragmentTransaction.hide(infoFragment);
        }
        fragmentTransaction.show(mWorkStateCustomCourseReviewFragment).commitAllowingStateLoss();
    }

    @Override
    public void setPresenter(HomeworkReportContract.Presenter presenter) {

    }

    @Override
    public void skipMain() {
        // Shows the login_again message, clears the LOGIN_INFO preferences and starts the main
        // screen; this activity itself is not finished.
        Toast.makeText(this, getString(R.string.login_again), Toast.LENGTH_SHORT).show();
        SPHelper.clear(MyApplication.application, "LOGIN_INFO");
        startActivity(MainActivity.getStartIntent(this));
    }

    @Override
    public void showLoadingDialog(String tips) {
        // The tip is shown as a short toast instead of a dialog, so dismissLoadingDialog has
        // nothing to close.
        Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void onError(String message, int code) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the AtyModule onResume call in onResume.
        AtyModule.getinstance().onPause(this);

    }

    /**
     * With no skin map loaded, falls back to the bundled return icon and background. Otherwise it
     * loads the skin's return-button up image into ivBack and its index background into prlRoot,
     * passing the bundled drawables along.
     */
    private void onChangeSkin() {
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(), ivBack,
                R.drawable.common_return_selector);
        SkinManager.loadTailToBg(skinMap.getIndex().getImage().getBackground(), prlRoot,
                R.drawable.index_background);
    }

    private void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending request of the presenter so no reply reaches this destroyed
        // activity.
        reportPresenter.unsubscribe();
    }
}
