/*
 * Shows a picture book's introduction in landscape: the cover, title, level, last read date and a
 * horizontal list of its lessons, all filled by initData from a PictureBookDetailsBean. The bean
 * first comes from the launching intent's key_bean extra. Each onResume then refetches the details
 * by activity id or part id and runs initData again, which rebuilds the list adapter and its
 * listeners. Tapping a lesson opens PictureBookActivity with one of three types, or, for mode 3,
 * the word exercise, after writing static fields that other screens read.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen;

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
import com.valnevex.platform.Constant;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.picture_book.PictureBookDetailsBean;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.custom.RoundCornerImageView;
import com.valnevex.platform.data.remote.RetrofitService;
import com.valnevex.platform.ui.study.StudyFragment;
import com.valnevex.platform.ui.study_words.WordsActivity;
import com.valnevex.platform.ui.training.picture_book.everyday_read.PictureBookRecordFragment;
import com.valnevex.platform.ui.training.picture_book.test.PictureBookIntroductionPageAdapter;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.click.OnMultiClickListener;
import com.valnevex.platform.utils.skin.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绘本介绍页面
 */
public class PictureBookIntroductionPageHorizontalScreenActivity extends BaseActivity {
    @BindView(R.id.iv_icon)
    RoundCornerImageView ivIcon;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_read_time)
    TextView tvReadTime;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_next)
    ImageView ivNext;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    private boolean isFirst = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_book_introduction_page);
        ButterKnife.bind(this);
        // The extra may be absent. In that case initData does nothing, and the page stays empty
        // unless onResume fetches by currentPictureActivityId.
        PictureBookDetailsBean bean= (PictureBookDetailsBean) getIntent().getSerializableExtra("key_bean");
        isFirst = false;
        initData(bean);
    }

    /**
     * Leaves the views unchanged when the bean is null, its status fails isSuccess, or it has no
     * lesson info. Otherwise each call creates a new adapter, so a refetch rebinds the list from
     * scratch.
     */
    private void initData(PictureBookDetailsBean bean) {
        if(bean==null||!isSuccess(bean.getStatus())) return;
        PictureBookDetailsBean.LessonInfoBean lessonInfo = bean.getLessonInfo();
        if (lessonInfo==null) return;
        // The cover address is the storage base returned by OkhttpManager.storage with the
        // lesson's cover_image path appended directly, with no separator added.
        Glide.with(this).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + lessonInfo.getCover_image()).into(ivIcon);
        tvTitle.setText(lessonInfo.getTitle());
        // A level of 3 is shown as "Level 3".
        tvLevel.setText("Level " + lessonInfo.getLevel());
        tvReadTime.setText(lessonInfo.getLast_date());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(layoutManager);
        PictureBookIntroductionPageAdapter adapter = new PictureBookIntroductionPageAdapter(this, lessonInfo.getLessons());
        recyclerview.setAdapter(adapter);
        // The click argument is ignored. After 500 ms on the list's message queue, the chosen
        // lesson is found by scanning the bean's lesson list (the same list handed to the adapter)
        // for the first entry whose check flag is set.
        adapter.setOnItemClickResultListener(o -> recyclerview.postDelayed(() -> {
            PictureBookDetailsBean.LessonInfoBean.LessonsBean result = null;
            for (PictureBookDetailsBean.LessonInfoBean.LessonsBean clas : bean.getLessonInfo().getLessons()) {
                if (clas.isCheck()) {
                    result = clas;
                    break;
                }
            }
            int mode = result.getMode();
            // Modes 0, 1 and 2 differ only in the PICTURE_BOOK_TYPE they store (1, 2 and 3) before
            // opening PictureBookActivity with the whole bean. Any other mode value matches no
            // case and opens nothing.
            switch (mode) {
                case 0:
                    PictureBookRecordFragment.PICTURE_BOOK_TYPE = 1;
                    Intent intent=new Intent(this, PictureBookActivity.class);
                    intent.putExtra("key_bean",bean);
                    startActivity(intent);
                    break;
                case 1:
                    PictureBookRecordFragment.PICTURE_BOOK_TYPE = 2;
                    Intent intent2=new Intent(this, PictureBookActivity.class);
                    intent2.putExtra("key_bean",bean);
                    startActivity(intent2);
                    break;
                case 2:
                    PictureBookRecordFragment.PICTURE_BOOK_TYPE = 3;
                    Intent intent3 = new Intent(this, PictureBookActivity.class);
                    intent3.putExtra("key_bean", bean);
                    startActivity(intent3);

                    break;
                case 3:
                // Mode 3 packs the chosen lesson, with the book id, into a one-item list and opens
                // the word exercise at index 0, after setting the statics below from this lesson
                // and book.
                List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonBeans = new ArrayList<>();
                LessonInfoJson.UnitListBean.PartListBean.LessonListBean lessonListBean = new LessonInfoJson.UnitListBean.PartListBean.LessonListBean();
                lessonListBean.setLessonId(result.getLesson_id());
                lessonListBean.setBookId(bean.getLessonInfo().getBook_id());
                lessonListBean.setType(result.getType());
                lessonListBean.setRes(result.getRes());
                lessonListBean.setDirection(result.getDirection());
                lessonListBean.setDirection(result.getDirection());
                lessonBeans.add(lessonListBean);
                // These statics are shared state, read by the word exercise.
                StudyFragment.EXERCISES_TYPE = result.getExercises_type();
                Constant.WORD_PIC = "pic";
                Constant.BOOK_ID = bean.getLessonInfo().getBook_id() + "";
                Constant.PART_ID = bean.getLessonInfo().getPart_id() + "";
                Constant.LESSON_ID = result.getLesson_id() + "";
                startActivity(WordsActivity.getStartIntent(this, lessonBeans, 0));

                    break;
            }
        }, 500));

        ivBack.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });

        ivNext.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

            }
        });
    }

    /**
     * Applies the skin's return icon to the back button on every resume. When there is no skin
     * map, the default return drawable is set instead, so an earlier skin's icon does not remain.
     */
    private void onChangeSkin() {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        //返回
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);
    }

    /**
     * 重置皮肤
     */
    private void onResetSkin() {
        //返回按钮
        ivBack.setImageResource(R.drawable.common_return);
    }
    @Override
    protected void onResume() {
        super.onResume();
        onChangeSkin();
        AtyModule.getinstance().onResume();
        // Details of this page's own book are refetched: the part of its key_bean, or the picture
        // book the lists name by currentPictureActivityId (never an earlier page's PART_ID).
        // isFirst is already false by the first onResume, so the first resume can fetch too.
        PictureBookDetailsBean own = (PictureBookDetailsBean) getIntent().getSerializableExtra("key_bean");
        int activityId = getIntent().getIntExtra("currentPictureActivityId", 0);
        if ((own != null || activityId != 0) && !isFirst) {
            Map<String, String> map = new HashMap<>();
            // The user id and ticket are read from stored preferences. A missing user id is sent
            // as "0" and a missing ticket as an empty string.
            Object id = SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);
            String ticket = (String) SPHelper.get(MyApplication.application, "LOGIN_INFO", "TICKET", "");
            map.put("userId", id + "");
            map.put("ticket", ticket);
            // A nonzero activityId takes precedence. The partId from the intent's bean is used
            // only when activityId is 0, and in that case the guard above ensures own is non-null.
            if (activityId != 0) map.put("activityId", activityId + "");
            else map.put("partId", own.getLessonInfo().getPart_id() + "");
            // The response goes through initData, so a failed status or missing lesson info leaves
            // the page as it was.
            addObservableNoLoading(RetrofitService.BigApiCreator.newBigService().getPicBookDetails(map), bean -> {//获取绘本详情
                initData(bean);
            });
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared PART_ID (this page's part, read by the word exercise).
        Constant.PART_ID = "";
    }
}
