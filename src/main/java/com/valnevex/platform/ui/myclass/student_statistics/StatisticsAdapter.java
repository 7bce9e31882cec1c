/*
 * Shows one row per DetailBean with a main title, a subtitle and a collapsible flow of star
 * groups. Each group stands for one part and has five stars, lit up to that part's star count.
 * Tapping the row header animates the flow's height between 0 and a stored height over 200 ms and
 * turns the arrow icon by 180 degrees. Tapping a star group reports the part id and star count to
 * the registered listener, but only when the app user is a teacher. The flow height is measured
 * once after the first bind and kept in defaultHeight, which every row shares and which binding
 * uses to restore each row's expanded or collapsed state.
 */
package com.valnevex.platform.ui.myclass.student_statistics;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.personal.DetailBean;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class StatisticsAdapter extends RecyclerView.Adapter<StatisticsAdapter.UnitHolder> {

    /**
     * Read by index on every bind; a null list gives a count of zero.
     */
    private List<DetailBean> mDetailBeanList;
    private Context mContext;
    /**
     * Stays 0 until the first flow has been laid out and measured, then serves as the expanded
     * height of every row.
     */
    int defaultHeight;
    /**
     * Only the latest expand and collapse animators are kept, and all rows share them, so a
     * running expand on any row blocks a collapse tap on any row, and the reverse.
     */
    private ValueAnimator expandAnim;
    private ValueAnimator closeAnim;
    /**
     * Set through setOnItemClickListener and called only from star group taps made by a teacher.
     */
    private PartClickListener mPartClickListener;
    public StatisticsAdapter(List<DetailBean> detailBeanList, Context mContext) {
        this.mDetailBeanList = detailBeanList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public UnitHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with false takes layout params from the RecyclerView but leaves
        // attaching the view to it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.statistics_unit_item, parent, false);


            return new UnitHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final UnitHolder holder, int position) {
        // The bean is captured by the click listener below, and its expanded flag, not the view,
        // holds the state, so the state survives view recycling.
        final DetailBean detailBean = mDetailBeanList.get(position);
        holder.tvMainTitle.setText(detailBean.getMainTitle());
        holder.tvSubTitle.setText(detailBean.getSubTitle());


        holder.rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (detailBean.isExpanded()) { //需要收起Flow
                    // A collapse is ignored while an expand is still running, so two animators
                    // never write the same layout params.
                    if(expandAnim!=null&&expandAnim.isRunning()){
                        return;
                    }
                    Log.d("TAG", "Close前拿到的高度 --->" + defaultHeight);

                    if (closeAnim != null) {
                        closeAnim.cancel();
                    }
                    // Animates from the stored height down to 0; with defaultHeight 240 the flow
                    // shrinks from 240 px to 0 in 200 ms.
                    closeAnim = ValueAnimator.ofInt(defaultHeight, 0);
                    closeAnim.setDuration(200);
                    closeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int currentHeight = (int) animation.getAnimatedValue();
                            // The cast requires the flow's parent in statistics_unit_item to be a
                            // RelativeLayout.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.mFlowLayout.getLayoutParams();
                            params.height = currentHeight;
                            holder.mFlowLayout.setLayoutParams(params);
                        }
                    });
                    closeAnim.start();
                    // The flag flips when the animation starts, so a rebind during the animation
                    // already uses the new state.
                    detailBean.setExpanded(false);
                } else {
                    if (closeAnim != null&&closeAnim.isRunning()) {
                        return;
                    }

                    // The measuring post hides the flow with GONE, so it has to be made visible
                    // again or the height animation would show nothing.
                    if(holder.mFlowLayout.getVisibility()==View.GONE)
                        holder.mFlowLayout.setVisibility(View.VISIBLE);


                    // A collapsed flow may report a height below the stored one, so the larger of
                    // the two is used and kept. For example, a height of 0 with a stored 240
                    // expands to 240, and a height of 300 with a stored 240 makes 300 the new
                    // stored height.
                    int currentHeight = holder.mFlowLayout.getHeight();
                    Log.d("TAG", "FlowLayout的高度: --->" + currentHeight);
                    if (currentHeight < defaultHeight) {
                        currentHeight = defaultHeight;
                    } else {
                        defaultHeight = currentHeight;
                    }
                    Log.d("TAG", "Expand前拿到的高度 ---> " + currentHeight);
                    if (expandAnim != null) {
                        // end() jumps any earlier expand to its final height before the new
                        // animator replaces it.
                        expandAnim.end();
                    }
                    expandAnim = ValueAnimator.ofInt(0, currentHeight);
                    expandAnim.setDuration(200);
                    expandAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int currentHeight = (int) animation.getAnimatedValue();
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.mFlowLayout.getLayoutParams();
                            params.height = currentHeight;
                            holder.mFlowLayout.setLayoutParams(params);
                        }


                    });
                    expandAnim.start();
                    detailBean.setExpanded(true);

                }
                // rotationBy is relative, so each tap adds 180 degrees and the icon alternates
                // between its two directions.
                holder.ivRotateIcon.animate().rotationBy(180).setDuration(200).start();

            }
        });
        // Before the first measurement the flow keeps its natural size so the post can measure it;
        // after that each row gets 0 or the stored height from its bean.
        if (defaultHeight != 0) {
            RelativeLayout.LayoutParams flowParams = (RelativeLayout.LayoutParams) holder.mFlowLayout.getLayoutParams();
            flowParams.height = detailBean.isExpanded() ? defaultHeight : 0;
            holder.mFlowLayout.setLayoutParams(flowParams);
            holder.mFlowLayout.setVisibility(detailBean.isExpanded() ? View.VISIBLE : View.GONE);
        }
        // An absolute rotation is set because recycled holders may still carry the rotation of
        // another row.
        holder.ivRotateIcon.setRotation(detailBean.isExpanded() ? 180 : 0);
        List<DetailBean.PartStarBean> partStarBeans = detailBean.getPartStar();

        // The adapter position is passed only for the log line.
        bindPartStarsToFlow(partStarBeans, holder.mFlowLayout,holder.getAdapterPosition());


    }
    /**
     * Rebuilds the star groups of one flow on every bind and, while no height is stored yet,
     * schedules the measurement.
     */
    private void bindPartStarsToFlow(List<DetailBean.PartStarBean> partStarBeans, final FlowLayout flowLayout, int adapterPosition) {

        Log.d("TAG", "星星✨: ---> " +"位置："+adapterPosition+", size:"+partStarBeans.size());

        // Padding values are in pixels.
        flowLayout.setPadding(80, 10, 20, 10);
        // Holders are recycled, so old groups must go first or each bind would add more.
        flowLayout.removeAllViews();

        for (DetailBean.PartStarBean partStar : partStarBeans) {
            int starCount = partStar.getStar();
            final int finalStarCount=starCount;
            final int partId = partStar.getPartId();
            View v = createStarsGroupByCount(starCount);
            flowLayout.addView(v);
            // The teacher flag is read at bind time, and the click checks that value.
            final boolean teacher=MyApplication.application.isTeacher();
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(teacher) {
                        mPartClickListener.onPartClick(partId, finalStarCount);
                        Log.d("学生学习进度的partId:",""+partId);
                    }
                }
            });
        }
        // measure the laid-out height once, then collapse the flow layout
        if (defaultHeight == 0) {
            // post runs after the current layout pass, so the measured height includes the star
            // groups just added.
            flowLayout.post(new Runnable() {
                @Override
                public void run() {
                    defaultHeight = flowLayout.getMeasuredHeight();
                    flowLayout.setVisibility(View.GONE);
                }
            });

        }

    }

    /**
     * Despite its name, this registers the listener for star group taps.
     */
    public void setOnItemClickListener(PartClickListener partClickListener){
        mPartClickListener = partClickListener;
    }
    /**
     * Receives the part id and star count of a tapped star group.
     */
    public interface PartClickListener{
        void onPartClick(int partId,int starCount);
    }
    /**
     * Builds a horizontal container of five star images, where the first startCount are light and
     * the rest dark. For example, 3 gives light, light, light, dark, dark; a count of 0 or less
     * gives five dark stars and 5 or more gives five light ones.
     */
    private View createStarsGroupByCount(int startCount) {
        Log.d("TAG", "createStarsGroupByCount: --->" + startCount);
        LinearLayout container = new LinearLayout(mContext);
        container.setBackgroundResource(R.drawable.star_group_container);
        container.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 5; i++) {
            ImageView imgView = new ImageView(mContext);
            if (i < startCount)
                imgView.setImageResource(R.drawable.light_star);
            else
                imgView.setImageResource(R.drawable.dark_star);
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            container.setPadding(16, 8, 16, 8);
            imgParams.leftMargin = 7;
            imgParams.rightMargin = 7;
            imgView.setLayoutParams(imgParams);
            container.addView(imgView);
        }
        LinearLayout.LayoutParams containParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        containParams.setMargins(13, 13, 13, 13);
        container.setLayoutParams(containParams);
        return container;
    }


    @Override
    public int getItemCount() {
        return mDetailBeanList != null ? mDetailBeanList.size() : 0;
    }


    /**
     * Caches the views of one inflated row so binding does not look them up again.
     */
    static class UnitHolder extends RecyclerView.ViewHolder {
        TextView tvMainTitle;
        TextView tvSubTitle;
        FlowLayout mFlowLayout;
        ImageView ivRotateIcon;
        RelativeLayout rlTop;
        int res = R.layout.statistics_unit_item;
        public UnitHolder(@NonNull View itemView) {
            super(itemView);

                rlTop = itemView.findViewById(R.id.rl_top);
                tvMainTitle = itemView.findViewById(R.id.tv_mainTitle);
                tvSubTitle = itemView.findViewById(R.id.tv_subTitle);
                mFlowLayout = itemView.findViewById(R.id.fl_part_stars);
                ivRotateIcon = itemView.findViewById(R.id.iv_rotate_icon);

        }


    }

}
