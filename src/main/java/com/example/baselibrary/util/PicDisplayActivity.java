/*
 * Shows one image from a URL full screen, loaded with Glide, with a close button that finishes the
 * screen with a fade.
 */
package com.example.baselibrary.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.example.baselibrary.R;

public class PicDisplayActivity extends AppCompatActivity {

    private static final String PIC_URL = "PIC_URL";
    RelativeLayout rlRoot;

    /**
     * Callers start the screen with this intent; the URL goes under the PIC_URL extra that
     * onCreate reads back.
     */
    public static Intent getStartIntent(Context activity, String url) {
        Intent intent = new Intent(activity, PicDisplayActivity.class);
        intent.putExtra(PIC_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去信息栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The title and fullscreen window settings have to come before setContentView, or the
        // title feature request fails.
        setContentView(R.layout.activity_pic_display);

        rlRoot = findViewById(R.id.rl_root);
        String picUrl = getIntent().getStringExtra(PIC_URL);

        ImageView imageView = (ImageView) findViewById(R.id.photoView);
        // A null or missing URL is passed to Glide as is, which then has no image to show.
        Glide.with(this).load(picUrl).into(imageView);

        findViewById(R.id.iv_close_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called right after finish so the closing uses the fade animations instead of the
                // default transition.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

}
