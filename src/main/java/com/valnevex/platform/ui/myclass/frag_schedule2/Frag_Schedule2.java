/*
 * Hosts the schedule tab as a ViewPager that cannot be swiped, holding a schedule page and a
 * sign-in record page. It relays data and navigation between the host activity and those pages.
 * Both pages get this fragment as their PageSwitcherListener, and a TO_UPDATE broadcast jumps to
 * item 1. The receiver is registered in onCreateView and unregistered in onDestroyView. When the
 * tab becomes visible while resumed it posts a RequestTabsDataEvent; the loaded course and
 * attendance data come back through setCourseList and setAttendanceList, which forward them to the
 * child pages.
 */
package com.valnevex.platform.ui.myclass.frag_schedule2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.myclass_json.AttendanceListJson;
import com.valnevex.platform.bean.myclass_json.CourseListJson;
import com.valnevex.platform.custom.NoDragViewPager;
import com.valnevex.platform.ui.myclass.RequestTabsDataEvent;
import com.valnevex.platform.ui.myclass.new_myclass.NewMyRoomActivity;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;

public class Frag_Schedule2 extends BaseFragment2 implements PageSwitcherListener{

    private String mRoomId;
    private NoDragViewPager mVp;

    /**
     * Starts true, so no data request is made until onHiddenChanged reports that the tab is shown.
     */
    private boolean mIsHidden = true;

    /**
     * Both child pages survive view recreation: onViewCreated creates them only once but hands
     * them to a new pager adapter each time.
     */
    private SignIn_Page mSignIn_page;

    private SignIn_Record mSignIn_record;

    private ToUpdateCommandReceiver mToUpdateReceiver;

    public static final String TO_UPDATE = "TO_UPDATE";

    public static Frag_Schedule2 newInstance(String roomId){
        Bundle bundle = new Bundle();
        bundle.putString("roomId",roomId);
        Frag_Schedule2 fragment = new Frag_Schedule2();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            mRoomId = getArguments().getString("roomId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_schedule2,container,false);

        // ToUpdateCommandReceiver
        if(mToUpdateReceiver == null && getActivity() != null){
            // Registered at most once per view lifetime because of the null check. onDestroyView
            // unregisters it and clears the field, so the next view registers it again.
            mToUpdateReceiver = new ToUpdateCommandReceiver();
            getActivity().registerReceiver(mToUpdateReceiver,new IntentFilter(TO_UPDATE));
        }

        mVp = (NoDragViewPager) rootView.findViewById(R.id.view_pager);
        // Swiping is off, so the page changes only through onSwitch or the TO_UPDATE broadcast.
        mVp.setCouldScroll(false);


        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(mSignIn_page == null){
            mSignIn_page = SignIn_Page.newInstance(mRoomId);
            mSignIn_page.setPageSwitcherListener(this);
        }

        if(mSignIn_record == null){
            mSignIn_record = SignIn_Record.newInstance(mRoomId);
            mSignIn_record.setPageSwitcherListener(this);
        }

        // The child fragment manager ties both pages to this fragment's lifecycle.
        SignInPagerAdapter adapter = new SignInPagerAdapter(getChildFragmentManager(),mSignIn_page,mSignIn_record);
        mVp.setAdapter(adapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("Frag_Schedule2 ", "onHiddenChanged: ---> hidden:" + hidden + " isResumed" + isResumed());
        mIsHidden = hidden;
        judgeIfRequestData();
    }

    /**
     * Requests data only when the tab is both shown and resumed; when the tab is hidden or not yet
     * resumed, nothing is posted.
     */
    private void judgeIfRequestData() {
        if(!mIsHidden && isResumed()){
            requestCourseList();
        }
    }

    private void requestCourseList() {
        EventBus.getDefault().post(new RequestTabsDataEvent(NewMyRoomActivity.Tab.SCHEDULE,0));
    }

    /**
     * Called with loaded attendance data; ignored before the record page exists, and a
     * ParseException from that page is only printed.
     */
    public void setAttendanceList(AttendanceListJson json) {
        if(mSignIn_record != null){
            try {
                mSignIn_record.setAttendanceList(json);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    public void setCourseList(CourseListJson json) {
        if(mSignIn_page != null){
            mSignIn_page.setCourseList(json);
        }
    }

    /**
     *      实现接口  PageSwitcherListener
     */
    @Override
    public void onSwitch(int pageSelect) {
        // Maps 0, the value the schedule page sends from its record link, to item 1; any other
        // value goes back to item 0.
        mVp.setCurrentItem(pageSelect == 0 ? 1 : 0);
    }

    //ToUpdateCommandReceiver
    class ToUpdateCommandReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the TO_UPDATE action moves the pager, and only while a view exists.
            if(TO_UPDATE.equals(intent.getAction())){
                if(mVp != null){
                    mVp.setCurrentItem(1);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mToUpdateReceiver != null && getActivity() != null){
            getActivity().unregisterReceiver(mToUpdateReceiver);
            mToUpdateReceiver = null;
        }
    }

    @Override
    protected void onChangeSkin(String hexCode) {

    }

    @Override
    protected void onResetSkin() {

    }
}
