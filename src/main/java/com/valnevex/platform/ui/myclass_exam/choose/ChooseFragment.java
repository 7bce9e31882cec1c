/*
 * Shows the exam papers passed in through arguments as a two-column grid and, when a paper is
 * tapped, asks the hosting ExamActivity to open it. newInstance stores the list as a Parcelable,
 * onCreate reads it back, and onCreateView binds the views and sets up a ChooseAdapter with this
 * fragment as its click listener. onChangeSkin swaps the back icon and root background for skin
 * images. When no skin map exists it falls back to onResetSkin, which restores the built-in
 * drawables.
 */
package com.valnevex.platform.ui.myclass_exam.choose;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.myclass_exam.ExamTestListJson;
import com.valnevex.platform.ui.myclass_exam.ExamActivity;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.skin.SkinManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class ChooseFragment extends BaseFragment2 implements ChooseAdapter.OnExamItemClickListener{

    PercentRelativeLayout prlRoot;
    ImageView ivBack;
    TextView tvActionTip;
    RecyclerView rvExamList;

    private ExamTestListJson mExamTestListJson;

    /**
     * This Bundle key is shared by newInstance and onCreate, so the list only arrives when both
     * use it.
     */
    public static final String PAPER_LIST = "PAPER_LIST";

    public static ChooseFragment newInstance(ExamTestListJson examTestList) {

        Bundle args = new Bundle();
        args.putParcelable(PAPER_LIST, examTestList);
        ChooseFragment fragment = new ChooseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs the fragment to be built through newInstance; without arguments
        // getArguments() returns null.
        mExamTestListJson = getArguments().getParcelable(PAPER_LIST);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_exam_choose, container, false);
        prlRoot = view.findViewById(R.id.prl_root);
        ivBack = view.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon hands off to the activity's own back handling instead of popping
                // the fragment here.
                getActivity().onBackPressed();
            }
        });

        //提示选择考试
        tvActionTip = view.findViewById(R.id.tv_action_tip);
        rvExamList = view.findViewById(R.id.rv_examList);
        //没有数据提示
        if (mExamTestListJson.getPaperList().size() == 0) {
            Toast.makeText(getContext(), getString(R.string.no_assessment),Toast.LENGTH_SHORT).show();
        }
        ChooseAdapter adapter = new ChooseAdapter(mExamTestListJson.getPaperList(), getContext());
        adapter.setItemClickListener(this);
        rvExamList.setAdapter(adapter);

        //item左右间距
        rvExamList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The offsets are 12 raw pixels per side, not dp. Two neighbouring tiles therefore
                // sit 24 pixels apart, and outer tiles sit 12 from the edge.
                outRect.left = 12;
                outRect.right = 12;
            }
        });

        //两列的
        rvExamList.setLayoutManager(new GridLayoutManager(getContext(), 2));

        return view;
    }

    @Override
    public void onExamItemClick(int paperId) {
        // The host is looked up by class. When no ExamActivity comes back, the tap is ignored
        // instead of failing.
        ExamActivity activity = FragmentKit.getActivity(this, ExamActivity.class);
        if (activity != null)
            activity.intoExamTest(paperId);
    }

    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson map = SkinManager.getSkinMap();
        if (map == null) {
            onResetSkin();
            return;
        }
        // Each loader gets the default drawable as its last argument, the same one onResetSkin
        // applies, so skinned and reset states use one fallback.
        SkinManager.loadTailToIv(map.getCommon().getImage().getReturnX().getUp(),
                ivBack, R.drawable.common_return_selector);

        SkinManager.loadTailToBg(map.getIndex().getImage().getBackground(),
                prlRoot, R.drawable.index_background);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }
}
