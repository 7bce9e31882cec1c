/*
 * Lists the options of one multiple-choice question as lettered rows and tracks which ones are
 * selected. Two lists hold the selection: mListState keeps one flag per option for drawing, and
 * staAnswer keeps the selected indexes in tap order for scoring. Each tap updates both lists and
 * checks the answer with MultiCellUtil against the expected answer groups. It then stores the
 * verdict in the static answer list at mQPosition and rebinds all rows.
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

import com.example.baselibrary.util.MultiCellUtil;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.training.picture_book.GetUserTestPaperJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.ui.training.picture_book.test.answering_question.AnsweringQuestionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Text multiple-choice adapter, the text twin of MultipleChoiceImageAdapter. Each tap toggles one
 * option, then rewrites this question's entry in AnsweringQuestionFragment.mQListAnswer.
 */
public class MultipleChoiceTextAdapter extends RecyclerView.Adapter<MultipleChoiceTextAdapter.ViewHolder> {
    /**
     * Selected option indexes in the order they were tapped; tapping B, then D, then B again
     * leaves [3].
     */
    private List<Integer> staAnswer;
    private Context mContext;
    /**
     * One flag per option, sized once from mChoice in the constructor, so the option list must not
     * grow afterwards.
     */
    private List<Boolean> mListState;
    private List<GetUserTestPaperJson.QuestionListBean.ContentBean.QListBean.ChoiceBean> mChoice;
    private List<List<Integer>> correctAnswerGroups;
    /**
     * Index of this question in AnsweringQuestionFragment.mQListAnswer, not an adapter row.
     */
    private int mQPosition;

    public MultipleChoiceTextAdapter(Context context, List<GetUserTestPaperJson.QuestionListBean.ContentBean.QListBean.ChoiceBean> mChoice
            , List<List<Integer>> correctAnswerGroups
            , int position) {
        mContext = context;
        this.correctAnswerGroups = correctAnswerGroups;
        this.mChoice = mChoice;
        this.mQPosition = position;
        mListState = new ArrayList<>();
        for (int i = 0; i < this.mChoice.size(); i++) {
            mListState.add(false);
        }
        staAnswer = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.answering_question_content_item, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Only rows 0 to 3 get a letter, A to D.
        String options = null;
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

        // Selected rows get a blue label and white text on a blue rounded background; unselected
        // rows get dark grey text on white. Both branches set every property because holders are
        // recycled.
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
                if (mListState.get(position)) {
                    mListState.set(position, false);
                    // Integer.valueOf selects List.remove(Object), so the index value is removed
                    // wherever it sits; remove(int) would instead drop whatever entry is at that
                    // list slot.
                    staAnswer.remove(Integer.valueOf(position));
                } else {
                    mListState.set(position, true);
                    staAnswer.add(position);
                }
                // The verdict is rewritten on every tap, so deselecting back to a wrong set
                // replaces an earlier true.
                AnsweringQuestionFragment.mQListAnswer.set(mQPosition,
                        MultiCellUtil.isMultiChooseCorrect(staAnswer, correctAnswerGroups));
                // Rebinding all rows refreshes the colours and reattaches the click listeners.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mChoice.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item)
        RelativeLayout item;
        @BindView(R.id.rtv_content)
        RTextView rtvContent;
        @BindView(R.id.rtv_option)
        RTextView rtvOption;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
