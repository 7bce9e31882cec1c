/*
 * Shows a media warehouse as a left column of tags and a three-column grid of the items under the
 * chosen tag, filtered to audio (media type 0) or video (media type 1). Every request goes through
 * the host AudioVideoActivity, which calls back into onsetVideoList, onSetListArrived,
 * onUpdateAudioVideoListStatus and onFail. onsetVideoList stores the response in
 * mMediaWarehouseListJson and creates mAdapter, so the play-type checkbox and tag clicks only have
 * data once a list has arrived. The static AudioVideoActivity.DEFAULT_DISPLAY_TYPE and
 * DEFAULT_PLAY_SEQUENCE fields carry the audio/video mode and the sequence choice between this
 * fragment and the activity. Set tabs are built one at a time as each icon finishes loading, and a
 * recent-watch tab is appended after the last one.
 */
package com.valnevex.platform.ui.training.audio_video;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.MediaWarehouseListJson;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.training.tv.SetListJson;
import com.valnevex.platform.ui.book_choose.book_info.ClearCacheDialog;
import com.valnevex.platform.ui.training.big_tv.VideoRecordQueue;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.RecyclerViewUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioVideoListFragment extends BaseFragment2 implements View.OnClickListener, AudioVideoListAdapter.OnVideoItemClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Tab tag and set id for the recent-watch tab. mCurrSetId also starts with it, so a refresh
     * before any tab is clicked takes the recent-watch branch of requestVideoList.
     */
    private final int RECENT_SET_ID = -1;//最近观看id

    /**
     * Page size sent with every list request to the activity.
     */
    private static final int PER_PAGE = 20;

    /**
     * Tracked so onHiddenChanged refreshes only after a resume has happened, and onResume fetches
     * sets only while the fragment is visible.
     */
    private boolean mIsResumed;
    private boolean mIsHidden;

    /**
     * While true, reaching the bottom of the grid does not request another page.
     */
    private boolean mNoMoreData;
    /**
     * Sent with every list request and toggled by tvFilter; tvFilter is shown selected exactly
     * when this is false.
     */
    private boolean mWithWatched = true;
    /**
     * Holds the last page loaded for each set id; a load-more request is made only when mCurrSetId
     * has an entry here, asking for that page plus one.
     */
    private Map<Integer, Integer> mTabsPageMap = new HashMap<>(); //set_id -> n
    private int mCurrSetId = RECENT_SET_ID;

    RequestOptions mOptions;
    /**
     * Latest response. The checkbox handler, the tag listener and onUpdateAudioVideoListStatus all
     * read it, and each needs it to be non-null.
     */
    private MediaWarehouseListJson mMediaWarehouseListJson;
    /**
     * Tag whose items are in the grid, set only when at least one media item matches it.
     */
    private String currentTag;

    ImageView ivBack;
    RelativeLayout prlRoot;
    LinearLayout llTab;
    TextView tvClearCache;
    TextView tvFilter;
    RecyclerView rvTvList;
    RecyclerView leftList;
    CheckBox checkboxPlayType;
    CheckBox checkboxPlaySequence;
    ImageView ivNoVideoTip;
    FrameLayout frameLayout;


    AudioVideoListAdapter mAudioVideoListAdapter;


    AudioVideoLeftAdapter mAdapter;
    String TAG=this.getClass().getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_audio_video_list, container, false);
        ivBack = view.findViewById(R.id.iv_back);
        prlRoot = view.findViewById(R.id.prl_root);
        llTab = view.findViewById(R.id.ll_tab);

        tvClearCache = view.findViewById(R.id.tv_clear_cache);
        // OR-ing the underline flag into the current flags keeps any flags the paint already has.
        tvClearCache.getPaint().setFlags(tvClearCache.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);   //下划线
        tvClearCache.getPaint().setAntiAlias(true);//抗锯齿

        tvFilter = view.findViewById(R.id.tv_filter);
        rvTvList = view.findViewById(R.id.rv_tv_list);
        ivNoVideoTip = view.findViewById(R.id.iv_no_video_tip);
        frameLayout = view.findViewById(R.id.fl_videos);


        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener's own handling runs before the activity is asked to go back.
                super.onClick(v);
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        tvClearCache.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        leftList = view.findViewById(R.id.left_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        leftList.setLayoutManager(layoutManager);


        checkboxPlayType = view.findViewById(R.id.checkbox_play_type);
        // Checked shows the second tag group with its video items (type 1); unchecked shows the
        // first group with its audio items (type 0). Both paths reset the left list to its first
        // tag and write DEFAULT_DISPLAY_TYPE, which the tag listener reads later.
        checkboxPlayType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Playback stops before the grid is replaced, even when the handler then returns
                // without changing anything.
                stopPlay();
                // No list has arrived yet, e.g. its request failed, so there is nothing to switch.
                if (mMediaWarehouseListJson == null) {
                    return;
                }
                if (isChecked) {
                    // Only the first tag starts checked; a group of three tags gives [true, false,
                    // false].
                    List<Boolean> checkFlagList = new ArrayList<>();
                    // With a single tag group there is no video group at index 1. The method
                    // returns with DEFAULT_DISPLAY_TYPE and both lists unchanged, but playback has
                    // already been stopped.
                    if (mMediaWarehouseListJson.getTagList().size() == 1) {
                        return;
                    }
                    for (int i = 0; i < mMediaWarehouseListJson.getTagList().get(1).size(); i++) {
                        if (i == 0) {
                            checkFlagList.add(true);
                        } else {
                            checkFlagList.add(false);
                        }
                    }
                    mAdapter.setAudioVideoLeftList(mMediaWarehouseListJson.getTagList().get(1), checkFlagList);
                    AudioVideoActivity.DEFAULT_DISPLAY_TYPE = "Video";


                    List<MediaWarehouseListJson.MediaListBean> mList = new ArrayList<>();

                    for (int i = 0; i < mMediaWarehouseListJson.getMediaList().size(); i++) {
                        // An item is kept only if its tag equals the first tag of group 1 and its
                        // media type is 1.
                        if (mMediaWarehouseListJson.getTagList().get(1).get(0).equals(mMediaWarehouseListJson.getMediaList().get(i).getTag())) {
                            if (mMediaWarehouseListJson.getMediaList().get(i).getMediaType() == 1) {
                                mList.add(mMediaWarehouseListJson.getMediaList().get(i));
                            }
                        }
                    }
                    mAudioVideoListAdapter.setVideoList(mList);
                    // The play-sequence option is only offered in audio mode.
                    checkboxPlaySequence.setVisibility(View.GONE);

                } else {
                    List<Boolean> checkFlagList = new ArrayList<>();
                    // Mirrors the checked path using tag group 0 and media type 0.
                    for (int i = 0; i < mMediaWarehouseListJson.getTagList().get(0).size(); i++) {
                        if (i == 0) {
                            checkFlagList.add(true);
                        } else {
                            checkFlagList.add(false);
                        }
                    }
                    mAdapter.setAudioVideoLeftList(mMediaWarehouseListJson.getTagList().get(0), checkFlagList);


                    List<MediaWarehouseListJson.MediaListBean> mList = new ArrayList<>();

                    for (int i = 0; i < mMediaWarehouseListJson.getMediaList().size(); i++) {
                        if (mMediaWarehouseListJson.getTagList().get(0).get(0).equals(mMediaWarehouseListJson.getMediaList().get(i).getTag())) {
                            if (mMediaWarehouseListJson.getMediaList().get(i).getMediaType() == 0) {
                                mList.add(mMediaWarehouseListJson.getMediaList().get(i));
                            }
                        }
                    }
                    mAudioVideoListAdapter.setVideoList(mList);

                    AudioVideoActivity.DEFAULT_DISPLAY_TYPE = "Audio";
                    checkboxPlaySequence.setVisibility(View.VISIBLE);
                }
            }
        });
        // Assigned after the play-type listener is registered; that listener only uses it when a
        // later toggle fires it.
        checkboxPlaySequence = view.findViewById(R.id.checkbox_play_sequence);
        checkboxPlaySequence.setOnCheckedChangeListener(this);

        // buildTVList also sends the first list request, so the views it uses must be looked up
        // before this call.
        buildTVList();
        return view;
    }


    private void buildTVList() {
        // The width is taken as it stands now, before this view's first layout pass.
        int tabWidth = rvTvList.getMeasuredWidth();
        mAudioVideoListAdapter = new AudioVideoListAdapter(getContext(), tabWidth);
        mAudioVideoListAdapter.setVideoItemClickListener(this);
        rvTvList.setAdapter(mAudioVideoListAdapter);
        // Three items per row.
        rvTvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvTvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Each cell gets fixed pixel gaps: 12 on the left and 10 on the right, so
                // neighbouring cells sit 22 apart, and 18 above and below, so rows sit 36 apart.
                outRect.right = 10;
                outRect.left = 12;
                outRect.top = 18;
                outRect.bottom = 18;
            }
        });
        rvTvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked on every scroll-state change. At the bottom, with more data allowed, the
                // next page of the current set is requested; a stored page of 2 asks for page 3.
                if (RecyclerViewUtil.isSlideToBottom(recyclerView) && !mNoMoreData) {
                    // The null check avoids unboxing a missing entry, which would throw when one
                    // is added to it.
                    if (mTabsPageMap.get(mCurrSetId) != null) {
                        requestVideoList(mCurrSetId, mTabsPageMap.get(mCurrSetId) + 1);
                    }
                }
            }
        });

        AudioVideoActivity activity = FragmentKit.getActivity(AudioVideoListFragment.this, AudioVideoActivity.class);
        if (activity == null) {
            return;
        }
        // First load: set id 0, page 0, PER_PAGE items, and the current watched filter, which
        // starts as true.
        activity.requestVideoList(0, mWithWatched, 0, PER_PAGE);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_clear_cache) { //清除缓存
            popClearCacheDialog();
        } else if (id == R.id.tv_filter) {
            // A selected filter means only unwatched items are shown, so a click turns watched
            // items back on; an unselected filter switches to unwatched only.
            if (tvFilter.isSelected()) {
                onFilterChanged(true);//已看过 -->没看过
            } else {
                onFilterChanged(false); //没看过 -->已看过
            }
        }
    }

    private void popClearCacheDialog() {
        // The dialog gets the video cache directory whose files it offers to clear.
        ClearCacheDialog clearCacheDialog = ClearCacheDialog.newInstance("/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/videosCache/.nomedia/");
        clearCacheDialog.show(getChildFragmentManager(), "ClearCache");
    }

    private void onFilterChanged(boolean withWatched) {
        this.mWithWatched = withWatched;
        // Selection marks the unwatched-only state, so it is the inverse of mWithWatched.
        tvFilter.setSelected(!this.mWithWatched);
        // Any filter change reloads the current set from page 1.
        requestVideoList(mCurrSetId, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsResumed = true;
        if (!mIsHidden) {
            // Runs on every resume while the fragment is visible.
            fetchTVSetList(); //获取set列表
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsHidden = hidden;

        // A fragment shown again after it has resumed reloads page 1 of the current set.
        if (mIsResumed && !hidden) {  //如果_view已经resume并没有隐藏 ,刷新数据 //活动界面回来的时候,重新请求一次数据
            requestVideoList(mCurrSetId, 1);
        }
    }

    private void fetchTVSetList() {
        // Stays hidden until onSetListArrived makes it visible again.
        tvFilter.setVisibility(View.INVISIBLE);
        //TODO:获取电视专辑列表
        AudioVideoActivity activity = FragmentKit.getActivity(AudioVideoListFragment.this, AudioVideoActivity.class);
        if (activity == null) {
            return;
        }
    }


    /**
     * Builds one tab per set in list order, then the recent-watch tab. An empty or null set list
     * still shows the filter but adds no tabs.
     */
    public void onSetListArrived(SetListJson json) {
        tvFilter.setVisibility(View.VISIBLE);

        List<SetListJson.SetListBean> setList = json.getSetList();
        if (setList == null || setList.size() == 0) { //专辑列表为空
            return;
        }

        if (mOptions == null) {
            // Built once and reused: decoded resources are cached on disk and the memory cache is
            // skipped.
            mOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true);
        }
        ImageView ivTab = generateTab();
        if (ivTab == null) {
            return;
        }
        // Icon URL for the first set: the storage prefix followed by that set's icon path.
        String tailIconUrl = com.valnevex.platform.download.OkhttpManager.storage("http://download.edu-platform.example/storage/") + setList.get(0).getIcon();
        // Starts the tab chain at index 0; loadIconToTab adds each later tab from its
        // predecessor's callback.
        loadIconToTab(ivTab, tailIconUrl, setList, 0);

    }

    /**
     * Each tab's icon load, when ready, creates the next tab and starts its load, so tabs show up
     * one after another in set order. With two sets: tab 0 loads, tab 1 is created and loads, then
     * the recent-watch tab is added. If a load fails, onResourceReady never runs and no later tab
     * or recent-watch tab is added.
     */
    private void loadIconToTab(ImageView ivTab, String tailIconUrl, List<SetListJson.SetListBean> setList, int index) {
        // The application context keeps the load from being tied to this fragment's lifecycle.
        Glide.with(MyApplication.application).load(tailIconUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (ivTab == null) {
                    return;
                }
                ivTab.setImageDrawable(resource);
                // The set id tag is what the tab's click handler reads; until it is set, clicks on
                // the tab do nothing.
                ivTab.setTag(setList.get(index).getSetId());

                if (index + 1 < setList.size()) {
                    // generateTab adds the view to llTab straight away, so the next tab appears
                    // empty until its icon loads.
                    ImageView ivTab2 = generateTab();

                    if (ivTab2 == null) {
                        return;
                    }
                    int nextIndex = index + 1;
                    String tailIconUrl = com.valnevex.platform.download.OkhttpManager.storage("http://download.edu-platform.example/storage/") + setList.get(nextIndex).getIcon();
                    loadIconToTab(ivTab2, tailIconUrl, setList, nextIndex);
                } else {
                    ImageView ivRecent = generateTab();
                    if (ivRecent == null) {
                        return;
                    }
                    // The recent-watch tab uses a local drawable and carries RECENT_SET_ID, which
                    // requestVideoList routes to the watch-record queue.
                    ivRecent.setImageResource(R.drawable.recent_watch);
                    ivRecent.setTag(RECENT_SET_ID);
                }
            }
        });
    }

    /**
     * Creates a full-width tab, adds it to llTab at once and returns it. It returns null when the
     * fragment has no context, and callers then stop building tabs.
     */
    private ImageView generateTab() {
        if (getContext() == null) {
            return null;
        }
        ImageView ivTab = new ImageView(getContext());

        // Tab height comes from dimen x60 and the gap above each tab from x14.
        int h = (int) getContext().getResources().getDimension(R.dimen.x60);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        layoutParams.topMargin = (int) getContext().getResources().getDimension(R.dimen.x14);
        ivTab.setBackgroundResource(R.drawable.tv_tab_selector);
        ivTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked tab is marked selected first, even when the click then changes
                // nothing.
                resetTabPerform(v);
                Object tag = v.getTag();
                // A tab whose icon has not loaded yet has no tag.
                if (tag == null) {
                    return;
                }
                int setId = (int) tag;
                // Clicking the set that is already shown sends no request.
                if (mCurrSetId == setId) {
                    return;
                }
                requestVideoList(setId, 1); //请求视频列表数据
            }
        });
        llTab.addView(ivTab, layoutParams);
        return ivTab;
    }

    /**
     * 请求视频小目录数据
     *
     * @param setId
     * @param pageToGet
     */
    private void requestVideoList(int setId, int pageToGet) {
        // The current set changes even for the recent-watch tab, so later refreshes and filter
        // changes follow it. The filter is hidden only for that tab.
        mCurrSetId = setId;
        tvFilter.setVisibility(mCurrSetId == RECENT_SET_ID ? View.INVISIBLE : View.VISIBLE);

        if (mCurrSetId == RECENT_SET_ID) { //请求最近观看列表
            // The recent-watch list comes from the record queue; no request goes to the activity.
            VideoRecordQueue.getInstance().getVideosRecord();//获取视频观看记录
            return;
        }
        AudioVideoActivity activity = FragmentKit.getActivity(AudioVideoListFragment.this, AudioVideoActivity.class);
        if (activity == null) {
            return;
        }
        // pageToGet and the current watched filter are passed through unchanged.
        activity.requestVideoList(setId, mWithWatched, pageToGet, PER_PAGE);

    }


    //拿到VideoList数据
    public void onsetVideoList(MediaWarehouseListJson mediaWarehouseListJson) {
        // Every arrival replaces the stored list and creates a new left adapter, so the left
        // column resets to the first tag of group 0.
        mMediaWarehouseListJson = mediaWarehouseListJson;
        Log.d(TAG, "拿到了VideoList: --->" + mediaWarehouseListJson.getStatus());
        List<Boolean> checkFlagList = new ArrayList<>();
        // Only the first tag starts checked; a group of four gives [true, false, false, false].
        for (int i = 0; i < mMediaWarehouseListJson.getTagList().get(0).size(); i++) {
            if (i == 0) {
                checkFlagList.add(true);
            } else {
                checkFlagList.add(false);
            }
        }
        mAdapter = new AudioVideoLeftAdapter(getActivity());
        mAdapter.setAudioVideoLeftList(mediaWarehouseListJson.getTagList().get(0), checkFlagList);
        mAdapter.setTagItemClickListener(listener);
        leftList.setAdapter(mAdapter);
        List<MediaWarehouseListJson.MediaListBean> mList = new ArrayList<>();
        for (int i = 0; i < mediaWarehouseListJson.getMediaList().size(); i++) {
            // Keeps items whose tag equals the first tag of group 0, and only in "Audio" mode
            // those with media type 0. In any other mode the grid gets an empty list.
            if (mediaWarehouseListJson.getTagList().get(0).get(0).equals(mediaWarehouseListJson.getMediaList().get(i).getTag())) {
                currentTag=mediaWarehouseListJson.getTagList().get(0).get(0);
                if (AudioVideoActivity.DEFAULT_DISPLAY_TYPE.equals("Audio")) {
                    if (mediaWarehouseListJson.getMediaList().get(i).getMediaType() == 0) {
                        mList.add(mediaWarehouseListJson.getMediaList().get(i));
                    }
                }

            }
        }
        mAudioVideoListAdapter.setVideoList(mList);
    }

    //标记选中
    private void resetTabPerform(View v) {
        // Only sets the selected state; other tabs keep whatever state they had.
        v.setSelected(true);
    }

    /**
     * Called once an item's play status has been updated. It closes the dialog opened by
     * onAudioPlayItemClick, sets status 1 on every item with that id and lets the grid adapter
     * mark it.
     */
    public void onUpdateAudioVideoListStatus(int audioVideoId) {
        dismissLoadingDialog();
        for (int i = 0; i < mMediaWarehouseListJson.getMediaList().size(); i++) {
            if (mMediaWarehouseListJson.getMediaList().get(i).getMeidaId() == audioVideoId) {
                mMediaWarehouseListJson.getMediaList().get(i).setStatus(1);
            }

        }
        mAudioVideoListAdapter.currentPlayAudioStatus(audioVideoId);
    }

    //播放的时候修改UI
    public void onPlayAudioUpdatePage(int position) {
        // The grid adapter highlights the item at this position.
        mAudioVideoListAdapter.currentPlayAudio(position);
    }


    public void onFail() {
        // Closes the loading dialog opened by onAudioPlayItemClick when the request fails.
        dismissLoadingDialog();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The choice is stored in a static field on the activity, where playback code can read it.
        if (isChecked) {
            AudioVideoActivity.DEFAULT_PLAY_SEQUENCE = true;    //是
        } else {
            AudioVideoActivity.DEFAULT_PLAY_SEQUENCE = false;   //否
        }
    }

    private void stopPlay() {
        // Does nothing when the fragment is not attached to an AudioVideoActivity.
        AudioVideoActivity activity = FragmentKit.getActivity(this, AudioVideoActivity.class);
        if (activity == null) {
            return;
        }
        activity.stopPlay();
    }

    @Override
    public void onVideoPause() {
        AudioVideoActivity activity = FragmentKit.getActivity(AudioVideoListFragment.this, AudioVideoActivity.class);
        if (activity == null) {
            return;
        }
        activity.pausePlay();
    }

    @Override
    public void onVideoStartPlay() {
        AudioVideoActivity activity = FragmentKit.getActivity(AudioVideoListFragment.this, AudioVideoActivity.class);
        if (activity == null) {
            return;
        }
        activity.startPlay();
    }

    @Override
    public void onVideoItemClick(int position, String videoUrl, String videoName, int videoId) {
        AudioVideoActivity activity = FragmentKit.getActivity(AudioVideoListFragment.this, AudioVideoActivity.class);
        if (activity == null) {
            return;
        }

        // Playback is handed to the activity; the position is not passed on.
        activity.enterVideo(videoUrl, videoName, videoId);
        //select video to play
    }

    //点击录音文件的播放时间
    @Override
    public void onAudioPlayItemClick(int position, List<MediaWarehouseListJson.MediaListBean> mediaList, String sceneUrl) {
        // Shown before the activity check. onUpdateAudioVideoListStatus or onFail closes it.
        showLoadingDialog("loading...");
        AudioVideoActivity activity = FragmentKit.getActivity(AudioVideoListFragment.this, AudioVideoActivity.class);
        if (activity == null) {
            return;
        }

        activity.playAudio(position, mediaList, sceneUrl);
        //select video to play
    }


    public int getNextVideoId(int currentVideoId) {
        // Delegates to the grid adapter, which holds the list currently on screen.
        return mAudioVideoListAdapter.getNextVideoId(currentVideoId);
    }

    /**
     * Rebuilds the grid from the full media list for the clicked tag and the current display type.
     * Clicking tag "A" in "Video" mode keeps tag-A items of type 1; in "Audio" mode it keeps tag-A
     * items of type 0.
     */
    AudioVideoLeftAdapter.OnTagItemClickListener listener = new AudioVideoLeftAdapter.OnTagItemClickListener() {
        @Override
        public void onTagItemClick(String tag) {
            stopPlay();
            List<MediaWarehouseListJson.MediaListBean> mVideoList = new ArrayList<>();

            for (int i = 0; i < mMediaWarehouseListJson.getMediaList().size(); i++) {

                if (tag.equals(mMediaWarehouseListJson.getMediaList().get(i).getTag())) {
                    currentTag=tag;
                    // The display type is checked against both values; any other value leaves the
                    // grid empty.
                    if (AudioVideoActivity.DEFAULT_DISPLAY_TYPE.equals("Video")) {
                        if (mMediaWarehouseListJson.getMediaList().get(i).getMediaType() == 1) {
                            mVideoList.add(mMediaWarehouseListJson.getMediaList().get(i));
                        }

                    }
                    if (AudioVideoActivity.DEFAULT_DISPLAY_TYPE.equals("Audio")) {
                        if (mMediaWarehouseListJson.getMediaList().get(i).getMediaType() == 0) {
                            mVideoList.add(mMediaWarehouseListJson.getMediaList().get(i));
                        }
                    }
                }
            }
            mAudioVideoListAdapter.setVideoList(mVideoList);
        }


    };

    @Override
    protected void onChangeSkin(String skinName) {
        // Without a skin map, the default images are restored.
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }

        // The return icon and background come from the skin map, with the bundled drawables as
        // fallbacks.
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return_selector);
        SkinManager.loadTailToBg(skinMapJson.getIndex().getImage().getBackground(), prlRoot, R.drawable.index_background);
    }

    @Override
    protected void onResetSkin() {
        // Puts back the bundled return icon and background.
        ivBack.setImageResource(R.drawable.common_return);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }
}
