/*
 * Shows a preview screen for one assignment, filled from a WorkInfoJson and a state number that
 * newInstance puts in the arguments. onCreate reads those arguments, and onCreateView binds the
 * views and then runs initView, which fills in the title, description and end time, plus the star
 * rating and score lines when the report is checked. When the room-work type is not 2, the
 * questions are listed with QTitleAdapter and the go-into button asks the host
 * StudentWorkActivity's presenter to load the work. Type 2 instead parses the content JSON into a
 * three-column grid of ContentAdapter items, and a click on one asks the host for lesson info. The
 * type saved by initView is read again in onResume, and the host is cast to StudentWorkActivity in
 * several places, so the fragment must be attached to that activity.
 */
package com.valnevex.platform.ui.assignment.loadwork;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.assignment_json.ContentBean;
import com.valnevex.platform.bean.assignment_json.WorkInfoJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.utils.CustomCovertUtil;
import com.valnevex.platform.utils.VersionUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作业预览
 */

public class PrefaceWorkFragment  extends BaseFragment {

    private static final String TAG = "PrefaceWorkFragment--->";

    /**
     * Bundle key for the parcelable WorkInfoJson; newInstance and onCreate must use the same key,
     * and the state number travels beside it under the key "state".
     */
    public static final String WORK_INFO = "Work_Info";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_work_headline)
    TextView tvWorkHeadline;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.prl_work_grade)
    PercentRelativeLayout prlWorkGrade;
    @BindView(R.id.rv_q_titles)
    RecyclerView rvQTitles;
    @BindView(R.id.rtv_go_into)
    RTextView rtvGoInto;
    @BindView(R.id.tv_work_info_tip)
    TextView tvWorkInfoTip;
    @BindView(R.id.tv_work_score_tip)
    TextView tvWorkScoreTip;
    @BindView(R.id.tv_work_content_tip)
    TextView tvWorkContentTip;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.iv_state)
    ImageView ivState;

    private WorkInfoJson mWorkInfoJson;
    /**
     * Chooses the status icon in the type-2 branch of initView: 0, 1 and 2 each set an icon, and
     * any other value leaves ivState as the layout defines it.
     */
    private int mState;
    /**
     * Set only in initView from the room-work type; onResume relies on it, which works because
     * onResume runs after onCreateView.
     */
    int type;

    public PrefaceWorkFragment() {

    }

    /**
     * Arguments are used instead of constructor parameters so the values survive when the system
     * recreates the fragment through the empty constructor.
     */
    public static PrefaceWorkFragment newInstance(WorkInfoJson workInfoJson,int state) {
        Bundle args = new Bundle();
        args.putParcelable(WORK_INFO, workInfoJson);
        args.putInt("state",state);
        PrefaceWorkFragment fragment = new PrefaceWorkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");
        // Without arguments mWorkInfoJson stays null, and initView then fails on its first
        // getRoomWork call.
        if (getArguments() != null) {
            mWorkInfoJson = getArguments().getParcelable(WORK_INFO);
            mState = getArguments().getInt("state");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_preface, container, false);

        ButterKnife.bind(this, view);

        Log.d(TAG, "onCreateView");
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Pressing back closes the whole host activity rather than popping this fragment.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                getActivity().finish();
            }
        });
        WorkInfoJson.RoomWorkBean roomWork = mWorkInfoJson.getRoomWork();
        tvWorkHeadline.setText(roomWork.getTitle());

        tvRemark.setText(roomWork.getDescription());


        //结束时间
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The end time is in seconds and Date expects milliseconds; an end time of 90 becomes
        // 90000 ms, and the long literal keeps the multiply from overflowing int.
        String time = sdf.format(new Date(roomWork.getEndTime() * 1000L));
        tvEndTime.setText(time);

        // A checked value of 1 means the report has been graded; any other value hides the whole
        // grade block.
        int checked = mWorkInfoJson.getWorkReport().getChecked();
        prlWorkGrade.setVisibility(checked == 1 ? View.VISIBLE : View.GONE);
        //作业评分
        if (checked == 1) {
            int score = mWorkInfoJson.getWorkReport().getScore();
            LinearLayout llStars = (LinearLayout) view.findViewById(R.id.ll_stars);
            // Child 0 of the star row is never changed, and child i lights up when i is at most
            // the score; a score of 3 lights children 1 to 3 and leaves the rest as the layout
            // drew them.
            for (int i = 1; i < llStars.getChildCount(); i++) {
                ImageView star = (ImageView) llStars.getChildAt(i);
                if (i <= score) {
                    star.setImageResource(R.drawable.star_light_small);
                }
            }

            rtvGoInto.setText("Check");
            // The objective and subjective blocks are independent, so a report can show either,
            // both or neither.
            if (mWorkInfoJson.getWorkReport().getHasObject() == 1) {
                TextView tvObjectTip = (TextView) view.findViewById(R.id.tv_object_tip);
                tvObjectTip.setVisibility(View.VISIBLE);
                TextView tvCorrectPercent = (TextView) view.findViewById(R.id.tv_correct_percent);
                tvCorrectPercent.setVisibility(View.VISIBLE);
                int scoreObject = mWorkInfoJson.getWorkReport().getScoreObject();
                String string = getActivity().getResources().getString(R.string.correction_rate);
                tvCorrectPercent.setText(string + scoreObject + "%");
            }
            if (mWorkInfoJson.getWorkReport().getHasSubject() == 1) {
                TextView tvSubjectTip = (TextView) view.findViewById(R.id.tv_subject_tip);
                tvSubjectTip.setVisibility(View.VISIBLE);
                TextView tvSubjectLevel = (TextView) view.findViewById(R.id.tv_subject_level);
                tvSubjectLevel.setVisibility(View.VISIBLE);

                int scoreSubject = mWorkInfoJson.getWorkReport().getScoreSubject();
                String level = CustomCovertUtil.convertToDesLevel(scoreSubject);
                int color = CustomCovertUtil.convertToDesColor(scoreSubject);

                tvSubjectLevel.setText(level);
                tvSubjectLevel.setTextColor(color);
            }
        }

        type = mWorkInfoJson.getRoomWork().getType();
        // Type 2 takes the content-grid path below; every other type gets the question list.
        if (type != 2) {
            // Questions with type greater than 1 are counted as subjective and the rest as
            // objective; 5 questions of which 2 have type 2 or more fill the brief's format with
            // 5, 3 and 2.
            int size = mWorkInfoJson.getQuestionList().size();
            int subjectCount = 0;
            for (int i = 0; i < size; i++) {
                if (mWorkInfoJson.getQuestionList().get(i).getType() > 1) {
                    subjectCount++;
                }
            }


            String desc = getActivity().getResources().getString(R.string.this_work_brief);
            desc = String.format(desc, size, size - subjectCount, subjectCount);
            tvBrief.setText(desc);

            //列表
            QTitleAdapter adapter = new QTitleAdapter(mWorkInfoJson.getQuestionList());
            // The flag must be set before setAdapter, because setIsChecked does not notify the
            // adapter to redraw.
            adapter.setIsChecked(mWorkInfoJson.getWorkReport().getChecked() == 1);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            rvQTitles.setLayoutManager(manager);
            rvQTitles.setAdapter(adapter);
        } else {
            if (mState == 0) {
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.drawable.unfinish_icon);
            }
            if (mState == 1) {
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.drawable.finish_icon);
            }
            if (mState == 2) {
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.drawable.overfulfilled_icon);
            }

            // Custom work has no go-into action and no grade block, so both are hidden whatever
            // the report says.
            rtvGoInto.setVisibility(View.GONE);
            prlWorkGrade.setVisibility(View.GONE);
            //工作内容
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONArray(mWorkInfoJson.getRoomWork().getContent()).getJSONObject(0);
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed content string ends initView here, so the fixed-size and
                // click-listener setup after the if/else is skipped for this view.
                return;
            }

            ContentBean contentBean = new Gson().fromJson(jsonObject.toString(), ContentBean.class);
            // size counts review entries with a count above zero, and qTitleSize adds up every
            // count; counts of 4, 0 and 3 give size 2 and qTitleSize 7.
            int size = 0;
            int qTitleSize = 0;
            for (int i = 0; i < contentBean.getReviewContent().size(); i++) {
                if (contentBean.getReviewContent().get(i).getCount() > 0) {
                    size++;
                }
                qTitleSize = qTitleSize + contentBean.getReviewContent().get(i).getCount();
            }

            String desc = getActivity().getString(R.string.custom_course_review_content_title);
            desc = String.format(desc, contentBean.getBookTitle() + contentBean.getUnitTitle() + contentBean.getPartTitle(), size, qTitleSize);

            tvBrief.setText(desc);

            final ContentAdapter adapter = new ContentAdapter(getActivity(), contentBean.getReviewContent());
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);

            rvQTitles.setLayoutManager(layoutManager);
            rvQTitles.setAdapter(adapter);
            adapter.setOnItemClickListener(new ContentAdapter.ContentItemClickListener() {
                @Override
                public void onItemClick(int lessonId) {
                    // A lesson is opened only while the assignment's current time is before its
                    // end time; clicks at or after the end time do nothing.
                    if(mWorkInfoJson.getCurrentTime()<mWorkInfoJson.getRoomWork().getEndTime())
                    ((StudentWorkActivity)getActivity()).getLessonWorkInfo(lessonId,mWorkInfoJson.getRoomWork().getWorkId());
                }
            });
        }

        rvQTitles.setHasFixedSize(true);
        rvQTitles.setNestedScrollingEnabled (false);

        // The listener is attached for both branches, but the work is loaded only when the type is
        // not 2, and the type-2 branch already hides this button.
        rtvGoInto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWorkInfoJson == null) return;
                // The client version is sent as "android_" followed by the value VersionUtil
                // returns for this context.
                String osVersion = "android_" + VersionUtil.getVersion(getContext());

                if (mWorkInfoJson.getRoomWork().getType() !=2){
                    ((StudentWorkActivity) getActivity()).studentWorkPresenter.
                            loadWork(String.valueOf(mWorkInfoJson.getRoomWork().getWorkId()), osVersion);
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // When returning to a custom-work preview with the host's static flag set, the flag is
        // cleared before updateWorkInfo is called, so one set of the flag causes one refresh.
        if (type==2){
            if (StudentWorkActivity.isCustomWork){
                StudentWorkActivity.isCustomWork = false;
                ((StudentWorkActivity) getActivity()).updateWorkInfo();
            }
        }

    }

    @Override
    protected void onChangeSkin(String skin) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        // Without a skin map the default drawables are restored, so a skin applied earlier does
        // not stay on screen.
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }

        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(),
                ivBack, R.drawable.common_return_selector);
        SkinManager.loadTailToBg(skinMapJson.getIndex().getImage().getBackground(),
                prlRoot, R.drawable.index_background);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.d(TAG, "onDestroyView");
    }
}
