/*
 * Shows one student's submitted work. The screen reads the work id and student id from its intent
 * and gets a presenter through a Dagger component built on the app's data repository component. It
 * asks the presenter for the work and, when the result arrives, shows it in a DoWorkFragment
 * inside frag_container. Resume and pause are reported to AtyModule, and the presenter is
 * unsubscribed when the screen is destroyed.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.example.baselibrary.json.StudentWorkJson;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.ui.assignment.loadwork.DoWorkFragment;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.VersionUtil;

import javax.inject.Inject;

public class StudentWorkActivity extends BaseActivity implements StudentWorkContract.View {

    /**
     * Extra keys read in onCreate. getStartIntent writes both, so other screens should start this
     * one through it.
     */
    public static final String WORK_ID = "WORK_ID";
    public static final String STU_ID = "STU_ID";
    private String mWorkId = "";
    private int mStudentId;

    @Inject
    StudentWorkPresenter mWorkPresenter;

    public static Intent getStartIntent(Context context, String workId, int studentId) {
        Intent intent = new Intent(context, StudentWorkActivity.class);
        intent.putExtra(WORK_ID, workId);
        intent.putExtra(STU_ID, studentId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_work2);

        Intent intent = getIntent();
        // A missing work id extra gives null, which replaces the empty default. A missing student
        // id gives 0.
        mWorkId = intent.getStringExtra(WORK_ID);
        mStudentId = intent.getIntExtra(STU_ID, 0);

        // Injection must happen before the presenter is used, because until then mWorkPresenter is
        // null.
        DaggerStudentWorkComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .studentWorkModule(new StudentWorkModule(this))
                .build()
                .inject(this);

        if (mWorkPresenter != null) {
            // The app version is sent along with the request so the presenter can pass it with the
            // ids.
            String version = VersionUtil.getVersion(this);
            mWorkPresenter.getStudentWork(mWorkId, mStudentId, version);
        }
    }

    @Override
    public void onSetStudentWork(StudentWorkJson studentWorkJson) {
        // Each result replaces whatever fragment frag_container already holds.
        DoWorkFragment doWorkFragment = DoWorkFragment.newInstance(studentWorkJson);

        // commit schedules the transaction rather than running it at once. Committing after the
        // state has been saved throws IllegalStateException.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frag_container, doWorkFragment)
                .commit();
        Log.d("TAG", "获取学生提交的作业：" + studentWorkJson);
    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    /**
     * The error code is ignored. Only the message is shown, in a short toast.
     */
    @Override
    public void onError(String error, int code) {
        Toast.makeText(this, "Error:" + error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Left empty because the presenter arrives by injection, not through this call.
     */
    @Override
    public void setPresenter(StudentWorkContract.Presenter presenter) {

    }

    @Override
    public void skipMain() {
        // Opens the main screen without finishing this one, so it stays on the back stack.
        startActivity(new Intent(this, MainActivity.class));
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
        super.onDestroy();
        // Stops the presenter's pending work so no result is delivered to a destroyed screen.
        mWorkPresenter.unsubscribe();
    }
}
