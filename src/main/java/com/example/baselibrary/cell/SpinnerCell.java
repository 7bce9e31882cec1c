/*
 * Renders a fill-in-the-blank sentence whose blanks are dropdown spans and collects the chosen
 * words as the T4 answer. On each bind it loads the student and standard answers into fields and
 * sets up the image and audio stem. It then walks the sentence for '#' markers, attaching one
 * DropdownSpan per blank in order. When answers and results are shown, it colours a right/wrong
 * verdict and, after a 600 ms timer, overlays a mark beside each answered blank. Outside analysis,
 * a SpinnerMovementMtd built over the same spans and answer list handles taps on the text.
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
import com.example.baselibrary.custom.DropdownSpan;
import com.example.baselibrary.custom.SpinnerMovementMtd;
import com.example.baselibrary.holder.BaseHolder;
import com.example.baselibrary.holder.SpinnerGapHolder;
import com.example.baselibrary.q_bean.QTypeJson;
import com.example.baselibrary.q_bean.StaAnsBean;
import com.example.baselibrary.q_bean.StuAnsBean;
import com.example.baselibrary.util.CellUtil;
import com.example.baselibrary.util.SpinnerCellUtil;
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

public class SpinnerCell extends QTypeCell {

    /**
     * Holds the student's choice for each blank, by blank index. The movement method receives this
     * same list on each editable bind.
     */
    private List<String> t4Answer = null;
    /**
     * Holds the standard answers. Each inner list is one accepted set of words indexed by blank,
     * and set 0 supplies both the displayed answer and the suggested answer.
     */
    private List<List<String>> staAnswer = null;

    /**
     * Collects every pending mark timer so onRelease can cancel them all at once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public SpinnerCell(QTypeJson mQTypeJson, Context mContext) {
        super(mQTypeJson, mContext);
    }

    @Override
    public void collectAnswer(StuAnsBean stuAns) {
        // Copies the list, so later changes to t4Answer, which the movement method also holds, do
        // not reach the bean.
        stuAns.setT4(new ArrayList<>(t4Answer));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.q_type_spinner_gap;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        return new SpinnerGapHolder(rootView);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder0, String menu, boolean online
            , StaAnsBean staAns, boolean isShowAnswer, StuAnsBean stuAns, boolean isShowResult, boolean isAnalyse) {
        SpinnerGapHolder holder = (SpinnerGapHolder) holder0;
        // A recycled holder may still carry the timer from its previous bind on this tag.
        // Disposing it stops marks for the old question from landing on this one.
        Object pendingMarks = holder.rlSentence.getTag();
        if (pendingMarks instanceof Disposable) {
            ((Disposable) pendingMarks).dispose();
        }
        // A null stuAns keeps the previous t4Answer. The empty-list fallback below ensures that
        // attachSpans and the timer can always call size and isEmpty on it.
        if (stuAns != null) {
            t4Answer = stuAns.getT4();
        }
        if (t4Answer == null) {
            t4Answer = new ArrayList<>();
        }

        if (staAns != null) {
            staAnswer = staAns.getT4();
        }

        initQStem(holder, menu, online);

        // The number prefix (for example '3). ' at position 2) contains no '#', so scanning from 0
        // only finds blanks in the question text.
        String sentence = holder.getLayoutPosition() + 1 + "). " + mQTypeJson.getM_Text();
        final SpannableString ssb = new SpannableString(sentence);
        //所有空格填词选项列表
        final List<DropdownSpan> dropdownSpans = new ArrayList<>();
        // Spans are appended in blank order, so index i in dropdownSpans matches index i in
        // t4Answer and in each standard answer set.
        attachSpans(ssb, sentence, 0, 0, dropdownSpans, isShowAnswer);
        holder.tvGapSentence.setText(ssb);
        // The standard-answer view ends here, with no verdict, no marks and no tap handling.
        if (!isShowAnswer) {
            return;
        }
        if (isShowResult) {
            boolean result = SpinnerCellUtil.isAnswerCorrect(t4Answer, staAnswer);
            holder.llCheckedTip.setVisibility(View.VISIBLE);
            if (result) {
                holder.tvIfCorrect.setTextColor(Color.parseColor("#43A047"));
                holder.tvIfCorrect.setText(mContext.getString(R.string.answer_right));
                holder.tvCorrectTip.setVisibility(View.GONE);
                isAnswerCorrect = true;
            } else {
                holder.tvIfCorrect.setTextColor(Color.parseColor("#EF5350"));
                holder.tvIfCorrect.setText(mContext.getString(R.string.answer_wrong));
                holder.tvCorrectTip.setTextColor(Color.parseColor("#43A047"));
                // The suggestion always comes from the first standard answer set.
                holder.tvCorrectTip.setText(mContext.getString(R.string.suggested_answer)
                        + CellUtil.handleStaAnsByStr(staAnswer.get(0)));
                isAnswerCorrect = false;
            }

            // With nothing answered there are no marks to place, and no timer is started.
            if (t4Answer == null || t4Answer.size() == 0) {
                return;
            }

            // Span rectangles are read only when the timer fires on the main thread, 600 ms after
            // binding, not during this call.
            final Disposable disposable = Observable.timer(600, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            for (int i = 0; i < dropdownSpans.size(); i++) {
                                if (t4Answer.size() >= i + 1 && !TextUtils.isEmpty(t4Answer.get(i))) {
                                    RectF rectF = dropdownSpans.get(i).getRect();
                                    // Worked example: for a rect with top 40, height 60 and right
                                    // 300, the 50x50 mark gets leftMargin 280 and topMargin 40 +
                                    // 10 = 50, so it sits over the blank's right end near its
                                    // vertical middle.
                                    int wm = (int) (rectF.height() / 2 - 20);
                                    int hm = (int) (rectF.right - 20);
                                    ImageView imageView = new ImageView(holder.rlSentence.getContext());
                                    RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(50, 50);

                                    rlp.leftMargin = hm;
                                    rlp.topMargin = (int) (rectF.top + wm);
                                    imageView.setLayoutParams(rlp);
                                    final String t4AnswerItem = t4Answer.get(i);
                                    boolean isContain = false;
                                    // A choice counts as right if any standard set has the same
                                    // word at this blank. A right choice keeps an ImageView with
                                    // no image set.
                                    for (List<String> answer : staAnswer) {
                                        if (answer.get(i).equals(t4AnswerItem)) {
                                            isContain = true;
                                            break;
                                        }
                                    }
                                    if (!isContain) {
                                        imageView.setImageResource(R.drawable.ques_incorrect);
                                    }
                                    holder.rlSentence.addView(imageView, rlp);
                                }
                            }
                        }
                    });
            compositeDisposable.add(disposable);
            holder.rlSentence.setTag(disposable);
            // This runs at bind time, before the timer fires. It hides every child of rlSentence
            // after the first, which includes marks added by earlier binds of this holder.
            for (int i = 1; i < holder.rlSentence.getChildCount(); i++) {
                holder.rlSentence.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        } else {
            holder.llCheckedTip.setVisibility(View.GONE);
        }
        // Analysis mode is read-only, so no movement method is installed.
        if (isAnalyse) {
            return;
        }
        // The movement method is built on every bind, so it always uses the spans, choices and
        // answer list of the current bind.
        SpinnerMovementMtd mtd = new SpinnerMovementMtd(dropdownSpans, holder.rlSentence, mQTypeJson.getDropdownChoice(), t4Answer);
        mtd.setChecked(isShowResult);
        holder.tvGapSentence.setMovementMethod(mtd);
    }

    private void attachSpans(SpannableString ssb, String sentence, int start, int index, List<DropdownSpan> dropdownSpans, boolean isShowAnswer) {
        // Each blank is a run starting at '#': five characters, or six when the sixth is also '#'.
        // For example, in 'Go #####now' the '#' at 3 gives the span [3, 8).
        int hashIndex = sentence.indexOf("#", start);
        if (hashIndex == -1) {
            return;
        }
        int end = hashIndex + 5;
        if (end < sentence.length()) {
            char c = sentence.charAt(end);
            if (c == '#') {
                end += 1;
            }
        }
        // index counts blanks from 0 and selects the choice list, the answer and the span position
        // for that blank.
        final List<String> choices = mQTypeJson.getDropdownChoice().get(index);
        String mContent;
        String maxLengthChoice;
        // The standard-answer view sizes the span to the answer itself, while the answer view
        // sizes it to the longest choice.
        if (!isShowAnswer) {
            mContent = staAnswer.get(0).get(index);
            maxLengthChoice = mContent;
        } else {
            mContent = "";
            if (!t4Answer.isEmpty()) {
                if (t4Answer.size() > index) {
                    mContent = t4Answer.get(index);
                }
            }
            maxLengthChoice = SpinnerCellUtil.getMaxLengthChoice(choices);
        }

        // An empty standard answer ends the walk, so no span is attached for this blank or any
        // blank after it.
        if (!isShowAnswer && TextUtils.isEmpty(mContent)) {
            return;
        }

        DropdownSpan dropdownSpan = new DropdownSpan(maxLengthChoice, mContent);
        dropdownSpans.add(dropdownSpan);
        ssb.setSpan(dropdownSpan, hashIndex, end, Spanned.SPAN_COMPOSING);
        // Recursion continues only when at least five characters follow, the minimum length of
        // another blank.
        if (sentence.length() - end >= 5) {
            attachSpans(ssb, sentence, end, index + 1, dropdownSpans, isShowAnswer);
        }
    }

    private void initQStem(SpinnerGapHolder holder, String menu, boolean online) {
        String mImg = mQTypeJson.getM_Img();
        String mAudio = mQTypeJson.getM_Audio();

        // Online media comes from the storage base plus menu plus file name. Offline media is read
        // from the menu path under the MD5 of the file name.
        if (!TextUtils.isEmpty(mImg)) {
            holder.ivMImg.setVisibility(View.VISIBLE);
            String url;
            if (online) {
                url = com.example.baselibrary.Constant.storage("http://download.example/storage/") + menu +
                        mImg;
            } else {
                url = menu + "/" + ToMD5.md5(mImg);
            }
            Glide.with(holder.itemView.getContext()).load(url).apply(glideOptions).into(holder.ivMImg);
        } else {
            holder.ivMImg.setVisibility(View.GONE);
        }
        // Missing audio keeps the button's space (INVISIBLE), whereas a missing image collapses
        // its view (GONE).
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

    @Override
    public void onRelease() {
        super.onRelease();
        // clear disposes every pending mark timer but leaves the container usable for later binds.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }
}
