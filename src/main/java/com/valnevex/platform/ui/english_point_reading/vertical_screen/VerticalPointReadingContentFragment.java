/*
 * Shows one page of a point-reading book as an image with clickable anchor areas. The page
 * description arrives in the fragment arguments, and each resource item's "x,y,w,h" coordinate
 * becomes an Anchor keyed by its list index. The page image is loaded by Glide from a path built
 * from the resource head and an MD5 of the image name. After layout, the image view is resized to
 * fit its container while keeping its aspect ratio. A tap highlights the anchor, broadcasts its
 * subtitle after 200 ms, and either opens a video dialog or plays audio after 400 ms, depending on
 * whether the resource name contains "mp4".
 */
package com.valnevex.platform.ui.english_point_reading.vertical_screen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.baselibrary.util.SoundManager;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.point_reading.PointReadingJson;
import com.valnevex.platform.ui.english_point_reading.Anchor;
import com.valnevex.platform.ui.english_point_reading.AnchorImageView;
import com.valnevex.platform.utils.LogUtils;
import com.valnevex.platform.utils.ToMD5;

import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.Nullable;

public class VerticalPointReadingContentFragment extends BaseFragment implements AnchorImageView.OnAnchorClickListener, AnchorImageView.OnDrawAnchorListener {

    @BindView(R.id.anchor_iv)
    AnchorImageView anchorIv;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;

    private String mResHead;

    private PointReadingJson.ContentBean mContentBean;
    /**
     * Anchors keyed 0..n-1 by resource item index; they are rebuilt on every initData call, and
     * setCurrentClickAnchor looks them up by that index.
     */
    private TreeMap<Integer, Anchor> pointAreas;

    /**
     * All state goes into the arguments bundle, so the fragment can be rebuilt by the system; the
     * content bean must be Serializable because it is stored with putSerializable.
     */
    public static VerticalPointReadingContentFragment newInstance(String resHead, PointReadingJson.ContentBean contentBean, int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("mResHead", resHead);
        args.putSerializable("contentBean", contentBean);
        VerticalPointReadingContentFragment fragment = new VerticalPointReadingContentFragment();
        fragment.setArguments(args);//setArguments存入需要保存的数据
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The position argument is only logged; this fragment does not store it.
        LogUtils.e(getArguments().getInt("position") + "");
        mResHead = getArguments().getString("mResHead");
        mContentBean = (PointReadingJson.ContentBean) getArguments().getSerializable("contentBean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_point_reading_content_vertical, container, false);
        ButterKnife.bind(this, view);
        // initData also runs in onResume, so on first display the anchors are set and the image is
        // requested twice, once from here and once on resume.
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Stops any sound still playing when the page leaves the foreground, so audio does not
     * continue behind another page or screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (SoundManager.getInstance().isPlaying()) {
            SoundManager.getInstance().stopSoundNoCompletion();
        }
    }

    private void initData() {
        // Anchors must be installed before the image arrives, since the layout pass after loading
        // passes the sizes they are drawn against.
        pointAreas = getPointAreas(mContentBean.getResourceItems());
        anchorIv.setAnchors(pointAreas, 1);
        anchorIv.setOnAnchorClickListener(this);
        anchorIv.setIShowClickableAnchor(true);
        anchorIv.setOnDrawAnchorListener(this);
        // Resource files are addressed by the MD5 of their name under mResHead, for example
        // mResHead + "/" + md5("page1.jpg"); the same scheme is used for the audio and video paths
        // in onAnchorClick.
        Glide.with(getContext())
                .asBitmap()
                .load(mResHead + "/" + ToMD5.md5(mContentBean.getPageImage()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        anchorIv.setImageBitmap(resource);
                        // Widths are only known after a layout pass, so the resize waits for the
                        // next global layout instead of reading sizes directly in onResourceReady.
                        activityMain.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        double ui_width = activityMain.getWidth();  // 控件宽度
                                        double ui_height = activityMain.getHeight();// 控件高度
                                        double bitmap_width = anchorIv.getWidth();
                                        double bitmap_height = anchorIv.getHeight();
                                        // The smaller ratio wins, so the image fills one side and
                                        // fits inside the other. Example: container 1080x1920 and
                                        // image view 540x1200 give x = 2.0 and y = 1.6; since x >
                                        // y the width becomes 1.6 * 540 = 864 and the height stays
                                        // 1920.
                                        double x = ui_width / bitmap_width;
                                        double y = ui_height / bitmap_height;
                                        // 按较小的缩放比例等比缩放，使图片完整显示在容器内
                                        if (x > y)
                                            ui_width = y * bitmap_width;
                                        else {
                                            ui_height = x * bitmap_height;
                                        }

                                        // The cast needs anchorIv's parent to be a RelativeLayout,
                                        // as it is in this layout.
                                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) anchorIv.getLayoutParams(); //取控件当前的布局参数
                                        linearParams.width = (int) ui_width;
                                        linearParams.height = (int) ui_height;
                                        anchorIv.setLayoutParams(linearParams);
                                        // The anchor view receives the final display size,
                                        // presumably so anchor coordinates can be scaled to it;
                                        // the bitmap is then set again under the new size.
                                        anchorIv.setParentWidthHeight(linearParams.width, linearParams.height);
                                        anchorIv.setImageBitmap(resource);
                                        // Removing the listener keeps the resize to one run per
                                        // loaded image; without it every later layout would
                                        // recompute and set the sizes again.
                                        activityMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                }
                        );
                    }
                });

    }

    @Override
    public void onAnchorClick(final Anchor anchor, float tapX, float tapY, final int index) {
        anchorIv.setCurrentClickAnchor(anchor);
        SoundManager.getInstance().stopSoundNoCompletion();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // By the time the delayed task runs, the fragment may be detached; in that case
                // the subtitle broadcast is skipped.
                if (getActivity() == null) {
                    return;
                }
                Intent subtitle = new Intent();
                subtitle.setAction("VerticalPointReadingFragment");
                subtitle.putExtra("title", anchor.subtitle);
                getActivity().sendBroadcast(subtitle);
            }
        }, 200);
        // The resource is chosen by anchor.sequence; a name containing "mp4" anywhere opens the
        // video dialog, and anything else is treated as audio.
        final String mp3 = mContentBean.getResourceItems().get(anchor.sequence).getResource();
        if (mp3.contains("mp4")) {
            VerticalVideoDialog.newInstance(mResHead + "/" + ToMD5.md5(mp3))
                    .show(getFragmentManager(), "VerticalVideoDialog");
        } else {
            // Audio starts 400 ms after the tap, after the subtitle broadcast sent at 200 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SoundManager.getInstance().playWithCompListener(mResHead + "/" + ToMD5.md5(mp3), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                        }
                    }, getActivity());
                }
            }, 400);
        }
    }

    @Override
    protected void onChangeSkin(String skinPkgPath) {

    }

    @Override
    protected void onResetSkin() {

    }


    /**
     * position is a key into pointAreas, so it must be a resource item index from 0 to n-1; other
     * values get null from the TreeMap.
     */
    public void setCurrentClickAnchor(int position) {
        anchorIv.setCurrentClickAnchor(pointAreas.get(position), position);
    }

    public int getCurrentPosition() {
        return anchorIv.getCurrentPosition();
    }

    public void setCurrentPosition(int position) {
        anchorIv.setCurrentPosition(position);
    }

    /**
     * Each coordinate must be "x,y,w,h" with four integers; fewer parts throw
     * ArrayIndexOutOfBoundsException and non-numeric parts throw NumberFormatException. An empty
     * list gives an empty map.
     */
    public static TreeMap<Integer, Anchor> getPointAreas(List<PointReadingJson.ContentBean.ResourceItemsBean> resourceItems) {
        TreeMap<Integer, Anchor> mPointAreas = new TreeMap<Integer, Anchor>();
        for (int i = 0; i < resourceItems.size(); i++) {
            String coordinate = resourceItems.get(i).getCoordinate();
            String chinese = resourceItems.get(i).getChinese();
            String[] s = coordinate.split(",");
            LogUtils.e(s[0]);
            int rectF_X = Integer.parseInt(s[0]);
            int rectF_Y = Integer.parseInt(s[1]);
            int rectF_W = Integer.parseInt(s[2]);
            int rectF_H = Integer.parseInt(s[3]);


            // Width and height become end edges: "10,20,100,50" becomes Anchor(10, 110, 20, 70, i,
            // chinese).
            mPointAreas.put(i, new Anchor(rectF_X, rectF_X + rectF_W, rectF_Y, rectF_Y + rectF_H, i, chinese));
        }
        return mPointAreas;
    }

    /**
     * No extra drawing is done per anchor; the view's own drawing is left unchanged.
     */
    @Override
    public void onDrawAnchor(Anchor anchor, RectF mCurrentAnchorRectF, Canvas canvas) {

    }
}
