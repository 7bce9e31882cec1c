/*
 * Renders a single-choice question whose options are text rows, keeps the index of the student's
 * chosen option, and shows a verdict once answers are checked. onBindViewHolder fills the stem
 * through initQStem, takes the saved student and standard answers, then performOptions builds or
 * reuses one TextView per option and puts each in one mode: mark the standard answer, show the
 * checked result with a wrong-choice icon, or wire a click listener. Option views are found by
 * their integer tag, and background drawable levels 30 (not chosen), 60 (chosen) and 90 (standard
 * answer) drive their look. collectAnswer reads t1Answer, which clicks update.
 */
package com.example.baselibrary.cell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.baselibrary.R;
import com.example.baselibrary.holder.BaseHolder;
import com.example.baselibrary.holder.TextChooseHolder;
import com.example.baselibrary.q_bean.QType1Json;
import com.example.baselibrary.q_bean.QTypeJson;
import com.example.baselibrary.q_bean.StaAnsBean;
import com.example.baselibrary.q_bean.StuAnsBean;
import com.example.baselibrary.util.CellUtil;
import com.example.baselibrary.util.ToMD5;
import com.example.baselibrary.util.TypefaceUtil;

import java.util.List;

public class SingleTextChooseCell extends QTypeCell {

    private Integer t1Answer = null;  // 学生的答案（选项序号），为空时收集为 -1
    /**
     * Standard answers from StaAnsBean.getT1(); only the first element is ever compared with the
     * student's choice, and it stays null until a bind supplies a StaAnsBean.
     */
    private List<Integer> staAnswer = null;

    public SingleTextChooseCell(QTypeJson qTypeJson, Context context) {
        super(qTypeJson, context);
    }

    @Override
    public void collectAnswer(StuAnsBean stuAnsBean) {
        stuAnsBean.setT1(t1Answer == null ? -1 : t1Answer);
    }



    @Override
    public int getLayoutRes() {
        return R.layout.q_type_text_choose;
    }

    //创建ViewHolder
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        return new TextChooseHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseHolder baseHolder, String pubPath, boolean isRemote, StaAnsBean staAnsBean,
                                 boolean isShowStandardAns, StuAnsBean stuAnsBean, boolean isChecked, boolean isAnswerCorrect) {
        TextChooseHolder holder = (TextChooseHolder) baseHolder;
        initQStem(holder, pubPath, isRemote);
        // A saved answer is only taken while no choice is held, so a click made in this cell
        // survives later rebinds instead of being overwritten by the stored StuAnsBean.
        if(stuAnsBean!=null&&t1Answer==null)
            t1Answer=stuAnsBean.getT1();
        if(staAnsBean!=null)
            staAnswer=staAnsBean.getT1();
        performOptions(holder, isShowStandardAns, isChecked, isAnswerCorrect);
    }

    //处理选项
    private void performOptions(TextChooseHolder holder, boolean isShowStandardAns, boolean isChecked, boolean isAnswerCorrect) {
        List<QType1Json.SingleChoiceBean> list = mQTypeJson.getSingleChoice();
        // With no option list nothing is drawn or wired, and only the stem set by initQStem stays
        // on screen.
        if (list == null)
            return;
        for (int i = 0, size = list.size(); i < size; ++i) {
            performChooseItem(holder, list.get(i), i);
            // Looked up by the Integer tag set in performChooseItem; the autoboxed i equals that
            // tag, so option 2 maps to the view tagged 2.
            TextView tv = holder.tvChoiceVG.findViewWithTag(i);
            // Only the option equal to the first standard answer gets level 90.
            if (!isShowStandardAns) {
                if (staAnswer != null && staAnswer.get(0) == i)
                    tv.getBackground().setLevel(90);
            } else {
                // The Integer unboxes, so values are compared: a t1Answer of 2 gives level 60 to
                // option 2 and level 30 to every other option.
                if (t1Answer != null && t1Answer == i) {
                    tv.getBackground().setLevel(60);
                } else {
                    tv.getBackground().setLevel(30);
                }
                // Checked mode disables each option and shows the verdict; otherwise a listener is
                // added only while isAnswerCorrect is false. showAnswerTip runs once per option
                // but reads only fields, so each run gives the same verdict.
                if (isChecked) {
                    showAnswerTip(holder);
                    onCheckedState(tv, i);
                } else if (!isAnswerCorrect) {
                    onWorkingState(tv, i);
                }
            }
        }
    }

    private void showAnswerTip(TextChooseHolder holder) {
        // Correct only when a choice exists and equals the first standard answer by value; with no
        // choice or no standard answer the verdict is wrong.
        boolean isCorrect = t1Answer != null && staAnswer != null && t1Answer.equals(staAnswer.get(0));
        holder.llCheckedTip.setVisibility(View.VISIBLE);
        if (isCorrect) {
            holder.tvIfCorrect.setTextColor(Color.parseColor("#43A047"));
            holder.tvIfCorrect.setText(mContext.getString(R.string.answer_right));
            holder.tvCorrectTip.setVisibility(View.GONE);
            // Writes the inherited isAnswerCorrect field, not the performOptions parameter of the
            // same name.
            isAnswerCorrect = true;
        } else {
            holder.tvIfCorrect.setTextColor(Color.parseColor("#EF5350"));
            holder.tvIfCorrect.setText(mContext.getString(R.string.answer_wrong));
            holder.tvCorrectTip.setTextColor(Color.parseColor("#43A047"));
            // The hint is built by CellUtil.handleStaAns over the whole standard list, and is only
            // the label text when no standard answer exists.
            holder.tvCorrectTip.setText(mContext.getString(R.string.suggested_answer) + (staAnswer == null ? "" : CellUtil.handleStaAns(staAnswer)));
            isAnswerCorrect = false;
        }
    }

    //设置点击事件的方法
    private void onWorkingState(TextView tv, final int index) {
        tv.setClickable(true);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Styles are reset before the index is stored; the listener keeps its own option's
                // index, so tapping the third option stores 2.
                performSelected(v);
                t1Answer = index;  //此处记录了学生的实际答案
            }
        });
    }

    //设置点击事件接下来的需要做的事，整理样式
    private void performSelected(View tvChosen) {
        // Each child is cast, so the option container must hold only TextViews; resetting all to
        // 30 first leaves the tapped one as the only view at 60.
        ViewGroup viewGroup = (ViewGroup) tvChosen.getParent();
        int child = viewGroup.getChildCount();
        for (int i = 0; i < child; ++i) {
            TextView tv = (TextView) viewGroup.getChildAt(i);
            tv.getBackground().setLevel(30);
        }
        tvChosen.getBackground().setLevel(60);
    }

    //当学生点击检查答案后的
    private void onCheckedState(TextView tv, int index) {
        // Disabling stops the click listener from changing the recorded answer after the check.
        tv.setEnabled(false);
        boolean isWrong = t1Answer != null && t1Answer == index && (staAnswer == null || !t1Answer.equals(staAnswer.get(0)));   //选中的项目中如果有错误的，显示错误的图标
        if (isWrong) {
            Drawable drawable = mContext.getDrawable(R.drawable.ques_incorrect);
            int sideLen = (int) mContext.getResources().getDimension(R.dimen.x13);
            // setCompoundDrawables uses the drawable's bounds as given, so they are set to an x13
            // square first; a correct choice gets no icon.
            drawable.setBounds(0, 0, sideLen, sideLen);
            tv.setCompoundDrawables(null, null, drawable, null);        //在控件的右边显示一个错误的图标，而且只出现在选中的项目中
        }
    }

    private void performChooseItem(TextChooseHolder holder, QType1Json.SingleChoiceBean item, int index) {
        String text = item.getChoiceText();
        TextView tv = (TextView) holder.tvChoiceVG.findViewWithTag(index);   //该方法是查找对应的View.
        // Views are created only on the first bind for an index and reused afterwards, so rebinds
        // don't stack duplicate options; the text is refreshed either way.
        if (tv == null) {
            tv = new TextView(holder.tvChoiceVG.getContext());
            // getDimension returns pixels, hence COMPLEX_UNIT_PX; the padding values are raw
            // pixels as well.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.x14));
            tv.setTypeface(TypefaceUtil.getMSTypeface(mContext));
            tv.setTextColor(Color.parseColor("#303030"));
            tv.setPadding(16, 14, 16, 14);
            tv.setBackgroundResource(R.drawable.tv_choose_bg);
            tv.setTag(index);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setMinWidth((int) mContext.getResources().getDimension(R.dimen.y130));
            tv.setLayoutParams(layoutParams);
            holder.tvChoiceVG.addView(tv);
        }
        tv.setText(CellUtil.getAlpha(index) + ". " + text);
    }

    //初始化问题的
    @SuppressLint("SetTextI18n")
    private void initQStem(TextChooseHolder holder, String pubPath, boolean isRemote) {
        String mText = mQTypeJson.getM_Text();
        String mAudio = mQTypeJson.getM_Audio();
        if (TextUtils.isEmpty(mText) && TextUtils.isEmpty(mAudio))
            holder.llRefer.setVisibility(View.GONE);
        else {
            holder.llRefer.setVisibility(View.VISIBLE);
            // Numbering follows the adapter position, so the item at position 0 reads "1). " plus
            // the stem text, or only the number when the text is empty.
            holder.tvMText.setText((holder.getLayoutPosition() + 1) + "). " + (TextUtils.isEmpty(mText) ? "" : mText));
        }
        if (TextUtils.isEmpty(mAudio))
            holder.ivPlayVoice.setVisibility(View.INVISIBLE);
        else {
            holder.ivPlayVoice.setVisibility(View.VISIBLE);
            String audioUrl;
            // Remote media joins the Constant.storage base, pubPath and the file name directly;
            // local media sits under pubPath in a file named by ToMD5.md5 of that name.
            if (isRemote)
                audioUrl = com.example.baselibrary.Constant.storage("http://download.example/storage/") + pubPath + mAudio;
            else
                audioUrl = pubPath + "/" + ToMD5.md5(mAudio);
            holder.ivPlayVoice.setAudioUrl(audioUrl);//设置播放的语音
        }
        String mImg = mQTypeJson.getM_Img();
        if (!TextUtils.isEmpty(mImg)) {
            holder.ivMImg.setVisibility(View.VISIBLE);
            String imgAddr;
            if (isRemote)
                imgAddr = com.example.baselibrary.Constant.storage("http://download.example/storage/") + pubPath + mImg;
            else
                imgAddr = pubPath + "/" + ToMD5.md5(mImg);
            // Glide loads the image asynchronously into ivMImg with the inherited glideOptions.
            Glide.with(mContext)
                    .load(imgAddr)
                    .apply(glideOptions)
                    .into(holder.ivMImg);
        } else {    //图片为空时隐藏
            holder.ivMImg.setVisibility(View.GONE);
        }
    }

}
