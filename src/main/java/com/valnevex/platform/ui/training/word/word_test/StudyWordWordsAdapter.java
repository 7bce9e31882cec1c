/*
 * Shows the learner's answer as a row of word slots and, once checked, colors each slot by
 * correctness. The caller owns the WordBean list and reads it back through getWordBeans. The
 * public isChecked switch decides whether onBindViewHolder keeps the active color or uses the
 * right or wrong color for each bean. The constructor reads the skin colors once, and each color
 * getter falls back to a bundled resource when the skin gives none. Taps are forwarded by position
 * to the listener, which has to be set before a slot is tapped.
 */
package com.valnevex.platform.ui.training.word.word_test;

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

public class StudyWordWordsAdapter extends RecyclerView.Adapter<StudyWordWordsAdapter.WordViewHolder> {

    private List<WordBean> wordBeans;

    private OnWordWordsItemClickListener mWordsItemClickListener;
    /**
     * While false every slot shows the active color; set it to true and rebind to reveal the right
     * and wrong colors.
     */
    public boolean isChecked;


    private String wrongLetterColor, rightLetterColor, textActiveColor;
    private Context mContext;

    public StudyWordWordsAdapter(List<WordBean> wordBeans, Context mContext) {
        this.wordBeans = wordBeans;
        SkinMapJson skin = SkinManager.getSkinMap();
        if (skin != null) {
            SkinMapJson.StudyWordQuesBean studyWordQuesBean = skin.getStudyWordQues();
            wrongLetterColor = studyWordQuesBean.getColor().getWrongLetter();
            rightLetterColor = studyWordQuesBean.getColor().getRightLetter();
            textActiveColor = studyWordQuesBean.getColor().getTextActive();
        }

        this.mContext = mContext;
    }

    public List<WordBean> getWordBeans() {
        return wordBeans;
    }

    /**
     * isCorrect starts false, so a bean that is never marked shows the wrong color once isChecked
     * is set.
     */
    public static class WordBean {

        boolean isCorrect;

        String word;

        public WordBean(String word) {
            this.word = word;
        }
    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_word_item, parent, false);

        return new WordViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(WordViewHolder holder, final int position) {
        WordBean wordBean = wordBeans.get(position);

        //前端修改字体
        Typeface mTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Poppins-Medium.ttf");
        holder.tvEachWord.setTypeface(mTypeface);
        holder.tvEachWord.setText(wordBean.word);

        int textColor;
        // The active color is set first on every bind, so a recycled holder never keeps a right or
        // wrong color from an earlier bind while isChecked is false.
        textColor = getTextActiveColor();
        holder.tvEachWord.setTextColor(textColor);


        // E.g. with isChecked true, a bean whose isCorrect is true gets getRightLetterColor(), and
        // any other bean gets getWrongLetterColor().
        if (isChecked) {
            if (wordBean.isCorrect) {
                //正确
                textColor = getRightLetterColor();
                holder.tvEachWord.setTextColor(textColor);
            } else {
                textColor = getWrongLetterColor();
                holder.tvEachWord.setTextColor(textColor);
            }
        }
        holder.tvEachWord.setClickable(!wordBean.word.equals("      "));


        holder.tvEachWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is passed; the listener reads the bean itself through
                // getWordBeans.
                mWordsItemClickListener.onWordItemClick(position);
            }
        });

    }

    private int getTextActiveColor() {
        if (null != textActiveColor && !TextUtils.isEmpty(textActiveColor)) {
            return Color.parseColor(textActiveColor);
        }
        return MyApplication.application.getResources().getColor(R.color.word_practice_text_active_color);
    }

    /**
     * Uses the same fallback as getTextActiveColor: the skin's right-letter string if it is not
     * empty, else word_practice_correct_char_color.
     */
    private int getRightLetterColor() {
        if (null != rightLetterColor && !TextUtils.isEmpty(rightLetterColor)) {
            return Color.parseColor(rightLetterColor);
        }
        return MyApplication.application.getResources().getColor(R.color.word_practice_correct_char_color);
    }


    /**
     * The skin's wrong-letter string if it is not empty, else word_practice_wrong_char_color; a
     * malformed string makes Color.parseColor throw.
     */
    private int getWrongLetterColor() {
        if (null != wrongLetterColor && !TextUtils.isEmpty(wrongLetterColor)) {
            return Color.parseColor(wrongLetterColor);
        }
        return MyApplication.application.getResources().getColor(R.color.word_practice_wrong_char_color);
    }

    @Override
    public int getItemCount() {
        return wordBeans.size();
    }

    static class WordViewHolder extends RecyclerView.ViewHolder {

        TextView tvEachWord;

        public WordViewHolder(View itemView) {
            super(itemView);
            // The typeface set here is replaced by the Poppins asset font on every bind.
            tvEachWord = (TextView) itemView.findViewById(R.id.tv_eachWord);
            tvEachWord.setTypeface(TypefaceUtil.getMSTypeface(itemView.getContext()));
        }
    }

    public void setOnWordsItemClickListener(OnWordWordsItemClickListener itemClickListener) {
        this.mWordsItemClickListener = itemClickListener;
    }

    public interface OnWordWordsItemClickListener {
        void onWordItemClick(int position);
    }
}
