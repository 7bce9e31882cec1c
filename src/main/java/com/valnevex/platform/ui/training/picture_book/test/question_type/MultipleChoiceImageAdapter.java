/*
 * Shows the image choices of one multiple-answer question in a RecyclerView and tracks which ones
 * are ticked. Each row is labelled A to D by position and shows a picture loaded with Glide;
 * tapping a picture toggles its selection in mListState and staAnswer. After every tap, the
 * current picks are checked against correctAnswerGroups and the verdict is written into the shared
 * AnsweringQuestionFragment.mQListAnswer at this question's index. All rows are then redrawn.
 */
package com.valnevex.platform.ui.training.picture_book.test.question_type;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.baselibrary.util.MultiCellUtil;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.training.picture_book.GetUserTestPaperJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.custom.RoundCornerImageView;
import com.valnevex.platform.ui.training.picture_book.test.answering_question.AnsweringQuestionFragment;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceImageAdapter extends RecyclerView.Adapter<MultipleChoiceImageAdapter.ViewHolder> {
    private List<Integer> staAnswer;//用来存放用户选择的答案 statement answes
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * One flag per choice, in the same size and order as mChoice; true draws that row as selected.
     */
    private List<Boolean> mListState;
    private List<GetUserTestPaperJson.QuestionListBean.ContentBean.QListBean.ChoiceBean> mChoice;
    /**
     * Passed unchanged to MultiCellUtil.isMultiChooseCorrect together with staAnswer.
     */
    private List<List<Integer>> correctAnswerGroups;
    /**
     * Index of this question in AnsweringQuestionFragment.mQListAnswer. That list must already
     * hold an entry at this index for set() to succeed.
     */
    private int mQPosition;

    public MultipleChoiceImageAdapter(Context context, List<GetUserTestPaperJson.QuestionListBean.ContentBean.QListBean.ChoiceBean> mChoice
            , List<List<Integer>> correctAnswerGroups
            , int position) {
        mContext = context;
        this.correctAnswerGroups = correctAnswerGroups;
        this.mChoice = mChoice;
        this.mQPosition = position;
        mListState = new ArrayList<>();

        // All choices start unselected. The flags list is sized only once, here, so mChoice must
        // not change length afterwards.
        for (int i = 0; i < this.mChoice.size(); i++) {
            mListState.add(false);
        }
        staAnswer = new ArrayList<>();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.choice_single_image_item, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        String options = null;
        // Only positions 0 to 3 get a letter; any later row keeps a null label.
        if (position == 3) {
            options = "D";
        } else if (position == 2) {
            options = "C";
        } else if (position == 1) {
            options = "B";
        } else if (position == 0) {
            options = "A";
        }
        // The image address is the string returned by OkhttpManager.storage, followed by e_Ques/,
        // followed by the choice's image name.
        Glide.with(MyApplication.application).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.learning-platform.example/storage/") + "e_Ques/" +
                this.mChoice.get(position).getChoiceImg()).into(holder.iv);
        holder.tv.setText(options);

        // Selected rows show rtBg and hide viewBg. Unselected rows keep rtBg INVISIBLE, so its
        // space stays reserved, and show viewBg.
        if (mListState.get(position)) {
            holder.tv.setTextColor(0xff5fd7ff);
            holder.rtBg.setVisibility(View.VISIBLE);
            holder.viewBg.setVisibility(View.GONE);
        } else {
            holder.tv.setTextColor(0xff333333);
            holder.rtBg.setVisibility(View.INVISIBLE);
            holder.viewBg.setVisibility(View.VISIBLE);
        }
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断选择是否被选中
                if (mListState.get(position)) {
                    mListState.set(position, false);
                    // Removes by value through Integer.valueOf; remove(position) with a plain int
                    // would delete by index instead. staAnswer keeps picks in tap order, so
                    // tapping C and then A gives [2, 0].
                    staAnswer.remove(Integer.valueOf(position));
                } else {
                    mListState.set(position, true);
                    staAnswer.add(position);
                }

                if (MultiCellUtil.isMultiChooseCorrect(staAnswer, correctAnswerGroups)) {
                    AnsweringQuestionFragment.mQListAnswer.set(mQPosition, true);
                } else {
                    AnsweringQuestionFragment.mQListAnswer.set(mQPosition, false);
                }

                // Rebinds every row, so the changed flags are drawn and each click listener is
                // recreated.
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
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.rt_bg)
        RTextView rtBg;
        @BindView(R.id.view_bg)
        View viewBg;
        @BindView(R.id.iv)
        RoundCornerImageView iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
