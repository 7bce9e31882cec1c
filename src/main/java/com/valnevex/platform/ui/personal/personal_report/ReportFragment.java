/*
 * Shows a learner's study report: last week's star ranking, study level, homework figures, current
 * book and star total, and a list of per-item progress. The report is requested from the presenter
 * whenever the fragment resumes or becomes visible after its first resume, and the result arrives
 * in onsetStudyReport, which fills the bound views. The RecyclerView gets its adapter only from
 * the first report. A certificate list with status "Success" opens CertificateDialog, and the skin
 * hooks swap the back button image.
 */
package com.valnevex.platform.ui.personal.personal_report;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.personal.CertListJson;
import com.valnevex.platform.bean.personal.DetailBean;
import com.valnevex.platform.bean.personal.StudyReportJson;
import com.valnevex.platform.custom.StatisticsItemDecoration;
import com.valnevex.platform.ui.myclass.student_statistics.StatisticsAdapter;
import com.valnevex.platform.utils.CustomCovertUtil;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;

import java.util.List;

public class ReportFragment extends BaseFragment2 implements ReportContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.iv_study_level)
    ImageView ivStudyLevel;
    @BindView(R.id.tv_study_level)
    TextView tvStudyLevel;
    @BindView(R.id.tv_complete_count)
    TextView tvCompletedCount;
    @BindView(R.id.tv_average_score)
    TextView tvAverageScore;
    @BindView(R.id.tv_recommended_count)
    TextView tvRecommendedCount;
    @BindView(R.id.tv_learning_status)
    TextView tvLearningStatus;
    @BindView(R.id.tv_total_stars)
    TextView tvTotalStars;
    @BindView(R.id.rv_study_process)
    RecyclerView rvStudyProcess;

    /**
     * Supplied through setPresenter. While it is null, requestData sends nothing.
     */
    ReportContract.Presenter mPresenter;
    /**
     * True from onCreate until the first report has set up the RecyclerView. Later reports leave
     * the existing adapter in place.
     */
    private boolean mIsFirst;
    private boolean mIsHidden;
    /**
     * Set in onResume, not in onCreateView, and never cleared. Requests therefore wait for the
     * first resume.
     */
    private boolean mIsViewCreated;
    /**
     * Set in onDestroyView. A report that arrives after that returns before touching any view.
     */
    private boolean mDestroyed;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsFirst = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_person_report, container, false);
        // Fills the @BindView fields through ReportFragment_ViewBinding. It must run before the
        // listeners below, because the fields are null until then.
        ButterKnife.bind(this, root);
        // super.onClick keeps the base listener's behaviour before the activity handles back.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                getActivity().onBackPressed();
            }
        });
        // ORs the underline flag into the existing paint flags, so the flags already set stay.
        tvStudyLevel.getPaint().setFlags(tvStudyLevel.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Forwards a tap on the level text to the level image, so both open the same
        // StudyLevelDialog.
        tvStudyLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivStudyLevel.performClick();
            }
        });
        ivStudyLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudyLevelDialog.newInstance().show(getFragmentManager(), "StudyLevelDialog");
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsViewCreated = true;
        // Requests the report again on every resume, not only the first.
        requestData();
    }

    /**
     * Sends a request only when the fragment is visible and has resumed at least once. For
     * example, onHiddenChanged(true) sets mIsHidden, and this returns without a request.
     */
    private void requestData() {
        if (mIsHidden || !mIsViewCreated) return;
        if (mPresenter != null) {
            mPresenter.getStudyReport();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("TAG", "onHiddenChanged: --->" + hidden);
        mIsHidden = hidden;
        // Showing the fragment again (hidden == false) refreshes the report. Hiding it reaches the
        // guard and sends nothing.
        requestData();
    }

    @Override
    public void setPresenter(ReportContract.Presenter maPersonPresenter) {
        mPresenter = maPersonPresenter;
    }

    @Override
    public void onsetStudyReport(StudyReportJson body) {
        if (mDestroyed) return;
        int ranking = body.getLastWeekStarRanking();
        // A ranking of 0 hides the line but keeps its space (INVISIBLE rather than GONE).
        tvRank.setVisibility(ranking == 0 ? View.INVISIBLE : View.VISIBLE);
        String strfxq = getString(R.string.ranking_of_stars_last_week);
        String temp = strfxq + " ";
        temp += getString(R.string.rank);
        // The label and the rank string join with one space and pass through String.format
        // together, so ranking fills the specifier in the rank resource.
        String rank = String.format(temp, ranking);
        SpannableString spannableString = new SpannableString(rank);
        // Colours everything after the label and its space. With a 10-character label the span
        // runs from index 11 to the end. This assumes formatting leaves the label's length
        // unchanged.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#a83085")), strfxq.length() + 1, rank.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRank.setText(spannableString);

        StudyReportJson.RecentStatusBean recentStatus = body.getRecentStatus();
        if (recentStatus != null) {
            // Converts the level into a drawable id for the level image.
            int levelRes = CustomCovertUtil.getStudyLevelRes(recentStatus.getLevel());
            ivStudyLevel.setImageResource(levelRes);
        }

        StudyReportJson.WorkStatisticsBean workStatistics = body.getWorkStatistics();
        if (workStatistics != null) {
            int schoolwork = workStatistics.getFinished();
            int score = workStatistics.getAvgScore();
            int recommended = workStatistics.getRecommended();

            // Appending "" turns each count into text. setText(int) would treat the number as a
            // string resource id.
            tvCompletedCount.setText(schoolwork + "");
            tvAverageScore.setText(score + "");
            tvRecommendedCount.setText(recommended + "");

            Typeface typeface = TypefaceUtil.getBLTypeface(getContext());
            tvCompletedCount.setTypeface(typeface);
            tvAverageScore.setTypeface(typeface);
            tvRecommendedCount.setTypeface(typeface);

        }

        StudyReportJson.StudyStatisticsBean studyStatistics = body.getStudyStatistics();
        // The book title fills the specifier in the learning_status string.
        String LearningStatus = String.format(getString(R.string.learning_status), studyStatistics.getBookTitle());
        tvLearningStatus.setText(LearningStatus);
        int starCount = studyStatistics.getTotalStar();

        tvTotalStars.setText(starCount + "");
        List<DetailBean> list = studyStatistics.getDetail();

        // Later reports update the text above but stop here, so the item decoration is not added a
        // second time and the adapter keeps the first list.
        if (!mIsFirst) return;

        StatisticsAdapter adapter = new StatisticsAdapter(list, getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvStudyProcess.addItemDecoration(new StatisticsItemDecoration());
        rvStudyProcess.setLayoutManager(layoutManager);
        rvStudyProcess.setAdapter(adapter);
        rvStudyProcess.setHasFixedSize(true);
        rvStudyProcess.setNestedScrollingEnabled(false);
        mIsFirst = false;
    }

    @Override
    public void onsetCertList(CertListJson certListJson) {
        // Ignores a null list or any status other than "Success".
        if (certListJson == null || !certListJson.getStatus().equals("Success")) return;
        CertificateDialog.newInstance(certListJson)
                .show(getFragmentManager(), "CertList");
    }

    /**
     * With no skin map it falls back to the default back image. Otherwise it loads the skin's
     * return image, passing the default selector resource along with it.
     */
    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(),
                ivBack, R.drawable.common_return_selector);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the view as gone for callbacks that arrive late.
        mDestroyed = true;
    }
}
