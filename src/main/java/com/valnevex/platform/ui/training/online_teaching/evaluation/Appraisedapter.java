/*
 * RecyclerView adapter that shows one title and rating bar per appraisal item and records each
 * rating as it changes. scoreList maps each item's appraise id to its latest rating.
 * AppraiseDialog reads this map through getScoreList when OK is tapped.
 */
package com.valnevex.platform.ui.training.online_teaching.evaluation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.training.online.AppraiseItem;

import java.util.HashMap;
import java.util.List;

public class Appraisedapter extends RecyclerView.Adapter<Appraisedapter.ViewHolder> {

    private Context context;
    private List<AppraiseItem> appraiseItemBeanList;
    /**
     * Keyed by appraise item id. A later change to the same item overwrites the earlier value, so
     * each item appears at most once.
     */
    private HashMap<Integer, Integer> scoreList;

    public Appraisedapter(Context context, List<AppraiseItem> appraiseItemBeanList) {
        this.context = context;
        this.appraiseItemBeanList = appraiseItemBeanList;
        this.scoreList = new HashMap<>();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_evaluation, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.evalTitle.setText(appraiseItemBeanList.get(position).getTitle());
        holder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The rating is truncated to int, so 3.5 stars is stored as 3. Changes are
                // recorded whether or not they come from the user. The position captured at bind
                // time selects the item whose id is used.
                getScoreList().put(appraiseItemBeanList.get(position).getAppraise_item_id(),(int)rating);
            }
        });
    }

    @Override
    public int getItemCount() {
        return appraiseItemBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.eval_title)
        TextView evalTitle;
        @BindView(R.id.eval_rating)
        RatingBar ratingBar;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }


    }

    public HashMap<Integer, Integer> getScoreList() {
        return scoreList;
    }

    /**
     * Replaces the map that rating changes write into and that getScoreList returns.
     */
    public void setScoreList(HashMap<Integer, Integer> scoreList) {
        this.scoreList = scoreList;
    }
}
