/*
 * Resolves skin assets from the currently selected skin directory and applies them to views,
 * falling back to bundled resources when the skin lacks them. The directory comes from the
 * CUR_SKIN_PATH entry of the SKIN_INFO preferences. Files in it are looked up under the MD5 of
 * their configured path, and getRealPath performs that mapping. getSkinMap parses the skin's
 * map.json under the same naming; its values go back through getRealPath for images or straight to
 * Color.parseColor for colors. Images load asynchronously through Glide with the application
 * context.
 */
package com.valnevex.platform.utils.skin;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.ToMD5;

import java.io.File;

/**
 * @Description: 皮肤管理器
 */

public class SkinManager {

    /**
     * Shared options for background loads; AUTOMATIC lets Glide choose which forms of the image to
     * keep in its disk cache.
     */
    private static RequestOptions mCacheOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    /**
     * Returns null when no skin is selected, the skin directory is gone or it has no map file.
     * Otherwise the file text goes to Gson, which throws on malformed JSON.
     */
    public static SkinMapJson getSkinMap() {
        // 取当前使用的皮肤目录
        String curSkinPath = (String) SPHelper.get(MyApplication.application, "SKIN_INFO", "CUR_SKIN_PATH", "");
        if (TextUtils.isEmpty(curSkinPath) || !FileUtil.isExist(curSkinPath)) return null;
        // The map file is found like any other asset, under the MD5 of the name "map.json".
        String mapPath = curSkinPath + "/" + ToMD5.md5("map.json");
        if (!FileUtil.isExist(mapPath)) return null;
        String mapString = FileUtil.getFileInfo(new File(mapPath));
        Gson gson = new Gson();
        return gson.fromJson(mapString, SkinMapJson.class);
    }

    /**
     * 皮肤中有该图片时加载为 bitmap, 否则使用默认资源
     */
    public static void loadTailToIv(String skinApk, ImageView target, @DrawableRes int defAsset) {
        // An empty skinApk gives an empty real path, and the isEmpty check short-circuits before
        // FileUtil.isExist sees it.
        String realSkinPath = getRealPath(skinApk);
        if (!TextUtils.isEmpty(skinApk) && FileUtil.isExist(realSkinPath)) {
            // asBitmap forces a static decode even for an animated file, and the request follows
            // the application's lifecycle rather than a screen's.
            Glide.with(MyApplication.application).asBitmap().load(realSkinPath).into(target);
        } else {
            target.setImageResource(defAsset);
        }
    }

    /**
     * 皮肤中有该图片时按 gif 加载, 否则按 gif 加载默认资源
     */
    public static void loadGifToIv(String skinApk, ImageView target, @DrawableRes int defAsset) {
        String realSkinPath = getRealPath(skinApk);
        if (!TextUtils.isEmpty(skinApk) && FileUtil.isExist(realSkinPath)) {
            // Both branches go through asGif, so the default resource must itself decode as a GIF
            // or Glide fails that load.
            Glide.with(MyApplication.application).asGif().load(realSkinPath).into(target);
        } else {
            Glide.with(MyApplication.application).asGif().load(defAsset).into(target);
        }
    }

    // 皮肤中有该图片时设为背景, 否则使用默认资源
    public static void loadTailToBg(String skinApk, final View target, @DrawableRes int defAsset) {
        String realSkinPath = getRealPath(skinApk);
        if (!TextUtils.isEmpty(skinApk) && FileUtil.isExist(realSkinPath)) {
            // A plain View is not an ImageView target, so a SimpleTarget receives the Drawable and
            // sets it. The old background stays until the load finishes, and nothing is set if the
            // load fails.
            Glide.with(MyApplication.application).load(realSkinPath).apply(mCacheOptions)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            target.setBackground(resource);
                        }
                    });
        } else {
            target.setBackgroundResource(defAsset);
        }
    }

    public static void loadColorToBg(String skinApk, final View target, @ColorRes int defColer) {
        // Here the skin value is a color string such as "#FF3366", not a file path.
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, and an empty
        // value selects the color resource instead.
        if (!TextUtils.isEmpty(skinApk)) {
            target.setBackgroundColor(Color.parseColor(skinApk));
        } else {
            target.setBackgroundColor(MyApplication.application.getResources().getColor(defColer));
        }
    }

    public static void loadColorToTV(String skinApk, TextView target, @ColorRes int defColer) {
        // Same rule as loadColorToBg, applied to the text color.
        if (!TextUtils.isEmpty(skinApk)) {
            target.setTextColor(Color.parseColor(skinApk));
        } else {
            target.setTextColor(MyApplication.application.getResources().getColor(defColer));
        }
    }

    /**
     * 皮肤资源以配置路径的 MD5 作为文件名保存在当前皮肤目录下
     */
    public static String getRealPath(String configPath) {
        // Example: the configured path "a/b.png" with skin directory /x resolves to /x/ followed
        // by the MD5 of "a/b.png". If no skin is selected, the stored default "" makes the result
        // "/" followed by the hash.
        if (!TextUtils.isEmpty(configPath)) {
            String md5 = ToMD5.md5(configPath);
            String curSkinPath = (String) SPHelper.get(MyApplication.application, "SKIN_INFO", "CUR_SKIN_PATH", "");
            return curSkinPath + "/" + md5;
        } else {
            return "";
        }
    }

}
