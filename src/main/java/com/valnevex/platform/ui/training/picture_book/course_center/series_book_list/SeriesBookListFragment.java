/*
 * Shows the series book list as a five-column grid, with a back button and an empty-state tip. The
 * presenter arrives through setPresenter, and each onResume asks it for the list again.
 * onGetSeriesBookList installs a fresh adapter only for a Success status with at least one book.
 * Skin callbacks swap the back icon and root background between skin-map images and built-in
 * drawables.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.series_book_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.picture_book.GetSeriesBookListJson;
import com.valnevex.platform.utils.skin.SkinManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class SeriesBookListFragment extends BaseFragment implements SeriesBookListContract.View {

    private SeriesBookListContract.Presenter mPresenter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_empty_tip)
    LinearLayout llEmptyTip;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;

    public SeriesBookListFragment() {
    }

    /**
     * The arguments are an empty Bundle, because the fragment takes no parameters.
     */
    public static SeriesBookListFragment newInstance() {
        Bundle args = new Bundle();
        SeriesBookListFragment fragment = new SeriesBookListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        android.view.View root = inflater.inflate(R.layout.fragment_series_book_list, container, false);
        // Binding must happen before initView, which uses ivBack and recyclerview.
        ButterKnife.bind(this, root);
        initView();
        initData();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again each time the screen returns to the foreground. mPresenter
        // must already be set through setPresenter, or this call throws a NullPointerException.
        mPresenter.getSeriesBookList();
    }

    private void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        recyclerview.setLayoutManager(layoutManager);

        ivBack.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Back closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    private void initData() {

    }

    @Override
    public void onGetSeriesBookList(GetSeriesBookListJson json) {
        // For any other status, or for an empty list, nothing changes: the previous adapter and
        // the tip's current visibility stay as they were.
        if (json.getStatus().equals("Success")) {
            if (json.getBookList().size() > 0) {
                // A new adapter is built for each response rather than updating the old one, so
                // each successful reload replaces the grid contents wholesale.
                SeriesBookListAdapter adapter = new SeriesBookListAdapter(getActivity(), json.getBookList());
                recyclerview.setAdapter(adapter);
                llEmptyTip.setVisibility(android.view.View.GONE);
            }
        }
    }

    @Override
    public void setPresenter(SeriesBookListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onChangeSkin(String type) {
        SkinMapJson skinMapJson=SkinManager.getSkinMap();
        // Without a skin map, the defaults from onResetSkin are shown instead.
        if (skinMapJson==null){
            onResetSkin();
        }else {
            SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(),ivBack,R.drawable.common_return);
            SkinManager.loadTailToBg(skinMapJson.getIndex().getImage().getBackground(),prlRoot,R.drawable.index_background);

        }
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }
}
