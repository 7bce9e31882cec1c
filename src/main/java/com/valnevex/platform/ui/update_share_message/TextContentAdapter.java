/*
 * Feeds a RecyclerView one text row per string in the given list, inflating the same row layout
 * for each and binding the string at that position to its text view.
 */
package com.valnevex.platform.ui.update_share_message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per line of a shared work's text (the spoken or sung lines, or a picture book's pages).
 */
public class TextContentAdapter extends RecyclerView.Adapter<TextContentAdapter.TextHolder> {

    private Context mContext;
    private List<String> mContent;

    public TextContentAdapter(Context context, List<String> content) {
        mContext = context;
        // A null list becomes empty, so getItemCount returns 0 instead of failing; a given list is
        // kept as passed, and later changes to it appear only after the adapter is notified.
        mContent = content == null ? new ArrayList<String>() : content;
    }

    @NonNull
    @Override
    public TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row's layout params apply
        // and RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_text_content_update_message, parent, false);
        return new TextHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TextHolder holder, int position) {
        holder.tvContent.setText(mContent.get(position));
    }

    @Override
    public int getItemCount() {
        return mContent.size();
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        TextHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
