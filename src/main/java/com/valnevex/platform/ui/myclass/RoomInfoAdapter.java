/*
 * Shows a class's students ranked by star total, with medal icons for the top three distinct
 * totals. setStudentsData sorts the given list in place by star sum, reverses it to descending,
 * fills honorScores from it and refreshes. onBindViewHolder then reads honorScores through
 * bindHonor, so the scores are set before rows bind. Each row shows avatar, name and star count,
 * and marks the logged-in user through the selected state. For teachers, a tap opens a per-student
 * statistics screen with a shared-element transition on the avatar.
 */
package com.valnevex.platform.ui.myclass;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_json.RoomInfoJson;
import com.valnevex.platform.ui.myclass.student_statistics.StatisticsActivity;
import com.valnevex.platform.utils.SPHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 班级学生信息列表的适配器
 */
class RoomInfoAdapter extends RecyclerView.Adapter<RoomInfoAdapter.StudentHolder> {

    /**
     * Star totals for first, second and third place, filled by pickHonorScores and matched by
     * value in bindHonor; all slots start at 0.
     */
    private int[] honorScores = new int[3];

    private Context mContext;
    private List<RoomInfoJson.RoomStudentListBean> mRoomStudentList;
    /**
     * Rounds loaded avatars with Glide's 12-pixel corner radius; loadUserIcon applies it.
     */
    private RequestOptions options;

    public RoomInfoAdapter(Context context) {
        mContext = context;
        options = RequestOptions.bitmapTransform(new RoundedCorners(12));
    }

    /**
     * 设置学生信息数据，将学生信息排序，找出前三名学生的星星数，前三名分别加光环
     *
     * @param data 学生信息数据
     */
    public void setStudentsData(List<RoomInfoJson.RoomStudentListBean> data) {

        // Null or empty input leaves the current rows and honor scores untouched; clearDatas is
        // the way to empty the list.
        if (data == null || data.size() == 0)
            return;

        // The caller's list itself is kept and reordered in place, so sorting and later clearing
        // both change the caller's object.
        mRoomStudentList = data;

        //1. 将学生信息按照星星数排序
        sortStudentList(mRoomStudentList);

        //2. 排序之后的数据是升序的，反转之后为降序
        Collections.reverse(mRoomStudentList);

        //3. 从排序过的降序列表中，取出前三名学生的星星数
        pickHonorScores();

        notifyDataSetChanged();

    }

    /**
     * 从排列完毕的学生信息列表中，获取得分的头三名，给出的数据为降序，故只需依次取前三个不同的星星数即可
     */
    private void pickHonorScores() {

        // i is the rank being filled, counted from 1; the loop stops once three ranks are filled
        // or the list ends.
        int i = 1;//第i名
        for (int j = 0; j < mRoomStudentList.size() && i <= honorScores.length; j++) {
            RoomInfoJson.RoomStudentListBean bean = mRoomStudentList.get(j);
            if (i == 1) {
                honorScores[i - 1] = bean.getStarSum();
            } else if (honorScores[i - 2] > bean.getStarSum()) {
                honorScores[i - 1] = bean.getStarSum();
            } else {
                continue;
            }
            i++;
        }

        for (int k = 0; k < honorScores.length; k++) {
            Log.d("TAG", "pickHonorScores: ---> 第"+(k+1)+"名的mun："+honorScores[k]);
        }
    }

    /**
     * Sorts ascending by star sum using subtraction; Collections.sort is stable, so after the
     * later reverse, students with equal totals appear in the opposite of their incoming order.
     */
    private void sortStudentList(List<RoomInfoJson.RoomStudentListBean> mStudentList) {

        Collections.sort(mStudentList, new Comparator<RoomInfoJson.RoomStudentListBean>() {
            @Override
            public int compare(RoomInfoJson.RoomStudentListBean o1, RoomInfoJson.RoomStudentListBean o2) {
                return o1.getStarSum() - o2.getStarSum();
            }
        });
    }
    @Override
    public StudentHolder onCreateViewHolder(ViewGroup parent, int res) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.class_info_student_item, parent, false);
        return new StudentHolder(rootView);
    }

    @Override
    public void onBindViewHolder(StudentHolder holder, int position) {

        RoomInfoJson.RoomStudentListBean studentBean = mRoomStudentList.get(position);

        String userName = studentBean.getNameZh();
        String avaterUrl = studentBean.getUserIcon();

        //显示头像和名字
        loadUserIcon(avaterUrl, holder.ivUserIcon);
        holder.tvUserName.setText(userName);

        //显示星星数字tvStarCount
        int starSum = studentBean.getStarSum();
        // Appending "" makes the int into text; an int passed straight to setText would be read as
        // a string resource id.
        holder.tvStarCount.setText((starSum+""));

        //是否显示荣耀感
        bindHonor(holder,studentBean);

        //如果是自己，显示不同颜色
        int loginUserId = (int) SPHelper.get(MyApplication.application, "LOGIN_INFO", "USER_ID", -1);
        // Both branches are needed because a recycled row can still carry the selected state from
        // the current user's row.
        if(studentBean.getUserId() == loginUserId) {
            holder.itemView.setSelected(true);
        }else {
            holder.itemView.setSelected(false);
        }
    }

    /**
     * 对当前学生信息是否需要显示荣耀感，若需要，显示对应荣耀感，给予金银铜奖
     * @param holder 学生holder
     * @param studentBean 学生信息
     */
    private void bindHonor(StudentHolder holder, RoomInfoJson.RoomStudentListBean studentBean) {

        ImageView ivHonor = holder.ivHonor;
        // Made visible first so a row recycled from a student without a medal can show one. A
        // total that matches none of the three scores hides the icon with INVISIBLE, which keeps
        // its layout space.
        ivHonor.setVisibility(View.VISIBLE);
        Log.d("TAG", "bindHonor: ---> 学生"+studentBean.getNameZh()+"的num："+studentBean.getStarSum());
        // Checked in rank order, so every student whose total equals a medal score gets that
        // medal.
        if(studentBean.getStarSum() == honorScores[0]) {
            holder.ivHonor.setImageResource(R.drawable.honor_no1);
        }else if(studentBean.getStarSum() == honorScores[1]){
            holder.ivHonor.setImageResource(R.drawable.honor_no2);
        } else if(studentBean.getStarSum() == honorScores[2]){
            holder.ivHonor.setImageResource(R.drawable.honor_no3);
        } else {ivHonor.setVisibility(View.INVISIBLE);}



        // Rebinding replaces the listener so it captures this row's student and holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap does nothing unless the application reports the user as a teacher.
                if(!MyApplication.application.isTeacher()) return;

                String avaterUrl = studentBean.getUserIcon();
                String userName = studentBean.getNameZh();
                // The adapter's context must be an AppCompatActivity for this cast; the avatar
                // view is shared under the transition name userIcon.
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation((AppCompatActivity) mContext, Pair.create(holder.ivUserIcon, "userIcon"));
                // The user id is passed as a string, together with the raw icon path and the name.
                Intent intent1 = StatisticsActivity.getStartIntent(mContext, String.valueOf(studentBean.getUserId()), avaterUrl, userName);
                mContext.startActivity(intent1, compat.toBundle());
            }
        });

    }

    private void loadUserIcon(String url, ImageView view) {
        // The relative icon path is appended to the base returned by OkhttpManager.storage.
        String temp = com.valnevex.platform.download.OkhttpManager.storage("http://download.platform.example/storage/") + url;
        // Loads through the application context, so the request is not tied to an activity's
        // lifecycle; an empty or null path shows the default student drawable.
        Glide.with(MyApplication.application).load(TextUtils.isEmpty(url) ? R.drawable.default_student_icon : temp).apply(options).into(view);
    }

    @Override
    public int getItemCount() {
        return mRoomStudentList == null ? 0 : mRoomStudentList.size();
    }

    /**
     * 清空展示数据
     */
    public void clearDatas() {

        // Clears in place, so the caller's list empties too; honorScores keep their values, and
        // the call does nothing before data is set.
        if (mRoomStudentList != null) {
            mRoomStudentList.clear();
            this.notifyDataSetChanged();
        }
    }

    static class StudentHolder extends RecyclerView.ViewHolder{

        ImageView ivUserIcon;
        TextView tvUserName;
        ImageView ivHonor;
        TextView tvStarCount;
        ImageView ivStarsIcon;//显示星星数量的图标
        int res;
        public StudentHolder(View itemView) {
            super(itemView);
            res = R.layout.class_info_student_item;

            ivUserIcon = itemView.findViewById(R.id.iv_userIcon);
            tvUserName = itemView.findViewById(R.id.tv_userName);
            ivHonor = itemView.findViewById(R.id.ivHonor);
            tvStarCount = itemView.findViewById(R.id.tv_star_count);
            ivStarsIcon = itemView.findViewById(R.id.iv_stars_icon);
        }
    }

}
