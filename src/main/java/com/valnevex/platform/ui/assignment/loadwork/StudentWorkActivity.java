/*
 * Hosts a student's assignment and relays between its fragments, the presenter and the lesson,
 * photo and video screens. onCreate reads the work id and state from the intent, injects a
 * presenter wired to this activity as its View, and registers for EventBus events. Presenter
 * results come back through the View callbacks: work info shows a PrefaceWorkFragment, loaded work
 * swaps in a DoWorkFragment, and lesson work info starts a lesson activity chosen by type. Photo
 * and video requests arrive as EventBus events and open the image picker; picked photos are posted
 * back as UploadFileEvents, while videos are first compressed and posted from VideoHandler. The
 * request-id fields, zipVideoMap and isCompress carry each pick from the event to its result.
 */
package com.valnevex.platform.ui.assignment.loadwork;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.example.baselibrary.cell.Subject7Cell;
import com.example.baselibrary.event.TakePhotoEvent;
import com.example.baselibrary.event.TakeVideoEvent;
import com.example.baselibrary.event.UploadFileEvent;
import com.example.baselibrary.json.StudentWorkJson;
import com.example.baselibrary.util.VideoZipUtil;
import com.lcw.library.imagepicker.ImagePicker;
import com.valnevex.platform.Constant;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.assignment_json.LessonWorkInfoJson;
import com.valnevex.platform.bean.assignment_json.SubmitWorkJson;
import com.valnevex.platform.bean.assignment_json.UploadFileJson;
import com.valnevex.platform.bean.assignment_json.WorkInfoJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.ui.certificate.CompletionCertificateActivity;
import com.valnevex.platform.ui.english_point_reading.PointReadingActivity;
import com.valnevex.platform.ui.english_point_reading.vertical_screen.VerticalPointReadingActivity;
import com.valnevex.platform.ui.game.GameActivity;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.study.StudyFragment;
import com.valnevex.platform.ui.study_ai.StudyAIActivity;
import com.valnevex.platform.ui.study_evaluation.EvaluationActivity;
import com.valnevex.platform.ui.study_exercise.ExerciseActivity;
import com.valnevex.platform.ui.study_listen.ListenActivity;
import com.valnevex.platform.ui.study_picture.PictureActivity;
import com.valnevex.platform.ui.study_read.ReadActivity;
import com.valnevex.platform.ui.study_speak.SpeakActivity;
import com.valnevex.platform.ui.study_video.VideoActivity;
import com.valnevex.platform.ui.study_words.WordsActivity;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.FileSizeUtils;
import com.valnevex.platform.utils.GlideLoader;
import com.valnevex.platform.utils.VersionUtil;
import com.valnevex.platform.utils.skin.SkinManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学生做作业界面
 */
public class StudentWorkActivity extends BaseActivity implements StudentWorkContract.View {

    // 选择视频的请求码
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;


    /**
     * Filled during onCreate by the injection component; any method that calls it must run after
     * onCreate.
     */
    @Inject
    StudentWorkPresenter studentWorkPresenter;

    public static final String WORK_ID = "Work_Id";
    public static final String STATE = "state";
    /**
     * Static so other classes can read them without a reference to this activity;
     * onGetLessonWorkInfo sets both just before it starts a lesson screen.
     */
    public static boolean isCustomWork;
    public static int mCustomWorkId;
    /**
     * Null when the intent carries no WORK_ID; setPresenter and updateWorkInfo then skip the
     * request.
     */
    private String mWorkId;
    private String TAG = "StudentWorkActivity:";
    /**
     * Defaults to 0 when the intent has no STATE extra; it is only passed on to the preface
     * fragment.
     */
    private int mState;
    ImageView ivBack;
    private ProgressDialog progressDialog;
    /**
     * Request id of the latest video pick. It keys zipVideoMap in onActivityResult and goes to the
     * compressor, which returns it as msg.what.
     */
    private int currZipVideo;
    /**
     * Maps a video request id to the cell whose add button, add label and compressing label are
     * switched while that video is compressed.
     */
    private Map<Integer, Subject7Cell>  zipVideoMap = new HashMap<>();
    /**
     * True from the start of a compression until VideoHandler gets its result.
     */
    public boolean isCompress;
    private Handler mHandler = new VideoHandler();
    /**
     * Receives a compression result. msg.obj is the output path and msg.what is the request id.
     * For example, what 3 with a non-empty path is posted as a video UploadFileEvent for position
     * 3. A null or empty path restores the upload controls of cell 3 instead. Both branches close
     * the dialog and clear isCompress.
     */
    private class VideoHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String targetPath = (String) msg.obj;
            if(!TextUtils.isEmpty(targetPath)){
                dismissLoadingDialog();
                onHoldVideos(targetPath,msg.what);
                Log.d(TAG,"压缩成功");
                isCompress = false;
                Toast.makeText(StudentWorkActivity.this,"压缩成功，等待加载",Toast.LENGTH_SHORT).show();
            }else {
                dismissLoadingDialog();
                isCompress = false;
                // Assumes onTakeVideoEvent put this request id into zipVideoMap.
                zipVideoMap.get(msg.what).getAddVideo().setVisibility(View.VISIBLE);
                zipVideoMap.get(msg.what).getTvAdd().setVisibility(View.VISIBLE);
                zipVideoMap.get(msg.what).getTvAdd().setText("上传视频");
            }
        }
    }

    //跳转界面的静态方法封装
    public static Intent getStartIntent(Context context, String workId, int mState) {
        // Puts the work id and state into the extras that onCreate reads back under the same keys.
        Intent intent = new Intent(context, StudentWorkActivity.class);
        intent.putExtra(WORK_ID, workId);
        intent.putExtra(STATE,mState);
        return intent;
    }

    private DoWorkFragment mDoWorkFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_work);

        // Read before injection, so mWorkId is already set if setPresenter is called during
        // inject.
        mWorkId = getIntent().getStringExtra(WORK_ID);
        mState = getIntent().getIntExtra(STATE,0);
        // The module hands this activity to the presenter as its View; the data repository comes
        // from the application-wide component.
        DaggerStudentWorkComponent.builder()
                .studentWorkModule(new StudentWorkModule(this))
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .build()
                .inject(this);

        // Registration is needed for the @Subscribe photo and video handlers below; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);

        // Must be found here, because onResume uses ivBack through onChangeSkin.
        ivBack = (ImageView) findViewById(R.id.iv_back);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentWorkActivity.this.finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reapplied on every resume so that a skin changed on another screen shows when the user
        // returns.
        onChangeSkin();
        AtyModule.getinstance().onResume();
    }

    @Override
    public void setPresenter(StudentWorkContract.Presenter presenter) {
        // Work info is requested on the presenter that was passed in, not on the injected field.
        if (mWorkId != null) {
            presenter.getWorkInfo(mWorkId);
        }
    }

    @Override
    public void onGetWorkInfo(WorkInfoJson retJson) {

        // Only "Failed" is rejected here; any other status rebuilds the container.
        if (retJson.getStatus().equals("Failed")) {
            return;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Any fragment already in the container is removed first, so each work-info refresh, such
        // as the one after submitting, leaves one preface fragment instead of a stack.
        if (getSupportFragmentManager().findFragmentById(R.id.frag_container) != null) {
            fragmentTransaction.remove(getSupportFragmentManager().findFragmentById(R.id.frag_container));
        }

        PrefaceWorkFragment prefaceWorkFragment = PrefaceWorkFragment.newInstance(retJson,mState);
        fragmentTransaction.add(R.id.frag_container, prefaceWorkFragment).commit();
    }

    @Override
    public void onLoadedWork(StudentWorkJson retJson) {

        // Stricter than onGetWorkInfo: only "Success" proceeds.
        if (!retJson.getStatus().equals("Success")) {
            return;
        }

        if (retJson != null) {
            // Kept so that upload results from the presenter can be forwarded to it in
            // onUploadedFile.
            mDoWorkFragment = DoWorkFragment.newInstance(retJson);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frag_container, mDoWorkFragment)
                    .commit();
        }
    }

    /**
     * The response rebuilds the preface fragment through onGetWorkInfo.
     */
    public void updateWorkInfo() {
        if (mWorkId != null) {
            studentWorkPresenter.getWorkInfo(mWorkId);
        }
    }

    @Override
    public void onGetLessonWorkInfo(LessonWorkInfoJson retJson, int customWorkId) {

        // The permission check runs before the status check. When applyPermission returns false,
        // nothing further happens and the request has to be made again.
        String[] permissions = {Manifest.permission.RECORD_AUDIO};
        if(!MainActivity.applyPermission(this,MainActivity.PUI_TITLE_RECORD,MainActivity.PUI_CONTENT_RECORD,permissions))
            return;

        if (retJson.getStatus().equals("Failed")) {
            return;
        }

        // Set only after both checks pass, so a failed or refused request leaves the previous
        // values.
        mCustomWorkId = customWorkId;
        isCustomWork = true;

        // Only the first lesson of the response is used. Its fields are copied into a
        // LessonListBean so the lesson screens get the same one-element list, started at index 0.
        LessonInfoJson.UnitListBean.PartListBean.LessonListBean lessonListBean = new LessonInfoJson.UnitListBean.PartListBean.LessonListBean();
        lessonListBean.setLessonId(retJson.getLesson().get(0).getLesson_id());
        lessonListBean.setBookId(retJson.getLesson().get(0).getBook_id());
        lessonListBean.setSubject(retJson.getLesson().get(0).getSubject());
        lessonListBean.setType(retJson.getLesson().get(0).getType());
        lessonListBean.setIcon(retJson.getLesson().get(0).getIcon());
        lessonListBean.setRes(retJson.getLesson().get(0).getRes());
        lessonListBean.setRes_json(retJson.getLesson().get(0).getRes_json());
        lessonListBean.setWeight(retJson.getLesson().get(0).getWeight());
        lessonListBean.setDirection(retJson.getLesson().get(0).getDirection());
        lessonListBean.setVideoTime(retJson.getLesson().get(0).getVideo_time());

        List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonInfoList = new ArrayList<>();
        lessonInfoList.add(lessonListBean);

        // Picks the screen by lesson type. For example, type 10 with direction 0 opens
        // PointReadingActivity, and any other direction opens the vertical version. Types with no
        // case, such as 12, start nothing.
        switch (lessonInfoList.get(0).getType()){
            case 1:
                startActivity(ExerciseActivity.getStartIntent(this,lessonInfoList,0));
                break;
            case 2:
                startActivity(ListenActivity.getStartIntent(this,lessonInfoList,0));
                break;
            case 3:
                startActivity(ReadActivity.getStartIntent(this,lessonInfoList,0));
                break;
            case 4:
                startActivity(SpeakActivity.getStartIntent(this,lessonInfoList,0));
                break;
            case 5:
                startActivity(VideoActivity.getStartIntent(this,lessonInfoList,0));
                break;
            case 6:
                // Type 6 is the only case that sets these two static values before starting its
                // screen.
                StudyFragment.EXERCISES_TYPE = retJson.getExercises_type();
                Constant.WORD_PIC = "";
                startActivity(WordsActivity.getStartIntent(this,lessonInfoList,0));
                break;
            case 7:
                startActivity(PictureActivity.getStartIntent(this,lessonInfoList,0));
                break;
            case 8:
                startActivity(EvaluationActivity.getStartIntent(this,lessonInfoList,0));
                break;
            case 9:
                startActivity(CompletionCertificateActivity.getStartIntent(this,lessonInfoList,0));
                break;
            case 10:
                if(lessonInfoList.get(0).getDirection() == 0)
                    startActivity(PointReadingActivity.getStartIntent(this,lessonInfoList,0));
                else
                    startActivity(VerticalPointReadingActivity.getStartIntent(this,lessonInfoList,0));
                break;
            case 11:
                startActivity(GameActivity.getStartIntent(this,lessonInfoList,0));
                break;
            case 13:
                // Type 13 is the only case that also passes the lesson's video time.
                startActivity(StudyAIActivity.getStartIntent(this,lessonInfoList, 0,lessonInfoList.get(0).getVideoTime()));
                break;
        }
    }

    public void getLessonWorkInfo(int lessonId , int customWorkId) {
        studentWorkPresenter.getLessonWorkInfo(lessonId , customWorkId);
    }

    /**
     * The dialog cannot be dismissed by the user; it closes only through dismissLoadingDialog.
     * showLoadingDialog creates it on first use.
     */
    public void initProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onUploadedFile(UploadFileJson retJson) throws IOException {
        // Upload results that arrive before a DoWorkFragment exists are dropped.
        if(mDoWorkFragment != null)
            mDoWorkFragment.onUploadedFile(retJson);
    }

    /**
     * requestId goes through unchanged so the result can be matched to the question that asked for
     * it.
     */
    public void uploadFile(String queId, String file, String fileType, int requestId) {
        studentWorkPresenter.uploadFile(queId , file , fileType , requestId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTakePhotoEvent(TakePhotoEvent event){
        // Stored so that onHoldPhotos can tag the picked photos with the id of the cell that asked
        // for them.
        currPickerPhotoRequestId = event.getRequestId();
        Log.d("TAG", "onTakePhotoEvent: ---> pos:"+ currPickerPhotoRequestId);
        // Images only, up to the count the event asks for.
        ImagePicker.getInstance().setTitle("图库").showCamera(true).showImage(true).showVideo(false)
                .setMaxCount(event.getNeedCount()).setSingleType(true).setImageLoader(new GlideLoader())
                .start(this, REQUEST_SELECT_PHOTOS_CODE);
    }
    /**
     * The two request codes let onActivityResult tell a photo pick (2) from a video pick (1).
     */
    private static final int REQUEST_SELECT_PHOTOS_CODE = 2;
    private int currPickerPhotoRequestId;
    /** 打开图库选择视频 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTakeVideoEvent(TakeVideoEvent event){

        // The requesting cell is stored under its id before the picker opens, so the result can
        // find its views.
        currZipVideo = event.getRequestId();
        zipVideoMap.put(currZipVideo,event.getView());
        // One video at a time.
        ImagePicker.getInstance()
                .setTitle("图库")
                .showCamera(true)
                .showImage(false)
                .showVideo(true)
                .setMaxCount(1)
                .setSingleType(false)
                .setImageLoader(new GlideLoader())
                .start(this, REQUEST_SELECT_IMAGES_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A photo result is handled on its own; only the dialog update at the end also runs.
        if (requestCode == REQUEST_SELECT_PHOTOS_CODE && resultCode == RESULT_OK)
            onHoldPhotos(data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES));
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            // Video results are read under the "selectItems" key, not the picker constant used for
            // photos.
            ArrayList<String> pathList = data.getStringArrayListExtra("selectItems");
            for (int i = 0 ; i < pathList.size(); i++) {
                String videoPath = pathList.get(i);
                // Size is read in MB and compared against 150. Larger files are
                // refused without compressing.
                double videoSize = FileSizeUtils.getFileOrFilesSize(videoPath,FileSizeUtils.SIZETYPE_MB);
                if (!TextUtils.isEmpty(videoPath)) {
                    // For example, a 120 MB file starts compression, while a 200 MB file shows a
                    // toast, and the return leaves the method without the dialog update below.
                    if(videoSize <= 150) {
                        isCompress = true;
                        // Hides the add controls and shows the compressing label until
                        // VideoHandler reports back.
                        zipVideoMap.get(currZipVideo).getAddVideo().setVisibility(View.GONE);
                        zipVideoMap.get(currZipVideo).getTvAdd().setVisibility(View.GONE);
                        zipVideoMap.get(currZipVideo).getTvYasuo().setVisibility(View.VISIBLE);
                        // The compressor gets the handler and currZipVideo, and reports back to
                        // VideoHandler with that id as msg.what.
                        VideoZipUtil.zipVideo(this, videoPath, mHandler, currZipVideo);
                    }else {
                        Toast.makeText(this, "视频过大，将不为您上传此视频，请及时更换", Toast.LENGTH_LONG).show();
                        return;
                    }
                }else {
                    Toast.makeText(this,"未获取到视频",Toast.LENGTH_LONG).show();
                }
            }
        }
        // The dialog follows isCompress, which VideoHandler clears once a compression ends.
        if(isCompress){
            showLoadingDialog("正在压缩视频,请稍等...");
        }else{
            dismissLoadingDialog();
        }

    }

    void onHoldPhotos(List<String> paths) {
        // A null or empty pick posts nothing.
        if(paths == null || paths.isEmpty())
            return ;

        // The photo constructor takes the type first and a list of paths, while the video one
        // below takes a single path first.
        EventBus.getDefault().post(new UploadFileEvent(UploadFileEvent.PHOTO_TYPE, paths, currPickerPhotoRequestId));
    }
    void onHoldVideos(String videoPath , int pos) {
        if(videoPath == null || videoPath.isEmpty())
            return;

        // pos is the request id carried back in msg.what, not an index into a list.
        EventBus.getDefault().post(new UploadFileEvent(videoPath, UploadFileEvent.VIDEO_TYPE,pos));
    }

    public void submitWork(String answer , int duration) {
        // For example, version "2.3.1" gives "android_2.3.1".
        String platform = "android_" + VersionUtil.getVersion(this);
        studentWorkPresenter.submitWork(mWorkId, answer , platform , duration);
    }

    @Override
    public void onSubmittedWork(SubmitWorkJson retJson) {
        if (retJson.getStatus().equals("Success")) {
            Toast.makeText(this, getString(R.string.submitted), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, retJson.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Work info is requested again whether or not the submission succeeded, which rebuilds the
        // preface fragment.
        studentWorkPresenter.getWorkInfo(mWorkId);
    }

    @Override
    protected void onPause() {
        super.onPause();

        AtyModule.getinstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Empties the exercise types that onGetLessonWorkInfo put into the static field for type
        // 6.
        StudyFragment.EXERCISES_TYPE.clear();
        // Pending compression messages are removed so VideoHandler does not touch views or dialogs
        // of a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        studentWorkPresenter.unsubscribe();
        // The dialog is closed so it does not outlive its window.
        dismissLoadingDialog();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly instead of the default back behaviour.
        this.finish();
    }

    @Override
    public void onError(String error, int code) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void skipMain() {
        startActivity(MainActivity.getStartIntent(this));
    }

    @Override
    public void showLoadingDialog(String msg) {
        // Created on first use, so it does not need an earlier initProgress call.
        if(progressDialog == null)
            initProgress();
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        // Does nothing when the dialog was never created or is already hidden, so it can be called
        // any number of times.
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    private void onChangeSkin() {
        // With no skin map the default return selector is used.
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if(skinMap == null) {
            onResetSkin();
            return;
        }

        // The skin's return image goes to ivBack, with the default selector passed along to the
        // loader.
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(), ivBack , R.drawable.common_return_selector);
    }

    private void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
    }
}
