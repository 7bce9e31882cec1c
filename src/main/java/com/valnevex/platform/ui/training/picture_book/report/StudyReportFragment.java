/*
 * Displays the picture-book report. On view creation it binds its views, makes the back icon
 * finish the activity and asks the presenter for the report. The report comes back through
 * onGetPictureBooksReport, which fills in the name, the avatar and four totals. The presenter
 * arrives through setPresenter, which the presenter's constructor calls during the activity's
 * injection. Skin changes switch the back icon between a skinned image and the default drawable.
 */
package com.valnevex.platform.ui.training.picture_book.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.training.picture_book.GetPictureBooksReportJson;
import com.valnevex.platform.custom.CircleImageView;
import com.valnevex.platform.utils.skin.SkinManager;

/**
 * 坐课报告
 */
public class StudyReportFragment extends BaseFragment implements StudyReportContract.View {
    @BindView(R.id.civ_user_icon)
    CircleImageView civUserIcon;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.tv_activity_total_title)
    TextView tvActivityTotalTitle;

    @BindView(R.id.tv_activity_total)
    TextView tvActivityTotal;

    @BindView(R.id.rl_activity_total)
    RelativeLayout rlActivityTotal;

    @BindView(R.id.tv_record_total_title)
    TextView tvRecordTotalTitle;

    @BindView(R.id.tv_record_total)
    TextView tvRecordTotal;

    @BindView(R.id.rl_record_total)
    RelativeLayout rlRecordTotal;

    @BindView(R.id.tv_star_total_title)
    TextView tvStarTotalTitle;

    @BindView(R.id.tv_star_total)
    TextView tvStarTotal;

    @BindView(R.id.rl_star_total)
    RelativeLayout rlStarTotal;

    @BindView(R.id.tv_speak_total_title)
    TextView tvSpeakTotalTitle;

    @BindView(R.id.tv_speak_total)
    TextView tvSpeakTotal;

    @BindView(R.id.rl_speak_total)
    RelativeLayout rlSpeakTotal;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Set by StudyReportPresenter's constructor; onCreateView fails with a null pointer if
     * injection has not run by then.
     */
    private StudyReportContract.Presenter mPresenter;

    public static StudyReportFragment newInstance() {
        return new StudyReportFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_study_report, container, false);
        // Binding must come before initView and the report request, since both use bound fields.
        ButterKnife.bind(this, root);
        initView();
        initData();
        mPresenter.getPictureBooksReport();
        return root;
    }

    private void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onGetPictureBooksReport(GetPictureBooksReportJson reportJson) {
        // Any status other than Success leaves the screen unchanged.
        if (reportJson.getStatus().equals("Success")){
            tvUserName.setText(reportJson.getUser().getName_en());
            String userIcon = reportJson.getUser().getUser_icon();
            // Stays null when the user has no icon. Since no fallback drawable is set, Glide then
            // shows the error drawable, as it does when the download fails.
            String IMAGEURL=null;
            if (!TextUtils.isEmpty(userIcon)){
                IMAGEURL = com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/")+userIcon;
            }
            RequestOptions options = new RequestOptions();
            options.error(R.drawable.default_student_icon);
            Glide.with(MyApplication.application).load(IMAGEURL).apply(options).into(civUserIcon);
            // Concatenation hands setText a CharSequence; a bare int would be read as a string
            // resource id.
            tvActivityTotal.setText(""+reportJson.getActivityTotal());//活动总次数
            tvRecordTotal.setText(""+reportJson.getRecordTotal());//录音总次数
            tvStarTotal.setText(reportJson.getStarTotal());//参与总星数
            tvSpeakTotal.setText(reportJson.getSpeakTotal());//口语
        }

    }

    @Override
    public void setPresenter(StudyReportContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    protected void onChangeSkin(String themeName) {
        // With no skin map, the default icon is restored. Otherwise the skinned return image is
        // loaded into the back icon, with the default drawable passed along with it.
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return);
    }

    private void initData() {

    }
}
