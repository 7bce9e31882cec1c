/*
 * Renders an ordering question: the stem sits in a GapLayout whose gaps take the student's picks,
 * and the shuffled options appear as tappable chips in a FlowLayout below. Tapping an unused chip
 * hands its text to GapLayout.setChoose; GapLayout calls onCancel back when a filled gap is
 * cleared, which blanks that slot of t10Answer and re-enables the matching chip. onBindViewHolder
 * picks one of three views from its flags: the standard answer filled in, the checked result with
 * a verdict, or the working view. collectAnswer copies t10Answer, which exists only after a bind.
 */
package com.example.baselibrary.cell;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.baselibrary.R;
import com.example.baselibrary.custom.GapLayout;
import com.example.baselibrary.custom.SortMovementMtd;
import com.example.baselibrary.custom.SortSpan;
import com.example.baselibrary.holder.BaseHolder;
import com.example.baselibrary.holder.SortHolder;
import com.example.baselibrary.q_bean.QTypeJson;
import com.example.baselibrary.q_bean.StaAnsBean;
import com.example.baselibrary.q_bean.StuAnsBean;
import com.example.baselibrary.util.CellUtil;
import com.example.baselibrary.util.FillGapCellUtil;
import com.zhy.view.flowlayout.FlowLayout;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortCell extends QTypeCell implements GapLayout.OnCancelChooseCallback {
    private TextView textView;
    private List<TextView> choiceTextViewList = new ArrayList<>();
    /**
     * Ends each bind pointing at the container of the last option inflated; its clickable flag is
     * a lock every chip listener reads, cleared at the start of a bind and set once the answer is
     * confirmed.
     */
    private RelativeLayout rlSortChoice;
    private FlowLayout flowOptionAnswer;
    /**
     * The student's order, one entry per gap; onCancel nulls a slot instead of removing it, so
     * later picks keep their positions.
     */
    private List<String> t10Answer;
    private List<String> choiceList;
    private List<SortSpan> sortSpanList;
    private SortMovementMtd sortMovementMtd;
    private List<List<String>> staAnswer;
    /**
     * The first standard sequence, staAnswer.get(0), passed to the gap layout on each setText
     * call.
     */
    private List<String> strings;
    /**
     * Becomes true on a confirmed bind and is passed to GapLayout.setText there.
     */
    private boolean isOk=false;
    private CompositeDisposable compositeDisposable=new CompositeDisposable();

    public SortCell(QTypeJson qTypeJson, Context context) {
        super(qTypeJson, context);
    }

    @Override
    public void collectAnswer(StuAnsBean stuAnsBean) {
        // A copy, so later edits through onCancel don't change what was collected;
        // onBindViewHolder must run first because t10Answer is only created there.
        stuAnsBean.setT10(new ArrayList<>(t10Answer));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.q_type_sort;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        return new SortHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseHolder baseHolder, String pubPath, boolean isRemote, StaAnsBean staAnsBean,
                                 boolean isChecked, StuAnsBean stuAnsBean, boolean isOK, boolean isAnswerCorrect) {
        final SortHolder holder = (SortHolder) baseHolder;
        // Both clickable flags are cleared at the start of every bind; the chip lock is set again
        // only on the confirmed path below.
        if (rlSortChoice != null) {
            rlSortChoice.setClickable(false);
        }
        if (holder.gapLayout != null) {
            holder.gapLayout.setClickable(false);
        }
        flowOptionAnswer = holder.flowOptionAnswer;

        // Any non-null StuAnsBean replaces the held answer, including one built by earlier taps; a
        // null result from it falls back to an empty list below.
        if (stuAnsBean != null)
            t10Answer = stuAnsBean.getT10();
        if (t10Answer == null) {//初始化数据
            t10Answer = new ArrayList<>();
        }
        Log.d("TAG", "进来看T10--->" + t10Answer);
        if (staAnsBean != null) {
            staAnswer = staAnsBean.getT10();
        }
        if (staAnswer != null &&staAnswer.size()>0) {
            strings = staAnswer.get(0);
        }
        holder.getLayoutPosition();
        String m_Text = mQTypeJson.getM_Text();
        if (holder.gapLayout.isClickable()) {
            holder.gapLayout.setText(m_Text, t10Answer, true, strings, true);
            holder.gapLayout.setOnCancelChooseCallback(this);
        } else {
            holder.gapLayout.setText(m_Text, t10Answer, false, strings, true);
            holder.gapLayout.setOnCancelChooseCallback(this);
        }
        // Shuffles the question's own list in place, so choiceList and the chips share the new
        // order and each bind can show a different one.
        Collections.shuffle(mQTypeJson.getReorder_option());//打乱选项顺序
        choiceList = mQTypeJson.getReorder_option();
        choiceTextViewList.clear();
        holder.flowOptionAnswer.removeAllViews();
        for (int i = 0; i < mQTypeJson.getReorder_option().size(); i++) {
            // Inflated without a parent, so the item root's layout attributes are not applied when
            // it is added to the flow layout.
            rlSortChoice = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.sort_choice_item, null);
            final TextView tvChoiceItem = rlSortChoice.findViewById(R.id.tv_choice);
            tvChoiceItem.setTag(false);
            choiceTextViewList.add(tvChoiceItem);
            tvChoiceItem.setText(mQTypeJson.getReorder_option().get(i));
            if(mQTypeJson.getReorder_option().get(i).length()<3) {
                tvChoiceItem.setMinWidth((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, mContext.getResources().getDisplayMetrics()));
                tvChoiceItem.setGravity(Gravity.CENTER);
            }
            // An option whose text is already in t10Answer is greyed; when options share a text,
            // each of them is greyed.
            for (int n = 0; n < t10Answer.size(); n++) {
                if (mQTypeJson.getReorder_option().get(i).equals(t10Answer.get(n))) {
                    tvChoiceItem.setTextColor(Color.parseColor("#BDBDBD"));
                    // setOnClickListener below makes the view clickable again, so the grey colour
                    // is what the listener checks to ignore a used option.
                    tvChoiceItem.setClickable(false);
                }
            }
            tvChoiceItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView textView = (TextView) view;
                    // A tap is dropped when the chip is greyed or the lock on the last container
                    // is set; otherwise its text goes to the gap layout.
                    if (textView.getCurrentTextColor() == Color.parseColor("#BDBDBD") || rlSortChoice.isClickable()) {

                    } else {
                        String setText = textView.getText().toString();
                        holder.gapLayout.setChoose(setText, view);
                    }
                }

        });
        // Gravity follows the line count measured before drawing. Returning true lets the draw go
        // ahead, and the listener removes itself after the first pre-draw.
        tvChoiceItem.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tvChoiceItem.getViewTreeObserver().removeOnPreDrawListener(this);
                if(tvChoiceItem.getLineCount()<=1){
                    tvChoiceItem.setGravity(Gravity.CENTER);//设置文字居中
                }else {
                    tvChoiceItem.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                }
                return true;
            }
        });

        holder.flowOptionAnswer.addView(rlSortChoice);
    }



    // When isChecked is false the chips are hidden and the gaps show the first standard answer,
    // each of its strings placed through setChoose2; without a standard answer the gaps keep the
    // text set above.
    if(!isChecked)

    {
        holder.flowOptionAnswer.setVisibility(View.GONE);
        if (staAnsBean != null)
            staAnswer = staAnsBean.getT10();
        if (staAnswer != null&&staAnswer.size()>0) {
            strings = staAnswer.get(0);
            holder.gapLayout.setText(m_Text, t10Answer,false, strings,false);
            for (String str : strings) {
                holder.gapLayout.setChoose2(str);
            }
            holder.gapLayout.setOnCancelChooseCallback(this);
        }
    }else

    {
        // With isOK the verdict compares the whole student list with the standard answers through
        // FillGapCellUtil.isAnswerCorrect, and the chips are hidden and locked.
        if (isOK) {
            holder.llCheckedTip.setVisibility(View.VISIBLE);
            boolean correct = FillGapCellUtil.isAnswerCorrect(t10Answer, staAnswer);
            rlSortChoice.setClickable(true);
            holder.flowOptionAnswer.setVisibility(View.GONE);
            holder.gapLayout.setClickable(true);
            isOk=true;
            // The stem is redrawn with isOk true, where the earlier setText call of this bind
            // passed false.
            holder.gapLayout.setText(m_Text,t10Answer,isOk, strings,false);
            holder.gapLayout.setOnCancelChooseCallback(this);
            Log.d("点完OK后","isOk:"+isOk);
            if (correct) {
                holder.tvIfCorrect.setTextColor(Color.parseColor("#43A047"));
                holder.tvIfCorrect.setText(mContext.getString(R.string.answer_right));
                holder.tvCorrectTip.setVisibility(View.GONE);
                // Sets the inherited isAnswerCorrect field, not the parameter of the same name.
                this.isAnswerCorrect=true;
            } else {
                holder.tvIfCorrect.setTextColor(Color.parseColor("#EF5350"));
                holder.tvIfCorrect.setText(mContext.getString(R.string.answer_wrong));
                holder.tvCorrectTip.setTextColor(Color.parseColor("#43A047"));
                // The hint quotes only the first standard sequence, staAnswer.get(0).
                holder.tvCorrectTip.setText(mContext.getString(R.string.suggested_answer) +
                        CellUtil.handleStaAnsByStr(staAnswer.get(0)));
                this.isAnswerCorrect=false;
                System.out.println("题型："+1);
            }
            if (t10Answer == null ||t10Answer.size()==0) {
                return;
            }
        } else {
            // Checked but not confirmed: the chips stay usable and any earlier verdict is hidden.
            holder.llCheckedTip.setVisibility(View.GONE);
        }
    }
}

    @Override
public void onCancel(int pos, String text) {
        // The slot becomes null rather than being removed, and pos must lie inside the list;
        // clearing gap 1 of ["I", "like", "tea"] leaves ["I", null, "tea"].
        t10Answer.set(pos, null);
        Log.d(TAG,"setCancle--->pos="+pos+"Text="+text);
        Log.d(TAG,"stuAns--->"+t10Answer);
        // Needs flowOptionAnswer from an earlier bind. Every chip whose text equals the cleared
        // text gets a non-grey colour, so its listener accepts taps again; with duplicate option
        // texts all of them are restored.
        for(int i=0;i<flowOptionAnswer.getChildCount();i++){
        View child=flowOptionAnswer.getChildAt(i);
        TextView textView2=child.findViewById(R.id.tv_choice);
        if(TextUtils.equals(text,textView2.getText().toString())){//判断两个输入的目标是否相同。
        textView2.setTextColor(Color.parseColor("#ff9216"));
        textView2.setClickable(true);
        }

        }
        }
}
