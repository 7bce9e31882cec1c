/*
 * Pairs the message screen's requests with their replies: each Presenter call has a matching View
 * callback, as MessageFragment uses them (list to onsetMessageList, invitation reply to
 * onReplyInvitation, recommended work and parent letter to their onset methods, status update to
 * onUpdateMessageStatus).
 */
package com.valnevex.platform.ui.message;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.UniversalJson;
import com.valnevex.platform.bean.message.MessageListJson;
import com.valnevex.platform.bean.message.ParentLetterJson;
import com.valnevex.platform.bean.message.RecommendedWorkJson;

public interface MessageContract {
    interface View extends BaseView<Presenter> {
        void onsetMessageList(MessageListJson bean);

        void onReplyInvitation(UniversalJson bean);

        void onsetRecommendedWork(RecommendedWorkJson bean);

        void onsetParentLetterJson(ParentLetterJson bean);

        void onUpdateMessageStatus(StatusJson bean);
    }

    interface Presenter extends BasePresenter {
        /**
         * MessageFragment counts pages from 1 and always passes 15 as pageSize.
         */
        void getMessageList(int page, int pageSize);

        void replyInvitation(String type, String invitationId, String reply);//type: s or t

        void getRecommendedWork(int workResultId, String version);

        void getParentLetterContent(int roomLetterId);

        void updateMessageStatus(int messageid);
    }
}
