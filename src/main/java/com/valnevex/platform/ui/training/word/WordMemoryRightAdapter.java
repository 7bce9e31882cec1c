/*
 * Binds a list of lessons to grid cells and controls entry to each lesson. Each bind sets the
 * title, the star count, a background chosen by whether the position is below lessonStudy, and the
 * lock icon. A tap then checks the lock, that the lesson has words, and the storage and recording
 * permissions before it starts WordsActivity. UpdateLesson swaps the list and the studied count
 * without recreating the adapter.
 */
package com.valnevex.platform.ui.training.word;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.training.word.GetWordBookListJson;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.training.word.word_test.WordsActivity;
import com.valnevex.platform.utils.click.OnMultiClickListener;

import java.io.Serializable;
import java.util.List;

/**
 * The selected word book's lessons, one cell each in WordMemoryFragment's four-column grid. The
 * first lessonStudy lessons are drawn as studied. A tap on an unlocked lesson opens the word test
 * (word_test.WordsActivity) with the lesson's words; a locked lesson (locked != 0) only says so.
 */
public class WordMemoryRightAdapter extends RecyclerView.Adapter<WordMemoryRightAdapter.ViewHolder> {

    private Context mContext;
    private List<GetWordBookListJson.WordBookBean.LessonBean> mLessons;
    /**
     * The number of lessons counted as studied, measured from the top of the list.
     */
    private int mLessonStudy;

    public WordMemoryRightAdapter(Context context, List<GetWordBookListJson.WordBookBean.LessonBean> lessons, int lessonStudy) {
        this.mContext = context;
        this.mLessons = lessons;
        this.mLessonStudy = lessonStudy;
    }

    /**
     * The caller redraws with notifyDataSetChanged after this.
     */
    public void UpdateLesson(List<GetWordBookListJson.WordBookBean.LessonBean> lessons, int lessonStudy) {
        // The list is kept by reference; the adapter makes no copy.
        this.mLessons = lessons;
        this.mLessonStudy = lessonStudy;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.word_memory_right_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GetWordBookListJson.WordBookBean.LessonBean lesson = mLessons.get(position);
        holder.tvTitle.setText(lesson.getSubject());
        holder.tvStar.setText(String.valueOf(lesson.getStar_count()));
        // For example, with mLessonStudy 3, positions 0, 1 and 2 get the blue background and the
        // rest get the green one.
        holder.rlItem.setBackgroundResource(position < mLessonStudy
                ? R.drawable.word_memory_left_blue_bg : R.drawable.word_memory_left_green_bg);
        holder.ivLock.setVisibility(lesson.getLocked() == 0 ? View.GONE : View.VISIBLE);
        // The lesson is captured per bind, so a recycled cell always acts on the lesson it shows
        // now.
        holder.rlItem.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (lesson.getLocked() != 0) {
                    Toast.makeText(mContext, "该课程暂未解锁", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A lesson with no res_json, no content list or an empty one has nothing to test,
                // so the user is told and nothing opens.
                if (lesson.getRes_json() == null || lesson.getRes_json().getContent() == null
                        || lesson.getRes_json().getContent().isEmpty()) {
                    Toast.makeText(mContext, "暂无单词", Toast.LENGTH_SHORT).show();
                    return;
                }
                String[] per = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
                // When applyPermission returns false the tap ends here, and the user must tap
                // again after granting access.
                if (!MainActivity.applyPermission(mContext, MainActivity.PUI_TITLE_STORAGE, MainActivity.PUI_CONTENT_STORAGE, per)) {
                    return;
                }
                Intent intent = new Intent(mContext, WordsActivity.class);
                // The cast succeeds only if the content list is Serializable at runtime; otherwise
                // it throws before the intent is sent.
                intent.putExtra("contentBean", (Serializable) lesson.getRes_json().getContent());
                intent.putExtra("res_path", lesson.getRes_path());
                // WordsActivity receives the lesson id as a string, not a number.
                intent.putExtra("lessonId", String.valueOf(lesson.getLessonId()));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid instead of throwing.
        return mLessons == null ? 0 : mLessons.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvStar;
        ImageView ivLock;
        View rlItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvStar = itemView.findViewById(R.id.tv_star);
            ivLock = itemView.findViewById(R.id.iv_lock);
            rlItem = itemView.findViewById(R.id.rl_item);
        }
    }
}
