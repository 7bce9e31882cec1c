/*
 * Shows one class letter that is handed in as a parcelable. newInstance stores the letter in the
 * argument bundle, onCreate reads it back into a field, and onCreateView binds the layout's views.
 * onCreateView then fills in the title, the optional custom text, the standard text and a
 * ten-column grid of students from that letter. The skin callbacks swap the back-button image and
 * the root background using the skin map, and fall back to bundled drawables when no map is
 * available.
 */
package com.valnevex.platform.ui.myclass_parent_letter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.parent_letter.RoomLetterInfoJson;
import com.valnevex.platform.utils.skin.SkinManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class RoomLetterInfoFragment extends BaseFragment {
    /**
     * Bundle key shared by newInstance and onCreate; both sides must use it for the letter to
     * round-trip through the arguments.
     */
    public static final String ROOM_LETTER_INFO = "ROOM_LETTER_INFO";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_recommend_title)
    TextView tvTitle;
    @BindView(R.id.rv_students)
    RecyclerView rvStudents;
    @BindView(R.id.tv_custom_letter)
    TextView tvCustomLetter;
    @BindView(R.id.tv_standard_letter)
    TextView tvStandardLetter;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;

    /**
     * Set in onCreate from the arguments and read in onCreateView without a null check, so the
     * arguments must hold a letter under ROOM_LETTER_INFO before the view is created.
     */
    private RoomLetterInfoJson mRoomLetterInfoJson;


    /**
     * Keeping the letter in the arguments rather than only in a field lets it come back when the
     * system recreates the fragment, because arguments are restored with it.
     */
    public static RoomLetterInfoFragment newInstance(RoomLetterInfoJson bean) {
        Bundle args = new Bundle();
        args.putParcelable(ROOM_LETTER_INFO, bean);
        RoomLetterInfoFragment fragment = new RoomLetterInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoomLetterInfoJson = getArguments().getParcelable(ROOM_LETTER_INFO);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room_letter_info, container, false);
        // Binding fills the annotated view fields, so it has to run before any of them are used
        // below; until then they are null.
        ButterKnife.bind(this, view);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is handled by the host activity, so leaving this screen does whatever that
                // activity does on back.
                getActivity().onBackPressed();
            }
        });
        RoomLetterInfoJson.RoomLetterBean roomLetterBean = mRoomLetterInfoJson.getRoomLetter();
        String title = roomLetterBean.getTitle();
        String standardContent = roomLetterBean.getContent();
        String customContent = roomLetterBean.getExtra();
        tvTitle.setText(title);
        // The custom (extra) text is optional: when it is null or empty the view is set to GONE so
        // it takes no space, while the title and standard content are always set.
        if (!TextUtils.isEmpty(customContent)) {
            tvCustomLetter.setText(customContent);
        } else {
            tvCustomLetter.setVisibility(View.GONE);
        }
        tvStandardLetter.setText(standardContent);
        StudentsAdapter adapter = new StudentsAdapter(mRoomLetterInfoJson.getStudentList());
        // Ten spans per row with one student per span, so 23 students lay out as rows of 10, 10
        // and 3.
        GridLayoutManager lm = new GridLayoutManager(getContext(), 10);
        rvStudents.setLayoutManager(lm);
        rvStudents.setAdapter(adapter);
        return view;
    }

    @Override
    protected void onChangeSkin(String currentSkin) {
        // With no skin map there is no remote skin to apply, so the bundled defaults are restored
        // instead of reading from a null map.
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        // 返回按钮
        String backUrl = skinMapJson.getCommon().getImage().getReturnX().getUp();
        // The third argument is the same drawable that onResetSkin applies, so the skinned and
        // default states of the back button stay paired.
        SkinManager.loadTailToIv(backUrl, ivBack, R.drawable.common_return_selector);
        // 背景
        String backgroundUrl = skinMapJson.getIndex().getImage().getBackground();
        SkinManager.loadTailToBg(backgroundUrl, prlRoot, R.drawable.index_background);
    }

    @Override
    protected void onResetSkin() {
        // Restores the same two bundled drawables that onChangeSkin passes to SkinManager as
        // defaults.
        ivBack.setImageResource(R.drawable.common_return_selector);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
