/*
 * Builds a fixed screen once in onCreateView: a back button, a phone line chosen by the platform
 * code from VersionUtil, and the version text. Skin changes only touch the back button's image.
 */
package com.valnevex.platform.ui.personal.contact_us;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.utils.VersionUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;

/**
 * "Contact us" tab of the personal centre: the service phone for this build's platform (the same
 * numbers the settings tab shows) and the app version. It asks nothing of the server.
 */
public class ContactUsFragment extends BaseFragment2 {

    /**
     * Kept as a field because the skin callbacks change its image after the view is built.
     */
    private ImageView ivBack;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        ivBack = view.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                // super.onClick runs the return listener's own handling before the back press.
                super.onClick(v);
                getActivity().onBackPressed();
            }
        });
        TextView tvServicePhone = view.findViewById(R.id.tv_service_phone);
        // Platform code "437" selects the first number; every other code shows the second.
        if (VersionUtil.getTypeOrPlatform().equals("437")) {
            tvServicePhone.setText("010-55501234");
        } else {
            tvServicePhone.setText("4005550100");
        }
        TextView tvVersion = view.findViewById(R.id.tv_version);
        // Replaces the word Version with V, so "Version 2.1" becomes "V 2.1".
        tvVersion.setText(VersionUtil.getVersion(getContext()).replace("Version", "V"));
        return view;
    }

    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson skinMap = SkinManager.getSkinMap();
        // With no skin map, the default back icon is restored instead.
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        // Loads the skin's return-button "up" image into ivBack, passing the default selector
        // along with it.
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return_selector);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
    }
}
