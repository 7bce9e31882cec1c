/*
 * Hosts the cover flow for one song list. It reads the list and a start position from its Intent
 * and shows a PreCoverFragment for that song, then swaps to a CoveringFragment through
 * intoCovering and back through returnPreCover. PreCoverFragment calls onPreSwitch and
 * onNextSwitch to change songs. Those map the current position to a new one, either in list order
 * or through a shuffled index queue built once in onCreate, then push the new song's resource and
 * id back into the same PreCoverFragment.
 */
package com.valnevex.platform.ui.training.cover_version;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.training.ActivityListJson;
import com.valnevex.platform.ui.training.cover_version.covering.CoveringFragment;
import com.valnevex.platform.ui.training.cover_version.covering.CoveringModule;
import com.valnevex.platform.ui.training.cover_version.covering.CoveringPresenter;
import com.valnevex.platform.ui.training.cover_version.covering.DaggerCoveringComponent;
import com.valnevex.platform.ui.training.cover_version.precover.PreCoverFragment;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.FragmentKit;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

public class CoverActivity extends BaseActivity implements PreCoverFragment.OnSwitchItemListener {
    /**
     * Intent extra key for the start position; the list itself travels under
     * SongListActivity.ACTIVITY_LIST.
     */
    public static final String SONG_ITEM_POS = "SONG_ITEM_POS";

    private List<ActivityListJson.ActivityListBean> mActivityListBeans;
    private PreCoverFragment mPreCoverFragment;
    private CoveringFragment mCoveringFragment;

    /**
     * Shuffled permutation of list indices, one entry per song; randomIndex is the cursor into it
     * and starts at 0 whatever the start position was.
     */
    private int[] mRandomQueue;
    private int randomIndex;
    /**
     * Filled by the Dagger component built on the first intoCovering call, and null until then.
     */
    @Inject
    CoveringPresenter coveringPresenter;

    /**
     * 获取CoverActivity启动Intent
     *
     * @param context 上下文
     * @param pos     跳转位置
     * @return Intent
     */
    public static Intent getStartIntent(Context context, int pos, List<ActivityListJson.ActivityListBean> activityListBeans) {
        // Returns null if building the Intent throws, for example when the list is not an
        // ArrayList and the cast fails.
        try {
            Intent intent = new Intent(context, CoverActivity.class);
            intent.putExtra(SONG_ITEM_POS, pos);
            intent.putParcelableArrayListExtra(SongListActivity.ACTIVITY_LIST, (ArrayList<? extends Parcelable>) activityListBeans);
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_covering);

        // With no list, the activity shows a short toast and leaves through onBackPressed.
        mActivityListBeans = getIntent().getParcelableArrayListExtra(SongListActivity.ACTIVITY_LIST);
        if (mActivityListBeans == null) {
            Toast.makeText(this, "\u672a\u62ff\u5230\u6570\u636e", Toast.LENGTH_SHORT).show();
            onBackPressed();
            return;
        }

        int itemPos = 0;
        try {
            // A missing extra yields -1; that value, or a position past the end of the list, makes
            // onCreate return without adding any fragment.
            itemPos = getIntent().getIntExtra(SONG_ITEM_POS, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (itemPos == -1 || itemPos >= mActivityListBeans.size())
            return;
        mRandomQueue = initRandomQueue(mActivityListBeans.size());

        ActivityListJson.ActivityListBean activityListBean = mActivityListBeans.get(itemPos);
        // A null bean at itemPos also leaves the activity open with no fragment shown.
        if (activityListBean != null) {
            mPreCoverFragment = PreCoverFragment.newInstance(itemPos, activityListBean.getRes(), activityListBean.getActivityId());
            mPreCoverFragment.setSwitchListener(this);
            FragmentKit.addFragment(getSupportFragmentManager(), mPreCoverFragment);
        }
    }

    /**
     * 初始化随机队列
     *
     * @param size 列表大小
     * @return 随机索引队列
     */
    private int[] initRandomQueue(int size) {
        // Fills arr with 0..size-1, then swaps each slot with a random slot, so the result is
        // always a permutation; for example, size 3 starts as [0,1,2] and each of the three swaps
        // picks a partner in 0..2.
        int[] arr = new int[size];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = i;
        }
        Random random = new Random();
        for (int i = 0; i < arr.length; i++) {
            int rd = randomNum(random, arr.length);
            swap(arr, i, rd);
        }
        return arr;
    }

    private void swap(int[] arr, int idx1, int idx2) {
        int swap = arr[idx1];
        arr[idx1] = arr[idx2];
        arr[idx2] = swap;
    }

    /**
     * 获取随机数
     *
     * @param random 随机数生成器
     * @param bound  随机范围：0 ~ bound - 1
     * @return 随机数
     */
    private int randomNum(Random random, int bound) {
        return random.nextInt(bound);
    }

    /**
     * 跳转至录制页
     *
     * @param urlPath  在线响应资源链接
     * @param actId    曲目代号
     */
    public void intoCovering(String urlPath, int actId) {
        // The fragment and the Dagger injection are created once; later calls reuse the fragment
        // and only hand it the new resource and id through onsetCoverSong.
        if (mCoveringFragment == null) {
            mCoveringFragment = CoveringFragment.newInstance(urlPath, actId);
            DaggerCoveringComponent.builder()
                    .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                    .coveringModule(new CoveringModule(mCoveringFragment))
                    .build().inject(this);
        } else {
            mCoveringFragment.onsetCoverSong(urlPath, actId);
        }
        FragmentKit.showFragment(getSupportFragmentManager(), mCoveringFragment);
    }

    /**
     * 返回预览页
     */
    public void returnPreCover() {
        FragmentKit.showFragment(getSupportFragmentManager(), mPreCoverFragment);
    }

    @Override
    public void onPreSwitch(int position, boolean isRandom) {
        // A position of -1 is ignored when going to the previous song.
        if (position == -1) return;
        int newPos = getNewPos(position, isRandom, true);
        onNewPos(newPos);
    }

    private void onNewPos(int newPos) {
        // Assumes newPos lies inside the list; a null bean or a missing PreCoverFragment means
        // nothing changes.
        ActivityListJson.ActivityListBean activityListBean = mActivityListBeans.get(newPos);
        if (activityListBean != null && mPreCoverFragment != null) { //切歌
            String urlPath = activityListBean.getRes();
            int actId = activityListBean.getActivityId();
            mPreCoverFragment.onsetSong(newPos, urlPath, actId);
        }
    }

    /**
     * 获取新的列表位置
     *
     * @param position 当前列表位置
     * @param isRandom 是否随机播放
     * @param isPre    是否上一首
     * @return 新的列表位置
     */
    private int getNewPos(int position, boolean isRandom, boolean isPre) {
        int newPos;
        // Random mode ignores position and moves along mRandomQueue instead.
        if (isRandom) {
            newPos = randomPos(isPre);
        } else {
            newPos = orderPos(position, isPre);
        }
        return newPos;
    }

    /**
     * 顺序播放列表位置
     *
     * @param position 当前列表位置
     * @param isPre    是否上一首
     * @return 顺序列表位置
     */
    private int orderPos(int position, boolean isPre) {
        int newPos;
        // Wraps at both ends: with 5 songs, next from 4 gives 0 and previous from 0 gives 4.
        if (!isPre) {
            if (position == mActivityListBeans.size() - 1) {
                newPos = 0;
            } else {
                newPos = position + 1;
            }
        } else {
            if (position == 0) {
                newPos = mActivityListBeans.size() - 1;
            } else {
                newPos = position - 1;
            }
        }
        return newPos;
    }

    /**
     * 随机队列下一个位置
     *
     * @param isPre 是否上一首
     * @return 随机列表位置
     */
    private int randomPos(boolean isPre) {
        int newPos;
        // Moves the cursor first, then reads the queue, wrapping the same way; with queue [2,0,1]
        // and randomIndex 0, previous moves the cursor to 2 and returns 1.
        if (isPre) {
            if (randomIndex == 0) {
                randomIndex = mRandomQueue.length - 1;
            } else {
                randomIndex--;
            }
        } else {
            if (randomIndex == mRandomQueue.length - 1) {
                randomIndex = 0;
            } else {
                randomIndex++;
            }
        }
        newPos = mRandomQueue[randomIndex];
        return newPos;
    }

    @Override
    public void onNextSwitch(int position, boolean isRandom) {
        int newPos = getNewPos(position, isRandom, false);
        onNewPos(newPos);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards each resume and pause to the shared AtyModule instance, as SongListActivity
        // also does.
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }
}
