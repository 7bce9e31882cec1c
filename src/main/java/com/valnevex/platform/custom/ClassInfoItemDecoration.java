/*
 * Gives every RecyclerView item a 12-pixel gap on all four sides, so neighbouring items end up 24
 * pixels apart.
 */
package com.valnevex.platform.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ClassInfoItemDecoration extends RecyclerView.ItemDecoration{

    String TAG = "ItemDecoration";

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = 12;
        outRect.bottom = 12;
        outRect.left = 12;
        outRect.right = 12;
    }
}
