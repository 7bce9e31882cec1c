/*
 * Shows the questions of one homework item as swipeable pages, with back, previous and next
 * buttons. The work id arrives in the fragment arguments and the presenter is handed in through
 * setPresenter. Once the activity is created, the fragment asks the presenter to load. The loaded
 * question list then fills a ViewPager, and the arrow buttons and the page-change listener keep
 * the arrows' visibility matched to the current page.
 */
package com.valnevex.platform.ui.myclass_homework_report.into_homework_info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.example.baselibrary.adapter.QuePagerAdapter;
import com.example.baselibrary.json.QuestionJson;
import com.example.baselibrary.json.RoomWorkInfoJson;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;

import java.util.List;

public class WorkInfoFragment extends BaseFragment implements WorkInfoContract.View{

   /**
    * Set only through setPresenter, which the presenter's constructor calls. It must be set before
    * onActivityCreated runs, or the load call throws a NullPointerException.
    */
   private WorkInfoContract.Presenter mPresenter;

   private QuePagerAdapter mPagerAdapter;

   private ImageView ivBack,ivPrevPage,ivNextPage;

   private ViewPager vpWorkInfo;

   /**
    * Number of questions from the last load. The arrow logic compares page positions against
    * pageSize - 1.
    */
   private int pageSize;

   private int curPagePos = 0;

   private String mWorkId;

   public static WorkInfoFragment newInstance(String workId){
       Bundle args = new Bundle();
       args.putString(HomeworkInfoActivity.WORK_ID,workId);
       WorkInfoFragment fragment = new WorkInfoFragment();
       fragment.setArguments(args);
       return fragment;
   }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read from the arguments because that bundle is restored when the system
        // recreates the fragment.
        mWorkId = getArguments().getString(HomeworkInfoActivity.WORK_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_info2,container,false);
        ivBack = (ImageView)view.findViewById(R.id.iv_back);
        vpWorkInfo = (ViewPager)view.findViewById(R.id.vp_workInfo);
        ivPrevPage = (ImageView)view.findViewById(R.id.iv_prev_page);
        ivNextPage = (ImageView)view.findViewById(R.id.iv_next_page);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                     getActivity().onBackPressed();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty id skips the load, so the pager is left without an adapter.
        if (!TextUtils.isEmpty(mWorkId)){
            mPresenter.getRoomWorkInfo(mWorkId);
        }
    }

    @Override
    public void setPresenter(WorkInfoContract.Presenter presenter) {
          mPresenter = presenter;
    }

    @Override
    public void onRoomWorkInfoLoaded(RoomWorkInfoJson roomWorkInfoJson) {
        List<QuestionJson> queList = roomWorkInfoJson.getQuestionList();
        // With no questions the next arrow is hidden, and no adapter or listeners are set up.
        if (queList == null || queList.size() == 0){
            ivNextPage.setVisibility(View.GONE);
            return;
        }
        pageSize = queList.size();
        // A single question has no next page, so the next arrow is hidden at once.
        if (pageSize == 1){
            ivNextPage.setVisibility(View.GONE);
        }
        // The adapter is built only on the first load. A later load reuses it, keeping the
        // question list it was built with.
        if (mPagerAdapter == null){
            mPagerAdapter = new QuePagerAdapter(getChildFragmentManager())
                    .setQuesList(roomWorkInfoJson.getQuestionList(),roomWorkInfoJson.getRoomWork().getRes(),false,false,false,false);
        }
        vpWorkInfo.setAdapter(mPagerAdapter);
        // Setting the limit to the question count keeps every page alive. For example, with 5
        // questions no page is destroyed while swiping.
        vpWorkInfo.setOffscreenPageLimit(pageSize);
        //上一题
        ivPrevPage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ivNextPage.setVisibility(View.VISIBLE);
                curPagePos = vpWorkInfo.getCurrentItem();
                if (curPagePos > 0)
                {
                    vpWorkInfo.setCurrentItem(curPagePos - 1, true);
                    if (curPagePos == 0)
                    {
                        ivPrevPage.setVisibility(View.GONE);
                    }
                }
            }
        });

        //下一题
        ivNextPage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ivPrevPage.setVisibility(View.VISIBLE);
                curPagePos = vpWorkInfo.getCurrentItem();
                if (curPagePos < pageSize - 1) {
                    // Moving the pager here also fires onPageSelected, which resets both arrows
                    // for the new page.
                    vpWorkInfo.setCurrentItem(curPagePos + 1, true);
                    if (curPagePos == pageSize - 1) {
                        ivNextPage.setVisibility(View.GONE);
                    }
                }
            }
        });
        vpWorkInfo.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            public void onPageSelected(int position) {
                // Any sound still playing from the previous question is stopped when the page
                // changes.
                MediaPlayerManager.stopSoundWithCompletion();
                curPagePos = position;
                ivPrevPage.setVisibility(View.VISIBLE);
                ivNextPage.setVisibility(View.VISIBLE);

                // With 3 questions, position 2 hides next, position 0 hides previous, and position
                // 1 shows both. With 1 question, position 0 hides both.
                if (curPagePos == pageSize - 1) {
                    ivNextPage.setVisibility(View.GONE);
                }
                if (curPagePos == 0) {
                    ivPrevPage.setVisibility(View.GONE);
                }
            }

            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson mapJson = SkinManager.getSkinMap();
        // With no skin map loaded, the default back-button drawable is restored instead.
        if (mapJson == null){
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(mapJson.getCommon().getImage().getReturnX().getUp(),ivBack,R.drawable.common_return_selector);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
    }
}
