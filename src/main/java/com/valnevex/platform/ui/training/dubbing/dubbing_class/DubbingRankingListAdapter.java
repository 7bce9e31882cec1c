/*
 * Shows a dubbing ranking list in a RecyclerView, one row per RankingBean. Each bound row gets the
 * user's avatar or a default icon, the name and like count, and a background. The background is
 * picked from the entry's rank and from whether the row belongs to the logged-in user, whose id is
 * read through SPHelper. A tap on a row is passed, with its position and bean, to the listener set
 * through setOnDubbingItemClickListenerr, if one is set. The list is held by reference, not
 * copied.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_class;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.training.dubbing.DubbingRankingJson;
import com.valnevex.platform.custom.CircleImageView;
import com.valnevex.platform.utils.SPHelper;

import java.util.List;

public class DubbingRankingListAdapter extends RecyclerView.Adapter<DubbingRankingListAdapter.ViewHolder> {

    /**
     * This is the caller's list, and the item count and every bind read it directly.
     */
    private List<DubbingRankingJson.RankingBean> dubList;
    private Context context;
    /**
     * Optional; taps do nothing while it is null.
     */
    private OnDubbingItemClickListener onDubbingItemClickListenerr;

    public DubbingRankingListAdapter(Context context, List<DubbingRankingJson.RankingBean> dubList) {
        this.context = context;
        this.dubList = dubList;
    }

    @NonNull
    @Override
    public DubbingRankingListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_dubbing_ranking, viewGroup, false);
        return new DubbingRankingListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // An empty icon falls back to the default drawable. Otherwise Glide loads the icon name
        // appended to the prefix returned by OkhttpManager.storage.
        if (!TextUtils.isEmpty(dubList.get(position).getUser_icon())) {
            Glide.with(MyApplication.application).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + dubList.get(position).getUser_icon()).into(viewHolder.rankingHead);
        } else {
            viewHolder.rankingHead.setImageResource(R.drawable.default_student_icon);
        }

        // Rows are recycled, so me_rank is hidden first and shown again only by the branches below
        // that need it.
        viewHolder.me_rank.setVisibility(View.GONE);
        viewHolder.rankingName.setText(dubList.get(position).getName_zh());
        viewHolder.ranking_like_count.setText(dubList.get(position).getLike_count());

        // Reads the logged-in user id from preferences, or -1 when none is stored.
        int currentUser = (int) SPHelper.get(MyApplication.application, "LOGIN_INFO", "USER_ID", -1);
        // Ranks 1 to 5 each get their own background, unless the row is the current user's. In
        // that case the row gets ranking_me and shows the rank number. Example: rank 3 for another
        // user gives ranking3 with me_rank hidden, while rank 3 for the current user gives
        // ranking_me and the text 3.
        switch (dubList.get(position).getRanking()) {
            case 1:
                if (dubList.get(position).getUser_id() == currentUser) {
                    viewHolder.ranking_bg.setBackgroundResource(R.drawable.ranking_me);
                    viewHolder.me_rank.setVisibility(View.VISIBLE);
                    viewHolder.me_rank.setText(String.valueOf(dubList.get(position).getRanking()));
                } else {
                    viewHolder.ranking_bg.setBackgroundResource(R.drawable.ranking1);
                }
                break;
            case 2:
                if (dubList.get(position).getUser_id() == currentUser) {
                    viewHolder.ranking_bg.setBackgroundResource(R.drawable.ranking_me);
                    viewHolder.me_rank.setVisibility(View.VISIBLE);
                    viewHolder.me_rank.setText(String.valueOf(dubList.get(position).getRanking()));
                } else {
                    viewHolder.ranking_bg.setBackgroundResource(R.drawable.ranking2);
                }
                break;
            case 3:
                if (dubList.get(position).getUser_id() == currentUser) {
                    viewHolder.ranking_bg.setBackgroundResource(R.drawable.ranking_me);
                    viewHolder.me_rank.setVisibility(View.VISIBLE);
                    viewHolder.me_rank.setText(String.valueOf(dubList.get(position).getRanking()));
                } else {
                    viewHolder.ranking_bg.setBackgroundResource(R.drawable.ranking3);
                }
                break;
            case 4:
                if (dubList.get(position).getUser_id() == currentUser) {
                    viewHolder.ranking_bg.setBackgroundResource(R.drawable.ranking_me);
                    viewHolder.me_rank.setVisibility(View.VISIBLE);
                    viewHolder.me_rank.setText(String.valueOf(dubList.get(position).getRanking()));
                } else {
                    viewHolder.ranking_bg.setBackgroundResource(R.drawable.ranking4);
                }
                break;
            case 5:
                if (dubList.get(position).getUser_id() == currentUser) {
                    viewHolder.ranking_bg.setBackgroundResource(R.drawable.ranking_me);
                    viewHolder.me_rank.setVisibility(View.VISIBLE);
                    viewHolder.me_rank.setText(String.valueOf(dubList.get(position).getRanking()));
                } else {
                    viewHolder.ranking_bg.setBackgroundResource(R.drawable.ranking5);
                }
                break;
            // Every other rank, such as 7, gets ranking_me and shows "7", whether or not the row
            // belongs to the current user.
            default:
                viewHolder.ranking_bg.setBackgroundResource(R.drawable.ranking_me);
                viewHolder.me_rank.setVisibility(View.VISIBLE);
                viewHolder.me_rank.setText(String.valueOf(dubList.get(position).getRanking()));
                break;
        }

        // The listener is set again on each bind. It reports the position captured at bind time
        // and reads the bean for that position from dubList on click.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDubbingItemClickListenerr != null) {
                    onDubbingItemClickListenerr.onDubbingItemClick(position, dubList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared list's current size, so the caller must notify the adapter after
        // changing it.
        return dubList.size();
    }

    /**
     * Can be set at any time. Bound rows read the field when tapped, so they pick up the new
     * listener too.
     */
    public void setOnDubbingItemClickListenerr(OnDubbingItemClickListener onDubbingItemClickListenerr) {
        this.onDubbingItemClickListenerr = onDubbingItemClickListenerr;
    }

    public interface OnDubbingItemClickListener {
        void onDubbingItemClick(int position, DubbingRankingJson.RankingBean shareesBean);
    }

    /**
     * ButterKnife.bind fills the annotated fields from itemView when the holder is built, so they
     * are ready before onBindViewHolder runs.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ranking_head)
        CircleImageView rankingHead;
        @BindView(R.id.ranking_name)
        TextView rankingName;
        @BindView(R.id.ranking_like_count)
        TextView ranking_like_count;
        @BindView(R.id.ranking_bg)
        LinearLayout ranking_bg;
        @BindView(R.id.me_rank)
        TextView me_rank;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
