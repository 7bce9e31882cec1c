/*
 * Shows the skin list in rows with a preview image and title, outlining the row whose skin id
 * matches the current selection. Tapping a row records its skin id and res as the selection and
 * redraws every row, so the outline moves. The owner reads the choice back through getSkinId() and
 * getRes().
 */
package com.valnevex.platform.ui.personal.personal_skin;

import android.content.Context;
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
import com.valnevex.platform.bean.personal.GetSkinListJson;
import com.valnevex.platform.custom.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

public class PersonalSkinAdapter extends RecyclerView.Adapter<PersonalSkinAdapter.ViewHolder> {

    private List<GetSkinListJson.SkinListBean> mSkinList;
    private Context mContext;
    private RequestOptions options;
    /**
     * Selected skin id: it starts as the value passed in and changes on each tap.
     */
    private int skinId;
    /**
     * res of the tapped skin; it stays null until a row is tapped, because the constructor sets
     * only skinId.
     */
    private String res;


    /**
     * One flag per skin; a tap sets only the tapped index to true.
     */
    private List<Boolean> list = new ArrayList<>();
    public int getSkinId() {
        return skinId;
    }


    public String getRes() {
        return res;
    }


    public PersonalSkinAdapter(Context context, List<GetSkinListJson.SkinListBean> skinList,int skinId){
        this.mContext = context;
        this.mSkinList = skinList;
        this.mSkinList = skinList;
        this.skinId = skinId;
        // The same default icon shows while loading, for a null model, and when loading fails.
        options = new RequestOptions()
                .placeholder(R.drawable.partview_default_icon)
                .fallback(R.drawable.partview_default_icon)
                .error(R.drawable.partview_default_icon);
        // Flags are sized once from the list given here, so the list is expected to keep that size
        // afterwards.
        for (int i = 0; i < mSkinList.size(); i++) {
            list.add(false);
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.personal_skin_item,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Both branches set visibility so a recycled holder never keeps a stale outline; e.g. with
        // skinId 3 and rows 1, 3, 5 only the second row shows it.
        if (skinId == mSkinList.get(position).getSkinId()) {
            holder.rcivBg.setVisibility(View.VISIBLE);
        } else {
            holder.rcivBg.setVisibility(View.GONE);
        }
        // The URL is the storage prefix plus the rendering path. A null rendering is appended as the
        // text "null".
        Glide.with(mContext).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/")+mSkinList.get(position).getRendering()).apply(options).into(holder.rcivImage);

        holder.tvTitle.setText(mSkinList.get(position).getTitle());

        // The listener keeps the position of this bind; notifyDataSetChanged rebinds every row,
        // giving each listener its current position.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, tapping position 2 of 4 leaves the flags false, false, true, false
                // and copies skin id and res from item 2.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.set(i, true);
                        skinId = mSkinList.get(i).getSkinId();
                        res = mSkinList.get(i).getRes();
                    } else {
                        list.set(i, false);
                    }
                }
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mSkinList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item)
        RelativeLayout item;
        @BindView(R.id.rciv_image)
        RoundCornerImageView rcivImage;
        @BindView(R.id.rciv_bg)
        RoundCornerImageView rcivBg;
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
