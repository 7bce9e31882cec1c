/*
 * A teacher's attendance sheet for one class lesson, shown as a three-column grid of students. It
 * can record a new lesson or view and edit an existing one. Launch extras pick the mode: with a
 * lesson id it loads that lesson's stored attendance, and without one it loads the room's student
 * list. SignInPresenter is injected through SignInComponent and does the loading and saving, then
 * answers through the onset and onSaved/onUpdated callbacks. The lesson date, times, hours and
 * description are held in fields that the title, the edit dialog, the adapter and the save request
 * all share.
 */
package com.valnevex.platform.ui.myclass_teacher_sign;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.BaseResponse;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.myclass_json.AttendanceDetailJson;
import com.valnevex.platform.bean.myclass_json.SavedAttendanceJson;
import com.valnevex.platform.bean.myclass_json.StudentListJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.myclass.new_myclass.NewMyRoomActivity;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.DateUtil;
import com.valnevex.platform.utils.PicDisplayActivity;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInActivity extends BaseActivity implements SignInContract.View
        , EditDialog.OnConfirmListener {

    /**
     * Intent extra keys shared by both start intents and read back in onCreate.
     */
    public static final String EDITABLE = "EDITABLE";
    public static final String  WEEK = "WEEK";
    @Inject
    SignInPresenter mPresenter;
    private ProgressDialog mProgressDialog;
    private PercentRelativeLayout prlRoot;
    private String mLessonId;
    private TextView tvTimeEdit;
    private TextView tvHelp;
    private SignAdapter mSignAdapter;
    private RecyclerView mRv;
    private String mRoomId;
    private String mLessonDate;
    private String mBeginTime;
    private String mEndTime;
    private String mWeek;
    /**
     * This flag controls whether the save button is visible, whether the title opens the edit
     * dialog and how SignAdapter is built.
     */
    private boolean mIsEditable;
    private RTextView rtvSave;
    private TextView tvTips;
    private float mLessonHours;
    /**
     * The same list instance is passed to SignAdapter and later serialized by saveRoomAttendance,
     * so a save sends whatever values the beans hold at that moment.
     */
    private List<? extends AttendanceDetailJson.AttendanceListBean> mStudentListBeans;
    private ImageView ivBack;

    /**
     * Builds the intent for recording a new lesson. It carries no lessonId and is always editable,
     * so setPresenter loads the room's student list and a save takes the saveRoomAttendance path.
     */
    public static Intent getStartIntent(Context context, String roomId, String lessonDate, String week,
                                        String beginTime, String endTime, float lessonHours) {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.putExtra("lessonDate", lessonDate);
        intent.putExtra(WEEK, week);
        intent.putExtra(EDITABLE, true);
        intent.putExtra("beginTime", beginTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("lessonHours", lessonHours);
        intent.putExtra("roomId", roomId);
        return intent;
    }

    /**
     * Builds the intent for an existing lesson record. The lesson's date and times are not passed
     * here; they arrive later from the attendance detail response through initTitle.
     */
    public static Intent getStartIntent(Context context, String roomId, String lessonId, boolean editable) {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra(EDITABLE, editable);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // The extras are read first because initView (the save button's visibility) and
        // setPresenter (the choice of what to load) both depend on them.
        Intent intent = getIntent();
        if (intent != null) {
            mRoomId = intent.getStringExtra("roomId");
            mLessonId = intent.getStringExtra("lessonId");
            // If the extra is absent the screen is read-only.
            mIsEditable = intent.getBooleanExtra(EDITABLE, false);
            mLessonDate = intent.getStringExtra("lessonDate");
            mWeek = intent.getStringExtra(WEEK);
            mBeginTime = intent.getStringExtra("beginTime");
            Log.d("TAG", "mLessonDate: --->" + mLessonDate);
            Log.d("TAG", "mBeginTime: --->" + mBeginTime);
            mEndTime = intent.getStringExtra("endTime");
            mLessonHours = intent.getFloatExtra("lessonHours", 0);
        }
        initView();
        // Wires SignInPresenter using the application's data repository component and a
        // SignInModule that supplies this activity as the contract View.
        DaggerSignInComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .signInModule(new SignInModule(this))
                .build()
                .inject(this);
        // The title can be built only when a lesson date came in the intent. In the
        // existing-lesson flow it is filled in after the detail loads.
        if (!TextUtils.isEmpty(mLessonDate)) {

            updateTitle();
        }
        // Values 1 and 2 of ATTENDANCE_METHOD each set a different tip text. Any other value
        // leaves the tip as the layout defines it.
        if (NewMyRoomActivity.ATTENDANCE_METHOD == 1) {
            tvTips.setText("本班缺勤也扣课时");
        }
        if (NewMyRoomActivity.ATTENDANCE_METHOD == 2) {
            tvTips.setText("本班扣实际出勤课时");
        }
    }

    @Override
    public void setPresenter(SignInContract.Presenter presenter) {
        // A lesson id takes priority: it fetches the stored attendance detail, and only without
        // one is the plain student list loaded. A missing room id loads nothing and only shows a
        // toast.
        if (!TextUtils.isEmpty(mRoomId)) {
            if (!TextUtils.isEmpty(mLessonId)) {
                presenter.getRoomAttendanceDetail(mLessonId);
            } else {
                presenter.loadStudentList(mRoomId);
            }
            Log.d("TAG", "setPresenter: --->" + mRoomId);
        } else {
            Toast.makeText(this, "RoomId异常", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 通过RoomId获取学生列表
     */
    @Override
    public void onsetStudentList(StudentListJson attendanceList) {
        // A null response or a null student list leaves the grid empty, with no listeners attached
        // to the help, title or save views.
        if (attendanceList != null && attendanceList.getStudentList() != null) {
            initListView(attendanceList.getStudentList());
        }
    }


    /**
     * Created on first use and then reused, so later opens refresh its values instead of making a
     * new dialog.
     */
    EditDialog editDialog;

    /**
     * 初始化listview
     */
    private void initListView(List<? extends AttendanceDetailJson.AttendanceListBean> studentListBeans) {
        // The click listeners for help, the title and save are attached only here, so none of them
        // respond until a student list or attendance detail has arrived.
        mStudentListBeans = studentListBeans;
        tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelpInfo();
            }
        });

        // mSignAdapter页面的配置
        mSignAdapter = new SignAdapter(this, mLessonId, mLessonHours, mIsEditable, mStudentListBeans);
        // Three students per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRv.setAdapter(mSignAdapter);
        mRv.setLayoutManager(manager);
        // Every cell gets fixed pixel gaps: 12 on top, 15 on each side and 10 below.
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = 12;
                outRect.left = 15;
                outRect.right = 15;
                outRect.bottom = 10;
            }
        });

        // A change duration of zero makes item change updates redraw at once instead of
        // cross-fading.
        if (mRv.getItemAnimator() != null) {
            mRv.getItemAnimator().setChangeDuration(0);
        }
        // tvTimeEdit的配置
        if (mIsEditable) {
            // Only an editable sheet opens the edit dialog. Because this listener is set after the
            // adapter exists, onConfirm can call mSignAdapter safely.
            tvTimeEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupEditDialog();
                }
            });
        } else {
            tvTimeEdit.setClickable(false);
        }


        // SoundPoolManager's listener is called through super before saving.
        rtvSave.setOnClickListener(new SoundPoolManager.OnNextClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                saveRoomAttendance();
            }
        });

    }

    /**
     * The first open builds the dialog with the current lesson fields and registers this activity
     * as its confirm listener. Later opens push the latest fields through setData before it is
     * shown again.
     */
    private void popupEditDialog() {
        if (editDialog == null) {
            editDialog = EditDialog.newInstance(mLessonDate, mBeginTime, mEndTime, mLessonHours, mLessonDescription, mIsEditable);
            editDialog.setConfirmListener(this);
        } else {
            editDialog.setData(mLessonDate, mBeginTime, mEndTime, mLessonHours, mLessonDescription);
        }
        editDialog.show(getSupportFragmentManager(), "EditDialog");
    }

    /**
     * 显示帮助信息
     */
    private void showHelpInfo() {
        // The help image follows the same ATTENDANCE_METHOD values, 1 and 2, as the tip text in
        // onCreate.
        if (NewMyRoomActivity.ATTENDANCE_METHOD == 1) {
            startActivity(PicDisplayActivity.getStartIntent(this, R.drawable.sign_help_tip1));
        }
        if (NewMyRoomActivity.ATTENDANCE_METHOD == 2) {
            startActivity(PicDisplayActivity.getStartIntent(this, R.drawable.sign_help_tip));
        }
    }

    /**
     * 设置考勤详情数据
     */
    @Override
    public void onsetAttendanceDetail(AttendanceDetailJson attendanceDetail) {
        // Only a "Success" status fills in the title and the grid. Any other status leaves the
        // screen unchanged, with no message.
        if (attendanceDetail != null) {
            if (attendanceDetail.getStatus().equals("Success")) {
                initTitle(attendanceDetail.getLesson());
                initListView(attendanceDetail.getAttendanceList());
            }
        }
    }

    /**
     * 设置标题栏目数据
     *
     * @param lessonBean 课程数据，包含课程开始时间，结束时间，课时，上课日期，课程描述
     */
    private void initTitle(AttendanceDetailJson.LessonBean lessonBean) {
        Log.d("TAG", "initTitle: --->");
        // Copies the stored lesson's timing and description into the fields that the edit dialog
        // and the save request read.
        mBeginTime = lessonBean.getBeginAt();
        mEndTime = lessonBean.getEndAt();
        mLessonHours = lessonBean.getHours();
        mLessonDate = lessonBean.getLessonDate();
        mLessonDescription = lessonBean.getLessonDescription();
        updateTitle();

    }

    /**
     * Starts as an empty string so that a new lesson with no description still sends a value.
     */
    private String mLessonDescription = "";

    /**
     * 设置标题数据
     */
    private void updateTitle() {
        Log.d("TAG", "updateTitle: --->");
        // The weekday is always recomputed from the date, overwriting any week value passed in the
        // intent.
        mWeek = DateUtil.dateToWeek(mLessonDate);
        // Each time has its last three characters dropped, so "08:30:00" becomes "08:30". The
        // title reads date, weekday and then begin-end, with two spaces between the parts.
        String titleStr = mLessonDate +
                "  " + mWeek + "  " +
                mBeginTime.substring(0, mBeginTime.length() - 3) +
                "-" +
                mEndTime.substring(0, mEndTime.length() - 3);
        // 设置一些属性信息
        tvTimeEdit.setText(titleStr);
        // A read-only sheet loses the title's compound drawables as well as its clickability.
        if (mIsEditable) {
            tvTimeEdit.setClickable(true);
        } else {
            tvTimeEdit.setCompoundDrawables(null, null, null, null);
            tvTimeEdit.setClickable(false);
        }
    }

    private void initView() {
        prlRoot = (PercentRelativeLayout) findViewById(R.id.prl_root);
        tvTimeEdit = (TextView) findViewById(R.id.tv_time_edit);
        tvHelp = (TextView) findViewById(R.id.tv_help);
        mRv = (RecyclerView) findViewById(R.id.rv_students_sign_record);
        rtvSave = (RTextView) findViewById(R.id.rtv_save);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        // INVISIBLE keeps the button's layout space while hiding it.
        if (!mIsEditable) {
            rtvSave.setVisibility(View.INVISIBLE);
        }
        ivBack = (ImageView) findViewById(R.id.iv_back);
        // The back arrow plays through SoundPoolManager's return listener before leaving.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                onBackPressed();
            }
        });
    }

    private void saveRoomAttendance() {
        // With a lesson id the existing record is updated. Otherwise a new record is saved for the
        // room.
        if (!TextUtils.isEmpty(mLessonId)) {
            JSONArray attendance = new JSONArray();
            // Each student becomes an object holding userId, hour and status. An entry whose put
            // throws is skipped and the rest are still sent.
            for (AttendanceDetailJson.AttendanceListBean item : mStudentListBeans) {
                JSONObject object = new JSONObject();
                try {
                    object.put("userId", item.getUserId());
                    object.put("hour", item.getHours());
                    object.put("status", item.getStatus());
                    attendance.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The update sends the array as a JSON string along with the current, possibly edited,
            // lesson fields.
            mPresenter.updateRoomAttendance(mLessonId, mLessonDate, mBeginTime, mEndTime,
                    mLessonHours, mLessonDescription, attendance.toString());
        } else {
            // The new-record payload is an object that maps each userId to its hours, both quoted
            // as strings: two students give {"u1":"1.5","u2":"0"}. Status is not included here.
            StringBuilder att = new StringBuilder("{");
            for (AttendanceDetailJson.AttendanceListBean bean : mStudentListBeans) {
                att.append("\"");
                att.append(bean.getUserId());
                att.append("\"");
                att.append(":");
                att.append("\"");
                att.append(bean.getHours());
                att.append("\"");
                att.append(",");
            }
            // The last comma is removed. An empty list leaves '{' as the last character, so the
            // result is "{}".
            if (att.charAt(att.length() - 1) == ',') {
                att.deleteCharAt(att.length() - 1);
            }
            att.append("}");

            String attendance = att.toString();
            // The room id for a new record comes from the value SPHelper stores under
            // ROOM_INFO/CUR_ROOM_ID, which replaces the intent's room id. If nothing is stored it
            // is "".
            mRoomId = (String) SPHelper.get(this, "ROOM_INFO", "CUR_ROOM_ID", "");
            mPresenter.saveRoomAttendance(mRoomId, mLessonDate, mBeginTime, mEndTime,
                    mLessonHours, mLessonDescription, attendance);
        }
    }

    @Override
    public void onSavedAttendance(SavedAttendanceJson result) {
        // The loading dialog is dismissed before anything else, so it closes even when the result
        // is null.
        dismissLoadingDialog();
        if (result == null) {
            return;
        }

        // A failure code is first mapped to display text, and the sentinel "conflict" is handled
        // apart from all other failures.
        if (!"Success".equals(result.getStatus())) {
            String msg = result.getMessage();
            String msgCn = handleSavedErrorMsg(msg);
            // A time conflict opens a dialog instead of a toast. Other failures show the mapped
            // text, and a code with no mapping is shown unchanged.
            if (msgCn.equals("conflict")) {
                popupExitDialog(msg);
            } else {
                Toast.makeText(this, msgCn, Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            Toast.makeText(this, getString(R.string.check_in_saved), Toast.LENGTH_SHORT).show();

            // After a successful save the screen waits 200 ms and then goes back, with the
            // callback delivered on the main thread.
            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            SignInActivity.this.onBackPressed();
                        }
                    });
        }

    }

    /**
     * The conflict dialog offers two choices. The positive button leaves the screen, and cancel
     * only closes the dialog and keeps the sheet open.
     */
    private void popupExitDialog(String msg) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.time_conflict))
                .setMessage(getString(R.string.conflict_and_modify))
                .setPositiveButton(getString(R.string.to_update), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Broadcasts the "TO_UPDATE" action before going back.
                        sendBroadcast(new Intent("TO_UPDATE"));
                        onBackPressed();
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
                .show();
    }

    /**
     * Maps a save failure code to a string resource. "Time_Conflict" becomes the sentinel
     * "conflict" for onSavedAttendance, and any code not listed is returned as is.
     */
    private String handleSavedErrorMsg(String msg) {
        switch (msg) {
            case "Permission_Denied":
                msg = getString(R.string.not_teacher_of_this_class);
                break;
            case "Invalid_Time":
                msg = getString(R.string.start_must_precede_end);
                break;
            case "Invalid_StudentHours":
                msg = getString(R.string.exceeds_the_total_class_time);
                break;
            case "Time_Conflict":
                msg = "conflict";
                break;
            case "Save_Failed":
                msg = getString(R.string.save_error);
                break;
        }
        return msg;
    }

    /**
     * 考勤记录更新结果回调
     */
    @Override
    public void onUpdatedRoomAttendance(BaseResponse result) {
        // A null result is ignored once the loading dialog has been closed.
        dismissLoadingDialog();
        if (result != null) {
            String status = result.getStatus();
            if (TextUtils.equals(status, "Success")) {
                Toast.makeText(this, getString(R.string.update_success), Toast.LENGTH_SHORT).show();
                // A successful update waits 1100 ms before going back, compared with 200 ms after
                // a new save.
                Observable.timer(1100, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                SignInActivity.this.onBackPressed();
                            }
                        });
            } else {
                String msg = result.getMessage();
                msg = handleUpdateErrorMsg(msg);
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Works like handleSavedErrorMsg except in two cases: "Record_Confirmed" has its own message,
     * and "Time_Conflict" maps to readable text instead of a sentinel, so an update conflict shows
     * only a toast.
     */
    private String handleUpdateErrorMsg(String msg) {
        switch (msg) {
            case "Permission_Denied":
                msg = getString(R.string.not_teacher_of_this_class);
                break;
            case "Invalid_Time":
                msg = getString(R.string.start_must_precede_end);
                break;
            case "Invalid_StudentHours":
                msg = getString(R.string.exceeds_the_total_class_time);
                break;
            case "Record_Confirmed":
                msg = getString(R.string.has_been_reviewed);
                break;
            case "Time_Conflict":
                msg = getString(R.string.conflicts_with_the_existing_records);
                break;
            case "Save_Failed":
                msg = getString(R.string.save_error);
                break;
        }
        return msg;
    }

    @Override
    public void skipMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void showLoadingDialog(String mess) {

        // One ProgressDialog is created lazily and reused for every request.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Called by EditDialog on confirm. It overwrites the shared lesson fields, refreshes the title
     * and passes the new hour total to the adapter.
     */
    @Override
    public void onConfirm(String lessonDate, String beginTime, String endTime, float classHours, String description) {
        mLessonDate = lessonDate;
        mBeginTime = beginTime;
        mEndTime = endTime;
        mLessonHours = classHours;
        mLessonDescription = description;
        // 设置标题栏目数据
        updateTitle();
        mSignAdapter.updateClassHours(mLessonHours);
        Log.d("TAG", "onConfirm: ---> beginTime:" + mBeginTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The skin is reapplied on every resume, so a skin change made on another screen appears
        // on return.
        onChangeSkin();

        AtyModule.getinstance().onResume();
    }

    @Override
    public void onError(String errorMsg, int errorNo) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter may be missing if injection never ran. The loading dialog is dismissed so
        // it is not left showing on a destroyed activity.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        dismissLoadingDialog();
    }

    private void onChangeSkin() {
        // A null skin map means the default back icon and background are used.
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            //使用默认皮肤
            onResetSkin();
            return;
        }

        //导航栏回退
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(),
                ivBack, R.drawable.common_return_selector);

        // The root background reuses the index screen's skin background.
        SkinManager.loadTailToBg(skinMapJson.getIndex().getImage().getBackground(), prlRoot,
                R.drawable.index_background);
    }

    private void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }
}
