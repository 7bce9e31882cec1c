/*
 * Shows the word bank for a fill-in exercise, one cell per ChooseWordBean. Each bean starts
 * unchosen. A chosen bean renders with the unselect color and is disabled, and an unchosen one
 * gets the skin's active color or the bundled fallback. Clicks reach the listener only while the
 * public counter mMoveWordPos is at most the list size minus 4, and the caller keeps that counter.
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

public class StudyWordWordsChooseAdapter extends RecyclerView.Adapter<StudyWordWordsChooseAdapter.WordChooseHolder> {

    /**
     * Held by reference and returned as is by getChooseWordBeans, so caller and adapter share the
     * same beans.
     */
    private List<ChooseWordBean> chooseWordBeans;
    private OnWordChooseItemClickListener mChooseItemClickListener;

    private String textActiveColor;

    private Context mContext;

    public StudyWordWordsChooseAdapter(List<ChooseWordBean> chooseWordBeans, Context mContext) {
        this.chooseWordBeans = chooseWordBeans;
        SkinMapJson skin = SkinManager.getSkinMap();
        if (skin != null) {
            SkinMapJson.StudyWordQuesBean studyWordQuesBean = skin.getStudyWordQues();
            textActiveColor = studyWordQuesBean.getColor().getTextActive();
        }
        this.mContext = mContext;
    }

    public List<ChooseWordBean> getChooseWordBeans() {
        return chooseWordBeans;
    }

    /**
     * The constructor always sets isChoosed back to false, so every new bean starts selectable.
     */
    public static class ChooseWordBean {
        public ChooseWordBean(String word) {
            this.word = word;
            this.isChoosed = false;
        }
        //true 已选择

        String word = "null";
        boolean isChoosed = false;
    }

    @Override
    public WordChooseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_words_choose_item, parent, false);

        return new WordChooseHolder(inflate);
    }

    //记录当前选中词的坑位
    public int mMoveWordPos = 0;

    @Override
    public void onBindViewHolder(final WordChooseHolder holder, final int position) {
        final ChooseWordBean wordBean = chooseWordBeans.get(position);

        //前端修改字体
        Typeface mTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Poppins-Medium.ttf");
        holder.tvChooseWord.setTypeface(mTypeface);


        holder.tvChooseWord.setText(wordBean.word);
        int textColor;
        if (wordBean.isChoosed) { //已经选中的
            textColor = MyApplication.application.getResources().getColor(R.color.word_practice_text_unselect_color);
        } else {//未选中
            textColor = getTextActiveColor();
        }
        holder.tvChooseWord.setTextColor(textColor);
        // A disabled view does not fire onClick, so a chosen word never reaches the listener.
        holder.tvChooseWord.setEnabled(!wordBean.isChoosed);

        holder.tvChooseWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // E.g. with 10 beans, clicks pass while mMoveWordPos is 0 to 6 and are dropped
                // from 7 on; with fewer than 4 beans the limit is negative, so even 0 blocks every
                // click.
                if (mMoveWordPos <= chooseWordBeans.size() - 4) {  //过了坑位就不再移动
                    mChooseItemClickListener.onChooseItemClick(position, wordBean.word);
                }
            }

        });

    }

    /**
     * A skin string that is not empty goes through Color.parseColor; otherwise the bundled active
     * color is used.
     */
    private int getTextActiveColor() {
        if (null != textActiveColor && !TextUtils.isEmpty(textActiveColor)) {
            return Color.parseColor(textActiveColor);
        }
        return MyApplication.application.getResources().getColor(R.color.word_practice_text_active_color);
    }

    @Override
    public int getItemCount() {
        return chooseWordBeans.size();
    }

    static class WordChooseHolder extends RecyclerView.ViewHolder {
        TextView tvChooseWord;

        public WordChooseHolder(View itemView) {
            super(itemView);
            tvChooseWord = (TextView) itemView.findViewById(R.id.tv_choose_word);
            // The typeface set here is replaced by the Poppins asset font on every bind.
            tvChooseWord.setTypeface(TypefaceUtil.getMSTypeface(itemView.getContext()));
        }
    }

    public void setOnChooseItemClickListener(OnWordChooseItemClickListener itemClickListener) {
        this.mChooseItemClickListener = itemClickListener;
    }

    public interface OnWordChooseItemClickListener {
        void onChooseItemClick(int position, String word);
    }
}
