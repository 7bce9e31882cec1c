/*
 * Builds a read-only dialog from appraisal data given to newInstance. The data is stored as JSON
 * in the fragment arguments and parsed back in onCreate. onCreateDialog inflates the layout, fills
 * a two-column grid through ScoreAdapter, sets the comment or a placeholder, and makes the close
 * icon dismiss the dialog.
 */
package com.valnevex.platform.ui.training.online_teaching.evaluation;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.training.online.LiveBroadcastAppraiseJson;
import com.valnevex.platform.ui.message.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the teacher's appraisal of the student for one live lesson: one read-only star row per
 * appraisal item and the teacher's comment. The counterpart of AppraiseDialog, which collects the
 * student's appraisal of the teacher.
 */
public class TeacherAppraiseDialog extends BaseDialog {

    private int scheduleId;
    private LiveBroadcastAppraiseJson appraiseJson;

    /**
     * The appraisal travels as JSON in the arguments so it survives recreation of the dialog.
     */
    public static TeacherAppraiseDialog newInstance(int scheduleId, LiveBroadcastAppraiseJson appraiseJson) {
        TeacherAppraiseDialog f = new TeacherAppraiseDialog();
        Bundle args = new Bundle();
        args.putInt("scheduleId", scheduleId);
        // Gson writes a null appraisal as "null", and fromJson turns that back into null, which
        // onCreateDialog handles.
        args.putString("appraise", new Gson().toJson(appraiseJson));
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scheduleId = getArguments().getInt("scheduleId");
        // A DialogFragment's onCreate runs before onCreateDialog, so appraiseJson is already set
        // when the view is built.
        appraiseJson = new Gson().fromJson(getArguments().getString("appraise"), LiveBroadcastAppraiseJson.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is inflated without a parent because AlertDialog attaches it through setView.
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.teacher_appraise_dialog, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.live_eval_recycler);
        TextView tvComment = contentView.findViewById(R.id.tv_comment);
        ImageView close = contentView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The default is an empty list, so the adapter never receives null, even when the
        // appraisal or its score list is missing.
        List<LiveBroadcastAppraiseJson.ScoreBean> scores = new ArrayList<>();
        String comment = null;
        // The comment is read even when there are no scores. For example, no scores with comment
        // "Good" shows "Good", while scores with a null comment show empty text instead of the
        // placeholder.
        if (appraiseJson != null) {
            if (appraiseJson.getScoreList() != null) {
                scores = appraiseJson.getScoreList();
            }
            comment = appraiseJson.getComment();
        }
        // Without an appraisal the dialog says the teacher has not appraised yet.
        tvComment.setText(scores.isEmpty() && (comment == null || comment.isEmpty()) ? "老师暂未评价" : comment);
        // Two columns, so the items fill rows left to right, two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter keeps this list reference and has no way to be updated later; the dialog
        // shows this list for its whole life.
        recyclerView.setAdapter(new ScoreAdapter(scores));

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(contentView);
        return builder.create();
    }

    /**
     * One row per appraisal item: its title and the stars the teacher gave, not editable.
     */
    private static class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.ViewHolder> {
        /**
         * Never null: onCreateDialog always passes a list.
         */
        private final List<LiveBroadcastAppraiseJson.ScoreBean> scores;

        ScoreAdapter(List<LiveBroadcastAppraiseJson.ScoreBean> scores) {
            this.scores = scores;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluation, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            LiveBroadcastAppraiseJson.ScoreBean score = scores.get(position);
            holder.evalTitle.setText(score.getTitle());
            // The item's score becomes the bar's rating. How many stars it fills depends on the
            // bar's settings in item_evaluation.
            holder.ratingBar.setRating(score.getScore());
            // Indicator mode blocks touch changes, so the student cannot alter the teacher's
            // stars.
            holder.ratingBar.setIsIndicator(true);
        }

        @Override
        public int getItemCount() {
            return scores.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView evalTitle;
            RatingBar ratingBar;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                evalTitle = itemView.findViewById(R.id.eval_title);
                ratingBar = itemView.findViewById(R.id.eval_rating);
            }
        }
    }
}
