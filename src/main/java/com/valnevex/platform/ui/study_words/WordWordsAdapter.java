/*
 * Lists the words of an answer in a RecyclerView and, once the answer is checked, colours each
 * word right or wrong. Colours come from the skin map when one is loaded and from app resources
 * otherwise, and each is resolved at every bind. The caller sets the public isChecked flag and
 * each WordBean's isCorrect, then refreshes the adapter. Taps are reported to the listener by
 * position only.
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

public class WordWordsAdapter extends RecyclerView.Adapter<WordWordsAdapter.WordViewHolder> {
    /**
     * 选择界面单词适配器的单词bean类
     */
    public static class WordBean {
        String word;
        /**
         * Defaults to false because the constructor does not set it. It only matters once
         * isChecked is true.
         */
        boolean isCorrect;
        public WordBean( String word) {

            this.word = word;
        }
    }

    private List<WordBean> wordBeans;

    private String wrongLetterColor;
    private String rightLetterColor;

    /**
     * The list is kept by reference, so the caller and getWordBeans see the same objects.
     */
    public WordWordsAdapter(List<WordBean> wordBeans,Context context) {
        this.wordBeans = wordBeans;
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap!=null){
            SkinMapJson.StudyWordQuesBean studyWordQues = skinMap.getStudyWordQues();
            wrongLetterColor = studyWordQues.getColor().getWrongLetter();
            rightLetterColor = studyWordQues.getColor().getRightLetter();
            textActiveColor = studyWordQues.getColor().getTextActive();
        }
        mContext = context;
    }

    private Context mContext;

    public List<WordBean> getWordBeans() {
        return wordBeans;
    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_word_item, parent, false);
        return new WordViewHolder(view);
    }

    static class WordViewHolder extends RecyclerView.ViewHolder {
        TextView tvEachWord;

        public WordViewHolder(View view) {
            super(view);
            tvEachWord = view.findViewById(R.id.tv_eachWord);
            // onBindViewHolder always replaces this font with the Poppins asset, so it shows only
            // until the first bind.
            tvEachWord.setTypeface(TypefaceUtil.getMSTypeface(view.getContext()));
        }
    }

   /**
    * Applies to all rows at once. When false, every word uses the active colour; when true, each
    * word takes the right or wrong colour.
    */
   public boolean isChecked;

    @Override
    public void onBindViewHolder(WordViewHolder holder, final int position) {
        WordBean wordsBean = wordBeans.get(position);
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Poppins-Medium.ttf");
        holder.tvEachWord.setTypeface(typeface);
        holder.tvEachWord.setText(wordsBean.word);
        // The active colour is set first so that a reused view does not keep the right or wrong
        // colour of an earlier word. The check below may then override it.
        holder.tvEachWord.setTextColor(getTextActiveColor());

        if (isChecked) {
            int color = wordsBean.isCorrect ? getRightLetterColor() : getWrongLetterColor();
            holder.tvEachWord.setTextColor(color);
        }
        holder.tvEachWord.setClickable(!wordsBean.word.equals("      "));
        holder.tvEachWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position from bind time; the caller reads the word from
                // getWordBeans.
                mWordsItemClickListener.onWordItemClick(position);
            }
        });
    }
    private String textActiveColor;

    private int getTextActiveColor() {
        if (textActiveColor != null && !TextUtils.isEmpty(textActiveColor)) {
            return Color.parseColor(textActiveColor);
        } else {
            return MyApplication.application.getResources().getColor(R.color.word_practice_text_active_color);
        }
    }

    /**
     * When rightLetter is null or empty in the skin, the word_practice_correct_char_color resource
     * is used. A colour string such as "#00FF00" is parsed instead.
     */
    private int getRightLetterColor() {
        if (rightLetterColor != null && !TextUtils.isEmpty(rightLetterColor)) {
            return Color.parseColor(rightLetterColor);
        } else {
            return MyApplication.application.getResources().getColor(R.color.word_practice_correct_char_color);
        }
    }

    private int getWrongLetterColor() {
        if (wrongLetterColor != null && !TextUtils.isEmpty(wrongLetterColor)) {
            return Color.parseColor(wrongLetterColor);
        } else {
            return MyApplication.application.getResources().getColor(R.color.word_practice_wrong_char_color);
        }
    }

    @Override
    public int getItemCount() {
        return wordBeans.size();
    }

    private OnWordWordsItemClickListener mWordsItemClickListener;

    public interface OnWordWordsItemClickListener {
        void onWordItemClick(int pos);//返回点击单词在wordBeans中的位置
    }

    public void setOnWordsItemClickListener(OnWordWordsItemClickListener onWordWordsItemClickListener) {
        mWordsItemClickListener = onWordWordsItemClickListener;
    }
}
