/*
 * Drives the home screen: it binds the dashboard views, runs every tile tap through a login check
 * and a check that base info has arrived, and hands data requests to a MainContract.Presenter,
 * which answers through the View methods here. setIndexInfo is the hub. It stores the BaseInfoJson
 * that later taps read, picks the skin source, switches between the teacher and student layouts,
 * and decides whether a first-run guided tour appears. Tapping Start goes through the presenter's
 * book authorization check to downloadSkin. That method reuses an unpacked skin, asks the
 * presenter to unpack a stored zip, or starts a download. setShin, reached directly or from
 * onFileInfoReady, records the skin and opens StudyActivity. Upgrade checks, a notice dialog,
 * live-lesson dialogs and red-dot badges fed by a broadcast run alongside.
 */
package com.valnevex.platform.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valnevex.platform.AppConfigSp;
import com.valnevex.platform.Constant;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.BaseInfoJson;
import com.valnevex.platform.bean.GetNoticeListJson;
import com.valnevex.platform.bean.LiveOnlineLesson;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.UpgradeInfoJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.download.mydownload.MyDownloader;
import com.valnevex.platform.ui.assignment.AssignmentActivity;
import com.valnevex.platform.ui.book_choose.books_rack.BooksActivity;
import com.valnevex.platform.ui.login.LoginActivity;
import com.valnevex.platform.ui.main_notice.NoticeDialog;
import com.valnevex.platform.ui.message.MessageActivity;
import com.valnevex.platform.ui.myclass.new_myclass.NewMyRoomActivity;
import com.valnevex.platform.ui.personal.PersonalActivity;
import com.valnevex.platform.ui.study.StudyActivity;
import com.valnevex.platform.ui.training.TrainingActivity;
import com.valnevex.platform.ui.training.ai.AILiveClassListActivity;
import com.valnevex.platform.ui.training.picture_book.theme_library.ThemeLibraryActivity;
import com.valnevex.platform.ui.update_share_message.UpdateMessageActivity;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.ModouInfoManager;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.TimeUtils;
import com.valnevex.platform.utils.VersionUtil;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.ossupload.OSSUploadUtils;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

import pub.devrel.easypermissions.EasyPermissions;

public class MainFragment extends BaseFragment implements MainContract.View {

    private String TAG = "MainFragment---->";
    /**
     * Set in initView before any listener can run; the guide flags read and written through it
     * decide whether each tour shows again.
     */
    private AppConfigSp mAppConfigSp;

    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;

    /**
     * Student tour overlay, shown from setIndexInfo until rtSkip saves the student guide flag.
     */
    @BindView(R.id.prl_guide)
    PercentRelativeLayout prlGuide;

    /**
     * Teacher tour overlay, with two steps driven by viewNextTch.
     */
    @BindView(R.id.rl_guide_tch)
    RelativeLayout rlGuideTch;

    @BindView(R.id.view_next)
    View viewNext;

    @BindView(R.id.view_next_tch)
    View viewNextTch;

    @BindView(R.id.rt_skip)
    RTextView rtSkip;

    @BindView(R.id.rt_skip_tch)
    RTextView rtSkipTch;

    @BindView(R.id.tv_tips)
    TextView tvTips;

    @BindView(R.id.iv_index_logo)
    ImageView ivIndexLogo;

    @BindView(R.id.iv_index_message)
    ImageView ivIndexMessage;

    @BindView(R.id.iv_index_book)
    ImageView ivIndexBook;

    @BindView(R.id.iv_index_start)
    ImageView ivIndexStart;

    @BindView(R.id.iv_index_assignment)
    ImageView ivIndexAssignment;

    @BindView(R.id.iv_index_class)
    ImageView ivIndexClass;

    @BindView(R.id.iv_index_training)
    ImageView ivIndexTraining;

    @BindView(R.id.iv_index_reading)
    ImageView ivIndexReading;

    @BindView(R.id.iv_index_reading2)
    ImageView ivIndexReading2;

    @BindView(R.id.iv_index_show)
    ImageView ivIndexShow;

    @BindView(R.id.tv_index_book)
    TextView tvIndexBook;

    @BindView(R.id.tv_index_version)
    TextView tvIndexVersion;

    @BindView(R.id.iv_index_my_teacher)
    ImageView ivIndexTeacher;

    @BindView(R.id.iv_index_my_student)
    ImageView ivIndexStudent;

    @BindView(R.id.dot_new_message)
    View dotNewMessage;

    @BindView(R.id.dot_new_room_event)
    View dotNewRoomEvent;

    @BindView(R.id.dot_new_task)
    View dotNewTask;

    @BindView(R.id.gif_new_task)
    GifImageView gifNewTask;

    @BindView(R.id.fl_placeholder)
    FrameLayout flPlaceholder;

    @BindView(R.id.fl_index_class)
    FrameLayout flIndexClass;

    @BindView(R.id.fl_index_assignment)
    FrameLayout flIndexAssignment;

    @BindView(R.id.fl_index_training)
    FrameLayout flIndexTraining;

    @BindView(R.id.prl_right)
    PercentRelativeLayout prlRight;

    @BindView(R.id.prl_index_book)
    PercentRelativeLayout prlIndexBook;

    @BindView(R.id.prl_index_message)
    PercentRelativeLayout prlIndexMessage;

    @BindView(R.id.prl_index_start)
    @SuppressLint("NonConstantResourceId")
    PercentRelativeLayout prlIndexStart;

    /**
     * The Guide and GuideTch views are copies of the dashboard tiles drawn inside the tour
     * overlays, so onChangeSkin and onResetSkin update them together with the real tiles.
     */
    @BindView(R.id.iv_index_start_guide)
    ImageView ivIndexStartGuide;

    @BindView(R.id.iv_index_start_guide_tch)
    ImageView ivIndexStartGuideTch;

    @BindView(R.id.iv_index_book_guide)
    ImageView ivIndexBookGuide;

    @BindView(R.id.tv_index_book_guide)
    TextView tvIndexBookGuide;

    @BindView(R.id.tv_index_book_guide_tch)
    TextView tvIndexBookGuideTch;

    @BindView(R.id.iv_index_assignment_guide)
    ImageView ivIndexAssignmentGuide;

    @BindView(R.id.iv_index_class_guide)
    ImageView ivIndexClassGuide;

    @BindView(R.id.iv_index_class_guide_tch)
    ImageView ivIndexClassGuideTch;

    @BindView(R.id.iv_index_training_guide)
    ImageView ivIndexTrainingGuide;

    @BindView(R.id.iv_index_training_guide_tch)
    ImageView ivIndexTrainingGuideTch;

    @BindView(R.id.iv_index_reading_guide)
    ImageView ivIndexReadingGuide;

    @BindView(R.id.iv_index_reading_guide_tch)
    ImageView ivIndexReadingGuideTch;

    @BindView(R.id.iv_index_show_guide)
    ImageView ivIndexShowGuide;

    @BindView(R.id.iv_index_show_guide_tch)
    ImageView ivIndexShowGuideTch;

    @BindView(R.id.fl_index_assignment_guide)
    FrameLayout flIndexAssignmentGuide;

    @BindView(R.id.iv_finger_guide)
    ImageView ivFingerGuide;

    @BindView(R.id.iv_uu)
    ImageView ivUu;

    /**
     * Injected through setPresenter and called from onStart on, so it must be set before the
     * fragment starts.
     */
    private MainContract.Presenter mPresenter;
    /**
     * Null until setIndexInfo runs; each tile listener checks it and asks for base info again
     * instead of navigating, and setShin relies on it being set.
     */
    private BaseInfoJson mBaseInfoJson;
    /**
     * Request code for the installer activity started in installApk.
     */
    private static final int UPDATE_APK = 100;
    /** 新皮肤文件获取路径 */
    private String skinRes;
    /**
     * Registered once in onCreate and unregistered in onDestroy, so its lifetime matches the
     * fragment instance.
     */
    private ShowDotReceiver mShowDotReceiver;
    /**
     * Created on the first popUpgrade call and reused afterwards; showDownloadProgress returns
     * early while it is null, and installApk skips the dismiss.
     */
    private UpgradeDialog mUpgradeDialog;
    /**
     * Set by the upgrade dialog's onPop callback; once true, onsetOnlineLessonInfo stops asking
     * for version info.
     */
    private boolean hasPop;
    private String meetingRoomNumber;

    public static final String MSG_TYPE = "MSG_TYPE";

    /**
     * Action a broadcast must carry for ShowDotReceiver to refresh the badges from stored flags.
     */
    public static final String SHOW_DOT_ACTION = "SHOW_DOT_ACTION";

    /**
     * Creates the fragment with an empty arguments Bundle; no arguments are read here.
     */
    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // Registered on the context from getContext, the same context onDestroy unregisters from;
        // the null check keeps it to one receiver per fragment instance.
        if (mShowDotReceiver == null) {
            mShowDotReceiver = new ShowDotReceiver();
            IntentFilter intentFilter = new IntentFilter(SHOW_DOT_ACTION);
            getContext().registerReceiver(mShowDotReceiver, intentFilter);
        }
    }

    /**
     * Passed to the presenter's downloadAPK. As a static nested class it holds no reference to the
     * fragment. Message code 200 shows a download error toast, and other codes are ignored.
     */
    private final MyHandler mHandler = new MyHandler();
    static class MyHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    Toast.makeText(MyApplication.application,"下载apk异常", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
        // Runs on every start; the answer arrives in onsetOnlineLessonInfo, which also triggers
        // the version check.
        mPresenter.getOnlineLesson();
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Views must be bound before initView, which sets listeners on them and writes the welcome
        // tip.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Without a login nothing is requested; tile taps then open the login screen instead.
        if (!needLogin()) {
            mPresenter.subscribe();

            // Constant.isNoticeDialogShow is static and set before the request, so the notice list
            // is fetched at most once per process, even when the request fails or returns nothing.
            if (!Constant.isNoticeDialogShow) {
                Constant.isNoticeDialogShow = true;
                mPresenter.getNoticeList();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any tour voice or new-task announcement when the screen leaves the foreground.
        MediaPlayerManager.stopSound();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach");
    }

    /**
     * 新任务、新消息、新通知
     */
    private void showRedDots(){
        // Reads flags from the NOTIFY_INFO preferences, each defaulting to false when absent;
        // called from ShowDotReceiver.
        boolean hasNewMessage = (boolean) SPHelper.get(getContext(), "NOTIFY_INFO", "HAS_NEW_MESSAGE", false);
        dotNewMessage.setVisibility(hasNewMessage ? View.VISIBLE : View.INVISIBLE);

        boolean hasNewRoomEvent = (boolean) SPHelper.get(getContext(), "NOTIFY_INFO", "HAS_NEW_ROOM_EVENT", false);
        dotNewRoomEvent.setVisibility(hasNewRoomEvent ? View.VISIBLE : View.INVISIBLE);

        // The task dot combines four flags. For example, HAS_NEW_TASK false and HAS_WORK_END true
        // still shows it; only all four false hide it.
        boolean hasNewTask = (boolean) SPHelper.get(getContext(), "NOTIFY_INFO", "HAS_NEW_TASK", false);
        boolean hasWorkChecked = (boolean) SPHelper.get(getContext(), "NOTIFY_INFO", "HAS_WORK_CHECKED", false);
        boolean hasWorkUnfinished = (boolean) SPHelper.get(getContext(), "NOTIFY_INFO", "HAS_WORK_UNFINISHED", false);
        boolean hasWorkEnd = (boolean) SPHelper.get(getContext(), "NOTIFY_INFO", "HAS_WORK_END", false);
        dotNewTask.setVisibility((hasNewTask || hasWorkChecked || hasWorkUnfinished || hasWorkEnd) ?
                View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Applies the base info response. It assumes the response contains sysConfig, currentBook with
     * bookSkin, and dashboardFunction, because every getter chain here is dereferenced directly.
     */
    @Override
    public void setIndexInfo(BaseInfoJson info) {
        // Copies configuration values from the response into static fields on Constant and
        // OSSUploadUtils, so they change for the whole process each time this runs.
        Constant.APP_KEY = info.getSysConfig().getSt().getAppKey();
        Constant.SECRET_KEY = info.getSysConfig().getSt().getSecretKey();

        OSSUploadUtils.accessKeyId = info.getSysConfig().getAli().getOss().getAccess_key();
        OSSUploadUtils.accessKeySecret = info.getSysConfig().getAli().getOss().getKey_secret();
        OSSUploadUtils.endpoint = info.getSysConfig().getAli().getOss().getEndpoint();
        OSSUploadUtils.bucket = info.getSysConfig().getAli().getOss().getBucket();

        Constant.WX_APP_ID = info.getSysConfig().getWx().getOpen().getApp_id();
        // 播放打开app的声音
        MediaPlayerManager.playMainSound();

        // Stored before the views are updated; tile listeners read this instance for the book,
        // room and teacher flag.
        this.mBaseInfoJson = info;
        String bookName = info.getCurrentBook().getBookName();
        String bookId = String.valueOf(info.getCurrentBook().getBookId());
        ModouInfoManager.setCurrBookName(bookName);
        ModouInfoManager.setCurrBookId(bookId);
        SPHelper.put(getContext(), "USER_INFO", "USER_NAME", info.getName_en());

        String bookSkinRes = info.getCurrentBook().getBookSkin().getRes();
        String res = info.getRes();
        // Skin choice, for example: bookSkin res "a" with res empty gives skinRes "a" and clears
        // the application skin. When both are set, skinRes equals res and the application skin is
        // set to res. When both are empty, both are cleared.
        if (TextUtils.isEmpty(bookSkinRes) && TextUtils.isEmpty(res)) {
            //没有新皮肤包信息，全部清除
            MyApplication.application.setSkinRes(null);
            skinRes = null;
        } else {
            //指定bookSkin
            if (!TextUtils.isEmpty(bookSkinRes)) {
                MyApplication.application.setSkinRes(null);
                skinRes = bookSkinRes;
            }
            //指定<res>(覆盖bookSkin)
            if (!TextUtils.isEmpty(res)) {
                MyApplication.application.setSkinRes(res);
                skinRes = res;
            }
        }

        tvIndexBook.setText(bookName);
        tvIndexBookGuide.setText(bookName);
        tvIndexBookGuideTch.setText(bookName);

        // The school icon loads with the application context, so the request is not tied to this
        // fragment's lifecycle.
        Glide.with(MyApplication.application).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.platform.example/storage/") + info.getSchoolIcon()).into(ivIndexLogo);
        MyApplication.application.setSchoolId(info.getSchoolId());
        // getIsTeacher equal to 1 selects the teacher layout; any other value takes the student
        // layout.
        MyApplication.application.setTeacher(info.getIsTeacher() == 1);
        if (info.getIsTeacher() == 1) {
            flPlaceholder.setVisibility(View.GONE);
            flIndexAssignment.setVisibility(View.GONE);
            ivIndexTeacher.setVisibility(View.VISIBLE);
            ivIndexStudent.setVisibility(View.GONE);
            if (rlGuideTch.getVisibility() != View.VISIBLE) pos = 0; // the tour shows from its first step
            // The tour stays hidden once isMainGuideTch returns true; rtSkipTch calls
            // saveMainGuideTch(true).
            rlGuideTch.setVisibility(mAppConfigSp.isMainGuideTch() ? View.GONE : View.VISIBLE);
        } else {
            flPlaceholder.setVisibility(View.VISIBLE);
            flIndexAssignment.setVisibility(View.VISIBLE);
            ivIndexTeacher.setVisibility(View.GONE);
            ivIndexStudent.setVisibility(View.VISIBLE);
            if (prlGuide.getVisibility() != View.VISIBLE) { // the tour shows from its welcome step
                pos = 0;
                setTips();
                // Hides every highlighted tile so that, together with the welcome text from
                // setTips, the first tap on viewNext starts at step 1.
                for (View v : new View[]{ivIndexReadingGuide, ivIndexShowGuide, ivIndexClassGuide, ivIndexAssignmentGuide,
                        ivIndexTrainingGuide, ivIndexStartGuide, ivIndexBookGuide, tvIndexBookGuide, ivFingerGuide})
                    v.setVisibility(View.INVISIBLE);
            }
            // setIndexInfo can run again, so pos and the highlights are reset only when the tour
            // was hidden; a repeated call leaves a tour in progress at its current step.
            prlGuide.setVisibility(mAppConfigSp.isMainGuideStudent() ? View.GONE : View.VISIBLE);
        }
        // These feature switches run after the role branch. For a student, flIndexAssignment ends
        // up following isFunc_task; for a teacher it stays gone.
        flIndexClass.setVisibility(info.getDashboardFunction().isFunc_room()
                ? View.VISIBLE : View.GONE);
        flIndexAssignment.setVisibility((info.getDashboardFunction().isFunc_task() && info.getIsTeacher() != 1)
                ? View.VISIBLE : View.GONE);
        ivIndexTraining.setVisibility(info.getDashboardFunction().isFunc_more()
                ? View.VISIBLE : View.GONE);
        // Reading and Show become INVISIBLE rather than GONE, so they keep their layout space.
        ivIndexReading.setVisibility(info.getDashboardFunction().isFunc_reading()
                ? View.VISIBLE : View.INVISIBLE);

        ivIndexShow.setVisibility(info.getDashboardFunction().isFunc_share()
                ? View.VISIBLE : View.INVISIBLE);
        Constant.Api.isFunc_share = info.getDashboardFunction().isFunc_share();

        // These server values overwrite the message and task dots set by showRedDots; the
        // room-event dot is left as it is.
        dotNewMessage.setVisibility(info.getExistMessage() == 1 ? View.VISIBLE : View.INVISIBLE);
        dotNewTask.setVisibility(info.getExistWork() == 1 ? View.VISIBLE : View.INVISIBLE);
        gifNewTask.setVisibility(info.getExistWork() == 1 ? View.VISIBLE : View.INVISIBLE);
        // The new-task voice plays on every call that reports work, for example each time base
        // info is fetched again.
        if (info.getExistWork() == 1) {
            // 检测到 新作业时 语音播报
            AssetFileDescriptor netWork = getResources().openRawResourceFd(R.raw.new_work);
            MediaPlayerManager.playSound(netWork, null);
        }
    }

    @Override
    public void onFileInfoReady(String skinPath, String json) {
        // The json argument is not used; only the path decides the skin, and the call ends by
        // opening the study screen.
        setShin(skinPath);
    }

    /**
     * Reply to the authorization check started by the Start tile. Success continues to
     * downloadSkin. Known failure codes map to localized messages, and any other code shows the
     * server's message text as is.
     */
    @Override
    public void onisBookAuthorizeScope(StatusJson json) {
        if ("Success".equals(json.status)) {
            downloadSkin();
        } else {
            if ("Book_NotFound".equals(json.message)) {
                Toast.makeText(getContext(), getString(R.string.book_not_found), Toast.LENGTH_LONG).show();
            } else if ("Book_Unauthorized".equals(json.message)) {
                Toast.makeText(getContext(), getString(R.string.book_has_not_been_activated_yet), Toast.LENGTH_LONG).show();
            } else if ("Book_Out_Of_Authorized_Scope".equals(json.message)) {
                Toast.makeText(getContext(), getString(R.string.the_textbook_is_beyond_the_scope_of_authorization), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getContext(), json.message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onGetNoticeList(GetNoticeListJson json) {
        // equals is called on getStatus(), so the status must be non-null.
        if (!json.getStatus().equals("Success")) {
            return;
        }
        if (json.getNoticeList().isEmpty()) {
            return;
        }
        // With no stored value the dialog always shows; otherwise TimeUtils.getTimeCompareSize on
        // the stored value decides.
        String showNoticeDialog = AppConfigSp.getInstance().isShowNoticeDialog();
        if (TextUtils.isEmpty(showNoticeDialog) || TimeUtils.getTimeCompareSize(showNoticeDialog)) {
            NoticeDialog.newInstance(json.getNoticeList()).show(getFragmentManager(), "NoticeDialog");
        }
    }

    /**
     * Wires the listeners once per view creation. Each tile listener follows one pattern: open the
     * login screen when needLogin is true, navigate when mBaseInfoJson is present, and otherwise
     * ask the presenter for base info so a later tap can succeed.
     */
    private void initView() {
        mAppConfigSp = AppConfigSp.getInstance();
        // The literal replace turns a name such as "Version1.2" into "Ver 1.2".
        final String versionName = VersionUtil.getVersion(getContext()).replace("Version", "Ver ");
        tvIndexVersion.setText(versionName);

        ivIndexMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needLogin()) {
                    showLoginDialog();
                    return;
                }

                if (mBaseInfoJson != null) {
                    Intent intent = MessageActivity.getStartIntent(getContext());
                    startActivity(intent);
                } else {
                    tryGetBaseInfoAgain();
                }
            }
        });

        ivIndexTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needLogin()) {
                    showLoginDialog();
                    return;
                }

                if (mBaseInfoJson != null) {
                    // The boolean passed to PersonalActivity is false for the teacher icon and
                    // true for the student icon.
                    startActivity(PersonalActivity.getStartIntent(getActivity(), false));
                } else {
                    tryGetBaseInfoAgain();
                }
            }
        });

        ivIndexStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needLogin()) {
                    showLoginDialog();
                    return;
                }

                if (mBaseInfoJson != null) {
                    startActivity(PersonalActivity.getStartIntent(getActivity(), true));
                } else {
                    tryGetBaseInfoAgain();
                }
            }
        });

        ivIndexBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needLogin()) {
                    showLoginDialog();
                    return;
                }

                if (mBaseInfoJson != null) {
                    // The book picker opens with the current series and book preselected.
                    int selectedSeriesId = mBaseInfoJson.getCurrentBook().getSeriesId();
                    int selectedBookId = mBaseInfoJson.getCurrentBook().getBookId();
                    Intent intent = BooksActivity.getStartIntent(getContext(), selectedSeriesId, selectedBookId);
                    startActivity(intent);
                } else {
                    tryGetBaseInfoAgain();
                }
            }
        });

        /*欢乐阅读*/
        ivIndexReading.setOnClickListener(new SoundPoolManager.OnCommonClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (needLogin()) {
                    showLoginDialog();
                    return;
                }

                if (mBaseInfoJson != null) {
                    // Both reading tiles open the same theme library with the "isOld" extra set.
                    Intent intent = new Intent(getActivity(), ThemeLibraryActivity.class);
                    intent.putExtra("isOld","isOld");
                    startActivity(intent);
                } else {
                    tryGetBaseInfoAgain();
                }
            }
        });

        ivIndexReading2.setOnClickListener(new SoundPoolManager.OnCommonClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (needLogin()) {
                    showLoginDialog();
                    return;
                }

                if (mBaseInfoJson != null) {
                    Intent intent = new Intent(getActivity(), ThemeLibraryActivity.class);
                    intent.putExtra("isOld","isOld");
                    startActivity(intent);
                } else {
                    tryGetBaseInfoAgain();
                }
            }
        });

        /*我秀我创*/
        ivIndexShow.setOnClickListener(new SoundPoolManager.OnCommonClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (needLogin()) {
                    showLoginDialog();
                    return;
                }

                if (mBaseInfoJson != null) {
                    Intent intent = new Intent(getActivity(), UpdateMessageActivity.class);
                    startActivity(intent);
                } else {
                    tryGetBaseInfoAgain();
                }
            }
        });

        ivIndexStart.setOnClickListener(new SoundPoolManager.OnCommonClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (needLogin()) {
                    showLoginDialog();
                    return;
                }
                if (mBaseInfoJson != null) {
                    // Storage permission goes through MainActivity.applyPermission. The
                    // authorization request is sent only when it returns true; otherwise the tap
                    // has no further effect here.
                    if (MainActivity.applyPermission(getActivity(), MainActivity.PUI_TITLE_STORAGE,
                            MainActivity.PUI_CONTENT_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // Its answer arrives in onisBookAuthorizeScope.
                        mPresenter.isBookAuthorizeScope(mBaseInfoJson.getCurrentBook().getBookId());
                    }
                } else {
                    tryGetBaseInfoAgain();
                }
            }
        });

        ivIndexClass.setOnClickListener(new SoundPoolManager.OnCommonClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (needLogin()) {
                    showLoginDialog();
                    return;
                }

                if (mBaseInfoJson != null) {
                    // Any non-zero isTeacher passes true here, while setIndexInfo checks for
                    // exactly 1.
                    Intent intent = NewMyRoomActivity.getStartIntent(getContext(),
                            mBaseInfoJson.getRoom().getRoomId(), mBaseInfoJson.getRoom().getRoomName(),
                            mBaseInfoJson.getIsTeacher() != 0);
                    startActivity(intent);
                } else {
                    tryGetBaseInfoAgain();
                }
            }
        });

        ivIndexAssignment.setOnClickListener(new SoundPoolManager.OnCommonClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (needLogin()) {
                    showLoginDialog();
                    return;
                }

                if (mBaseInfoJson != null) {
                    Intent intent = AssignmentActivity.getStartIntent(getContext());
                    startActivity(intent);
                } else {
                    tryGetBaseInfoAgain();
                }
            }
        });

        ivIndexTraining.setOnClickListener(new SoundPoolManager.OnCommonClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (needLogin()) {
                    showLoginDialog();
                    return;
                }

                if (mBaseInfoJson != null) {
                    Intent intent = new Intent(getContext(), TrainingActivity.class);
                    startActivity(intent);
                } else {
                    tryGetBaseInfoAgain();
                }
            }
        });

        viewNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a voice guide plays, so each step's audio finishes before
                // the next step.
                if(MediaPlayerManager.soundIsPlaying()){
                    return;
                }
                // pos counts tour steps. Taps one to seven show each tile's tip and voice in turn,
                // hiding the previous highlight. The eighth tap reaches default and closes the
                // tour through rtSkip, as if skip were tapped.
                ++pos;
                switch (pos) {
                    case 1:
                        tvTips.setText("Reading——包含非常多的绘本资源，助力小朋友提高阅读英语能力、增加英语的词汇量");
                        ivIndexReadingGuide.setVisibility(View.VISIBLE);
                        playVoiceGuide(R.raw.guide5);
                        break;
                    case 2:
                        tvTips.setText("Works Show——在Works Show模块中，你可以把你的口语、翻唱、配音、绘本等学习作品展示给其它小朋友");
                        ivIndexReadingGuide.setVisibility(View.INVISIBLE);
                        ivIndexShowGuide.setVisibility(View.VISIBLE);
                        playVoiceGuide(R.raw.guide6);
                        break;
                    case 3:
                        tvTips.setText("My class——包含班级动态、课表信息、出勤情况和班级信息");
                        ivIndexShowGuide.setVisibility(View.INVISIBLE);
                        ivIndexClassGuide.setVisibility(View.VISIBLE);
                        playVoiceGuide(R.raw.guide4);
                        break;
                    case 4:
                        tvTips.setText("Task——在Task中可以查看和完成老师布置的作业和测评");
                        ivIndexClassGuide.setVisibility(View.INVISIBLE);
                        ivIndexAssignmentGuide.setVisibility(View.VISIBLE);
                        playVoiceGuide(R.raw.guide7);
                        break;
                    case 5:
                        tvTips.setText("Fun Time——包含大量卡拉ok、配音、英语视频等学习资源");
                        ivIndexAssignmentGuide.setVisibility(View.INVISIBLE);
                        ivIndexTrainingGuide.setVisibility(View.VISIBLE);
                        playVoiceGuide(R.raw.guide8);
                        break;
                    case 6:
                        tvTips.setText("点击屏幕中间的Start按钮，开始学习吧");
                        ivIndexTrainingGuide.setVisibility(View.INVISIBLE);
                        ivIndexStartGuide.setVisibility(View.VISIBLE);
                        playVoiceGuide(R.raw.guide9);
                        break;
                    case 7:
                        tvTips.setText("点击最上方的横栏，可以切换不同的学习书籍");
                        ivIndexStartGuide.setVisibility(View.INVISIBLE);
                        ivIndexBookGuide.setVisibility(View.VISIBLE);
                        tvIndexBookGuide.setVisibility(View.VISIBLE);
                        ivFingerGuide.setVisibility(View.VISIBLE);
                        playVoiceGuide(R.raw.guide10);
                        break;
                    default:
                        rtSkip.performClick();
                        break;
                }
            }
        });

        // Hides the student tour and saves its flag, so setIndexInfo keeps it hidden from then on.
        rtSkip.setOnClickListener(v -> {
            prlGuide.setVisibility(View.GONE);
            mAppConfigSp.saveMainGuideStudent(true);
        });

        // Restores the normal panels hidden by step 1 of the teacher tour before closing it and
        // saving its flag.
        rtSkipTch.setOnClickListener(v -> {
            prlIndexBook.setVisibility(View.VISIBLE);
            prlRight.setVisibility(View.VISIBLE);
            prlIndexMessage.setVisibility(View.INVISIBLE);
            prlIndexStart.setVisibility(View.INVISIBLE);

            rlGuideTch.setVisibility(View.GONE);
            mAppConfigSp.saveMainGuideTch(true);
        });

        // Shares pos with the student tour and has no sound guard. The first tap swaps the book
        // and right panels for the message and start panels; the next tap closes the tour through
        // rtSkipTch.
        viewNextTch.setOnClickListener(v -> {
            ++pos;
            switch (pos) {
                case 1:
                    prlIndexBook.setVisibility(View.INVISIBLE);
                    prlRight.setVisibility(View.INVISIBLE);
                    prlIndexMessage.setVisibility(View.VISIBLE);
                    prlIndexStart.setVisibility(View.VISIBLE);
                    break;
                default:
                    rtSkipTch.performClick();
                    break;
            }
        });

        // Writes the welcome text shown at tour step 0.
        setTips();
    }

    /**
     * Current tour step, 0 being the welcome; setIndexInfo resets it to 0 when a tour is about to
     * appear.
     */
    int pos = 0;
    private void setTips() {
        tvTips.setText("欢迎来到星桥学习乐园，我是你们的好朋友——优优");
    }

    private void playVoiceGuide (int resId) {
        // Stops a sound still playing, with its completion handling, before starting the new clip,
        // so guide voices do not overlap.
        AssetFileDescriptor assetFileDescriptor = getResources().openRawResourceFd(resId);
        if (MediaPlayerManager.soundIsPlaying()) {
            MediaPlayerManager.stopSoundWithCompletion();
        }
        MediaPlayerManager.playSound(assetFileDescriptor, null);
    }

    /** 下载新皮肤压缩包 */
    private void downloadSkin() {
        // With no skin to fetch, the study screen opens with the stored skin path cleared.
        if (TextUtils.isEmpty(skinRes)) {
            setShin(null);
            return;
        }
        // Index 0 is the zip path and index 1 the unpacked path.
        String[] skinPaths = FileUtil.splitFileNameForSkinRes(skinRes);

        //这是皮肤资源包压缩文件路径
        String skinZipPath = skinPaths[0];
        //这是皮肤资源包解压后路径
        String skinPath = skinPaths[1];
        Log.d("TAG", "下载的皮肤路径: --->" + skinPath);
        // Checked in order of least work: an unpacked folder is used directly, a stored zip is
        // unpacked by the presenter, and the package is downloaded only when neither exists.
        if (!FileUtil.isExist(skinPath)) {
            if (!FileUtil.isExist(skinZipPath)) {//如果皮肤zip文件不存在需要下载
                // The listener is set on the shared MyDownloader instance before the download
                // starts; the path it reports goes to the presenter's getFileInfo.
                MyDownloader.getInstance().setOnDataReadyListener(new MyDownloader.OnDataReadyListener() {
                    @Override
                    public void readyPathToGetFileInfo(String pathy) {
                        mPresenter.getFileInfo(pathy);
                    }
                });
                MyDownloader.getInstance().executeDownload(MainFragment.this,skinRes,skinZipPath,skinPath);
            } else {//如果文件存在,那么解压
                mPresenter.uncompressedZIP(skinZipPath, skinPath);
            }
        } else {//已经有解压好的皮肤包,直接设置
            setShin(skinPath);
        }
    }

    /**
     * Stores only index 1 of the split path under SKIN_INFO/CUR_SKIN_PATH, or an empty string when
     * no skin is used. It then opens the study screen for the current book, which needs
     * mBaseInfoJson, set on the Start tap path.
     */
    private void setShin(String skinPath) {
        if (!TextUtils.isEmpty(skinPath)) {
            String skinName = FileUtil.splitFileNameForSkinRes(skinPath)[1];
            SPHelper.put(getContext(), "SKIN_INFO",
                    "CUR_SKIN_PATH", skinName);
        } else {
            SPHelper.put(getContext(), "SKIN_INFO",
                    "CUR_SKIN_PATH", "");
        }
        startActivity(StudyActivity.getStartIntent(getActivity(),
                mBaseInfoJson.getCurrentBook().getBookId()));
    }

    private void tryGetBaseInfoAgain() {
        mPresenter.getBaseInfo();
    }

    /**
     * Login is needed when the stored ticket is empty or the user id is -1. For example, an empty
     * ticket gives true whatever the id, and a ticket with the default id 0 gives false.
     */
    private boolean needLogin() {
        int userId = (int) SPHelper.get(MyApplication.application, "LOGIN_INFO", "USER_ID", 0);
        String ticket = (String) SPHelper.get(MyApplication.application, "LOGIN_INFO", "TICKET", "");
        return TextUtils.isEmpty(ticket) || userId == -1;
    }

    @Override
    public void showLoginDialog() {
        Intent intent = LoginActivity.getStartIntent(getActivity(), true);
        // Started for a result with request code 0; the bottom slide-in animation replaces the
        // default transition.
        startActivityForResult(intent, 0);
        getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
    }

    @Override
    public void onsetUpgradeInfo(UpgradeInfoJson upgradeInfoJson) {
        // Ignores a null response, a "Failed" status, or a missing newest entry.
        if (upgradeInfoJson == null) {
            return;
        }
        if (upgradeInfoJson.getStatus().equals("Failed")) {
            return;
        }
        if (upgradeInfoJson.getNewest() == null) {
            return;
        }
        final String accessPatch = upgradeInfoJson.getNewest().getAccessPath();
        final String ver = upgradeInfoJson.getNewest().getVersion();
        String updateSupportVersion = upgradeInfoJson.getNewest().getUpdateSupportVersion();
        String usageSupportVersion = upgradeInfoJson.getNewest().getUsageSupportVersion();
        // Uses the "v" form here, unlike the "Ver " label in initView.
        String versionName = VersionUtil.getVersion(getActivity()).replace("Version", "v");
        //后台返回的最新版本 如果小于等于 本机的版本号 忽略升级
        //本机版本号 大于等于 后台返回的updateSupportVersion才提示升级
        int updateSupport = VersionUtil.compareVer(versionName, updateSupportVersion);
        // compareVer is read here as negative when the local version is lower. Example: local
        // v1.2, newest v1.3, updateSupportVersion v1.0 and usageSupportVersion v1.2.5 give a
        // prompt. The upgrade is compulsory because v1.2 is below v1.2.5.
        if (VersionUtil.compareVer(versionName, ver) < 0 && updateSupport >= 0) {
            final boolean compelUpgrade = VersionUtil.compareVer(versionName, usageSupportVersion) < 0;
            popUpgrade(ver + "\n" + upgradeInfoJson.getNewest().getDescription(), accessPatch, ver, compelUpgrade);
        }
    }

    @Override
    public void onsetOnlineLessonInfo(LiveOnlineLesson onlineLessonInfo) {
        // The version check runs only with both storage permissions granted and before any upgrade
        // dialog has popped.
        if (EasyPermissions.hasPermissions(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (!hasPop) {
                mPresenter.getVersionInfo();
            }
        }
        // A value of 2 reads the first entry of list index 2 and shows a dialog whose button opens
        // the live class list. A value of 1 reads the first entry of list index 1 and shows an
        // informational dialog. Any other value shows nothing. Each branch assumes its list has an
        // entry.
        if (onlineLessonInfo.getIsExistLiveBroadcast() == 2) {

            meetingRoomNumber = onlineLessonInfo.getList().get(2).get(0).getMeetingRoomNumber();
            String password = onlineLessonInfo.getList().get(2).get(0).getPassword();
            String teacherName = onlineLessonInfo.getList().get(2).get(0).getTeacherName();
            String endTime = onlineLessonInfo.getList().get(2).get(0).getEndTime();
            int scheduleMethod = onlineLessonInfo.getList().get(2).get(0).getScheduleMethod();
            // Only the room number and teacher name reach this dialog.
            OnLineLessonDialog onLineLessonDialog = OnLineLessonDialog.newInstance(meetingRoomNumber, teacherName);
            onLineLessonDialog.show(getFragmentManager(), "OnLineLesson");
            onLineLessonDialog.setOnBtnClickListener(new OnLineLessonDialog.onBtnClickListener() {
                @Override
                public void onBtnGo() {
                    onLineLessonDialog.dismiss();
                    startActivity(new Intent(getActivity(), AILiveClassListActivity.class));
                }
            });
        } else if (onlineLessonInfo.getIsExistLiveBroadcast() == 1) {

            String teacherName1 = onlineLessonInfo.getList().get(1).get(0).getTeacherName();
            String liveStartTime1 = onlineLessonInfo.getList().get(1).get(0).getStartTime();
            OnLineLessonDialog2 onLineLessonDialog2 = OnLineLessonDialog2.newInstance(teacherName1, liveStartTime1);
            onLineLessonDialog2.show(getFragmentManager(), "OnLineLesson");
            onLineLessonDialog2.setOnBtnClickListener(new OnLineLessonDialog2.onBtnClickListener() {
                @Override
                public void onBtnKnow() {
                    onLineLessonDialog2.dismiss();
                }

                @Override
                public void onClose() {
                    onLineLessonDialog2.dismiss();
                }
            });
        }
    }

    /**
     * The dialog and its listener are built on the first call only, so later calls show the same
     * dialog with the text, download path and version captured then.
     */
    private void popUpgrade(String updateRecord, final String accessPatch, final String ver, final boolean compelUpgrade) {
        if (mUpgradeDialog == null) {
            mUpgradeDialog = UpgradeDialog.newInstance(updateRecord, compelUpgrade);
            mUpgradeDialog.setUpgradeActionListener(new UpgradeDialog.OnUpgradeActionListener() {
                @Override
                public void onSure() {
                    // The file name is the app name, an underscore, the version and ".apk";
                    // mHandler receives error messages from the download.
                    mPresenter.downloadAPK(accessPatch,
                            getString(R.string.app_name) + "_" + ver + ".apk",mHandler);
                }

                @Override
                public void onCancel() {
                    mUpgradeDialog.dismiss();
                }

                @Override
                public void onPop() {
                    hasPop = true;
                }
            });
        }
        mUpgradeDialog.show(getFragmentManager(), "Upgrade");
    }

    @Override
    public void showDownloadProgress(final int progress) {
        if (mUpgradeDialog == null) {
            return;
        }
        // Posting through a view runs the update on the main thread, so progress may be reported
        // from another thread.
        ivIndexAssignment.post(new Runnable() {
            @Override
            public void run() {
                mUpgradeDialog.setProgress(progress);
            }
        });
    }

    @Override
    public void installApk(File downFile) {
        if (mUpgradeDialog != null) {
            mUpgradeDialog.dismiss();
        }
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 给目标应用一个临时授权
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(getActivity(),
                    getActivity().getApplicationContext().getPackageName() + ".fileProvider", downFile);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(downFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        startActivityForResult(intent, UPDATE_APK);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate on the same context.
        getContext().unregisterReceiver(mShowDotReceiver);
    }

    /**
     * Without a loaded skin map, the built-in images are restored. Otherwise each image name from
     * the index section is applied to the tile and its tour copies. For each view it passes the
     * same built-in drawable that onResetSkin uses.
     */
    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson json = SkinManager.getSkinMap();
        if (json == null){
            onResetSkin();
            return;
        }
        SkinMapJson.IndexBean bean = json.getIndex();
        SkinManager.loadTailToBg(bean.getImage().getBackground(), prlRoot,R.drawable.index_background);

        String start = bean.getImage().getStart();

        SkinManager.loadTailToIv(start,ivIndexStart,R.drawable.index_start);
        SkinManager.loadTailToIv(start,ivIndexStartGuide,R.drawable.index_start);
        SkinManager.loadTailToIv(start,ivIndexStartGuideTch,R.drawable.index_start);

        // Assignment has no teacher tour copy, matching onResetSkin.
        String assignment = bean.getImage().getAssignment();
        SkinManager.loadTailToIv(assignment,ivIndexAssignment,R.drawable.index_assignment);
        SkinManager.loadTailToIv(assignment,ivIndexAssignmentGuide,R.drawable.index_assignment);

        String myClass = bean.getImage().getMyClass();
        SkinManager.loadTailToIv(myClass,ivIndexClass,R.drawable.index_class);
        SkinManager.loadTailToIv(myClass,ivIndexClassGuide,R.drawable.index_class);
        SkinManager.loadTailToIv(myClass,ivIndexClassGuideTch,R.drawable.index_class);

        String training = bean.getImage().getTraining();
        SkinManager.loadTailToIv(training,ivIndexTraining,R.drawable.index_training);
        SkinManager.loadTailToIv(training,ivIndexTrainingGuide,R.drawable.index_training);
        SkinManager.loadTailToIv(training,ivIndexTrainingGuideTch,R.drawable.index_training);

        String reading = bean.getImage().getReading();
        SkinManager.loadTailToIv(reading,ivIndexReading,R.drawable.index_reading);
        SkinManager.loadTailToIv(reading,ivIndexReadingGuide,R.drawable.index_reading);
        SkinManager.loadTailToIv(reading,ivIndexReadingGuideTch,R.drawable.index_reading);

        String show = bean.getImage().getShow();
        SkinManager.loadTailToIv(show,ivIndexShow,R.drawable.index_show);
        SkinManager.loadTailToIv(show,ivIndexShowGuide,R.drawable.index_show);
        SkinManager.loadTailToIv(show,ivIndexShowGuideTch,R.drawable.index_show);
    }

    @Override
    protected void onResetSkin() {
        // Restores every image that onChangeSkin can replace, the background included.
        prlRoot.setBackgroundResource(R.drawable.index_background);
        ivIndexStart.setImageResource(R.drawable.index_start);
        ivIndexStartGuide.setImageResource(R.drawable.index_start);
        ivIndexStartGuideTch.setImageResource(R.drawable.index_start);

        ivIndexTraining.setImageResource(R.drawable.index_training);
        ivIndexTrainingGuide.setImageResource(R.drawable.index_training);
        ivIndexTrainingGuideTch.setImageResource(R.drawable.index_training);

        ivIndexAssignment.setImageResource(R.drawable.index_assignment);
        ivIndexAssignmentGuide.setImageResource(R.drawable.index_assignment);

        ivIndexClass.setImageResource(R.drawable.index_class);
        ivIndexClassGuide.setImageResource(R.drawable.index_class);
        ivIndexClassGuideTch.setImageResource(R.drawable.index_class);

        ivIndexReading.setImageResource(R.drawable.index_reading);
        ivIndexReadingGuide.setImageResource(R.drawable.index_reading);
        ivIndexReadingGuideTch.setImageResource(R.drawable.index_reading);

        ivIndexShow.setImageResource(R.drawable.index_show);
        ivIndexShowGuide.setImageResource(R.drawable.index_show);
        ivIndexShowGuideTch.setImageResource(R.drawable.index_show);
    }

    /**
     * Refreshes the badges from stored flags when a SHOW_DOT_ACTION broadcast arrives; the action
     * check ignores any other intent delivered to it.
     */
    private class ShowDotReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.equals(intent.getAction(), SHOW_DOT_ACTION)) {
                return;
            }
            showRedDots();
        }
    }

}
