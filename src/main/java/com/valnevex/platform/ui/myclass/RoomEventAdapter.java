/*
 * Feeds a RecyclerView of class activity events. Pages of event beans build up in one list through
 * addEventLists, and clearEventList empties that list in place; both then refresh every row. Each
 * bound row shows the event's age, worked out from its creation time in seconds. It also shows a
 * tagged and coloured line of user name and content, and an avatar from the user's icon or a
 * teacher or student default. Tapping a row maps the event type to one of two screens, started
 * from the constructor's context.
 */
package com.valnevex.platform.ui.myclass;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_json.RoomActionListJson;
import com.valnevex.platform.ui.assignment.AssignmentActivity;
import com.valnevex.platform.ui.message.MessageActivity;
import com.valnevex.platform.utils.GlideUtils;
import com.valnevex.platform.utils.SPHelper;

import java.util.List;

/**
 * 班级主页的班级动态适配器
 */

class RoomEventAdapter extends RecyclerView.Adapter<RoomEventAdapter.ActiveItemHolder> {

    /**
     * Null until the first addEventLists call, and getItemCount treats null as an empty list.
     */
    private List<RoomActionListJson.EventListBean> eventLists;
    /**
     * Used to read string resources, load avatars and start the screen for a tapped event.
     */
    private Context mContext;
    private RequestOptions options;

    public RoomEventAdapter(Context context) {
        this.mContext = context;
        options = new RequestOptions().transform(new RoundedCorners(12));
    }

    /**
     * The first call keeps the caller's list object itself, so later pages are appended into that
     * same object and clearEventList empties it; the first list passed must be mutable.
     */
    public void addEventLists(List<RoomActionListJson.EventListBean> datas) {
        if(eventLists == null) {
            eventLists = datas;
        }else {
            eventLists.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public ActiveItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the row
        // still gets the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myclass_class_active_item,parent,false);
        return new ActiveItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ActiveItemHolder holder, int position) {

        RoomActionListJson.EventListBean eventListBean = eventLists.get(position);
        String content = eventListBean.getContent();
        String userName = eventListBean.getUserName();

        // Seconds since creation; the current time is divided by 1000, so getCreateTime must be in
        // epoch seconds.
        long timeInterval = System.currentTimeMillis()/1000 - eventListBean.getCreateTime();

        long hours = timeInterval/3600;

        // Trace of the buckets: under 60 s gives just_now; under 30 minutes gives whole minutes
        // plus one, e.g. 150 s gives 2+1, so "3" before minutes_ago; 30 to 59 minutes gives
        // one_hour_ago; under 24 hours gives hours plus one, e.g. 5000 s gives hours 1, so "2";
        // otherwise days plus one, e.g. 100000 s gives hours 27, 27/24 = 1, so "2". The int
        // addition runs before the string join because it sits leftmost.
        String timeStamp = hours < 24 ? (hours < 1 ? (timeInterval < 60 ? mContext.getString(R.string.just_now) :
                (timeInterval < 30*60 ? (int)(timeInterval/60) +1 + mContext.getString(R.string.minutes_ago) : mContext.getString(R.string.one_hour_ago)))
                : (hours < 24 ? (int) hours + 1 + mContext.getString(R.string.hours_ago) : "time?")
        ) : ((int) (hours / 24) + 1 + mContext.getString(R.string.days_ago));

        holder.tvTimeStamp.setText(timeStamp);

        int uId = (int) SPHelper.get(MyApplication.application, "LOGIN_INFO", "USER_ID", 0);

        //显示数据
        int isTeacher = eventListBean.getIsTeacher();
        // Every branch sets both colour and text, because a recycled holder keeps whatever the
        // previous row set; new_work and new_submit share the assignment tag and colour, and the
        // two assessment types share theirs.
        switch (eventListBean.getType()) {
            case "readonly":
                holder.tvEventContent.setTextColor(Color.parseColor("#a8184b"));
                holder.tvEventContent.setText("[只读]  "+userName+"  "+content);
                break;
            case "new_work":
                holder.tvEventContent.setTextColor(Color.parseColor("#fa9b02"));
                holder.tvEventContent.setText("[作业]  "+userName+"  "+content);
                break;
            case "new_submit":
                holder.tvEventContent.setTextColor(Color.parseColor("#fa9b02"));
                holder.tvEventContent.setText("[作业]  "+userName+"  "+content);
                break;
            case "new_share":
                holder.tvEventContent.setTextColor(Color.parseColor("#fe5409"));
                holder.tvEventContent.setText("[作品分享]  "+userName+"  "+content);
                break;
            case "new_assessment":
                holder.tvEventContent.setTextColor(Color.parseColor("#67b233"));
                holder.tvEventContent.setText("[测评]  "+userName+"  "+content);
                break;
            case "submit_assessment":
                holder.tvEventContent.setTextColor(Color.parseColor("#67b233"));
                holder.tvEventContent.setText("[测评]  "+userName+"  "+content);
                break;
            case "new_letter":
                holder.tvEventContent.setTextColor(Color.parseColor("#8802b1"));
                holder.tvEventContent.setText("[家长信]  "+userName+"  "+content);
                break;
            default:
                // Puts back the colour captured from the layout when the holder was created,
                // undoing a tag colour left by an earlier binding.
                holder.tvEventContent.setTextColor(holder.defaultContentColor);
                holder.tvEventContent.setText(userName+"  "+content);
                break;
        }
        // An empty or null icon falls back to a bundled drawable picked by isTeacher, where only
        // the value 1 counts as teacher.
        if(!TextUtils.isEmpty(eventListBean.getUserIcon())) {
            GlideUtils.loadUserAvatarRound(mContext, eventListBean.getUserIcon(), holder.ivPortrait);
        }else{
            GlideUtils.loadUserAvatarRoundDrawable(mContext,isTeacher==1?R.drawable.default_teacher_icon:R.drawable.default_student_icon,holder.ivPortrait);
        }
        // A fresh listener is set on each bind so the click uses this row's type, not that of a
        // row bound earlier to the same holder.
        holder.itemView.setOnClickListener(v -> intoActionByType(eventListBean.getType()));
    }

    /**
     * Turns the type string into a key from 0 to 5. The second switch then lets cases fall
     * through: keys 0 to 3 open the assignment screen and 4 and 5 open the message screen.
     * readonly and any other type keep key -1, and a tap on them does nothing.
     */
    private void intoActionByType(String type) {
        int key = -1;
        switch (type) {//点击动态进入目标页面
            case "new_work":
                key = 0;
                break;
            case "new_submit":
                key = 1;
                break;
            case "new_assessment":
                key = 2;
                break;
            case "submit_assessment":
                key = 3;
                break;
            case "new_share":
                key = 4;
                break;
            case "new_letter":
                key = 5;
                break;
        }
        switch (key) {
            case 0:
                //创建作业
            case 1:
                //提交作业
            case 2:
                //创建测评
            case 3:
                //学生提交测评
                Intent intent = AssignmentActivity.getStartIntent(mContext);
                mContext.startActivity(intent);
                break;
            case 4:
                //作品分享
            case 5:
                //家长信查看
                Intent intent1 = MessageActivity.getStartIntent(mContext);
                mContext.startActivity(intent1);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return eventLists == null ? 0 : eventLists.size();
    }

    static class ActiveItemHolder extends RecyclerView.ViewHolder{

        TextView tvTimeStamp;
        TextView tvEventContent;
        ImageView ivPortrait;
        /**
         * Text colour read from the inflated layout before any binding changes it; the default
         * case uses it.
         */
        int defaultContentColor;
        public ActiveItemHolder(View itemView) {
            super(itemView);
            tvTimeStamp = itemView.findViewById(R.id.tv_timeStamp);
            tvEventContent = itemView.findViewById(R.id.tv_eventContent);
            defaultContentColor = tvEventContent.getCurrentTextColor();
            ivPortrait = itemView.findViewById(R.id.iv_portrait);
        }
    }

    /**
     * Clears the list in place, which also empties the list object first given to addEventLists;
     * it does nothing before any data has arrived.
     */
    public void clearEventList() {
        if(eventLists!=null){
            eventLists.clear();
            notifyDataSetChanged();
        }
    }
}
