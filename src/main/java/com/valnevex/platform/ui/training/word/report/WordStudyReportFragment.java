/*
 * Shows word study statistics and a radar chart of completion rates. On view creation it binds
 * widgets, wires the back button to close the activity and asks the presenter for the report.
 * onGetWordBookReport then fills each studied/total pair and passes five percentages to the chart.
 * Skin changes swap the back button image between a skin URL and the default selector.
 */
package com.valnevex.platform.ui.training.word.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.training.word.GetWordBookReportJson;
import com.valnevex.platform.utils.skin.SkinManager;

import java.util.LinkedList;

public class WordStudyReportFragment extends BaseFragment implements WordStudyReportContract.View {

    @BindView(R.id.tv_word_study)
    TextView tvWordStudy;
    @BindView(R.id.tv_star_study)
    TextView tvStarStudy;
    @BindView(R.id.tv_book_study)
    TextView tvBookStudy;
    @BindView(R.id.tv_speak_study)
    TextView tvSpeakStudy;
    @BindView(R.id.tv_word_total)
    TextView tvWordTotal;
    @BindView(R.id.tv_star_total)
    TextView tvStarTotal;
    @BindView(R.id.tv_book_total)
    TextView tvBookTotal;
    @BindView(R.id.tv_speak_total)
    TextView tvSpeakTotal;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.ll_statistic_info)
    LinearLayout llStatisticInfo;
    @BindView(R.id.chart)
    MyRadarChart chart;
    @BindView(R.id.tv_error_total)
    TextView tvErrorTotal;
    @BindView(R.id.tv_lesson_study)
    TextView tvLessonStudy;
    @BindView(R.id.tv_lesson_total)
    TextView tvLessonTotal;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Set only through setPresenter, and must be non-null before onCreateView runs.
     */
    private WordStudyReportContract.Presenter mPresenter;

    public WordStudyReportFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment WordStudyReportFragment.
     */
    public static WordStudyReportFragment newInstance() {
        WordStudyReportFragment fragment = new WordStudyReportFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_word_study_report, container, false);
        // Binding must happen before ivBack or any other bound view is touched below.
        ButterKnife.bind(this, inflate);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // The request is sent each time the view is created, so a recreated view is refilled.
        // mPresenter must already be set or this throws NullPointerException.
        mPresenter.getWordBookReport();
        return inflate;
    }
    @Override
    public void onGetWordBookReport(GetWordBookReportJson getWordBookReportJson) {
        // Only a status exactly equal to "Success" updates the screen. Any other status leaves the
        // views as they were, and a null status throws.
        if (getWordBookReportJson.getStatus().equals("Success")) {
            // Each count is shown with a unit word appended, while days and the error total get
            // none.
            tvSpeakTotal.setText(getWordBookReportJson.getSpeak_total() + "次");
            tvSpeakStudy.setText(getWordBookReportJson.getSpeak_study() + "次");
            tvBookTotal.setText(getWordBookReportJson.getBook_total() + "本");
            tvBookStudy.setText(getWordBookReportJson.getBook_study() + "本");
            tvWordTotal.setText(getWordBookReportJson.getWord_total() + "个");
            tvWordStudy.setText(getWordBookReportJson.getWord_study() + "个");
            tvStarTotal.setText(getWordBookReportJson.getStar_total() + "颗");
            tvStarStudy.setText(getWordBookReportJson.getStar_study() + "颗");
            tvLessonTotal.setText(getWordBookReportJson.getLesson_total() + "个");
            tvLessonStudy.setText(getWordBookReportJson.getLesson_study() + "个");
            tvDays.setText(getWordBookReportJson.getDays() + "");
            tvErrorTotal.setText(getWordBookReportJson.getError_total() + "");
            // Holds five completion percentages in a fixed order: speak, lesson, star, book, word.
            // For example, speak_study 3 of speak_total 4 gives 3.0 / 4.0 * 100 = 75.0. The
            // division is in double, so a total of 0 yields NaN or Infinity instead of an
            // exception.
            LinkedList<Double> list = new LinkedList<>();
            list.add((double) getWordBookReportJson.getSpeak_study()
                     / (double) getWordBookReportJson.getSpeak_total() * 100);
            list.add((double) getWordBookReportJson.getLesson_study()
                     / (double) getWordBookReportJson.getLesson_total() * 100);
            list.add((double) getWordBookReportJson.getStar_study()
                     / (double) getWordBookReportJson.getStar_total() * 100);
            list.add((double) getWordBookReportJson.getBook_study()
                     / (double) getWordBookReportJson.getBook_total() * 100);
            list.add((double) getWordBookReportJson.getWord_study()
                     / (double) getWordBookReportJson.getWord_total() * 100);
            chart.setDataList(list);
        }
    }

    @Override
    public void setPresenter(WordStudyReportContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onChangeSkin(String str) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        // With no skin map, the default back image is restored.
        if (skinMapJson == null) {
            onResetSkin();
        } else {
            //返回键
            String backupUrl = skinMapJson.getCommon().getImage().getReturnX().getUp();
            // Loads the skin's return-button image URL into ivBack, passing the default selector
            // as well.
            SkinManager.loadTailToIv(backupUrl, ivBack, R.drawable.common_return_selector);
        }
    }

    @Override
    protected void onResetSkin() {
        // Restores the bundled back-button selector, replacing any skin image.
        ivBack.setImageResource(R.drawable.common_return_selector);
    }
}
