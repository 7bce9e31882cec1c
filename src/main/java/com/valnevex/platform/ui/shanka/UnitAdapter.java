/*
 * RecyclerView adapter that shows one row per unit, writing the unit text into each inflated item.
 * Row taps are forwarded, with the position and unit bean, to an optional listener. setDatas only
 * stores the list reference and does not notify the RecyclerView, so the caller must trigger a
 * refresh. Until data is set, the adapter reports zero items.
 */
package com.valnevex.platform.ui.shanka;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.FlashCardWordJson;
import com.valnevex.platform.utils.TypefaceUtil;

import java.util.List;

public class UnitAdapter extends RecyclerView.Adapter<UnitAdapter.UnitViewHolder> {

    private List<FlashCardWordJson.UnitsBean> mUnitsList;
    private Context mContext;
    private OnUnitItemClickListener mListener;

    /**
     * Kept only for the typeface lookup made in each view holder.
     */
    public UnitAdapter(Context cxt) {
        mContext = cxt;
    }

    public void setDatas(List<FlashCardWordJson.UnitsBean> list){
        mUnitsList = list;
    }

    @NonNull
    @Override
    public UnitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_flashcard_part_item, parent, false);
        return new UnitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UnitViewHolder holder, final int position) {
        // position is captured when the row is bound, so a click reports that index even if the
        // list later changes without a rebind.
        final FlashCardWordJson.UnitsBean unitsBean = mUnitsList.get(position);
        holder.tvName.setText(unitsBean.unit);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (mListener != null) {
                    mListener.onUnitItemCLick(position, unitsBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can lay out before setDatas is called.
        return mUnitsList == null ? 0 : mUnitsList.size();
    }

    class UnitViewHolder extends RecyclerView.ViewHolder {
        int resId = R.layout.pop_flashcard_part_item;
        @BindView(R.id.tv_name)
        TextView tvName;



        public UnitViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            TypefaceUtil.getMSTypeface(mContext);
        }
    }

    /**
     * Receives the row index and the unit bean shown in the tapped row.
     */
    public interface OnUnitItemClickListener{
        void onUnitItemCLick(int position, FlashCardWordJson.UnitsBean unit);
    }

    public void setOnUnitItemCLickListener(OnUnitItemClickListener listener){
        mListener = listener;
    }
}
