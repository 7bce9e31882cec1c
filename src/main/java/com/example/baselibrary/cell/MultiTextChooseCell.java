/*
 * Renders a multiple-choice question with text options and tracks which option indices the student
 * has picked. onBindViewHolder draws the stem, loads the saved student answer into t2Answer once,
 * and reads the standard answer into staAnswer. It then hands off to performOptions, which creates
 * or reuses one tagged TextView per option and sets each background level for the current mode. In
 * review mode only the standard options are marked; in working mode clicks toggle indices in
 * t2Answer; in checked mode the verdict is shown and wrong picks get an icon. collectAnswer copies
 * t2Answer into the answer bean.
 */
package com.example.baselibrary.cell;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.baselibrary.R;
import com.example.baselibrary.holder.BaseHolder;
import com.example.baselibrary.holder.TextChooseHolder;
import com.example.baselibrary.q_bean.QType2Json;
import com.example.baselibrary.q_bean.QTypeJson;
import com.example.baselibrary.q_bean.StaAnsBean;
import com.example.baselibrary.q_bean.StuAnsBean;
import com.example.baselibrary.util.CellUtil;
import com.example.baselibrary.util.MultiCellUtil;
import com.example.baselibrary.util.ToMD5;
import com.example.baselibrary.util.TypefaceUtil;

import java.util.ArrayList;
import java.util.List;

/** 多选题 */
public class MultiTextChooseCell extends QTypeCell {

    /**
     * Zero-based indices of the selected options, in click order. It is loaded from the bean only
     * while null, so selections made after the first bind survive a rebind.
     */
    private List<Integer> t2Answer;
    /**
     * Standard answer as a list of index lists; this class reads only element 0.
     */
    private List<List<Integer>> staAnswer = null;

    public MultiTextChooseCell(QTypeJson qTypeJson, Context context) {
        super(qTypeJson, context);
    }

    @Override
    public void collectAnswer(StuAnsBean stuAnsBean) {
        // Copies into a new list so later clicks do not change the list held by the bean. Expects
        // onBindViewHolder to have run so that t2Answer is set.
        stuAnsBean.setT2(new ArrayList<>(t2Answer));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.q_type_text_choose;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent) {
        // Passing the parent lets the layout params resolve, while attachToRoot false leaves
        // attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        return new TextChooseHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseHolder baseHolder,
                                 String resUrl,
                                 boolean fromNet,
                                 StaAnsBean staAnsBean,
                                 boolean doWork,
                                 StuAnsBean stuAnsBean,
                                 boolean checked,
                                 boolean isExamFinished) {
        TextChooseHolder holder = (TextChooseHolder) baseHolder;
        initQStem(holder, resUrl, fromNet);

        // Loads from the bean only on the first bind (t2Answer still null), so in-progress clicks
        // are not overwritten by the saved answer.
        if (stuAnsBean != null && t2Answer == null) {
            t2Answer = stuAnsBean.getT2();
        }
        // Guarantees a non-null list so the click handler can add and remove without checks.
        if (t2Answer == null) {
            t2Answer = new ArrayList<>();
        }
        // With no standard bean, staAnswer keeps its previous value.
        if(staAnsBean != null){
            staAnswer = staAnsBean.getT2();
        }
        performOptions(holder, doWork, checked, isExamFinished);
    }

    /**
     * For each option: ensure its view exists, then pick a mode. Example: doWork true, checked
     * false, exam not finished, t2Answer [0,2]: options 0 and 2 get level 60, option 1 gets 30,
     * and all three get click listeners.
     */
    private void performOptions(TextChooseHolder holder, boolean doWork, boolean checked,boolean isExamFinished) {
        List<QType2Json.MultiChoiceBean> multiChoice = mQTypeJson.getMultiChoice();
        // With no options nothing is drawn and any views from an earlier bind stay as they were.
        if (multiChoice == null) {
            return;
        }
        int size = multiChoice.size();
        for (int i = 0; i < size; i++) {
            performChooseItem(holder, multiChoice.get(i), i);
            // Found by the Integer tag set in performChooseItem just above, so the view exists
            // here.
            TextView tvChoose = (TextView) holder.tvChoiceVG.findViewWithTag(i);
            // Only standard options are raised to 90; other options keep whatever level their
            // background already had.
            if (!doWork) {//不是在做题中，只标出标准答案
                if (staAnswer.get(0).contains(i)) {
                    tvChoose.getBackground().setLevel(90);
                }
                continue;
            }

            //如果当前选中了的条目
            if ((t2Answer != null && t2Answer.contains(i))) {
                tvChoose.getBackground().setLevel(60);
            } else {//如果此条目没选中
                tvChoose.getBackground().setLevel(30);
            }

            // showAnswerTip runs once per option and recomputes the same verdict each time. Only
            // selected options go through onCheckedState.
            if(checked){//检查了再进行下面操作
                showAnswerTip(holder);
                if(t2Answer != null && t2Answer.contains(i)){
                    onCheckedState(tvChoose,i);
                }
            }else if(!isExamFinished){//再未考试完结，并且没检查，才能进行问题选择
                onWorkingState(tvChoose,i);
            }
        }
    }

    private void showAnswerTip(TextChooseHolder holder) {
        // The verdict compares the whole selection with the standard answer. The result is stored
        // in isAnswerCorrect, which the base class exposes.
        boolean b = MultiCellUtil.isMultiChooseCorrect(t2Answer,staAnswer);
        holder.llCheckedTip.setVisibility(View.VISIBLE);
        if (b) {//如果答案全对
            holder.tvIfCorrect.setTextColor(Color.parseColor("#43A047"));
            holder.tvIfCorrect.setText(mContext.getString(R.string.answer_right));
            holder.tvCorrectTip.setVisibility(View.GONE);
            isAnswerCorrect = true;
        } else {
            holder.tvIfCorrect.setTextColor(Color.parseColor("#EF5350"));
            holder.tvIfCorrect.setText(mContext.getString(R.string.answer_wrong));
            // The suggested answer uses the same color as the correct label and lists the indices
            // from staAnswer.get(0).
            holder.tvCorrectTip.setTextColor(Color.parseColor("#43A047"));
            holder.tvCorrectTip.setText(mContext.getString(R.string.suggested_answer) + CellUtil.handleStaAns(staAnswer.get(0)));
            System.out.println("题型：2");
            isAnswerCorrect = false;
        }
    }

    /**
     * The background level doubles as the selection state: above 40 counts as selected. Example:
     * level 60 → index removed, level 20; level 30 or 20 → index added, level 60.
     */
    private void onWorkingState(TextView tvChoose, final int finalI) {
        tvChoose.setClickable(true);
        tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvChoose.getBackground().getLevel() > 40) {//如果已经被选中
                    tvChoose.getBackground().setLevel(20);//取消选中
                    // Integer.valueOf makes List.remove(Object) remove the value, not the element
                    // at that position: with [2,0], clicking option 0 removes 0 rather than 2.
                    t2Answer.remove(Integer.valueOf(finalI));
                    Log.d("TAG", "移除了一个答案: --->" + finalI + " , list:" + t2Answer.toString());
                } else {
                    tvChoose.getBackground().setLevel(60);
                    t2Answer.add(finalI);
                    Log.d("TAG", "增加了一个答案: --->" + finalI + " , list:" + t2Answer.toString());
                }
            }
        });
    }

    private void onCheckedState(TextView tvChoose, int i) {
        // Disables clicks for this selected option. For a pick outside the standard set it draws
        // the incorrect icon at the right.
        tvChoose.setClickable(false);
        if (!staAnswer.get(0).contains(i)) {
            Drawable dwIncorrect = mContext.getDrawable(R.drawable.ques_incorrect);
            int wh = (int) (mContext.getResources().getDimension(R.dimen.x13));
            // setCompoundDrawables draws only with explicit bounds, so the icon is sized to an x13
            // square first.
            dwIncorrect.setBounds(0, 0, wh, wh);
            tvChoose.setCompoundDrawables(null, null, dwIncorrect, null);
        }
    }

    /**
     * 生成选择项
     */
    private void performChooseItem(TextChooseHolder holder, QType2Json.MultiChoiceBean multiChoiceBean, int finalI) {
        String choiceText = multiChoiceBean.getChoiceText();
        TextView tvChoose = (TextView) holder.tvChoiceVG.findViewWithTag(finalI);
        // A view is created only once per tag and reused on every later bind, so only its text is
        // refreshed below.
        if (tvChoose == null) {//没有就创建
            tvChoose = new TextView(holder.tvChoiceVG.getContext());
            // getDimension returns pixels, hence the PX unit.
            tvChoose.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.x14));
            tvChoose.setTypeface(TypefaceUtil.getMSTypeface(mContext));
            tvChoose.setTextColor(Color.parseColor("#303030"));
            tvChoose.setPadding(16, 14, 16, 14);
            tvChoose.setBackgroundResource(R.drawable.tv_choose_bg);
            // The autoboxed Integer tag matches findViewWithTag(i) through equals.
            tvChoose.setTag(finalI);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int minWid = (int) mContext.getResources().getDimension(R.dimen.y130);
            tvChoose.setMinWidth(minWid);
            lp.bottomMargin = 24;
            holder.tvChoiceVG.addView(tvChoose, lp);
        }

        // Label is the CellUtil.getAlpha prefix, then ". ", then the option text.
        tvChoose.setText(CellUtil.getAlpha(finalI) + ". " + choiceText);
    }

    private void initQStem(final TextChooseHolder holder, String resUrl, boolean fromNet) {
        String mText = mQTypeJson.getM_Text();
        String mAudio = mQTypeJson.getM_Audio();
        // The reference block is hidden only when both text and audio are empty.
        if (TextUtils.isEmpty(mText) && TextUtils.isEmpty(mAudio)) {
            holder.llRefer.setVisibility(View.GONE);
        } else {
            holder.llRefer.setVisibility(View.VISIBLE);
            // Integer addition happens before string concatenation, so layout position 0 gives
            // "1). " followed by the text.
            holder.tvMText.setText(holder.getLayoutPosition() + 1 + "). " + (TextUtils.isEmpty(mText) ? "" : mText));
            if (TextUtils.isEmpty(mAudio)) {
                holder.ivPlayVoice.setVisibility(View.INVISIBLE);
            } else {
                holder.ivPlayVoice.setVisibility(View.VISIBLE);
                Log.d(TAG, "原来的mAudio: --->" + mAudio + " , 加密后的：" + ToMD5.md5(mAudio));
                // Network resources join the storage prefix, resUrl and the raw name. Local ones
                // use resUrl, "/" and the ToMD5.md5 value of the name.
                String audioUrl = fromNet ? (com.example.baselibrary.Constant.storage("http://files.example/storage/") + resUrl + mAudio)
                        : (resUrl + "/" + ToMD5.md5(mAudio));
                holder.ivPlayVoice.setAudioUrl(audioUrl);
            }
        }

        String mImg = mQTypeJson.getM_Img();
        if (!TextUtils.isEmpty(mImg)) {
            holder.ivMImg.setVisibility(View.VISIBLE);
            Log.d(TAG, "原来的mImg: --->" + mImg + " , 加密后的：" + ToMD5.md5(mImg));
            String imgUrl = fromNet ? (com.example.baselibrary.Constant.storage("http://files.example/storage/") + resUrl + mImg)
                    : (resUrl + "/" + ToMD5.md5(mImg));
            // glideOptions come from QTypeCell: rounded corners and no memory or disk caching.
            Glide.with(mContext).load(imgUrl).apply(glideOptions).into(holder.ivMImg);
        } else {
            holder.ivMImg.setVisibility(View.GONE);
        }


    }


}
