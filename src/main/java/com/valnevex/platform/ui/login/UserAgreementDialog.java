/*
 * Shows the agreement page in a web view and dismisses on the close icon. It hands web view setup
 * and teardown to BigPolicyDialog's static helpers, so it shares that dialog's JavaScript setting,
 * in-view link handling and release order.
 */
package com.valnevex.platform.ui.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.message.dialog.BaseDialog;

/**
 * Shows the user agreement page in a web view; the close button dismisses it.
 */
public class UserAgreementDialog extends BaseDialog {

    static final String AGREEMENT_URL = "https://www.sampleapp.example/agreement.html";

    private WebView mWebView;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.user_agreement_dialog, null);
        // Links followed on the page stay in this web view, as configured by loadPage.
        mWebView = BigPolicyDialog.loadPage((WebView) view.findViewById(R.id.webView), AGREEMENT_URL);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return new AlertDialog.Builder(getContext()).setView(view).create();
    }

    @Override
    public void onDestroy() {
        // release ignores null, and the field is cleared afterward so the destroyed view is not
        // touched again.
        BigPolicyDialog.release(mWebView);
        mWebView = null;
        super.onDestroy();
    }
}
