/*
 * Shows a whiteboard book's units in a list dialog. newInstance stores the unit list in a field; a
 * null list leaves the empty default, so the dialog shows no rows. onCreateView makes the window
 * background transparent and binds UnitAdapter to mUnitList. Tapping a row calls openUnit, which
 * starts WhiteBoardDetailsActivity with the unit's res and closes the dialog.
 */
package com.valnevex.platform.ui.myclass.frag_white_board;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_json.WhiteboardListJson;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the units of a whiteboard book; tapping a unit opens its courseware (the unit's res) in
 * WhiteBoardDetailsActivity.
 */
public class UnitDialog extends DialogFragment {

    /**
     * Starts as an empty list so the adapter can count and bind even when newInstance got null.
     */
    private List<WhiteboardListJson.WhiteboardListBeanX.BookListBean.UnitListBean> mUnitList = new ArrayList<>();

    public static UnitDialog newInstance(List<WhiteboardListJson.WhiteboardListBeanX.BookListBean.UnitListBean> unitList) {
        UnitDialog dialog = new UnitDialog();
        if (unitList != null) {
            // The given list object itself is kept, not a copy, so the rows reflect its contents
            // when they are bound.
            dialog.mUnitList = unitList;
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A ColorDrawable with color 0 is fully transparent, so only the inflated layout's own
        // background shows around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View rootView = inflater.inflate(R.layout.wb_unit_dialog, container, false);
        ImageView ivClose = rootView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView rvUnits = rootView.findViewById(R.id.rv_units);
        rvUnits.setLayoutManager(new LinearLayoutManager(getContext()));
        rvUnits.setAdapter(new UnitAdapter());
        return rootView;
    }

    private void openUnit(WhiteboardListJson.WhiteboardListBeanX.BookListBean.UnitListBean unit) {
        Intent intent = new Intent(getActivity(), WhiteBoardDetailsActivity.class);
        // The unit's res is passed under the key "res".
        intent.putExtra("res", unit.getRes());
        startActivity(intent);
        // The dialog closes once the activity has been started.
        dismiss();
    }

    class UnitAdapter extends RecyclerView.Adapter<UnitAdapter.UnitHolder> {

        @NonNull
        @Override
        public UnitHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wb_unit_item, parent, false);
            return new UnitHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull UnitHolder holder, int position) {
            // The unit is captured in a final local, so each row's click opens the unit it was
            // bound to.
            final WhiteboardListJson.WhiteboardListBeanX.BookListBean.UnitListBean unit = mUnitList.get(position);
            holder.tvUnitName.setText(unit.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUnit(unit);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero rows when newInstance got a null or empty list.
            return mUnitList.size();
        }

        class UnitHolder extends RecyclerView.ViewHolder {
            TextView tvUnitName;

            UnitHolder(@NonNull View itemView) {
                super(itemView);
                tvUnitName = itemView.findViewById(R.id.tv_unit_name);
            }
        }
    }
}
