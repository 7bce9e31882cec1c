/*
 * Shows the privacy page in a dialog's web view and frees that view when the fragment is
 * destroyed. Its static loadPage and release helpers are also used by UserAgreementDialog, so any
 * change to them affects both dialogs.
 */
package com.valnevex.platform.ui.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.message.dialog.BaseDialog;

/**
 * Shows the privacy policy page in a web view; the close button dismisses it.
 */
public class BigPolicyDialog extends BaseDialog {

    static final String PRIVACY_URL = "https://www.sampleapp.example/privacy.html";

    private WebView mWebView;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because AlertDialog supplies the container through setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.big_policy_dialog, null);
        mWebView = loadPage((WebView) view.findViewById(R.id.webView), PRIVACY_URL);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return new AlertDialog.Builder(getContext()).setView(view).create();
    }

    /**
     * Loads the page in the dialog's own web view, links included.
     */
    static WebView loadPage(WebView webView, String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView v, String u) {
                v.loadUrl(u);
                return true;
            }
        });
        webView.loadUrl(url);
        return webView;
    }

    /**
     * Does nothing for null. It loads a blank page and clears history, then destroys the view only
     * after removing it from its parent.
     */
    static void release(WebView webView) {
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy, while the fragment still holds the view.
        release(mWebView);
        mWebView = null;
        super.onDestroy();
    }
}
