/*
 * Renders a multiple-choice question whose options are images, placed in a FlowLayout through a
 * TagAdapter and each tagged with a letter from CellUtil.getAlpha. Binding builds the option image
 * list, restores the selection t2Answer and the standard answer, then sets the adapter. The
 * adapter's getView decides per option between review, answering and exam-check display. Selection
 * is shown through the option background's drawable level and kept in t2Answer as option indices;
 * collectAnswer sorts and copies it.
 */
package com.example.baselibrary.cell;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.baselibrary.R;
import com.example.baselibrary.holder.BaseHolder;
import com.example.baselibrary.holder.ImgChooseHolder;
import com.example.baselibrary.q_bean.QType2Json;
import com.example.baselibrary.q_bean.QTypeJson;
import com.example.baselibrary.q_bean.StaAnsBean;
import com.example.baselibrary.q_bean.StuAnsBean;
import com.example.baselibrary.util.CellUtil;
import com.example.baselibrary.util.MultiCellUtil;
import com.example.baselibrary.util.ToMD5;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiImgChooseCell extends QTypeCell {

    /**
     * Indices of chosen options, in tap order until collectAnswer sorts them; null until the first
     * bind.
     */
    private List<Integer> t2Answer;
    /**
     * Standard answers; only the first list is read, as the set of correct indices. Stays null
     * unless a staAnsBean is bound, and review and exam check read it.
     */
    private List<List<Integer>> staAnswer = null;
    /**
     * Option image names in option order, rebuilt on every bind.
     */
    private List<String> mChooseUrls = new ArrayList<>();

    public MultiImgChooseCell(QTypeJson qTypeJson, Context context) {
        super(qTypeJson, context);
    }

    @Override
    public void collectAnswer(StuAnsBean stuAnsBean) {
        // Sorts in place, then copies: taps on options 2 then 0 give [2, 0], collected as [0, 2].
        Collections.sort(t2Answer); // 保证答案顺序递增
        stuAnsBean.setT2(new ArrayList<>(t2Answer));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.q_type_img_choose;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(getLayoutRes(), parent, false);
        return new ImgChooseHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, String resBase, boolean fromNet,
                                 StaAnsBean staAnsBean, boolean onWork, StuAnsBean answerBean,
                                 boolean isExamCheck, boolean isExamFinished) {
        ImgChooseHolder imgChooseHolder = (ImgChooseHolder) holder;
        initQStem(imgChooseHolder, resBase, fromNet);
        initImgChooses();

        // The saved answer is taken only while t2Answer is still null, so a rebind keeps
        // selections made since.
        if (null != answerBean && null == t2Answer) {
            t2Answer = answerBean.getT2();
        }
        // With no saved answer the selection starts empty.
        if (null == t2Answer) {
            t2Answer = new ArrayList<>();
        }
        Log.d(TAG, "进入图片多选题的答案: --->" + t2Answer.toString());

        if (staAnsBean != null) {
            staAnswer = staAnsBean.getT2();
        }

        performOptions(imgChooseHolder, resBase, fromNet, onWork, isExamCheck, isExamFinished);
    }

    /**
     * 答题过程表现
     */
    private void performOptions(ImgChooseHolder imgChooseHolder, String resBase, boolean fromNet,
                                boolean onWork, boolean isExamCheck, boolean isExamFinished) {
        // TagAdapter calls getView once per option; the flags used inside come from this bind.
        imgChooseHolder.flowLayout.setAdapter(new TagAdapter<String>(mChooseUrls) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
                FrameLayout itemLayout = (FrameLayout) mInflater.inflate(R.layout.a_imgview, parent, false);

                performChooseItem(itemLayout, resBase, fromNet, position, s);

                // Review marks correct options with level 8 and leaves the others as inflated.
                if (!onWork) { //回顾时每题
                    if (staAnswer.get(0).contains(position)) { //只显示答案
                        itemLayout.getBackground().setLevel(8);
                    }
                } else { //答题时每题
                    // Level 3 marks a chosen option, level 0 an unchosen one.
                    if (null != t2Answer && t2Answer.contains(position)) { //显示选择答案
                        itemLayout.getBackground().setLevel(3);
                    } else { //未选中
                        itemLayout.getBackground().setLevel(0);
                    }
                    // Exam check refreshes the shared right/wrong tip and flags chosen options
                    // that are wrong; otherwise, until the exam is finished, options stay
                    // tappable.
                    if (isExamCheck) {
                        showAnswerTip(imgChooseHolder);

                        if (null != t2Answer && t2Answer.contains(position)) { //显示对错标志
                            onCheckedState(itemLayout, position);
                        }
                    } else if (!isExamFinished) {
                        onWorkingState(itemLayout, position);
                    }
                }
                return itemLayout;
            }
        });
    }

    private void showAnswerTip(ImgChooseHolder imgChooseHolder) {
        // Correctness of the whole selection comes from MultiCellUtil.isMultiChooseCorrect against
        // the standard answers.
        boolean isTheSame = MultiCellUtil.isMultiChooseCorrect(t2Answer, staAnswer);

        imgChooseHolder.llCheckedTip.setVisibility(View.VISIBLE);
        if (isTheSame) {
            imgChooseHolder.tvIfCorrect.setTextColor(Color.parseColor("#43A047"));
            imgChooseHolder.tvIfCorrect.setText(mContext.getString(R.string.answer_right));
            imgChooseHolder.tvCorrectTip.setVisibility(View.GONE);
            isAnswerCorrect = true;
        } else {
            // Wrong: the first standard list is shown as the suggested answer, as text built by
            // CellUtil.handleStaAns.
            imgChooseHolder.tvIfCorrect.setTextColor(Color.parseColor("#EF5350"));
            imgChooseHolder.tvIfCorrect.setText(mContext.getString(R.string.answer_wrong));
            imgChooseHolder.tvCorrectTip.setTextColor(Color.parseColor("#43A047"));
            imgChooseHolder.tvCorrectTip.setText(mContext.getString(R.string.suggested_answer)
                    + CellUtil.handleStaAns(staAnswer.get(0))); //获取答案
            isAnswerCorrect = false;
            System.out.println("题型：8");
        }
    }

    private void onWorkingState(FrameLayout flView, int position) {
        ImageView choose = flView.findViewById(R.id.iv_choose);
        choose.setClickable(true);
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A level below 3 means not chosen: levels 0 (initial) and 1 (deselected) both go
                // to 3 and add the index; otherwise the level drops to 1 and the index is removed.
                int level = flView.getBackground().getLevel();
                if (level < 3) {
                    flView.getBackground().setLevel(3);
                    t2Answer.add(position);
                } else {
                    flView.getBackground().setLevel(1);
                    // Integer.valueOf makes this remove the value, not the element at that index:
                    // with [1, 3], removing option 1 leaves [3], whereas remove by index would
                    // leave [1].
                    t2Answer.remove(Integer.valueOf(position));
                }
            }
        });
    }

    /**
     * 显示对错
     */
    private void onCheckedState(FrameLayout frameLayout, int position) {
        // Disables toggling; only chosen options reach here, and those missing from the first
        // standard list get the incorrect mark.
        ImageView choose = frameLayout.findViewById(R.id.iv_choose);
        choose.setClickable(false);
        ImageView judge = frameLayout.findViewById(R.id.iv_judge);
        if (!staAnswer.get(0).contains(position)) { //错误答案
            judge.setImageResource(R.drawable.ques_incorrect);
        }
    }

    /**
     * 加载每个图片
     */
    private void performChooseItem(FrameLayout flViewGroup, String resBase, boolean fromNet, int position,
                                   String choiceUrl) {
        ImageView choose = flViewGroup.findViewById(R.id.iv_choose);
        String chooseUrl = "";
        // Network option images are addressed by appending resBase and the name to the storage
        // base; local ones are files in resBase named by ToMD5.md5 of the option value.
        if (fromNet) {
            chooseUrl = com.example.baselibrary.Constant.storage("http://download.school-app.example/storage/") + resBase + choiceUrl;
        } else {
            chooseUrl = resBase + "/" + ToMD5.md5(choiceUrl);
        }
        Glide.with(mContext)
                .load(chooseUrl)
                .apply(glideOptions)
                .into(choose);
        TextView tvOption = flViewGroup.findViewById(R.id.tv_lead_tag);
        // The letter label comes from the option index via CellUtil.getAlpha, turned into a String
        // by the concatenation.
        tvOption.setText(CellUtil.getAlpha(position) + "");
    }

    // 初始化多选题的所有选项内容
    private void initImgChooses() {
        // Cleared first so rebinding does not append the options twice.
        mChooseUrls.clear();
        for (int i = 0; i < mQTypeJson.getMultiChoice().size(); i++) {
            mChooseUrls.add(mQTypeJson.getMultiChoice().get(i).getChoiceImg());
        }
    }

    /**
     * Fills the stem the same way LineCell.initQStem does: numbered text, optional audio button
     * and optional image.
     */
    private void initQStem(ImgChooseHolder imgChooseHolder, String resBase, boolean fromNet) {
        String m_text = mQTypeJson.getM_Text();
        String m_audio = mQTypeJson.getM_Audio();
        // The reference row is hidden when there is neither text nor audio; otherwise the stem is
        // numbered from layout position plus one.
        if (TextUtils.isEmpty(m_text) && TextUtils.isEmpty(m_audio)) {
            imgChooseHolder.llRefer.setVisibility(View.GONE);
        } else {
            imgChooseHolder.llRefer.setVisibility(View.VISIBLE);
            imgChooseHolder.tvMText.setText((imgChooseHolder.getLayoutPosition() + 1) + "). "
                    + (TextUtils.isEmpty(m_text) ? "" : m_text));
            // INVISIBLE keeps the audio button's space in the row.
            if (TextUtils.isEmpty(m_audio)) {
                imgChooseHolder.ivPlayVoice.setVisibility(View.INVISIBLE);
            } else {
                imgChooseHolder.ivPlayVoice.setVisibility(View.VISIBLE);
                String audioUrl = "";
                if (fromNet) {
                    audioUrl = com.example.baselibrary.Constant.storage("http://download.school-app.example/storage/") + resBase + m_audio;
                } else {
                    audioUrl = resBase + "/" + ToMD5.md5(m_audio);
                }
                imgChooseHolder.ivPlayVoice.setAudioUrl(audioUrl);
            }
        }

        String m_img = mQTypeJson.getM_Img();
        // The image view is shown only when the stem has an image, and removed with GONE
        // otherwise.
        if (!TextUtils.isEmpty(m_img)) {
            imgChooseHolder.ivMImg.setVisibility(View.VISIBLE);
            String imgUrl = "";
            if (fromNet) {
                imgUrl = com.example.baselibrary.Constant.storage("http://download.school-app.example/storage/") + resBase + m_img;
            } else {
                imgUrl = resBase + "/" + ToMD5.md5(m_img);
            }
            Glide.with(mContext)
                    .load(imgUrl)
                    .apply(glideOptions)
                    .into(imgChooseHolder.ivMImg);
        } else {
            imgChooseHolder.ivMImg.setVisibility(View.GONE);
        }
    }
}
