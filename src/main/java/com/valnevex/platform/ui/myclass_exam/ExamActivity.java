/*
 * Runs the exam flow for one room. It reads the room id and gets its presenter by injection, and
 * creating the presenter at once requests the room's test list. Results come back through the View
 * callbacks: the test list opens a choose fragment, a chosen paper's details open a test fragment,
 * and student lists and created assessments are passed on to that test fragment. Public methods
 * such as intoExamTest, requestStudentList and createAssessment let the fragments start the next
 * request, using the stored room id where a request needs one.
 */
package com.valnevex.platform.ui.myclass_exam;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.example.baselibrary.json.ExamPaperInfoJson;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.myclass_exam.AssessmentCreatedJson;
import com.valnevex.platform.bean.myclass_exam.ExamTestListJson;
import com.valnevex.platform.bean.myclass_json.StudentListJson;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.myclass_exam.choose.ChooseFragment;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.FragmentKit;

import javax.inject.Inject;

public class ExamActivity extends BaseActivity implements ExamContract.View {


    public static final String ROOM_ID = "Room_Id";
    @Inject
    ExamPresenter mPresenter;

    private String mRoomId;
    private ProgressDialog mProgressDialog;
    ExamTestFragment mTestFragment;


    public static Intent getStartIntent(Context context, String roomId) {
        Intent intent = new Intent(context, ExamActivity.class);
        intent.putExtra(ROOM_ID, roomId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        // This must be read before injection, because building the presenter triggers
        // setPresenter, which requests the test list with this id.
        mRoomId = getIntent().getStringExtra(ROOM_ID);
        DaggerExamComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .examModule(new ExamModule(this))
                .build()
                .inject(this);


    }

    /**
     * Called from the presenter's constructor before the injector assigns mPresenter, so it uses
     * the argument rather than the field and does not keep it.
     */
    @Override
    public void setPresenter(ExamContract.Presenter presenter) {
        presenter.getExamTestList(mRoomId);
    }

    @Override
    public void onsetExamTestList(ExamTestListJson examTestJson) {
        // A null result is ignored and no fragment is added.
        if (examTestJson == null) {
            return;
        }
        ChooseFragment chooseFragment = ChooseFragment.newInstance(examTestJson);
        FragmentKit.addFragment(getSupportFragmentManager(), chooseFragment);

    }


    /**
     * Shows the progress dialog with an empty message, then asks the presenter for that paper's
     * details.
     */
    public void intoExamTest(int paperId) {
        showLoadingDialog("");
        mPresenter.getExamPaperInfo(paperId);
    }

    @Override
    public void onsetExamPaperInfo(ExamPaperInfoJson examPaperInfoJson) {
        if (examPaperInfoJson == null) {
            return;
        }

        mTestFragment = ExamTestFragment.newInstance(examPaperInfoJson);
        FragmentKit.addFragmentWithHide(getSupportFragmentManager(), mTestFragment);
    }

    public void requestStudentList() {
        mPresenter.getStudentList(mRoomId);
    }

    @Override
    public void onsetStudentList(StudentListJson studentListJson) {
        // Student lists are dropped unless the test fragment exists and is currently shown.
        if (mTestFragment == null || mTestFragment.isHidden()) {
            return;
        }
        mTestFragment.onsetStudents(studentListJson);
    }

    public void createAssessment(String paperId, String assessmentTitle, String studentList, String questionList, String beginTime, String endTime, String assessmentDescription) {
        mPresenter.createAssessment(mRoomId, paperId, assessmentTitle, studentList, questionList, beginTime, endTime, assessmentDescription);
    }

    @Override
    public void onAssessmentCreated(AssessmentCreatedJson assessmentCreatedJson) {
        if (mTestFragment != null) {
            mTestFragment.onAssessmentCreated(assessmentCreatedJson);
        }
    }

    @Override
    public void onError(String errorString, int errorCode) {
        Toast.makeText(this, errorString, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void skipMain() {
        Intent intent = MainActivity.getStartIntent(this);
        startActivity(intent);
    }

    @Override
    public void showLoadingDialog(String message) {
        // The dialog is created once and reused, so later calls only change its message and show
        // it again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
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
        // The dialog is dismissed before the activity is torn down, so it is not left attached to
        // a destroyed activity.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
