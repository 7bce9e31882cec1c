/*
 * Shows a dialog announcing when a named teacher's live lesson will start, with a close icon and
 * an acknowledge button. newInstance stores the teacher name and start time in the fragment
 * arguments. onCreateDialog reads them back, inflates and binds the layout, and wires both
 * buttons, and onViewCreated sizes the window to a fraction of the screen. Unlike
 * OnLineLessonDialog, both buttons fall back to dismissing the dialog when no listener has been
 * set.
 */
package com.valnevex.platform.ui.main;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.ui.message.dialog.BaseDialog;
import com.valnevex.platform.utils.UiUtil;

public class OnLineLessonDialog2 extends BaseDialog {

    @BindView(R.id.iv_close_icon)
    ImageView ivCloseIcon; //X
    @BindView(R.id.rtv_online)
    RTextView rtvOnline; //知道了
    @BindView(R.id.tv_title_dialog)
    TextView tvTitleDialog; //提示文字大
    @BindView(R.id.tv_attention)
    TextView tvAttention; //注意点-教师姓名
    @BindView(R.id.ll_action)
    LinearLayout llAction;

    private String teacheName;
    private String startTime;
    private onBtnClickListener mBtnClickListener;

    public static OnLineLessonDialog2 newInstance(String teacherName, String startTime) {
        OnLineLessonDialog2 dialog = new OnLineLessonDialog2();
        Bundle args = new Bundle();
        args.putString("TEACHERNAME", teacherName);
        args.putString("STARTTIME", startTime);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.big_online_lesson_dialog2, null);
        ButterKnife.bind(this, dialogView);
        Bundle args = getArguments();
        teacheName = args.getString("TEACHERNAME");
        startTime = args.getString("STARTTIME");
        // Joins the two argument strings into the message. A missing argument appears as the text
        // "null", because Java string concatenation renders null that way.
        tvAttention.setText(teacheName + " 将于" + startTime + "开始直播，请准时参加");
        ivCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once a listener is set, neither button dismisses the dialog itself, so onClose
                // and onBtnKnow must call dismiss if the dialog should close.
                if (mBtnClickListener != null) {
                    mBtnClickListener.onClose();
                } else {
                    dismiss();
                }
            }
        });
        rtvOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBtnClickListener != null) {
                    mBtnClickListener.onBtnKnow();
                } else {
                    dismiss();
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(dialogView);
        return builder.create();
    }

    /**
     * Call this before the dialog is shown to take over both buttons. The listener lives only in
     * this field and does not survive recreation of the fragment.
     */
    public void setOnBtnClickListener(onBtnClickListener onBtnClickListener) {
        this.mBtnClickListener = onBtnClickListener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        float screenHeight = UiUtil.getScreenHeight(getActivity());
        float screenWidth = UiUtil.getScreenWidth(getActivity());
        int dialogWidth = (int) (screenWidth * 0.66);
        // Same sizing as OnLineLessonDialog. On a 1280 by 800 screen that gives (int) 844.8 = 844
        // by 480.
        int dialogHeight = (int) (screenHeight * 0.6);
        // 获取窗口布局
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = dialogWidth;
        layoutParams.height = dialogHeight;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses while allowing state loss, so no IllegalStateException is thrown if the
        // fragment state was already saved.
        this.dismissAllowingStateLoss();
    }

    /**
     * One callback per button. A caller that sets a listener must implement both, because neither
     * button falls back to dismiss once a listener exists.
     */
    public interface onBtnClickListener {
        void onClose();

        void onBtnKnow();
    }

}
