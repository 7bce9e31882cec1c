/*
 * Shows one page of point-reading content. The page image is fetched with Glide, resized to fit
 * the container, and overlaid with tappable anchors built from the page's resource items. Tapping
 * an anchor broadcasts its subtitle, then either opens a video dialog or plays audio through the
 * shared SoundManager. The page bean, the resource path prefix and the position arrive as fragment
 * arguments and are read in onCreate, before onCreateView and onResume call initData.
 */
package com.valnevex.platform.ui.english_point_reading;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.baselibrary.util.SoundManager;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.point_reading.PointReadingJson;
import com.valnevex.platform.ui.english_point_reading.vertical_screen.VerticalPointReadingContentFragment;
import com.valnevex.platform.ui.english_point_reading.vertical_screen.VerticalVideoDialog;
import com.valnevex.platform.utils.LogUtils;
import com.valnevex.platform.utils.ToMD5;

import java.util.TreeMap;

import org.jetbrains.annotations.Nullable;

public class PointReadingContentFragment extends BaseFragment implements AnchorImageView.OnAnchorClickListener,
        AnchorImageView.OnDrawAnchorListener {


    @BindView(R.id.anchor_iv)
    AnchorImageView anchorIv;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;

    private PointReadingJson.ContentBean mContentBean;
    /**
     * Keyed by the Integer that setCurrentClickAnchor receives, and rebuilt on every initData
     * call.
     */
    private TreeMap<Integer, Anchor> pointAreas;//需要显示的anchor

    /**
     * contentBean goes in through putSerializable, so the bean must be Serializable. The position
     * is only written to the log in onCreate.
     */
    public static PointReadingContentFragment newInstance(String resHead,
                                                          PointReadingJson.ContentBean contentBean, int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("mResHead", resHead);
        args.putSerializable("contentBean", contentBean);
        PointReadingContentFragment fragment = new PointReadingContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String mResHead;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e(getArguments().getInt("position") + "");
        mResHead = getArguments().getString("mResHead");
        mContentBean = (PointReadingJson.ContentBean) getArguments().getSerializable("contentBean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_point_reading_content, container, false);
        ButterKnife.bind(this, root);
        initData();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData runs both here and in onCreateView. On first display the anchors are set and
        // the image is loaded twice, and each run registers a fresh layout listener.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here keeps playback from outliving the visible page.
        if (SoundManager.getInstance().isPlaying()) {
            SoundManager.getInstance().stopSoundNoCompletion();
        }
    }

    private void initData() {
        //设置锚点
        pointAreas = VerticalPointReadingContentFragment.getPointAreas(mContentBean.getResourceItems());
        anchorIv.setAnchors(pointAreas, 0);
        anchorIv.setOnAnchorClickListener(this);
        anchorIv.setIShowClickableAnchor(true);
        anchorIv.setOnDrawAnchorListener(this);
        // Files sit under mResHead with the MD5 of the page image name as file name, so the same
        // name always maps to the same path.
        Glide.with(getContext()).asBitmap().load(mResHead + "/" + ToMD5.md5(mContentBean.getPageImage())).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                anchorIv.setImageBitmap(resource);
                //获取activity的高宽，赋值给imageview
                activityMain.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The listener is removed first so the sizing runs once per
                                // registration instead of on every later layout pass.
                                activityMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                double actWidth = activityMain.getWidth();
                                double actHeight = activityMain.getHeight();
                                double bitmapWidth = anchorIv.getWidth();
                                double bitmapHeight = anchorIv.getHeight();
                                double widthFactor = actWidth / bitmapWidth;//横向比
                                double heightFactor = actHeight / bitmapHeight;//纵向比
                                // Fits the view inside the container while keeping its aspect
                                // ratio, with the smaller factor deciding the scale. With a
                                // 1080x1920 container and an 800x600 view the factors are 1.35 and
                                // 3.2, giving width 1080 and height 810. With a 1920x1080
                                // container the factors are 2.4 and 1.8, giving width 1440 and
                                // height 1080.
                                if (widthFactor > heightFactor) {
                                    bitmapWidth = bitmapWidth * heightFactor;
                                    bitmapHeight = actHeight;
                                } else {
                                    bitmapHeight = bitmapHeight * widthFactor;
                                    bitmapWidth = actWidth;
                                }
                                RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) anchorIv.getLayoutParams();
                                layoutParam.width = (int) bitmapWidth;
                                layoutParam.height = (int) bitmapHeight;
                                anchorIv.setLayoutParams(layoutParam);
                                // The new size also goes to setParentWidthHeight, and the bitmap
                                // is set again after the layout change.
                                anchorIv.setParentWidthHeight(layoutParam.width, layoutParam.height);
                                anchorIv.setImageBitmap(resource);
                            }
                        });
            }
        });
    }

    /**
     * anchor 被点击的回调
     *
     * @param anchor 被点击的等待响应的锚点
     * @param x      x坐标点
     * @param y      y坐标点
     */
    @Override
    public void onAnchorClick(final Anchor anchor, float x, float y, int index) {
        // The tapped anchor is marked first and any playing audio is stopped, so only one clip
        // plays at a time.
        anchorIv.setCurrentClickAnchor(anchor);
        SoundManager.getInstance().stopSoundNoCompletion();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 200 ms the fragment may be detached, and getActivity would then return
                // null.
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction("PointReadingFragment");
                intent.putExtra("title", anchor.subtitle);
                getActivity().sendBroadcast(intent);
            }
        }, 200);
        // anchor.sequence is used as an index into the resource items, so it must fall inside that
        // list. A resource whose name contains mp4 opens a VerticalVideoDialog and skips audio.
        final String mp3 = mContentBean.getResourceItems().get(anchor.sequence).getResource();
        if (mp3.contains("mp4")) {
            VerticalVideoDialog.newInstance(mResHead + "/" + ToMD5.md5(mp3)).show(getFragmentManager(), "VerticalVideoDialog");
            return;
        }
        // Audio starts 400 ms after the tap, which is after the 200 ms broadcast. Handler() binds
        // to the looper of the thread that delivered the click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SoundManager.getInstance().playWithCompListener(mResHead + "/" + ToMD5.md5(mp3), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                    }
                }, getActivity());

            }
        }, 400);
    }


    public void setCurrentClickAnchor(int pos) {
        // TreeMap.get returns null for a pos that is not a key, and that null is passed on to the
        // view.
        anchorIv.setCurrentClickAnchor(pointAreas.get(pos), pos);
    }

    @Override
    public void onDrawAnchor(Anchor anchor, RectF rectF, Canvas canvas) {

    }

    @Override
    protected void onResetSkin() {

    }

    @Override
    protected void onChangeSkin(String skinName) {

    }

    /**
     * Both position accessors only forward to AnchorImageView, which holds the value.
     */
    public int getCurrentPosition() {
        return anchorIv.getCurrentPosition();
    }

    public void setCurrentPosition(int currentPosition) {
        anchorIv.setCurrentPosition(currentPosition);
    }
}
