/*
 * Lists the user's picture-book works. onCreateView wires both lists, then loads the book tabs and
 * the first page of works. Tab position 0 is "all" (bookId 0), and the later positions map to
 * bookList shifted by one. bookId, page and mNoMoreData are shared by the tab clicks, the
 * bottom-scroll listener and the list callback, which together drive paging. Tab switches,
 * deletions and onPause stop any playing sound. A successful delete reloads from page 1.
 */
package com.valnevex.platform.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.baselibrary.util.SoundManager;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.MineProductJson;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.data.remote.RetrofitService;
import com.valnevex.platform.utils.RecyclerViewUtil;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.VersionUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.wxapi.WXShareManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My picture-book works (MineWorkActivity): the books the user has works in (getProductBookList)
 * as tabs, and the selected book's works page by page (getPicWorkList) in MineWorkAdapter, where a
 * work can be played, shared (getShareInfoByApp, then WeChat) or deleted
 * (deleteUserPicBookProduct).
 */
public class MineWorkFragment extends BaseFragment implements MineWorkAdapter.OnPictureBookRecordItemClickListener {

    /**
     * Passed through OkhttpManager.storage, then the work's mp3 path is appended to form the play
     * URL.
     */
    private static final String RESOURCE_BASE_URL = "http://download.edu-platform.example/storage/";

    private ImageView ivBack;
    private RecyclerView recyclerviewTag;
    private RecyclerView recyclerview;
    private View llEmptyTip;

    private MineWorkAdapter adapter;
    private BookTabAdapter tabAdapter;
    private final List<MineWorkJsonBean.BookListBean> bookList = new ArrayList<>();
    /**
     * 0 means all books.
     */
    private int bookId;
    /**
     * Page number of the works list, starting at 1. It is raised by the scroll listener, lowered
     * again when that page fails, and reset to 1 by tab changes and deletions.
     */
    private int page = 1;
    /**
     * Blocks further page loads. It is set before a load starts, so repeated bottom scrolls send
     * one request. It stays true once an empty page arrives.
     */
    private boolean mNoMoreData;

    public static MineWorkFragment newInstance() {
        return new MineWorkFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_mine_work, container, false);
        ivBack = view.findViewById(R.id.iv_back);
        recyclerviewTag = view.findViewById(R.id.recyclerview_tag);
        recyclerview = view.findViewById(R.id.recyclerview);
        llEmptyTip = view.findViewById(R.id.ll_empty_tip);
        initView();
        // The two requests run independently, so works can show before the tabs.
        getBookList();
        getListData();
        return view;
    }

    private void initView() {
        ivBack.setOnClickListener(v -> getActivity().finish());
        LinearLayoutManager tabManager = new LinearLayoutManager(getActivity());
        tabManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewTag.setLayoutManager(tabManager);
        tabAdapter = new BookTabAdapter();
        recyclerviewTag.setAdapter(tabAdapter);

        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new MineWorkAdapter(getActivity());
        adapter.setOnPictureBookRecordClickListener(this);
        recyclerview.setAdapter(adapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when the list reaches the bottom and no load is pending
                // or finished. Setting the flag first keeps later scroll events from requesting
                // the same page again.
                if (RecyclerViewUtil.isSlideToBottom(recyclerView) && !mNoMoreData) {
                    mNoMoreData = true;
                    page++;
                    getListData();
                }
            }
        });
    }

    private Map<String, String> baseParams() {
        Map<String, String> map = new HashMap<>();
        // A missing user id defaults to 0 and a missing ticket to an empty text. Each call returns
        // a new map, so callers can add their own keys.
        Object userId = SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);
        String ticket = (String) SPHelper.get(MyApplication.application, "LOGIN_INFO", "TICKET", "");
        map.put("userId", String.valueOf(userId));
        map.put("ticket", ticket);
        return map;
    }

    /**
     * The books the user has works in, with "all" in front.
     */
    private void getBookList() {
        addObservableNoLoading(RetrofitService.BigApiCreator.newBigService().getProductBookList(baseParams()), json -> {
            // On failure the previous tabs stay as they were.
            if (json == null || !isSuccess(json.getStatus())) {
                return;
            }
            bookList.clear();
            if (json.getBookList() != null) {
                bookList.addAll(json.getBookList());
            }
            // The tabs are rebuilt from bookList plus the leading "all" tab.
            tabAdapter.notifyDataSetChanged();
        });
    }

    private void getListData() {
        Map<String, String> map = baseParams();
        // For the "all" tab (bookId 0), no bookId parameter is sent.
        if (bookId != 0) {
            map.put("bookId", String.valueOf(bookId));
        }
        map.put("page", String.valueOf(page));
        addObservable(RetrofitService.BigApiCreator.newBigService().getPicWorkList(map), json -> {
            if (json == null || !isSuccess(json.getStatus())) {
                // A failed later page rolls the counter back and clears the flag. For example, a
                // failed page 3 resets page to 2, so the next bottom scroll asks for page 3 again.
                if (page > 1) {
                    page--;
                    mNoMoreData = false;
                }
                return;
            }
            List<MineProductJson.WorkListBean> works = json.getWorkList();
            // An empty page 1 clears the list. An empty page at any position stops further paging.
            if (works.isEmpty()) {
                if (page == 1) {
                    adapter.setData(new ArrayList<>());
                }
                mNoMoreData = true;
            } else {
                mNoMoreData = false;
                // Page 1 replaces the list with a copy of the answer, and later pages are
                // appended.
                if (page == 1) {
                    adapter.setData(new ArrayList<>(works));
                } else {
                    adapter.addData(works);
                }
            }
            // The empty tip follows the adapter's total count, so a failed or empty later page
            // never brings it back.
            llEmptyTip.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Called with the id captured by a tab: 0 for "all", otherwise the book's id. It restarts
     * paging at page 1 and rebinds the tabs to move the highlight.
     */
    private void selectBook(int id) {
        if (SoundManager.getInstance().isPlaying()) {
            SoundManager.getInstance().stopSoundWithCompletion();
        }
        bookId = id;
        page = 1;
        mNoMoreData = false;
        tabAdapter.notifyDataSetChanged();
        getListData();
    }

    @Override
    public void onShareClick(int position, MineProductJson.WorkListBean bean) {
        Map<String, String> map = baseParams();
        // The work is identified by its record id under workType "pbl". The answer goes to
        // shareWebPage2 with 0 as the third argument.
        map.put("workType", "pbl");
        map.put("workId", String.valueOf(bean.getRecord_id()));
        map.put("appId", VersionUtil.getTypeOrPlatform());
        addObservable(RetrofitService.BigApiCreator.newBigService().getShareInfoByApp(map), json -> {
            if (json != null && isSuccess(json.getStatus())) {
                WXShareManager.shareWebPage2(getActivity(), json, 0);
            } else {
                Toast.makeText(getActivity(), "获取分享信息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDeleteClick(int position, MineProductJson.WorkListBean bean) {
        // The negative button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage("确定删除该作品吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (dialog, which) -> deleteWork(bean))
                .show();
    }

    private void deleteWork(MineProductJson.WorkListBean bean) {
        Map<String, String> map = baseParams();
        map.put("recordId", String.valueOf(bean.getRecord_id()));
        addObservable(RetrofitService.BigApiCreator.newBigService().deleteUserPicBookProduct(map), json -> {
            if (json != null && isSuccess(json.getStatus())) {
                // The sound is stopped only when the deleted work is the one marked as playing.
                if (bean.isPlaying() && SoundManager.getInstance().isPlaying()) {
                    SoundManager.getInstance().stopSoundWithCompletion();
                }
                // The list reloads from page 1 so the deleted work disappears.
                page = 1;
                getListData();
                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
            } else {
                // Shows the server's message when an answer came back, and a fixed failure text
                // when none did.
                Toast.makeText(getActivity(), json == null ? "删除失败" : json.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPlayClick(int position, MineProductJson.WorkListBean bean) {
        // When playback completes, the work's playing mark is cleared and the whole list is
        // rebound.
        SoundManager.getInstance().playWithCompListener(com.valnevex.platform.download.OkhttpManager.storage(RESOURCE_BASE_URL) + bean.getPath_mp3(), mp -> {
            bean.setPlaying(false);
            adapter.notifyDataSetChanged();
        }, getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (SoundManager.getInstance().isPlaying()) {
            SoundManager.getInstance().stopSoundWithCompletion();
        }
    }

    @Override
    protected void onChangeSkin(String type) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        // Without a skin map, the default back icon is used.
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return);
    }

    /**
     * "All" followed by the user's books; the selected one is highlighted.
     */
    private class BookTabAdapter extends RecyclerView.Adapter<BookTabAdapter.TabHolder> {

        @NonNull
        @Override
        public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_work_book_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TabHolder holder, int position) {
            // Position 0 is "all" with id 0, and position n shows bookList[n-1]. With two books
            // there are three tabs, and tab 2 is bookList[1]. The id captured here is what the
            // click passes to selectBook.
            final int id = position == 0 ? 0 : bookList.get(position - 1).getBook_id();
            holder.rtTitle.setText(position == 0 ? "全部" : bookList.get(position - 1).getTitle());
            // Only the tab whose id equals the current bookId is drawn as selected.
            holder.rtTitle.setSelected(id == bookId);
            holder.rtTitle.setBackgroundResource(id == bookId
                    ? R.drawable.picture_book_tag2_bg_pressed : R.drawable.picture_book_tag2_bg_normal);
            holder.rtTitle.setOnClickListener(v -> selectBook(id));
        }

        @Override
        public int getItemCount() {
            // One extra item for the leading "all" tab.
            return bookList.size() + 1;
        }

        class TabHolder extends RecyclerView.ViewHolder {
            TextView rtTitle;

            TabHolder(@NonNull View itemView) {
                super(itemView);
                rtTitle = itemView.findViewById(R.id.rt_title);
            }
        }
    }
}
