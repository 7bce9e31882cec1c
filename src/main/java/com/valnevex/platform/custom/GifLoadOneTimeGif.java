/*
 * Loads a GIF with Glide into an ImageView, limits how many times it loops, and calls a listener
 * once a playback time has passed. When the drawable is ready, reflection reaches Glide's internal
 * frame decoder and sums the delay of every frame. The callback is then posted on the ImageView
 * after that many milliseconds. If any reflective step fails, the callback is posted right away
 * instead, so the listener still hears back; a failed load never calls it.
 */
package com.valnevex.platform.custom;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GifLoadOneTimeGif {
    public static void loadOneTimeGif(final Context  context, Object model , final ImageView imageView, final int loopCount , final GifListener gifListener){
        Glide.with(context)
                .asGif()
                .load(model)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure as usual; the listener
                        // gets no completion call in this case.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        boolean scheduled = false;
                        try {
                            // 获取 GifState 对象
                            Field gifStateField = GifDrawable.class.getDeclaredField("state");
                            gifStateField.setAccessible(true);
                            // 获取 FrameLoader 对象
                            Class<?> gifStateClass = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                            Field frameLoaderField = gifStateClass.getDeclaredField("frameLoader");
                            frameLoaderField.setAccessible(true);

                            // 获取 GifDecoder 对象
                            Class<?> gifFrameLoaderClass = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                            Field gifDecoderField = gifFrameLoaderClass.getDeclaredField("gifDecoder");
                            gifDecoderField.setAccessible(true);

                            Class<?> gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                            // Follows the drawable's state to its frame loader and then to its
                            // decoder; all three are private members, reachable only after
                            // setAccessible.
                            Object gifDecoder = gifDecoderField.get(frameLoaderField.get(gifStateField.get(resource)));
                            Method getDelayMethod = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                            getDelayMethod.setAccessible(true);

                            //设置 Gif 播放次数并计算总时长
                            resource.setLoopCount(loopCount);
                            // 计算 GIF 总时长
                            int gifTotalDuration = 0;
                            // The delays are summed in milliseconds, so ten frames of 100 ms give
                            // 1000. The sum covers one pass through the frames; loopCount does not
                            // enter it.
                            Integer frameCount = resource.getFrameCount();
                            for (int i = 0; i < frameCount; i++) {
                                Integer delay = (Integer) getDelayMethod.invoke(gifDecoder, i);
                                gifTotalDuration += delay;
                            }
                            // Posted to the view's message queue, so the callback runs on the main
                            // thread once the delay has passed.
                            imageView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                        if (gifListener!=null) {
                                            gifListener.gifPlayComplete();
                                        }
                                }
                            }, gifTotalDuration);
                            // Set only after posting, so the fallback below fires only when
                            // reflection threw before this point.
                            scheduled = true;

                        } catch (NoSuchFieldException e) {
                            // Each reflection failure is only logged, and control then drops to
                            // the fallback.
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        // Fallback that completes at once when the duration could not be worked
                        // out.
                        if (!scheduled && gifListener != null) {
                            imageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    gifListener.gifPlayComplete();
                                }
                            });
                        }
                        // false lets Glide go on and put the drawable into the ImageView itself.
                        return false;
                    }
                })
                .into(imageView);
    }
    /**
     * Called once per successful load, either after the computed playback time or at once if that
     * time could not be computed.
     */
    public   interface  GifListener{
        void gifPlayComplete();
    }
}
