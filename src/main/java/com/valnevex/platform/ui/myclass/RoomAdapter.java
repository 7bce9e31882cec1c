/*
 * ArrayAdapter that lists room names from its own roomsName list and marks the row at
 * curChoosedPos as selected.
 */
package com.valnevex.platform.ui.myclass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnevex.platform.R;

import java.util.ArrayList;

class RoomAdapter extends ArrayAdapter {
    private int resId;
    private ArrayList<String> roomsName;
    /**
     * With the default of 100, no row is marked unless the list has more than 100 names.
     */
    private int curChoosedPos = 100;

    public RoomAdapter(@NonNull Context context, int resource, ArrayList<String> roomsName) {
        super(context, resource);
        resId = resource;
        this.roomsName = roomsName;
    }

    public void setCurChoosedPos(int curChoosedPos) {
        this.curChoosedPos = curChoosedPos;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new view is inflated on every call and convertView is never reused, so no row keeps
        // another row's selected state.
        View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
        TextView tvName = view.findViewById(R.id.tv_room_name);
        tvName.setText(roomsName.get(position));
        if(position == curChoosedPos){
            tvName.setSelected(true);
        }
        return view;
    }

    @Override
    public int getCount() {
        // The count comes from roomsName, because the superclass was constructed without items.
        return roomsName.size();
    }
}
