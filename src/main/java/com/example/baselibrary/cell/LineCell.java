/*
 * Renders a matching question as two side-by-side RecyclerViews and lets the student link a left
 * item to a right item, with MyLineView drawing the links. Binding sets up both adapters, then
 * waits for the left list and then the right list to lay out, and gives every row the height of
 * the tallest measured row. It then draws either the standard answer (review) or the student's
 * saved links (answering). Taps on either side drive a two-step state machine in onLeftItemClick
 * and onRightItemClick: one tap selects, and a tap on the other side completes a link. Links are
 * kept twice: t3Answer by row index for the collected answer, and mLinesMap by y coordinate for
 * drawing.
 */
package com.example.baselibrary.cell;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.baselibrary.R;
import com.example.baselibrary.custom.MyLineView;
import com.example.baselibrary.holder.BaseHolder;
import com.example.baselibrary.holder.LineHolder;
import com.example.baselibrary.q_bean.QTypeJson;
import com.example.baselibrary.q_bean.StaAnsBean;
import com.example.baselibrary.q_bean.StuAnsBean;
import com.example.baselibrary.util.CellUtil;
import com.example.baselibrary.util.ToMD5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as listener for both adapters, so taps from either list land in the same selection state
 * held by the fields below.
 */
public class LineCell extends QTypeCell implements
        LeftRvAdapter.LeftItemClickListener, RightRvAdapter.RightItemClickListener {

    /**
     * Side markers stored in mLastSide to tell which list was tapped most recently.
     */
    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    LeftRvAdapter leftRvAdapter;
    RightRvAdapter rightRvAdapter;
    RecyclerView rvLeft;
    RecyclerView rvRight;
    MyLineView myLineView;
    /**
     * Y of the row centre of the last tapped left row; used as the key of mLinesMap when a link is
     * made.
     */
    private int mCurLeftPoint;
    /**
     * Y of the last tapped right row; stored as the value in mLinesMap and matched by
     * removeLineByRight.
     */
    private int mCurRightPoint;
    /**
     * Row index of the last tapped left item; the index written in t3Answer.
     */
    private int mCurLeftPos;
    /**
     * Row index of the last tapped right item; the value written in t3Answer.
     */
    private int mCurRightPos;
    /**
     * Starting at RIGHT with mIsReady false means a first tap on either side only selects that
     * row.
     */
    private int mLastSide = 1; //初始为右边
    /**
     * Set by a selecting tap and cleared once a link is stored; a tap on the other side links only
     * while it is true.
     */
    private boolean mIsReady; //准备连线时为 true
    /**
     * Measured row heights of both lists, left first then right; their maximum becomes the common
     * row height.
     */
    List<Integer> list = new ArrayList<>();
    /**
     * Keyed by left y, so linking a left row again replaces its old line; removeLineByRight keeps
     * at most one line per right y.
     */
    private Map<Integer, Integer> mLinesMap = new HashMap<>(); //<左端y, 右端y>
    /**
     * Student answer by left row index: entry i is the linked right row index, or -1 when row i is
     * unlinked, e.g. [2, -1, 0].
     */
    private List<Integer> t3Answer = new ArrayList<>();
    int maxHeight;

    public LineCell(QTypeJson qTypeJson, Context context) {
        super(qTypeJson, context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.q_type_line;
    }

    @Override
    public void collectAnswer(StuAnsBean stuAnsBean) {
        // Copies the list so later taps that change t3Answer do not alter the collected answer.
        stuAnsBean.setT3(new ArrayList<>(t3Answer));
    }

    @Override
    public QTypeJson getQTypeJson() {
        return this.mQTypeJson;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(getLayoutRes(), parent, false);
        return new LineHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, String resBase, boolean fromNet,
                                 StaAnsBean staAnsBean, boolean useState, StuAnsBean answerBean,
                                 boolean isExamCheck, boolean isExamFinished) {
        LineHolder lineHolder = (LineHolder) holder;
        rvLeft = lineHolder.rvLeft;
        rvRight = lineHolder.rvRight;
        myLineView = lineHolder.mLineView;
        initQStem(lineHolder, resBase, fromNet);

        //构造左端的 RecyclerView
        leftRvAdapter = new LeftRvAdapter(mQTypeJson.getLeftItem(), resBase, fromNet, isExamCheck, useState, isExamFinished);
        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(lineHolder.itemView.getContext());
        lineHolder.rvLeft.setAdapter(leftRvAdapter);
        lineHolder.rvLeft.setLayoutManager(leftLayoutManager);
        // Registering this cell routes left taps to onLeftItemClick; the right adapter below
        // routes to onRightItemClick.
        leftRvAdapter.setLeftItemListener(this);
        //构造右端的 RecyclerView
        rightRvAdapter = new RightRvAdapter(mQTypeJson.getRightItem(), resBase, fromNet, isExamCheck, useState, isExamFinished);
        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(lineHolder.itemView.getContext());
        lineHolder.rvRight.setAdapter(rightRvAdapter);
        lineHolder.rvRight.setLayoutManager(rightLayoutManager);
        rightRvAdapter.setRightItemClickListener(this);

        // Line drawing needs real row sizes, so the rest of binding is deferred until the lists
        // have laid out.
        initGetLeftItemHeight(lineHolder, useState, staAnsBean, answerBean, isExamCheck);
    }

    /**
     * 获取 itemView 的高度
     */
    private void initGetLeftItemHeight(LineHolder lineHolder, boolean onWork, StaAnsBean staAnsBean,
                                       StuAnsBean answerBean, boolean isExamCheck) {
        // Cleared so heights from an earlier bind do not affect the maximum.
        list.clear();
        lineHolder.rvLeft.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the listener runs once per bind; otherwise later layout passes
                // would append heights again and redraw.
                lineHolder.rvLeft.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Only rows currently attached to the list are measured.
                int childCount = lineHolder.rvLeft.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    int height = lineHolder.rvLeft.getLayoutManager().getChildAt(i).getHeight();
                    list.add(height);
                }

                // The right side is measured only after the left, so list holds left heights
                // before right ones.
                initGetRightItemHeight(lineHolder, onWork, staAnsBean, answerBean, isExamCheck);

            }
        });
    }

    private void initGetRightItemHeight(LineHolder lineHolder, boolean onWork, StaAnsBean staAnsBean,
                                        StuAnsBean answerBean, boolean isExamCheck) {
        // Requests a new layout of the right list, which the listener added next waits for.
        rightRvAdapter.notifyDataSetChanged();
        lineHolder.rvRight.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                lineHolder.rvRight.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int childCount = lineHolder.rvRight.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    int height = lineHolder.rvRight.getLayoutManager().getChildAt(i).getHeight();
                    list.add(height);
                }
                // Both adapters get the tallest row over both sides, e.g. left heights [100, 140]
                // and right [120] give 140 for every row, so getYByPos and getYByPos2 work from
                // one row height. Collections.max needs at least one measured height.
                leftRvAdapter.setItemHight(Collections.max(list));
                rightRvAdapter.setItemHight(Collections.max(list));
                // In review mode only the first standard answer list is drawn, and nothing is
                // drawn when there is none.
                if (!onWork) { //只画答案
                    if (staAnsBean.getT3().size() > 0) {
                        drawStandardLines(lineHolder, staAnsBean.getT3().get(0)); //画答案线
                    }
                } else { //左右两端均可点击，进行连线
                    //第一次进来，初始化 t3Answer 的数量
                    if (t3Answer.size() == 0 && (answerBean == null || answerBean.getT3().size() == 0)) {
                        // With no saved answer, t3Answer gets one -1 per left item, e.g. 3 left
                        // items give [-1, -1, -1].
                        int num = mQTypeJson.getLeftItem().size();
                        initStuAnsList(num);
                        Log.d(TAG, "初始化连线题: --->");
                    } else if (answerBean != null) { //下一题进来，只根据 answerBean，画之前的线
                        // A saved answer replaces the current list; when t3Answer already has
                        // entries and answerBean is null, the in-progress list is kept.
                        t3Answer = answerBean.getT3();
                        Log.d(TAG, "拿到连线题的答案: --->");
                    }

                    Log.d(TAG, "进入连线题的答案: --->" + t3Answer.toString());

                    // 画上次点击过的连线
                    drawStudentLines(lineHolder.rvLeft);

                    // Exam check shows both answers in the left list plus the right/wrong tip; it
                    // reads the first standard answer list, so staAnsBean must carry at least one.
                    if (isExamCheck) {
                        leftRvAdapter.setStudentAnswer(t3Answer);
                        //显示标准答案
                        leftRvAdapter.setStandardAnswer(staAnsBean.getT3().get(0));
                        onCheckedState(lineHolder, staAnsBean.getT3().get(0));
                    }
                }
            }
        });
    }

    /**
     * Marks the answer right only when the student list equals the standard list element by
     * element and in order, e.g. [1, 0, 2] against [1, 0, 2]; a row left at -1 makes it wrong
     * unless the standard also holds -1 there.
     */
    private void onCheckedState(LineHolder lineHolder, List<Integer> staAnswer) {
        boolean isTheSame = staAnswer.equals(t3Answer);

        //只显示答案是否正确
        lineHolder.llCheckedTip.setVisibility(View.VISIBLE);
        // Correct: the suggestion line is hidden and the inherited isAnswerCorrect flag is set.
        if (isTheSame) {
            lineHolder.tvIfCorrect.setTextColor(Color.parseColor("#43A047"));
            lineHolder.tvIfCorrect.setText(mContext.getString(R.string.answer_right));
            lineHolder.tvCorrectTip.setVisibility(View.GONE);
            isAnswerCorrect = true;
        } else {
            // Wrong: the standard answer is shown as text built by CellUtil.handleStaAnsForLine.
            lineHolder.tvIfCorrect.setTextColor(Color.parseColor("#EF5350"));
            lineHolder.tvIfCorrect.setText(mContext.getString(R.string.answer_wrong));
            lineHolder.tvCorrectTip.setTextColor(Color.parseColor("#43A047"));
            lineHolder.tvCorrectTip.setText(mContext.getString(R.string.suggested_answer)
                    + CellUtil.handleStaAnsForLine(staAnswer)); //获取答案
            isAnswerCorrect = false;
            System.out.println("题型：3");
        }
    }

    /**
     * Fills the question stem: a text line, an optional audio button and an optional image.
     */
    private void initQStem(LineHolder lineHolder, String resBase, boolean fromNet) {
        String m_text = mQTypeJson.getM_Text();
        String m_audio = mQTypeJson.getM_Audio();
        // With neither text nor audio the whole reference row is hidden.
        if (TextUtils.isEmpty(m_text) && TextUtils.isEmpty(m_audio)) {
            lineHolder.llRefer.setVisibility(View.GONE);
        } else {
            lineHolder.llRefer.setVisibility(View.VISIBLE);
            // The stem is numbered from the holder's layout position, e.g. position 0 shows "1). "
            // before the text.
            lineHolder.tvMText.setText((lineHolder.getLayoutPosition() + 1) + "). "
                    + (TextUtils.isEmpty(m_text) ? "" : m_text));
            if (TextUtils.isEmpty(m_audio)) {
                // INVISIBLE rather than GONE keeps the button's space in the row.
                lineHolder.ivPlayVoice.setVisibility(View.INVISIBLE);
            } else {
                lineHolder.ivPlayVoice.setVisibility(View.VISIBLE);
                String audioUrl = "";
                // Network resources are addressed by appending resBase and the name to the storage
                // base; local ones are files in the resBase folder named by ToMD5.md5 of the
                // resource name.
                if (fromNet) {
                    audioUrl = com.example.baselibrary.Constant.storage("http://download.school-app.example/storage/") + resBase + m_audio;
                } else {
                    audioUrl = resBase + "/" + ToMD5.md5(m_audio);
                }
                lineHolder.ivPlayVoice.setAudioUrl(audioUrl);
            }
        }

        String m_img = mQTypeJson.getM_Img();
        // The image uses the same URL rule as the audio and is loaded with the shared
        // glideOptions.
        if (!TextUtils.isEmpty(m_img)) {
            lineHolder.ivMImg.setVisibility(View.VISIBLE);
            String imgUrl = "";
            if (fromNet) {
                imgUrl = com.example.baselibrary.Constant.storage("http://download.school-app.example/storage/") + resBase + m_img;
            } else {
                imgUrl = resBase + "/" + ToMD5.md5(m_img);
            }
            Glide.with(mContext)
                    .load(imgUrl)
                    .apply(glideOptions)
                    .into(lineHolder.ivMImg);
        } else {
            lineHolder.ivMImg.setVisibility(View.GONE);
        }
    }

    /**
     * 根据 answerBean，画之前的线
     */
    private void drawStudentLines(RecyclerView mRvLeft) {
        // Posted so it runs after the current layout, when the rows that getYByPos reads are
        // attached; rows left at -1 are skipped.
        mRvLeft.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < t3Answer.size(); i++) {
                    int rightPos = t3Answer.get(i);
                    if (rightPos != -1) {
                        // Each link is turned from row indices into row-centre y values, the form
                        // MyLineView draws.
                        mLinesMap.put(getYByPos(i), getYByPos2(rightPos));
                    }
                }
                myLineView.drawLines(mLinesMap);
            }
        });
    }

    /**
     * Resets the answer to leftNum unlinked entries.
     */
    private void initStuAnsList(int leftNum) {
        t3Answer.clear();
        for (int i = 0; i < leftNum; i++) {
            t3Answer.add(-1);
        }
    }

    /**
     * 画答案
     */
    private void drawStandardLines(LineHolder lineHolder, List<Integer> answerLines) {
        // Same conversion as drawStudentLines, but from the standard answer and into the same
        // mLinesMap.
        lineHolder.rvLeft.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < answerLines.size(); i++) {
                    int rightPos = answerLines.get(i);
                    if (rightPos != -1) {
                        mLinesMap.put(getYByPos(i), getYByPos2(rightPos));
                    }
                }
                myLineView.drawLines(mLinesMap);
            }
        });
    }

    /**
     * 根据 右端坐标，从 answerBean 中移除值
     */
    private void removeAnswerByRight(int curRightPos) {
        // Sets to -1 every left row currently linked to right row curRightPos, so a right item
        // keeps at most one link in t3Answer.
        for (int i = 0; i < t3Answer.size(); i++) {
            int value = t3Answer.get(i);
            if (value == curRightPos) {
                t3Answer.set(i, -1);
            }
        }
    }

    /**
     * 根据 右端坐标，从当前的标记线集合中移除
     */
    private void removeLineByRight(int curRight) {
        // Iterator.remove is used because removing through the map while iterating its key set
        // would throw ConcurrentModificationException.
        Iterator<Integer> iterator = mLinesMap.keySet().iterator();
        while (iterator.hasNext()) {
            Integer next = iterator.next();
            int value = mLinesMap.get(next);
            if (value == curRight) {
                iterator.remove();
            }
        }
    }

    /**
     * 根据下标坐标，转换为正确的 y 坐标值
     */
    private int getYByPos(int pos) {
        // Row centre within the left list, taking every row to share one height: pos 2 with height
        // 120 gives 2 * 120 + 60 = 300.
        int height = rvLeft.getLayoutManager().getChildAt(pos).getHeight();
        return pos * height + height / 2;
    }

    /**
     * Same formula for the right list.
     */
    private int getYByPos2(int pos) {
        int height = rvRight.getLayoutManager().getChildAt(pos).getHeight();
        return pos * height + height / 2;
    }

    /**
     * 重设 UI
     */
    private void resetUi(int i, int pos) {
        //先重置所有的焦点
        resetUi();

        // After the reset, only the tapped row on the chosen side is left highlighted.
        if (i == LEFT) {
            FrameLayout flLeft = rvLeft.getChildAt(pos).findViewById(R.id.fl_line_item);
            flLeft.setSelected(true);
        } else {
            FrameLayout flRight = rvRight.getChildAt(pos).findViewById(R.id.fl_line_item);
            flRight.setSelected(true);
        }
    }

    /**
     * 重设 UI，清空选择
     */
    private void resetUi() {
        // Each list is cleared over its own attached rows.
        for (int i = 0; i < rvLeft.getChildCount(); i++) {
            FrameLayout leftTempView = rvLeft.getChildAt(i).findViewById(R.id.fl_line_item);
            leftTempView.setSelected(false);
        }
        for (int i = 0; i < rvRight.getChildCount(); i++) {
            FrameLayout rightTempView = rvRight.getChildAt(i).findViewById(R.id.fl_line_item);
            rightTempView.setSelected(false);
        }
    }

    /**
     * 左端选项被点击
     */
    @Override
    public void onLeftItemClick(int pos) {
        // Position and y are recorded on every tap, before deciding whether the tap selects or
        // links. Example: tap left 0 (selects), then right 2: any line ending at right 2 is
        // dropped, the line from left 0 to right 2 is stored and drawn, and t3Answer[0] becomes 2.
        mCurLeftPos = pos;
        mCurLeftPoint = getYByPos(pos);
        // Two left taps in a row just move the selection to the newer left item.
        if (mLastSide == LEFT) {
            mIsReady = true;
            resetUi(LEFT, pos);
        } else { //如果上次点击过右端
            if (mIsReady) {
                //则判断右端是否已经连接过线，移除之前的连接线
                removeLineByRight(mCurRightPoint);
                //保存当前要连的线
                mLinesMap.put(mCurLeftPoint, mCurRightPoint);
                //连线
                myLineView.drawLines(mLinesMap);
                //保存答案
                removeAnswerByRight(mCurRightPos);

                // Order matters: clearing other rows linked to this right item first, then setting
                // this row, keeps the new link even if this left row already pointed at the same
                // right item; reversed, it would end up as -1.
                t3Answer.set(mCurLeftPos, mCurRightPos);

                // With the link stored, the next tap on either side only selects again.
                mIsReady = false;
                resetUi();
            } else { //未准备好连线时，选中当前左端
                mIsReady = true;
                resetUi(LEFT, pos);
            }
        }
        mLastSide = LEFT;
    }

    /**
     * 右端选项被点击
     */
    @Override
    public void onRightItemClick(int pos) {
        // Mirror of onLeftItemClick with the sides swapped; in both methods the stored line is
        // keyed by the left y.
        mCurRightPos = pos;
        mCurRightPoint = getYByPos2(pos);
        if (mLastSide == RIGHT) {
            mIsReady = true;
            resetUi(RIGHT, pos);
        } else {
            if (mIsReady) {
                // Drops any line that already ends at this right row before the new one is stored.
                removeLineByRight(mCurRightPoint);
                mLinesMap.put(mCurLeftPoint, mCurRightPoint);
                myLineView.drawLines(mLinesMap);

                removeAnswerByRight(mCurRightPos);

                // Same order as in onLeftItemClick: clear other links to this right item, then set
                // the link.
                t3Answer.set(mCurLeftPos, mCurRightPos);

                mIsReady = false;
                resetUi();
            } else {
                mIsReady = true;
                resetUi(RIGHT, pos);
            }
        }
        mLastSide = RIGHT;
    }

}
