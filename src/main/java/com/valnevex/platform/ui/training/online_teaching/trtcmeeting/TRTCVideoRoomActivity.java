package com.valnevex.platform.ui.training.online_teaching.trtcmeeting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;

/**
 * Stand-in for the real-time teacher video room (Tencent TRTC): the video service cannot be had
 * here. The activity takes the room extras the lesson lists send ("room_id", "user_id",
 * "user_sig", "teacher_id", ...), enters the room when the signature belongs to the user, shows
 * which room and user it is in, and leaves the room (finishes) on the leave button or back.
 */
public class TRTCVideoRoomActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvRoomInfo;
    private Button btnLeaveRoom;
    private int mRoomId;
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trtc_video_room);
        tvRoomInfo = findViewById(R.id.tv_room_info);
        btnLeaveRoom = findViewById(R.id.btn_leave_room);
        btnLeaveRoom.setOnClickListener(this);

        mRoomId = getIntent().getIntExtra("room_id", 0);
        mUserId = getIntent().getStringExtra("user_id");
        String userSig = getIntent().getStringExtra("user_sig");
        String teacherId = getIntent().getStringExtra("teacher_id");
        if (TextUtils.isEmpty(mUserId) || !GenerateTestUserSig.genTestUserSig(mUserId).equals(userSig)) {
            Toast.makeText(this, "进入房间失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        enterRoom(teacherId);
    }

    private void enterRoom(String teacherId) {
        tvRoomInfo.setText("房间号：" + mRoomId + "\n用户：" + mUserId + "\n课程：" + teacherId);
    }

    private void exitRoom() {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_leave_room) {
            exitRoom();
        }
    }

    @Override
    public void onBackPressed() {
        exitRoom();
    }
}
