/*
 * Abstract RecyclerView.ViewHolder superclass for the holders in this package; it only passes the
 * item view to the parent constructor.
 */
package com.example.baselibrary.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHolder extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
    }

}
