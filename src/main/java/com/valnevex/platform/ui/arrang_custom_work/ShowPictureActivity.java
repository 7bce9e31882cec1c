/*
 * Shows one image full size: the path arrives under the intent key picturePath, and Glide decodes
 * it as a bitmap into watch_img. Resume and pause call the AtyModule hooks.
 */
package com.valnevex.platform.ui.arrang_custom_work;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.utils.AtyModule;

public class ShowPictureActivity extends AppCompatActivity {

    //初始化控件
    private ImageView watchImg;


    /**
     * Glide is bound to the application context, so the request is not cleared when this activity
     * stops or is destroyed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_picture);

        watchImg = findViewById(R.id.watch_img);
        //接收传入的展示图片路径
        String picturePath = getIntent().getStringExtra("picturePath");
        //加载图片
        Glide.with(MyApplication.application).asBitmap().load(picturePath).into(watchImg);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //代码记录入口
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //代码记录处理
        AtyModule.getinstance().onPause(this);
    }
}
