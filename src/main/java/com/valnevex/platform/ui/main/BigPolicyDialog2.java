/*
 * Shows a non-dismissable privacy consent prompt built from an inflated layout inside an
 * AlertDialog. A WebView inside the dialog loads a remote policy page, and all its navigation
 * stays in that view. An HTML message is rendered with its two anchors swapped for click handlers
 * that open the user agreement or privacy policy dialogs. The sure and cancel buttons only forward
 * to the listener set through setOnBtnClickListener, which the host must set before either is
 * tapped. onDestroy tears the WebView down before the fragment finishes.
 */
package com.valnevex.platform.ui.main;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.ui.login.BigPolicyDialog;
import com.valnevex.platform.ui.login.UserAgreementDialog;
import com.valnevex.platform.ui.message.dialog.BaseDialog;

public class BigPolicyDialog2 extends BaseDialog{
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.rtv_sure)
    RTextView rtvSure;
    @BindView(R.id.rtv_cancel)
    RTextView rtvCancel;
    @BindView(R.id.ll_action)
    LinearLayout llAction;

    private WebView mWebView;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.big_policy_dialog2,null);
        ButterKnife.bind(this, view);
        rtvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the listener without a null check, so setOnBtnClickListener must have run
                // by the time a button is tapped; the cancel handler below has the same
                // precondition.
                mBtnClickListener.onBtnSure();
            }
        });
        rtvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBtnClickListener.onBtnCancle();
            }
        });

        // This is the same view ButterKnife already bound to webView; mWebView is the reference
        // onDestroy later releases and nulls.
        mWebView = (WebView) view.findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setSavePassword(false);
        // Returning true after loading the URL here marks the navigation as handled, so each
        // followed link opens in this WebView.
        mWebView.setWebViewClient(new WebViewClient() {//设置不调用第三方浏览器即可加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl("https://www.sampleapp.example/privacy.html");

        String content = "感谢您使用示例课堂，在您使用本软件过程中，我们可能会对您的部分个人信息进行收集，使用和共享。请您仔细阅读" +
                "<font color=#d80c18> <a href='UserAgreement'>《用户协议》</font>" +
                "与<font color=#d80c18> <a href='BigPolicy'>《隐私政策》</font>，并确定完全了解我们对您个人信息的处理规则。" +
                "如您同意用户协议与隐私政策，请点击“同意”开始使用示例课堂，我们会尽全力保护您的个人信息安全。";
        // fromHtml turns the anchors into URLSpans whose URLs are the bare hrefs 'UserAgreement'
        // and 'BigPolicy', which MyURLSpan matches on below.
        Spanned spanned = Html.fromHtml(content);
        tv_content.setText(spanned);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance()); // 设置超链接可点击
        CharSequence text = tv_content.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tv_content.getText();
            // Spans and their start and end offsets are read from sp, because ssb loses all of its
            // spans in the next steps.
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // clearSpans drops every copied span, including the colour spans from the font tags,
            // so each link range carries only the MyURLSpan added below.
            ssb.clearSpans(); // should clear old spans
            for (URLSpan urlSpan : urlSpans) {
                MyURLSpan myURLSpan = new MyURLSpan(urlSpan.getURL());
                ssb.setSpan(myURLSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_content.setText(ssb);
        }

        AlertDialog.Builder builder =
                new AlertDialog.Builder(getContext());
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        return dialog;
    }

    private onBtnClickListener mBtnClickListener;

    public interface onBtnClickListener{
        /**
         * 确定按钮事件
         */
         void onBtnSure();
        /**
         * 取消按钮事件
         */
        void onBtnCancle();

    }

    public void setOnBtnClickListener(onBtnClickListener eventListener) {
        this.mBtnClickListener = eventListener;
    }

    private class MyURLSpan extends ClickableSpan {

        private String mUrl;

         MyURLSpan(String url) {
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            // The checks are independent ifs, so a URL containing both keywords would show both
            // dialogs; each is added with a tag equal to its keyword.
            if(mUrl.contains("UserAgreement")){
                UserAgreementDialog d = new UserAgreementDialog();
                d.show(getFragmentManager(), "UserAgreement");
            }
            if(mUrl.contains("BigPolicy")){
                BigPolicyDialog d = new BigPolicyDialog();
                d.show(getFragmentManager(), "BigPolicy");
            }

        }

    }

    @Override
    public void onDestroy() {
        // The WebView is blanked, its history cleared, detached from its parent and then
        // destroyed; nulling the field makes a repeated call skip this block.
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
