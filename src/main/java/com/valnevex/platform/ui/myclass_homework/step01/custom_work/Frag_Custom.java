/*
 * Builds a screen of removable question rows and keeps the state for a recording timer.
 * onCreateView binds the views and adds a first row whose delete icon is hidden. The add button
 * appends rows that each remove themselves when their delete icon is tapped. A Handler shows the
 * elapsed time: AUDIO_PREPARED resets it and starts a worker thread, which adds a second each
 * second while mIsRecording holds and posts TIME_UPDATE each time. onDestroyView stops that thread
 * and clears pending messages.
 */
package com.valnevex.platform.ui.myclass_homework.step01.custom_work;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.utils.AudioManager;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class Frag_Custom extends Fragment {

  private static final int TIME_UPDATE = 2;

  private static final int AUDIO_PREPARED = 1;
  private ImageView ivGifRecording;
  private long startActTime;
  private boolean mIsRecording;
  private File mAudioFile;
  private String mAudioName;
  private String mAudioDir =
      "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/recordsCache/";
  private long mTime;
  private EditText etQTitle;
  private TextView tvRecordingTime;
  private TextView tvTip;
  private ImageView ivRecord;
  private ImageView ivPlay;
  private ImageView ivQImg;
  private String mPhotoPath = "";
  private ImageView ivAddTip;
  private Button btnRestart;
  /**
   * Limits in milliseconds: 300 * 1000 is five minutes and 1000 is one second.
   */
  private int highLimit = 300 * 1000;
  private int leastLimit = 1000;
  private boolean mIsPlaying;
  private AudioManager mAudioManager;
  private Thread mThread;
  private SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
  {
    // Elapsed milliseconds are formatted as if they were an epoch time, so UTC keeps any local
    // offset out of the result. For example, 65000 becomes "01:05". Only minutes and seconds are
    // shown, so a full hour wraps back to "00:00".
    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
  }
  @BindView(R.id.ll_container) LinearLayout llContainer;
  @BindView(R.id.scroll_view_custom) ScrollView scrollViewCustom;
  @BindView(R.id.add_question) ImageView addQuestion;

  /**
   * Handles messages on the looper of the thread that created the fragment; the worker thread only
   * posts TIME_UPDATE and never touches views itself.
   */
  private Handler mHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case AUDIO_PREPARED:
          mTime = 0;
          tvRecordingTime.setText(dateFormat.format(mTime));
          mThread = new Thread(mUpdateTimeRunnable);
          mThread.start();
          break;
        case TIME_UPDATE:
          tvRecordingTime.setText(dateFormat.format(mTime));
          break;
      }
    }
  };
  private Runnable mUpdateTimeRunnable = new Runnable() {
    @Override public void run() {
      while (mIsRecording) {
        try {
          Thread.sleep(1000);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        // The flag is checked again after the sleep, so a recording stopped mid-second does not
        // add one more second.
        if (mIsRecording) {
          mTime = mTime + 1000;
          mHandler.sendEmptyMessage(TIME_UPDATE);
        }

      }
    }
  };

  public String getQTitle() {
    return etQTitle.getText().toString();
  }

  public File getQImage() {
    // mPhotoPath starts empty, so this returns null until a photo path has been stored.
    if (TextUtils.isEmpty(mPhotoPath)) return null;
    return new File(mPhotoPath);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_frag_custom, container, false);
    ButterKnife.bind(this,view);
    initView(view);
    // The first row's delete icon is hidden, so the user cannot remove that row through it.
    View itemView = generateItemView(llContainer);
    llContainer.addView(itemView);

    ImageView imageView= (ImageView) itemView.findViewById(R.id.delete_this_work);
    imageView.setVisibility(View.GONE);
    scrollViewCustom.fullScroll(ScrollView.FOCUS_DOWN);

    addQuestion.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        View generateItemView = generateItemView(llContainer);
        llContainer.addView(generateItemView);
        scrollViewCustom.fullScroll(ScrollView.FOCUS_DOWN);
      }
    });
    return view;
  }

  private View generateItemView(ViewGroup parent) {
    // Inflated with the parent for its layout parameters but not attached; callers add it
    // themselves.
    final View layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_custom_item, parent, false);
    ImageView imageView= (ImageView) layoutView.findViewById(R.id.delete_this_work);
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // layoutView is captured per row, so each delete icon removes only its own row.
        llContainer.removeView(layoutView);
      }
    });
    return layoutView;
  }

  private void initView(View view) {
    // Views are looked up in the given root; an id missing from the layout leaves its field null.
    etQTitle = (EditText) view.findViewById(R.id.et_q_title);
    tvRecordingTime = (TextView) view.findViewById(R.id.tv_recording_time);
    tvTip = (TextView) view.findViewById(R.id.tv_record_tip);
    ivRecord = (ImageView) view.findViewById(R.id.iv_record);
    ivGifRecording = (ImageView) view.findViewById(R.id.iv_gif_recording);
    ivPlay = (ImageView) view.findViewById(R.id.iv_play);
    ivQImg = (ImageView) view.findViewById(R.id.iv_q_img);
    ivAddTip = (ImageView) view.findViewById(R.id.iv_add_tip);
    btnRestart = (Button) view.findViewById(R.id.btn_restart);


  }

  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden) {
      if (mIsRecording) {
        ivGifRecording.performClick();
      }
    }
  }

  @Override public void onDestroyView() {
    if (mIsRecording) {
      ivGifRecording.performClick();
    }
    // Interrupting wakes the worker from its sleep. Clearing the handler's queue stops a
    // TIME_UPDATE that was already posted from touching the destroyed view.
    if (mThread != null) {
      mThread.interrupt();
      mThread = null;
    }
    mHandler.removeCallbacksAndMessages(null);
    mHandler = null;
    if (MediaPlayerManager.soundIsPlaying()) {
      MediaPlayerManager.stopSound();
    }
    super.onDestroyView();
  }
}
