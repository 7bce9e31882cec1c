/*
 * Shows a student's assignment as one pager page per question and sends the answers and the time
 * spent to the host StudentWorkActivity. The StudentWorkJson comes from the arguments. The pager,
 * the dot selector and the submit button follow the current page. A checked value of 1 removes the
 * submit button and makes back close the screen directly. File uploads arrive as EventBus events
 * and go out through the activity. Their results come back through onUploadedFile, which uses the
 * request id to find the question page and slot to update.
 */
package com.valnevex.platform.ui.assignment.loadwork;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.baselibrary.QueFragment;
import com.example.baselibrary.adapter.QuePagerAdapter;
import com.example.baselibrary.event.UploadFileEvent;
import com.example.baselibrary.json.QuestionJson;
import com.example.baselibrary.json.StudentWorkJson;
import com.example.baselibrary.q_bean.SubmitAnswerBean;
import com.example.baselibrary.util.AudioManager;
import com.example.baselibrary.util.SoundManager;
import com.google.gson.Gson;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.assignment_json.UploadFileJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.custom.SelectRV;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoWorkFragment extends BaseFragment implements SelectRV.OnItemSelectListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.select_rv)
    SelectRV mSelectRV;
    @BindView(R.id.vp_ques)
    ViewPager vpQues;
    @BindView(R.id.rtv_submit)
    RTextView rtvSubmit;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    String TAG = getClass().getSimpleName();
    /**
     * Argument key under which newInstance stores the work and onCreate reads it back.
     */
    public static final String STUDENT_WORK_JSON = "Student_Work_Json";
    public static final String Exit_MSG = "Exit_Msg";
    /**
     * Request code this fragment is registered under as the exit dialog's target.
     */
    public static final int REQUEST_CODE = 1;
    private StudentWorkJson mStudentWorkJson;
    private InputMethodManager mInputMethodManager;
    private QuePagerAdapter mPagerAdapter;
    /**
     * Ids of uploads that were started but have no result yet. The set is synchronized because
     * onUploadFileEvent adds to it on an EventBus background thread.
     */
    private Set<Integer> mRequestQueue = Collections.synchronizedSet(new HashSet<Integer>());
    private int mCurPagePos = 0, mQuesSize;
    /**
     * Wall-clock start and end in milliseconds; their difference gives the submitted duration.
     */
    private long mStartTime, mEndTime;


    /**
     * Seconds spent, truncated; computed only when submit is pressed.
     */
    private int mDurationTime;

    public static DoWorkFragment newInstance(StudentWorkJson studentWorkJson) {

        Bundle args = new Bundle();
        args.putParcelable(STUDENT_WORK_JSON, studentWorkJson);
        DoWorkFragment fragment = new DoWorkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // Guarded because EventBus throws if the same subscriber registers twice; the matching
        // unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        if (getArguments() != null) {
            mStudentWorkJson = getArguments().getParcelable(STUDENT_WORK_JSON);
        }
        // Timing starts when the fragment is created, not when the first page is shown.
        mStartTime = System.currentTimeMillis();
        new SimpleDateFormat("HH:mm:ss").format(new Date(mStartTime));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Log.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_do_work, container, false);
        ButterKnife.bind(this, view);
        // Needs onCreate to have found the work in the arguments; without it this line throws.
        mQuesSize = mStudentWorkJson.getQuestionList().size();
        // The submit button shows only on the last page. With one question, position 0 equals 1 -
        // 1, so it shows at once. With an empty list, 0 never equals -1, so it stays hidden.
        if (mCurPagePos == mQuesSize - 1) {
            rtvSubmit.setVisibility(View.VISIBLE);
        } else {
            rtvSubmit.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated");
        mPagerAdapter = new QuePagerAdapter(getChildFragmentManager())
                .setQuesList(mStudentWorkJson.getQuestionList(),
                        mStudentWorkJson.getRoomWork().getWorkRes(),
                        true, mStudentWorkJson.getChecked() == 1, false, false);
        // Keeps every question page attached instead of letting the pager drop and recreate
        // distant ones.
        vpQues.setOffscreenPageLimit(mQuesSize);
        vpQues.setAdapter(mPagerAdapter);

        boolean correct = mStudentWorkJson.getChecked() == 1;
        boolean[] checkedArr = getFinishedArr(mStudentWorkJson.getQuestionList());
        // The dots start from each question's finished flag. The boolean passed is true only when
        // the work is not checked.
        mSelectRV.buildRv(R.drawable.white_dot_bg, R.drawable.orange_dot_bg, R.drawable.yellow_dot_bg, checkedArr, !correct, null).setSelectedListener(this);
        vpQues.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mSelectRV.scrollToPositionAndNotify(i);
                mCurPagePos = i;
                // In checked mode only the dot and the position follow the page; the button keeps
                // the state onResume gave it.
                if (mStudentWorkJson.getChecked() == 1) return;
                if (mCurPagePos == mQuesSize - 1) {
                    rtvSubmit.setVisibility(View.VISIBLE);
                } else {
                    rtvSubmit.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Maps each question's finished value to true only when it equals 1; any other value gives
     * false. An empty list gives an empty array.
     */
    private boolean[] getFinishedArr(List<QuestionJson> quesList) {
        boolean[] finished = new boolean[quesList.size()];
        for (int i = 0; i < quesList.size(); i++) {
            finished[i] = quesList.get(i).getFinished() == 1;
        }
        return finished;
    }

    @Override
    public void onItemSelect(int position) {
        // Dot taps move the pager with smooth scrolling; the page listener then updates the dots
        // and the submit button.
        vpQues.setCurrentItem(position, true);
    }

    private void showExitDialog() {
        ExitDialog exitDialog = new ExitDialog();
        // Registers this fragment as the dialog's target under REQUEST_CODE.
        exitDialog.setTargetFragment(this, REQUEST_CODE);
        exitDialog.show(getFragmentManager(), "Exit");
    }

    /**
     * Hides the soft keyboard for the whole window, then moves focus onto the given view. The view
     * is made focusable first so it can take focus away from any text field. Needs an attached
     * activity.
     */
    public void hideInputPanel(View view) {
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        mInputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Set on every resume, replacing any earlier listener. In checked mode back closes the
        // activity directly; otherwise the exit dialog asks first.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {

                if (mStudentWorkJson.getChecked() == 1) {
                    super.onClick(v);
                    getActivity().finish();
                } else {
                    showExitDialog();
                }
            }
        });
        // Runs after onCreateView, so in checked mode this hides a button that onCreateView may
        // have shown on the last page.
        if (mStudentWorkJson.getChecked() == 1) {
            rtvSubmit.setVisibility(View.INVISIBLE);
        } else {
            rtvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideInputPanel(prlRoot);
                    // Submission is refused with a toast while the shared AudioManager reports
                    // that it is prepared.
                    if (AudioManager.getInstance() != null && AudioManager.getInstance().isPrepared()) {
                        Toast.makeText(getContext(), "请停止录音后再提交作业", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showLoadingDialog(getString(R.string.submitting));
                    // The adapter gathers the answers from the question pages; only their answer
                    // array is turned into JSON.
                    SubmitAnswerBean submitBean = mPagerAdapter.getSubmitBean();
                    String answerJson = new Gson().toJson(submitBean.getAnswerArray());
                    Log.d("TAG", "要提交的答案: --->" + answerJson);
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
                    timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                    mEndTime = System.currentTimeMillis();
                    // Integer division drops partial seconds: a start of 1,000,000 ms and an end
                    // of 1,125,900 ms give 125.
                    mDurationTime = (int) ((mEndTime - mStartTime) / 1000);
                    ((StudentWorkActivity) getActivity()).submitWork(answerJson, mDurationTime);
                }
            });
        }
        // Closes any open loading dialog each time the fragment resumes.
        dismissLoadingDialog();
    }

    /**
     * Runs on an EventBus background thread, so it touches only the synchronized queue and the
     * activity's uploadFile, never the views. The request id holds the question id above its last
     * two digits.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUploadFileEvent(UploadFileEvent event) {
        //得到请求上传文件的标识
        int requestId = event.getRequestId();

        //将请求上传的标识添加到请求队列中
        mRequestQueue.add(requestId);

        //去掉requestId的后两位，得到问题的id
        String quesId = cutoutQueId(requestId);

        // Any other type starts no upload.
        switch (event.getFileType()) {
            case UploadFileEvent.PHOTO_TYPE:
                uploadPhotos(quesId, event.getPhotos(), requestId);
                break;
            case UploadFileEvent.AUDIO_TYPE:
                uploadFile(quesId, event.getAudioPath(), "audio", requestId);
                break;
            case UploadFileEvent.VIDEO_TYPE:
                uploadFile(quesId, event.getmVideoPaths(), "video", requestId);
                break;
        }
    }


    /**
     * Every photo goes out under the same requestId, so all their results map to the same
     * question.
     */
    private void uploadPhotos(String quesId, List<String> photos, int requestId) {

        String fileType = "photo";
        int photosSize = photos.size();

        for (int i = 0; i < photosSize; i++) {

            String photoPath = photos.get(i);

            uploadFile(quesId, photoPath, fileType, requestId);
        }
    }

    private void uploadFile(String quesId, String filePath, String fileType, int requestId) {

        // Skips the upload when the fragment is detached and has no activity.
        if ((StudentWorkActivity) getActivity() != null) {

            ((StudentWorkActivity) getActivity()).uploadFile(quesId, filePath, fileType, requestId);
        }
    }

    /**
     * 从requestId中拿到quesId
     */
    private String cutoutQueId(int requestId) {

        // Drops the last two digits: requestId 12345 gives quesId "123".
        return String.valueOf(requestId / 100);
    }

    /**
     * 从requestId中拿到filePos
     */
    private int cutoutFilePos(int requestId) {

        // The last digit: 12345 gives 5. onUploadedFile reads 0 as audio, 9 as video and any other
        // digit as a photo.
        return requestId % 100 % 10;
    }

    /**
     * 从requestId中拿到layoutPos
     */
    private int cutoutLayoutPos(int requestId) {

        // The tens digit: 12345 gives 45 / 10 = 4.
        return requestId % 100 / 10;
    }

    /**
     * Handles a finished upload. The response's request id is split into question id, slot and
     * file kind, and the file's relative path goes to the matching question page. An empty path
     * returns before the id is parsed; a non-numeric id makes parseInt throw.
     */
    public void onUploadedFile(UploadFileJson uploadFileJson) throws IOException {
        String filePath = uploadFileJson.getAnswerFile();
        Log.d("TAG", "上传文件成功后，文件的相对路径: --->" + filePath);
        if (TextUtils.isEmpty(filePath)) return;

        int requestId = Integer.parseInt(uploadFileJson.getRequestId());

        String quesId = cutoutQueId(requestId);
        Log.d("TAG", "queId: --->" + quesId);

        int layoutPos = cutoutLayoutPos(requestId);
        Log.d(TAG, "LayoutPos: --->" + layoutPos);

        int filePos = cutoutFilePos(requestId);
        Log.d(TAG, "filePos: --->" + filePos);

        //已经处理完的id就从队列中移除
        mRequestQueue.remove(requestId);

        Log.d(TAG, "当前请求Queue中情况: --->" + mRequestQueue.toString());

        // Null when no page holds that question id. In that case the path is dropped, although the
        // id has already left the queue.
        QueFragment onGoingQuesFragment = mPagerAdapter.getQueFragmentByQid(Integer
                .parseInt(quesId));

        if (onGoingQuesFragment != null) {
            if (filePos == 0) {//audio
                onGoingQuesFragment.onsetAudioForAdapter(filePath, layoutPos);
            } else if (filePos == 9) {//video
                Toast.makeText(getActivity(), "视频加载完成", Toast.LENGTH_SHORT).show();
                onGoingQuesFragment.onsetVideoForAdapter(filePath, layoutPos);
            } else {//photo
                onGoingQuesFragment.onsetPhotoForAdapter(filePath, layoutPos);
            }
        }
    }


    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        // Without a skin map, the default images are restored.
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }

        // Each skin image falls back to the given drawable resource.
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return_selector);
        SkinManager.loadTailToBg(skinMapJson.getIndex().getImage().getBackground(), prlRoot, R.drawable.index_background);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }

    /**
     * Empty public constructor the framework needs to recreate the fragment; data goes in through
     * newInstance instead.
     */
    public DoWorkFragment() {
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
        // Stops any sound still playing and unregisters, so no more upload events reach this
        // destroyed fragment.
        SoundManager.getInstance().stopSoundNoCompletion();//停止音频
        EventBus.getDefault().unregister(this);
    }

}
