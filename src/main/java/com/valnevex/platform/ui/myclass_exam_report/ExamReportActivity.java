/*
 * Shows the report for one assessment, whose id arrives as the ASSESSMENT_ID intent extra. Two
 * tabs swap between a state fragment and an info fragment. onCreate must bind the views before
 * injection, because building the presenter calls setPresenter, which clicks the state tab to show
 * the first fragment. The public request methods forward to the presenter, and its results come
 * back through the onset and onLoad callbacks, which pass them only to a fragment found by its
 * tag. Deleting the assessment shows a progress dialog until the server replies, and each resume
 * reapplies the current skin to the root background.
 */
package com.valnevex.platform.ui.myclass_exam_report;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.myclass_exam.AssessmentDeletedJson;
import com.valnevex.platform.bean.myclass_exam.AssessmentReportJson;
import com.valnevex.platform.bean.myclass_exam.RoomAssessmentInfoJson;
import com.valnevex.platform.bean.myclass_exam.StudentAssessmentResult;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.myclass_exam_report.into_assessment_result.AssessmentResultFrag;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.skin.SkinManager;

import javax.inject.Inject;

/**
 * 作业、考试报告
 */
public class ExamReportActivity extends BaseActivity implements
    ExamReportContract.View, View.OnClickListener {
  public static final String ASSESSMENT_ID = "ASSESSMENT_ID";
  private String mAssessmentId;
  @Inject ExamReportPresenter mPresenter;
  private RelativeLayout prlRoot;
  private LinearLayout llTabSelector;
  private TextView tvExamInfoTab;
  private TextView tvExamStateTab;
  private ReportStateFragment mStateFragment;
  private ReportInfoFragment mInfoFragment;
  private ProgressDialog mProgressDialog;

  /**
   * Build the launch intent here so the id is stored under the same key that onCreate reads. A
   * null id is stored as is, and the request methods then do nothing.
   */
  public static Intent getStartIntent(Context context, String assessmentId) {
    Intent intent = new Intent(context, ExamReportActivity.class);
    intent.putExtra(ASSESSMENT_ID, assessmentId);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_exam_report);
    // Null when the extra is absent; the request methods check for that before calling the
    // presenter.
    mAssessmentId = getIntent().getStringExtra(ASSESSMENT_ID);
    // Must run before injection, because the presenter constructor calls setPresenter, which
    // performs a click on tvExamStateTab and needs that view already bound.
    initView();
    DaggerExamReportComponent.builder()
        .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
        .examReportModule(new ExamReportModule(this)).build()
        .inject(this);
  }

  private void initView() {
    prlRoot = (RelativeLayout) findViewById(R.id.prl_root);
    llTabSelector = (LinearLayout) findViewById(R.id.ll_tab_selector);
    tvExamInfoTab = (TextView) findViewById(R.id.tv_exam_info_tab);
    tvExamStateTab = (TextView) findViewById(R.id.tv_exam_state_tab);
    tvExamStateTab.setOnClickListener(this);
    tvExamInfoTab.setOnClickListener(this);
  }


  @Override
  public void onClick(View view) {
    // Each branch restyles the tab bar first and then shows the matching fragment; clicks from any
    // other view id are ignored.
    switch (view.getId()) {
      case R.id.tv_exam_info_tab://考试信息
        resetVerticalSelectorBg(false);
        showReportInfo();
        break;
      case R.id.tv_exam_state_tab://考试状态
        resetVerticalSelectorBg(true);
        showReportState();
        break;
    }
  }

  /**
   * The fragment is created once and kept in the field, so switching tabs back and forth shows the
   * same instance instead of a new one.
   */
  private void showReportState() {
    if (mStateFragment == null) {
      mStateFragment = ReportStateFragment.newInstance();
    }
    FragmentKit.showFragment(getSupportFragmentManager(), mStateFragment);
  }

  private void showReportInfo() {
    if (mInfoFragment == null) {
      mInfoFragment = ReportInfoFragment.newInstance();
    }
    FragmentKit.showFragment(getSupportFragmentManager(), mInfoFragment);
  }

  /**
   * true selects the state tab and false selects the info tab. The bar background's drawable level
   * is set to 3 or 7 respectively. The selected tab's text gets the darker #333333 and the other
   * tab gets #666666.
   */
  private void resetVerticalSelectorBg(boolean state) {
    if (state) {//考试状态
      llTabSelector.getBackground().setLevel(3);
      tvExamInfoTab.setTextColor(Color.parseColor("#666666"));
      tvExamStateTab.setTextColor(Color.parseColor("#333333"));
    } else {//考试信息
      llTabSelector.getBackground().setLevel(7);
      tvExamInfoTab.setTextColor(Color.parseColor("#333333"));
      tvExamStateTab.setTextColor(Color.parseColor("#666666"));
    }
  }
  /*========= 服务器数据请求 =========*/
  public void requestRoomAssessmentInfo() {
    // TextUtils.isEmpty is true for both null and the empty string, so no request is sent without
    // an id.
    if (!TextUtils.isEmpty(mAssessmentId)) {
      mPresenter.getRoomAssessmentInfo(mAssessmentId);
    }
  }

  public void requestAssessmentReport() {
    if (!TextUtils.isEmpty(mAssessmentId)) {
      mPresenter.getAssessmentReport(mAssessmentId);
    }
  }


  /*============= 服务器数据返回 =============*/
  @Override
  public void onsetRoomAssessmentInfo(RoomAssessmentInfoJson bean) {
    // The result is dropped when no info fragment is registered under its tag, or when it is
    // hidden, for example because the user switched to the state tab before the reply arrived.
    ReportInfoFragment f = (ReportInfoFragment) FragmentKit
        .findFragmentByTag(getSupportFragmentManager(), ReportInfoFragment.class);
    if (f != null && !f.isHidden()) {
      f.onsetAssessmentInfo(bean);
    }
  }

  @Override
  public void onsetAssessmentReport(AssessmentReportJson bean) {
    // Same rule for the state fragment: it must exist and be visible to receive the report.
    ReportStateFragment f = (ReportStateFragment) FragmentKit
        .findFragmentByTag(getSupportFragmentManager(), ReportStateFragment.class);
    if (f != null && !f.isHidden()) {
      f.onsetAssessmentState(bean);
    }
  }

  /**
   * INVISIBLE rather than GONE keeps the tab bar's space in the layout, so the content below does
   * not move.
   */
  public void whenShowQuestions() {
    llTabSelector.setVisibility(View.INVISIBLE);
    prlRoot.setBackgroundResource(R.drawable.index_background);
  }

  public void whenRemoveQuestions() {
    llTabSelector.setVisibility(View.VISIBLE);
    prlRoot.setBackgroundResource(R.drawable.wood_dark_bg);
  }

  /*========== 基础设置 ==========*/

  @Override
  public void setPresenter(ExamReportContract.Presenter Presenter) {
    // The argument is not stored; mPresenter is filled by injection afterwards. The click both
    // styles the state tab and shows its fragment, so the screen opens on the state view.
    tvExamStateTab.performClick();//初次切换到状态界面
  }

  public void deleteAssessment() {
    // Shown with an empty message; onAssessmentDeleted dismisses it when the reply arrives.
    showLoadingDialog("");
    mPresenter.deleteAssessment(mAssessmentId);
  }

  @Override
  public void onAssessmentDeleted(AssessmentDeletedJson bean) {
    dismissLoadingDialog();
    // Only the exact status "Success" counts as deleted. Any other status shows the server's
    // message and keeps the screen open.
    if (bean.getStatus().equals("Success")) {
      Toast.makeText(this, "已撤回", Toast.LENGTH_SHORT).show();
      onBackPressed();
    } else {
      Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  public void loadStudentAssessment(int studentId) {
    // The int id is sent as its decimal text, e.g. 15 becomes "15".
    mPresenter.loadStudentAssessment(mAssessmentId, String.valueOf(studentId));
  }

  @Override
  public void onLoadStudentAssessment(StudentAssessmentResult bean) {
    // Unlike the two tab results, this one is forwarded even when the fragment is hidden; only a
    // missing fragment drops it.
    AssessmentResultFrag f = (AssessmentResultFrag) FragmentKit
        .findFragmentByTag(getSupportFragmentManager(), AssessmentResultFrag.class);
    if (f != null) {
      f.onLoadStudentAssessment(bean);
    }
  }

  @Override
  public void onError(String message, int code) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void skipMain() {
    startActivity(MainActivity.getStartIntent(this));
  }

  @Override
  public void showLoadingDialog(String message) {
    // A single dialog is created lazily and reused for every later call, with only its message
    // replaced.
    if (mProgressDialog == null) {
      mProgressDialog = new ProgressDialog(this);
    }
    mProgressDialog.setMessage(message);
    mProgressDialog.show();
  }

  @Override
  public void dismissLoadingDialog() {
    if (mProgressDialog != null && mProgressDialog.isShowing()) {
      mProgressDialog.dismiss();
    }
  }

  @Override
  protected void onDestroy() {
    // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity.
    dismissLoadingDialog();
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    onChangeSkin();
    AtyModule.getinstance().onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    AtyModule.getinstance().onPause(this);
  }

  private void onChangeSkin() {
    SkinMapJson skinResource = SkinManager.getSkinMap();
    // Without a skin map, the root falls back to the default index background.
    if (skinResource == null) {
      onResetSkin();
      return;
    }
    SkinManager.loadTailToBg(skinResource.getIndex().getImage().getBackground(), prlRoot,
        R.drawable.index_background);
  }

  private void onResetSkin() {
    prlRoot.setBackgroundResource(R.drawable.index_background);
  }
}
