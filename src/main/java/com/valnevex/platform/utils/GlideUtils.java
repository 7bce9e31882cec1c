/*
 * Loads images into ImageViews with Glide. Two static helpers draw images with 12 px rounded
 * corners, one from a path and one from a drawable resource. An instance plays the launch GIF once
 * and reports its start and end to an AnimationListener. The listener is held per instance, so
 * onAnimationListener must be called on the same object before loadGif's animation starts.
 */
package com.valnevex.platform.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.valnevex.platform.R;

public class GlideUtils {

    private GlideUtils.AnimationListener mAnimationListener;

    public interface AnimationListener {
        void onAnimationStart();
        void onAnimationEnd();
    }

    //设置圆角图片
    public static void loadUserAvatarRound(Context context, String thumb, ImageView mImageShoppingIcon) {
        // RoundedCorners takes its radius in pixels, so 12 is not scaled by display density.
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(12));
        // A null or empty thumb loads nothing and leaves the view's current image in place.
        if (!TextUtils.isEmpty(thumb)) {
            String mThumbPath;
            // Paths without "http" are treated as relative and prefixed with the value from
            // OkhttpManager.storage; for example, "a/b.png" becomes that prefix followed by
            // "a/b.png".
            if (!thumb.contains("http")) {
                mThumbPath = com.valnevex.platform.download.OkhttpManager.storage("http://download.platform.example/storage/") + thumb;
            } else {
                mThumbPath = thumb;
            }
            Glide.with(context).load(mThumbPath).apply(options).into(mImageShoppingIcon);
        }
    }

    public static void loadUserAvatarRoundDrawable(Context context, int thumb, ImageView mImageShoppingIcon) {
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(12));
        Glide.with(context).load(thumb).apply(options).into(mImageShoppingIcon);
    }

    public void onAnimationListener(GlideUtils.AnimationListener animationListener) {
        mAnimationListener = animationListener;
    }

    public void loadGif(Context context, ImageView mImageShoppingIcon) {
        // Both listener callbacks return false, so Glide still delivers the resource or the error
        // to the view itself.
        Glide.with(context).asGif().load(R.drawable.launch_flash).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(final GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // A loop count of 1 plays the GIF once, so onAnimationEnd fires after a single
                // pass.
                resource.setLoopCount(1);
                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationStart(Drawable drawable) {
                        super.onAnimationStart(drawable);
                        mAnimationListener.onAnimationStart();
                    }

                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        super.onAnimationEnd(drawable);
                        mAnimationListener.onAnimationEnd();
                        // Unregistered after the end so the callback does not fire again if the
                        // drawable is restarted, and the drawable stops holding this callback.
                        resource.unregisterAnimationCallback(this);

                    }
                });
                return false;
            }
        }).into(mImageShoppingIcon);
    }
}
