/*
 * Shows a row of candidate letters in a RecyclerView, each wrapped with a chosen flag that greys
 * it out and disables it. The constructor wraps the given characters as unchosen entries and reads
 * the active text colour from the current skin map. Each tap is passed to the listener set through
 * setOnChooseItemClickListener, with the position and the letter. Nothing here ever sets isChoosed
 * to true, so the caller changes the flags through getChooseBeanList and then refreshes the
 * adapter.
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

import java.util.ArrayList;
import java.util.List;

public class WordCharsChooseAdapter extends RecyclerView.Adapter<WordCharsChooseAdapter.ChooseViewHolder> {

    /**
     * Returns the adapter's own list rather than a copy, so a flag changed on it shows at the next
     * bind.
     */
    public List<ChooseBean> getChooseBeanList() {
        return chooseBeanList;
    }

    /**
     * 备选答案实体类
     */
    class ChooseBean {
        char chooseChar;
        boolean isChoosed;

        public ChooseBean(char chooseChar, boolean isChoosed) {
            this.chooseChar = chooseChar;
            this.isChoosed = isChoosed;
        }
    }

    private List<ChooseBean> chooseBeanList;


    /**
     * Each character becomes one unchosen entry, in the same order. When there is no skin map,
     * textActiveColor stays null and the resource colour is used.
     */
    public WordCharsChooseAdapter(List<Character> chooseWords,Context context) {
        if (chooseBeanList == null) {
            chooseBeanList = new ArrayList<>();
            for (int i = 0; i < chooseWords.size(); i++) {
                chooseBeanList.add(new ChooseBean(chooseWords.get(i), false));
            }
        }
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap!=null){
            String textActive = skinMap.getStudyWordQues().getColor().getTextActive();
            textActiveColor = textActive;
        }
        mContext = context;
    }
    private Context mContext;

    @Override
    public ChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_chars_choose_item, parent, false);
        return new ChooseViewHolder(view);
    }

    class ChooseViewHolder extends RecyclerView.ViewHolder {
        TextView tvChooseChar;

        public ChooseViewHolder(View view) {
            super(view);
            tvChooseChar = view.findViewById(R.id.tv_choose_char);
            TypefaceUtil.getBLTypeface(view.getContext());
        }
    }

    @Override
    public void onBindViewHolder(final ChooseViewHolder holder, final int position) {
        ChooseBean chooseBean = chooseBeanList.get(position);
        final char chooseChar = chooseBean.chooseChar;
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Poppins-Bold.ttf");
        holder.tvChooseChar.setTypeface(typeface);
        holder.tvChooseChar.setText(String.valueOf(chooseChar));
        // A chosen letter is drawn in the unselect colour and disabled two lines below. It cannot
        // be tapped again until its flag is cleared and the item is bound again.
        int color = chooseBean.isChoosed ? MyApplication.application.getResources().getColor(R.color.word_practice_text_unselect_color) : getTextActiveColor();
        holder.tvChooseChar.setTextColor(color);
        holder.tvChooseChar.setEnabled(!chooseBean.isChoosed);
        holder.tvChooseChar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time. setOnChooseItemClickListener must
                // have been called before the first tap.
                mChooseItemClickListener.onChooseItemClick(position, chooseChar);
            }
        });

    }

    private String textActiveColor;

    /**
     * The skin colour string wins when it is present and is parsed by Color.parseColor, for
     * example a "#RRGGBB" string. Otherwise the app's active colour resource is returned.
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
        return chooseBeanList.size();

    }

    private OnWordChooseItemClickListener mChooseItemClickListener;
    public interface OnWordChooseItemClickListener {
        void onChooseItemClick(int pos, char chooseChar);//返回点击字母的在chooseBeanList中的位置和内容
    }

    public void setOnChooseItemClickListener(OnWordChooseItemClickListener onWordChooseItemClickListener) {
        mChooseItemClickListener = onWordChooseItemClickListener;
    }
}
