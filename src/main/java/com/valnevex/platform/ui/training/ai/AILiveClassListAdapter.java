/*
 * RecyclerView adapter for AI and live schedule entries. It keeps its own list, which setList
 * replaces and addList extends, with matching change notices. onBindViewHolder sets each row's
 * enter, playback, missed-lesson, score and star views from the schedule method, the playback
 * status, a server time fixed at construction, and the device clock. Clicks go to two callbacks:
 * LessonClickListener handles entering a room and playback, and EvaluationInterface handles rating
 * a lesson or viewing the teacher's appraisal. Both must be set through their setters before the
 * rows are tapped.
 */
package com.valnevex.platform.ui.training.ai;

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
import com.valnevex.platform.bean.AiScheduleListJson;
import com.valnevex.platform.utils.DateUtil;
import com.valnevex.platform.utils.click.OnMultiClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AILiveClassListAdapter extends RecyclerView.Adapter<AILiveClassListAdapter.ViewHolder> {

    private Context context;
    private List<AiScheduleListJson.ListBean> mAiScheduleList;
    /**
     * Compared with DateUtil.dateToStamp of an end time, so it uses that method's unit. It is set
     * only in the constructor and never updated.
     */
    private int serverTime;

    public AILiveClassListAdapter(Context context, int serverTime) {
        this.context = context;
        this.serverTime = serverTime;
        // The adapter owns this list. setList and addList copy elements into it rather than
        // holding on to the caller's list.
        mAiScheduleList = new ArrayList<>();
    }

    public void setList(List<AiScheduleListJson.ListBean> aiScheduleListJson){
        // Clears and refills the list, then refreshes every row.
        mAiScheduleList.clear();
        mAiScheduleList.addAll(aiScheduleListJson);
        notifyDataSetChanged();
    }

    public void addList(List<AiScheduleListJson.ListBean> aiScheduleListJson){
        // The insert position is the old size. For example, 10 rows plus 5 new ones gives an
        // insertion at 10 with a count of 5, so only the new rows are laid out.
        int startInsertPosition = mAiScheduleList.size();
        mAiScheduleList.addAll(aiScheduleListJson);
        notifyItemRangeInserted(startInsertPosition, aiScheduleListJson.size());
    }


    @NonNull
    @Override
    public AILiveClassListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.ailive_class_item, viewGroup, false);
        return new AILiveClassListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Rows are not reused for other positions. Several branches below leave a view's
        // visibility or image untouched, and a recycled row would otherwise keep those values from
        // an earlier item.
        viewHolder.setIsRecyclable(false);
        AiScheduleListJson.ListBean listBean = mAiScheduleList.get(i);

        // Schedule method 2 is treated as an AI course. For any other method this block is
        // skipped, and the enter, playback and missed-lesson views keep their layout defaults.
        if (listBean.getScheduleMethod() == 2) {
            //AI课程
            switch (listBean.getPlaybackStatus()) {
                case 1:
                    try {
                        // If the server time is past the end time, the lesson is over: only the
                        // missed-lesson label is shown. Otherwise only the enter button is shown.
                        if (serverTime > DateUtil.dateToStamp(listBean.getEndTime())){
                            //课程已结束
                            viewHolder.enterClassroom.setVisibility(View.GONE);
                            viewHolder.tvPlayback.setVisibility(View.GONE);
                            viewHolder.tvVideoGeneration.setVisibility(View.VISIBLE);
                            viewHolder.tvVideoGeneration.setText("缺课");
                        } else {
                            viewHolder.enterClassroom.setVisibility(View.VISIBLE);
                            viewHolder.tvPlayback.setVisibility(View.GONE);
                            viewHolder.tvVideoGeneration.setVisibility(View.GONE);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    viewHolder.enterClassroom.setVisibility(View.GONE);
                    viewHolder.tvPlayback.setVisibility(View.VISIBLE);
                    viewHolder.tvVideoGeneration.setVisibility(View.GONE);
                    break;
                case 3:
                    viewHolder.enterClassroom.setVisibility(View.GONE);
                    viewHolder.tvPlayback.setVisibility(View.VISIBLE);
                    viewHolder.tvVideoGeneration.setVisibility(View.GONE);
                    break;
            }
        }

        // The playback listener is attached on every row, whether or not the button is visible. It
        // forwards the item's playback data and the lesson's res.
        viewHolder.tvPlayback.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mLessonClickListener.onEnterClickPlayback(listBean.getPlaybackJson(), listBean.getLesson().getRes());
            }
        });

        // Assumes times shaped yyyy-MM-dd HH:mm:ss. start keeps characters 0 to 15 (date plus
        // HH:mm), end keeps 11 to 15 (HH:mm), and the label reads yyyy-MM-dd HH:mm-HH:mm. A string
        // shorter than 16 characters throws here.
        String start = listBean.getStartTime().substring(0,16);
        String end = listBean.getEndTime().substring(11,16);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date dateStart = simpleDateFormat.parse( listBean.getStartTime());
            Date dateEnd = simpleDateFormat.parse( listBean.getEndTime());
            // Holds the device time plus a lead: 15 minutes for AI lessons and 5 for others. It is
            // parsed back through the same seconds-precision formatter.
            Date nowDateAddFiveMinute;

            if (listBean.getScheduleMethod() == 2){
                //人工智能
                nowDateAddFiveMinute = simpleDateFormat.parse(getCurrentTime(15));
            } else {
                nowDateAddFiveMinute = simpleDateFormat.parse(getCurrentTime(5));
            }
            Log.d("五分钟前时间：", "" + nowDateAddFiveMinute );
            // A lesson can be entered while its end is still after now and its start is before now
            // plus the lead. For example, an AI lesson starting in 10 minutes passes because 10 is
            // under 15, while a non-AI one does not because 10 is over 5. This branch wires the
            // click and hides the score button, but does not change the enter button's visibility.
            if (dateEnd.getTime() > new Date().getTime() && dateStart.getTime() < nowDateAddFiveMinute.getTime()) {
                // 如果课程的结束时间在现在之后，表示直播还没结束，就设置进入教室的点击事件
                viewHolder.enterClassroom.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (listBean.getScheduleMethod() == 2){
                            //人工智能
                            try {
                                // The AI path sends the start and end as dateToStamp values, plus
                                // the end in milliseconds from dateEnd. If conversion fails, no
                                // callback is made.
                                mLessonClickListener.onEnterClickAI(listBean.getTitle(), DateUtil.dateToStamp(listBean.getStartTime()), DateUtil.dateToStamp(listBean.getEndTime()), listBean.getMeetingRoomNumber(), listBean.getPassword(), dateEnd.getTime(), listBean.getLessonContent(), listBean.getLesson(), listBean.getLbScheduleId(), listBean.getPlaybackJson());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Non-AI lessons send room, password, end millis and provider, with
                            // the teacher id converted to a string.
                            mLessonClickListener.onEnterClick(listBean.getMeetingRoomNumber(), listBean.getPassword(), dateEnd.getTime(), listBean.getServiceProvider(),listBean.getTeacherId()+"");
                        }
                    }
                });
                viewHolder.scoreBtn.setVisibility(View.GONE);
            } else {
                if (dateStart.getTime() > nowDateAddFiveMinute.getTime()){
                    //如果课程开始时间在,现在时间之后，都不显示评分按钮
                    viewHolder.scoreBtn.setVisibility(View.GONE);
                }
                // Outside the entry window, the enter button is hidden even if the playback-status
                // switch above showed it.
                viewHolder.enterClassroom.setVisibility(View.GONE); // 直播不可进入，隐藏进入教室按钮
                // When appraisal is allowed, the score button is shown, and its icon tells whether
                // the user has already rated. Otherwise the button is hidden.
                if (mAiScheduleList.get(i).getIsAppraise() == 1){
                    //可以评价
                    viewHolder.scoreBtn.setVisibility(View.VISIBLE);
                    if (mAiScheduleList.get(i).getIsAlreadyAppraised() == 1) {
                        viewHolder.scoreBtn.setImageResource(R.drawable.scored_icon);
                    } else {
                        viewHolder.scoreBtn.setImageResource(R.drawable.score_icon);
                    }
                } else {
                    viewHolder.scoreBtn.setVisibility(View.GONE);
                }

                // When the teacher has a score, the star row shows it. Otherwise the row is
                // INVISIBLE, so it still takes up its space.
                if (mAiScheduleList.get(i).getIsHasScore() == 1){
                    // 教师已评价
                    viewHolder.llStarLevelTip.setVisibility(View.VISIBLE);
                    showStars(mAiScheduleList.get(i).getAppraiseScore(), viewHolder.llStarLevelTip);
                } else {
                    viewHolder.llStarLevelTip.setVisibility(View.INVISIBLE);
                }
            }
        } catch (ParseException e) {
            // If a start or end time fails to parse, none of the entry, score or star views are
            // set for this row.
            e.printStackTrace();
        }

        viewHolder.lessonName.setText(mAiScheduleList.get(i).getTitle());
        viewHolder.tvStartTime.setText(start+"-"+end);
        viewHolder.teacherName.setText(mAiScheduleList.get(i).getTeacherName());
        viewHolder.stuNums.setText(mAiScheduleList.get(i).getStudentCount()+"");
        // The click handlers look up the item by the position captured at bind time, i, not by the
        // holder's current position.
        viewHolder.scoreBtn.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (evaluationInterface != null){
                    evaluationInterface.evaluation(mAiScheduleList.get(i));

                }
            }
        });

        viewHolder.llStarLevelTip.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (evaluationInterface != null){
                    evaluationInterface.teacherAppraise(mAiScheduleList.get(i));
                }
            }
        });
    }

    /**
     * 进入教室回调
     */
    public interface LessonClickListener {
        void onEnterClick(String serialNum, String password, long endTime, int serviceProvider, String teacherId);
        void onEnterClickAI(String lessonName, int startTime, int endTime, String serialNum, String password, long endDateTime, AiScheduleListJson.ListBean.LessonContentBean lessonContentBean, AiScheduleListJson.ListBean.LessonBean lessonBean, int lbScheduleId, AiScheduleListJson.ListBean.PlaybackJsonBean playbackJsonBean);
        void onEnterClickPlayback(AiScheduleListJson.ListBean.PlaybackJsonBean playback_json, String res);
    }

    private EvaluationInterface evaluationInterface;
    /**
     * Despite its name, this sets the enter and playback callback. Those click handlers call it
     * without checking for null.
     */
    public void setOnItemClickListener(LessonClickListener listener) {
        mLessonClickListener = listener;
    }
    private LessonClickListener mLessonClickListener;


    @Override
    public int getItemCount() {
        return mAiScheduleList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base class, so every row uses one layout and one holder type.
        return super.getItemViewType(position);
    }


    /**
     * Fields are package-visible so the generated ViewHolder_ViewBinding in the same package can
     * assign and clear them.
     */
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
        @BindView(R.id.tv_playback)
        TextView tvPlayback;
        @BindView(R.id.tv_video_generation)
        TextView tvVideoGeneration;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Returns the device time moved by the given number of minutes, formatted as yyyy-MM-dd
     * HH:mm:ss. A negative value moves it back.
     */
    private String getCurrentTime(int minute){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar=Calendar.getInstance();//日历对象
        calendar.add(Calendar.MINUTE, minute);
        return simpleDateFormat.format(calendar.getTime());
    }

    private void showStars(int stars, LinearLayout linearLayout){
        // Child 0 is skipped, and children 1 to stars get the full star. For example, with 6
        // children and stars = 3, children 1 to 3 are full and children 4 and 5 are light. Every
        // child from index 1 onwards must be an ImageView, or the cast throws.
        for (int i = 1; i < linearLayout.getChildCount(); i++) {
            ImageView imageChild = (ImageView)linearLayout.getChildAt(i);
            if (i < stars+1){
                imageChild.setImageResource(R.drawable.score_star);
            } else {
                imageChild.setImageResource(R.drawable.score_light_star);
            }
        }
    }

    /**
     * evaluation is called from the score button and teacherAppraise from the star row. Both calls
     * are skipped when no implementation is set.
     */
    public interface EvaluationInterface{
        void  evaluation(AiScheduleListJson.ListBean data);
        void teacherAppraise(AiScheduleListJson.ListBean data);
    }

    public void setEvaluationInterface(EvaluationInterface evaluationInterface) {
        this.evaluationInterface = evaluationInterface;
    }
}
