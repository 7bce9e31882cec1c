/*
 * Renders one row per overview entry of an assessment report. Each entry is paired, by user id,
 * with a student from a second list, and the row shows that student's avatar, name and a status.
 * The status is chosen from the report state and the entry's finished and checked flags. setData
 * supplies both lists and the state together and refreshes every row; until it is called the list
 * is empty. A tap on a checked row opens a result fragment over the hosting ReportStateFragment.
 * The go-check button of a finished but unchecked row calls the registered
 * OnCheckAssessmentListener.
 */
package com.valnevex.platform.ui.myclass_exam_report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_exam.AssessmentReportJson;
import com.valnevex.platform.ui.myclass_exam_report.into_assessment_result.AssessmentResultFrag;
import com.valnevex.platform.utils.CustomCovertUtil;
import com.valnevex.platform.utils.FragmentKit;

import java.util.List;

class StudentStateAdapter extends RecyclerView.Adapter<StudentStateAdapter.StateHolder>{
    private List<AssessmentReportJson.OverViewBean> mOverViewBeans;
    private List<AssessmentReportJson.StudentListBean> mStudentBeans;
    private RequestOptions options;
    /**
     * This is the report state shared by every row: 0 means not started, 1 in progress and 2
     * ended, as branched on in onBindViewHolder.
     */
    private int mState;
    private OnCheckAssessmentListener mOnCheckAssessmentListener;
    private ReportStateFragment mStateFragment;


    public StudentStateAdapter(ReportStateFragment stateFragment) {
        mStateFragment = stateFragment;
        // Avatar requests use an 18 px corner radius, show the loading drawable while fetching and
        // show the default student icon on error.
        options = RequestOptions.bitmapTransform(new RoundedCorners(18))
                .error(R.drawable.default_student_icon)
                .placeholder(R.drawable.img_loading);
    }

    /**
     * Both lists are kept by reference, so later changes to them appear only after another setData
     * or notify call.
     */
    public void setData(List<AssessmentReportJson.OverViewBean> beans, List<AssessmentReportJson.StudentListBean> students,int state){
        mOverViewBeans = beans;
        mStudentBeans = students;
        this.mState = state;
        notifyDataSetChanged();
    }



    @Override
    public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id returned by getItemViewType, so it can be inflated directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new StateHolder(view);
    }

    @Override
    public void onBindViewHolder(StateHolder holder, int position) {
        final AssessmentReportJson.OverViewBean overViewBean = mOverViewBeans.get(position);

        // Holders are recycled, so a row-click listener left by a checked row is removed here.
        // Only onCheckedState sets one again.
        holder.itemView.setOnClickListener(null);

        // An overview entry is matched to the student whose user id equals its author. With no
        // match the row's name, avatar and status views are cleared and the method returns.
        AssessmentReportJson.StudentListBean studentBean = getStudentByAuthor(overViewBean.getAuthor());
        if (studentBean == null){
            Glide.with(MyApplication.application).clear(holder.ivUserIcon);
            holder.tvUserName.setText("");
            onNotStartState(holder);
            return;
        }

        setUserBaseInfo(holder, studentBean);

        if (mState == 0){
            //未开始评测
            onNotStartState(holder);
        }else{
            // A flag counts as set only when it equals exactly 1; 0 or any other value is treated
            // as not set.
            boolean finished = overViewBean.getFinished() == 1;
            boolean checked = overViewBean.getChecked() == 1;

            // States 1 and 2 differ only for unfinished entries, which get the working icon or the
            // cross icon. Any other nonzero state sets name and avatar but leaves the status views
            // as the recycled row last had them.
            if (mState == 1){
                //进行中
                if (!finished){
                    //正在答题
                    onProcessingState(holder);
                }else if (!checked){
                    //未检查
                    onFinishedState(holder,overViewBean);
                }else {
                    //完成评测
                    onCheckedState(holder,overViewBean);
                }
            }else if (mState == 2){
                //已结束
                if (!finished){
                    //未答题
                    onNotWorkState(holder);
                }else if (!checked){
                    //未检查
                    onFinishedState(holder,overViewBean);
                }else{
                    //完成评测
                    onCheckedState(holder,overViewBean);
                }

            }
        }

    }


    private void setUserBaseInfo(StateHolder holder,AssessmentReportJson.StudentListBean bean) {
        // The avatar URL is the string returned by OkhttpManager.storage followed by the student's
        // icon path.
        Glide.with(MyApplication.application)
                .load(com.valnevex.platform.download.OkhttpManager.storage("http://download.app.example/storage/") + bean.getUserIcon())
                .apply(options)
                .into(holder.ivUserIcon);

        holder.tvUserName.setText(bean.getUserName());
    }



    /**
     * 未开始评测
     */
    private void onNotStartState(StateHolder holder) {
        holder.tvTimeConsume.setVisibility(View.INVISIBLE);
        holder.llScoreGrade.setVisibility(View.INVISIBLE);
        holder.tvGoCheck.setVisibility(View.INVISIBLE);
        holder.ivFinishState.setVisibility(View.INVISIBLE);
    }

    /**
     * 未答题
     */
    private void onNotWorkState(StateHolder holder) {
        holder.tvTimeConsume.setVisibility(View.INVISIBLE);
        holder.llScoreGrade.setVisibility(View.INVISIBLE);
        holder.tvGoCheck.setVisibility(View.INVISIBLE);
        holder.ivFinishState.setVisibility(View.VISIBLE);
        holder.ivFinishState.setImageResource(R.drawable.x_ic);
    }

    /**
     * 完成评测
     */
    private void onCheckedState(StateHolder holder, final AssessmentReportJson.OverViewBean overViewBean) {
        holder.tvGoCheck.setVisibility(View.INVISIBLE);
        holder.tvTimeConsume.setVisibility(View.VISIBLE);
        // Minutes are rounded down and then incremented. So 125 s shows 3 min, 59 s shows 1 min,
        // and exactly 60 s shows 2 min.
        int time = (int) (overViewBean.getSeconds() / 60L) + 1;
        holder.tvTimeConsume.setText(time+" min");


        // All three score views are made visible first because a recycled row may have hidden
        // them; the static flags then hide what the report lacks. For example, with sHasObj true
        // and sHasSub false, only tvObjScore remains and the separator is hidden. The line shows
        // only when both parts exist.
        holder.llScoreGrade.setVisibility(View.VISIBLE);
        holder.tvSubLevel.setVisibility(View.VISIBLE);
        holder.tvAdderLine.setVisibility(View.VISIBLE);
        holder.tvObjScore.setVisibility(View.VISIBLE);
        if (!ReportStateFragment.sHasObj){
            holder.tvObjScore.setVisibility(View.GONE);
            holder.tvAdderLine.setVisibility(View.GONE);
        }

        if (!ReportStateFragment.sHasSub){
            holder.tvSubLevel.setVisibility(View.GONE);
            holder.tvAdderLine.setVisibility(View.GONE);
        }


        int objScore = overViewBean.getObjScore();
        int subScore = overViewBean.getSubScore();
        holder.tvObjScore.setText(objScore+"%");
        // subScore sets both the text and the colour of tvSubLevel through CustomCovertUtil. The
        // overall score picks the icon resource for ivFinishState.
        holder.tvSubLevel.setText(CustomCovertUtil.convertToDesLevel(subScore));
        holder.tvSubLevel.setTextColor(CustomCovertUtil.convertToDesColor(subScore));
        int srcId = CustomCovertUtil.convertToLevelStateSrc(overViewBean.getScore());
        //答案正确率那块

        holder.ivFinishState.setVisibility(View.VISIBLE);
        holder.ivFinishState.setImageResource(srcId);

        //点击事件，跳转进入查看结果界面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStateFragment != null){
                    // The result fragment is built for this entry's author id, so the tap opens
                    // that student's result. With no host fragment the tap does nothing.
                    FragmentKit.addFragmentWithHide(AssessmentResultFrag.newInstance(overViewBean.getAuthor()),mStateFragment);
                }

            }
        });
    }

    /**
     * 未检查
     */
    private void onFinishedState(StateHolder holder, AssessmentReportJson.OverViewBean bean) {
        // The score block and finish icon are hidden while go-check is shown, so the row offers
        // only the check action.
        holder.llScoreGrade.setVisibility(View.INVISIBLE);
        holder.ivFinishState.setVisibility(View.INVISIBLE);

        holder.tvGoCheck.setVisibility(View.VISIBLE);
        // A new listener is attached on each bind of this state. The callback receives no row
        // data, so the listener itself decides what to check.
        holder.tvGoCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCheckAssessmentListener != null){
                    mOnCheckAssessmentListener.onCheck();
                }

            }
        });

        //已结束时，可查看用戶考試耗時
        if (mState == 1){
            // In the in-progress state the time is hidden. In the ended state it uses the same
            // rounding as onCheckedState, for example 0 s gives 1 min.
            holder.tvTimeConsume.setVisibility(View.INVISIBLE);
        }else {
            holder.tvTimeConsume.setVisibility(View.VISIBLE);
            int time = (int) (bean.getSeconds() / 60L) + 1;
            holder.tvTimeConsume.setText(time+" min");
        }

    }

    /**
     * 进行中（正在答题）
     */
    private void onProcessingState(StateHolder holder) {
        holder.tvTimeConsume.setVisibility(View.INVISIBLE);
        holder.llScoreGrade.setVisibility(View.INVISIBLE);
        holder.tvGoCheck.setVisibility(View.INVISIBLE);
        holder.ivFinishState.setVisibility(View.VISIBLE);
        holder.ivFinishState.setImageResource(R.drawable.working);
    }


    /**
     * Linear scan that returns the first student whose user id equals author, or null if none
     * does. With duplicate ids the earlier student wins.
     */
    private AssessmentReportJson.StudentListBean getStudentByAuthor(int author){
        for (AssessmentReportJson.StudentListBean bean : mStudentBeans){
            if (bean.getUserId() == author){
                return bean;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null overview list, as before the first setData, gives zero rows.
        return mOverViewBeans == null ? 0 : mOverViewBeans.size();
    }

    /**
     * Only one listener is held. A later call replaces the earlier one, and null makes go-check do
     * nothing.
     */
    public void setOnCheckAssessmentListener(OnCheckAssessmentListener onCheckAssessmentListener) {
        mOnCheckAssessmentListener = onCheckAssessmentListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same layout id, which onCreateViewHolder inflates, so all
        // rows share one holder type.
        return R.layout.assessment_report_student_state_item;
    }

    static class StateHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_icon)
        ImageView ivUserIcon;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_time_consume)
        TextView tvTimeConsume;
        @BindView(R.id.ll_score_grade)
        LinearLayout llScoreGrade;
        @BindView(R.id.tv_obj_score)
        TextView tvObjScore;
        @BindView(R.id.tv_adder_line)
        TextView tvAdderLine;
        @BindView(R.id.tv_sub_level)
        TextView tvSubLevel;
        @BindView(R.id.tv_go_check)
        TextView tvGoCheck;
        @BindView(R.id.iv_finishState)
        ImageView ivFinishState;
        int res = R.layout.assessment_report_student_state_item;

        public StateHolder(View view) {
            super(view);
            // The annotated fields are filled through StudentStateAdapter$StateHolder_ViewBinding
            // before any bind call reads them.
            ButterKnife.bind(this,view);
        }
    }

    public interface OnCheckAssessmentListener{
        void onCheck();
    }
}
