/*
 * Full-screen viewer for one image, given either as a URL string or as a drawable resource id
 * through its start intents. onCreate loads the image with Glide, showing an error drawable on
 * failure, and wires the close button and a tap on the image to leave the screen. Resume and pause
 * are reported to AtyModule.
 */
package com.valnevex.platform.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;

public class PicDisplayActivity extends BaseActivity {

    private static final String PIC_URL = "PIC_URL";
    private static final String PIC_RES = "Res";


    RelativeLayout rlRoot;

    /**
     * Only the URL extra is set, so onCreate loads the URL.
     */
    public static Intent getStartIntent(Context context, String PicUrl) {
        Intent intent = new Intent(context, PicDisplayActivity.class);
        intent.putExtra(PIC_URL, PicUrl);
        return intent;
    }


    /**
     * Only the resource extra is set; the URL extra is then null, so onCreate falls back to this
     * id.
     */
    public static Intent getStartIntent(Context context, int PicRes) {
        Intent intent = new Intent(context, PicDisplayActivity.class);
        intent.putExtra(PIC_RES, PicRes);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_display);

        rlRoot = findViewById(R.id.rl_root);

        String picUrl = null;
        int picRes = -1;
        Intent intent = getIntent();
        if (intent != null) {
            picUrl = intent.getStringExtra(PIC_URL);
            // -1 when no resource extra was supplied.
            picRes = intent.getIntExtra(PIC_RES,-1);
        }
        ImageView mPhotoView = findViewById(R.id.photoView);

        // A null or empty URL selects the resource id; if neither was given, -1 is loaded and the
        // error drawable is shown.
        Glide.with(this)
                .load(TextUtils.isEmpty(picUrl) ? picRes : picUrl)
                .apply(new RequestOptions()
                        .error(R.drawable.img_load_error))
                .into(mPhotoView);

        findViewById(R.id.iv_close_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PicDisplayActivity.this.finish();
                // Replaces the default exit animation with a fade.
                PicDisplayActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image behaves like the back key.
                onBackPressed();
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
