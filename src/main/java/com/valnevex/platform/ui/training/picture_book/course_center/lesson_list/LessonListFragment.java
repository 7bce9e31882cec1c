/*
 * Shows one book's lessons as a horizontal strip of units above a five-column grid of the selected
 * unit's parts. The book id and name travel in the argument bundle from newInstance to onCreate.
 * onResume asks the presenter for the lesson list, and onGetLessonList fills both RecyclerViews,
 * swapping the part adapter whenever a unit is clicked. The skin callbacks switch the back icon
 * and root background between skin images and built-in drawables.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.lesson_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.utils.skin.SkinManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class LessonListFragment extends BaseFragment implements LessonListContract.View {

    public final static String BOOK_ID = "bookId";
    public final static String BOOK_NAME = "bookName";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview_unit)
    RecyclerView recyclerviewUnit;

    @BindView(R.id.recyclerview_part)
    RecyclerView recyclerviewPart;
    @BindView(R.id.ll_empty_tip)
    LinearLayout llEmptyTip;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;

    private LessonListContract.Presenter mPresenter;

    private int mBookId;
    private String mBookName;

    /**
     * Passing the values as arguments lets the framework restore them when it recreates the
     * fragment, since onCreate reads them back from the bundle.
     */
    public static LessonListFragment newInstance(int bookId, String bookName) {
        Bundle args = new Bundle();
        args.putInt(BOOK_ID, bookId);
        args.putString(BOOK_NAME, bookName);
        LessonListFragment bookDetailFragment = new LessonListFragment();
        bookDetailFragment.setArguments(args);
        return bookDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBookId = getArguments().getInt(BOOK_ID);
        mBookName = getArguments().getString(BOOK_NAME);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_book_series, container, false);
        ButterKnife.bind(this, view);
        // initView must run after ButterKnife.bind because it touches the bound views, which are
        // null until then.
        initView();
        initData();
        return view;
    }

    private void initData() {
        tvTitle.setText(mBookName);
    }

    private void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        LinearLayoutManager unitManager = new LinearLayoutManager(getActivity());
        unitManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewUnit.setLayoutManager(unitManager);
        // With span count 5, twelve parts fill rows of 5, 5 and 2.
        GridLayoutManager partManager = new GridLayoutManager(getActivity(), 5);
        recyclerviewPart.setLayoutManager(partManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the list on every resume, not just once, so returning to this screen reloads
        // it; mPresenter must have been set through setPresenter before this point.
        mPresenter.getLessonList(mBookId);
    }

    @Override
    public void setPresenter(LessonListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onGetLessonList(LessonInfoJson lessonInfoJson) {
        // Any status other than "Success" leaves both lists untouched and does not hide the empty
        // tip.
        if (lessonInfoJson.getStatus().equals("Success")) {
            // The unit adapter receives the first unit's id, and the part grid below starts with
            // that same unit's parts at position 0, so both lists open on unit 0.
            final LessonListUnitAdapter lessonListUnitAdapter = new LessonListUnitAdapter(getActivity(), lessonInfoJson.getUnitList(),
                lessonInfoJson.getUnitList().get(0).getUnitId());
            recyclerviewUnit.setAdapter(lessonListUnitAdapter);
            lessonListUnitAdapter.setOnUnitClickListener(new LessonListUnitAdapter.OnUnitClickListener() {
                @Override
                public void onUnitClick(int unitPosititon) {
                    // Each click builds a fresh part adapter for the clicked position; clicking
                    // the third unit passes index 2 along with that unit's part list and the book
                    // id.
                    LessonListPartAdapter lessonListPartAdapter = new LessonListPartAdapter(getActivity(), lessonInfoJson.getUnitList().get(unitPosititon).getPartList(),
                        mBookId, unitPosititon);
                    recyclerviewPart.setAdapter(lessonListPartAdapter);
                }
            });

            LessonListPartAdapter lessonListPartAdapter = new LessonListPartAdapter(getActivity(), lessonInfoJson.getUnitList().get(0).getPartList(),
                mBookId, 0);
            recyclerviewPart.setAdapter(lessonListPartAdapter);
            llEmptyTip.setVisibility(View.GONE);
        }
    }



    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        // Without a skin map there are no image paths to read, so the built-in drawables are
        // applied instead.
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        // Each load call names the built-in drawable as its third argument.
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);
        SkinManager.loadTailToBg(skinMapJson.getIndex().getImage().getBackground(), prlRoot, R.drawable.index_background);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }
}
