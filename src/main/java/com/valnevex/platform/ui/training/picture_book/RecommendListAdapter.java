/*
 * Shows the teacher recommended picture books in a RecyclerView. Each row loads its icon with
 * Glide and shows a date row only when an update time is present. A tap first asks for storage and
 * audio permission. With is_free equal to 0 it sets shared fields on PictureBookRecordFragment and
 * opens a horizontal or vertical introduction page. Any other is_free value opens the product
 * introduction page.
 */
package com.valnevex.platform.ui.training.picture_book;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.picture_book.GetActivitiesTeacherRecommendJson;
import com.valnevex.platform.custom.RoundCornerImageView;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.training.picture_book.everyday_read.PictureBookRecordFragment;
import com.valnevex.platform.ui.training.picture_book.horizontal_screen.PictureBookIntroductionPageHorizontalScreenActivity;
import com.valnevex.platform.ui.training.picture_book.pay.PBProductIntroductionActivity;
import com.valnevex.platform.ui.training.picture_book.vertical_screen.VerticalPictureBookIntroductionPageActivity;

import java.util.ArrayList;
import java.util.List;

public class RecommendListAdapter extends RecyclerView.Adapter<RecommendListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied, so the caller's list is what getItemCount and
     * onBindViewHolder read.
     */
    private List<GetActivitiesTeacherRecommendJson.ListBean> mList;
    /**
     * Uses the same default icon while loading, for a null model and on error, so a row never
     * shows an empty image.
     */
    private RequestOptions options;

    public RecommendListAdapter(Context context, List<GetActivitiesTeacherRecommendJson.ListBean> list) {
        mContext = context;
        this.mList = list;
        options = new RequestOptions()
                .placeholder(R.drawable.partview_default_icon)
                .fallback(R.drawable.partview_default_icon)
                .error(R.drawable.partview_default_icon);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recommend_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Declared final so the click listener below can use this row's item.
        final GetActivitiesTeacherRecommendJson.ListBean listBean = mList.get(position);
        // The icon path is appended to the storage prefix with no separator added.
        Glide.with(mContext).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + listBean.getIcon())
                .apply(options)
                .into(holder.iv);
        holder.tvTitle.setText(listBean.getTitle());
        // TextUtils.isEmpty treats null and "" alike, so either hides the date row; GONE also
        // takes away its space.
        if (TextUtils.isEmpty(listBean.getUpdated_time())) {
            holder.rlTop.setVisibility(View.GONE);
        } else {
            // Needed because holders are reused: a row hidden for an earlier item must be shown
            // again.
            holder.rlTop.setVisibility(View.VISIBLE);
            holder.tvDate.setText(listBean.getUpdated_time());
        }
        // Set again on every bind, so it replaces the listener of the item this holder showed
        // before.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] strings = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
                // If applyPermission returns false, the tap ends here and no screen opens.
                if (!MainActivity.applyPermission(mContext, MainActivity.PUI_TITLE_STORAGE, MainActivity.PUI_CONTENT_STORAGE, strings)) {
                    return;
                }

                // Only the value 0 takes this path; every other is_free value goes to the product
                // page.
                if (mList.get(position).getIs_free() == 0) {

                    // These are static, so the values stay set for the whole process until some
                    // other code writes them again.
                    PictureBookRecordFragment.PICTURE_BOOK_TYPE = 1;
                    PictureBookRecordFragment.CURRENT_PICTURE_BOOK_ICON = mList.get(position).getIcon();
                    PictureBookRecordFragment.CURRENT_PICTURE_BOOK_TYPE = "";

                    Intent intent;
                    // direction 0 opens the horizontal page; any other value opens the vertical
                    // one.
                    if (listBean.getDirection() == 0) {
                        intent = new Intent(mContext, PictureBookIntroductionPageHorizontalScreenActivity.class);
                    } else {
                        intent = new Intent(mContext, VerticalPictureBookIntroductionPageActivity.class);
                    }
                    intent.putExtra("currentPictureBookRes", listBean.getRes());
                    intent.putExtra("currentPictureActivityId", listBean.getActivity_id());
                    intent.putExtra("currentPictureTitle", listBean.getTitle());
                    intent.putExtra("is_high_level", listBean.getIs_high_level());
                    intent.putExtra("currentPictureRemark", listBean.getRemark());
                    // The cast needs getTag_level to return an ArrayList or null; any other List
                    // type throws ClassCastException on tap.
                    intent.putStringArrayListExtra("currentPictureTagLevel", (ArrayList<String>) listBean.getTag_level());
                    // Always passes 1 from this adapter.
                    intent.putExtra("currentPictureTypeOpenSpeaking", 1);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, PBProductIntroductionActivity.class);
                    // The product page gets "picture_book" as its type.
                    intent.putExtra("type", "picture_book");
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * ButterKnife.bind fills these fields through RecommendListAdapter$ViewHolder_ViewBinding,
     * which throws if the row layout lacks any of these ids.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        RoundCornerImageView iv;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.rl_top)
        RelativeLayout rlTop;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
