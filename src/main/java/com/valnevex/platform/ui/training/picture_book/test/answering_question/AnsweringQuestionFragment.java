/*
 * Runs a picture-book test screen: it asks the presenter for a test paper, shows the questions one
 * at a time, and pages through each question's sub-questions in a ViewPager built by
 * AnsweringQuestionPagerAdapter. Results for each sub-question are held in the static mQListAnswer
 * list, and the confirm button adds them to running totals and to a JSON array of per-question
 * scores. After the last question the percentage and that array go to the presenter, and
 * onSaveTestResult chooses which result panel to show and when to open TestResultActivity. The
 * presenter must be injected through setPresenter before onCreateView, because the first paper
 * request is made there.
 */
package com.valnevex.platform.ui.training.picture_book.test.answering_question;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.baselibrary.util.SoundManager;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.training.picture_book.GetUserTestPaperJson;
import com.valnevex.platform.bean.training.picture_book.SaveTestResultJson;
import com.valnevex.platform.custom.ChildViewPager;
import com.valnevex.platform.custom.GapLayout;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.ui.training.picture_book.test.AQcurrent;
import com.valnevex.platform.ui.training.picture_book.test.result.TestResultActivity;
import com.valnevex.platform.utils.ScreenUtils;
import com.valnevex.platform.utils.click.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnsweringQuestionFragment extends BaseFragment implements AnsweringQuestionContract.View {

    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.iv_audio)
    ImageView ivAudio;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.scroll_title)
    ScrollView scrollTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @BindView(R.id.tv_position)
    RTextView tvPosition;
    @BindView(R.id.vp)
    ChildViewPager vp;
    @BindView(R.id.rtv_define)
    RTextView rtvDefine;

    @BindView(R.id.gap_layout)
    GapLayout gapLayout;
    @BindView(R.id.rl_test_report)
    RelativeLayout rlTestReport;
    @BindView(R.id.rl_passed)
    RelativeLayout rlPassed;
    @BindView(R.id.rl_failed)
    RelativeLayout rlFailed;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.rt_continue_test)
    RTextView rtContinueTest;
    @BindView(R.id.rt_try_again)
    RTextView rtTryAgain;

    /**
     * Finger position inside tvPosition at ACTION_DOWN; only lastY is read while dragging.
     */
    private int lastX;
    private int lastY;
    /**
     * Original bounds of tvPosition, captured after its first layout; startTop is the upper limit
     * for dragging.
     */
    private int startLeft;
    private int startRight;
    private int startTop;
    private int startBottom;

    private AnsweringQuestionContract.Presenter mPresenter;
    /**
     * Public and static so that code outside this class can record whether each sub-question was
     * answered correctly; this class only recreates it for each question (all false) and counts
     * its true entries on confirm.
     */
    public static List<Boolean> mQListAnswer;
    private List<GetUserTestPaperJson.QuestionListBean> mQuestionList;
    private AnsweringQuestionPagerAdapter mAnsweringQuestionPagerAdapter;

    /**
     * Index into mQuestionList of the question on screen.
     */
    private int mQuestionListPos;
    /**
     * Question-set type of the current question, passed to the adapter and written as "type" in
     * each score entry.
     */
    private int mContentType;
    /**
     * Running totals across all questions: total counts sub-questions, and correct counts those
     * marked true.
     */
    private int total;
    private int correct;

    private String mAudio;
    /**
     * Holds one entry per confirmed question and is sent to the presenter as a string when the
     * paper ends.
     */
    private JSONArray mJSONArray = new JSONArray();

    public static AnsweringQuestionFragment newInstance() {
        return new AnsweringQuestionFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.fragment_answering_question, container, false);
        // Binding has to come before initView, which attaches listeners to the bound views.
        ButterKnife.bind(this, root);
        // Registration pairs with the unregister in onDestroy and lets setAnsweringQuestion
        // receive AQcurrent events.
        EventBus.getDefault().register(this);
        initView();

        // The result arrives in onGetUserTestPaper.
        mPresenter.getUserTestPaper();
        return root;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        ivAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any sound already playing is stopped first, so a tap either turns this clip off
                // or starts it again from the beginning.
                if (SoundManager.getInstance().isPlaying()) {
                    SoundManager.getInstance().stopSoundWithCompletion();
                }
                // The icon's selected state marks that this clip is playing; the completion
                // listener clears it when playback ends.
                if (ivAudio.isSelected()) {
                    SoundManager.getInstance().stopSoundWithCompletion();
                    ivAudio.setSelected(false);
                } else {
                    ivAudio.setSelected(true);
                    // Plays the clip named by mAudio from the e_Ques folder under the storage
                    // base.
                    SoundManager.getInstance().playWithCompListener(
                            com.valnevex.platform.download.OkhttpManager.storage("http://download.edu-platform.example/storage/") + "e_Ques/" + mAudio,
                            new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    ivAudio.setSelected(false);
                                }
                            }, getActivity());
                }
            }
        });

        rtvDefine.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Disabled at once so a second tap cannot count the same question twice;
                // getQuestion or onPageSelected enables it again.
                rtvDefine.setEnabled(false);
                mQuestionListPos++;
                // Example: a question with 3 sub-questions, 2 of them true, adds 3 to total and 2
                // to correct, and stores an entry with total "3" and correct "2" as strings.
                total += mQListAnswer.size();
                int answer = 0;
                for (int i = 0; i < mQListAnswer.size(); i++) {
                    if (mQListAnswer.get(i)) {
                        correct++;
                        answer++;
                    }
                }
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("type", mContentType);
                    jsonObject.put("total", mQListAnswer.size() + "");
                    jsonObject.put("correct", answer + "");
                    mJSONArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // mQuestionListPos was already advanced above, so this check asks whether another
                // question remains.
                if (mQuestionListPos < mQuestionList.size()) {
                    getQuestion(mQuestionListPos);
                } else {
                    rlTestReport.setVisibility(View.VISIBLE);
                    // Example: 7 correct out of 9 gives 77.77..., and splitting its string form at
                    // the dot keeps 77, so the value is truncated, not rounded.
                    double percent = (double) correct * 100 / total;
                    int progress = Integer.parseInt(String.valueOf(percent).split("\\.")[0]);
                    mPresenter.saveTestResult(progress, mJSONArray.toString());
                }
            }
        });

        // Posted so the bounds are read after the view has been laid out; read earlier, they would
        // all be 0.
        tvPosition.post(() -> {
            //获取到控件在一开始的各个坐标
            startLeft = tvPosition.getLeft();
            startRight = tvPosition.getRight();
            startTop = tvPosition.getTop();
            startBottom = tvPosition.getBottom();
        });
        // Dragging tvPosition moves it and the pager together by the vertical finger delta, and
        // grows or shrinks the title area by the same amount. Because event.getY is relative to
        // the view, which moves with the finger, the delta is measured from the grip point set on
        // ACTION_DOWN.
        tvPosition.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int ea = event.getAction();
                int eventX = (int) event.getX();
                int eventY = (int) event.getY();
                switch (ea) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = eventX;
                        lastY = eventY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //获取手指移动的距离
                        int dy = eventY - lastY;
                        // A move that would lift the view above its starting top is ignored;
                        // otherwise the new top must stay below 79% of the screen height. Example:
                        // on a 2000 px screen the top can go down to just under 1580.
                        if (tvPosition.getTop() + dy < startTop) {

                        } else if (tvPosition.getTop() + dy < ScreenUtils.getScreenHeight(getActivity()) * 0.79) {
                            //设置新的位置
                            tvPosition.layout(
                                    tvPosition.getLeft(),
                                    tvPosition.getTop() + dy,
                                    tvPosition.getRight(),
                                    tvPosition.getBottom() + dy
                            );
                            //设置新的位置
                            vp.layout(
                                    vp.getLeft(),
                                    vp.getTop() + dy,
                                    vp.getRight(),
                                    vp.getBottom() + dy
                            );
                            //改变标题区域的高度
                            ViewGroup.LayoutParams layoutParams = llTitle.getLayoutParams();
                            // Adding dy keeps the bottom edge of the title area matched to the
                            // moved view.
                            layoutParams.height += dy;
                            llTitle.setLayoutParams(layoutParams);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning true consumes every event, so ACTION_MOVE events keep arriving after
                // ACTION_DOWN.
                return true;
            }
        });
    }

    @Override
    public void setPresenter(AnsweringQuestionContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onGetUserTestPaper(GetUserTestPaperJson bean) {
        // A status other than "Success", or an empty question list, leaves the screen as it is.
        if (!bean.getStatus().equals("Success")) {
            return;
        }
        if (bean.getQuestionList().size() > 0) {
            mQuestionList = bean.getQuestionList();
            // Starting again at 0 also serves the continue button, which fetches a new paper.
            mQuestionListPos = 0;
            getQuestion(mQuestionListPos);
        }
    }

    /**
     * Fills the screen for the question at position: each optional part (audio, title, top image,
     * text) is hidden when empty, the sub-question answers are reset, and a new adapter is set on
     * the pager.
     */
    private void getQuestion(int position) {
        // Type 5 shows the gap-filling layout with the question text and one id per sub-question
        // ("0", "1", ...), starting with an empty choice list that AQcurrent events later fill.
        if (mQuestionList.get(position).getContent().getType() == 5) {
            gapLayout.setVisibility(View.VISIBLE);
            String answeringQuestion = mQuestionList.get(position).getContent().getText();
            ArrayList<String> choiceList = new ArrayList<>();
            List<String> idList = new ArrayList<>();
            for (int i = 0; i < mQuestionList.get(position).getContent().getQList().size(); i++) {
                idList.add(i + "");
            }
            gapLayout.setText(answeringQuestion, choiceList, false, idList, false);
        } else {
            gapLayout.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(mQuestionList.get(position).getContent().getAudio())) {
            ivAudio.setVisibility(View.GONE);
        } else {
            ivAudio.setVisibility(View.VISIBLE);
            // mAudio changes only when the question has audio; when it has none, the button is
            // hidden, so the older value is not played.
            mAudio = mQuestionList.get(position).getContent().getAudio();
        }
        if (TextUtils.isEmpty(mQuestionList.get(position).getContent().getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(mQuestionList.get(position).getContent().getTitle());
        }
        if (TextUtils.isEmpty(mQuestionList.get(position).getContent().getImgTop())) {
            ivTitle.setVisibility(View.GONE);
        } else {
            ivTitle.setVisibility(View.VISIBLE);
            Glide.with(getActivity())
                    .load(com.valnevex.platform.download.OkhttpManager.storage("http://download.edu-platform.example/storage/") + "e_Ques/"
                            + mQuestionList.get(position).getContent().getImgTop())
                    .into(ivTitle);
        }
        if (TextUtils.isEmpty(mQuestionList.get(position).getContent().getText())) {
            tvText.setVisibility(View.GONE);
        } else {
            tvText.setVisibility(View.VISIBLE);
            tvText.setText(mQuestionList.get(position).getContent().getText());
        }
        // With a single sub-question there is no page change to reach the last page, so confirm is
        // enabled here; otherwise onPageSelected enables it on the last page.
        if (mQuestionList.get(position).getContent().getQList().size() == 1) {
            rtvDefine.setEnabled(true);
        } else {
            rtvDefine.setEnabled(false);
        }
        mQListAnswer = new ArrayList<>();
        for (int i = 0; i < mQuestionList.get(position).getContent().getQList().size(); i++) {
            mQListAnswer.add(false);
        }
        mContentType = mQuestionList.get(position).getQsetType();
        //滑动事件
        tvPosition.setText("1/" + mQuestionList.get(position).getContent().getQList().size());
        // A new adapter is made for each question so that the pager builds fresh content fragments
        // for the new sub-question list.
        mAnsweringQuestionPagerAdapter = new AnsweringQuestionPagerAdapter(getFragmentManager());
        mAnsweringQuestionPagerAdapter.setAnsweringQuestion(
                mQuestionList.get(position).getContent().getQList(),
                mQuestionList.get(position).getAnswer(),
                mContentType);
        vp.setAdapter(mAnsweringQuestionPagerAdapter);
        vp.setOffscreenPageLimit(0);
        vp.setCurrentItem(0);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int size = mQuestionList.get(mQuestionListPos).getContent().getQList().size();
                tvPosition.setText((position + 1) + "/" + size);
                // Confirm is enabled only on the last sub-question page. Example: with 4
                // sub-questions, page index 3 shows "4/4" and enables it.
                if (position + 1 == size) {
                    rtvDefine.setEnabled(true);
                } else {
                    rtvDefine.setEnabled(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Runs the delayed move to the result screen; onDestroy clears its queue.
     */
    private Handler handler = new Handler();

    /**
     * Does nothing unless the save status is "Success". Both buttons are wired first. State 1 then
     * shows the passed panel and returns without leaving the screen. State -1 shows the failed
     * panel and state 0 hides every panel; for those states, and for any other value, the result
     * screen opens after 2 seconds.
     */
    @Override
    public void onSaveTestResult(SaveTestResultJson saveTestResultJson) {
        if (saveTestResultJson.getStatus().equals("Success")) {
            rtContinueTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlPassed.setVisibility(View.GONE);
                    // Hiding the passed panel and loading a new paper restarts the flow at the
                    // first question.
                    mPresenter.getUserTestPaper();
                }
            });
            rtTryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same extras as the delayed move below: level, title, and the lan,
                    // az and exam string lists. The casts require those getters to return
                    // ArrayList instances.
                    Bundle bundle = new Bundle();
                    bundle.putString("level", saveTestResultJson.getLevel());
                    bundle.putString("title", saveTestResultJson.getTitle());
                    bundle.putStringArrayList("lan", (ArrayList<String>) saveTestResultJson.getLan());
                    bundle.putStringArrayList("az", (ArrayList<String>) saveTestResultJson.getAz());
                    bundle.putStringArrayList("exam", (ArrayList<String>) saveTestResultJson.getExam());
                    Intent intent = new Intent(getActivity(), TestResultActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
            if (saveTestResultJson.getState() == 1) {
                rlPassed.setVisibility(View.VISIBLE);
                rlFailed.setVisibility(View.GONE);
                rlTestReport.setVisibility(View.GONE);
                return;
            } else if (saveTestResultJson.getState() == -1) {
                rlFailed.setVisibility(View.VISIBLE);
            }
            if (saveTestResultJson.getState() == 0) {
                rlFailed.setVisibility(View.GONE);
                rlPassed.setVisibility(View.GONE);
                rlTestReport.setVisibility(View.GONE);
            }
            // 2 * 1000 ms leaves the failed panel, or the cleared screen, visible for 2 seconds
            // before TestResultActivity opens and this activity finishes.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putString("level", saveTestResultJson.getLevel());
                    bundle.putString("title", saveTestResultJson.getTitle());
                    bundle.putStringArrayList("lan", (ArrayList<String>) saveTestResultJson.getLan());
                    bundle.putStringArrayList("az", (ArrayList<String>) saveTestResultJson.getAz());
                    bundle.putStringArrayList("exam", (ArrayList<String>) saveTestResultJson.getExam());
                    Intent intent = new Intent(getActivity(), TestResultActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().finish();
                }
            }, 2 * 1000);
        }
    }

    /**
     * Delivered on the main thread because it updates gapLayout; it puts the chosen text into the
     * gap at the sub-question position carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAnsweringQuestion(AQcurrent aqcurrent) {
        gapLayout.setChoose(aqcurrent.getChoiceText(), aqcurrent.getmQPosition());
    }

    @Override
    protected void onChangeSkin(String s) {

    }

    @Override
    protected void onResetSkin() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks keeps the delayed navigation from running after the fragment
        // is gone, and unregistering stops further events from reaching its views.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
