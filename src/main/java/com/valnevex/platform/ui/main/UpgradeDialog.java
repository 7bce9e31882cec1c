/*
 * Shows an upgrade prompt with a description, a confirm button and, unless the upgrade is forced,
 * a cancel button. newInstance stores both values in the fragment arguments, and onCreate reads
 * them back, so they survive the fragment being recreated. onCreateView finds the views by hand
 * and wires the buttons. Once confirmed, the dialog swaps its button row for a download panel that
 * setProgress then updates. The listener gets onPop each time the view is built, and onSure or
 * onCancel on a click.
 */
package com.valnevex.platform.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseDialogFragment;
import com.valnevex.platform.utils.UiUtil;
import com.zhy.android.percent.support.PercentLinearLayout;

public class UpgradeDialog extends BaseDialogFragment {
    private static final String DESC = "description";
    private static final String COMPEL = "Compel";
    private OnUpgradeActionListener mUpgradeActionListener;
    private String mDescription;
    /**
     * When true the cancel button is hidden, so the user can only confirm.
     */
    private boolean mCompelUpgrade;//是否强制更新

    TextView tvDesc;
    PercentLinearLayout pllDownload;
    LinearLayout llAction;
    TextView tvProgress;
    ProgressBar mProgressBar;

    public static UpgradeDialog newInstance(String desc, boolean compelUpgrade) {
        Bundle args = new Bundle();
        args.putString(DESC, desc);
        args.putBoolean(COMPEL, compelUpgrade);

        UpgradeDialog fragment = new UpgradeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This assumes the dialog was made through newInstance; with no arguments set,
        // getArguments returns null and this line throws.
        mDescription = getArguments().getString(DESC);
        mCompelUpgrade = getArguments().getBoolean(COMPEL);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        float height = UiUtil.getScreenHeight(getActivity());
        float width = UiUtil.getScreenWidth(getActivity());
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is sized to 80% of the screen width and 90% of its height; a 1080 by 1920
        // screen gives 864 by 1728 pixels.
        lp.width = (int) (width * 0.8);
        lp.height = (int) (height * 0.9);
        window.setAttributes(lp);
    }

    public void setUpgradeActionListener(OnUpgradeActionListener upgradeActionListener) {
        mUpgradeActionListener = upgradeActionListener;
    }

    /**
     * The percentage is shown as given, so 42 displays as 42% with the bar at 42.
     */
    public void setProgress(int progress) {
        // Both views exist only after onCreateView, so an update that comes earlier or after the
        // views are gone is dropped.
        if (mProgressBar == null || tvProgress == null) return;
        mProgressBar.setProgress(progress);
        tvProgress.setText(progress + "%");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.upgrade_layout, container, false);
        tvDesc = (TextView) root.findViewById(R.id.tv_assessment_title);
        pllDownload = (PercentLinearLayout) root.findViewById(R.id.pll_download);
        llAction = (LinearLayout) root.findViewById(R.id.ll_action);
        tvProgress = (TextView) root.findViewById(R.id.tv_progress);
        mProgressBar = (ProgressBar) root.findViewById(R.id.pb_download);

        // The text view's id is an assessment title id from the shared layout, yet it shows the
        // upgrade description.
        tvDesc.setText(mDescription);

        root.findViewById(R.id.rtv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on confirm does nothing, and the button row stays
                // visible.
                if (mUpgradeActionListener != null) {
                    mUpgradeActionListener.onSure();

                    // After confirming, the download panel replaces the buttons, so the user
                    // cannot confirm twice or cancel mid-download.
                    pllDownload.setVisibility(View.VISIBLE);
                    llAction.setVisibility(View.GONE);
                }
            }
        });

        if (mCompelUpgrade) {
            root.findViewById(R.id.rtv_cancel).setVisibility(View.GONE);
        } else {
            root.findViewById(R.id.rtv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only tells the listener; nothing here dismisses the dialog.
                    if (mUpgradeActionListener != null) {
                        mUpgradeActionListener.onCancel();
                    }
                }
            });
        }

        // onPop fires only if the listener was set before the view is created; a listener set
        // later never gets this call.
        if (mUpgradeActionListener != null) {
            mUpgradeActionListener.onPop();
        }

        return root;
    }

    public interface OnUpgradeActionListener {
        void onSure();

        void onCancel();

        void onPop();
    }
}
