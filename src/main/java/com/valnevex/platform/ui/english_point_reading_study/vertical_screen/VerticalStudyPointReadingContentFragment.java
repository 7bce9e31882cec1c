/*
 * Each instance is built by newInstance from a page bean and its position, and reads those
 * arguments back in onCreate. When its view is created, it turns the page's resource items into
 * anchors on the image view, loads the page bitmap, and sizes the view to fit once the container
 * has been laid out. Anchor taps arrive in onAnchorClick, which either plays the item's audio or
 * starts and stops a scoring recording. A recording ends on a voice-activity signal, a timeout or
 * a second tap; its result in onRecordEnd stores the anchor's score, redraws the view and
 * broadcasts the page mean. setReset bumps a generation counter, so results of recordings begun
 * before it are thrown away.
 */
package com.valnevex.platform.ui.english_point_reading_study.vertical_screen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.baselibrary.util.SoundManager;
import com.google.gson.Gson;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnRecordListener;
import com.stkouyu.setting.RecordSetting;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.KouYuResultJson;
import com.valnevex.platform.bean.point_reading.PointReadingJson;
import com.valnevex.platform.ui.english_point_reading.Anchor;
import com.valnevex.platform.ui.english_point_reading.AnchorImageView;
import com.valnevex.platform.ui.english_point_reading.vertical_screen.VerticalPointReadingContentFragment;
import com.valnevex.platform.utils.ToMD5;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.annotations.Nullable;

/**
 * One page of a read-aloud point-reading lesson, in either orientation. On a listening page
 * (pageType "0") a tapped anchor plays its audio. On a read-aloud page (pageType "1") a tapped
 * anchor is recorded and scored against the anchor's text; each anchor keeps its score, drawn on
 * it, and the page's score (the mean of its scored anchors) goes to the lesson screen by broadcast
 * ("position" = page, "overall" = score).
 */
public class VerticalStudyPointReadingContentFragment extends BaseFragment implements AnchorImageView.OnAnchorClickListener, AnchorImageView.OnDrawAnchorListener {

    /** A recording stops by itself after this long if the engine reports no end of speech. */
    private static final long RECORD_TIMEOUT = 15000;

    private AnchorImageView anchorIv;
    private RelativeLayout activityMain;

    private String mResHead;
    private int mPosition;
    private int mDirection;
    private PointReadingJson.ContentBean mContentBean;
    /**
     * Anchors keyed by integer, built in initData; null until the view has been created, so
     * setCurrentClickAnchor needs onCreateView to have run first.
     */
    private TreeMap<Integer, Anchor> pointAreas;
    /**
     * Latest score per anchor sequence; reading an anchor again overwrites its old score, and the
     * page mean is taken over this map's values.
     */
    private final Map<Integer, Integer> mAnchorScores = new HashMap<>();
    /**
     * True from startRecord until the engine calls onRecordEnd; while true, any anchor tap stops
     * the recording instead of starting another.
     */
    private boolean mRecording;
    /**
     * Each recording captures this value when it starts; setReset increments it, so a late result
     * whose captured value no longer matches is dropped.
     */
    private int mRecordGeneration;
    /**
     * Used only for the recording timeout, which is why its callbacks can be cleared all at once
     * with a null token.
     */
    private final Handler mTimeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by every onDrawAnchor call; size and bold are set once in onCreate and only the
     * colour changes per score.
     */
    private final Paint mScorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The argument keys must match those read back in onCreate; the bean is stored as a
     * Serializable.
     */
    public static VerticalStudyPointReadingContentFragment newInstance(String resHead, PointReadingJson.ContentBean contentBean, int position, int direction) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("direction", direction);
        args.putString("mResHead", resHead);
        args.putSerializable("contentBean", contentBean);
        VerticalStudyPointReadingContentFragment fragment = new VerticalStudyPointReadingContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is assumed non-null, which holds when the fragment was created through
        // newInstance.
        mPosition = getArguments().getInt("position");
        mDirection = getArguments().getInt("direction");
        mResHead = getArguments().getString("mResHead");
        mContentBean = (PointReadingJson.ContentBean) getArguments().getSerializable("contentBean");
        // Paint sizes are in raw pixels, so 36 is not scaled for screen density.
        mScorePaint.setTextSize(36);
        mScorePaint.setFakeBoldText(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_point_reading_study_content, container, false);
        anchorIv = view.findViewById(R.id.anchor_iv);
        activityMain = view.findViewById(R.id.activity_main);
        initData();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio and recording are both stopped when the page leaves the foreground, so a page
        // swiped away does not keep playing or listening.
        if (SoundManager.getInstance().isPlaying()) {
            SoundManager.getInstance().stopSoundNoCompletion();
        }
        if (mRecording) {
            stopRecord();
        }
    }

    private boolean isReadAloudPage() {
        return "1".equals(mContentBean.getPageType());
    }

    private void initData() {
        // Anchors are set before the image loads, so taps are already wired while the bitmap is
        // still pending.
        pointAreas = VerticalPointReadingContentFragment.getPointAreas(mContentBean.getResourceItems());
        anchorIv.setAnchors(pointAreas, mDirection);
        anchorIv.setOnAnchorClickListener(this);
        anchorIv.setIShowClickableAnchor(true);
        anchorIv.setOnDrawAnchorListener(this);
        // The image path is the resource head joined with the MD5 of the page image value, the
        // same naming onAnchorClick uses for audio.
        Glide.with(getContext())
                .asBitmap()
                .load(mResHead + "/" + ToMD5.md5(mContentBean.getPageImage()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        anchorIv.setImageBitmap(resource);
                        // The fit needs the container's measured size, so it waits for a global
                        // layout and removes the listener after one pass so it runs once.
                        activityMain.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        // Fit the page inside the container, keeping its aspect ratio.
                                        double uiWidth = activityMain.getWidth();
                                        double uiHeight = activityMain.getHeight();
                                        // Worked case: a 1080x1600 container and a 1000x2000
                                        // bitmap give x 1.08 and y 0.8; since x > y the height
                                        // limits, so width becomes 0.8*1000 = 800 and height stays
                                        // 1600.
                                        double x = uiWidth / resource.getWidth();
                                        double y = uiHeight / resource.getHeight();
                                        if (x > y) {
                                            uiWidth = y * resource.getWidth();
                                        } else {
                                            uiHeight = x * resource.getHeight();
                                        }
                                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) anchorIv.getLayoutParams();
                                        params.width = (int) uiWidth;
                                        params.height = (int) uiHeight;
                                        anchorIv.setLayoutParams(params);
                                        // The anchor view gets its final size so anchor rectangles
                                        // can be scaled to it.
                                        anchorIv.setParentWidthHeight(params.width, params.height);
                                        activityMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                });
                    }
                });
    }

    @Override
    public void onAnchorClick(final Anchor anchor, float x, float y, final int index) {
        anchorIv.setCurrentClickAnchor(anchor);
        // Any playing sound is stopped before either branch, so playback and recording never
        // overlap.
        SoundManager.getInstance().stopSoundNoCompletion();
        if (isReadAloudPage()) {
            // The toggle is page-wide: while a recording runs, a tap on any anchor, not just the
            // one being read, ends it.
            if (mRecording) {
                stopRecord();
            } else {
                startRecord(anchor);
            }
            return;
        }
        // anchor.sequence indexes the page's resource items, so it must lie within that list's
        // range.
        final String mp3 = mContentBean.getResourceItems().get(anchor.sequence).getResource();
        // The completion listener does nothing; playback simply ends.
        SoundManager.getInstance().playWithCompListener(mResHead + "/" + ToMD5.md5(mp3), new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        }, getActivity());
    }

    private void startRecord(final Anchor anchor) {
        // A null subtitle is sent as empty text, and trim stops leading or trailing spaces from
        // turning a single word into a sentence request.
        String text = anchor.subtitle == null ? "" : anchor.subtitle.trim();
        // Text with a space is scored as a sentence, a single word as a word.
        RecordSetting setting = new RecordSetting(text.contains(" ") ? "sent.eval.pro" : "word.eval.pro", text);
        // Audio URL, request parameters and sound intensity are left out, so the result carries
        // only the scoring data parsed in onRecordEnd.
        setting.setNeedAttachAudioUrlInResult(false);
        setting.setNeedRequestParamsInResult(false);
        setting.setNeedSoundIntensity(false);
        // Set before the engine call, so a tap that arrives before onRecordStart already goes to
        // stopRecord.
        mRecording = true;
        final int generation = mRecordGeneration;
        SkEgnManager.getInstance(getActivity()).startRecord(setting, new OnRecordListener() {
            @Override
            public void onRecordStart() {
                // Any earlier timeout is cleared, so only one 15-second timer runs per recording.
                mTimeoutHandler.removeCallbacksAndMessages(null);
                mTimeoutHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopRecord();
                    }
                }, RECORD_TIMEOUT);
            }

            @Override
            public void onRecording(int vadStatus, int soundIntensity) {
                // 2: the speaker has stopped.
                if (vadStatus == 2) {
                    stopRecord();
                }
            }

            @Override
            public void onRecordEnd(String result) {
                // The flag is cleared here rather than in stopRecord, so it stays true until the
                // engine actually reports the end.
                mRecording = false;
                mTimeoutHandler.removeCallbacksAndMessages(null);
                // The result is ignored if setReset ran after this recording began, or if the
                // reply text has no result field.
                if (generation != mRecordGeneration || result == null || !result.contains("result")) {
                    return;
                }
                KouYuResultJson resultJson = new Gson().fromJson(result, KouYuResultJson.class);
                if (resultJson == null || resultJson.getResult() == null) {
                    return;
                }
                // The score is saved under the anchor tapped when recording started, not whichever
                // anchor is highlighted now.
                onAnchorScored(anchor.sequence, resultJson.getResult().getOverall());
            }
        });
    }

    private void stopRecord() {
        // Clearing the timeout first keeps it from issuing a second stop; the engine is reached
        // only while attached, since it is obtained through the activity.
        mTimeoutHandler.removeCallbacksAndMessages(null);
        if (getActivity() != null) {
            SkEgnManager.getInstance(getActivity()).stopRecord();
        }
    }

    private void onAnchorScored(int sequence, int overall) {
        mAnchorScores.put(sequence, overall);
        anchorIv.invalidate();
        int sum = 0;
        // Worked case: scores 80 and 75 sum to 155, and integer division by 2 gives 77; the size
        // is at least 1 because a score was just put.
        for (int score : mAnchorScores.values()) {
            sum += score;
        }
        // When detached, the score is still kept and drawn; only the broadcast is skipped.
        if (getActivity() == null) {
            return;
        }
        // The action depends on orientation, with 0 going to the landscape lesson screen;
        // setPackage limits delivery to this app.
        Intent intent = new Intent(mDirection == 0 ? "StudyPointReadingFragment" : "VerticalStudyPointReadingFragment");
        intent.setPackage(getActivity().getPackageName());
        intent.putExtra("position", mPosition);
        intent.putExtra("overall", sum / mAnchorScores.size());
        getActivity().sendBroadcast(intent);
    }

    /**
     * Clears the page's scores so it can be read again.
     */
    public void setReset() {
        if (mRecording) {
            stopRecord();
        }
        // Incremented after the stop, so the pending result from that stop is discarded.
        mRecordGeneration++;
        mAnchorScores.clear();
        // Clears the highlight so no anchor appears selected after the reset.
        anchorIv.setCurrentClickAnchor(null);
        anchorIv.invalidate();
    }

    /**
     * Draws each scored anchor's score on it: green from 60 up, red below.
     */
    @Override
    public void onDrawAnchor(Anchor anchor, RectF rectF, Canvas canvas) {
        // Anchors without a score are drawn with no label.
        Integer score = mAnchorScores.get(anchor.sequence);
        if (score == null) {
            return;
        }
        mScorePaint.setColor(score >= 60 ? Color.rgb(46, 125, 50) : Color.rgb(198, 40, 40));
        // The label is right-aligned to the anchor's right edge, with its baseline one text size
        // below the top so it sits inside the rectangle.
        canvas.drawText(String.valueOf(score), rectF.right - mScorePaint.measureText(String.valueOf(score)), rectF.top + mScorePaint.getTextSize(), mScorePaint);
    }

    public void setCurrentClickAnchor(int position) {
        // position is the key into pointAreas and is also passed on as the index.
        anchorIv.setCurrentClickAnchor(pointAreas.get(position), position);
    }

    public int getCurrentPosition() {
        return anchorIv.getCurrentPosition();
    }

    public void setCurrentPosition(int position) {
        anchorIv.setCurrentPosition(position);
    }

    @Override
    protected void onChangeSkin(String skinName) {

    }

    @Override
    protected void onResetSkin() {

    }
}
