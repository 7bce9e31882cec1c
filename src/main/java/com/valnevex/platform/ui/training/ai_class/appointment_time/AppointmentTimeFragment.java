/*
 * Draws the time-slot grid and acts as the view for the presenter. The presenter arrives through
 * setPresenter when it is constructed, and each onResume asks it to reload the lesson list. On a
 * "Success" status the response fills the adapter, and a slot click opens the course appointment
 * screen with that slot's time. The skin methods swap the back icon and root background for skin
 * images or for the bundled drawables.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_time;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.training.ai_new.GetUserAiLessonListJson;
import com.valnevex.platform.ui.training.ai_class.appointment_course.AppointmentCourseActivity;
import com.valnevex.platform.utils.skin.SkinManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class AppointmentTimeFragment extends BaseFragment implements AppointmentTimeContract.View{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_book_title)
    TextView tvBookTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;

    /**
     * Set by the presenter's constructor before the fragment resumes; onResume calls it without a
     * null check.
     */
    private AppointmentTimeContract.Presenter mPresenter;
    private AppointmentTimeAdapter mAdapter;

    public static AppointmentTimeFragment newInstance() {
        AppointmentTimeFragment fragment = new AppointmentTimeFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        android.view.View root = inflater.inflate(R.layout.fragment_appointment_time, container, false);
        ButterKnife.bind(this, root);

        initView();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the course screen fetches the slots again and,
        // through setData, clears the selection.
        mPresenter.getUserAiLessonListJson();
    }

    private void initView() {
        // Six slot labels per grid row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 6);
        recyclerview.setLayoutManager(manager);

        mAdapter = new AppointmentTimeAdapter(getActivity());
        recyclerview.setAdapter(mAdapter);

        ivBack.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onGetUserAiLessonListJson(final GetUserAiLessonListJson json) {
        // Any other status leaves the adapter unchanged, so the grid keeps its previous data.
        if (json.getStatus().equals("Success")) {
            mAdapter.setData(json.getScheduleTime(), json.getAiLesson());
            // The listener is replaced on each successful load and captures that response, so the
            // time it passes on comes from the same list the adapter shows.
            mAdapter.setOnItemClickListener(new AppointmentTimeAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(getActivity(), AppointmentCourseActivity.class);
                    // The slot's time string travels under the key "time".
                    intent.putExtra("time", json.getScheduleTime().get(position).getTime());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void setPresenter(AppointmentTimeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        // With no skin map, the default images are restored instead.
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }

        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return_selector);
        SkinManager.loadTailToBg(skinMapJson.getIndex().getImage().getBackground(), prlRoot, R.drawable.index_background);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }
}
