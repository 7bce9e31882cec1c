/*
 * Collects the user id, ticket, type, schedule id and Appraise list into one body object. There
 * are setters only. type and scheduleId are ints, so any left unset stay 0 and go out as 0.
 */
package com.valnevex.platform.bean.training.online;

import java.util.List;

/**
 * Body of saveLiveBroadcastAppraise (sent as JSON).
 */
public class SaveAppraiseBean {
    private String userId;
    private String ticket;
    private int type;
    private int scheduleId;
    private List<Appraise> appraiseList;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setAppraiseList(List<Appraise> appraiseList) {
        this.appraiseList = appraiseList;
    }
}
