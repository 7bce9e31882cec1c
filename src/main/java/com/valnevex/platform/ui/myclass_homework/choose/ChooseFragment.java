/*
 * Displays the work list carried in its arguments as a four-column grid and, when an item is
 * tapped, asks the hosting HomeworkActivity to load that work. newInstance packs a
 * BookWorkListJson under WORK_LIST_JSON, onCreate unpacks its work list, and onCreateView builds a
 * ChooseAdapter over that list with this fragment as click listener. Skin changes swap the back
 * button and background images, and restore the built-in drawables when no skin map is loaded.
 */
package com.valnevex.platform.ui.myclass_homework.choose;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.myclass_json.BookWorkListJson;
import com.valnevex.platform.ui.myclass_homework.HomeworkActivity;
import com.valnevex.platform.utils.ModouInfoManager;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.List;

public class ChooseFragment extends BaseFragment implements ChooseAdapter.OnWorkItemClickListener {
  /**
   * Bundle key shared by newInstance and onCreate for the parcelled BookWorkListJson.
   */
  public static final String WORK_LIST_JSON = "BOOK_WORK_LIST_JSON";
  private ImageView ivBack;
  private PercentRelativeLayout prlRoot;
  private List<BookWorkListJson.WorkListBean> mHomeworkList;
  private TextView tvTip;
  private RecyclerView rvWorkList;

  /**
   * The work list travels in the fragment arguments, which the framework restores when the
   * fragment is recreated, so onCreate can read it again.
   */
  public static ChooseFragment newInstance(BookWorkListJson bookWorkListJson) {
    Bundle bundle = new Bundle();
    bundle.putParcelable(WORK_LIST_JSON, bookWorkListJson);
    ChooseFragment fragment = new ChooseFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are expected to come from newInstance; without them mHomeworkList stays null.
    if (getArguments() != null) {
      BookWorkListJson bookWorkListJson = getArguments().getParcelable(WORK_LIST_JSON);
      mHomeworkList = bookWorkListJson.getWorkList();
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View rootView = inflater.inflate(R.layout.fragment_choose_work, container, false);
    prlRoot = (PercentRelativeLayout) rootView.findViewById(R.id.prl_root);
    rvWorkList = (RecyclerView) rootView.findViewById(R.id.rv_workList);
    ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
    ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
      @Override public void onClick(View v) {
        // The back button finishes the whole host activity, not just this fragment.
        getActivity().finish();
      }
    });
    tvTip = (TextView) rootView.findViewById(R.id.tv_action_tip);
    Typeface blTypeface = TypefaceUtil.getBLTypeface(getContext());
    tvTip.setTypeface(blTypeface);
    ChooseAdapter adapter = new ChooseAdapter(mHomeworkList);
    GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
    rvWorkList.setLayoutManager(manager);
    // Adds 12 pixels on the left and right of every cell. Two neighbouring cells therefore sit 24
    // pixels apart, and the outer cells keep 12 pixels from the edge.
    rvWorkList.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = 12;
        outRect.right = 12;
      }
    });
    rvWorkList.setAdapter(adapter);
    adapter.setOnWorkItemClickListener(this);
    return rootView;
  }

  /**
   * The host must be a HomeworkActivity, since both calls cast getActivity() to it. The loading
   * dialog is shown before loading starts, and the arrange-work flag is set. The tapped item's
   * work id is then passed on as a string, e.g. 42 becomes "42".
   */
  @Override public void onWorkItemClick(int position) {
    ((HomeworkActivity) getActivity()).showLoadingDialog("");
    ModouInfoManager.setArrangeWork(true);
    String workId = String.valueOf(mHomeworkList.get(position).getWorkId());
    ((HomeworkActivity) getActivity()).loadHomeworkInfoIntoStandard(workId);
  }

  @Override protected void onChangeSkin(String skinName) {
    SkinMapJson skinMap = SkinManager.getSkinMap();
    // With no skin map loaded, the default images are restored instead.
    if (skinMap == null) {
      onResetSkin();
      return;
    }
    SkinManager.loadTailToIv(skinMap.getCommon()
        .getImage()
        .getReturnX()
        .getUp(), ivBack, R.drawable.common_return_selector);
    SkinManager.loadTailToBg(skinMap.getIndex().getImage().getBackground(), prlRoot,
        R.drawable.index_background);
  }

  /**
   * Uses the views created in onCreateView, so it only works once the view exists.
   */
  @Override protected void onResetSkin() {
    ivBack.setImageResource(R.drawable.common_return_selector);
    prlRoot.setBackgroundResource(R.drawable.index_background);
  }
}
