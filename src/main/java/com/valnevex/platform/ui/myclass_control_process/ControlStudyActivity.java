/*
 * Screen that shows a room's units as a three-column grid of lockable parts and saves the chosen
 * locks. During injection in onCreate, the presenter's constructor calls setPresenter, which
 * starts the list request. The reply arrives on the main thread in onsetPartLockList, which builds
 * or refills the adapter and wires the all-open, all-close and save buttons. Saving sends the
 * adapter's locked part ids through setPartLock, and a successful onsetPartLock closes the screen.
 * The room id comes from the stored current room, and the intent extra is used only as the
 * fallback.
 */
package com.valnevex.platform.ui.myclass_control_process;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.BaseResponse;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.study_control.PartLockListJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import javax.inject.Inject;

public class ControlStudyActivity extends BaseActivity implements ControlProcessContract.View {

    @Inject
    ControlStudyPresenter mPresenter;
    private PercentRelativeLayout prlRoot;
    private ImageView ivBack;
    private ImageView ivControlAllOpen;
    private ImageView ivControlAllClose;
    private RecyclerView rvUnitPart;
    private RTextView rtvSave;

    /**
     * Room id from the start intent, used only as the default when reading the stored current room
     * id.
     */
    private String mRoomId;
    private UnitPartAdapter mUnitPartAdapter;
    private LinearLayout llControlAllEyes;
    /**
     * Created on the first showLoadingDialog call and reused after that.
     */
    ProgressDialog mProgressDialog;


    /**
     * The room id travels under the "roomId" extra, which onCreate reads back.
     */
    public static Intent getStartIntent(Context context, String mRoomId) {
        Intent intent = new Intent(context, ControlStudyActivity.class);
        intent.putExtra("roomId", mRoomId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_study);

        mRoomId = getIntent().getStringExtra("roomId");

        // Injection must come after mRoomId is read, because building the presenter calls
        // setPresenter, which uses mRoomId as the fallback and starts the list request. The reply
        // is delivered on the main thread, so it can't run until onCreate returns and the views
        // below have been found.
        DaggerControlProcessComponent.builder()
                .controlProcessModule(new ControlProcessModule(this))
                .dataRepositoryComponent(MyApplication.application
                        .getDataRespositoryComponent())
                .build()
                .inject(this);

        llControlAllEyes = (LinearLayout) findViewById(R.id.ll_control_all);
        ivControlAllOpen = (ImageView) findViewById(R.id.iv_control_all_open);
        ivControlAllClose = (ImageView) findViewById(R.id.iv_control_all_close);

        prlRoot = (PercentRelativeLayout) findViewById(R.id.prl_root);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        rvUnitPart = (RecyclerView) findViewById(R.id.rv_unit_part);
        rtvSave = (RTextView) findViewById(R.id.rtv_save);

        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                ControlStudyActivity.this.onBackPressed();
            }
        });

    }

    /**
     * The presenter isn't stored here. When this runs from the presenter's constructor, mPresenter
     * isn't assigned yet, so the parameter makes the request. An empty room id skips the request
     * and leaves the grid empty.
     */
    @Override
    public void setPresenter(ControlProcessContract.Presenter presenter) {
        String newRoomId = (String) SPHelper.get(
                ControlStudyActivity.this, "ROOM_INFO", "CUR_ROOM_ID", mRoomId);
        if (!TextUtils.isEmpty(newRoomId))
            presenter.getPartLockList(newRoomId);
    }

    @Override
    public void onsetPartLockList(final PartLockListJson mPartLockListJson) {
        // A null reply, or one whose status isn't exactly "Success", is ignored. If no list has
        // loaded yet, the grid stays empty and the three buttons stay unwired.
        if (mPartLockListJson != null &&
                TextUtils.equals("Success", mPartLockListJson.getStatus())) {
            // The first successful reply sets up the grid once. Later replies only swap the data,
            // so the item decoration is never added twice.
            if (null == mUnitPartAdapter) {
                mUnitPartAdapter = new UnitPartAdapter(
                        ControlStudyActivity.this, mPartLockListJson.getUnitList());

                rvUnitPart.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect,
                                               @NonNull View view,
                                               @NonNull RecyclerView parent,
                                               @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // 修改offsets 可以动态改变 【小方块的疏密问题】
                        outRect.left = 13;
                        // Each cell gets 13px left, 15px right and 14px top and bottom, so
                        // neighbouring cells sit 15 + 13 = 28px apart across and 14 + 14 = 28px
                        // apart down.
                        outRect.right = 15;
                        outRect.top = 14;
                        outRect.bottom = 14;
                    }
                });
                // Three columns, so seven items, for example, fill rows of 3, 3 and 1.
                rvUnitPart.setLayoutManager(
                        new GridLayoutManager(ControlStudyActivity.this, 3));
                rvUnitPart.setAdapter(mUnitPartAdapter);
                // A change duration of 0 makes changed items redraw at once, without the change
                // animation. The animator can be null, hence the check.
                if (rvUnitPart.getItemAnimator() != null) {
                    rvUnitPart.getItemAnimator()
                            .setChangeDuration(0);
                }
            } else {
                mUnitPartAdapter.setUnitListBeans(mPartLockListJson.getUnitList());
            }

            // These listeners are set again on every successful reply, and each new one replaces
            // the previous one.
            ivControlAllOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The container's selected state mirrors the last all-open or all-close
                    // choice.
                    ControlStudyActivity.this.llControlAllEyes.setSelected(true);
                    controlAllParts(true);
                }
            });
            ivControlAllClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ControlStudyActivity.this.llControlAllEyes.setSelected(false);
                    controlAllParts(false);
                }
            });

            rtvSave.setOnClickListener(new SoundPoolManager.OnNextClickListener() {
                @Override
                public void onClick(View view) {
                    super.onClick(view);
                    // The room id is read again at click time, so if the stored room changed after
                    // loading, the new room is the one saved.
                    String newRoomId = (String) SPHelper.get(
                            ControlStudyActivity.this,
                            "ROOM_INFO", "CUR_ROOM_ID", mRoomId);
                    Log.d("设置课程进度时获取的切换后的roomId:", newRoomId);
                    if (!TextUtils.isEmpty(newRoomId)) {
                        String lockedPartsId = getLockedPartsId();
                        Log.d("TAG", "获取到的Locked 的PartId: --->" + lockedPartsId);
                        // A null from getLockedPartsId is sent as an empty lockList instead of
                        // null.
                        if (null == lockedPartsId) lockedPartsId = "";
                        mPresenter.setPartLock(newRoomId, lockedPartsId);
                    }
                }
            });
        }
    }

    /**
     * Returns null only before the adapter exists; otherwise it returns whatever the adapter
     * reports.
     */
    private String getLockedPartsId() {
        if (null != mUnitPartAdapter)
            return mUnitPartAdapter.getLockedPartsId();
        return null;
    }

    @Override
    public void onsetPartLock(BaseResponse mBaseResponse) {
        // On success, the screen shows the saved message and closes. Any other non-null reply
        // shows the server message and stays open so the user can save again. A null reply does
        // nothing.
        if (mBaseResponse != null &&
                mBaseResponse.getStatus().equals("Success")) {

            Toast.makeText(ControlStudyActivity.this,
                    getString(R.string.setting_saved), Toast.LENGTH_SHORT)
                    .show();
            finish();
        } else if (null != mBaseResponse)
            Toast.makeText(ControlStudyActivity.this,
                    "Error:" + mBaseResponse.getMessage(), Toast.LENGTH_SHORT)
                    .show();

    }

    /**
     * Does nothing until the first list has loaded.
     */
    private void controlAllParts(boolean isOpenAll) {
        if (null != mUnitPartAdapter)
            mUnitPartAdapter.openAllEyes(isOpenAll);
    }

    /**
     * Shows the message with an "Error:" prefix; statusCode isn't used.
     */
    @Override
    public void onError(String errorMsg, int statusCode) {
        Toast.makeText(ControlStudyActivity.this,
                "Error:" + errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void skipMain() {
        startActivity(MainActivity.getStartIntent(ControlStudyActivity.this));
    }


    /**
     * One dialog is reused and only its message is replaced; the list request passes an empty
     * message.
     */
    @Override
    public void showLoadingDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(ControlStudyActivity.this);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        // Does nothing when no dialog was ever created or it's already hidden, which lets
        // onDestroy call it unconditionally.
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The skin is reapplied on every resume, so a skin changed while this screen was hidden
        // shows on return.
        onChangeSkin();
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the AtyModule onResume call above.
        AtyModule.getinstance().onPause(ControlStudyActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window doesn't outlive the activity.
        dismissLoadingDialog();
        super.onDestroy();
    }


    /**
     * -------------------------  刷换皮肤相关----------------------------------
     */


    private void onChangeSkin() {
        final SkinMapJson skinMap = SkinManager.getSkinMap();
        // Without a skin map, both views get the built-in drawables.
        if (null == skinMap) {
            onResetSkin();
            return;
        }
        // Each loader also receives the same drawable that onResetSkin applies.
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(),
                ivBack, R.drawable.common_return_selector);
        SkinManager.loadTailToBg(skinMap.getIndex().getImage().getBackground(),
                prlRoot, R.drawable.index_background);

    }


    private void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }
}
