/*
 * Base DialogFragment for the message dialogs. When its view is created, it blocks cancelling by
 * back press and by outside touch, clears the window background, and hides the status and
 * navigation bars in immersive mode. Subclasses build their own content in onCreateDialog and
 * inherit this window setup.
 */
package com.valnevex.platform.ui.message.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class BaseDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView runs after onCreateDialog, so getDialog() already returns the dialog the
        // subclass built.
        Window window = getDialog().getWindow();
        //点击Dialog 外部 不消失
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //隐藏对话框顶部状态栏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // These flags keep the system bars hidden while the dialog shows, and they let the layout
        // extend under where the bars would be.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Returns Fragment's default view; the visible content comes from the AlertDialog each
        // subclass builds.
        return super.onCreateView(inflater, container, savedInstanceState);

    }


    @Override
    public void onStart() {
        super.onStart();
    }
}
