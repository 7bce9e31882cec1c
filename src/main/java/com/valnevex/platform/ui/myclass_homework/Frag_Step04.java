/*
 * Shows a read-only summary of a homework assignment in a RecyclerView backed by a SummaryAdapter.
 * Title, description, end time and student list arrive through the argument Bundle built by
 * newInstance and are read back in onCreate. Work content and check lists arrive through the
 * setter methods instead. onCreateView passes everything to the adapter once, so the setters have
 * to run before the view is created. Values set after that are not forwarded by this class, and
 * setter data is not kept in the arguments, so it is not restored when the fragment is recreated.
 */
package com.valnevex.platform.ui.myclass_homework;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.baselibrary.json.QuestionJson;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_homework.LessonWorkJson;
import com.valnevex.platform.bean.myclass_json.StudentListJson;

import java.util.ArrayList;
import java.util.List;

public class Frag_Step04 extends Fragment {
    /**
     * The title, description and end time are filled from the argument keys "WT", "WD" and "ET" in
     * onCreate and stay null if no arguments were set.
     */
    private String mWorkTitle;
    private String mWorkDescription;
    private String mEndTime;

    private RecyclerView rvSummary;
    private SummaryAdapter summaryAdapter;
    /**
     * Read from the "SLB" argument and handed to the adapter as the list of students to show.
     */
    private List<StudentListJson.StudentListBean> mStudentBeans;
    private List<QuestionJson> mQuestionListBeans;

    /**
     * Per-question flags from setStandardData and per-student flags from setStudentCheckList; both
     * are passed to the adapter as given.
     */
    private List<Boolean> mQCheckList;
    private List<Boolean> mStudentCheckList;

    private List<QuestionJson> mChooseListBean;

    private String mWorkName;
    private String mAssignmentContentType ;
    /**
     * Set only by setCustomCourseReviewData; stays null when standard content is used.
     */
    private List<LessonWorkJson.BookInfoBean.UnitsBean.PartsBean.LessonsBean> mLessonWorkJsonLesson;

    public Frag_Step04() {
    }

    public static Frag_Step04 newInstance(String workTitle, String workDescription, String endTime, List<StudentListJson.StudentListBean> studentListBeans) {
        Bundle args = new Bundle();
        args.putString("WT",workTitle);
        args.putString("WD",workDescription);
        args.putString("ET",endTime);
        args.putParcelableArrayList("SLB", (ArrayList<? extends Parcelable>) studentListBeans);
        Frag_Step04 fragment = new Frag_Step04();
        fragment.setArguments(args);
        return fragment;
    }

    //标准课后练习的设置
    public void setStandardData(String assignment_content_type, List<QuestionJson> questionListBeans, List<QuestionJson> chooseListBean, String workName, List<Boolean> checks)
    {
        // Only the standard-content fields are set here and mLessonWorkJsonLesson is left as it
        // was, so whichever setter runs last decides mAssignmentContentType and mWorkName.
        mAssignmentContentType = assignment_content_type;
        mQuestionListBeans = questionListBeans;
        mChooseListBean = chooseListBean;
        mWorkName = workName;
        mQCheckList = checks;
    }

    /**
     * The counterpart to setStandardData for lesson-based content; the question lists and
     * mQCheckList keep their previous values.
     */
    public void setCustomCourseReviewData(String assignment_content_type,List<LessonWorkJson.BookInfoBean.UnitsBean.PartsBean.LessonsBean> lessonsBeans, String workName)
    {
        mAssignmentContentType = assignment_content_type;
        mLessonWorkJsonLesson = lessonsBeans;
        mWorkName = workName;
    }
    public void setStudentCheckList(List<Boolean> checks)
    {
        mStudentCheckList = checks;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor instead of
        // newInstance, and then all four fields stay null.
        if (getArguments() != null) {
            mWorkTitle = getArguments().getString("WT");
            mWorkDescription = getArguments().getString("WD");
            mEndTime = getArguments().getString("ET");
            mStudentBeans = getArguments().getParcelableArrayList("SLB");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_homework_step04,container,false);
        rvSummary = view.findViewById(R.id.rv_summary);
        summaryAdapter = new SummaryAdapter(getActivity());
        summaryAdapter.setWorkInfo(mWorkTitle,mWorkDescription,mEndTime);
        summaryAdapter.setStudentData(mStudentBeans);
        summaryAdapter.setStudentCheckList(mStudentCheckList);
        // Both content sets go to the adapter together, and whichever setter did not run leaves
        // its part null.
        summaryAdapter.setWorkContent(mQuestionListBeans, mChooseListBean,mWorkName, mQCheckList,mAssignmentContentType, mLessonWorkJsonLesson);
        rvSummary.setAdapter(summaryAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvSummary.setLayoutManager(linearLayoutManager);
        rvSummary.setHasFixedSize(true);
        // Turning off nested scrolling keeps this list from sending nested scroll events to a
        // scrolling parent.
        rvSummary.setNestedScrollingEnabled(false);
        return view;
    }
}
