/*
 * Popup for a shared picture book. newInstance packs the title, page texts, picture path and
 * orientation into the arguments, and onCreate reads them back. onCreateView builds the title, the
 * picture and a TextContentAdapter list, and onViewCreated sizes the window as a share of the
 * screen. Both ways out, the close icon and the back key, go through close(), which calls the
 * listener before dismissing. The window has no title and a transparent background, so only the
 * layout's own shapes show.
 */
package com.valnevex.platform.ui.update_share_message;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.ui.message.dialog.BaseDialog;
import com.valnevex.platform.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a shared picture book while its reading plays: the title, the picture (resPath) and the
 * page texts. A portrait ("vertical") book gets a tall window, any other a wide one. It closes
 * only by the close icon or the back key, and both call the listener first, which stops the sound.
 */
public class PictureBookDialog extends BaseDialog {

    private String mTitle;
    /**
     * Never null after onCreate, because newInstance stores an empty list in place of null
     * content.
     */
    private ArrayList<String> mContent;
    private String mResPath;
    /**
     * Only "vertical", in any letter case, counts as portrait; null or any other text gives the
     * landscape size.
     */
    private String mOrientation;
    private OnBtnClickListener mOnBtnClickListener;

    public static PictureBookDialog newInstance(String title, List<String> content, String resPath, String orientation) {
        Bundle args = new Bundle();
        args.putString("title", title);
        // Copied into an ArrayList because a Bundle stores string lists only as ArrayList; null
        // content becomes an empty list, so the adapter always gets a list.
        args.putStringArrayList("content", content == null ? new ArrayList<String>() : new ArrayList<>(content));
        args.putString("resPath", resPath);
        args.putString("orientation", orientation);
        PictureBookDialog fragment = new PictureBookDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.mOnBtnClickListener = onBtnClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = getArguments().getString("title");
        mContent = getArguments().getStringArrayList("content");
        mResPath = getArguments().getString("resPath");
        mOrientation = getArguments().getString("orientation");
    }

    private boolean isVertical() {
        return "vertical".equalsIgnoreCase(mOrientation);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // requestWindowFeature only takes effect before content is set on the dialog, so it is
        // called here ahead of the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key is consumed, so the dialog cannot close without the listener hearing of it;
        // other keys pass on.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    close();
                    return true;
                }
                return false;
            }
        });
        View view = inflater.inflate(R.layout.dialog_picture_book_update_message, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(mTitle);
        ImageView ivPicture = view.findViewById(R.id.iv_picture);
        // A null or empty path hides the picture altogether.
        if (TextUtils.isEmpty(mResPath)) {
            ivPicture.setVisibility(View.GONE);
        } else {
            // A path starting with http, which also matches https, is used as given; any other
            // path, such as "books/p1.png", is appended to the storage base.
            String url = mResPath.startsWith("http") ? mResPath : com.valnevex.platform.download.OkhttpManager.storage("https://storage.platform.example/") + mResPath;
            // Loaded with the application context, so the request is tied to the app rather than
            // to this dialog's lifecycle.
            Glide.with(MyApplication.application).load(url).into(ivPicture);
        }
        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(new TextContentAdapter(getContext(), mContent));
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        return view;
    }

    /**
     * The listener runs first, then dismiss, so the caller can stop the sound before the dialog
     * goes.
     */
    private void close() {
        if (mOnBtnClickListener != null) {
            mOnBtnClickListener.onDismis();
        }
        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sizing happens here, once the dialog's window exists.
        Window window = getDialog().getWindow();
        float height = UiUtil.getScreenHeight(getActivity());
        float width = UiUtil.getScreenWidth(getActivity());
        WindowManager.LayoutParams lp = window.getAttributes();
        // Portrait takes 50% of screen width and 90% of height, otherwise 70% and 80%; on a 2000 x
        // 1200 screen that is 1000 x 1080 or 1400 x 960, truncated to whole pixels.
        lp.width = (int) (width * (isVertical() ? 0.5 : 0.7));
        lp.height = (int) (height * (isVertical() ? 0.9 : 0.8));
        window.setAttributes(lp);
    }

    public interface OnBtnClickListener {
        void onDismis();
    }
}
