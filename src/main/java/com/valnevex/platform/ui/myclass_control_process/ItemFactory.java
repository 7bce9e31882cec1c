/*
 * Supplies a new item view of type V on each createItem call.
 */
package com.valnevex.platform.ui.myclass_control_process;

import android.view.View;

public interface ItemFactory<V extends View> {
    V createItem();
}
