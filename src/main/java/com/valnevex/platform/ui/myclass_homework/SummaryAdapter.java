/*
 * Builds a fixed three-row summary of a homework assignment before it is sent. Row 0 shows the
 * title, remark and deadline. Row 1 shows a ten-column grid of the chosen students. Row 2 shows a
 * one-line brief and a list of question or lesson titles. The caller fills the adapter through the
 * three setters and must do so before the rows are bound, since each bind reads the stored lists
 * directly and builds fresh nested adapters from them. Whether row 2 lists standard questions or
 * custom lessons depends on the stored content type.
 */
package com.valnevex.platform.ui.myclass_homework;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.baselibrary.json.QuestionJson;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_homework.LessonWorkJson.BookInfoBean.UnitsBean.PartsBean.LessonsBean;
import com.valnevex.platform.bean.myclass_json.StudentListJson.StudentListBean;
import com.valnevex.platform.utils.TypefaceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private String mWorkTitle;
    private String mWorkDescription;
    private String mEndTime;
    private List<StudentListBean> mStudentBeans;
    private List<QuestionJson> mQuestionListBeans;
    /**
     * Used only to count how many entries have a type above 127 for the standard brief; the titles
     * shown come from mQuestionListBeans.
     */
    private List<QuestionJson> mChooseListBeans;
    /**
     * Parallel to mStudentBeans by index: true keeps that student in the summary grid, so it must
     * be at least as long as the student list.
     */
    private List<Boolean> mStudentCheckList;
    private String mWorkName;
    /**
     * Parallel to mQuestionListBeans by index: true marks a question as part of the assignment.
     */
    private List<Boolean> mQCheckList;
    private String mAssignmentContentType;
    /**
     * Starts empty, but setWorkContent replaces it with whatever list it is given.
     */
    private List<LessonsBean> mLessonWorkJsonLesson = new ArrayList<>();//自定义课程复习

    public SummaryAdapter(Context context) {
        mContext = context;
    }

    /**
     * The setters only store references and request no redraw, so the caller has to refresh the
     * adapter for new values to appear.
     */
    public void setWorkInfo(String workTitle, String workDescription, String endTime) {
        mWorkTitle = workTitle;
        mWorkDescription = workDescription;
        mEndTime = endTime;
    }

    public void setStudentData(List<StudentListBean> studentListBeans) {
        mStudentBeans = studentListBeans;
    }

    public void setStudentCheckList(List<Boolean> studentChecks) {
        mStudentCheckList = studentChecks;
    }

    /**
     * The lessons list is read only when assignmentContentType is not "standard"; the question,
     * choice and check lists are read only when it is.
     */
    public void setWorkContent(List<QuestionJson> questionListBeans, List<QuestionJson> chooseListBeans, String workName, List<Boolean> qChecks, String assignmentContentType, List<LessonsBean> lessonWorkJsonLesson) {
        mQuestionListBeans = questionListBeans;
        mChooseListBeans = chooseListBeans;
        mWorkName = workName;
        mQCheckList = qChecks;
        mQCheckList = qChecks;
        mAssignmentContentType = assignmentContentType;
        mLessonWorkJsonLesson = lessonWorkJsonLesson;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are the layout ids themselves (see getItemViewType), so each holder is
        // inflated from the layout its type names, and any other type falls through to the content
        // holder.
        if (viewType == R.layout.myclass_homework_summary_workinfo) {
            return new WorkInfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myclass_homework_summary_workinfo, parent, false));
        } else if (viewType == R.layout.myclass_homework_summary_students_info) {
            return new StudentsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myclass_homework_summary_students_info, parent, false));
        } else {
            return new WorkContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myclass_homework_summary_work_content, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == R.layout.myclass_homework_summary_workinfo) {
            WorkInfoHolder workInfo = (WorkInfoHolder) holder;
            workInfo.tvWorkHeadline.setText(mWorkTitle);
            workInfo.tvRemark.setText(mWorkDescription);
            workInfo.tvDeadline.setText(mEndTime);
        } else if (getItemViewType(position) == R.layout.myclass_homework_summary_students_info) {
            // A new StudentAdapter is built on every bind, so the grid always reflects the lists
            // stored at that moment; both lists must be non-null by then, since the nested adapter
            // copies and indexes them.
            StudentsHolder.StudentAdapter adapter = new StudentsHolder.StudentAdapter(mStudentBeans, mStudentCheckList);
            GridLayoutManager layoutManager = new GridLayoutManager(holder.itemView.getContext(), 10);
            StudentsHolder students = (StudentsHolder) holder;
            students.rvStudents.setLayoutManager(layoutManager);
            students.rvStudents.setAdapter(adapter);
        } else {
            // With no work name, row 2 shows only a fixed label and its inner list is left without
            // an adapter.
            if (TextUtils.isEmpty(mWorkName)) {
                String string = MyApplication.application.getResources().getString(R.string.self_defined_homework);
                ((WorkContentHolder) holder).tvBrief.setText(string);
            } else {
                // mAssignmentContentType must be non-null whenever a work name is set; every value
                // other than "standard" takes the custom-review branch.
                if (mAssignmentContentType.equals("standard")) {
                    int questionCount = mChooseListBeans.size();
                    int choiceCount = 0;
                    for (int i = 0; i < questionCount; i++) {
                        // For example, five chosen entries of which two have a type above 127 give
                        // questionCount 5, choiceCount 2, and the brief receives 5, 3 and 2.
                        if (mChooseListBeans.get(i).getType() > 127) {
                            choiceCount++;
                        }
                    }
                    // The format string gets the work name, the total, the count not above 127,
                    // and the count above 127, in that order.
                    String brief = String.format(mContext.getString(R.string.this_work_from), mWorkName, questionCount, questionCount - choiceCount, choiceCount);
                    ((WorkContentHolder) holder).tvBrief.setText(brief);
                    QTitlesAdapter adapter = new QTitlesAdapter(mQuestionListBeans, mQCheckList);
                    LinearLayoutManager layoutManger = new LinearLayoutManager(holder.itemView.getContext());
                    WorkContentHolder workContent = (WorkContentHolder) holder;
                    workContent.rvQTitles.setLayoutManager(layoutManger);
                    workContent.rvQTitles.setAdapter(adapter);
                } else {
                    int lessonCount = 0;
                    int examCount = 0;
                    // Only lessons with a positive count are counted, but every count is added to
                    // examCount. For counts 2, 0 and 3 this gives lessonCount 2 and examCount 5.
                    for (int i = 0; i < mLessonWorkJsonLesson.size(); i++) {
                        if (mLessonWorkJsonLesson.get(i).getCount() > 0) {
                            lessonCount++;
                        }
                        examCount += mLessonWorkJsonLesson.get(i).getCount();
                    }
                    String brief = String.format(mContext.getString(R.string.custom_course_review_content_title), mWorkName, lessonCount, examCount);
                    ((WorkContentHolder) holder).tvBrief.setText(brief);
                    QTitlesCustomCourseReviewAdapter adapter = new QTitlesCustomCourseReviewAdapter(mLessonWorkJsonLesson);
                    LinearLayoutManager layoutManger = new LinearLayoutManager(holder.itemView.getContext());
                    WorkContentHolder workContent = (WorkContentHolder) holder;
                    workContent.rvQTitles.setLayoutManager(layoutManger);
                    workContent.rvQTitles.setAdapter(adapter);
                }
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Returns the layout id of each row so that onCreateViewHolder can inflate from it
        // directly.
        switch (position) {
            case 0:
                return R.layout.myclass_homework_summary_workinfo;
            case 1:
                return R.layout.myclass_homework_summary_students_info;
            case 2:
                return R.layout.myclass_homework_summary_work_content;
        }
        // getItemCount keeps positions within 0 to 2, so this default is not reached in normal
        // binding.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return 3;
    }


    static class WorkInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_work_headline)
        TextView tvWorkHeadline;
        @BindView(R.id.tv_remark)
        TextView tvRemark;
        @BindView(R.id.tv_end_time)
        TextView tvDeadline;
        int res = R.layout.myclass_homework_summary_workinfo;

        public WorkInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    static class StudentsHolder extends RecyclerView.ViewHolder {
        RecyclerView rvStudents;
        int res = R.layout.myclass_homework_summary_students_info;

        public StudentsHolder(View itemView) {
            super(itemView);
            rvStudents = itemView.findViewById(R.id.rv_students);
        }

        /**
         * Lists only the students whose check flag is true, as a filtered copy of the given list.
         */
        static class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.InnerHolder> {
            private List<StudentListBean> mStudentListBeans;
            private List<Boolean> mStudentCheckList;

            public StudentAdapter(List<StudentListBean> studentListBeans, List<Boolean> studentCheckList) {
                // Filtering works on a copy, so the caller's student list keeps all its entries.
                mStudentListBeans = new ArrayList<>(studentListBeans);
                mStudentCheckList = studentCheckList;
                int i = 0;
                // i tracks each student's position in the original list so it lines up with the
                // check flags, even as unchecked students are removed from the copy.
                for (Iterator<StudentListBean> it = mStudentListBeans.iterator(); it.hasNext(); i++) {
                    it.next();
                    if (!mStudentCheckList.get(i)) {
                        it.remove();
                    }
                }
            }

            @Override
            public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new InnerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.student_bean_item, parent, false));
            }

            @Override
            public void onBindViewHolder(InnerHolder holder, int position) {
                StudentListBean studentListBean = mStudentListBeans.get(position);
                holder.tvName.setText(studentListBean.getNameZh());
                // A student with no icon path gets the bundled default portrait. Otherwise the
                // image is loaded from the storage location returned by OkhttpManager.storage with
                // the icon path appended.
                if (TextUtils.isEmpty(studentListBean.getUserIcon())) {
                    Glide.with(MyApplication.application).load(R.drawable.default_student_icon).into(holder.ivPortrait);
                } else {
                    Glide.with(MyApplication.application).load(com.valnevex.platform.download.OkhttpManager.storage("http://cdn.school.example/" + "storage/") + studentListBean.getUserIcon()).into(holder.ivPortrait);
                }

            }

            @Override
            public int getItemCount() {
                return mStudentListBeans.size();
            }

            static class InnerHolder extends RecyclerView.ViewHolder {
                int res = R.layout.student_bean_item;
                ImageView ivPortrait;
                TextView tvName;

                public InnerHolder(View itemView) {
                    super(itemView);
                    ivPortrait = itemView.findViewById(R.id.iv_portrait);
                    tvName = itemView.findViewById(R.id.tv_name);
                }
            }
        }
    }

    static class WorkContentHolder extends RecyclerView.ViewHolder {
        LinearLayout llQTitlePan;
        TextView tvBrief;
        RecyclerView rvQTitles;
        int res = R.layout.myclass_homework_summary_work_content;

        public WorkContentHolder(View itemView) {
            super(itemView);
            tvBrief = itemView.findViewById(R.id.tv_brief);
            rvQTitles = itemView.findViewById(R.id.rv_q_titles);
        }
    }

    /**
     * Shows the checked questions as "n.title" rows, where n is the question's position in the
     * full list, so gaps in numbering mark unchecked questions.
     */
    static class QTitlesAdapter extends RecyclerView.Adapter<QTitlesAdapter.QTitleHolder> {

        List<String> qList = new ArrayList<>();
        List<Integer> qTypeList = new ArrayList<>();

        public QTitlesAdapter(List<QuestionJson> questionListBeans, List<Boolean> qCheckList) {
            // For checks true, false, true the rows read "1.<first title>" and "3.<third title>",
            // and their types are kept at the same indices in qTypeList.
            for (int i = 0; i < questionListBeans.size(); i++) {
                if (qCheckList.get(i)) {
                    qList.add((i + 1) + "." + questionListBeans.get(i).getTitle());
                    qTypeList.add(questionListBeans.get(i).getType());
                }
            }
        }


        @Override
        public QTitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myclass_homework_summary_work_content_qtitle_item, null);
            return new QTitleHolder(view);
        }

        @Override
        public void onBindViewHolder(QTitleHolder holder, int position) {

            // question types above 126 get a blue dot
            if (qTypeList.get(position) > 126) {
                holder.dot.setBackgroundResource(R.drawable.a_dot_blue);
            } else {
                // Holders are recycled, so a row that once got the blue dot must get its layout's
                // original background back explicitly.
                holder.dot.setBackground(holder.defaultDot);
            }
            holder.tvQTitle.setText(qList.get(position));
        }

        @Override
        public int getItemCount() {
            return qList.size();
        }

        static class QTitleHolder extends RecyclerView.ViewHolder {
            int res = R.layout.myclass_homework_summary_work_content_qtitle_item;
            View dot;
            Drawable defaultDot;
            TextView tvQTitle;

            public QTitleHolder(View itemView) {
                super(itemView);
                dot = itemView.findViewById(R.id.v_dot);
                // Saved before any bind changes the background, so it always holds the drawable
                // the layout defined.
                defaultDot = dot.getBackground();
                tvQTitle = itemView.findViewById(R.id.tv_q_title);
                // Applies the typeface returned by TypefaceUtil.getMSTypeface to every title row.
                tvQTitle.setTypeface(TypefaceUtil.getMSTypeface(itemView.getContext()));
            }
        }
    }

    /**
     * 自定义课程复习
     */
    static class QTitlesCustomCourseReviewAdapter extends RecyclerView.Adapter<QTitlesCustomCourseReviewAdapter.QTitleHolder> {

        /**
         * Holds one "n.subject" row per lesson with a positive count, with n taken from the
         * lesson's position in the full list.
         */
        List<String> qList = new ArrayList<>();

        public QTitlesCustomCourseReviewAdapter(List<LessonsBean> lessonsBeans) {

            for (int i = 0; i < lessonsBeans.size(); i++) {
                // Lessons with a zero or negative count are skipped. For counts 2, 0 and 3 the
                // rows are "1.<subject>" and "3.<subject>".
                if (lessonsBeans.get(i).getCount() > 0) {
                    qList.add((i + 1) + "." + lessonsBeans.get(i).getSubject());
                }

            }
        }

        @Override
        public QTitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myclass_homework_summary_work_content_qtitle_item, null);
            return new QTitleHolder(view);
        }

        @Override
        public void onBindViewHolder(QTitleHolder holder, int position) {

            // Every row here shows the blue dot, so unlike the question list this holder keeps no
            // default background to restore.
            holder.dot.setBackgroundResource(R.drawable.a_dot_blue);
            holder.tvQTitle.setText(qList.get(position));
        }

        @Override
        public int getItemCount() {
            return qList.size();
        }

        static class QTitleHolder extends RecyclerView.ViewHolder {
            int res = R.layout.myclass_homework_summary_work_content_qtitle_item;
            View dot;
            TextView tvQTitle;

            public QTitleHolder(View itemView) {
                super(itemView);
                dot = itemView.findViewById(R.id.v_dot);
                tvQTitle = itemView.findViewById(R.id.tv_q_title);
                tvQTitle.setTypeface(TypefaceUtil.getMSTypeface(itemView.getContext()));
            }
        }
    }
}
