/*
 * Renders a fill-in-the-gap question whose text marks each gap with a run of '#' characters,
 * turning each gap into a GapSpan and, in result mode, checking the student's answers against the
 * accepted answer sets. onBindViewHolder loads the stem image and audio through initQStem, builds
 * the spans with attachSpans, and when answers are shown schedules a delayed pass that places a
 * mark beside each filled gap. The student list t5Answer and the accepted sets staAnswer are
 * fields kept across binds, read by attachSpans, the marking pass, the GapMovementMtd and
 * collectAnswer. Pending timers are tracked both on the holder's tag and in a CompositeDisposable
 * that onRelease clears.
 */
package com.example.baselibrary.cell;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.example.baselibrary.R;
import com.example.baselibrary.custom.GapMovementMtd;
import com.example.baselibrary.custom.GapSpan;
import com.example.baselibrary.holder.BaseHolder;
import com.example.baselibrary.holder.SpinnerGapHolder;
import com.example.baselibrary.q_bean.QTypeJson;
import com.example.baselibrary.q_bean.StaAnsBean;
import com.example.baselibrary.q_bean.StuAnsBean;
import com.example.baselibrary.util.CellUtil;
import com.example.baselibrary.util.FillGapCellUtil;
import com.example.baselibrary.util.ToMD5;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FillGapCell extends QTypeCell {

    // 题六
    private List<String> t5Answer;
    /**
     * Accepted answer sets, each a list indexed by gap; a gap counts as right if any set matches
     * it, and set 0 supplies both the text shown when results are hidden and the suggested answer.
     */
    private List<List<String>> staAnswer;

    /**
     * Holds every marking timer started by this cell so onRelease can cancel the ones still
     * pending.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void collectAnswer(StuAnsBean stuAnsBean) {
        // Copies the list so later edits to t5Answer do not reach the saved bean; this requires an
        // earlier bind, since t5Answer is null until then.
        stuAnsBean.setT5(new ArrayList<>(t5Answer));
    }

    public FillGapCell(QTypeJson qTypeJson, Context context) {
        super(qTypeJson, context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.q_type_spinner_gap;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        return new SpinnerGapHolder(inflate);
    }

    @Override
    public void onBindViewHolder(BaseHolder baseHolder, String resPath,
                                 boolean doWork, StaAnsBean staAnswer, boolean showResult, StuAnsBean stuAnsBean, boolean showAnswer,
                                 boolean isExamFinish) {
        SpinnerGapHolder mHolder = (SpinnerGapHolder) baseHolder;
        // A recycled holder may still carry the timer from its previous bind; disposing it stops
        // that timer from adding marks for another question.
        Object pendingMarks = mHolder.rlSentence.getTag();
        if (pendingMarks instanceof Disposable) {
            ((Disposable) pendingMarks).dispose();
        }

        initQStem(mHolder, resPath, doWork);

        // A null bean keeps the previous t5Answer rather than clearing it; the null check below
        // only covers the very first bind.
        if (stuAnsBean != null) {
            t5Answer = stuAnsBean.getT5();

        }
        if (t5Answer == null) {
            t5Answer = new ArrayList<>();
        }
        // A null standard answer also keeps the previous sets, which attachSpans reads whenever
        // showResult is false.
        if (staAnswer != null)
            this.staAnswer = staAnswer.getT5();

        // The number prefix comes from the adapter position, e.g. position 2 gives "3). " before
        // the text; the prefix has no '#', so the gap search starting at 0 only finds gaps in the
        // question text.
        String content = mHolder.getLayoutPosition() + 1 + "). " + mQTypeJson.getM_Text();

        SpannableString spannableString = new SpannableString(content);
        List<GapSpan> spanList = new ArrayList<>();
        attachSpans(spannableString, content, 0, 0, spanList, showResult);

        mHolder.tvGapSentence.setText(spannableString);
        // Without results the gaps show standard answers, and no tip, marks or touch handling are
        // set up.
        if (!showResult)
            return;
        if (showAnswer) {
            mHolder.llCheckedTip.setVisibility(View.VISIBLE);
            // Whole-question verdict from FillGapCellUtil; it also sets the inherited
            // isAnswerCorrect flag, and a wrong answer shows the first accepted set as the
            // suggestion.
            if (FillGapCellUtil.isAnswerCorrect(t5Answer, this.staAnswer)) {
                mHolder.tvIfCorrect.setTextColor(Color.parseColor("#43A047"));
                mHolder.tvIfCorrect.setText(mContext.getString(R.string.answer_right));
                mHolder.tvCorrectTip.setVisibility(View.GONE);
                isAnswerCorrect = true;
            } else {
                mHolder.tvIfCorrect.setTextColor(Color.parseColor("#EF5350"));
                mHolder.tvIfCorrect.setText(mContext.getString(R.string.answer_wrong));
                mHolder.tvCorrectTip.setTextColor(Color.parseColor("#43A047"));
                mHolder.tvCorrectTip.setText(mContext.getString(R.string.suggested_answer) + CellUtil.handleStaAnsByStr(this.staAnswer.get(0)));
                isAnswerCorrect = false;
                System.out.println("题型：6");
            }
            // With no student answers there is nothing to mark, and the method also ends before a
            // GapMovementMtd is attached.
            if (t5Answer == null || t5Answer.size() == 0)
                return;
            // Marks are placed 600 ms later on the main thread, reading each span's rect only
            // after the text set above.
            Disposable subscribe = Observable.timer(600, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            for (int j = 0; j < spanList.size(); j++) {
                                // Only gaps with a non-empty student answer get a mark; gaps past
                                // the end of t5Answer are skipped.
                                if (t5Answer.size() > j && !TextUtils.isEmpty(t5Answer.get(j))) {
                                    RectF rect = spanList.get(j).getRect();
                                    // Centres a 50x50 mark vertically on the gap, overlapping its
                                    // right edge by 20 px; e.g. rect top 100, bottom 160, right
                                    // 300 gives deltaH 10, topMargin 110, leftMargin 280.
                                    int deltaH = (int) (rect.height() / 2 - 20);
                                    int left = (int) (rect.right - 20);
                                    ImageView imageView = new ImageView(mHolder.rlSentence.getContext());
                                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(50, 50);
                                    layoutParams.leftMargin = left;
                                    layoutParams.topMargin = (int) (rect.top + deltaH);
                                    imageView.setLayoutParams(layoutParams);

                                    String ans = t5Answer.get(j);
                                    boolean correct = false;
                                    // The gap counts as right if any accepted set has the same
                                    // string at index j.
                                    for (List<String> list : FillGapCell.this.staAnswer) {
                                        if (list.get(j).equals(ans)) {
                                            correct = true;
                                            break;
                                        }
                                    }

                                    // A right gap still gets an ImageView, only with no image set
                                    // here.
                                    if (!correct) {
                                        imageView.setImageResource(R.drawable.ques_incorrect);
                                    }
                                    mHolder.rlSentence.addView(imageView, layoutParams);
                                }
                            }
                        }
                    });
            compositeDisposable.add(subscribe);
            // Stored on the holder so the next bind of this holder can dispose the timer if it has
            // not fired yet.
            mHolder.rlSentence.setTag(subscribe);
            // 把出来的答案隐藏起来
            for (int j = 1; j < mHolder.rlSentence.getChildCount(); j++) {
                // This loop runs now, before the timer adds its views, so it hides marks left by
                // earlier binds while leaving the first child visible.
                mHolder.rlSentence.getChildAt(j).setVisibility(View.INVISIBLE);
            }
        } else {
            mHolder.llCheckedTip.setVisibility(View.GONE);
        }

        // A finished exam gets no movement method, so the gaps cannot be interacted with.
        if (isExamFinish)
            return;
        // A movement method is made on each bind with this bind's span list and answer list.
        GapMovementMtd gapMovementMtd = new GapMovementMtd(mContext, spanList, mHolder.rlSentence, t5Answer);
        // The checked flag follows showAnswer, and the movement method shares t5Answer with this
        // cell, the same list that collectAnswer copies.
        gapMovementMtd.setChecked(showAnswer);
        mHolder.tvGapSentence.setMovementMethod(gapMovementMtd);
    }

    /**
     * Recursively finds gaps from offset and attaches one GapSpan per gap, with i as the gap
     * index; a gap is a '#' plus the next four characters, taking one more if that is also '#', so
     * "######" forms one six-character span. With showResult false the span text is accepted set
     * 0's entry for gap i, and a missing or empty entry ends the scan; with showResult true it is
     * the student's entry, or "" when absent. Scanning also stops when fewer than five characters
     * follow the gap.
     */
    private void attachSpans(SpannableString result, String content, int offset, int i, List<GapSpan> spanList, boolean showResult) {
        int pos = content.indexOf("#", offset);
        if (pos == -1)
            return;
        int endpos = pos + 5;
        if (endpos < content.length() && content.charAt(endpos) == '#')
            endpos++;
        String ans;
        if (!showResult) {
            if (i < staAnswer.get(0).size()) {
                ans = staAnswer.get(0).get(i);
            } else {
                ans = null;
            }
        } else if (t5Answer.isEmpty() || t5Answer.size() <= i) {
            ans = "";
        } else {
            ans = t5Answer.get(i);
        }

        if ((showResult) || (!TextUtils.isEmpty(ans))) {
            GapSpan span = new GapSpan(ans, mContext);
            spanList.add(span);
            result.setSpan(span, pos, endpos, Spanned.SPAN_COMPOSING);
            if (content.length() - endpos >= 5)
                attachSpans(result, content, endpos, i + 1, spanList, showResult);
        }
    }

    /**
     * Loads the stem image and audio; in work mode each name is appended to the storage base plus
     * resPath, otherwise the file is resPath plus "/" plus the MD5 of the name. A missing image is
     * GONE, while missing audio is INVISIBLE and keeps its space.
     */
    private void initQStem(SpinnerGapHolder spinnerGapHolder, String resPath, boolean doWork) {
        // 获取题目图片
        String imgN = mQTypeJson.getM_Img();
        if (!TextUtils.isEmpty(mQTypeJson.getM_Img())) {
            spinnerGapHolder.ivMImg.setVisibility(View.VISIBLE);
            String url;
            if (doWork)
                url = com.example.baselibrary.Constant.storage("http://download.example/storage/") + resPath + imgN;
            else
                url = resPath + "/" + ToMD5.md5(imgN);
            Glide.with(spinnerGapHolder.itemView.getContext())
                    .load(url)
                    .apply(glideOptions)
                    .into(spinnerGapHolder.ivMImg);
        } else {
            spinnerGapHolder.ivMImg.setVisibility(View.GONE);
        }

        String voicePath = mQTypeJson.getM_Audio();
        if (!TextUtils.isEmpty(voicePath)) {
            spinnerGapHolder.ivPlayVoice.setVisibility(View.VISIBLE);
            String url;
            if (doWork) {
                url = com.example.baselibrary.Constant.storage("http://download.example/storage/") + resPath + voicePath;
            } else {
                url = resPath + "/" + ToMD5.md5(voicePath);
            }
            spinnerGapHolder.ivPlayVoice.setAudioUrl(url);
        } else {
            spinnerGapHolder.ivPlayVoice.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRelease() {
        // Runs the inherited release first, then clear disposes any marking timers still pending
        // while leaving the CompositeDisposable usable for later binds.
        super.onRelease();
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }
}
