/*
 * Runs a classroom screen whose tab bar swaps lazily created fragments into one container and
 * relays their data requests to a presenter. Fragments post RequestTabsDataEvent on EventBus,
 * onRequestMoreData turns each into a presenter call scoped by mRoomId, and the presenter answers
 * through the onset callbacks, which hand results to the cached fragment for that tab. The room
 * comes from the launching intent, or for teachers from the "ROOM_INFO" preferences. Teachers can
 * switch rooms: tapping the name loads the room list, RoomChooseActivity is started, and a
 * RoomSelectedEvent updates and persists the selection. onCreate must resolve the room and inject
 * the presenter before initView attaches listeners that use it.
 */
package com.valnevex.platform.ui.myclass.new_myclass;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.myclass_json.AttendanceListJson;
import com.valnevex.platform.bean.myclass_json.CalendarInfoJson;
import com.valnevex.platform.bean.myclass_json.CourseListJson;
import com.valnevex.platform.bean.myclass_json.RoomActionListJson;
import com.valnevex.platform.bean.myclass_json.RoomAssessmentListJson;
import com.valnevex.platform.bean.myclass_json.RoomInfoJson;
import com.valnevex.platform.bean.myclass_json.RoomListJson;
import com.valnevex.platform.bean.myclass_json.RoomWorkListJson;
import com.valnevex.platform.bean.myclass_json.WhiteboardListJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.myclass.Frag_Assessment;
import com.valnevex.platform.ui.myclass.Frag_RoomEvent;
import com.valnevex.platform.ui.myclass.Frag_RoomInfo;
import com.valnevex.platform.ui.myclass.Frag_RoomWork;
import com.valnevex.platform.ui.myclass.Frag_Schedule;
import com.valnevex.platform.ui.myclass.RequestTabsDataEvent;
import com.valnevex.platform.ui.myclass.RoomChooseActivity;
import com.valnevex.platform.ui.myclass.RoomSelectedEvent;
import com.valnevex.platform.ui.myclass.frag_checkin.Frag_CheckInRecord;
import com.valnevex.platform.ui.myclass.frag_schedule2.Frag_Schedule2;
import com.valnevex.platform.ui.myclass.frag_white_board.Frag_WhiteBoard;
import com.valnevex.platform.ui.myclass_exam.ExamActivity;
import com.valnevex.platform.ui.myclass_homework.SelectHomeworkTypeActivity;
import com.valnevex.platform.ui.myclass_parent_letter.RoomLetterActivity;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.mycalendar.CalendarUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewMyRoomActivity extends BaseActivity implements NewMyClassContract.View, View.OnClickListener{
    /**
     * Page size sent with the room work and assessment list requests.
     */
    public final static int SEGMENT = 15;

    /**
     * Static, so other classes can read it. It is overwritten by every attendance list response.
     */
    public static int ATTENDANCE_METHOD;
    /**
     * Intent extra keys. ROOMS_NAME and CUR_ROOM_POS are used only when starting
     * RoomChooseActivity.
     */
    public static String IS_TEACHER = "IsTeacher";
    public static String ROOM_ID = "RoomId";
    public static String ROOM_NAME = "RoomName";
    public static String CUR_ROOM_POS = "Cur_Room_Pos";
    public static String ROOMS_NAME = "Rooms_Name";
    /**
     * Set by Dagger in onCreate. Any listener or request that touches it must run after injection.
     */
    @Inject
    NewMyClassPresenter mPresenter;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_roomName)
    TextView tvRoomName;
    @BindView(R.id.iv_room_select)
    ImageView ivRoomSelect;
    @BindView(R.id.tv_room_info)
    TextView tvRoomInfo;
    @BindView(R.id.iv_create)
    ImageView ivCreate;
    @BindView(R.id.rl_room_event)
    RelativeLayout rlRoomEvent;
    @BindView(R.id.tv_room_event)
    TextView tvRoomEvent;
    @BindView(R.id.tv_room_work)
    TextView tvRoomWork;
    @BindView(R.id.tv_white_board)
    TextView tvWhiteBoard;
    @BindView(R.id.tv_class_schedule)
    TextView tvClassSchedule;
    @BindView(R.id.tv_exam)
    TextView tvExam;
    @BindView(R.id.tv_checkin_record)
    TextView tvCheckinRecord;
    @BindView(R.id.pfl_selector)
    PercentLinearLayout pflSelector;
    @BindView(R.id.frag_container)
    FrameLayout fragContainer;
    @BindView(R.id.prl_guide_bg)
    PercentRelativeLayout prlGuideBg;
    @BindView(R.id.tv_class_guide)
    TextView tvClassGuide;
    @BindView(R.id.iv_create_guide)
    ImageView ivCreateGuide;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.rt_skip_tch)
    RTextView rtSkipTch;
    @BindView(R.id.view_skip)
    View viewSkip;

    /**
     * Each tab's fragment is created on first display in performCurTab and then reused. The onset
     * callbacks deliver data only to fragments that exist, so a response for a tab that was never
     * opened is dropped.
     */
    private Frag_RoomEvent fragRoomEvent;
    private Frag_RoomWork fragHomework;
    private Frag_WhiteBoard fragWhiteBoard;
    private Frag_RoomInfo fragClassInfo;
    private Frag_Assessment fragExam;
    private Frag_Schedule fragSchedule;
    private Frag_CheckInRecord fragCheckIn;
    private Frag_Schedule2 frag_schedule2;

    /**
     * Read once from the intent. It decides which tabs are visible, whether the room can be
     * switched, and which schedule fragment is used.
     */
    private boolean mIsTeacher;
    /**
     * Null until initListener sets ROOM_EVENT. performCurTab and the create button both switch on
     * it.
     */
    private Tab mCurTab = null;
    /**
     * Post-incremented on every tab click, so the most recently clicked tab is raised above the
     * others. The first click gets 4, the next 5, and so on.
     */
    int elevation = 4;
    /**
     * Kept as a decimal string. "0" means no room, because that is the default when the intent
     * extra is missing.
     */
    private String mRoomId;
    private String mRoomName;
    /**
     * The last room list from the presenter. Its order matches the names sent to the chooser, so
     * curRoomPos indexes it directly.
     */
    private List<RoomListJson.RoomListBean> mRoomListBeans;
    private int curRoomPos;

    /**
     * The room id is stored as an int extra, and onCreate reads it back with getIntExtra.
     */
    public static Intent getStartIntent(Context context, int roomId, String roomName, boolean isTeacher) {
        Intent intent = new Intent(context, NewMyRoomActivity.class);
        intent.putExtra(ROOM_ID, roomId);
        intent.putExtra(ROOM_NAME, roomName);
        intent.putExtra(IS_TEACHER, isTeacher);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class_new);
        ButterKnife.bind(this);
        // Unregistered in onDestroy. Events arriving while registered are handled even when the
        // Activity is in the background.
        EventBus.getDefault().register(this);

        mIsTeacher = getIntent().getBooleanExtra(IS_TEACHER, false);
        // The saved room is only a candidate. For students it is always replaced by the intent
        // values below.
        mRoomId = (String) SPHelper.get(this, "ROOM_INFO", "CUR_ROOM_ID", "");
        // Students always use the intent room. Teachers use the intent only when no room was
        // saved; otherwise the saved id, name and position are restored together.
        if (!mIsTeacher || TextUtils.isEmpty(mRoomId)) {
            // A missing ROOM_ID extra becomes "0", which initView rejects.
            mRoomId = String.valueOf(getIntent().getIntExtra(ROOM_ID, 0));
            mRoomName = getIntent().getStringExtra(ROOM_NAME);
        } else {
            mRoomName = (String) SPHelper.get(this, "ROOM_INFO", "CUR_ROOM_NAME", "");
            curRoomPos = (int) SPHelper.get(this, "ROOM_INFO", "CUR_ROOM_POS", 0);
        }

        // Injection happens after the room is resolved and before initView, whose listeners call
        // mPresenter.
        DaggerNewMyClassComponent.builder()
                .newMyClassModule(new NewMyClassModule(this))
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .build()
                .inject(this);

        initView();
    }


    private void initView() {
        // No room: show a message and close. The early return skips initListener, so no listener
        // is attached and mCurTab stays null.
        if(mRoomId.equals("0")){
            Toast.makeText(this,getString(R.string.no_class_please_contact_teaching_admin),Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        tvRoomName.setText(mRoomName);

        // Students get the timetable and check-in tabs. Teachers get room switching, homework and
        // exams.
        if (!mIsTeacher) {
            ivRoomSelect.setVisibility(View.GONE);
            tvRoomWork.setVisibility(View.GONE);
            tvClassSchedule.setVisibility(View.VISIBLE);
            tvCheckinRecord.setVisibility(View.VISIBLE);
            tvExam.setVisibility(View.GONE);
            // Students see a plain timetable label; the teacher label also mentions sign-in, since
            // the teacher schedule fragment handles attendance.
            tvClassSchedule.setText("课表");
        } else {
            ivRoomSelect.setVisibility(View.VISIBLE);
            tvRoomWork.setVisibility(View.VISIBLE);
            tvCheckinRecord.setVisibility(View.GONE);
            tvExam.setVisibility(View.VISIBLE);
            tvClassSchedule.setText("课表/签到");
        }

        initListener();


    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initListener() {
        // The super call keeps the behaviour of the base return listener before the Activity
        // finishes.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                finish();
            }
        });

        rlRoomEvent.setOnClickListener(this);
        tvRoomWork.setOnClickListener(this);
        tvWhiteBoard.setOnClickListener(this);
        tvClassSchedule.setOnClickListener(this);
        tvExam.setOnClickListener(this);
        tvCheckinRecord.setOnClickListener(this);
        tvRoomInfo.setOnClickListener(this);

        // Only teachers fetch the room list. The reply arrives in onsetRoomListJson, which opens
        // the chooser.
        tvRoomName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsTeacher)
                    mPresenter.getRoomList();
            }
        });


        ivCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false result means the storage permission is not granted yet, and the click is
                // ignored.
                if (!MainActivity.applyPermission(NewMyRoomActivity.this, MainActivity.PUI_TITLE_STORAGE, MainActivity.PUI_CONTENT_STORAGE, MainActivity.mNeedPerms)) {
                    return;
                }
                // Only these three tabs launch a creation screen; for any other tab the click does
                // nothing. performCurTab makes the button visible only on ROOM_WORK and EXAM.
                switch (mCurTab) {
                    case ROOM_WORK:
                        Intent intent = SelectHomeworkTypeActivity.getStartIntent(NewMyRoomActivity.this, mRoomId);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        break;
                    case PARENT_LETTER:
                        // mRoomId always holds a decimal string made by String.valueOf, so it
                        // parses back to the same int.
                        startActivity(RoomLetterActivity.getStartIntent(NewMyRoomActivity.this, Integer.parseInt(mRoomId), 0));
                        break;
                    case EXAM:
                        startActivity(ExamActivity.getStartIntent(NewMyRoomActivity.this, mRoomId));
                        break;
                }
            }
        });
        // This initial tab is what the first onResume shows through performCurTab.
        mCurTab = Tab.ROOM_EVENT;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. Cached fragments are shown again rather than recreated.
        performCurTab();
        onChangeSkin();
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }

    @Override
    public void onClick(View v) {
        // Remembers the old tab so that a click on the current tab refreshes the highlight and
        // elevation but does not show the fragment again.
        Tab temp = mCurTab;
        switch (v.getId()) {
            case R.id.rl_room_event:
                mCurTab = Tab.ROOM_EVENT;
                rlRoomEvent.setElevation(elevation++);
                // The index passed to selectorButton must match the tab's child position inside
                // pflSelector.
                selectorButton(0);
                break;
            case R.id.tv_room_work:
                mCurTab = Tab.ROOM_WORK;
                tvRoomWork.setElevation(elevation++);
                selectorButton(1);
                break;
            case R.id.tv_white_board:
                mCurTab = Tab.WHITE_BOARD;
                tvWhiteBoard.setElevation(elevation++);
                selectorButton(2);
                break;
            case R.id.tv_class_schedule:
                mCurTab = Tab.SCHEDULE;
                tvClassSchedule.setElevation(elevation++);
                selectorButton(3);
                break;
            case R.id.tv_exam:
                mCurTab = Tab.EXAM;
                tvExam.setElevation(elevation++);
                selectorButton(4);
                break;
            case R.id.tv_checkin_record:
                mCurTab = Tab.CHECKIN;
                tvCheckinRecord.setElevation(elevation++);
                selectorButton(5);
                break;
            case R.id.tv_room_info:
                mCurTab = Tab.ROOM_INFO;
                tvRoomInfo.setElevation(elevation++);
                selectorButton(6);
                break;
        }
        if (temp == mCurTab)
            return;
        performCurTab();
    }

    /**
     * Highlights the child at position and resets every other child. A position past the child
     * count leaves all children reset.
     */
    private void selectorButton(int position) {
        for (int i = 0; i < pflSelector.getChildCount(); i++) {
            View v = pflSelector.getChildAt(i);
            if (i == position)
                v.setBackgroundResource(R.drawable.personal_bg2);
            else
                v.setBackgroundResource(R.drawable.personal_bg1);
        }
    }

    /**
     * Shows the fragment for mCurTab, creating it only if it does not exist yet. The create button
     * is visible only for ROOM_WORK and EXAM. ATTENDANCE and PARENT_LETTER have no case here, so
     * nothing changes for them.
     */
    private void performCurTab() {
        switch (mCurTab) {
            case ROOM_EVENT:
                ivCreate.setVisibility(View.INVISIBLE);
                if (fragRoomEvent == null)
                    fragRoomEvent = new Frag_RoomEvent();
                showFragmentInActivity(fragRoomEvent);
                break;
            case ROOM_WORK:
                ivCreate.setVisibility(View.VISIBLE);
                if (fragHomework == null)
                    fragHomework = new Frag_RoomWork();
                showFragmentInActivity(fragHomework);
                break;
            case WHITE_BOARD:
                ivCreate.setVisibility(View.INVISIBLE);
                if (fragWhiteBoard == null)
                    fragWhiteBoard = new Frag_WhiteBoard();
                showFragmentInActivity(fragWhiteBoard);
                break;
            case ROOM_INFO:
                ivCreate.setVisibility(View.INVISIBLE);
                if (fragClassInfo == null)
                    fragClassInfo = Frag_RoomInfo.newInstance(mRoomId, mIsTeacher);
                showFragmentInActivity(fragClassInfo);
                break;
            case EXAM:
                ivCreate.setVisibility(View.VISIBLE);
                if (fragExam == null)
                    fragExam = new Frag_Assessment();
                showFragmentInActivity(fragExam);
                break;
            case SCHEDULE:
                ivCreate.setVisibility(View.INVISIBLE);
                // Teachers get Frag_Schedule2, which receives both course and attendance data.
                // Students get Frag_Schedule, which receives course data only.
                if (mIsTeacher) {
                    if (frag_schedule2 == null)
                        frag_schedule2 = Frag_Schedule2.newInstance(mRoomId);
                    showFragmentInActivity(frag_schedule2);
                } else {
                    if (fragSchedule == null)
                        fragSchedule = new Frag_Schedule();
                    showFragmentInActivity(fragSchedule);
                }
                break;
            case CHECKIN:
                ivCreate.setVisibility(View.INVISIBLE);
                if (fragCheckIn == null)
                    fragCheckIn = new Frag_CheckInRecord();
                showFragmentInActivity(fragCheckIn);
                break;
        }
    }

    private void requestDataForTab(Tab tab, int page) {

    }

    /**
     * Each request reads mRoomId when it is sent, so requests made after a room switch use the new
     * room.
     */
    private void requestRoomEventList(int page) {
        Log.d("TAG", "要去请求【班级动态】了 ---> 第几页：" + page);
        mPresenter.getRoomEventList(mRoomId, page);
    }

    private void requestRoomWorkList(int page) {
        Log.d("TAG", "要去请求【作业】了 ---> 第几页：" + page);
        mPresenter.getRoomWorkList(mRoomId, page, SEGMENT);
    }

    private void requestWhiteBoardList() {
        Log.d("TAG", "要去请求【白板课件】了：");
        // The whiteboard list is requested without a room id or page.
        mPresenter.getWhiteBoardList();
    }

    private void requestRoomInfo() {
        Log.d("TAG", "要去请求【班级详情】了 --->");
        mPresenter.getRoomInfo(mRoomId);
    }

    private void requestCourseList() {
        mPresenter.getCourseList(mRoomId);
    }

    private void requestAttendanceList(String startDate, String endDate) {
        Log.d("TAG", "要去请求【班级课表】的 [签到记录] 了 ---> startDate:" + startDate + ", endDate:" + endDate);
        mPresenter.getRoomAttendanceList(mRoomId, startDate, endDate);
    }

    /**
     * Uses the current date. split[0] is taken as the year and split[1] as the month.
     */
    public void requestCheckinRecordList() {
        String[] split = CalendarUtil.getYearAndMonth(new Date());
        // Integer.parseInt drops any leading zero, so a month of "03" is sent as "3".
        requestCheckinRecordList(split[0], String.valueOf(Integer.parseInt(split[1])));
    }

    /**
     * fragCheckIn is dereferenced, so this may be called only after the check-in tab has created
     * it. The fragment is told the year and month before the request goes out.
     */
    public void requestCheckinRecordList(String year, String month) {
        Log.d("TAG", "要去请求【到校出勤】了 --->" + year + " , " + month);
        fragCheckIn.setRequestYearAndMonth(year, month);
        mPresenter.getCheckinRecordList(year, month);
    }

    private void requestExamList(int page) {
        Log.d("TAG", "要去请求【测评】了 --->");
        mPresenter.getRoomAssessmentList(mRoomId, page, SEGMENT);
    }

    /**
     * Every error is shown as a short toast; errorCode is not used.
     */
    @Override
    public void onError(String message, int errorCode) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the saved login data and opens MainActivity. This Activity is not finished here.
     */
    @Override
    public void skipMain() {
        Toast.makeText(this, getString(R.string.login_again), Toast.LENGTH_SHORT).show();
        SPHelper.clear(MyApplication.application, "LOGIN_INFO");
        Intent intent = MainActivity.getStartIntent(this);
        startActivity(intent);
    }

    /**
     * Delivers the list only when the fragment exists and the list is non-null.
     */
    @Override
    public void onsetRoomEventListJson(RoomActionListJson json) {
        if (fragRoomEvent != null && json.getEventList() != null) {
            fragRoomEvent.acceptData(json.getEventList());
        }
    }

    @Override
    public void onsetRoomListJson(RoomListJson json) {
        List<RoomListJson.RoomListBean> roomList = json.getRoomList();
        // An empty list closes the screen. Otherwise the list is kept and the chooser is started
        // with the names in the same order plus the current position.
        if(roomList.size()==0){
            Toast.makeText(this,getString(R.string.no_class_please_contact_teaching_admin),Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mRoomListBeans = json.getRoomList();
        ArrayList<String> roomsName = new ArrayList<>();
        for (RoomListJson.RoomListBean bean : json.getRoomList()) {
            roomsName.add(bean.getRoomName());
        }
        Intent intent = new Intent(this, RoomChooseActivity.class);
        intent.putStringArrayListExtra(ROOMS_NAME, roomsName);
        intent.putExtra(CUR_ROOM_POS, curRoomPos);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onsetRoomInfo(RoomInfoJson json) {
        if (fragClassInfo != null && json != null) {
            fragClassInfo.setRoomInfo(json);
        }
    }

    @Override
    public void onsetCourseList(CourseListJson json) {
        if (mIsTeacher) {
            if (frag_schedule2 == null || json == null)
                return;
            frag_schedule2.setCourseList(json);
        } else {
            if (fragSchedule != null && json != null) {
                fragSchedule.setCourseList(json);
            }
        }

    }

    @Override
    public void onsetRoomAttendanceList(AttendanceListJson json) {
        // The static field is updated for students too, but only teachers pass the data on to the
        // schedule fragment.
        ATTENDANCE_METHOD=json.getAttendanceMethod();
        if (mIsTeacher) {
            if (frag_schedule2 == null || json == null)
                return;
            frag_schedule2.setAttendanceList(json);
        }

    }

    @Override
    public void onsetCalendarInfoJson(CalendarInfoJson json) {
        // Only a response whose status is exactly "Success" reaches the calendar. A ParseException
        // from the fragment is printed and then ignored.
        if (json != null && TextUtils.equals("Success", json.getStatus())) {
            if (fragCheckIn != null) {
                try {
                    fragCheckIn.setDataToCalendar(json);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onsetRoomAssessmentList(RoomAssessmentListJson json) {
        // The server's current time is passed along with the list.
        if (json != null && fragExam != null)
            fragExam.acceptData(json.getAssessmentList(), json.getCurrentTime());
    }

    @Override
    public void onsetHomeworkListJson(RoomWorkListJson json) {
        // Same pattern as the assessment callback: the list goes to the fragment together with the
        // server's current time.
        if (fragHomework != null && json.getWorkList() != null)
            fragHomework.acceptData(json.getWorkList(), json.getCurrentTime());
    }

    @Override
    public void onsetWhiteBoardList(WhiteboardListJson json) {
        if (fragWhiteBoard != null && json.getWhiteboardList() != null)
            fragWhiteBoard.acceptDataor(json);
    }

    /**
     * No loading UI is shown; the dialog callbacks do nothing.
     */
    @Override
    public void showLoadingDialog(String message) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    /**
     * Does nothing, because Dagger supplies the presenter in onCreate.
     */
    @Override
    public void setPresenter(NewMyClassContract.Presenter presenter) {

    }

    @Subscribe
    public void onRoomSelectedEvent(RoomSelectedEvent event) {
        // The position from the event is trusted as an index into mRoomListBeans.
        curRoomPos = event.getSelectedPos();
        saveCurRoomDatas();
    }

    private void saveCurRoomDatas() {
        // The position is saved even when no room list is loaded. In that case the name and id
        // below stay unchanged.
        SPHelper.put(NewMyRoomActivity.this, "ROOM_INFO", "CUR_ROOM_POS", curRoomPos);
        if (mRoomListBeans == null || mRoomListBeans.size()==0) {
            return;
        }

        // With a list of three rooms and position 2, the third room's name and id are shown and
        // saved. A teacher's next onCreate restores them.
        RoomListJson.RoomListBean bean = mRoomListBeans.get(curRoomPos);
        tvRoomName.setText(bean.getRoomName());
        SPHelper.put(this, "ROOM_INFO", "CUR_ROOM_NAME", bean.getRoomName());

        // Later requests from onRequestMoreData use this id.
        mRoomId = String.valueOf(bean.getRoomId());
        Log.d("拿的到新roomId:",mRoomId);
        SPHelper.put(this, "ROOM_INFO", "CUR_ROOM_ID", mRoomId);
    }

    /**
     * Forwards a fragment's data request to the presenter. Only the event, work and exam tabs use
     * the page number, and ATTENDANCE uses the event's date range instead.
     */
    @Subscribe
    public void onRequestMoreData(RequestTabsDataEvent event) {
        Tab requestDataTag = event.getRequestDataTab();
        int currentPage = event.getRequestPage();
        switch (requestDataTag) {
            case ROOM_EVENT:
                requestRoomEventList(currentPage);
                break;
            case ROOM_WORK:
                requestRoomWorkList(currentPage);
                break;
            case WHITE_BOARD:
                requestWhiteBoardList();
                break;
            case ROOM_INFO:
                requestRoomInfo();
                break;
            case EXAM:
                requestExamList(currentPage);
                break;
            case SCHEDULE:
                requestCourseList();
                break;
            case CHECKIN:
                requestCheckinRecordList();
                break;
            case ATTENDANCE:
                System.out.println("sadsaidasdasdasdsadsa");
                requestAttendanceList(event.getStartDate(), event.getEndDate());
                break;
        }
    }

    private void showFragmentInActivity(@NonNull BaseFragment2 fragment) {
        // All fragment switching goes through FragmentKit with the support fragment manager.
        FragmentKit.showFragment(getSupportFragmentManager(), fragment);
    }

    /**
     * Without a skin map the default drawables are restored. Otherwise skin images are loaded,
     * with the same default drawables passed as the fallback resources.
     */
    private void onChangeSkin() {
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
            return;
        }

        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return_selector);
        SkinManager.loadTailToBg(skinMap.getIndex().getImage().getBackground(), prlRoot, R.drawable.index_background);
    }

    private void onResetSkin() {
        prlRoot.setBackgroundResource(R.drawable.index_background);
        ivBack.setImageResource(R.drawable.common_return_selector);
    }

    /**
     * Stops the presenter's work and EventBus delivery, so no callback or event reaches a
     * destroyed Activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shared with the fragments through RequestTabsDataEvent. ATTENDANCE has no button here; it
     * exists only as a request type.
     */
    public enum Tab {
        ROOM_EVENT, ROOM_WORK, WHITE_BOARD, ROOM_INFO, EXAM, PARENT_LETTER, SCHEDULE, ATTENDANCE, CHECKIN
    }


}
