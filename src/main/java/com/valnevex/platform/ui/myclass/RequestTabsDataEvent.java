package com.valnevex.platform.ui.myclass;

import com.valnevex.platform.ui.myclass.new_myclass.NewMyRoomActivity;

/**
 * Posted by a tab fragment to ask NewMyRoomActivity for its data: which tab, which page, and for
 * the attendance records the date range.
 */
public class RequestTabsDataEvent {

    private NewMyRoomActivity.Tab requestDataTab;
    private int requestPage;
    private String startDate;
    private String endDate;

    public RequestTabsDataEvent(NewMyRoomActivity.Tab requestDataTab, int requestPage) {
        this.requestDataTab = requestDataTab;
        this.requestPage = requestPage;
    }

    public NewMyRoomActivity.Tab getRequestDataTab() {
        return requestDataTab;
    }

    public int getRequestPage() {
        return requestPage;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
