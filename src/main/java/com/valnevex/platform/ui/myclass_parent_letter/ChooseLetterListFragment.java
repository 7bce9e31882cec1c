/*
 * Shows a class's standard letters as a two-column grid with a custom-letter entry first, and
 * routes each tap either to a blank EditFragment or to the host activity. newInstance stores the
 * BookLetterListJson in the arguments and onCreate reads it back. onCreateView then hands its
 * letter list to a LettersAdapter, which calls back into onLetterItemClick. A chosen letter id
 * goes to RoomLetterActivity.onRequestBookLetterInfo, which fetches that letter and opens the
 * editor. Skin changes swap the back icon and the root background, and fall back to built-in
 * drawables when no skin map is loaded.
 */
package com.valnevex.platform.ui.myclass_parent_letter;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.parent_letter.BookLetterListJson;
import com.valnevex.platform.ui.myclass_parent_letter.edit_room_letter.EditFragment;
import com.valnevex.platform.utils.skin.SkinManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class ChooseLetterListFragment extends BaseFragment implements LettersAdapter.LetterItemClickListener {

    public static final String BOOK_LETTER_LIST = "BOOK_LETTER_LIST";
    private BookLetterListJson mBookLetterListJson;

    @BindView(R.id.rv_letterList)
    RecyclerView rvLetterList;

    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private LettersAdapter mLettersAdapter;

    /**
     * Only this factory fills the arguments; a fragment created any other way has null arguments,
     * and onCreate would throw when it reads them.
     */
    public static ChooseLetterListFragment newInstance(BookLetterListJson listbean) {
        Bundle args = new Bundle();
        args.putParcelable(BOOK_LETTER_LIST, listbean);
        ChooseLetterListFragment fragment = new ChooseLetterListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBookLetterListJson = getArguments().getParcelable(BOOK_LETTER_LIST);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_choose_letter_list, container, false);
        ButterKnife.bind(this, inflate);

        // Back goes through the activity's back handling, so it pops an EditFragment from the back
        // stack if one is there, or else leaves the screen.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Each cell gets 12 px on its left and right, so two neighbouring cells sit 24 px apart
        // and the outer cells sit 12 px from the list edge.
        rvLetterList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int margin = 12;
                outRect.left = margin;
                outRect.right = margin;
            }
        });
        rvLetterList.setLayoutManager(gridLayoutManager);
        // The adapter outlives the view in this field, so returning from the back stack reuses it
        // and keeps the highlighted cell.
        if (mLettersAdapter == null) {
            mLettersAdapter = new LettersAdapter(mBookLetterListJson.getLetterList(), getContext());
            mLettersAdapter.setOnLetterItemClickListener(this);
        }
        rvLetterList.setAdapter(mLettersAdapter);
        return inflate;
    }

    @Override
    public void onLetterItemClick(int letterId) {
        // The parameter carries 0 for the custom entry and a letter id for every other item (see
        // LettersAdapter). Any value other than 0 is treated as a letter id.
        if (letterId == 0) {
            intoCustomEdit();
        } else {
            requestBookLetterInfo(letterId);
        }
    }

    /**
     * Opens the editor for a custom letter without any letter data, reusing an EditFragment
     * already registered under the tag. Adding the transaction to the back stack lets back return
     * to this list.
     */
    private void intoCustomEdit() {
        EditFragment fmt = (EditFragment) getActivity().getSupportFragmentManager().findFragmentByTag("EditFragment");
        if (fmt == null) {
            fmt = new EditFragment();
        }

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frag_container,fmt,"EditFragment");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void requestBookLetterInfo(int letterId) {
        // Only a RoomLetterActivity host can load the letter; under any other host the tap does
        // nothing.
        if (getActivity() instanceof RoomLetterActivity)
            ((RoomLetterActivity)getActivity()).onRequestBookLetterInfo(letterId);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onChangeSkin(String skinVersion) {
        SkinMapJson skinMap = SkinManager.getSkinMap();
        // With no skin map the same defaults as onResetSkin apply; otherwise each call is given
        // the matching default drawable along with the skin image.
        if (skinMap == null) {
            onResetSkin();
        } else {
            SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return_selector);
            SkinManager.loadTailToBg(skinMap.getIndex().getImage().getBackground(), prlRoot, R.drawable.index_background);
        }
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }
}
