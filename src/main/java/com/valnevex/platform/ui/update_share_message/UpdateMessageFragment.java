/*
 * Shows a sideways list of shared-app entries and lets the user open or delete one, leaving the
 * server calls to the presenter. onCreateView binds views and requests the list; the list reply
 * builds the adapter and wires its item callbacks to the presenter's delete and count requests,
 * whose replies update that adapter. mPresenter must be set by the presenter's constructor before
 * the view is created. Skin changes swap the root background and back-button image.
 */
package com.valnevex.platform.ui.update_share_message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.baselibrary.util.SoundManager;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.update_message.GetShareInAppListJson;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class UpdateMessageFragment extends BaseFragment implements UpdateMessageContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;

    private UpdateMessageContract.Presenter mPresenter;
    /**
     * Created only when a list reply succeeds, and replaced on each such reply; the delete and
     * count handlers use it, and they are reachable only through its own item listener.
     */
    private UpdateMessageAdapter adapter;

    public static UpdateMessageFragment newInstance() {
        return new UpdateMessageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_update_message, container, false);
        ButterKnife.bind(this, view);

        // Calls the base listener's onClick before finishing the host activity, so its shared
        // click handling still runs.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                getActivity().finish();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.addItemDecoration(new SpacesItemDecoration(-1));
        mPresenter.getShareInAppListJson();
        return view;
    }

    @Override
    public void onGetShareInAppListJson(GetShareInAppListJson getShareInAppListJson) {
        // Only the exact, case-sensitive status Success counts; any other value shows the
        // empty-state text and the server message as a toast.
        if (getShareInAppListJson.getStatus().equals("Success")) {
            adapter = new UpdateMessageAdapter(getActivity(), getShareInAppListJson.getShareList());
            recyclerview.setAdapter(adapter);
            adapter.setOnClickItemListener(new UpdateMessageAdapter.OnClickItemListener() {
                @Override
                public void onDeleteClick(final int shareAppId) {
                    // Non-cancelable, so back press or an outside touch cannot close it;
                    // confirming sends the delete for the captured shareAppId and dismisses
                    // without waiting for the reply.
                    final DeleteDialog dialog=DeleteDialog.newInstance();
                    dialog.setCancelable(false);
                    dialog.show(getActivity().getSupportFragmentManager(),"DeleteDialog");
                    dialog.setOnBtnClickListener(new DeleteDialog.onBtnClickListener() {
                        @Override
                        public void onBtnDetermine() {
                            mPresenter.deleteShareInAppInfo(shareAppId);
                            dialog.dismiss();
                        }
                    });

                }

                @Override
                public void onOpen(int shareAppId) {
                    mPresenter.updateShareInAppCount(shareAppId);
                }

                @Override
                public void onUpdate() {
                    tvNoContent.setVisibility(View.VISIBLE);
                }
            });
            // A successful but empty list still keeps the adapter and shows the empty-state text;
            // a non-empty one hides it.
            if (getShareInAppListJson.getShareList().size() == 0) {
                tvNoContent.setVisibility(View.VISIBLE);
            } else {
                tvNoContent.setVisibility(View.GONE);
            }
        } else {
            tvNoContent.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), getShareInAppListJson.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDeleteShareInAppInfo(StatusJson statusJson) {
        // deleteItem is passed no id, so which entry goes is not chosen here; a failure leaves the
        // list untouched.
        if (statusJson.status.equals("Success")) {
            adapter.deleteItem();
        } else {
            Toast.makeText(getActivity(), statusJson.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUpdateShareInAppCount(StatusJson statusJson) {
        // As with delete, only Success touches the adapter; otherwise the server message is
        // toasted.
        if (statusJson.status.equals("Success")) {
            adapter.updateCount();
        } else {
            Toast.makeText(getActivity(), statusJson.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setPresenter(UpdateMessageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
        } else {
            SkinManager.loadTailToBg(skinMapJson.getIndex().getImage().getBackground(), prlRoot, R.drawable.index_background);
            SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return_selector);
        }
    }

    @Override
    protected void onResetSkin() {
        prlRoot.setBackgroundResource(R.drawable.index_background);
        ivBack.setImageResource(R.drawable.common_return_selector);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SoundManager.getInstance().stopSoundNoCompletion();
    }
}
