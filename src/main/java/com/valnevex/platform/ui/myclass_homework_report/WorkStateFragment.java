/*
 * Shows the report for one homework assignment. newInstance packs the report into the fragment
 * arguments, onCreate unpacks it into fields, and onCreateView binds the views and fills them.
 * onCreateView first sorts each overview entry into unsubmitted, on time or late against the end
 * time and writes a summary line. It then lists each student's progress through
 * StudentProgressAdapter, whose item clicks come back through onCheckedItemClick to the host
 * activity. When a total score exists and the end time has passed, it also fills the total,
 * objective and subjective level tables, turning each level's student ids into roster entries and
 * sizing every row for six icons per line; onDestroyView releases the views bound by ButterKnife.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_homework.WorkReportJson;
import com.valnevex.platform.ui.myclass.Frag_RoomWork;
import com.valnevex.platform.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class WorkStateFragment extends Fragment implements StudentProgressAdapter.OnCheckedItemClickListener {


    /**
     * Bundle key under which newInstance stores the report and onCreate reads it back.
     */
    public static final String WORK_REPORT = "Work_Report";
    @BindView(R.id.tv_work_state)
    TextView tvWorkState;//作业状态
    @BindView(R.id.rv_student_progress)
    RecyclerView rvStudentProgress;
    @BindView(R.id.ll_accounting_report)
    LinearLayout llAccountingReport;
    @BindView(R.id.ll_whole_students_count)
    LinearLayout llWholeStudentsCount;
    @BindView(R.id.ll_whole_students_list)
    LinearLayout llWholeStudentsList;
    @BindView(R.id.ll_whole_students_stars)
    LinearLayout llWholeStudentsStars;
    @BindView(R.id.ll_obj)
    LinearLayout llObj;
    @BindView(R.id.tv_average_accuracy)
    TextView tvAverageAccuracy;
    @BindView(R.id.tv_largest_accuracy)
    TextView tvLargestAccuracy;
    @BindView(R.id.tv_lowest_accuracy)
    TextView tvSmallestAccuracy;
    @BindView(R.id.tv_average_usedTime)
    TextView tvAverageUsedTime;
    @BindView(R.id.ll_obj_levels_title)
    LinearLayout llObjLevelsTitle;
    @BindView(R.id.ll_obj_students_count)
    LinearLayout llObjStudentsCount;
    @BindView(R.id.ll_obj_students_list)
    LinearLayout llObjStudentsList;
    @BindView(R.id.rv_obj_every_q_info)
    RecyclerView rvObjEveryQInfo;
    @BindView(R.id.ll_sub)
    LinearLayout llSub;
    @BindView(R.id.tv_average_score)
    TextView tvAverageScore;
    @BindView(R.id.tv_largest_score)
    TextView tvLargestScore;
    @BindView(R.id.tv_lowest_score)
    TextView tvSmallestScore;
    @BindView(R.id.ll_sub_level)
    LinearLayout llSubLevel;
    @BindView(R.id.ll_sub_students_count)
    LinearLayout llSubStudentsCount;
    @BindView(R.id.ll_sub_students_list)
    LinearLayout llSubStudentsList;
    @BindView(R.id.rv_sub_every_q_info)
    RecyclerView rvSubEveryQInfo;
    @BindView(R.id.tv_work_state_tip)
    TextView tvWorkStateTip;
    @BindView(R.id.tv_accept_work_students_tip)
    TextView tvAcceptTip;
    @BindView(R.id.tv_count_report_tip)
    TextView tvCountReportTip;

    //作业结束状态
    private boolean mIsTimeOut;
    /**
     * Report unpacked from the arguments; onCreateView reads it with no null check, so the
     * fragment has to be created through newInstance.
     */
    private WorkReportJson mWorkReportJson;
    /**
     * Handle returned by ButterKnife.bind, released in onDestroyView.
     */
    private Unbinder mUnbinder;

    /**
     * Roster used to turn the numeric student ids in each level list into student beans for the
     * icon grids.
     */
    private List<WorkReportJson.StudentListBean> mAllStudentList;

    /**
     * These three counters are refilled in onCreateView from the overview list and feed only the
     * finished-work summary line.
     */
    private int mUnSubmitSum;//未提交学生
    private int mOnTimeSum;//按时提交的学生
    private int mDelaySum;//延时提交的学生
    /**
     * A zero here hides the whole accounting report in onCreateView.
     */
    private int mCountSum;//总评

    /**
     * Static, so the value is shared by every instance and overwritten by each onCreate; a zero
     * hides the objective block.
     */
    public static int sObjSum;//客观题，0 表示不存在

    /**
     * Static like sObjSum; a zero hides the subjective block.
     */
    public static int sSubSum;//主观题，0 表示不存在

    private int mCurrentTime;
    /**
     * End time of the work, compared with Frag_RoomWork.sCurrentTime to decide whether the
     * accounting report shows.
     */
    private int mEndTime;

    /**
     * Stores the report as a Parcelable in the arguments, which the framework keeps when it
     * recreates the fragment, so onCreate can read it back from there.
     */
    public static WorkStateFragment newInstance(WorkReportJson workReportJson) {

        Bundle args = new Bundle();

        args.putParcelable(WORK_REPORT, workReportJson);
        WorkStateFragment fragment = new WorkStateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, and onCreateView then fails on the null
        // report.
        if (getArguments() != null) {
            mWorkReportJson = getArguments().getParcelable(WORK_REPORT);
            mCountSum = mWorkReportJson.getCountSum();
            sObjSum = mWorkReportJson.getRoomWork().getObjSum();
            sSubSum = mWorkReportJson.getRoomWork().getSubSum();
            sSubSum = mWorkReportJson.getRoomWork().getSubSum();
            mAllStudentList = mWorkReportJson.getStudentList();
            mCurrentTime = mWorkReportJson.getCurrentTime();
            mEndTime = mWorkReportJson.getRoomWork().getEndTime();//作业结束的时间（是用于计算时间的）
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_state, container, false);
        mUnbinder = ButterKnife.bind(this, view);


        long endTime = mWorkReportJson.getRoomWork().getEndTime();
        // Equal times count as timed out: with a current time of 1000 and an end time of 1000, the
        // work is shown as finished.
        if (mWorkReportJson.getCurrentTime() < endTime) {
            mIsTimeOut = false;
        } else
            mIsTimeOut = true;
        // 视图可能被重新创建，重新统计
        mUnSubmitSum = 0;
        mOnTimeSum = 0;
        mDelaySum = 0;
        // Submitted 0 counts as unsubmitted. Submitted 1 counts as on time when the submit time is
        // at or before endTime and late when it is after (end 1000: submit 1000 is on time, 1001
        // is late). Any other submitted value is not counted.
        for (int i = 0; i < mWorkReportJson.getOverView().size(); i++) {
            WorkReportJson.OverViewBean overViewBean = mWorkReportJson.getOverView().get(i);
            if (overViewBean.getSubmitted() == 0) {
                mUnSubmitSum++;
            } else if (overViewBean.getSubmitted() == 1 && overViewBean.getSubmitTime() <= endTime)
                mOnTimeSum++;
            else if (overViewBean.getSubmitted() == 1 && (overViewBean.getSubmitTime() > endTime))
                mDelaySum++;
        }
        String workState = null;
        if (mIsTimeOut) {
            // The finished text formats the on-time, late and unsubmitted counts in that order;
            // the ongoing text takes no counts.
            workState = String.format(getActivity().getResources().getString(R.string.this_work_is_dead),
                    mOnTimeSum, mDelaySum, mUnSubmitSum);
        } else
            workState = getActivity().getResources().getString(R.string.homework_ongoing);
        tvWorkState.setText(workState);

        // The adapter gets the end time and the finish flag to judge each student; item clicks
        // reach onCheckedItemClick through the listener set next.
        StudentProgressAdapter studentProgressAdapter = new StudentProgressAdapter(getActivity(),
                mWorkReportJson.getRoomWork().getWorkId(),
                mAllStudentList,
                mWorkReportJson.getOverView(), endTime, mIsTimeOut);
        studentProgressAdapter.setOnCheckedItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvStudentProgress.setLayoutManager(linearLayoutManager);
        rvStudentProgress.setAdapter(studentProgressAdapter);
        rvStudentProgress.setHasFixedSize(true);
        // Nested scrolling is off, so this list moves with its scrolling parent instead of
        // scrolling on its own.
        rvStudentProgress.setNestedScrollingEnabled(false);


        //是显示总评还是显示”此作业尚未进行总评“
        if (mCountSum != 0 && Frag_RoomWork.sCurrentTime >= mEndTime) {
            List<WorkReportJson.DetailBean.TotalScoreBean.LevelBean> levelBean
                    = mWorkReportJson.getDetail().getTotalScore().getLevel();
            for (int i = 0; i < levelBean.size(); i++) {
                int level = levelBean.get(i).getTitle();
                List<Integer> studentIds = levelBean.get(i).getStudents();
                List<WorkReportJson.StudentListBean> students = new ArrayList<>();

                //通过studentId找到相应的StudentListBean
                for (int j = 0; j < studentIds.size(); j++) {
                    for (int k = 0; k < mAllStudentList.size(); k++) {
                        WorkReportJson.StudentListBean mStudentListBean = mAllStudentList.get(k);

                        if (studentIds.get(j) == mStudentListBean.getUserId()) {
                            students.add(mStudentListBean);
                        }
                    }
                }


                //根据学生数量设置显示的行数
                double row = 1;//行
                // One row per six students, rounded up: 13 students give 13/6 ≈ 2.17, so 3 rows,
                // while 0 to 6 students keep 1 row.
                if (studentIds.size() > 6) {
                    row = (double) studentIds.size() / 6;
                    row = Math.ceil(row);
                }
                float y50 = getResources().getDimension(R.dimen.x50);
                // Rows are ordered bottom-up by level: with 5 children, level 0 maps to child 4
                // and level 4 to child 0. A title outside 0 to childCount-1 gives a null child.
                LinearLayout levelRow = (LinearLayout) llWholeStudentsStars.getChildAt(llWholeStudentsStars.getChildCount() - 1 - level);
                LinearLayout.LayoutParams levelLp = (LinearLayout.LayoutParams) levelRow.getLayoutParams();
                levelLp.setMarginStart((int) getActivity().getResources().getDimension(R.dimen.y1));
                // The star cell, the count and the icon list of a level all get this height (x50
                // times the rows), so the three columns stay aligned.
                int height = (int) (y50 * row);
                levelLp.height = height;
                levelRow.setLayoutParams(levelLp);

                TextView studentCount = (TextView) llWholeStudentsCount.getChildAt(llWholeStudentsCount.getChildCount() - 1 - level);
                studentCount.setText(String.valueOf(studentIds.size()));
                LinearLayout.LayoutParams studentCountLp = (LinearLayout.LayoutParams) studentCount.getLayoutParams();
                studentCountLp.height = height;
                studentCount.setLayoutParams(studentCountLp);


                RecyclerView studentList = (RecyclerView) llWholeStudentsList.getChildAt(llWholeStudentsList.getChildCount() - 1 - level);
                LinearLayout.LayoutParams studentListLp = (LinearLayout.LayoutParams) studentList.getLayoutParams();
                studentListLp.height = height;
                studentListLp.setMarginEnd((int) getActivity().getResources().getDimension(R.dimen.y1));
                studentList.setLayoutParams(studentListLp);

                StudentsIconAdapter studentsIconAdapter = new StudentsIconAdapter(students);
                // Six grid columns match the six-per-row height calculation above.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 6);
                studentList.setAdapter(studentsIconAdapter);
                studentList.setLayoutManager(gridLayoutManager);

            }

            //客观题是否存在
            if (sObjSum == 0) {
                // A zero objective count hides the block; otherwise the averages, extremes and
                // levels are filled from the objective score.
                llObj.setVisibility(View.GONE);
            } else {
                WorkReportJson.DetailBean.ObjScoreBean objScoreBean =
                        mWorkReportJson.getDetail().getObjScore();
                // Accuracy values are shown with a percent sign; the subjective scores further
                // down are shown as plain numbers.
                tvAverageAccuracy.setText(objScoreBean.getAverage() + "%");
                tvLargestAccuracy.setText(objScoreBean.getHighest() + "%");
                tvSmallestAccuracy.setText(objScoreBean.getLowest() + "%");
                // The average time is in seconds, e.g. 90 s reads 00:01:30 in any time zone.
                String time = DateUtil.generateTime1((int) objScoreBean.getTime());
                tvAverageUsedTime.setText(time);


                List<WorkReportJson.DetailBean.ObjScoreBean.LevelBeanX> levelBeanXES = objScoreBean.getLevel();
                for (int i = 0; i < levelBeanXES.size(); i++) {
                    String level = levelBeanXES.get(i).getTitle();
                    // Objective levels are placed in list order starting at child 1, unlike the
                    // total and subjective tables, which place rows by numeric title. Child 0 is
                    // left alone, and the list needs fewer entries than the container has
                    // children.
                    TextView tvLevel = (TextView) llObjLevelsTitle.getChildAt(i + 1);
                    tvLevel.setText(level);
                    List<Integer> studentIds = levelBeanXES.get(i).getStudents();
                    int studentCount = studentIds.size();//学生数量
                    TextView count = (TextView) llObjStudentsCount.getChildAt(i + 1);
                    count.setText(String.valueOf(studentCount));

                    List<WorkReportJson.StudentListBean> students = new ArrayList<>();
                    for (int j = 0; j < studentIds.size(); j++) {
                        for (int k = 0; k < mAllStudentList.size(); k++) {
                            WorkReportJson.StudentListBean mStudentListBean = mAllStudentList.get(k);

                            if (studentIds.get(j) == mStudentListBean.getUserId()) {
                                students.add(mStudentListBean);
                            }
                        }
                    }


                    double row = 1;//行
                    if (studentIds.size() > 6) {
                        row = (double) studentIds.size() / 6;
                        row = Math.ceil(row);
                    }
                    float y50 = getResources().getDimension(R.dimen.x50);

                    // Same view as tvLevel above, now resized to the row height.
                    TextView levelView = (TextView) llObjLevelsTitle.getChildAt(i + 1);
                    LinearLayout.LayoutParams levelLp = (LinearLayout.LayoutParams) levelView.getLayoutParams();
                    levelLp.setMarginStart((int) getActivity().getResources().getDimension(R.dimen.y1));
                    int height = (int) (y50 * row);
                    levelLp.height = height;
                    levelView.setLayoutParams(levelLp);


                    TextView studentCountTextView = (TextView) llObjStudentsCount.getChildAt(i + 1);
                    LinearLayout.LayoutParams studentCountLp = (LinearLayout.LayoutParams) studentCountTextView.getLayoutParams();
                    studentCountLp.height = height;
                    studentCountTextView.setLayoutParams(studentCountLp);

                    RecyclerView studentList = (RecyclerView) llObjStudentsList.getChildAt(i + 1);
                    LinearLayout.LayoutParams studentListLp = (LinearLayout.LayoutParams) studentList.getLayoutParams();
                    studentListLp.height = height;
                    studentListLp.setMarginEnd((int) getActivity().getResources().getDimension(R.dimen.y1));
                    studentList.setLayoutParams(studentListLp);

                    StudentsIconAdapter studentsIconAdapter = new StudentsIconAdapter(students);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 6);
                    studentList.setAdapter(studentsIconAdapter);
                    studentList.setLayoutManager(gridLayoutManager);

                }
                // Per-question objective statistics go into their own list, set up like the
                // progress list.
                ObjQInfoAdapter objQInfoAdapter =
                        new ObjQInfoAdapter(mWorkReportJson.getDetail().getQuestions().getObjQues());
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
                rvObjEveryQInfo.setLayoutManager(linearLayoutManager1);
                rvObjEveryQInfo.setAdapter(objQInfoAdapter);
                rvObjEveryQInfo.setHasFixedSize(true);
                rvObjEveryQInfo.setNestedScrollingEnabled(false);

            }

            //主观题是否存在
            if (sSubSum == 0) {

                llSub.setVisibility(View.GONE);

            } else {

                WorkReportJson.DetailBean.SubScoreBean subScoreBean =
                        mWorkReportJson.getDetail().getSubScore();

                int sumLevel = llSubLevel.getChildCount();

                for (int j = 1; j < sumLevel; j++) {
                    TextView level = (TextView) llSubLevel.getChildAt(j);

                }
                tvAverageScore.setText(String.valueOf(subScoreBean.getAverage()));
                tvLargestScore.setText(String.valueOf(subScoreBean.getHighest()));
                tvSmallestScore.setText(String.valueOf(subScoreBean.getLowest()));


                List<WorkReportJson.DetailBean.SubScoreBean.LevelBeanXX> levelBeanXXES
                        = subScoreBean.getLevel();


                for (int i = 0; i < levelBeanXXES.size(); i++) {
                    // The title is a numeric level, placed from the bottom of llSubLevel the same
                    // way as the total-score rows.
                    int level = levelBeanXXES.get(i).getTitle();
                    List<Integer> studentIds = levelBeanXXES.get(i).getStudents();
                    List<WorkReportJson.StudentListBean> students = new ArrayList<>();//层

                    for (int j = 0; j < studentIds.size(); j++) {
                        for (int k = 0; k < mAllStudentList.size(); k++) {
                            WorkReportJson.StudentListBean mStudentListBean = mAllStudentList.get(k);

                            if (studentIds.get(j) == mStudentListBean.getUserId()) {
                                students.add(mStudentListBean);
                            }
                        }
                    }


                    double row = 1;//行
                    if (studentIds.size() > 6) {
                        row = (double) studentIds.size() / 6;
                        row = Math.ceil(row);
                    }
                    float y50 = getResources().getDimension(R.dimen.x50);


                    TextView levelView = (TextView) llSubLevel.getChildAt(llSubLevel.getChildCount() - 1 - level);
                    LinearLayout.LayoutParams levelLp = (LinearLayout.LayoutParams) levelView.getLayoutParams();
                    int height = (int) (y50 * row);

                    levelLp.height = height;
                    levelLp.setMarginStart((int) getActivity().getResources().getDimension(R.dimen.y1));
                    levelView.setLayoutParams(levelLp);

                    TextView studentCount = (TextView) llSubStudentsCount.getChildAt(llSubStudentsCount.getChildCount() - 1 - level);
                    studentCount.setText(String.valueOf(studentIds.size()));
                    LinearLayout.LayoutParams studentCountLp = (LinearLayout.LayoutParams) studentCount.getLayoutParams();
                    studentCountLp.height = height;
                    studentCount.setLayoutParams(studentCountLp);


                    RecyclerView studentList = (RecyclerView) llSubStudentsList.getChildAt(llSubStudentsList.getChildCount() - 1 - level);

                    LinearLayout.LayoutParams studentListLp = (LinearLayout.LayoutParams) studentList.getLayoutParams();
                    studentListLp.height = height;
                    studentListLp.setMarginEnd((int) getActivity().getResources().getDimension(R.dimen.y1));
                    studentList.setLayoutParams(studentListLp);

                    StudentsIconAdapter studentsIconAdapter = new StudentsIconAdapter(students);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 6);
                    studentList.setAdapter(studentsIconAdapter);
                    studentList.setLayoutManager(gridLayoutManager);


                }
                // Per-question subjective statistics, set up like the objective list.
                SubQInfoAdapter subQInfoAdapter =
                        new SubQInfoAdapter(mWorkReportJson.getDetail().getQuestions().getSubQues());
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
                rvSubEveryQInfo.setHasFixedSize(true);
                rvSubEveryQInfo.setNestedScrollingEnabled(false);
                rvSubEveryQInfo.setLayoutManager(linearLayoutManager2);

                rvSubEveryQInfo.setAdapter(subQInfoAdapter);


            }

        } else {
            // Hides the whole accounting block, including the objective and subjective parts.
            llAccountingReport.setVisibility(View.GONE);

        }

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field; the binding throws if this runs a second time.
        mUnbinder.unbind();
    }


    @Override
    public void onCheckedItemClick(int studentId) {
        // The host has to be HomeworkReportActivity or the cast fails; a null activity after
        // detach skips the call.
        HomeworkReportActivity reportActivity = (HomeworkReportActivity) getActivity();
        if (reportActivity != null)
            reportActivity.intoStudentWork(studentId);
    }
}
