/*
 * Shows a word as a row of single-character cells and colors each cell from the skin map or from
 * app color resources. Before checking, every character uses the active text color. Once a caller
 * sets isChecked, each cell takes the right or wrong color according to its bean's isCorrect flag.
 * Taps on a character are passed by position to the registered OnWordCharItemClickListener.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.skin.SkinManager;

import java.util.List;

public class StudyWordCharsAdapter extends RecyclerView.Adapter<StudyWordCharsAdapter.WordCharHolder> {

    public List<WordCharBean> getWordCharBeans() {
        return wordCharBeans;
    }

    private List<WordCharBean> wordCharBeans;
    private Context mContext;
    /**
     * Set by the caller to switch rendering from the active color to right or wrong coloring on
     * the next bind.
     */
    public boolean isChecked;
    private String rightLetterColor, wrongLetterColor, textActiveColor;

    public StudyWordCharsAdapter(List<WordCharBean> wordCharBeans, Context context) {
        this.wordCharBeans = wordCharBeans;
        // Colors are read once here; with no skin map the three fields stay null and the getters
        // fall back to resources.
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap != null) {
            SkinMapJson.StudyWordQuesBean studyWordQues = skinMap.getStudyWordQues();
            wrongLetterColor = studyWordQues.getColor().getWrongLetter();
            rightLetterColor = studyWordQues.getColor().getRightLetter();
            textActiveColor = studyWordQues.getColor().getTextActive();
        }
        mContext = context;
    }

    @NonNull
    @Override
    public WordCharHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_char_item, parent, false);
        WordCharHolder holder = new WordCharHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull WordCharHolder holder, int position) {
        WordCharBean wordCharBean = wordCharBeans.get(position);
        char aChar = wordCharBean.aChar;
        // Each bind loads Poppins Bold from assets and replaces the typeface set in the holder's
        // constructor.
        Typeface tfb = Typeface.createFromAsset(mContext.getAssets(), "fonts/Poppins-Bold.ttf");
        holder.tvChar.setTypeface(tfb);
        holder.tvChar.setText(String.valueOf(aChar));
        // The active color is applied first, so a recycled view never keeps an earlier right or
        // wrong color while isChecked is false.
        holder.tvChar.setTextColor(getTextActiveColor());
        if (isChecked) {
            int letterColor = wordCharBean.isCorrect ? getRightLetterColor() : getWrongLetterColor();
            holder.tvChar.setTextColor(letterColor);
        }
        holder.tvChar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bound position, so a listener must have been set through
                // setOnCharItemClickListener before any tap.
                mCharItemClickListener.onCharItemClick(position);
            }
        });
    }

    /**
     * Returns the skin's color string when it is non-empty, otherwise the resource color;
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    private int getTextActiveColor() {
        if (textActiveColor != null && !TextUtils.isEmpty(textActiveColor)) {
            return Color.parseColor(textActiveColor);
        } else {
            return MyApplication.application.getResources().getColor(R.color.word_practice_text_active_color);
        }
    }


    /**
     * Follows the same fallback rule as getTextActiveColor, for the correct-character color.
     */
    private int getRightLetterColor() {
        if (rightLetterColor != null && !TextUtils.isEmpty(rightLetterColor)) {
            return Color.parseColor(rightLetterColor);
        } else {
            return MyApplication.application.getResources().getColor(R.color.word_practice_correct_char_color);
        }
    }

    /**
     * Follows the same fallback rule, for the wrong-character color.
     */
    private int getWrongLetterColor() {
        if (wrongLetterColor != null && !TextUtils.isEmpty(wrongLetterColor)) {
            return Color.parseColor(wrongLetterColor);
        } else {
            return MyApplication.application.getResources().getColor(R.color.word_practice_wrong_char_color);
        }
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
            Typeface bl = TypefaceUtil.getBLTypeface(itemView.getContext());
            tvChar.setTypeface(bl);
        }
    }

    /**
     * isCorrect starts false, so once isChecked is set, any cell not marked correct shows the
     * wrong color.
     */
    public static class WordCharBean {


        char aChar;
        boolean isCorrect;

        public WordCharBean(char aChar) {
            this.aChar = aChar;
        }
    }

    public void setOnCharItemClickListener(OnWordCharItemClickListener onCharItemClickListener) {
        mCharItemClickListener = onCharItemClickListener;
    }

    public interface OnWordCharItemClickListener {
        void onCharItemClick(int position);
    }

    private OnWordCharItemClickListener mCharItemClickListener;

}
