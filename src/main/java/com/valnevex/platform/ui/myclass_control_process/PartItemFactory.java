/*
 * Inflates a fresh part_control_item layout as a RelativeLayout on every call. Because no parent
 * is passed, the root's layout parameters from the XML are not applied until the view is added to
 * a parent.
 */
package com.valnevex.platform.ui.myclass_control_process;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.valnevex.platform.R;

public class PartItemFactory implements ItemFactory<RelativeLayout> {

    private Context mContext;


    public PartItemFactory(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RelativeLayout createItem() {
        return (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.part_control_item, null);
    }
}
