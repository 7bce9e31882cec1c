/*
 * Shows each unit as one list item with a title, an eye icon and one row per part, and lets the
 * user lock or unlock parts. Taps write the lock field straight onto the part beans and then
 * rebind the item, so the beans hold all lock state. bindPartItems draws the rows and also reports
 * whether a unit is all locked, mixed or all open, and that result picks the eye icon.
 * getLockedPartsId reads the same beans to build the final id list.
 */
package com.valnevex.platform.ui.myclass_control_process;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.study_control.PartLockListJson;

import java.util.List;

public class UnitPartAdapter extends RecyclerView.Adapter<UnitPartAdapter.PartHolder> {

    private Context mContext;

    /**
     * The list is kept by reference, so lock changes made here also reach the list the caller
     * passed in, and setUnitListBeans grows that same list.
     */
    private List<PartLockListJson.UnitListBean> mUnitListBeans;
    /**
     * Builds the per-part row views that bindPartItems adds to a unit's container.
     */
    private PartItemFactory mFactory;

    public UnitPartAdapter(Context context, List<PartLockListJson.UnitListBean> list) {
        mContext = context;
        mUnitListBeans = list;
        mFactory = new PartItemFactory(context);
    }

    /**
     * The new units are appended after the ones already held rather than replacing them, and then
     * every item is rebound.
     */
    public void setUnitListBeans(List<PartLockListJson.UnitListBean> unitListBeans){
        mUnitListBeans.addAll(unitListBeans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.unit_part_item, parent, false);
        return new PartHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final PartHolder holder, final int position) {

        final PartLockListJson.UnitListBean unitListBean = mUnitListBeans.get(position);
        holder.tvUnitTitle.setText(unitListBean.getTitle());
        // The rows must be bound first, because their count of open parts gives the state that
        // picks the eye icon.
        final int state = bindPartItems(position, holder.llUnitGather, unitListBean.getPartList());
        setupEyeState(holder.ivCheckEye, state, position);
    }

    /**
     * The click listener keeps the state from this bind. A fully open unit (2) is locked entirely
     * on tap, and a closed or mixed unit is opened entirely. For example, 1 of 3 parts open gives
     * state 1, and a tap opens all 3.
     */
    private void setupEyeState(ImageView iv, final int state, final int position) {
        switch (state) {
            case 0:
                iv.setImageResource(R.drawable.eye_close_ic);
                break;
            case 1:
                iv.setImageResource(R.drawable.eye_mix_ic);
                break;
            case 2:
                iv.setImageResource(R.drawable.eye_open_ic);
                break;
        }

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == 2) {
                    closeOrOpenPart(position, true);
                } else {
                    closeOrOpenPart(position, false);
                }
            }
        });
    }

    /**
     * 完全打开或者关闭某个单元里面的所有资料
     *
     * @param position
     * @param isClose
     */
    private void closeOrOpenPart(int position, boolean isClose) {
        PartLockListJson.UnitListBean unitListBean = mUnitListBeans.get(position);
        List<PartLockListJson.UnitListBean.PartListBean> partList = unitListBean.getPartList();
        // When isClose is true every part gets lock 1 (locked), otherwise lock 0 (open). The item
        // is rebound so the rows and the eye match the new values.
        for (PartLockListJson.UnitListBean.PartListBean listBean : partList) {
            listBean.setLock(isClose ? 1 : 0);
            notifyItemChanged(position);
        }
    }


    /**
     * 返回三种状态 0,1,2  关,混合,开
     *
     * @param position
     * @param llUnitGather
     * @param partList
     */
    private int bindPartItems(final int position, LinearLayout llUnitGather, List<PartLockListJson.UnitListBean.PartListBean> partList) {
        // Hide every existing row; the rows in use are made visible again below
        for (int i = 0; i < llUnitGather.getChildCount(); i++) {
            View view = llUnitGather.getChildAt(i);
            view.setVisibility(View.GONE);
        }
        // openNumber counts parts with lock 0, which are the open ones. An empty part list gives
        // 0 and the closed eye.
        int openNumber = 0;
        for (int i = 0; i < partList.size(); i++) {
            ImageView ivOpen;
            TextView tvTitle;
            final PartLockListJson.UnitListBean.PartListBean partBean = partList.get(i);
            // Each row is tagged with its index. A recycled container reuses row i if it already
            // has one, and otherwise creates a row and appends it; indexes are visited in order,
            // so new rows stay in index order.
            RelativeLayout v =  llUnitGather.findViewWithTag(i);
            if (v == null) {
                v = mFactory.createItem();
                v.setTag(i);
                ivOpen = v.findViewById(R.id.iv_open_control);
                tvTitle = v.findViewById(R.id.tv_part_title);
                llUnitGather.addView(v);
            }else {
                ivOpen = v.findViewById(R.id.iv_open_control);
                tvTitle = v.findViewById(R.id.tv_part_title);
            }

            v.setVisibility(View.VISIBLE);
            // Only lock 0 counts as open; any other value is drawn as closed.
            final boolean isOpen = partBean.getLock() == 0;
            if (isOpen){
                openNumber++;
            }
            ivOpen.setSelected(isOpen);
            tvTitle.setText(partBean.getTitle());
            tvTitle.setTextColor(partBean.getLock() == 1 ? Color.parseColor("#a4a4a4") : Color.parseColor("#303030"));

            // The listener keeps isOpen from this bind and flips it: an open part becomes 1 and
            // any other part becomes 0. The whole unit item is then rebound so the eye state is
            // worked out again.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    partBean.setLock(isOpen ? 1 : 0);
                    notifyItemChanged(position);
                }
            });
        }

        // Example: 3 parts with 2 open give 1 (mixed), and 3 parts with 3 open give 2.
        if (openNumber == 0) {
            return 0;
        } else if (openNumber < partList.size()) {
            return 1;
        } else {
            return 2;
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as no units.
        return mUnitListBeans != null ? mUnitListBeans.size() : 0;
    }


    /**
     * Holds the unit item's title, eye icon and part container; bindPartItems fills the container
     * with reused rows.
     */
    static class PartHolder extends RecyclerView.ViewHolder {
        TextView tvUnitTitle;
        ImageView ivCheckEye;
        LinearLayout llUnitGather;
        int res = R.layout.unit_part_item;

        public PartHolder(@NonNull View itemView) {
            super(itemView);
            tvUnitTitle = itemView.findViewById(R.id.tv_unit_title);
            ivCheckEye = itemView.findViewById(R.id.iv_check_eye);
            llUnitGather = itemView.findViewById(R.id.ll_unit_gather);

        }
    }

    /**
     * Sets every part of every unit to lock 0 when isOpen is true and to lock 1 otherwise, then
     * rebinds all items.
     */
    public void openAllEyes(boolean isOpen) {
        for (PartLockListJson.UnitListBean unitListBean : mUnitListBeans
                ) {
            for (PartLockListJson.UnitListBean.PartListBean partListBean : unitListBean.getPartList()
                    ) {
                partListBean.setLock(isOpen ? 0 : 1);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取锁定资料id
     */
    public String getLockedPartsId() {
        // Ids of parts with lock 1 are joined with commas in unit order, then part order, and the
        // trailing comma is removed. No locked parts gives an empty string, and locked ids 5 and 9
        // give "5,9".
        StringBuilder stringBuilder = new StringBuilder();
        for (PartLockListJson.UnitListBean unitListBean : mUnitListBeans
                ) {
            for (PartLockListJson.UnitListBean.PartListBean partListBean : unitListBean.getPartList()
                    ) {
                if (partListBean.getLock() == 1) {
                    stringBuilder.append(partListBean.getId());
                    stringBuilder.append(",");
                }
            }
        }
        if (stringBuilder.length() != 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }
}
