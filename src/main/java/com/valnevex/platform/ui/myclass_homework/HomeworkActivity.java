/*
 * Runs the homework-assignment flow for one room and serves as the View that HomeworkPresenter
 * answers. The intent's type selects the start: 1 loads the book work list into a ChooseFragment,
 * 2 opens a WorkFragment in "custom" mode straight away, and 3 fetches lesson work and then opens
 * a WorkFragment in "custom_course_review" mode. Fragments call the public methods here, which
 * forward to the presenter together with curRoomId, and results come back through the callbacks,
 * which add fragments, show toasts or finish. Custom work is uploaded one item at a time through
 * onUploadItemBean, which collects question ids in ids until publishing.
 */
package com.valnevex.platform.ui.myclass_homework;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.example.baselibrary.json.BookWorkInfoJson;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.myclass_homework.LessonWorkJson;
import com.valnevex.platform.bean.myclass_json.BookWorkListJson;
import com.valnevex.platform.bean.myclass_json.StudentListJson;
import com.valnevex.platform.bean.myclass_json.WorkCreateJson;
import com.valnevex.platform.bean.myclass_json.qlist.CustomWorkCreateJson;
import com.valnevex.platform.ui.arrang_custom_work.WorkItemView;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.myclass_homework.choose.ChooseFragment;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.SPHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeworkActivity extends BaseActivity implements HomeworkContract.View {
    public static final String ROOM_ID = "Room_Id";
    public static final String HOMEWORK_TYPE = "Homework_Type";
    /**
     * Only results carrying this request code together with RESULT_OK are passed on to
     * WorkFragment.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;

    @Inject
    HomeworkPresenter mPresenter;
    private String curRoomId;
    /**
     * Holds 1, 2 or 3 for the three start paths; any other value, including the default 0, adds no
     * fragment.
     */
    private int type;
    private ArrayList<String> mImagePaths;
    /**
     * Created lazily by showLoadingDialog and reused for every later loading message.
     */
    ProgressDialog mProgressDialog;
    ChooseFragment chooseFragment;
    WorkFragment workFragment;
    private WorkItemView.WorkBean workBean;

    /**
     * Question ids returned by item uploads, kept in upload order; cleared after each publish.
     */
    private List<Integer> ids=new ArrayList<>();


    public static Intent getStartIntent(Context context, String roomId, int type) {
        Intent intent = new Intent(context, HomeworkActivity.class);
        intent.putExtra(ROOM_ID, roomId);
        intent.putExtra(HOMEWORK_TYPE, type);
        return intent;
    }

    public SelectHomeworkTypeActivity selectHomeworkTypeActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework);
        curRoomId = getIntent().getStringExtra(ROOM_ID);
        type = getIntent().getIntExtra(HOMEWORK_TYPE, 0);

        // Injection has to finish before the switch below, because every path either uses
        // mPresenter or later needs it.
        DaggerHomeworkComponent.builder()
                .homeworkModule(new HomeworkModule(this))
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .build()
                .inject(this);


        switch (type) {
            case 1:
                mPresenter.getBookWorkList(curRoomId);
                break;
            case 2:
                intoCustom();
                break;
            case 3:
                createLessonWork();
                break;
        }

    }

    public void getBookWorkList() {
        mPresenter.getBookWorkList(curRoomId);
    }

    @Override
    public void onLoadHomeworkWorkList(BookWorkListJson bookWorkListJson) {
        // add rather than replace is used, so a WorkFragment added later sits on top of this one
        // in the same container.
        chooseFragment = ChooseFragment.newInstance(bookWorkListJson);
        getSupportFragmentManager().beginTransaction().
                add(R.id.frag_container, chooseFragment, "ChooseFrag").
                commit();
    }

    public void intoCustom() {
        dismissLoadingDialog();
        workFragment = WorkFragment.newInstance("custom");
        getSupportFragmentManager().beginTransaction().
                add(R.id.frag_container, workFragment, "WorkFragment").
                commit();
    }

    public void createLessonWork() {
        mPresenter.createLessonWork(curRoomId);
    }

    @Override
    public void oncreateLessonWork(LessonWorkJson lessonWorkJson) {

        dismissLoadingDialog();
        workFragment = WorkFragment.newInstance(lessonWorkJson, "custom_course_review");
        getSupportFragmentManager().beginTransaction().
                add(R.id.frag_container, workFragment, "WorkFragment").
                commit();
    }


    public void loadHomeworkInfoIntoStandard(String workId) {
        mPresenter.loadHomeworkInfo(curRoomId, workId);
    }

    @Override
    public void onLoadHomeworkInfo(BookWorkInfoJson json) {
        dismissLoadingDialog();
        workFragment = WorkFragment.newInstance(json, "standard");
        getSupportFragmentManager().beginTransaction().
                add(R.id.frag_container, workFragment, "WorkFragment").
                commit();
    }

    public void requestStudentList() {
        mPresenter.loadStudentList(curRoomId);
    }

    /**
     * Student lists that arrive before any WorkFragment exists are dropped.
     */
    @Override
    public void onLoadStudentList(StudentListJson json) {
        if (workFragment != null) {
            workFragment.onsetStudentList(json);
        }
    }

    @Override
    public void onNewWorkCreated(WorkCreateJson json) {
        // Only the exact status "Success" counts as success. A message code outside the cases
        // below leaves msg empty, so an empty toast is shown, and the activity finishes either
        // way.
        if (json.getStatus().equals("Success")) {
            Toast.makeText(this, getString(R.string.homework_assigned), Toast.LENGTH_SHORT).show();
        } else {
            String msg = "";
            switch (json.getMessage()) {
                case "Teacher_NotFound":
                    msg = getString(R.string.teacher_notFound);
                    break;
                case "Room_NotFound":
                    msg = getString(R.string.room_notFound);
                    break;
                case "Student_NotFound":
                    msg = getString(R.string.student_notFound);
                    break;
                case "Question_NotFound":
                    msg = getString(R.string.question_notFound);
                    break;
                case "AudioFormat_Error":
                    msg = getString(R.string.audioFormat_error);
                    break;
                case "Unknown":
                    msg = getString(R.string.unknown);
                    break;
            }
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    public void onCreateLessonWorkPublish(StatusJson statusJson) {
        // Maps error codes to text exactly as onNewWorkCreated does, but reads the public fields
        // of StatusJson.
        if (statusJson.status.equals("Success")) {
            Toast.makeText(this, getString(R.string.homework_assigned), Toast.LENGTH_SHORT).show();
        } else {
            String msg = "";
            switch (statusJson.message) {
                case "Teacher_NotFound":
                    msg = getString(R.string.teacher_notFound);
                    break;
                case "Room_NotFound":
                    msg = getString(R.string.room_notFound);
                    break;
                case "Student_NotFound":
                    msg = getString(R.string.student_notFound);
                    break;
                case "Question_NotFound":
                    msg = getString(R.string.question_notFound);
                    break;
                case "AudioFormat_Error":
                    msg = getString(R.string.audioFormat_error);
                    break;
                case "Unknown":
                    msg = getString(R.string.unknown);
                    break;
            }
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }

        finish();
    }

    @Override
    public void onUploadItemBean(CustomWorkCreateJson json) {

        // The bean WorkFragment returns at this moment decides whether another item upload starts
        // or the whole work is published.
        workBean=workFragment.getWorkBean();

        {
            // The id of the item that just finished is recorded before that decision, so the last
            // item's id is also published.
            int qid=json.questionId();
            ids.add(qid);
        }

        if (workBean!=null){
            mPresenter.uploadItemBean(workBean.qTitle,workBean.audio,workBean.picture,workBean.video);
            Toast.makeText(HomeworkActivity.this,"上传作业资源中...",Toast.LENGTH_SHORT).show();

        }else {

            Log.d("视频","上传作业成功-->拿到所有作业的id");

            Toast.makeText(HomeworkActivity.this,"正在上传作业",Toast.LENGTH_SHORT).show();
            // The order follows Presenter.uploadCustomWorkPublish: room, type, title, students,
            // end time, question ids, description.
            mPresenter.uploadCustomWorkPublish(curRoomId,
                    workFragment.mWorkType,
                    workFragment.mWorkTitle,
                    workFragment.getStudentListStr(),
                    workFragment.getEndTimeInt(),
                    getQueIds(),
                    workFragment.mWorkDescription);
            // Cleared after publishing so a later publish does not include old ids.
            ids.clear();
        }

    }

    @Override
    public void oncreatCustomWorkSuccess(WorkCreateJson json) {
        Toast.makeText(HomeworkActivity.this,"布置成功了！",Toast.LENGTH_SHORT).show();

        Log.d("视频：","作业布置成功！");

        finish();
    }


    /**
     * Turns the list into a comma-separated string: [12, 7] gives "[12, 7]", the brackets are cut
     * to leave "12, 7", and spaces are removed to leave "12,7"; an empty list gives "".
     */
    private String getQueIds() {

        String idStr = ids.toString();
        idStr = idStr.substring(1, idStr.length() - 1);

        idStr = idStr.replaceAll(" ", "");
        return idStr;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TAG", "HomeworkActivity: ---> requestCode:" + requestCode + " , resultCode:" + resultCode);

        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            // The picked paths are read from the "selectItems" extra. Exceptions from
            // onPhotoChoosed are only printed, so the activity stays open.
            mImagePaths = data.getStringArrayListExtra("selectItems");
            if (workFragment != null) {
                try {
                    workFragment.onPhotoChoosed(mImagePaths);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * The type argument is ignored and only the message is shown.
     */
    @Override
    public void onError(String msg, int type) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void skipMain() {
        Toast.makeText(this, getString(R.string.login_again), Toast.LENGTH_SHORT).show();
        // Stored login data is cleared before MainActivity starts; this activity itself is not
        // finished here.
        SPHelper.clear(MyApplication.application, "LOGIN_INFO");
        startActivity(MainActivity.getStartIntent(this));
    }

    @Override
    public void showLoadingDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        // If a dialog is already showing, the new message is not applied.
        if (mProgressDialog.isShowing()) return;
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
     * Left empty because the presenter is injected rather than set through this call.
     */
    @Override
    public void setPresenter(HomeworkContract.Presenter presenter) {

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
        // The dialog is dismissed before the window is torn down, and presenter subscriptions are
        // released after super.
        dismissLoadingDialog();
        super.onDestroy();
        mPresenter.unsubscribe();
    }

    /**
     * Forwards the call with curRoomId; the result arrives in onNewWorkCreated.
     */
    public void uploadNewStandardWork(String workType, String workTitle, String workDescription, String workId, String questionList, String studentList, String endTime) {
        mPresenter.uploadNewStandardWork(curRoomId, workType, workTitle, workDescription, workId, questionList, studentList,endTime);
    }

    //新的自定义作业提交
    public void uploadNewCustomWork(String workType, String workTitle, String workDescription, String qTitle, File qAudioFile, File qImageFile, String studentList, String endTime) {
        mPresenter.uploadNewCustomWork(curRoomId, workType, workTitle, workDescription, qTitle, qAudioFile, qImageFile, studentList, endTime);
    }

    /**
     * The result arrives in onCreateLessonWorkPublish, which finishes the activity.
     */
    public void createLessonWorkPublish(String workTitle, String studentList, String content, String endTime, String workDescription) {
        mPresenter.createLessonWorkPublish(curRoomId, workTitle, studentList, content, endTime, workDescription);
    }

    /**
     * Starts the item-upload chain, whose results arrive in onUploadItemBean.
     */
    public void uploadItemBean(String qTitle, String audio, String picture, String video) {

        mPresenter.uploadItemBean(qTitle,audio,picture,video);

    }
}
