/*
 * Lists the text choices of one single-answer question and keeps exactly one of them selected
 * after a tap. Each row shows a letter A to D and the choice text. Tapping a row clears every flag
 * in mListState except its own, compares that row's index with the first entry of correctAnswers,
 * and records the result in the shared AnsweringQuestionFragment.mQListAnswer at this question's
 * index. An optional listener then receives the tapped choice's text and view, and every row is
 * redrawn.
 */
package com.valnevex.platform.ui.training.picture_book.test.question_type;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.training.picture_book.GetUserTestPaperJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.ui.training.picture_book.test.answering_question.AnsweringQuestionFragment;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceCompletionAdapter extends RecyclerView.Adapter<SingleChoiceCompletionAdapter.ViewHolder> {
    /**
     * Only index 0 is read; it holds the position of the correct choice, so the list needs at
     * least one entry.
     */
    private List<Integer> correctAnswers;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Selection flags aligned with mChoice. The constructor fills them with false, so no row
     * starts selected.
     */
    private List<Boolean> mListState;
    private List<GetUserTestPaperJson.QuestionListBean.ContentBean.QListBean.ChoiceBean> mChoice;
    /**
     * Slot in AnsweringQuestionFragment.mQListAnswer that taps on this adapter overwrite.
     */
    private int mQPosition;

    public SingleChoiceCompletionAdapter(Context context,
                                         List<Integer> correctAnswers,
                                         List<GetUserTestPaperJson.QuestionListBean.ContentBean.QListBean.ChoiceBean> mChoice,
                                         int position) {
        mContext = context;
        this.correctAnswers = correctAnswers;
        this.mChoice = mChoice;
        this.mQPosition = position;
        mListState = new ArrayList<>();

        for (int i = 0; i < this.mChoice.size(); i++) {
            mListState.add(false);
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.answering_question_content_item, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        String options = null;
        // Rows past position 3 get no letter, which leaves the label null.
        if (position == 3) {
            options = "D";
        } else if (position == 2) {
            options = "C";
        } else if (position == 1) {
            options = "B";
        } else if (position == 0) {
            options = "A";
        }
        holder.rtvOption.setText(options);
        holder.rtvContent.setText(this.mChoice.get(position).getChoiceText());

        // The selected row gets a filled coloured background and white text; the other rows go
        // back to a white background, so redrawing after a tap clears the old highlight.
        if (mListState.get(position)) {
            holder.rtvOption.setTextColor(0xff5fd7ff);
            holder.rtvContent.setTextColor(0xffffffff);
            holder.rtvContent.setCornerRadius(50f);
            holder.rtvContent.setBackgroundColorNormal(Color.parseColor("#5FD7FF"));
        } else {
            holder.rtvOption.setTextColor(0xff333333);
            holder.rtvContent.setTextColor(0xff333333);
            holder.rtvContent.setCornerRadius(50f);
            holder.rtvContent.setBackgroundColorNormal(Color.parseColor("#FFFFFF"));
        }
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 99 marks that no option is selected
                int currentPosition = 99;
                // Sets every flag, true only at the tapped index; with four choices, picking B
                // after A leaves [false, true, false, false].
                for (int i = 0; i < mListState.size(); i++) {
                    if (i == position) {
                        mListState.set(i, true);
                        currentPosition = i;
                    } else {
                        mListState.set(i, false);
                    }
                }
                // The Integer is unboxed, so this compares numbers. For example, with
                // correctAnswers [2], a tap on row C (index 2) marks the question right and any
                // other row marks it wrong.
                if (correctAnswers.get(0) == currentPosition) {
                    AnsweringQuestionFragment.mQListAnswer.set(mQPosition, true);
                } else {
                    AnsweringQuestionFragment.mQListAnswer.set(mQPosition, false);
                }
                // The listener is optional; without setItemClickListener, a tap still updates the
                // selection and the grading.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mChoice.get(position).getChoiceText(), view);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mChoice.size();
    }

    public void setItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String content, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rtv_option)
        RTextView rtvOption;
        @BindView(R.id.item)
        RelativeLayout item;
        @BindView(R.id.rtv_content)
        RTextView rtvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
