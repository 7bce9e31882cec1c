/*
 * Hosts a student's assessment session. It shows the exam info fragment, relays requests from its
 * fragments to the injected presenter, and hands each presenter callback to the matching fragment.
 * Photo answers pass through EventBus: a TakePhotoEvent opens the image picker, and the picked
 * files are posted as an UploadFileEvent. That event is handled on a background thread and sent
 * file by file to the presenter. Each upload result then goes to DoExamFragment. A save either
 * just closes DoExamFragment or goes on to submit the whole assessment.
 */
package com.valnevex.platform.ui.assignment.loadexam;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.example.baselibrary.event.TakePhotoEvent;
import com.example.baselibrary.event.UploadFileEvent;
import com.example.baselibrary.json.SaveAssessmentJson;
import com.lcw.library.imagepicker.ImagePicker;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.assignment_json.UploadFileJson;
import com.valnevex.platform.bean.myclass_exam.AssessmentInfoJson;
import com.valnevex.platform.bean.myclass_exam.FinishAssessmentJson;
import com.valnevex.platform.bean.myclass_exam.StudentExamJson;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.GlideLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentExamActivity extends BaseActivity implements StudentExamContract.View {

  public static final String ASSESSMENT_ID = "ASSESSMENT_ID";
  @Inject
  StudentExamPresenter mPresenter;
  private String mAssessmentId;
  private ExamInfoFragment mExamInfoFragment;
  /**
   * Holds the request id of the last TakePhotoEvent, and the picker result is tagged with it. A
   * newer event that arrives before the result replaces it.
   */
  private int currPickerPhotoRequestId;
  /**
   * Holds ids with an upload under way: each is added when an UploadFileEvent arrives and removed
   * when a result for it comes back. Because this is a set, several photos sent under one id share
   * one entry.
   */
  private Set<Integer> mRequestQueue = new HashSet<>();
  /**
   * Set by saveAnswer. When true, a successful save goes on to finishAssessment.
   */
  private boolean mWaitToFinish;
  /**
   * When true, a successful save that does not submit shows the saved toast.
   */
  private boolean mHasDiff;
  private ProgressDialog mProgressDialog;

  public static Intent getStartIntent(Context context, String assessmentId) {
    Intent intent = new Intent(context, StudentExamActivity.class);
    intent.putExtra(ASSESSMENT_ID, assessmentId);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_student_exam);
    // Registration is paired with the unregister in onDestroy.
    EventBus.getDefault().register(this);
    mAssessmentId = getIntent().getStringExtra(ASSESSMENT_ID);
    // mPresenter stays null until inject runs, which is why getAssessmentInfo and loadAssessment
    // check it.
    StudentExamComponent studentExamComponent = DaggerStudentExamComponent.builder()
        .studentExamModule(new StudentExamModule(this))
        .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
        .build();
    studentExamComponent.inject(this);

    mExamInfoFragment = ExamInfoFragment.newInstance();
    FragmentKit.addFragment(getSupportFragmentManager(), mExamInfoFragment);
  }

  public void getAssessmentInfo() {
    // Skips the request when the presenter is not injected yet or the intent carried no assessment
    // id.
    if (mPresenter != null && !TextUtils.isEmpty(mAssessmentId)) {
      mPresenter.getAssessmentInfo(mAssessmentId);
    }
  }

  @Override
  public void onsetAssessmentInfo(AssessmentInfoJson info) {
    if (mExamInfoFragment != null) {
      mExamInfoFragment.onsetAssessmentInfo(info);
    }
  }

  public void loadAssessment() {
    if (mPresenter != null) {
      mPresenter.loadAssessment(mAssessmentId);
    }
  }

  @Override
  public void onLoadedAssessment(StudentExamJson studentExamJson) {
    // The fragment is looked up by tag on each call, and the result is dropped when the lookup
    // returns null.
    DoExamFragment doExamFragment = (DoExamFragment) FragmentKit
        .findFragmentByTag(getSupportFragmentManager(), DoExamFragment.class);
    if (doExamFragment != null) {
      doExamFragment.onLoadedAssessment(studentExamJson);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTakePhotoEvent(TakePhotoEvent takePhotoEvent) {
    // Saved so that onHoldPhotos can tag the picked files with the id of the request that opened
    // the picker.
    currPickerPhotoRequestId = takePhotoEvent.getRequestId();
    Log.d("TAG", "onTakePhotoEvent: ---> pos:" + currPickerPhotoRequestId);
    // The picker offers images and the camera but no video, and allows at most getNeedCount files.
    // Its result returns through onActivityResult with REQUEST_SELECT_PHOTOS_CODE.
    ImagePicker.getInstance().setTitle("图库").showCamera(true).showImage(true).showVideo(false)
        .setMaxCount(takePhotoEvent.getNeedCount()).setSingleType(true).setImageLoader(new GlideLoader())
        .start(this, REQUEST_SELECT_PHOTOS_CODE);
  }

  private static final int REQUEST_SELECT_PHOTOS_CODE = 2;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled picks and other request codes are ignored.
    if (requestCode == REQUEST_SELECT_PHOTOS_CODE && resultCode == RESULT_OK)
      onHoldPhotos(data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES));
  }

  private void onHoldPhotos(List<String> images) {
    // A null or empty selection posts nothing.
    if (images == null || images.isEmpty()) return;
    EventBus.getDefault().post(new UploadFileEvent(UploadFileEvent.PHOTO_TYPE, images, currPickerPhotoRequestId));
  }

  /**
   * Runs on an EventBus background thread, so the presenter's uploadFile calls start off the main
   * thread.
   */
  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onUploadFileEvent(UploadFileEvent uploadFileEvent) {
    int requestId = uploadFileEvent.getRequestId();
    mRequestQueue.add(requestId);
    String queId = cutoutQueId(requestId);
    Log.d("TAG", "要上传文件了: --->" + " requestId:" + requestId + " , queId:" + queId);
    // Photos and audio are uploaded. Video and any other value upload nothing, though the id has
    // already been queued.
    switch (uploadFileEvent.getFileType()) {
      case UploadFileEvent.PHOTO_TYPE:
        uploadPhotos(queId, uploadFileEvent.getPhotos(), requestId);
        break;
      case UploadFileEvent.AUDIO_TYPE:
        uploadFile(queId, uploadFileEvent.getAudioPath(), "audio", requestId);
        break;
      case UploadFileEvent.VIDEO_TYPE:
        break;
    }
  }

  private void uploadPhotos(String queId, List<String> photos, int requestId) {
    // Each photo is a separate upload under the same requestId, so DoExamFragment gets one
    // onUploadedFile per photo.
    for (int i = 0; i < photos.size(); i++) {
      uploadFile(queId, photos.get(i), "photo", requestId);
    }
  }

  private void uploadFile(String queId, String filePath, String type, int requestId) {
    mPresenter.uploadFile(queId, filePath, type, requestId);
  }

  @Override
  public void onUploadedFile(UploadFileJson uploadFileJson) {
    // The result carries the request id as a string, and a value that is not a whole number makes
    // parseInt throw NumberFormatException.
    int requestId = Integer.parseInt(uploadFileJson.getRequestId());
    mRequestQueue.remove(requestId);
    Log.d("TAG", "当前请求Queue中情况: --->" + mRequestQueue.toString());
    DoExamFragment doExamFragment = (DoExamFragment) FragmentKit
        .findFragmentByTag(getSupportFragmentManager(), DoExamFragment.class);
    if (doExamFragment != null) {
      doExamFragment.onUploadedFile(uploadFileJson);
    }
  }

  public void saveAnswer(String answer, boolean toSaveAndFinish, boolean hasDiff) {
    Log.d("TAG", "要Save的Answer: --->" + answer);
    // Passing false for toSaveAndFinish sets mWaitToFinish, so the save callback goes on to
    // submit. Passing true only removes DoExamFragment after the save.
    mWaitToFinish = !toSaveAndFinish;
    mHasDiff = hasDiff;
    mPresenter.saveAssessmentAnswer(mAssessmentId, answer);
  }

  @Override
  public void onSaveAssessmentAnswer(SaveAssessmentJson saveAssessmentJson) {
    // Any status other than "Success" closes the activity, and only the "Assessment_NotFound"
    // message shows a toast first.
    if (!saveAssessmentJson.getStatus().equals("Success")) {
      if (saveAssessmentJson.getMessage().equals("Assessment_NotFound")) {
        Toast.makeText(this, "测评内容被撤销了", Toast.LENGTH_SHORT).show();
      }
      finish();
      return;
    }
    // After a successful save, mWaitToFinish chooses between submitting the assessment and just
    // removing DoExamFragment.
    if (mWaitToFinish) {
      finishAssessment();
    } else {
      if (mHasDiff) {
        Toast.makeText(this, getString(R.string.your_answers_have_saved), Toast.LENGTH_SHORT)
            .show();
      }
      DoExamFragment doExamFragment = (DoExamFragment) FragmentKit
          .findFragmentByTag(getSupportFragmentManager(), DoExamFragment.class);
      if (doExamFragment != null) {
        FragmentKit.removeFragmentWithShow(doExamFragment);
      }
    }
  }

  private void finishAssessment() {
    // The dialog stays up until onFinishAssessment or onError dismisses it.
    showLoadingDialog(getString(R.string.submitting));
    mPresenter.finishAssessment(mAssessmentId);
  }

  @Override
  public void onFinishAssessment(FinishAssessmentJson finishAssessmentJson) {
    dismissLoadingDialog();
    // On failure the toast shows the message from the result. In both cases DoExamFragment is then
    // removed.
    if (finishAssessmentJson.getStatus().equals("Success")) {
      Toast.makeText(this, getString(R.string.submitted), Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(this, finishAssessmentJson.getMessage(), Toast.LENGTH_SHORT).show();
    }
    DoExamFragment doExamFragment = (DoExamFragment) FragmentKit
        .findFragmentByTag(getSupportFragmentManager(), DoExamFragment.class);
    if (doExamFragment != null) {
      FragmentKit.removeFragmentWithShow(doExamFragment);
    }
  }

  /**
   * The question id is the request id divided by 100 with integer division, so request 1203 gives
   * "12" and the last two digits are dropped.
   */
  private String cutoutQueId(int requestId) {
    return "" + (requestId / 100);
  }

  @Override
  public void onError(String msg, int code) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    // Also hides the submitting dialog, so a failed call does not leave it on screen.
    dismissLoadingDialog();
  }

  @Override
  public void skipMain() {
    Intent mainIntent = MainActivity.getStartIntent(this);
    startActivity(mainIntent);
  }

  /**
   * Empty because the presenter is set by injection in onCreate.
   */
  @Override
  public void setPresenter(Object presenter) {
  }

  @Override
  public void showLoadingDialog(String msg) {
    // The dialog is created on first use and reused for later messages.
    if (mProgressDialog == null) {
      mProgressDialog = new ProgressDialog(this);
    }
    mProgressDialog.setMessage(msg);
    mProgressDialog.show();
  }

  @Override
  public void dismissLoadingDialog() {
    if (mProgressDialog != null && mProgressDialog.isShowing()) {
      mProgressDialog.dismiss();
    }
  }

  /**
   * Does not call super, so the back key does not close this activity.
   */
  @Override
  public void onBackPressed() {

  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    Log.d("TAG", "onConfigurationChanged: ---> Activity");
  }

  @Override
  protected void onResume() {
    super.onResume();
    AtyModule.getinstance().onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    AtyModule.getinstance().onPause(this);
  }

  @Override
  protected void onDestroy() {
    // Unregistering makes EventBus drop its reference to this activity, and any open dialog is
    // dismissed first.
    super.onDestroy();
    dismissLoadingDialog();
    EventBus.getDefault().unregister(this);
  }
}
