/*
 * Shows one lettered button per option of a choice question, lets the user pick one while
 * answering is open, then colours options right or wrong once an answer is checked. Per-option
 * state lives in two lists sized to the option count: selection flags and result marks (0 no mark,
 * 1 right, 2 wrong). A tap updates chooseAnswer and the selection flags; checkAnswer or
 * checkAnswerPlayBack closes answering, fills the result marks and redraws every row.
 */
package com.valnevex.platform.ui.study_ai;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;

import java.util.ArrayList;
import java.util.List;

public class ChoiceQuestionAdapter extends RecyclerView.Adapter<ChoiceQuestionAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Letter of the correct option, compared case-insensitively with the labels; it must be
     * non-null because both check paths call equalsIgnoreCase on it.
     */
    private String mRightKey;
    private int mOptionNum;
    /**
     * True while the user may still pick; the click handler ignores taps when false, and both
     * check methods set it false.
     */
    private boolean isCheck;
    /**
     * One flag per option; after any tap exactly the tapped row is true, which selects the filled
     * or outlined background.
     */
    private List<Boolean> booleanList;
    /**
     * Labels by position, so the option count must not exceed seven or onBindViewHolder reads past
     * the array.
     */
    String[] number = {"A", "B", "C", "D", "E", "F", "G"};
    private List<Integer> duiList; //0 不展示对错 1 正确  2 错误
    /**
     * Label of the last tapped option, null until the first tap.
     */
    private String chooseAnswer;

    public ChoiceQuestionAdapter(Context mContext, String mRightKey, int mOptionNum, boolean isCheck) {
        this.mContext = mContext;
        this.mRightKey = mRightKey;
        this.mOptionNum = mOptionNum;
        this.isCheck = isCheck;
        this.chooseAnswer = null;
        booleanList = new ArrayList<>();
        duiList = new ArrayList<>();
        for (int i = 0; i < mOptionNum; i++) {
            booleanList.add(false);
            duiList.add(0);
        }
    }


    /**
     * Returns "" rather than null when nothing has been picked yet.
     */
    public String getChooseAnswer() {
        return TextUtils.isEmpty(chooseAnswer) ? "" : chooseAnswer;
    }

    public String getRightKey() {
        return mRightKey;
    }

    /**
     * 提交验证答案
     */
    public boolean checkAnswer() {
        // Example: key "B" and choice "b" match, so index 1 is marked 1 and true is returned at
        // once. With choice "C" the loop below marks B as 1 and C as 2 and returns false. With no
        // choice, equalsIgnoreCase(null) is false, so only the right option is marked.
        isCheck = false;
        //选项正确
        if (mRightKey.equalsIgnoreCase(chooseAnswer)) {
            for (int i = 0; i < number.length; i++) {
                if (number[i].equalsIgnoreCase(mRightKey)) {
                    duiList.set(i, 1);
                    notifyDataSetChanged();
                    return true;
                }
            }
        }
        // The right option is marked first and the chosen one second, so a chosen option shows the
        // wrong colour.
        for (int i = 0; i < number.length; i++) {
            if (number[i].equalsIgnoreCase(mRightKey)) {
                duiList.set(i, 1);
            }
            if (number[i].equalsIgnoreCase(chooseAnswer)) {
                duiList.set(i, 2);
            }
        }
        notifyDataSetChanged();
        return false;
    }

    /**
     * Same marking as checkAnswer, but the parameters shadow the fields, so neither mRightKey nor
     * chooseAnswer is read or changed here.
     */
    public boolean checkAnswerPlayBack(String chooseAnswer, String mRightKey) {
        isCheck = false;
        //选项正确
        if (mRightKey.equalsIgnoreCase(chooseAnswer)) {
            for (int i = 0; i < number.length; i++) {
                if (number[i].equalsIgnoreCase(mRightKey)) {
                    duiList.set(i, 1);
                    notifyDataSetChanged();
                    return true;
                }
            }
        }
        for (int i = 0; i < number.length; i++) {
            if (number[i].equalsIgnoreCase(mRightKey)) {
                duiList.set(i, 1);
            }
            if (number[i].equalsIgnoreCase(chooseAnswer)) {
                duiList.set(i, 2);
            }
        }
        notifyDataSetChanged();
        return false;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.choice_question_adapter_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tvOption.setText(number[position]);
        // The selection style is applied first, so a result mark set below overrides it; with mark
        // 0 the selection style stays.
        if (booleanList.get(position)) {
            holder.tvOption.setBackgroundResource(R.drawable.circle_bg_5fd7ff);
            holder.tvOption.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.tvOption.setBackgroundResource(R.drawable.circle_strok_bg_5fd7ff);
            holder.tvOption.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        switch (duiList.get(position)) {
            case 1:
                holder.tvOption.setBackgroundResource(R.drawable.circle_bg_56e149);
                holder.tvOption.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 2:
                holder.tvOption.setBackgroundResource(R.drawable.circle_bg_ff4f6e);
                holder.tvOption.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
        // A new listener is set on each bind and captures this position; that holds because every
        // change calls notifyDataSetChanged, which rebinds all rows.
        holder.tvOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCheck) {
                    return;
                }
                // The shown text is number[position], so the stored answer is that label.
                chooseAnswer = holder.tvOption.getText().toString();
                // Keeps a single selection: the tapped row becomes true and every other row false.
                for (int i = 0; i < booleanList.size(); i++) {
                    if (i == position) {
                        booleanList.set(position, true);
                    } else {
                        booleanList.set(i, false);
                    }
                }
                // A full refresh also repaints the row that was selected before.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at construction, so the row count never changes.
        return mOptionNum;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOption;
        ImageView ivState;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // tv_option is the button that shows the label and takes taps.
            tvOption = itemView.findViewById(R.id.tv_option);
            ivState = itemView.findViewById(R.id.iv_state);
        }
    }
}
