/*
 * Shows a question stem with optional text, audio and image, and takes a free-text T6 answer in an
 * EditText. The typed text is held in t6Answer. It is updated when the input loses focus, when an
 * editor action fires, and by collectAnswer while the input still has focus. Binding picks one of
 * three displays: the input hidden when answers are not shown, a read-only panel with the
 * student's text for results or analysis, or the editable input with its listeners attached.
 */
package com.example.baselibrary.cell;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.baselibrary.R;
import com.example.baselibrary.holder.BaseHolder;
import com.example.baselibrary.holder.Subject6Holder;
import com.example.baselibrary.q_bean.QTypeJson;
import com.example.baselibrary.q_bean.StaAnsBean;
import com.example.baselibrary.q_bean.StuAnsBean;
import com.example.baselibrary.util.ToMD5;

public class Subject6Cell extends QTypeCell {
    /**
     * Holds the last holder bound. Its input may since have been rebound to another cell, which
     * the input's tag reveals.
     */
    Subject6Holder holder;
    /**
     * Holds the student's text, kept across rebinds when no stuAns is given.
     */
    String t6Answer;

    @Override
    public void collectAnswer(StuAnsBean stuAns) {
        // Reads the live text only while this cell's input is focused, because the focus and
        // editor listeners have already stored it in every other case.
        if (holder != null && holder.etInput.getTag() == this && holder.etInput.hasFocus()) {
            t6Answer = holder.etInput.getText().toString();
        }
        stuAns.setT6(t6Answer);
    }

    public Subject6Cell(QTypeJson mQTypeJson, Context mContext) {
        super(mQTypeJson, mContext);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.q_type_subject6;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutRes(), parent, false);
        return new Subject6Holder(rootView);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder0, String menu, boolean online
            , StaAnsBean staAns, boolean isShowAnswer, StuAnsBean stuAns, boolean isShowResult, boolean isAnalyse) {
        holder = (Subject6Holder) holder0;
        // Marks the input as owned by this cell, for the ownership check in collectAnswer.
        holder.etInput.setTag(this);

        initQStem(holder, menu, online);

        // When answers are hidden, the text panel shows and the input is removed from layout.
        if (!isShowAnswer) {
            holder.tvContentPanel.setVisibility(View.VISIBLE);
            holder.etInput.setVisibility(View.GONE);
        } else {

            holder.tvContentPanel.setVisibility(View.GONE);
            holder.etInput.setVisibility(View.VISIBLE);
            if (stuAns != null) {
                t6Answer = stuAns.getT6();
            }
            holder.etInput.setText(t6Answer);

            // Results and analysis are read-only: the answer moves to the text panel and no
            // listeners are attached.
            if (isShowResult || isAnalyse) {
                holder.etInput.setVisibility(View.GONE);
                holder.tvContentPanel.setVisibility(View.VISIBLE);
                holder.tvContentPanel.setText(t6Answer);
                return;
            }

            holder.etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Saves the text on focus loss, the usual path by which typed text reaches
                    // t6Answer.
                    if (!hasFocus) {
                        t6Answer = holder.etInput.getText().toString();
                    }
                }
            });

            holder.etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Clearing focus after saving also fires the focus listener. Returning false
                    // lets the default editor action run.
                    t6Answer = holder.etInput.getText().toString();
                    holder.etInput.clearFocus();
                    return false;
                }
            });
        }
    }

    private void initQStem(Subject6Holder holder, String menu, boolean online) {
        String mText = mQTypeJson.getM_Text();
        String mAudio = mQTypeJson.getM_Audio();
        // The reference row hides only when both text and audio are empty. With audio alone it
        // still shows the number prefix, for example '2). ' at position 1.
        if (TextUtils.isEmpty(mText) && TextUtils.isEmpty(mAudio)) {
            holder.llRefer.setVisibility(View.GONE);
        } else {
            holder.llRefer.setVisibility(View.VISIBLE);
            holder.tvMText.setText((holder.getLayoutPosition() + 1) + "). " + (TextUtils.isEmpty(mText) ? "" : mText));
            if (TextUtils.isEmpty(mAudio)) {
                holder.ivPlayVoice.setVisibility(View.INVISIBLE);
            } else {
                holder.ivPlayVoice.setVisibility(View.VISIBLE);
                String url;
                if (online) {
                    url = com.example.baselibrary.Constant.storage("http://download.example/storage/") + menu +
                            mAudio;
                } else {
                    url = menu + "/" + ToMD5.md5(mAudio);
                }
                holder.ivPlayVoice.setAudioUrl(url);
            }
        }

        String mImg = mQTypeJson.getM_Img();

        // Uses the same online/offline URL scheme as the audio above, then shows the image view.
        if (!TextUtils.isEmpty(mImg)) {
            String url;
            if (online) {
                url = com.example.baselibrary.Constant.storage("http://download.example/storage/") + menu +
                        mImg;
            } else {
                url = menu + "/" + ToMD5.md5(mImg);
            }
            holder.ivMImg.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(url).apply(glideOptions).into(holder.ivMImg);
        } else {
            holder.ivMImg.setVisibility(View.GONE);
        }
    }
}
