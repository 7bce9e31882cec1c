/*
 * Shows the details of one class assignment: title, remark, deadline, the students it went to, a
 * summary line and a list of its questions. The data arrives as a Parcelable in the arguments, is
 * read in onCreate and drawn in onCreateView, so the fragment must be created through newInstance.
 * A delete button, shown only before the deadline, confirms through a dialog and hands the work id
 * to the host, which must be a HomeworkReportActivity. Type 2 work gets a review-content summary;
 * other types get a question count and a link to a detail screen.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.baselibrary.json.QuestionJson;
import com.example.baselibrary.json.RoomWorkInfoJson;
import com.example.baselibrary.q_bean.ReviewContentBean;
import com.valnevex.platform.R;
import com.valnevex.platform.ui.myclass_homework_report.into_homework_info.HomeworkInfoActivity;
import com.valnevex.platform.ui.study.StudyDialog;
import com.valnevex.platform.utils.ModouInfoManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 作业信息的Fragment。
 */
public class WorkInfoFragment extends Fragment {
    /**
     * Argument key under which newInstance stores the work and onCreate reads it back.
     */
    public static final String ROOM_WORK_INFO = "Room_Work_Info";

    @BindView(R.id.tv_work_title)
    TextView tvWorkTitle;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rv_students)
    RecyclerView rvStudents;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.rv_q_titles)
    RecyclerView rvQTitle;
    @BindView(R.id.tv_work_info_tip)
    TextView tvWorkInfoTip;
    @BindView(R.id.tv_accept_students_tip)
    TextView tvAcceptStudentsTip;
    @BindView(R.id.tv_work_content_tip)
    TextView tvWorkContentTip;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    private RoomWorkInfoJson mRoomWorkInfoJson;
    private int mWorkId;
    private Unbinder mUnbinder;


    /**
     * Passing the data through arguments lets the system recreate the fragment with it; a plain
     * constructor would leave mRoomWorkInfoJson null for onCreateView.
     */
    public static WorkInfoFragment newInstance(RoomWorkInfoJson json) {
        Bundle args = new Bundle();
        args.putParcelable(ROOM_WORK_INFO, json);
        WorkInfoFragment fragment = new WorkInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRoomWorkInfoJson = getArguments().getParcelable(ROOM_WORK_INFO);
            // Cached so the question-click handler can pass the id on without reading the work
            // data again.
            mWorkId = mRoomWorkInfoJson.getRoomWork().getWorkId();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_info, container, false);
        // Binding must happen before any view field is used below; the Unbinder is kept so
        // onDestroyView can release the views.
        mUnbinder = ButterKnife.bind(this, view);

        tvWorkTitle.setText(mRoomWorkInfoJson.getRoomWork().getTitle());
        tvRemark.setText(mRoomWorkInfoJson.getRoomWork().getWorkDescription());
        // SimpleDateFormat uses the device's default time zone and locale here.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The end time is multiplied by 1000 because Date expects milliseconds; casting before
        // multiplying keeps the product in long, since 2,000,000,000 times 1000 would overflow
        // int.
        Date date = new Date((long) mRoomWorkInfoJson.getRoomWork().getEndTime() * (long) 1000);
        String format = format1.format(date);
        tvEndTime.setText(format);       //截止时间

        // Deletion is offered only while the current time carried in the work data is strictly
        // before the end time; at exactly the end time the button is hidden.
        if (mRoomWorkInfoJson.getCurrentTime() < mRoomWorkInfoJson.getRoomWork().getEndTime()) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StudyDialog dialog = StudyDialog.newInstance("是否要删除当前作业");
                // The dialog cannot be dismissed by back or outside taps, so only its two buttons
                // close it.
                dialog.setCancelable(false);
                dialog.show(getActivity().getSupportFragmentManager(), "StudyDialog");

                dialog.setOnBtnClickListener(new StudyDialog.onBtnClickListener() {
                    @Override
                    public void onBtnCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onBtnDetermine() {
                        ((HomeworkReportActivity) getActivity()).deleteRoomWork(
                                mRoomWorkInfoJson.getRoomWork().getWorkId());

                        dialog.dismiss();
                    }
                });
            }
        });


        //学生信息显示
        StudentsInfoAdapter adapter = new StudentsInfoAdapter(mRoomWorkInfoJson.getStudentList());
        // Ten columns per row; a class of more than ten students wraps onto further rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 10);
        rvStudents.setAdapter(adapter);
        rvStudents.setLayoutManager(layoutManager);

        //定制课程复习 作业内容显示。
        if (mRoomWorkInfoJson.getRoomWork().getType() == 2) {
            // For review work only the first question entry is read: its review content and titles
            // make up the summary.
            List<ReviewContentBean> reviewContentBeans = mRoomWorkInfoJson.getQuestionList().get(0).getReviewContent();
            int secC = 0;
            int leC = 0;
            // secC counts sections with at least one item and leC totals all items; counts of 3, 0
            // and 5 give 2 sections and 8 items.
            for (int i = 0; i < reviewContentBeans.size(); i++) {
                if (reviewContentBeans.get(i).getCount() > 0) {
                    secC++;
                }
                leC += reviewContentBeans.get(i).getCount();
            }
            String ht = mRoomWorkInfoJson.getQuestionList().get(0).getBookTitle() +
                    mRoomWorkInfoJson.getQuestionList().get(0).getUnitTitle() +
                    mRoomWorkInfoJson.getQuestionList().get(0).getPartTitle();
            // The string resource receives the joined book, unit and part titles, then the section
            // count, then the item count, in that order.
            String text = String.format(getActivity().getString(R.string.custom_course_review_content_title), ht, secC, leC);
            tvBrief.setText(text);

            //设置题具体内容展示。
            QTitlesCustomCourseReviewAdapter qAdapter = new QTitlesCustomCourseReviewAdapter(reviewContentBeans);
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
            rvQTitle.setLayoutManager(layoutManager1);
            rvQTitle.setAdapter(qAdapter);

        } else {//布置作业显示。
            int normalCount = 0;
            int automaticCount = 0;
            int size = mRoomWorkInfoJson.getQuestionList().size();
            // Type 1 counts as normal and every other type as automatic, so the two counts always
            // add up to size; types 1, 3, 1 give size 3, normal 2, automatic 1.
            for (int i = 0; i < size; i++) {
                if (mRoomWorkInfoJson.getQuestionList().get(i).getType() == 1) {
                    normalCount++;
                } else {
                    automaticCount++;
                }
            }
            //作业简介
            String string = String.format(getActivity().getResources().getString(R.string.this_work_from),
                    mRoomWorkInfoJson.getRoomWork().getBookWork(), size, normalCount, automaticCount);
            tvBrief.setText(string);

            //设置题具体内容展示。
            QTitleAdapter qAdapter = new QTitleAdapter(mRoomWorkInfoJson.getQuestionList());
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
            rvQTitle.setHasFixedSize(true);
            // Nested scrolling is turned off so this list moves with its scrolling parent instead
            // of scrolling on its own.
            rvQTitle.setNestedScrollingEnabled(false);
            rvQTitle.setAdapter(qAdapter);
            rvQTitle.setLayoutManager(layoutManager1);
            //点击跳转作业详情页面。
            qAdapter.setItemClickListener(new QTitleAdapter.OnItemClickListener() {
                @Override
                public void onItemClick() {
                    ModouInfoManager.setArrangeWork(false);
                    // The work id cached in onCreate is passed to the detail screen as a string.
                    Intent intent = HomeworkInfoActivity.getStartIntent(getActivity(), String.valueOf(mWorkId));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.myclass_homework_standard_in, R.anim.myclass_homework_standard_out);
                }
            });
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the binding throws if unbind is called a second time, so this
        // must run once per onCreateView.
        mUnbinder.unbind();
    }

}
