/*
 * Backs the AI schedule list. Row 0 is a fixed entry that opens AppointmentTimeActivity, and each
 * later row shows one lesson from mUserAiLessonScheduleList at index position - 1. Each lesson row
 * chooses which of its enter-class, relearn and playback buttons to show from the lesson's times,
 * its playback data and a reference time. Button taps first pass MainActivity.applyPermission for
 * the three permissions in mNeedPerms, then report to the OnItemClickListener set by the host.
 * Data arrives through addData, and updateTime changes the clock and rebinds every row.
 */
package com.valnevex.platform.ui.training.ai_class.appointment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.training.ai_new.GetUserAiLessonScheduleListJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.training.ai_class.appointment_time.AppointmentTimeActivity;
import com.valnevex.platform.utils.DateUtil;
import com.valnevex.platform.utils.click.OnMultiClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AiAppointmentAdapter extends RecyclerView.Adapter<AiAppointmentAdapter.ViewHolder> {

    private List<GetUserAiLessonScheduleListJson.UserAiLessonScheduleListBean> mUserAiLessonScheduleList;
    private Context mContext;
    private OnItemClickListener mListener;
    /**
     * Reference time in seconds. Lesson end times are compared with it after multiplying it by
     * 1000 to get milliseconds.
     */
    private long mCurrentTime;
    /**
     * Gate that lets enter-class reach the listener at most once. The tap handler clears it, and
     * only the constructor and addData set it again.
     */
    private boolean isFirstClick;
    //申请三个权限，录音，相机，存储
    String[] mNeedPerms = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    public AiAppointmentAdapter(Context context, long currentTime) {
        mContext = context;
        mCurrentTime = currentTime;
        mUserAiLessonScheduleList = new ArrayList<>();
        isFirstClick = true;
    }

    /**
     * Appends rather than replaces, and does not notify the RecyclerView, so new rows appear on
     * the next refresh, such as updateTime. It also re-arms the one-time enter-class tap.
     */
    public void addData(List<GetUserAiLessonScheduleListJson.UserAiLessonScheduleListBean> userAiLessonScheduleList, long currentTime) {
        mUserAiLessonScheduleList.addAll(userAiLessonScheduleList);
        mCurrentTime = currentTime;
        isFirstClick = true;
    }

    public void updateTime(long currentTime){
        mCurrentTime = currentTime;
        // A full rebind is needed because every row's button visibility depends on this time.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ai_appointment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Row 0 is always the add entry, so it shows even when the list is empty.
        if (position == 0) {
            holder.rlAdd.setVisibility(View.VISIBLE);
            holder.rlItem.setVisibility(View.GONE);
        } else {
            holder.rlAdd.setVisibility(View.GONE);
            holder.rlItem.setVisibility(View.VISIBLE);
        }
        //预约AI课表页面预约按钮绑定点击事件，进入预约AI课表时间选择页面
        holder.rlAdd.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mContext.startActivity(new Intent(mContext, AppointmentTimeActivity.class));
            }
        });

        //进入AI课堂时绑定点击事件
        holder.rtClass.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                //检查权限，没申请直接返回
                if (!MainActivity.applyPermission(mContext, MainActivity.PUI_TITLE_STORAGE, MainActivity.PUI_CONTENT_STORAGE, mNeedPerms)) {
                    return;
                }

                // Once isFirstClick is false, taps on any row's enter-class button do nothing
                // until addData runs again.
                if ((mListener != null) && isFirstClick) {
                    //获取课程名称
                    String courseName = mUserAiLessonScheduleList.get(position - 1).getUnit_title()+mUserAiLessonScheduleList.get(position - 1).getLesson_title();
                    // DateUtil.dateToStamp turns the start and end strings into int stamps. If
                    // either one fails to parse, onClass is skipped, but isFirstClick is still
                    // cleared afterwards.
                    try {
                        mListener.onClass(courseName,mUserAiLessonScheduleList.get(position - 1).getSchedule_user_id(),DateUtil.dateToStamp(mUserAiLessonScheduleList.get(position - 1).getStart_time()),DateUtil.dateToStamp(mUserAiLessonScheduleList.get(position - 1).getEnd_time()), mUserAiLessonScheduleList.get(position - 1).getLesson());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    //只允许进入一次课堂
                    isFirstClick = false;
                }
            }
        });

        //重学绑定点击事件
        holder.rtRelearn.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                //判断权限权限，没申请直接返回
                if (!MainActivity.applyPermission(mContext, MainActivity.PUI_TITLE_STORAGE, MainActivity.PUI_CONTENT_STORAGE, mNeedPerms)) {
                    return;
                }

                // The label joins the unit and lesson titles with no separator, so unit "U1" and
                // lesson "L2" give "U1L2".
                String lessons = mUserAiLessonScheduleList.get(position - 1).getUnit_title() + mUserAiLessonScheduleList.get(position - 1).getLesson_title();
                if (mListener != null) {
                    mListener.onRelearn(mUserAiLessonScheduleList.get(position - 1).getRepeat_status(),
                            mUserAiLessonScheduleList.get(position - 1).getPlayback_json(), lessons,
                            mUserAiLessonScheduleList.get(position - 1).getSchedule_user_id(), mUserAiLessonScheduleList.get(position -1).getLesson());
                }
            }
        });

        //回放绑定点击事件
        holder.rtPlayback.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                //判断权限权限，没申请直接返回
                if (!MainActivity.applyPermission(mContext, MainActivity.PUI_TITLE_STORAGE, MainActivity.PUI_CONTENT_STORAGE, mNeedPerms)) {
                    return;
                }

                if (mListener != null) {
                    // The resource id comes from the lesson's nested bean, so getLesson() must be
                    // non-null for rows whose playback button can be tapped.
                    mListener.onPlayback(mUserAiLessonScheduleList.get(position - 1).getPlayback_json(),
                            mUserAiLessonScheduleList.get(position - 1).getLesson().getRes());
                }
            }
        });

        // The listeners are attached before this return so that row 0's add click works. The
        // lesson fields below exist only for positions 1 and up.
        if (position == 0) {
            return;
        }

        String startTime = mUserAiLessonScheduleList.get(position - 1).getStart_time();
        String endTime = mUserAiLessonScheduleList.get(position - 1).getEnd_time();
        holder.tvTime.setText(startTime);
        holder.tvUnit.setText(mUserAiLessonScheduleList.get(position - 1).getUnit_title());
        holder.tvName.setText(mUserAiLessonScheduleList.get(position - 1).getLesson_title());
        // Both schedule strings must match this pattern. A mismatch throws ParseException, and the
        // row's three buttons keep the visibility they had before.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        Date now = null;
        try {
            Date beginTime = df.parse(startTime);
            Date finishTime = df.parse(endTime);
            // now is the local clock plus 15 minutes, so the enter-class button can appear up to
            // 15 minutes before a lesson starts.
            now = df.parse(getCurrentTime(15));
            //有回放数据，显示回放和重学
            if (mUserAiLessonScheduleList.get(position - 1).getPlayback_json() != null) {
                //显示播放
                holder.rtClass.setVisibility(View.INVISIBLE);
                holder.rtRelearn.setVisibility(View.VISIBLE);
                holder.rtPlayback.setVisibility(View.VISIBLE);
            } else {
                // The start is checked against the shifted local clock, and the end against
                // mCurrentTime. For example, with start 10:00 and end 10:30, local 9:50 gives now
                // 10:05, which is past the start; if the reference time is before 10:30,
                // enter-class shows. At local 9:40, now is 9:55, before the start, so the next
                // branch hides all three buttons. Once the end is no longer after the reference
                // time, only relearn shows.
                if ((finishTime.getTime() > mCurrentTime * 1000) && (beginTime.getTime() < now.getTime())) {
                    //显示课程
                    holder.rtClass.setVisibility(View.VISIBLE);
                    holder.rtRelearn.setVisibility(View.INVISIBLE);
                    holder.rtPlayback.setVisibility(View.INVISIBLE);
                } else if (finishTime.getTime() > mCurrentTime * 1000) {
                    //什么都不显示
                    holder.rtClass.setVisibility(View.INVISIBLE);
                    holder.rtRelearn.setVisibility(View.INVISIBLE);
                    holder.rtPlayback.setVisibility(View.INVISIBLE);
                } else {
                    //显示重学
                    holder.rtClass.setVisibility(View.INVISIBLE);
                    holder.rtRelearn.setVisibility(View.VISIBLE);
                    holder.rtPlayback.setVisibility(View.INVISIBLE);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // One more than the list size, for the add row. Three lessons give 4 rows, and an empty
        // list gives only the add row.
        return mUserAiLessonScheduleList.size() !=0 ? mUserAiLessonScheduleList.size()+1 : 1;
    }

    /**
     * ButterKnife.bind fills these fields in the constructor through the generated binding, so
     * they must stay non-private.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_add)
        ImageView tvAdd;
        @BindView(R.id.rl_add)
        RelativeLayout rlAdd;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_name)
        TextView tvName;
        //进入AI课堂
        @BindView(R.id.rt_class)
        RTextView rtClass;
        //获得最新课表，进入重学
        @BindView(R.id.rt_relearn)
        RTextView rtRelearn;
        //回放
        @BindView(R.id.rt_playback)
        RTextView rtPlayback;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Host callbacks for the three lesson buttons. Each one runs only after the permission check
     * passes, and onClass receives the start and end as int stamps.
     */
    public interface OnItemClickListener {
        void onRelearn(int repeatStatus, String playbackJson, String lessons, int scheduleUserId, GetUserAiLessonScheduleListJson.UserAiLessonScheduleListBean.LessonBean lesson);
        void onClass(String courseName,int scheduleUserId,int startTime,int endTime, GetUserAiLessonScheduleListJson.UserAiLessonScheduleListBean.LessonBean lesson);
        //课表的回放按钮点击事件
        void onPlayback(String playbackJson, String resId);
    }

    /**
     * Until a listener is set, taps still run the permission check but report nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * minute分钟过后的时间
     */
    private String getCurrentTime(int minute) {
        // Adds minute minutes to the local clock and formats the result in the same pattern that
        // onBindViewHolder parses, so minute 15 at 9:50 gives 10:05.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, minute);
        return df.format(calendar.getTime());
    }
}
