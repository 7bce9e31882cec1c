/*
 * Shows a chooser for one room that opens HomeworkActivity in mode 1, 2 or 3 depending on the
 * button pressed, and a close button that finishes the chooser. The room id arrives in the
 * starting intent and is passed on unchanged to whichever mode is chosen.
 */
package com.valnevex.platform.ui.myclass_homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.custom.RoundCornerImageView;
import com.valnevex.platform.utils.AtyModule;

public class SelectHomeworkTypeActivity extends BaseActivity {

    /**
     * Intent extra key; getStartIntent writes it and onCreate reads it, so both must use this same
     * constant.
     */
    private static final String ROOM_ID = "Room_Id";

    /**
     * Builds the intent that opens this chooser, storing roomId under the key onCreate reads back.
     */
    public static Intent getStartIntent(Context context, String roomId) {
        Intent intent = new Intent(context, SelectHomeworkTypeActivity.class);
        intent.putExtra(ROOM_ID, roomId);
        return intent;
    }

    private RoundCornerImageView btn_sjzd;
    private RoundCornerImageView btn_zdy;
    private RoundCornerImageView btn_kcfx;
    private String curRoomId;
    private ImageView ivClose;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_select_homework_type);
        // getStringExtra returns null when the extra is absent, and that null would then be passed
        // on to HomeworkActivity.
        curRoomId = getIntent().getStringExtra(ROOM_ID);
        ivClose = findViewById(R.id.iv_close);
        btn_sjzd = findViewById(R.id.btn_sjzd);
        btn_zdy = findViewById(R.id.btn_zdy);
        btn_kcfx = findViewById(R.id.btn_kcfx);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This activity does not call finish after starting a mode, so it stays below
        // HomeworkActivity in the back stack and back returns to it.
        btn_sjzd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = HomeworkActivity.getStartIntent(SelectHomeworkTypeActivity.this, curRoomId, 1);
                startActivity(it);
            }
        });
        btn_zdy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = HomeworkActivity.getStartIntent(SelectHomeworkTypeActivity.this, curRoomId, 2);
                startActivity(it);
            }
        });
        btn_kcfx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = HomeworkActivity.getStartIntent(SelectHomeworkTypeActivity.this, curRoomId, 3);
                startActivity(it);
            }
        });
    }

    /**
     * Reports each resume to the shared AtyModule instance, after the framework's own resume
     * handling.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AtyModule.getinstance().onResume();
    }

    /**
     * Reports each pause to AtyModule, passing this activity along.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }
}
