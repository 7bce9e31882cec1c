/*
 * Shows the letters a learner picks from, one RecyclerView cell per character. The constructor
 * wraps each character in a ChooseBean that starts unchosen. onBindViewHolder gives a chosen cell
 * the unselect color and disables it, and gives an unchosen cell the skin's active color or the
 * bundled one. Taps pass the position and character to the listener from
 * setOnChooseItemClickListener, which has to be set before any cell is tapped.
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

import java.util.ArrayList;
import java.util.List;

public class StudyWordCharsChooseAdapter extends RecyclerView.Adapter<StudyWordCharsChooseAdapter.ChooseViewHolder> {


    /**
     * Returns the backing list itself, so a flag changed on one of its beans shows after the next
     * bind.
     */
    public List<ChooseBean> getChooseBeanList() {
        return chooseBeanList;
    }

    private List<ChooseBean> chooseBeanList;

    private Context mContext;

    private OnWordChooseItemClickListener mChooseItemClickListener;
    private String textActiveColor;

    public StudyWordCharsChooseAdapter(List<Character> chooseChars, Context mContext) {

        if (chooseBeanList == null) {
            chooseBeanList = new ArrayList<>();
            // One bean per character, in input order, all unchosen; e.g. ['c','a','t'] gives three
            // cells at positions 0, 1 and 2.
            for (int i = 0; i < chooseChars.size(); i++) {
                chooseBeanList.add(new ChooseBean(chooseChars.get(i), false));
            }
        }
        // Skin colors are optional; with no skin map textActiveColor stays null and
        // getTextActiveColor falls back to the resource color.
        SkinMapJson skin = SkinManager.getSkinMap();
        if (skin != null) {
            SkinMapJson.StudyWordQuesBean studyWordQuesBean = skin.getStudyWordQues();
            textActiveColor = studyWordQuesBean.getColor().getTextActive();
        }
        this.mContext = mContext;
    }


    @Override
    public ChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_chars_choose_item, parent, false);

        return new ChooseViewHolder(inflate);

    }

    @Override
    public void onBindViewHolder(ChooseViewHolder holder, final int position) {

        ChooseBean chooseBean = chooseBeanList.get(position);
        final char chooseChar = chooseBean.chooseChar;
        //前端修改字体
        Typeface mTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Poppins-Bold.ttf");
        holder.tvChooseChar.setTypeface(mTypeface);
        holder.tvChooseChar.setText(String.valueOf(chooseChar));
        int textColor;
        // Chosen letters get the unselect color and are disabled so they cannot be picked twice.
        if (chooseBean.isChoosed) { //已经选中的
            textColor = MyApplication.application.getResources().getColor(R.color.word_practice_text_unselect_color);
        } else {//未选中
            textColor = getTextActiveColor();
        }
        holder.tvChooseChar.setTextColor(textColor);
        // A disabled view does not fire its click listener, so only unchosen letters reach the
        // callback.
        holder.tvChooseChar.setEnabled(!chooseBean.isChoosed);

        holder.tvChooseChar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the position captured when this cell was bound, which is the bean's index
                // in chooseBeanList.
                mChooseItemClickListener.onChooseItemClick(position, chooseChar);
            }

        });

    }


    @Override
    public int getItemCount() {
        return chooseBeanList.size();
    }

    /**
     * Pairs one character with its picked flag; being an inner class, each bean holds a reference
     * to its adapter.
     */
    class ChooseBean {

        char chooseChar;
        boolean isChoosed;

        public ChooseBean(char chooseChar, boolean isChoosed) {
            this.chooseChar = chooseChar;
            this.isChoosed = isChoosed;
        }


    }

    class ChooseViewHolder extends RecyclerView.ViewHolder {
        TextView tvChooseChar;


        public ChooseViewHolder(View itemView) {
            super(itemView);
            tvChooseChar = (TextView) itemView.findViewById(R.id.tv_choose_char);
            TypefaceUtil.getBLTypeface(itemView.getContext());
        }
    }

    public void setOnChooseItemClickListener(OnWordChooseItemClickListener itemClickListener) {
        this.mChooseItemClickListener = itemClickListener;
    }

    public interface OnWordChooseItemClickListener {
        void onChooseItemClick(int position, char chooseChar);
    }

    /**
     * Parses the skin string with Color.parseColor (e.g. "#FF0000"); a null or empty string falls
     * back to word_practice_text_active_color, and an unparsable one makes parseColor throw
     * IllegalArgumentException.
     */
    private int getTextActiveColor() {
        if (null != textActiveColor && !TextUtils.isEmpty(textActiveColor)) {
            return Color.parseColor(textActiveColor);
        }
        return MyApplication.application.getResources().getColor(R.color.word_practice_text_active_color);
    }
}
