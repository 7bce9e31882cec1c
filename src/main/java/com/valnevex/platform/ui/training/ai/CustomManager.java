package com.valnevex.platform.ui.training.ai;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * A video manager per key, so that several players (the AI lesson's video and its whiteboard
 * video, see custom.EmptyControlVideo) play at the same time, each through its own manager.
 */
public class CustomManager extends GSYVideoBaseManager {

    private static final Map<String, CustomManager> sMap = new HashMap<>();

    /**
     * The manager for this key, made on first use.
     */
    public static synchronized CustomManager getCustomManager(String key) {
        CustomManager manager = sMap.get(key);
        if (manager == null) {
            manager = new CustomManager();
            sMap.put(key, manager);
        }
        return manager;
    }

    /**
     * Closes the full-screen player of this key's manager shown in the context's activity; false
     * when there is none.
     */
    public static boolean backFromWindowFull(Context context, String key) {
        Activity activity = GSYVideoManager.activityOf(context);
        if (activity == null) {
            return false;
        }
        CustomManager manager = getCustomManager(key);
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof GSYBaseVideoPlayer
                    && ((GSYBaseVideoPlayer) child).isIfCurrentIsFullscreen()
                    && ((GSYBaseVideoPlayer) child).getGSYVideoManager() == manager) {
                ((GSYBaseVideoPlayer) child).leaveWindow();
                return true;
            }
        }
        return false;
    }

    /**
     * Stops and releases the video of this key's manager.
     */
    public static synchronized void releaseAllVideos(String key) {
        CustomManager manager = sMap.get(key);
        if (manager != null) {
            manager.releaseMediaPlayer();
            manager.setListener(null);
        }
    }
}
