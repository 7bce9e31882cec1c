/*
 * Supplies the image picker library's ImageLoader with Glide. Thumbnails are center-cropped,
 * decoded as RGB_565 and shown with placeholder and error images, while previews skip the memory
 * cache. clearMemoryCache empties Glide's memory cache through the application context.
 */
package com.valnevex.platform.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.lcw.library.imagepicker.utils.ImageLoader;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;

public class GlideLoader implements ImageLoader {

    /**
     * Both option sets are built once per loader and reused for every request.
     */
    private RequestOptions mOptions=new RequestOptions()
            .centerCrop() // 剪裁
            .format(DecodeFormat.PREFER_RGB_565)// 同质量占用内存更小
            .placeholder(R.mipmap.icon_image_default)// 占位图，以一种本地资源的形式
            .error(R.drawable.img_load_error);

    /**
     * Without memory caching, previews are fetched from disk or the source each time, so large
     * preview bitmaps are not kept in memory.
     */
    private RequestOptions mPreOptions=new RequestOptions()
            .skipMemoryCache(true)   // 不使用内存缓存
            .error(R.drawable.img_load_error);

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext())
                .load(imagePath)
                .apply(mOptions)
                .into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext())
                .load(imagePath)
                // 预览图使用不带内存缓存的mPreOptions
                .apply(mPreOptions)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Glide requires clearMemory to be called on the main thread.
        Glide.get(MyApplication.getContext()).clearMemory();
    }
}
