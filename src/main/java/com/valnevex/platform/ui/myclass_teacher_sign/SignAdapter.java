/*
 * Binds a list of student attendance rows to a RecyclerView, showing each student's portrait,
 * names, hours and attendance label, and lets the teacher change hours when editing is allowed.
 * The constructor fixes the lesson length, the mode and a ClassHourPicker that this adapter
 * listens to. A non-empty id selects update mode, where status codes drive the label and
 * background; otherwise both come from hours alone. Row taps toggle between full and zero hours,
 * while the edit icon stores the row in posInAdapter and opens the picker, whose onItemSelected
 * callback writes back to that row. Beans are changed in place, so the caller's list holds every
 * edit.
 */
package com.valnevex.platform.ui.myclass_teacher_sign;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_json.AttendanceDetailJson;
import com.valnevex.platform.ui.myclass.new_myclass.NewMyRoomActivity;
import com.valnevex.platform.utils.BigUtil;

import java.text.DecimalFormat;
import java.util.List;

public class SignAdapter extends RecyclerView.Adapter<SignAdapter.SignHolder> implements ClassHourPicker.OnSelectListener {

    private AppCompatActivity mActivity;
    private RequestOptions mOptions;
    private List<? extends AttendanceDetailJson.AttendanceListBean> mStudentListBeans;
    private boolean mIsEditable;
    private Float mLessonHours;
    private ClassHourPicker mClassHourPicker;
    /**
     * Picker options built from the lesson length at construction; updateClassHours hands the
     * picker a new array but leaves this field as it was.
     */
    private Float[] mContents;
    /**
     * Row whose edit icon opened the picker, read later by onItemSelected; it must be set before
     * the picker is shown.
     */
    private int posInAdapter;
    /**
     * True when a non-empty id was passed, meaning an existing attendance record is being revised
     * and its status codes are kept up to date.
     */
    boolean isUpdate;


    public SignAdapter(AppCompatActivity activity, String id, Float hours, boolean isEditable, List<? extends AttendanceDetailJson.AttendanceListBean> studentListBeans) {
        if (!TextUtils.isEmpty(id)){
            isUpdate = true;
        }else {
            isUpdate = false;
        }
         mStudentListBeans = studentListBeans;
        mActivity = activity;
        mLessonHours = hours;
        mIsEditable = isEditable;
        mContents = BigUtil.handleLessonHours(hours);
        mOptions = new RequestOptions()
                .error(R.drawable.default_teacher_icon)  //加载失败的图片
                .transform(new RoundedCorners(16));
        // One picker is built here and reused for every row, with this adapter as its listener.
        mClassHourPicker = new ClassHourPicker();  //选择课时的弹窗
        mClassHourPicker.setContents(mContents)
                .setSelectListener(this);
    }

    public void updateClassHours(float hours) {
        // Saved before overwriting so that rows that were full under the old length can be
        // recognised. For example, after changing from 2 to 1.5, rows holding 2 become 1.5.
        float tempLastHours = mLessonHours;
        mLessonHours = hours;
        if (mStudentListBeans != null) {
            for (AttendanceDetailJson.AttendanceListBean bean : mStudentListBeans) {
                // Exact float equality: rows below the old length keep their value, so with a
                // change from 2 to 1.5 a row holding 1 stays 1.
                if (bean.getHours() == tempLastHours) {
                    bean.setHours(mLessonHours);
                }
            }
        }
        notifyDataSetChanged();
        // Rebuilds the picker options for the new length so later edits offer values that fit it.
        mClassHourPicker.setContents(BigUtil.handleLessonHours(hours));
    }

    @NonNull
    @Override
    public SignHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sign_item, parent, false);
        return new SignHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SignHolder holder, int position) {
        AttendanceDetailJson.AttendanceListBean studentListBean = mStudentListBeans.get(position);
        //设置学生的头像
        if (TextUtils.isEmpty(studentListBean.getUserIcon())) {
            Glide.with(MyApplication.application).load(R.drawable.default_student_icon).apply(mOptions).into(holder.ivPortrait);
        } else {
            String iconUrl = com.valnevex.platform.download.OkhttpManager.storage("http://files.example/storage/") + studentListBean.getUserIcon();
            Glide.with(MyApplication.application).load(iconUrl).apply(mOptions).into(holder.ivPortrait);
        }
        //设置学生的名字
        String nameZh = studentListBean.getNameZh();//中文
        holder.tvChineseName.setText(nameZh);

         String nameEn = studentListBean.getNameEn();
        holder.tvEnglishName.setText(nameEn);
        //设置上课时长
        float hours = studentListBean.getHours();//上课的时长
        // Clamps only the shown value, not the bean: a bean holding 2 under a 1.5 lesson shows 1.5
        // and is labelled as full.
        if (hours > mLessonHours) {
            hours = mLessonHours;
        }
        // A zero-hour row gets no edit icon, so it has to be tapped back to full hours before the
        // picker can be opened for it.
        if (mIsEditable && hours > 0 && NewMyRoomActivity.ATTENDANCE_METHOD != 1) {
            holder.ivEditState.setVisibility(View.VISIBLE);
        } else {
            holder.ivEditState.setVisibility(View.GONE);
        }
        handleClassHours(holder.tvClassHours, hours);//设置课时数
        //消耗多少课时
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        // "#.#" writes 2.0 as "2" and 1.5 as "1.5".
        holder.tvCostHours.setText("消耗" + decimalFormat.format(mLessonHours) + "课时");
        if (NewMyRoomActivity.ATTENDANCE_METHOD == 1) {//纯人工时课时数显示为本节课时
            // Replaces the text set by handleClassHours, so in this mode every row shows the
            // lesson length whatever its stored hours.
            holder.tvClassHours.setText("" + decimalFormat.format(mLessonHours));
        }

        // In update mode the label and background come from the stored status, not from hours.
        if (isUpdate){  //已完成考勤
               int status =  studentListBean.getStatus();// 1 正常 64 部分 128 缺课 256 补课
            // Any other status clears the text; the background stays from the last row bound to
            // this holder.
            switch (status){
                case 1:
                    holder.turnOutState.setText("正常");
                    holder.tvClassHours.setBackgroundResource(R.drawable.two_sign_bg);
                    break;
                case 64:
                    holder.turnOutState.setText("部分");
                    holder.tvClassHours.setBackgroundResource(R.drawable.one_sign_bg);
                    break;
                case 128:
                    holder.turnOutState.setText("缺课");
                    holder.tvClassHours.setBackgroundResource(R.drawable.no_sign_bg);
                    break;
                case 256:
                    holder.turnOutState.setText("补课");
                    holder.tvClassHours.setBackgroundResource(R.drawable.two_sign_bg);
                    break;
                default:
                    holder.turnOutState.setText("");
                    break;
            }
            
        }else {  //未生成考勤之前的
            // Sets the background level from parseLevel using the clamped hours; each label below
            // is picked by the same three cases.
            holder.tvClassHours.getBackground().setLevel(parseLevel(hours));
            // Because of the clamp, hours can reach but never pass the lesson length here, so this
            // is the full-attendance case.
            if (hours>=mLessonHours) {
                holder.turnOutState.setText("正常");
            }else if (hours<mLessonHours){
                if (hours==0){
                    holder.turnOutState.setText("缺课");
                }else {
                    holder.turnOutState.setText("部分");
                }

            }

        }


        //如果不允许编辑，就不必设置点击事件
        if (!mIsEditable) {
            // Read-only rows get no click handlers.
            return;
        }
        //点击item，修改课时为0或上课时长
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // The handler is set again on each bind and acts on the row bound at that position;
            // rows with status 256 are left unchanged.
            @Override
            public void onClick(View view) {
                //补课的点击事件屏蔽
                if (mStudentListBeans.get(position).getStatus()!=256){
                    //如果isUpdate是true，代表是修改，点击后在全勤和缺勤之间切换

                    if (isUpdate){
                        // Under-length rows jump to full: with a 2-hour lesson, 0.5 becomes 2 and
                        // the status becomes 1.
                        if (studentListBean.getHours()<mLessonHours){ // 不足课时的都变成全勤
                            studentListBean.setHours(mLessonHours);

                            mStudentListBeans.get(position).setStatus(1);
                        }else {
                            // With method 1, an absent row (status 128) is restored to full hours
                            // and status 1, and the method returns so it is not marked absent
                            // again.
                            if (NewMyRoomActivity.ATTENDANCE_METHOD == 1){ //纯人工 缺勤和全到来回切换
                                if (mStudentListBeans.get(position).getStatus() ==128){
                                    mStudentListBeans.get(position).setStatus(1);
                                    studentListBean.setHours(mLessonHours);
                                    notifyItemChanged(position);
                                    return;
                                }

                            }
                            // Any other full row is marked absent with zero hours.
                            mStudentListBeans.get(position).setStatus(128);
                            studentListBean.setHours(0);
                        }


                    }else {  //新建状态时
                        //根据上课的时长
                        if (studentListBean.getHours()<mLessonHours){
                            // Create mode toggles hours only; the label is derived from hours on
                            // the next bind.
                            studentListBean.setHours(mLessonHours);
                        }else {
                            studentListBean.setHours(0);
                        }
                    }

                }

                // Runs for status-256 rows too, which rebinds them unchanged.
                notifyItemChanged(position);
            }
        });
        //点击修改按钮，弹出选择课时窗口
        holder.ivEditState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mStudentListBeans.get(position).getStatus()!=256){
                    // Saved before showing the picker so the selection callback knows which row to
                    // update.
                    posInAdapter = position;
                    // Preselects the row's current hours in the picker.
                    mClassHourPicker.setCurrPosByValue(studentListBean.getHours());
                    mClassHourPicker.show(mActivity.getSupportFragmentManager(), "HoursPicker");
                }

            }
        });

    }

    /**
     * 处理课时，如果课时是整数，去掉末尾的.0
     *
     * @param textView
     * @param classHour
     */
    private void handleClassHours(TextView textView, float classHour) {
        // String.valueOf on a float always keeps a fraction, e.g. "2.0" or "1.5", so a trailing
        // '0' marks a whole number, shown as "2"; "1.5" is shown as it is.
        String classHoursStr = String.valueOf(classHour);
        if (classHoursStr.charAt(classHoursStr.length() - 1) == '0') {
            textView.setText((int) classHour + "");
        } else {
            textView.setText(String.valueOf(classHour));
        }
    }

    /**
     * 设置背景
     *
     * @param hours
     * @return
     */
    private int parseLevel(float hours) {
        // Zero hours gives 6, any amount below the lesson length gives 16, and anything else gives
        // 56.
        if (hours == 0) {
            return 6;
        }
        if (hours < mLessonHours) {
            return 16;
        }
        return 56;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mStudentListBeans != null ? mStudentListBeans.size() : 0;
    }

    /**
     * ClassHourPicker中的回调，选择课时后得到返回数据，并更新UI
     *
     * @param hours 选择的课时
     */
    @Override
    public void onItemSelected(float hours) {
        // The picker is only dismissed while it is resumed.
        if (mClassHourPicker != null && mClassHourPicker.isResumed()) {
            mClassHourPicker.dismiss();
        }

            // In update mode the status follows the chosen hours: with a 2-hour lesson, 1 gives
            // 64, 0 gives 128 and 2 gives 1. A value above the lesson length leaves the status
            // unchanged.
            if (isUpdate){  //修改的时候 将状态改过来
                if (hours<mLessonHours&& hours!=0){
                    mStudentListBeans.get(posInAdapter).setStatus(64);
                }
                if (hours==0){
                    mStudentListBeans.get(posInAdapter).setStatus(128);
                }
                if (mLessonHours==hours){
                    mStudentListBeans.get(posInAdapter).setStatus(1);
                }

            }

        // Hours are written in both modes; create mode keeps no status.
        mStudentListBeans.get(posInAdapter).setHours(hours);
        notifyItemChanged(posInAdapter);
    }


    /**
     * Doubles and truncates the value, so 1.5 gives 3 and 1.2 gives 2.
     */
    private int getCurrPosByValue(float value) {
        return (int) (value * 2);
    }

    /**
     * Caches the row's views once, at inflation, so binds skip the findViewById lookups.
     */
    static class SignHolder extends RecyclerView.ViewHolder {

        ImageView ivPortrait;
        TextView tvChineseName;
        TextView tvEnglishName;
        TextView tvClassHours;
        ImageView ivEditState;
        TextView tvCostHours;
        int res = R.layout.sign_item;
        private final TextView turnOutState;
        public SignHolder(@NonNull View itemView) {
            super(itemView);
            ivPortrait = itemView.findViewById(R.id.iv_portrait);
            tvChineseName = itemView.findViewById(R.id.tv_chinese_name);
            tvEnglishName = itemView.findViewById(R.id.tv_english_name);
            tvClassHours = itemView.findViewById(R.id.tv_class_hours);
            ivEditState = itemView.findViewById(R.id.iv_edit_state);
            tvCostHours = itemView.findViewById(R.id.tv_cost_hours);
            turnOutState = itemView.findViewById(R.id.turn_out_state);

        }
    }

}
