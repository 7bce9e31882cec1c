/*
 * Renders a single-choice question whose options are images laid out in a flow layout, and tracks
 * the chosen index. Each bind draws the stem, rebuilds the image-name list from singleChoice,
 * loads the saved answer once into t1Answer, reads staAnswer, and sets a fresh TagAdapter. The
 * adapter's getView inflates one frame per option, records it in llChooseList, loads its image and
 * label, and applies the mode. A click resets every recorded frame to level 0, raises the tapped
 * one to 3 and stores its index. collectAnswer writes that index, or -1 when nothing is chosen.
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
import com.example.baselibrary.q_bean.QType1Json;
import com.example.baselibrary.q_bean.QTypeJson;
import com.example.baselibrary.q_bean.StaAnsBean;
import com.example.baselibrary.q_bean.StuAnsBean;
import com.example.baselibrary.util.CellUtil;
import com.example.baselibrary.util.ToMD5;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片单选题
 */
public class SingleImgChooseCell extends QTypeCell {

    /**
     * Null means no choice yet.
     */
    private Integer t1Answer = null;
    /**
     * Option frames indexed by position, filled by getView; the array is sized once, on the first
     * bind.
     */
    private ViewGroup[] llChooseList;
    /**
     * Element 0 is the correct option index.
     */
    private List<Integer> staAnswer = null;
    /**
     * Image names in singleChoice order; the TagAdapter's data.
     */
    private List<String> mChooseUrls = new ArrayList<>();

    public SingleImgChooseCell(QTypeJson qTypeJson, Context context) {
        super(qTypeJson, context);
    }

    @Override
    public void collectAnswer(StuAnsBean stuAnsBean) {
        // -1 encodes "no choice" for the bean.
        stuAnsBean.setT1(t1Answer == null ? -1 : t1Answer);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.q_type_img_choose;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        return new ImgChooseHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseHolder baseHolder,
                                 final String resUrl,
                                 final boolean fromNet,
                                 final StaAnsBean staAnsBean,
                                 final boolean doWork,
                                 StuAnsBean stuAnsBean,
                                 final boolean checked,
                                 final boolean isExamFinished) {
        final ImgChooseHolder holder = (ImgChooseHolder) baseHolder;
        initQStem(holder, resUrl, fromNet);
        initImgChooses();

        // Loaded only while null, so a tap made after the first bind survives a rebind.
        if (stuAnsBean != null && t1Answer == null) {
            t1Answer = stuAnsBean.getT1();
        }
        Log.d(TAG, "进入图片单选题的t1: --->" + t1Answer);
        if(staAnsBean != null){
            staAnswer = staAnsBean.getT1();//t1就是答案的下标位置
        }

        performOptions(holder, resUrl, fromNet, doWork, checked, isExamFinished);
    }

    private void performOptions(final ImgChooseHolder holder,
                                final String resUrl,
                                final boolean fromNet,
                                final boolean doWork,
                                final boolean checked,
                                final boolean isExamFinished) {
        // A new adapter on every bind makes the flow layout build all option views again through
        // getView.
        TagAdapter<String> tagAdapter = new TagAdapter<String>(mChooseUrls) {
            @Override
            public View getView(FlowLayout parent, final int position, String itemImg) {
                //inflate布局
                final FrameLayout llChoose = (FrameLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.a_imgview, parent, false);

                // Overwrites the slot, so performSelected always resets the latest frame for each
                // option.
                llChooseList[position] = llChoose;
                performChooseItem(llChoose, resUrl, fromNet, position, itemImg);

                // Review mode raises only standard options to level 8 and attaches no listeners.
                if (!doWork) {//不是在做题中，只标出标准答案
                    if (staAnswer != null && staAnswer.contains(position)) {
                        llChoose.getBackground().setLevel(8);
                    }
                    return llChoose;
                }
                Log.d(TAG, holder.getLayoutPosition() + ").--->选择的答案：" + String.valueOf(t1Answer) + " itemPos:" + position);
                //如果当前选中了的条目
                if ((t1Answer != null && t1Answer == position)) {
                    llChoose.getBackground().setLevel(3);
                    Log.d(TAG, holder.getLayoutPosition() + ").--->定位的itemPos:" + position);
                } else {//如果此条目没选中
                    llChoose.getBackground().setLevel(0);
                }

                if (checked) {
                    showAnswerTip(holder);
                    // Only the chosen frame is judged, and only when t1Answer is non-null, so
                    // onCheckedState can call t1Answer.equals.
                    if ((t1Answer != null && t1Answer == position)) {
                        onCheckedState(llChoose);
                    }
                } else if (!isExamFinished) {
                    onWorkingState(llChoose, position);
                }
                return llChoose;
            }
        };
        holder.flowLayout.setAdapter(tagAdapter);
    }

    private void showAnswerTip(ImgChooseHolder holder) {
        // Correct only when both are present and the choice equals the first standard index.
        // Example: t1Answer 2 with staAnswer [2] is right; with [1] it is wrong.
        boolean b = t1Answer != null && staAnswer != null
                && t1Answer.equals(staAnswer.get(0));
        holder.llCheckedTip.setVisibility(View.VISIBLE);
        if (b) {//如果答案正确
            holder.tvIfCorrect.setTextColor(Color.parseColor("#43A047"));
            holder.tvIfCorrect.setText(mContext.getString(R.string.answer_right));
            holder.tvCorrectTip.setVisibility(View.GONE);
            isAnswerCorrect = true;
        } else {
            holder.tvIfCorrect.setTextColor(Color.parseColor("#EF5350"));
            holder.tvIfCorrect.setText(mContext.getString(R.string.answer_wrong));
            holder.tvCorrectTip.setTextColor(Color.parseColor("#43A047"));
            // A missing standard answer yields an empty suggestion.
            holder.tvCorrectTip.setText(mContext.getString(R.string.suggested_answer) + (staAnswer == null ? "" : CellUtil.handleStaAns(staAnswer)));
            isAnswerCorrect = false;
            System.out.println("题型：5");
        }
    }

    private void performChooseItem(FrameLayout llChoose, String resUrl, boolean fromNet, int finalI, String itemImg) {
        //设置其中的图片资源
        ImageView imageView = (ImageView) llChoose.findViewById(R.id.iv_choose);
        // Network: storage prefix + resUrl + name; local: resUrl + "/" + ToMD5.md5 of the name.
        itemImg = fromNet ? (com.example.baselibrary.Constant.storage("http://files.example/storage/") + resUrl + itemImg)
                : (resUrl + "/" + ToMD5.md5(itemImg));

        Glide.with(mContext).load(itemImg).apply(glideOptions).into(imageView);

        TextView tvChoose = (TextView) llChoose.findViewById(R.id.tv_lead_tag);
        tvChoose.setText(String.valueOf(CellUtil.getAlpha(finalI)));
    }

    /**
     * The listener goes on the inner ImageView, not the frame.
     */
    private void onWorkingState(FrameLayout llChoose, final int finalI) {
        ImageView imageView = (ImageView) llChoose.findViewById(R.id.iv_choose);
        imageView.setClickable(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Updates the visuals first, then records the index. The adapter is not notified.
                performSelected(llChoose);
                t1Answer = finalI;
            }
        });
    }

    private void onCheckedState(FrameLayout llChoose) {
        ImageView imageView = (ImageView) llChoose.findViewById(R.id.iv_choose);
        imageView.setClickable(false);
        ImageView ivJudge = (ImageView) llChoose.findViewById(R.id.iv_judge);

        // The incorrect icon appears when there is no standard answer or the choice differs from
        // its first entry.
        if (staAnswer == null || !t1Answer.equals(staAnswer.get(0))) {
            ivJudge.setImageResource(R.drawable.ques_incorrect);
        }
    }

    private void initImgChooses() {
        // Cleared first so repeated binds do not append the names again.
        mChooseUrls.clear();
        int size = mQTypeJson.getSingleChoice().size();
        for (int i = 0; i < size; i++) {
            mChooseUrls.add(mQTypeJson.getSingleChoice().get(i).getChoiceImg());
        }
        if (llChooseList == null) {
            llChooseList = new ViewGroup[size];
        }
    }

    /**
     * Expects every slot to have been filled by getView.
     */
    private void performSelected(FrameLayout llChoose) {
        //将llChooseList中的所有item颜色变为初始色
        for (ViewGroup ll : llChooseList) {
            ll.getBackground().setLevel(0);
        }
        //将选中的图片变色
        llChoose.getBackground().setLevel(3);
    }

    private void initQStem(ImgChooseHolder holder, String resUrl, boolean fromNet) {
        String mText = mQTypeJson.getM_Text();
        if (TextUtils.isEmpty(mText)) {
            holder.tvMText.setVisibility(View.GONE);
        } else {
            holder.tvMText.setVisibility(View.VISIBLE);
            // Position 0 gives "1)." directly followed by the text, with no space.
            holder.tvMText.setText(holder.getLayoutPosition() + 1 + ")." + mText);
        }

        String mAudio = mQTypeJson.getM_Audio();
        // llRefer is hidden only when both text and audio are empty; the text view is toggled on
        // its own above.
        if (TextUtils.isEmpty(mText) && TextUtils.isEmpty(mAudio)) {
            holder.llRefer.setVisibility(View.GONE);
        } else {
            holder.llRefer.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mAudio)) {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            holder.ivPlayVoice.setVisibility(View.INVISIBLE);
        } else {
            holder.ivPlayVoice.setVisibility(View.VISIBLE);
            String audioUrl = fromNet ? (com.example.baselibrary.Constant.storage("http://files.example/storage/") + resUrl + mAudio)
                    : (resUrl + "/" + ToMD5.md5(mAudio));
            holder.ivPlayVoice.setAudioUrl(audioUrl);
        }
        String mImg = mQTypeJson.getM_Img();
        if (!TextUtils.isEmpty(mImg)) {
            holder.ivMImg.setVisibility(View.VISIBLE);
            String imgUrl = fromNet ? (com.example.baselibrary.Constant.storage("http://files.example/storage/") + resUrl + mImg)
                    : (resUrl + "/" + ToMD5.md5(mImg));
            Glide.with(mContext).load(imgUrl).apply(glideOptions).into(holder.ivMImg);
        } else {
            holder.ivMImg.setVisibility(View.GONE);
        }
    }
}
