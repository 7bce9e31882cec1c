/*
 * Manages a vertical list of WorkItemView question editors inside a scroll view, capped at ten by
 * hiding the add button. One item is added when the view is created, and the add button appends
 * more. Each item's delete listener brings the add button back when the count drops under ten.
 * Callers read the items' WorkBean objects one at a time through getWork, and route chosen photos
 * through onPhotoesChoosed to the items tagged true.
 */
package com.valnevex.platform.ui.myclass_homework.step01.custom_work;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.arrang_custom_work.WorkItemView;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomFragment extends Fragment {
  @BindView(R.id.ll_container) LinearLayout llContainer;
  @BindView(R.id.scroll_view_custom) ScrollView scrollViewCustom;
  @BindView(R.id.add_question) ImageView addQuestion;
  /**
   * Child count of llContainer as last read by the add or delete handlers.
   */
  public int childCount;

  private boolean mIsRecording;
  private ImageView ivGifRecording;
  /**
   * Cursor into llContainer used by getWork; it only increases.
   */
  private int index;
  private List<WorkItemView.WorkBean> works;
  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_frag_custom, container, false);
    ButterKnife.bind(this,view);
    // The first item's delete icon is hidden, so that item cannot be removed through its own
    // control.
    ImageView imageView = generateItemView();
    imageView.setVisibility(View.GONE);
    addQuestion.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        generateItemView();
        childCount = llContainer.getChildCount();
        // Example: with nine items, a tap makes ten and hides the add button. A later delete that
        // leaves fewer than ten shows it again.
        if(childCount >= 10){
          addQuestion.setVisibility(View.GONE);
        }
       }
    });
    return view;
  }

  private ImageView generateItemView() {
    WorkItemView itemView = new WorkItemView(getContext());
    // Every new item starts tagged false. onPhotoesChoosed casts this tag to Boolean, so it must
    // stay a Boolean.
    itemView.setTag(false);
    llContainer.addView(itemView);
    ImageView delete = (ImageView) itemView.findViewById(R.id.delete_this_work);
    scrollViewCustom.fullScroll(ScrollView.FOCUS_DOWN);
    itemView.setOnDeleteClickListener(new WorkItemView.OnDeleteClickListener() {
      @Override
      public void onDeleteClick() {
        childCount = llContainer.getChildCount();
       if (childCount < 10){
         addQuestion.setVisibility(View.VISIBLE);
       }

      }
    });
    return delete;
  }
  /**
   * 将选择的照片交给 tag 为 true 的子项(WorkItemView)
   */
  public void onPhotoesChoosed(List<String> paths) throws Exception {
    // Each item whose tag is true receives the same path list; if none is tagged, nothing happens.
    for (int i = 0; i < llContainer.getChildCount(); i++) {
      WorkItemView itemView = (WorkItemView) llContainer.getChildAt(i);
      if ((Boolean) itemView.getTag()) {
       itemView.onPhotoChoose(paths);

      }
    }
  }
  //依次取出下一个子项的bean,没有更多子项时返回null
  public WorkItemView.WorkBean getWork()    {
    WorkItemView itemView;
    WorkItemView.WorkBean workBean = null;
    // Example: with three items, successive calls return the beans of items 0, 1 and 2, then null.
    // index is never reset here, so later calls keep returning null unless more items have been
    // added.
    if (index <= (llContainer.getChildCount() - 1)) {
      itemView = (WorkItemView) llContainer.getChildAt(index);
      workBean = itemView.getWorkBean();
      index++;
      Log.d("TAG", "workBean.--->" + workBean.qTitle);
    } else {
      Log.d("TAG", "workBean null--->");
    }
    return workBean;
  }
  public String getQTitle(){
    String s =null;
    WorkItemView workItemView;
      // Each pass overwrites s, so the result is the last item's title, or null when the container
      // is empty.
      for (int i=0;i<llContainer.getChildCount();i++){
       workItemView= (WorkItemView) llContainer.getChildAt(i);
        WorkItemView.WorkBean workBean = workItemView.getWorkBean();
       s=workBean.qTitle;
     }
     return s;
  }
  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden) {
      // While mIsRecording is set, the recording view's own click action is triggered as the
      // fragment is hidden.
      if (mIsRecording) {
        ivGifRecording.performClick();
      }
    }
  }
  @Override public void onDestroyView() {
    if (mIsRecording) {
      ivGifRecording.performClick();
    }
    if (MediaPlayerManager.soundIsPlaying()) {
      MediaPlayerManager.stopSound();
    }
    super.onDestroyView();
  }

  public List<File> getAudio() {
    List<File> files=new ArrayList<>();
    for (int i = 0; i < llContainer.getChildCount(); i++) {
      llContainer.getChildAt(i);
    }
    return files;
  }
}
