/*
 * Lets the user pick a room from names passed in the intent, with the current room highlighted. A
 * tap posts a RoomSelectedEvent with the tapped position on EventBus and closes with a fade. The
 * close button closes without posting. onResume and onPause are forwarded to AtyModule.
 */
package com.valnevex.platform.ui.myclass;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.ui.myclass.new_myclass.NewMyRoomActivity;
import com.valnevex.platform.utils.AtyModule;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class RoomChooseActivity extends BaseActivity {

    ImageView ivClose;
    ListView lvRooms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class_room_choose);

        ArrayList<String> roomsName = getIntent().getStringArrayListExtra(NewMyRoomActivity.ROOMS_NAME);
        // Without the names extra the screen stays open with a toast, but no list or close
        // listener is set up.
        if(roomsName == null){
            Toast.makeText(this, "班级列表为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // When no position is passed, the first room is highlighted.
        int curChoosedPos = getIntent().getIntExtra(NewMyRoomActivity.CUR_ROOM_POS, 0);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The fade must be set straight after finish so it replaces the default exit
                // animation.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        lvRooms = findViewById(R.id.lv_rooms);

        RoomAdapter roomAdapter = new RoomAdapter(this, R.layout.myclass_room_list_item, roomsName);
        roomAdapter.setCurChoosedPos(curChoosedPos);

        lvRooms.setAdapter(roomAdapter);

        lvRooms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row right away, since the list is not rebound before finish.
                view.findViewById(R.id.tv_room_name).setSelected(true);
                // The position indexes the names list that came in the intent.
                EventBus.getDefault().post(new RoomSelectedEvent(position));
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }
}
