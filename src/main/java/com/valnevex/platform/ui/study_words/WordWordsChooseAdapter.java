/*
 * Shows the candidate words a learner can pick from and greys out and disables any already picked.
 * The constructor keeps the caller's list and reads the active text colour from the skin map. A
 * tap goes to the listener with the position and word only while the public mMoveWordPos counter
 * is at most the list size minus four. The caller owns that counter and each bean's isChoosed
 * flag, and must rebind after changing them.
 */
package com.valnevex.platform.ui.study_words;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.skin.SkinManager;

import java.util.List;

/**
 * 备选单词适配器
 */
public class WordWordsChooseAdapter extends RecyclerView.Adapter<WordWordsChooseAdapter.WordChooseHolder> {
    /**
     * 备选答案实体类
     */
    public static class ChooseWordBean {
        /**
         * The constructor always replaces this initial text with its argument.
         */
        String word = "null";
        boolean isChoosed = false;

        public ChooseWordBean(String word) {
            this.word = word;
        }
    }

    private List<ChooseWordBean> chooseWordBeans;

    public WordWordsChooseAdapter(List<ChooseWordBean> chooseWords,Context context) {
        chooseWordBeans = chooseWords;
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap!=null){
            String textActive = skinMap.getStudyWordQues().getColor().getTextActive();
            textActiveColor = textActive;
        }
        mContext = context;
    }
    private Context mContext;

    /**
     * Returns the list passed to the constructor, so changes to it show at the next bind.
     */
    public List<ChooseWordBean> getChooseWordBeans() {
        return chooseWordBeans;
    }

    @Override
    public WordChooseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_words_choose_item, parent, false);
        return new WordChooseHolder(view);
    }

    static class WordChooseHolder extends RecyclerView.ViewHolder {
        TextView tvChooseWord;

        public WordChooseHolder(View view) {
            super(view);
            tvChooseWord = view.findViewById(R.id.tv_choose_word);
            tvChooseWord.setTypeface(TypefaceUtil.getMSTypeface(view.getContext()));
        }
    }
   /**
    * Set by the caller. The click gate in onBindViewHolder compares it with the list size.
    */
   public int mMoveWordPos = 0;
    @Override
    public void onBindViewHolder(final WordChooseHolder holder, final int position) {
        final ChooseWordBean wordBean = chooseWordBeans.get(position);
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Poppins-Medium.ttf");
        holder.tvChooseWord.setTypeface(typeface);
        holder.tvChooseWord.setText(wordBean.word);
        // Picked words take the unselect colour and are disabled by the next lines. They stay
        // untappable until isChoosed is cleared and the row is bound again.
        int color = wordBean.isChoosed ? MyApplication.application.getResources().getColor(R.color.word_practice_text_unselect_color) : getTextActiveColor();
        holder.tvChooseWord.setTextColor(color);
        holder.tvChooseWord.setEnabled(!wordBean.isChoosed);
        holder.tvChooseWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 10 candidates, taps pass while mMoveWordPos is 6 or less and are ignored
                // from 7 on. With fewer than 4 candidates, size minus 4 is negative, so no tap
                // passes while mMoveWordPos is 0 or more.
                if (mMoveWordPos<=chooseWordBeans.size()-4){
                    mChooseItemClickListener.onChooseItemClick(position, wordBean.word);
                }
            }
        });
    }
    private String textActiveColor;

    /**
     * The skin colour string is parsed when present; otherwise the app's active colour resource is
     * used.
     */
    private int getTextActiveColor() {
        if (textActiveColor != null && !TextUtils.isEmpty(textActiveColor)) {
            return Color.parseColor(textActiveColor);
        } else {
            return MyApplication.application.getResources().getColor(R.color.word_practice_text_active_color);
        }
    }

    @Override
    public int getItemCount() {
        return chooseWordBeans.size();
    }

    private OnWordChooseItemClickListener mChooseItemClickListener;

    public interface OnWordChooseItemClickListener {
        void onChooseItemClick(int pos, String chooseWord);//返回点击单词在chooseWordBeans中的位置和内容
    }

    public void setOnChooseItemClickListener(OnWordChooseItemClickListener onWordChooseItemClickListener) {
        mChooseItemClickListener = onWordChooseItemClickListener;
    }
}
