/*
 * Shows a notice's html in a WebView and lets the user share the notice. The html and notice id
 * come from the arguments bundle built by newInstance. NoticePresenter's constructor calls
 * setPresenter, so the presenter must exist before the share icon is tapped. The tap asks the
 * presenter for share info, and the reply comes back through onGetNoticeShareInfo. That method
 * either shows a failure toast or opens a dialog that hands the info to WXShareManager.
 * onDestroyView destroys the WebView and clears the presenter's pending requests.
 */
package com.valnevex.platform.ui.main_notice;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.training.ShareInfoJson;
import com.valnevex.platform.utils.ToastUtil;
import com.valnevex.platform.wxapi.WXShareManager;

/**
 * Notice detail: shows the notice's html and lets the user share it.
 */
public class NoticeFragment extends BaseFragment implements NoticeContract.View {

    /**
     * Set only through setPresenter, and used by the share button and onDestroyView.
     */
    private NoticeContract.Presenter mPresenter;
    private String mHtml;
    private String mNoticeId;
    private WebView mWebView;

    /**
     * Both values are stored in the arguments bundle under "html" and "noticeId", so onCreate can
     * read them back, including when the system recreates the fragment.
     */
    public static NoticeFragment newInstance(String html, String noticeId) {
        Bundle bundle = new Bundle();
        bundle.putString("html", html);
        bundle.putString("noticeId", noticeId);
        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setPresenter(NoticeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both fields stay null: the page loads empty and the share request
        // gets a null notice id.
        if (getArguments() != null) {
            mHtml = getArguments().getString("html");
            mNoticeId = getArguments().getString("noticeId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_notice, container, false);
        mWebView = root.findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A null html loads as an empty page, and the html is loaded with no base URL.
        mWebView.loadDataWithBaseURL(null, mHtml == null ? "" : mHtml, "text/html", "utf-8", null);
        root.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        root.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer arrives asynchronously in onGetNoticeShareInfo, not here.
                mPresenter.getNoticeShareInfo(mNoticeId);
            }
        });
        return root;
    }

    @Override
    protected void onChangeSkin(String type) {

    }

    @Override
    protected void onResetSkin() {

    }

    @Override
    public void onGetNoticeShareInfo(ShareInfoJson shareInfo) {
        // Only an exact, case-sensitive "Success" status opens the share dialog; any other status
        // shows the failure toast and stops.
        if (!"Success".equals(shareInfo.getStatus())) {
            ToastUtil.showToast("获取分享信息失败");
            return;
        }
        popShareDialog(shareInfo);
    }

    private void popShareDialog(final ShareInfoJson shareInfo) {
        // The dialog is created here but shown only at the end, after its buttons are wired.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.ActivateCodeDialogTheme).create();
        View shareView = LayoutInflater.from(getActivity()).inflate(R.layout.share_view, null, false);
        ImageView ivClose = shareView.findViewById(R.id.iv_close);
        ImageView ivShareFriend = shareView.findViewById(R.id.iv_share_friend);
        ImageView ivShareCircle = shareView.findViewById(R.id.iv_share_circle);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ivShareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The friend button passes 0 and the circle button passes 1 as the third argument
                // of shareWebPage. Each button closes the dialog after sharing.
                WXShareManager.shareWebPage(getActivity(), shareInfo, 0);
                dialog.dismiss();
            }
        });
        ivShareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShareManager.shareWebPage(getActivity(), shareInfo, 1);
                dialog.dismiss();
            }
        });
        // show() comes before sizing and setContentView. The AlertDialog installs its own layout
        // when it is first shown, so setting shareView afterwards keeps it from being replaced.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog is 40% of the screen width and 30% of its height: on a 1080x1920 display that
        // is 432x576 pixels, centred.
        lp.width = (int) (dm.widthPixels * 0.4);
        lp.height = (int) (dm.heightPixels * 0.3);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        dialog.setContentView(shareView);
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        // Clearing the presenter's subscriptions keeps a late share-info reply from reaching this
        // view after its views are gone.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        super.onDestroyView();
    }
}
