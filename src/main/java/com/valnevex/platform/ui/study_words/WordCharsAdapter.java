/*
 * Shows a word as one tappable letter per RecyclerView item. Once isChecked is set, each letter is
 * coloured right or wrong according to its isCorrect flag. The colours come from the skin map read
 * in the constructor, with app resource colours used when a skin value is missing. Taps are passed
 * on by position to OnWordCharItemClickListener.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.skin.SkinManager;

import java.util.List;

public class WordCharsAdapter extends RecyclerView.Adapter<WordCharsAdapter.WordCharHolder> {
    /**
     * Colour strings from the skin map; they stay null when no skin is loaded, which makes the
     * getters return resource colours.
     */
    private String wrongLetterColor, rightLetterColor, textActiveColor;

    /**
     * Set by the owner: while false every letter uses the active colour, while true isCorrect
     * picks the right or wrong colour. Letters are recoloured only when they are bound again.
     */
    public boolean isChecked;

    private List<WordCharBean> wordCharBeans;
    /**
     * Returns the same list the adapter displays, so changes made through it show after a notify
     * call.
     */
    public List<WordCharBean> getWordCharBeans() {
        return wordCharBeans;
    }

    private OnWordCharItemClickListener mCharItemClickListener;
    private Context mContext;

    public WordCharsAdapter(List<WordCharBean> wordCharBeans,Context context) {
        this.wordCharBeans = wordCharBeans;
        // Skin colours are read only here, so a later skin change does not reach an existing
        // adapter.
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if(skinMap!=null) {
            SkinMapJson.StudyWordQuesBean studyWordQues = skinMap.getStudyWordQues();
            wrongLetterColor = studyWordQues.getColor().getWrongLetter();
            rightLetterColor = studyWordQues.getColor().getRightLetter();
            textActiveColor = studyWordQues.getColor().getTextActive();
        }
        this.mContext = context;
    }

    @NonNull
    @Override
    public WordCharHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_char_item, parent, false);
        WordCharHolder wordCharHolder = new WordCharHolder(view);
        return wordCharHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull WordCharHolder holder, final int position) {
        WordCharBean charBean = wordCharBeans.get(position);
        char aChar = charBean.aChar;
        // This replaces the typeface set in WordCharHolder and loads the font from assets on every
        // bind.
        holder.tvChar.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/Poppins-Bold.ttf"));
        holder.tvChar.setText(String.valueOf(aChar));
        // The active colour is applied first, so a reused holder does not keep a right or wrong
        // colour from an earlier bind.
        holder.tvChar.setTextColor(getTextActiveColor());
        if (this.isChecked) {
            int rightLetterColor = charBean.isCorrect?getRightLetterColor():getWrongLetterColor();
            holder.tvChar.setTextColor(rightLetterColor);
        }
        holder.tvChar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time; setOnCharItemClickListener must be
                // called before any letter is tapped.
                mCharItemClickListener.onCharItemClick(position);
            }
        });
    }

    private int getTextActiveColor() {
        if (textActiveColor == null || TextUtils.isEmpty(textActiveColor)) {
            return MyApplication.application.getResources().getColor(R.color.word_practice_text_active_color);
        }
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException on a
        // value it cannot parse.
        return Color.parseColor(textActiveColor);
    }

    private int getRightLetterColor() {
        if (rightLetterColor == null || TextUtils.isEmpty(rightLetterColor)) {
            return MyApplication.application.getResources().getColor(R.color.word_practice_correct_char_color);
        }
        return Color.parseColor(rightLetterColor);
    }

    private int getWrongLetterColor() {
        if (wrongLetterColor == null || TextUtils.isEmpty(wrongLetterColor)) {
            return MyApplication.application.getResources().getColor(R.color.word_practice_wrong_char_color);
        }
        return Color.parseColor(wrongLetterColor);
    }

    @Override
    public int getItemCount() {
        return wordCharBeans.size();
    }

    class WordCharHolder extends RecyclerView.ViewHolder {

        TextView tvChar;

        public WordCharHolder(View itemView) {
            super(itemView);
            tvChar = itemView.findViewById(R.id.tv_char);
            Typeface typeface = TypefaceUtil.getBLTypeface(itemView.getContext());
            tvChar.setTypeface(typeface);
        }
    }

    public void setOnCharItemClickListener(OnWordCharItemClickListener listener) {
        this.mCharItemClickListener = listener;
    }

    /**
     * isCorrect starts false, so the owner must set it on each letter before turning on isChecked,
     * otherwise every letter shows the wrong colour.
     */
    public static class WordCharBean {
        char aChar;
        boolean isCorrect;

        public WordCharBean(char aChar) {
            this.aChar = aChar;
        }
    }

    public interface OnWordCharItemClickListener {
        void onCharItemClick(int position);
    }

}
