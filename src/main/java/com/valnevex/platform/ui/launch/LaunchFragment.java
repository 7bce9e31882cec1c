/*
 * Shows the launch animation and then moves on to the main screen. Two paths lead to skipMain: the
 * GIF end callback set up in initView, and the presenter's delayed message started from onResume
 * through subscribe. A flag lets only the first of them start MainActivity and finish the host
 * activity.
 */
package com.valnevex.platform.ui.launch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.utils.AppUtils;
import com.valnevex.platform.utils.GlideUtils;

public class LaunchFragment extends BaseFragment implements LaunchContract.View {

    /**
     * Set by the presenter's constructor through setPresenter; onResume dereferences it, so
     * injection must happen before the fragment resumes.
     */
    private LaunchContract.Presenter mPresenter;

    /**
     * Blocks a second start when both the animation end and the timer fire, or when repeated
     * resumes have queued several timer messages.
     */
    private boolean mMainStarted;

    @BindView(R.id.launch_bg)
    ImageView launchBg;

    public static LaunchFragment newInstance() {

        Bundle bundle = new Bundle();
        LaunchFragment fragment = new LaunchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setPresenter(LaunchContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.launch_fragment, container, false);

        ButterKnife.bind(this, root);

        initView();

        return root;
    }

    @Override
    protected void onChangeSkin(String skinName) {

    }

    @Override
    protected void onResetSkin() {

    }

    private void initView() {
        GlideUtils glideUtils = new GlideUtils();
        glideUtils.loadGif(getActivity(), launchBg);
        glideUtils.onAnimationListener(new GlideUtils.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                skipMain();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.subscribe();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void skipMain() {
        String appName = AppUtils.getAppName(getActivity());
        // Nothing happens if the app name lookup returns null. The flag is set before
        // startActivity, so any later call is ignored.
        if (appName != null && !mMainStarted) {
            mMainStarted = true;
            startActivity(MainActivity.getStartIntent(getActivity()));
            getActivity().finish();
        }
    }
}
