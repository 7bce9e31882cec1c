/*
 * Shows a list of homework titles as a single-choice set of text items and reports which one was
 * tapped. onBindViewHolder sets each item's title and selected state from selectedPos. Its click
 * handler moves the selection, rebinds the old and new items, then calls the registered
 * OnWorkItemClickListener with the new position.
 */
package com.valnevex.platform.ui.myclass_homework.choose;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_json.BookWorkListJson;
import com.valnevex.platform.utils.TypefaceUtil;

import java.util.List;

public class ChooseAdapter extends RecyclerView.Adapter<ChooseAdapter.WorkItemHolder> {
  private List<BookWorkListJson.WorkListBean> mHomeworkList;
  /**
   * Adapter position of the selected item; -1 means nothing is selected, so no item binds as
   * selected.
   */
  private int selectedPos = -1;
  private OnWorkItemClickListener mItemClickListener;

  public ChooseAdapter(List<BookWorkListJson.WorkListBean> homeworkList) {
    mHomeworkList = homeworkList;
  }

  @Override
  public WorkItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.myclass_homework_choose_item, parent, false);
    return new WorkItemHolder(itemView);
  }

  @Override
  public void onBindViewHolder(WorkItemHolder holder, int position) {
    BookWorkListJson.WorkListBean work = mHomeworkList.get(position);
    holder.tvEachWork.setText(work.getTitle());
    holder.tvEachWork.setSelected(position == selectedPos);
    holder.tvEachWork.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int temp = selectedPos;
        // getAdapterPosition gives the holder's position at click time rather than the one
        // captured at bind time. Example: with item 2 selected, tapping item 5 sets temp to 2 and
        // selectedPos to 5. Both items are rebound, so 2 loses the selected state and 5 gains it,
        // and then 5 is reported to the listener.
        selectedPos = holder.getAdapterPosition();
        notifyItemChanged(temp);
        notifyItemChanged(selectedPos);
        if (mItemClickListener != null) {
          mItemClickListener.onWorkItemClick(selectedPos);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    // The list handed to the constructor must not be null, since its size is read directly here.
    return mHomeworkList.size();
  }

  public void setOnWorkItemClickListener(OnWorkItemClickListener listener) {
    mItemClickListener = listener;
  }

  static class WorkItemHolder extends RecyclerView.ViewHolder {
    TextView tvEachWork;

    public WorkItemHolder(View itemView) {
      super(itemView);
      tvEachWork = (TextView) itemView.findViewById(R.id.tv_each_work);
      // The MS typeface is set once when the holder is created, so recycled holders keep it
      // without any work in onBindViewHolder.
      Typeface typeface = TypefaceUtil.getMSTypeface(itemView.getContext());
      tvEachWork.setTypeface(typeface);
    }
  }

  public interface OnWorkItemClickListener {
    void onWorkItemClick(int position);
  }
}
