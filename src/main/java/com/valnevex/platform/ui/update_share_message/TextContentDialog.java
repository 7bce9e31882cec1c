/*
 * A dialog fragment that cannot be cancelled and shows a title above a vertically scrolling list
 * of text lines. newInstance packs both values into the argument bundle. onCreate reads them back
 * into mTitle and mContent, and onCreateView builds the views from those fields. Closing through
 * the close icon or the back key calls the registered listener first and then dismisses, so
 * setOnBtnClickListener must be called before the user can close the dialog. onViewCreated then
 * sizes the window relative to the screen.
 */
package com.valnevex.platform.ui.update_share_message;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.message.dialog.BaseDialog;
import com.valnevex.platform.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class TextContentDialog extends BaseDialog {

    @BindView(R.id.prl_root)
    RelativeLayout prlRoot;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String mTitle;
    private ArrayList<String> mContent;
    private TextContentDialog.OnBtnClickListener mOnBtnClickListener;

    /**
     * The title and lines go into the argument bundle so they survive when the framework
     * re-creates the fragment. The list is cast because putStringArrayList accepts only ArrayList,
     * so callers must pass an ArrayList or the cast throws ClassCastException.
     */
    public static TextContentDialog newInstance(String title, List<String> content) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArrayList("content", (ArrayList<String>) content);
        TextContentDialog fragment = new TextContentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnBtnClickListener(TextContentDialog.OnBtnClickListener onBtnClickListener) {
        this.mOnBtnClickListener = onBtnClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the two values newInstance stored. onCreateView uses them later, after the
        // views exist.
        mTitle = getArguments().getString("title");
        mContent = getArguments().getStringArrayList("content");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Window setup happens before the layout is inflated: no title bar, a transparent
        // background so the layout's own shape shows, and both cancel paths turned off. That
        // leaves only the close icon and onKeyListener below to end the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(onKeyListener);
        View view = inflater.inflate(R.layout.dialog_text_content_update_message, container, false);
        ButterKnife.bind(this, view);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss so the caller can react while the dialog is
                // still attached. The adapter stops its sound here.
                mOnBtnClickListener.onDismis();
                dismiss();
            }
        });
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        // mContent is handed to TextContentAdapter as it was read from the arguments.
        TextContentAdapter textContentAdapter = new TextContentAdapter(getContext(), mContent);
        recyclerview.setAdapter(textContentAdapter);
        tvTitle.setText(mTitle);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        // The window is sized from the screen values UiUtil returns: 60% of the width and 80% of
        // the height, truncated to int. For example, a width of 1920 and a height of 1080 give a
        // 1152 by 864 window. This runs after onCreateView, once the dialog window exists.
        float height = UiUtil.getScreenHeight(getActivity());
        float width = UiUtil.getScreenWidth(getActivity());
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (width * 0.6);
        lp.height = (int) (height * 0.8);
        window.setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles only the back key and returns true so the key is consumed. Every other key returns
     * false and gets default handling. Because setCancelable(false) stops back from cancelling,
     * this listener is the only way back closes the dialog.
     */
    DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                mOnBtnClickListener.onDismis();
                dismiss();
                return true;
            }
            return false;
        }
    };

    /**
     * Single callback, fired by both the close icon and the back key.
     */
    public interface OnBtnClickListener {
        void onDismis();
    }
}
