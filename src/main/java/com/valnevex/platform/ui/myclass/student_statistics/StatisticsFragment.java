/*
 * Shows one student's statistics: portrait, name, work figures, study level and a per-part
 * progress list. newInstance stores the student id, icon and name as arguments, and onCreate reads
 * them back. onActivityCreated asks the presenter for the statistics, and onsetStudentStatistics
 * fills the text views and builds a StatisticsAdapter for the list. A part tap stores its star
 * count and requests that part's detail; onsetStudentPartDeail then opens a dialog with the detail
 * and the stored count. setPresenter must be called before onActivityCreated, or no request is
 * made.
 */
package com.valnevex.platform.ui.myclass.student_statistics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.myclass_homework.StudentPartDetail;
import com.valnevex.platform.bean.myclass_homework.StudentStatisticsJson;
import com.valnevex.platform.bean.personal.DetailBean;
import com.valnevex.platform.custom.StatisticsItemDecoration;
import com.valnevex.platform.utils.CustomCovertUtil;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.List;

public class StatisticsFragment extends BaseFragment implements StatisticsContract.View {

    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_study_level)
    ImageView ivStudyLevel;
    @BindView(R.id.tv_done_work_count)
    TextView tvDoneWorkCount;
    @BindView(R.id.tv_average_score)
    TextView tvAverageScore;
    @BindView(R.id.tv_recommended_count)
    TextView tvRecommendedCount;
    @BindView(R.id.tv_book_title)
    TextView tvBookTitle;
    @BindView(R.id.tv_total_star_count)
    TextView tvTotalStar;
    @BindView(R.id.rv_study_process)
    RecyclerView rvStudyProcess;
    private String mStudentId;
    private String mUserIcon;
    private String mUserName;
    private StatisticsContract.Presenter mPresenter;
    /**
     * Set by the latest part tap and read when the part detail arrives; a second tap before the
     * first result comes back overwrites it.
     */
    private int starNum;

    /**
     * The argument keys must match the ones read in onCreate.
     */
    public static StatisticsFragment newInstance(String studentId, String userIcon, String name) {
        Bundle args = new Bundle();
        args.putString("STUDENT_ID", studentId);
        args.putString("USER_ICON", userIcon);
        args.putString("USER_NAME", name);
        StatisticsFragment fragment = new StatisticsFragment();
        fragment.setArguments(args);
        return fragment;
    }
    RequestOptions mOptions;

    public StatisticsFragment() {
        // Uses a placeholder while loading and an error drawable on failure, with center crop and
        // corners rounded by 12 px.
        final RequestOptions circleOptions = RequestOptions.placeholderOf(R.drawable.default_student_icon)
                .error(R.drawable.img_load_error)
                .optionalCenterCrop();
            mOptions = circleOptions.apply(RequestOptions.bitmapTransform(new RoundedCorners(12)));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments set by newInstance; a fragment created another way has no arguments
        // here.
        mStudentId = getArguments().getString("STUDENT_ID");
        mUserIcon = getArguments().getString("USER_ICON");
        mUserName = getArguments().getString("USER_NAME");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        ButterKnife.bind(this,view);
        // Nested scrolling is off so the list moves with its scrolling parent instead of scrolling
        // on its own.
        rvStudyProcess.setHasFixedSize(true);
        rvStudyProcess.setNestedScrollingEnabled(false);
        // A null or empty icon loads the local default drawable; otherwise the storage prefix plus
        // the icon path is loaded. The application context ties the load to the app, not to this
        // fragment.
        Glide.with(MyApplication.application).load(
                TextUtils.isEmpty(mUserIcon) ? (Object) R.drawable.default_student_icon
                        : (Object) (com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + mUserIcon)).apply(mOptions).into(ivPortrait);
        tvUserName.setText(mUserName);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the views are bound before any result can
        // arrive.
        requestStatistics();
    }

    @Override
    public void setPresenter(StatisticsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    private void requestStatistics() {
        // Without a student id or a presenter, the request is skipped and the page keeps its empty
        // views.
        if(TextUtils.isEmpty(mStudentId))return;
        if(mPresenter!=null)
            mPresenter.getStudentStatistics(mStudentId);
    }
    @Override
    public void onsetStudentStatistics(StudentStatisticsJson studentStatistics) {
        // Any status other than "Success" leaves every view unchanged.
        if(!studentStatistics.getStatus().equals("Success"))return;
        int averageScoreResult = studentStatistics.getWorkStatistics().getAvgScore();
        int doneWorkCount=studentStatistics.getWorkStatistics().getFinished();
        int recommendedCount = studentStatistics.getWorkStatistics().getRecommended();
        TypefaceUtil.getBLTypeface(getContext());
        // Appending "" turns the number into text; setText with a bare int would treat it as a
        // string resource id.
        tvAverageScore.setText(averageScoreResult + "");
        tvDoneWorkCount.setText(doneWorkCount + "");
        tvRecommendedCount.setText(recommendedCount + "");
        String bookTitle = studentStatistics.getStudyStatistics().getBookTitle();
        int totalStar = studentStatistics.getStudyStatistics().getTotalStar();
        String studyProcess = getString(R.string.study_process);
        // Book title plus the localized study progress label, separated by a space.
        tvBookTitle.setText(bookTitle + " " + studyProcess);
        tvTotalStar.setText(totalStar + "");
        studentStatistics.getRecentStatus().getScore();
        // Maps the recent level to a drawable resource for the level icon.
        int imgResource=CustomCovertUtil.getStudyLevelRes(studentStatistics.getRecentStatus().getLevel());
        ivStudyLevel.setImageResource(imgResource);


        List<DetailBean> detailBeanList = studentStatistics.getStudyStatistics().getDetail();
        // A new adapter is created for each result, and it receives the part click listener right
        // after it is attached.
        StatisticsAdapter adapter = new StatisticsAdapter(detailBeanList, getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvStudyProcess.addItemDecoration(new StatisticsItemDecoration());
        rvStudyProcess.setLayoutManager(layoutManager);
        rvStudyProcess.setAdapter(adapter);
        adapter.setOnItemClickListener(new StatisticsAdapter.PartClickListener() {
            @Override
            public void onPartClick(int partId, int starNum) {
                // Qualified with StatisticsFragment.this because the parameter has the same name
                // as the field.
                StatisticsFragment.this.starNum=starNum;
                mPresenter.getStudentPartDetail(mStudentId, String.valueOf(partId));
            }
        });

    }

    @Override
    public void onsetStudentPartDeail(StudentPartDetail studentPartDetail) {
        // Opens the dialog through the activity's support fragment manager, so the host must be an
        // AppCompatActivity.
        StudentStarDetailDialog.newInstance(studentPartDetail.getPartStructure(),starNum).show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "RuleInfo");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    protected void onChangeSkin(String skinName) {
        // With no skin map the default background comes back; otherwise the skin's index
        // background is loaded, with index_background as the fallback.
        SkinMapJson map = SkinManager.getSkinMap();
        if (map == null){
            onResetSkin();
        }else {
            String mBg = map.getIndex().getImage().getBackground();
            SkinManager.loadTailToBg(mBg,prlRoot,R.drawable.index_background);
        }
    }

    @Override
    protected void onResetSkin() {
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }

}
