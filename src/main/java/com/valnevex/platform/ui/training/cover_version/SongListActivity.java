/*
 * Shows the song list that feeds the cover flow. The list arrives inside a Bundle extra and is
 * rendered in a RecyclerView through SongListAdapter. A tapped row opens CoverActivity with that
 * position and the whole list, once storage and recording permissions are granted. An absent or
 * empty list only shows the empty tip image, and skin images are reapplied on every resume.
 */
package com.valnevex.platform.ui.training.cover_version;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.training.ActivityListJson;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SongListActivity extends BaseActivity implements SongListAdapter.OnItemClickListener {
    /**
     * Key for the list, used both inside this activity's Bundle extra and as a direct extra of
     * CoverActivity's Intent.
     */
    public static final String ACTIVITY_LIST = "Activity_List";

    private PercentRelativeLayout prlRoot;
    private ImageView ivEmptyTip;
    private ImageView ivBack;
    private List<ActivityListJson.ActivityListBean> mActivityListBeans;
    private RecyclerView rvCoverSongList;
    private SongListAdapter mSongListAdapter;

    /**
     * 获取SongListActivity启动Intent
     *
     * @param context  上下文
     * @param mActTrain 列表实体类
     * @return Intent
     */
    public static Intent getStartIntent(Context context, ActivityListJson mActTrain) {
        Intent intent = new Intent(context, SongListActivity.class);
        Bundle bundle = new Bundle();
        // The list is wrapped in a Bundle stored under the extra name Bundle, so onCreate must
        // read it with getBundleExtra using that same name.
        bundle.putParcelableArrayList(ACTIVITY_LIST, (ArrayList<? extends Parcelable>) mActTrain.getActivityList());
        intent.putExtra("Bundle", bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_song_list);

        Bundle bundle = getIntent().getBundleExtra("Bundle");
        if (bundle != null) {
            mActivityListBeans = bundle.getParcelableArrayList(ACTIVITY_LIST);
        }

        prlRoot = findViewById(R.id.prl_root);
        ivEmptyTip = findViewById(R.id.iv_empty);
        ivBack = findViewById(R.id.iv_back);
        // Runs the base OnReturnClickListener handling through super.onClick before finishing the
        // activity.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                SongListActivity.this.finish();
            }
        });

        // A null or empty list shows the empty tip and returns before the RecyclerView and adapter
        // are set up, so rvCoverSongList and mSongListAdapter stay null in that case.
        if (mActivityListBeans == null || mActivityListBeans.size() == 0) {
            ivEmptyTip.setVisibility(View.VISIBLE);
            return;
        } else
            ivEmptyTip.setVisibility(View.GONE);

        rvCoverSongList = findViewById(R.id.rv_coverSongList);
        mSongListAdapter = new SongListAdapter(mActivityListBeans);
        mSongListAdapter.setOnItemClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvCoverSongList.setLayoutManager(mLayoutManager);
        rvCoverSongList.setAdapter(mSongListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onChangeSkin runs on every resume, so a skin change made while this screen was hidden is
        // applied when the user returns.
        onChangeSkin();
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }

    /**
     * 动态皮肤切换
     */
    private void onChangeSkin() {
        // With no skin map, the back button and root background fall back to built-in drawables;
        // otherwise the skin's images are loaded, with those same drawables passed alongside.
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(), ivBack,
                R.drawable.common_return_selector);
        SkinManager.loadTailToBg(skinMap.getIndex().getImage().getBackground(), prlRoot,
                R.drawable.index_background);
    }

    /**
     * 皮肤重置
     */
    private void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }

    @Override
    public void onItemClick(int Pos) {
        // CoverActivity starts only when applyPermission returns true for both write-storage and
        // record-audio; otherwise the tap starts nothing here.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        if (MainActivity.applyPermission(this, MainActivity.PUI_TITLE_STORAGE, MainActivity.PUI_CONTENT_STORAGE, permissions)) {
            //点击列表跳转翻唱
            startActivity(CoverActivity.getStartIntent(this, Pos, mActivityListBeans));
        }
    }
}
