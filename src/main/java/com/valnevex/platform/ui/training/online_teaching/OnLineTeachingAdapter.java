/*
 * Shows online lessons in a RecyclerView and decides for each row whether the enter button, the
 * score button and the star rating appear. Each bind parses the lesson's start and end times and
 * compares them with the clock. Lessons whose window is open, counting from five minutes before
 * the start, get the enter button. The other lessons show score and star state from their
 * appraisal flags. Clicks go out through two callbacks set by the owner: LessonClickListener for
 * entering a classroom and EvaluationInterface for scoring or appraising.
 */
package com.valnevex.platform.ui.training.online_teaching;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.training.online.OnLineTeachJson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OnLineTeachingAdapter extends RecyclerView.Adapter<OnLineTeachingAdapter.ViewHolder> {

    private Context context;
    /**
     * The constructor stores this list as given. Rows map one to one onto it, and getItemCount and
     * every bind read it directly.
     */
    private List<OnLineTeachJson.ListBean> unClosedList;
    private List<OnLineTeachJson.ListBean> readyToStartList=new ArrayList<>();
    private LessonClickListener mLessonClickListener;
    private EvaluationInterface evaluationInterface;
    public OnLineTeachingAdapter(Context context, List<OnLineTeachJson.ListBean> unClosedList){
        this.context=context;
        this.unClosedList=unClosedList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        View view= LayoutInflater.from(context).inflate(R.layout.online_lesson_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final OnLineTeachJson.ListBean listBean=unClosedList.get(position);
        String startTime=listBean.getStartTime();
        String endTime = listBean.getEndTime();
        // The formatter is local to the bind, so nothing is shared between rows; times must match
        // yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            final Date startTimeLong = simpleDateFormat.parse(startTime);
            final Date endTimeLong = simpleDateFormat.parse(endTime);
            // Now plus five minutes is formatted and parsed back, which drops milliseconds. It is
            // the latest start time that still counts as open.
            final Date currentlongTime = simpleDateFormat.parse(getCurrentTime());
            Log.d("五分钟前时间：",currentlongTime+"");
       // The window is open when the end is still in the future and the start is before now plus
       // five minutes. Example: a lesson from 10:00 to 10:45 checked at 09:56 gives a limit of
       // 10:01, so the enter button shows; checked at 09:54, the limit is 09:59 and the row takes
       // the else branch.
       if (endTimeLong.getTime()>new Date().getTime()&&startTimeLong.getTime()<currentlongTime.getTime()){
            holder.enterClassroom.setVisibility(View.VISIBLE);
            holder.enterClassroom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The end time is passed in epoch milliseconds and the teacher id as its
                    // decimal string.
                    mLessonClickListener.onEnterClick(listBean.getMeetingRoomNumber(), listBean.getPassword(), endTimeLong.getTime(),listBean.getServiceProvider(),listBean.getTeacherId()+"");
                }
            });
            holder.scoreBtn.setVisibility(View.GONE);
        }else{
            //未开始课程不显示打分图标
           if (startTimeLong.getTime()>currentlongTime.getTime()) {
               holder.scoreBtn.setVisibility(View.GONE);
           }
            holder.enterClassroom.setVisibility(View.GONE);
            // An isAppraise of 1 shows the score button, with the scored icon when
            // isAlreadyAppraised is also 1; any other value hides it. This runs after the
            // not-started check, so it decides the button's final visibility.
            if (unClosedList.get(position).getIsAppraise()==1){
                holder.scoreBtn.setVisibility(View.VISIBLE);
                if (unClosedList.get(position).getIsAlreadyAppraised()==1){
                    holder.scoreBtn.setImageResource(R.drawable.scored_icon);
                }
                else{holder.scoreBtn.setImageResource(R.drawable.score_icon);}
            }
            else{holder.scoreBtn.setVisibility(View.GONE);}

            //已打分课程显示评论星级,
           if (unClosedList.get(position).getIsHasScore()==1){
               holder.llStarLevelTip.setVisibility(View.VISIBLE);
               showStars(unClosedList.get(position).getAppraiseScore(),holder.llStarLevelTip);
           }else { //未打分课程不显示星星图表
               // INVISIBLE rather than GONE keeps the star area's space in the row.
               holder.llStarLevelTip.setVisibility(View.INVISIBLE);
           }
        }

        } catch (ParseException e) {
            // If a time string does not parse, the visibility updates are skipped and only the
            // text fields below are set.
            e.printStackTrace();
        }

        holder.lessonName.setText(unClosedList.get(position).getTitle());
        holder.teacherName.setText(unClosedList.get(position).getTeacherName());
        holder.stuNums.setText(""+unClosedList.get(position).getStudentCount());
        //点击打分按钮，回调评价事件
        holder.scoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Score and star clicks do nothing until setEvaluationInterface has been called.
               if (evaluationInterface!=null){
                   evaluationInterface.evaluation(unClosedList.get(position));
               }
            }
        });
        //课程列表点击回调事件，点击自定义评分星级
        holder.llStarLevelTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (evaluationInterface!=null){
                    evaluationInterface.teacherAppraise(unClosedList.get(position));
                }
            }
        });
    }

    public interface LessonClickListener{
        void onEnterClick(String meetRoomNum, String password, long endTime,int serviceProvider,String teacherId);
    }
    /**
     * The enter callback is called without a null check, so it must be set before an open lesson's
     * button is clicked.
     */
    public void setOnItemClickListener(LessonClickListener listener){
        this.mLessonClickListener=listener;
    }

    @Override
    public int getItemCount() {
        return unClosedList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_comment)
        ImageView imgComment;
        @BindView(R.id.lesson_name)
        TextView lessonName;
        @BindView(R.id.tv_start_time)
        TextView tvStartTime;
        @BindView(R.id.teacher_name)
        TextView teacherName;
        @BindView(R.id.stu_nums)
        TextView stuNums;
        @BindView(R.id.lin_user)
        LinearLayout linUser;
        @BindView(R.id.enter_classroom)
        TextView enterClassroom;
        @BindView(R.id.ll_level_tip)
        LinearLayout llStarLevelTip;
        @BindView(R.id.score_btn)
        ImageView scoreBtn;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding here fills every annotated field once for each created holder, and recycled
            // holders keep those views.
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * 时间比较，当课程开始时间，小于五分钟以后，显示“进入教室”按钮
     * */
    private String getCurrentTime(){
        // Returns the local time five minutes ahead, formatted with the same pattern that
        // onBindViewHolder parses.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE,5);
        String currentMinute=sdf.format(calendar.getTime());
        return currentMinute;
    }

    /**
     *  按评分显示星级
     *
     * @param num  评分
     * @param radioGroup 星级所在的区域
     */
    private void showStars(int num, LinearLayout radioGroup) {

        // Counting starts at child 1, so child 0 is never changed. Children 1 to num get
        // score_star and later ones get score_light_star. Example: num 3 with six children fills
        // children 1, 2 and 3 and dims 4 and 5. Every child from index 1 on must be an ImageView,
        // or the cast throws.
        for (int i = 1; i < radioGroup.getChildCount(); i++) {
            ImageView tempButton = (ImageView) radioGroup.getChildAt(i);

            if (i < num+1) {

                tempButton.setImageResource(R.drawable.score_star);
            } else {
                tempButton.setImageResource(R.drawable.score_light_star);
            }
        }
    }

    /**
     * 课堂评分回调事件
     * */
    public interface EvaluationInterface {
        void evaluation(OnLineTeachJson.ListBean listBean);

       void teacherAppraise(OnLineTeachJson.ListBean listBean);
    };

    /**
     * Passing null stops the score and star callbacks, since both clicks check for null.
     */
    public void setEvaluationInterface(EvaluationInterface evaluationInterface){
        this.evaluationInterface = evaluationInterface;
    }
}
