/*
 * Shows a picture book's cover, description and a horizontal list before the vertical player
 * starts. onCreate reads the book's extras, loads the cover from the storage base plus the icon
 * name kept in PictureBookRecordFragment, and wires the back and next buttons. Next forwards the
 * extras to VerticalPictureBookActivity and closes this screen. onResume reapplies the skin to the
 * back button and reports to AtyModule, and onPause reports the pause.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.custom.RoundCornerImageView;
import com.valnevex.platform.ui.training.picture_book.everyday_read.PictureBookRecordFragment;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.click.OnMultiClickListener;
import com.valnevex.platform.utils.skin.SkinManager;

public class VerticalPictureBookIntroductionPageActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon)
    RoundCornerImageView ivIcon;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_next)
    ImageView ivNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_book_introduction_page_vertical_screen);
        ButterKnife.bind(this);
        final String pictureBookRes = getIntent().getStringExtra("currentPictureBookRes");
        // Missing int extras default to 0 here and are forwarded as 0.
        final int activityId = getIntent().getIntExtra("currentPictureActivityId", 0);
        final String title = getIntent().getStringExtra("currentPictureTitle");
        final int isHighLevel = getIntent().getIntExtra("is_high_level", 0);
        // The cover name comes from a static field rather than the intent, so it reflects whatever
        // was last stored there.
        String picture = PictureBookRecordFragment.CURRENT_PICTURE_BOOK_ICON;
        String remark = getIntent().getStringExtra("currentPictureRemark");
        getIntent().getStringArrayListExtra("currentPictureTagLevel");
        final int openSpeakingType = getIntent().getIntExtra("currentPictureTypeOpenSpeaking", 0);
        Glide.with(this).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + picture).into(ivIcon);
        tvRemark.setText(remark);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        ivBack.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
        ivNext.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Forwards the same keys this screen read, so the player receives the book's
                // values unchanged. Finishing here removes this screen, so going back from the
                // player does not return to it.
                Intent intent = new Intent(VerticalPictureBookIntroductionPageActivity.this,VerticalPictureBookActivity.class);
                intent.putExtra("currentPictureBookRes",pictureBookRes);
                intent.putExtra("currentPictureActivityId",activityId);
                intent.putExtra("currentPictureTitle",title);
                intent.putExtra("is_high_level",isHighLevel);
                intent.putExtra("currentPictureTypeOpenSpeaking",openSpeakingType);
                startActivity(intent);
                finish();
            }
        });
    }
    /**
     * Falls back to the default back icon when no skin map is loaded; otherwise it loads the
     * skin's return image, passing the default drawable as well.
     */
    private void onChangeSkin() {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (null == skinMapJson){
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(),ivBack,R.drawable.common_return);

    }

    private void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume, so a skin changed while this screen was hidden shows on return.
        onChangeSkin();
        AtyModule.getinstance().onResume();


    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }
}
