/*
 * Plays one video, given by path in the arguments, in a borderless dialog that touches outside
 * cannot cancel. Playback starts as soon as the view is created, using the system player. The
 * dialog dismisses itself on the close icon or the back key. It also closes when
 * TrainingActivity.timeParse of the position equals that of the duration, or one less. Dismissing
 * releases the player, and onDestroy releases it again.
 */
package com.valnevex.platform.ui.english_point_reading.vertical_screen;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseDialogFragment;
import com.valnevex.platform.ui.training.TrainingActivity;
import com.valnevex.platform.utils.LogUtils;

/**
 * 视频弹窗 （纵屏）
 */
public class VerticalVideoDialog extends BaseDialogFragment {
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.prl_root)
    RelativeLayout prlRoot;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Source handed to the player's setUp; set from the arguments in onCreate.
     */
    private String videoPath;

    public VerticalVideoDialog() {
    }

    /**
     * Arguments are the only way videoPath reaches the dialog, so it must be built through here.
     */
    public static VerticalVideoDialog newInstance(String videoPath) {
        Bundle args = new Bundle();
        args.putString("videoPath", videoPath);
        VerticalVideoDialog fragment = new VerticalVideoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPath = getArguments().getString("videoPath");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window setup runs before the view is returned: no title, transparent background, not
        // cancellable, and keys routed to onKeyListener.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(onKeyListener);

        View view = inflater.inflate(R.layout.dialog_vertical_video, container, false);
        ButterKnife.bind(this, view);
        // 使用系统自带播放器
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        videoPlayer.setUp(videoPath, true, "");
        videoPlayer.startPlayLogic();

        videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                LogUtils.e(currentPosition + "/" + duration);
                // Counts playback as finished slightly early: a parsed position equal to the
                // parsed duration, or one below it, closes the dialog.
                if (TrainingActivity.timeParse(currentPosition) == TrainingActivity.timeParse(duration)
                        || (TrainingActivity.timeParse(currentPosition) == TrainingActivity.timeParse(duration) - 1)) {
                    dismiss();
                }
            }
        });

        // Releasing on dismiss covers the close icon, the back key and the automatic finish.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                videoPlayer.release();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return view;
    }

    /**
     * Consumes back to dismiss; other keys return false so the dialog handles them as usual.
     */
    DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            }
            return false;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoPlayer.release();
    }
}
