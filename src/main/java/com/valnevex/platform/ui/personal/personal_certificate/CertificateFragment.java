/*
 * Fragment that lists the user's certificates in a three-column grid and opens CertificateDialog
 * for a tapped item. When its view is created it asks its presenter for the first page of up to
 * 100 certificates, and the presenter answers through onsetCertList.
 */
package com.valnevex.platform.ui.personal.personal_certificate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.personal.CertListJson;

/**
 * 证书
 */
public class CertificateFragment extends BaseFragment2 implements CertificateContract.View {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.ll_empty_tip)
    LinearLayout llEmptyTip;
    /**
     * Set through setPresenter, which CertificatePresenter's constructor calls; it must be set
     * before onCreateView runs.
     */
    private CertificateContract.Presenter mPresenter;

    public CertificateFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_certificate, container, false);
        ButterKnife.bind(this, view);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerview.setLayoutManager(gridLayoutManager);

        // Requests page 1 with 100 per page; the response arrives later in onsetCertList, observed
        // on the main thread.
        mPresenter.getCertList(1, 100);

        return view;
    }

    @Override
    protected void onChangeSkin(String skinName) {

    }

    @Override
    protected void onResetSkin() {

    }

    @Override
    public void onsetCertList(CertListJson certListJson) {
        // Only an exact, case-sensitive "Success" status changes the screen; any other status
        // leaves the list and the empty tip as they are.
        if (certListJson.getStatus().equals("Success")){
            if (certListJson.getCertList().size() > 0) {
                // A new adapter is made for each successful response and replaces the old one.
                CertificateAdapter adapter = new CertificateAdapter(getActivity(), certListJson.getCertList());
                recyclerview.setAdapter(adapter);
                adapter.setOnItemClickListener(new CertificateAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClick(String previewPath, String downloadPath) {
                        CertificateDialog certificateDialog = CertificateDialog.newInstance(previewPath, downloadPath);
                        // Not cancelable, so back presses and outside taps do not close it; the
                        // dialog closes through its own close button.
                        certificateDialog.setCancelable(false);
                        certificateDialog.show(getActivity().getSupportFragmentManager(), "CertificateDialog");
                    }
                });
            } else {
                //没有证书显示一个提示页面!!!
                llEmptyTip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setPresenter(CertificateContract.Presenter presenter) {
        this.mPresenter = presenter;
    }
}
