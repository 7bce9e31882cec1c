/*
 * Shows a strip of set tabs, a three-column grid of the selected set's videos, and a local
 * "recent" tab, all hosted in BiGTVActivity. On resume while visible, it asks the activity for the
 * set list. onSetListArrived rebuilds the tabs one at a time, adding each tab only after the
 * previous tab's icon has loaded, then appends the recent tab and clicks the first tab. Tab
 * clicks, the watched filter and bottom scrolling all go through requestVideoList. It reads the
 * recent tab straight from VideoRecordQueue and otherwise asks the activity for a page, which
 * comes back through onsetVideoList. When a video finishes, the adapter supplies the next id.
 */
package com.valnevex.platform.ui.training.big_tv;

import android.Manifest;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.training.tv.SetListJson;
import com.valnevex.platform.bean.training.tv.VideoListJson;
import com.valnevex.platform.ui.book_choose.book_info.ClearCacheDialog;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.RecyclerViewUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TVListFragment extends BaseFragment2 implements View.OnClickListener, TVListAdapter.OnVideoItemClickListener {
    String TAG = this.getClass().getSimpleName();
    /**
     * Page size, and also the end-of-data test: any page holding a different number of items stops
     * paging.
     */
    private static final int PER_PAGE = 20;
    ImageView ivBack;
    RelativeLayout prlRoot;
    LinearLayout llTab;
    TextView tvClearCache;
    TextView tvFilter;
    RecyclerView rvTvList;
    ImageView ivNoVideoTip;
    FrameLayout frameLayout;

    /**
     * Tag of the recent tab. requestVideoList serves this id from VideoRecordQueue instead of
     * asking the activity.
     */
    private final int RECENT_SET_ID = -1;
    private int mCurrSetId = RECENT_SET_ID;
    RequestOptions mOptions;
    private boolean mWithWatched = true; // 默认不过滤
    TVListAdapter mTVListAdapter;
    /**
     * A single flag for all tabs, overwritten by each page that arrives.
     */
    private boolean mNoMoreData;
    /**
     * Last page received for each set id. There is no entry until a set's first page arrives, and
     * the recent tab never gets one, so scrolling to the bottom of the recent tab loads nothing.
     */
    private Map<Integer, Integer> mTabsPageMap = new HashMap<>();


    public TVListFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_tv_list, container, false);
        ivBack = view.findViewById(R.id.iv_back);
        prlRoot = view.findViewById(R.id.prl_root);
        llTab = view.findViewById(R.id.ll_tab);
        tvClearCache = view.findViewById(R.id.tv_clear_cache);
        TextPaint paint = tvClearCache.getPaint();
        // The underline flag is ORed into the existing flags so the clear-cache text draws
        // underlined without losing its other paint settings.
        paint.setFlags(paint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        paint.setAntiAlias(true);
        tvFilter = view.findViewById(R.id.tv_filter);
        rvTvList = view.findViewById(R.id.rv_tv_list);
        ivNoVideoTip = view.findViewById(R.id.iv_no_video_tip);
        frameLayout = view.findViewById(R.id.fl_videos);


        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });
        tvClearCache.setOnClickListener(this);
        tvFilter.setOnClickListener(this);


        buildTVList();
        return view;
    }

    private void buildTVList() {
        int measuredWidth = rvTvList.getMeasuredWidth();
        mTVListAdapter = new TVListAdapter(getContext(), measuredWidth);
        mTVListAdapter.setVideoItemClickListener(this);
        rvTvList.setAdapter(mTVListAdapter);
        // Three columns; the adapter then sizes each cell to its thumbnail.
        rvTvList.setLayoutManager(new GridLayoutManager(getContext(), 3));

        rvTvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Fixed offsets in raw pixels around every cell: 12 left, 10 right, 18 top and 18
                // bottom.
                outRect.right = 10;
                outRect.left = 12;
                outRect.top = 18;
                outRect.bottom = 18;
            }
        });

        rvTvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // This runs on scroll state changes, not on every scrolled pixel. At the bottom,
                // and unless the last page was short, it requests the stored page plus one for the
                // current set. Example: page 2 stored leads to a request for page 3.
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerViewUtil.isSlideToBottom(recyclerView)) {
                    if (!mNoMoreData) {
                        // This return covers sets whose first page has not arrived yet and the
                        // recent tab; it also keeps get() from unboxing a null into int.
                        if (mTabsPageMap.get(mCurrSetId) == null) return;
                        int page = mTabsPageMap.get(mCurrSetId);
                        requestVideoList(mCurrSetId, ++page);
                    }
                }
            }
        });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear_cache:
                popClearCacheDialog();
                break;
            case R.id.tv_filter:
                // A selected filter means watched videos are currently excluded, so each tap flips
                // the setting. Example: at the start mWithWatched is true and the filter is
                // unselected; a tap calls onFilterChanged(false), which selects the filter and
                // reloads without watched videos.
                if (tvFilter.isSelected()) {
                    onFilterChanged(true);
                } else {
                    onFilterChanged(false);
                }
                break;
        }
    }

    private void popClearCacheDialog() {
        String path = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/videosCache/.nomedia/";
        // The dialog gets this fixed cache path and is shown through the child fragment manager,
        // which ties it to this fragment.
        ClearCacheDialog clearCacheDialog = ClearCacheDialog.newInstance(path);
        clearCacheDialog.show(getChildFragmentManager(), "ClearCache");
    }

    /**
     * Any filter change reloads page 1 of the current set. The recent tab hides the filter, and
     * its branch in requestVideoList does not use mWithWatched.
     */
    private void onFilterChanged(boolean withWatched) {
        mWithWatched = withWatched;
        tvFilter.setSelected(!mWithWatched);
        requestVideoList(mCurrSetId, 1);
    }

    /**
     * Visibility state from show and hide transactions. onResume fetches the set list only while
     * visible, and onHiddenChanged reloads page 1 only once the fragment has been resumed at least
     * once.
     */
    private boolean mIsHidden;
    private boolean mIsResumed;

    @Override
    public void onResume() {
        super.onResume();
        mIsResumed = true;
        if (!mIsHidden)
            fetchTVSetList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsHidden = hidden;
        if (mIsResumed && !hidden) {
            requestVideoList(mCurrSetId, 1);
        }
    }

    private void fetchTVSetList() {
        // The filter stays hidden until the set list arrives; onSetListArrived shows it again.
        tvFilter.setVisibility(View.INVISIBLE);
        BiGTVActivity biGTVActivity = FragmentKit.getActivity(this, BiGTVActivity.class);
        // When FragmentKit.getActivity yields null, nothing is requested and the filter stays
        // hidden.
        if (biGTVActivity == null) return;
        biGTVActivity.requestSetList();
    }

    public void onSetListArrived(SetListJson data) {
        tvFilter.setVisibility(View.VISIBLE);
        final List<SetListJson.SetListBean> setList = data.getSetList();
        // A null or empty set list returns before removeAllViews, so any earlier tabs stay as they
        // were.
        if (setList == null || setList.size() == 0) return;
        if (mOptions == null) {
            mOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(true);
        }
        // Every resume asks for the set list again, so the tabs of the last answer go first.
        llTab.removeAllViews();
        // The first tab is added before its icon loads and has no tag until then. Without a
        // context, generateTab returns null and no tabs are built.
        ImageView ivTab = generateTab();

        if (ivTab == null) return;
        final String iconUrl = com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + setList.get(0).getIcon();

        // Starts the chain at index 0. loadIconToTab adds each following tab from the previous
        // tab's load callback.
        loadIconToTab(ivTab, iconUrl, setList, 0);

    }

    /**
     * Sets the icon and the set-id tag only when the load succeeds, then adds and loads the next
     * tab, so the tabs keep the set list's order. onResourceReady does not run for a failed load,
     * so no later tabs, no recent tab and no first-tab click follow it. Example: sets [A,B] give
     * tab0 tagged A, then tab1 tagged B, then the recent tab tagged -1, and then tab0 is clicked.
     */
    private void loadIconToTab(final ImageView ivTab, String iconUrl, final List<SetListJson.SetListBean> setListBeans, final int index) {
        Glide.with(MyApplication.application)
                .load(iconUrl)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (ivTab == null) return;
                        ivTab.setImageDrawable(resource);
                        ivTab.setTag(setListBeans.get(index).getSetId());
                        if (index + 1 < setListBeans.size()) {
                            ImageView tab = generateTab();
                            if (tab == null) return;
                            int nextIndex = index + 1;
                            String nextUrl = com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + setListBeans.get(nextIndex).getIcon();
                            loadIconToTab(tab, nextUrl, setListBeans, nextIndex);
                        } else {
                            // generate Recent Tab
                            ImageView tab = generateTab();
                            if (tab == null) return;
                            tab.setImageResource(R.drawable.recent_watch);
                            tab.setTag(RECENT_SET_ID);
                            // The click selects the first tab and loads page 1 of its set only
                            // when mCurrSetId differs. On the first start mCurrSetId is
                            // RECENT_SET_ID, so the first set loads. On a later resume with the
                            // first set already current, the click only selects the tab again.
                            llTab.getChildAt(0).performClick();
                        }
                    }
                });
    }

    /**
     * Adds a full-width ImageView at the end of llTab and returns it, or returns null once the
     * fragment has no context.
     */
    private ImageView generateTab() {
        if (getContext() == null) return null;
        ImageView imageView = new ImageView(getContext());

        int width = (int) getContext().getResources().getDimension(R.dimen.x60);
        // The x60 dimension is used as the height argument; x14 is the gap above each tab.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
        layoutParams.topMargin = (int) getContext().getResources().getDimension(R.dimen.x14);

        imageView.setBackgroundResource(R.drawable.tv_tab_selector);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab is selected before the tag check, so tapping a tab whose icon is still
                // loading highlights it but loads nothing.
                resetTabPerform(v);
                Object tag = v.getTag();
                if (tag == null) return;
                int setId = (int) tag;

                // Tapping the tab that is already current does not reload it.
                if (mCurrSetId == setId) return;

                requestVideoList(setId, 1);
            }
        });
        llTab.addView(imageView, layoutParams);
        return imageView;
    }

    private void requestVideoList(int setId, int page) {
        // The set becomes current before any answer arrives, so onsetVideoList drops pages still
        // on their way for earlier tabs.
        mCurrSetId = setId;
        tvFilter.setVisibility(mCurrSetId == RECENT_SET_ID ? View.INVISIBLE : View.VISIBLE);
        if (mCurrSetId == RECENT_SET_ID) {
            // The recent tab is filled synchronously in one go and never paged; mTabsPageMap gets
            // no entry for it.
            List<VideoListJson.VideoListBean> videoListBeans = VideoRecordQueue.getInstance().getVideosRecord();
            ivNoVideoTip.setVisibility(videoListBeans.size() == 0 ? View.VISIBLE : View.GONE);
            mTVListAdapter.setVideoList(videoListBeans);
            return;
        }
        BiGTVActivity biGTVActivity = FragmentKit.getActivity(this, BiGTVActivity.class);
        if (biGTVActivity == null) return;

        // The page comes back through onsetVideoList with this setId.
        biGTVActivity.requestVideoList(setId, mWithWatched, page, PER_PAGE);
    }

    /**
     * Returns false, showing nothing, when the page is for a set other than the current tab's:
     * the tab was switched while it was on its way.
     */
    public boolean onsetVideoList(VideoListJson videoList, int setId) {
        Log.d(TAG, "拿到了VideoList: --->");
        if (setId != mCurrSetId) return false;
        // A full page of 20 leaves paging open. Any other size, including 0, marks the end for
        // now. Example: 7 items sets mNoMoreData, so the next bottom scroll requests nothing.
        int size = videoList.getVideoList().size();
        mNoMoreData = size != PER_PAGE;
        int page = videoList.getPage();
        // The page number stored is the one in the response, so the next scroll continues from
        // what actually arrived.
        mTabsPageMap.put(mCurrSetId, page);
        if (page == 1) { // 首页
            mTVListAdapter.setVideoList(videoList.getVideoList());
            ivNoVideoTip.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
        } else {
            // Later pages are appended without touching the empty-list tip.
            mTVListAdapter.addVideoList(videoList.getVideoList());
        }
        return true;
    }

    /**
     * Deselects every tab, then selects v, so exactly one tab shows the selected state of
     * tv_tab_selector.
     */
    private void resetTabPerform(View v) {
        if (llTab == null) return;
        for (int i = 0; i < llTab.getChildCount(); i++) {
            llTab.getChildAt(i).setSelected(false);
        }
        v.setSelected(true);
    }

    @Override
    public void onVideoItemClick(int adapterPosition, int videoId) {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        // When applyPermission returns false for the storage and record-audio permissions, the
        // video is not entered.
        if (!MainActivity.applyPermission(this.getActivity(), MainActivity.PUI_TITLE_STORAGE, MainActivity.PUI_CONTENT_STORAGE, permissions)) {
            return;
        }
        BiGTVActivity biGTVActivity = FragmentKit.getActivity(this, BiGTVActivity.class);
        if (biGTVActivity == null) return;

        biGTVActivity.enterVideo(videoId);
    }

    public int getNextVideoId(int videoFinishedId) {
        // -1 means there is no next video for the finished one.
        return mTVListAdapter.getNextVideoId(videoFinishedId);
    }

    @Override
    protected void onChangeSkin(String skin) {
        // Without a skin map, the default drawables are restored. Otherwise the skin's return
        // image and background are loaded, with the default resource passed along for each view.
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
            return;
        }

        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return_selector);

        SkinManager.loadTailToBg(skinMap.getIndex().getImage().getBackground(), prlRoot, R.drawable.index_background);
    }

    @Override
    protected void onResetSkin() {
        // Puts back the default return image and the default background.
        ivBack.setImageResource(R.drawable.common_return);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }

}
