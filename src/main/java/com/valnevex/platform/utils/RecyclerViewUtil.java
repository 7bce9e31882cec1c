/*
 * Reports whether a RecyclerView is scrolled to its bottom; null returns false, and content
 * shorter than the view counts as bottom.
 */
package com.valnevex.platform.utils;

import androidx.recyclerview.widget.RecyclerView;

// 判断RecyclerView是否滑动到底部
public class RecyclerViewUtil {
     public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

}
