/*
 * Lists the presenter requests RoomLetterActivity makes and the callbacks it implements to receive
 * response beans. Room ids select a class and letter ids select either a sent room letter or a
 * standard letter.
 */
package com.valnevex.platform.ui.myclass_parent_letter;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.myclass_json.StudentListJson;
import com.valnevex.platform.bean.parent_letter.BookLetterInfoJson;
import com.valnevex.platform.bean.parent_letter.BookLetterListJson;
import com.valnevex.platform.bean.parent_letter.RoomLetterInfoJson;
import com.valnevex.platform.bean.parent_letter.SentLetterJson;

public interface RoomLetterContract {
    /**
     * sendRoomLetter takes the chosen students as one string rather than a list.
     */
    interface Presenter extends BasePresenter {

        //获取班内标准信件列表
        void getBookLetterList(int roomId);

        //获取班级家长信详情
        void getRoomLetterInfo(int letterId);

        //获取标准家长信内容
        void getBookLetterInfo(int letterId);

        //获取学生列表
        void getStudentList(int roomId);

        //发送家长信
        void sendRoomLetter(int roomId, int letterId, String subject, String content, String studentList);

    }

    /**
     * Each callback takes one response bean. RoomLetterActivity returns early on a null bean in
     * four of them and reads the sent-letter result directly.
     */
    interface View extends BaseView<Presenter> {

        void onsetRoomLetterInfo(RoomLetterInfoJson roomLetterInfoJson);

        void onsetBookLetterList(BookLetterListJson bookLetterListJson);

        void onsetBookLetterInfo(BookLetterInfoJson bookLetterInfoJson);

        void onsetStudentList(StudentListJson studentListJson);

        void onSentRoomLetter(SentLetterJson sentLetterJson);
    }
}
