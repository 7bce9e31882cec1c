/*
 * Shows lyric lines in a RecyclerView, colouring the focused line with the skin's active colour
 * and reporting row taps by position to an optional listener. Skin colours are read once, at
 * construction. Callers set the playing index with setCurrItemPos and then call focusLrc, which
 * clears every focus flag, marks that one bean and redraws the whole list.
 */
package com.valnevex.platform.ui.study_listen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.LrcBean;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.skin.SkinManager;

import java.util.List;

public class SongLrcAdapter extends RecyclerView.Adapter<SongLrcAdapter.LrcViewHolder>{
    private OnLrcClickListener lrcClickListener;
    private List<LrcBean> mLrcBeanList;
    /**
     * Index of the line being played; -1 means none, and focusLrc checks for it before indexing
     * the list.
     */
    private int currItemPos;

    private String textActiveColor ;
    private String textBgColor;
    private String resultTextBgColor;

    public SongLrcAdapter(List<LrcBean> lrcBeanList){
        this.mLrcBeanList = lrcBeanList;

        SkinMapJson skinMap = SkinManager.getSkinMap();
        // Without a skin map all three colour strings stay null and are handed as null to the
        // SkinManager loaders in onBindViewHolder.
        if(skinMap != null){
            textActiveColor = skinMap.getStudyListen().getColor().getTextActive();
            textBgColor = skinMap.getStudyListen().getColor().getTextBg();

            // insert "80" alpha after the leading '#' for a half-transparent background
            StringBuilder builder = new StringBuilder(textBgColor);
            // Example: "#1A2B3C" becomes "#801A2B3C", an ARGB string whose alpha byte is 0x80.
            builder.insert(1, "80");
            resultTextBgColor = builder.toString();
        }

    }
    //获取当前播放item
    public int getCurrItemPos() {
        return currItemPos;
    }
    public List<LrcBean> getLrcBeanList() {
        return mLrcBeanList;
    }

    //设置当前播放item
    public void setCurrItemPos(int currItemPos) {
        this.currItemPos = currItemPos;
    }

    public void focusLrc() {
        for (LrcBean lrcBean : mLrcBeanList) {
            lrcBean.setFocus(false);
        }
        // With -1 no bean is marked and no refresh is requested, so the cleared flags appear only
        // on the next redraw.
        if(currItemPos != -1) {
            //选中当前item
            mLrcBeanList.get(currItemPos).setFocus(true);
            //刷新
            notifyDataSetChanged();
        }
    }

    @Override
    public LrcViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sing_lrc_item, parent, false);
        return new LrcViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LrcViewHolder holder, int position) {
        LrcBean lrcBean = mLrcBeanList.get(position);

        holder.tvLrc.setText(lrcBean.content);

        SkinManager.loadColorToBg(resultTextBgColor, holder.tvLrc, R.color.sing_lrc_bg);

        if(lrcBean.isFocus()){
            SkinManager.loadColorToTV(textActiveColor, holder.tvLrc, R.color.sing_lrc_playing_color);
        }else {
            SkinManager.loadColorToTV("", holder.tvLrc, R.color.sing_lrc_color);
        }

        // A new listener is made on every bind and keeps the bind-time position; it reads
        // lrcClickListener when tapped, so a listener set later still works.
        holder.tvLrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lrcClickListener != null)
                    lrcClickListener.onLrcClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLrcBeanList == null ? 0 : mLrcBeanList.size();
    }

    /**
     * Swaps the list reference and redraws all rows; currItemPos is not reset, so it must still be
     * a valid index of the new list before focusLrc runs.
     */
    public void onsetLrcBeans(List<LrcBean> lrcBeans) {
        this.mLrcBeanList = lrcBeans;
        notifyDataSetChanged();
    }

    class LrcViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_lrc)
        TextView tvLrc;
        @BindView(R.id.tv_num)
        TextView tvNum;
        int res = R.layout.sing_lrc_item;

        public LrcViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            TypefaceUtil.getMSTypeface(itemView.getContext());
        }
    }

    public interface OnLrcClickListener {
        void onLrcClick(int pos);
    }

    public void setOnLrcClickListener(OnLrcClickListener onLrcClickListener) {
        this.lrcClickListener = onLrcClickListener;
    }
}
