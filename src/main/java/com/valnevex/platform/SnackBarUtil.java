/*
 * Shows a top-anchored notice with a title and a message by taking a long-duration Material
 * Snackbar, stripping its own look and placing a custom inflated layout inside it. show() removes
 * elevation, background and padding, moves the layout to the top of its parent below the status
 * bar, fills the two text views and adds the custom view to the Snackbar's layout.
 * getStatusBarHeight repeats the same status-bar lookup as a standalone instance method.
 */
package com.valnevex.platform;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

public class SnackBarUtil {
    /**
     * Any exception during setup is caught and dropped, so a failed build returns silently with
     * nothing shown.
     */
    public static void show(Activity activity, View view, String title, String content) {
        try {
            //原生的SnackBar
            Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //取消阴影
                snackbar.getView().setElevation(0);
            }
            //取消背景色
            snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
            //取消Padding
            snackbar.getView().setPadding(0, 0, 0, 0);

            //获取外层布局
            Snackbar.SnackbarLayout snackLayout = (Snackbar.SnackbarLayout) snackbar.getView();
            //设置layout的parent的LayoutParams
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // TOP gravity is what moves the bar away from the Snackbar's usual bottom position;
            // the params are FrameLayout ones, matching how they are applied to the Snackbar's own
            // layout.
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

            // The system dimen is looked up by name; an id of 0 means it was not found, leaving
            // topMargin at 0 so the bar sits at the very top edge.
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                params.topMargin = activity.getResources().getDimensionPixelSize(resourceId);//statusBarHeight
            }

            //修改layout的parent的LayoutParams
            snackLayout.setLayoutParams(params);

            View snackView = LayoutInflater.from(activity).inflate(R.layout.snack_bar_layout, null);

            ((TextView) snackView.findViewById(R.id.snacl_bar_title)).setText(title);
            ((TextView) snackView.findViewById(R.id.snacl_bar_tip)).setText(content);

            //将自定义的layout添加到Snackbar中
            snackLayout.addView(snackView);
            //显示SnackBar
            if ("huawei".equals(Build.MANUFACTURER.toLowerCase())) {
                // Shown only when the lowercased manufacturer equals the fixed name in the check;
                // on other devices the Snackbar is built but never displayed.
                snackbar.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the status bar height in pixels, or 0 when the system dimen cannot be found.
     */
    public int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
