/*
 * Shows a reading passage as a list. The first row is the title, and each later row is an
 * explanation entry with text and an optional image. getItemViewType uses the layout resource ids
 * as view types, so onCreateViewHolder can pick the layout and holder straight from the type.
 * onBindViewHolder maps positions to entries shifted by one for the title row.
 */
package com.valnevex.platform.ui.study_read;

import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.ReadJson;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.TypefaceUtil;

import java.util.List;

public class ReadExplainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ReadJson.ContentBean> mContentBeans;
    /**
     * Directory prefix for local image files; each entry's image is looked up under it by the MD5
     * of the entry's URL.
     */
    private String mResHead;
    private String readJsonTitle;

    public ReadExplainAdapter(String readJsonTitle,List<ReadJson.ContentBean> list, String resHead) {
        this.readJsonTitle=readJsonTitle;
        mContentBeans = list;
        mResHead=resHead;
    }

    /**
     * Returns null for any other view type, though getItemViewType produces only these two.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == R.layout.read_content_title) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.read_content_title, parent, false);
            viewHolder = new ReadTitleViewHolder(itemView);
        } else if (viewType == R.layout.read_content_item1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.read_content_item1, parent, false);
            viewHolder = new ReadContentViewHolder(itemView);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (position==0){
            ReadTitleViewHolder readTitleViewHolder = (ReadTitleViewHolder) holder;
            ((ReadTitleViewHolder)holder).tvReadTitle.setText(readJsonTitle);
            // An empty or null title hides the row instead of leaving a blank line.
            if (TextUtils.isEmpty(readJsonTitle)) {
                readTitleViewHolder.tvReadTitle.setVisibility(View.GONE);
            }
        }else{
            // Content rows are offset by one for the title: with three entries, position 1 shows
            // entry 0 and position 3 shows entry 2.
            ReadJson.ContentBean contentBean = mContentBeans.get(position - 1);
            ReadContentViewHolder readContentViewHolder = (ReadContentViewHolder) holder;
            String url = contentBean.Explain_img;

            // Visibility is set both ways because holders are recycled, so a holder that hid its
            // image for one entry must show it again for the next.
            if (TextUtils.isEmpty(url)) {
                readContentViewHolder.ivExplainImg.setVisibility(View.GONE);
            }else{
                readContentViewHolder.ivExplainImg.setVisibility(View.VISIBLE);
                // With resHead "/res", an entry's image resolves to "/res/" followed by the MD5 of
                // its URL.
                readContentViewHolder.ivExplainImg.setImageURI(Uri.parse(mResHead + "/" + ToMD5.md5(url)));
            }
            readContentViewHolder.tvExplainEn.setText(contentBean.Explain);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the title, so an empty list still yields one row.
        return mContentBeans.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? R.layout.read_content_title : R.layout.read_content_item1;
    }

    class ReadTitleViewHolder extends RecyclerView.ViewHolder  {
        int res = R.layout.read_content_title;
        TextView tvReadTitle;
        public ReadTitleViewHolder(View itemView) {
            super(itemView);
            tvReadTitle = itemView.findViewById(R.id.tv_read_title);
            // The font is applied once, when the holder is created, not on every bind.
            Typeface typeface = TypefaceUtil.getMSTypeface(itemView.getContext());
            tvReadTitle.setTypeface(typeface);
        }
    }
    class ReadContentViewHolder extends RecyclerView.ViewHolder {
        int res = R.layout.read_content_item1;
        ImageView ivExplainImg;
        TextView tvExplainEn;

        public ReadContentViewHolder(View itemView) {
            super(itemView);
            ivExplainImg = itemView.findViewById(R.id.iv_explain_img);
            tvExplainEn = itemView.findViewById(R.id.tv_explain_en);
            Typeface typeface = TypefaceUtil.getMSTypeface(itemView.getContext());
            tvExplainEn.setTypeface(typeface);
        }

    }


}
