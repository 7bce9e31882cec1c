package com.valnevex.platform.ui.myclass;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;

import android.view.View;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.myclass.new_myclass.NewMyRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyClassJobsTest {

    /** From the home screen, the "My class" tile. */
    static NewMyRoomActivity myClass(String phone, String pw) {
        MainActivity main = home(phone, pw);
        click(main, R.id.iv_index_class);
        NewMyRoomActivity room = next(NewMyRoomActivity.class);
        settle(500);
        return room;
    }

    /** J49: a student opens My class and sees the class events. */
    @Test
    public void studentSeesClassEvents() {
        NewMyRoomActivity room = myClass(STUDENT, STUDENT_PW);
        View list = room.findViewById(R.id.rv_room_active);
        waitFor("events", () -> texts(list).toString().contains("set homework Unit 1 homework"));
    }
}
