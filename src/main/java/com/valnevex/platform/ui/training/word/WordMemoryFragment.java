/*
 * Shows word books in a list on the left and the selected book's lessons in a four-column grid on
 * the right. Every onResume asks the presenter for the book list. The first successful response
 * builds both adapters and selects book 0, and later ones refresh them while keeping the left
 * adapter's current selection. Tapping a left item swaps the grid and updates mbookId and the
 * static EXERCISES_TYPE, and the wrong-word link uses mbookId to request that book's error list
 * and open WordsActivity with the parsed words.
 */
package com.valnevex.platform.ui.training.word;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.training.word.GetWordBookListJson;
import com.valnevex.platform.bean.training.word.GetWordErrorListJson;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.training.word.report.WordStudyReportActivity;
import com.valnevex.platform.ui.training.word.word_test.WordsActivity;
import com.valnevex.platform.utils.click.OnMultiClickListener;
import com.valnevex.platform.utils.skin.SkinManager;

import java.io.Serializable;
import java.util.List;

public class WordMemoryFragment extends BaseFragment implements WordMemoryContract.View, WordMemoryLeftAdapter.OnItemClickListener {

    /**
     * Assigned only by setPresenter, and onResume calls it, so setPresenter must run before the
     * fragment first resumes.
     */
    private WordMemoryContract.Presenter mPresenter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler_left)
    RecyclerView recyclerLeft;
    @BindView(R.id.recycler_right)
    RecyclerView recyclerRight;
    @BindView(R.id.tv_study_report)
    TextView tvStudyReport;
    @BindView(R.id.tv_wrong_word)
    TextView tvWrongWord;

    /**
     * Stays false until a successful, non-empty book list is shown; after that, responses refill
     * the existing adapters instead of creating new ones.
     */
    private boolean isUpdate = false;
    private WordMemoryLeftAdapter adapter;
    private WordMemoryRightAdapter rightAdapter;
    private GetWordBookListJson wordBookListJson;
    /**
     * Book id of the selected left item, sent with the error-list request and passed to
     * WordsActivity as wordId.
     */
    private int mbookId;
    /**
     * Exercise types of the current book or error list; each selection or response overwrites it,
     * and being public static it can be read without this instance.
     */
    public static List<Integer> EXERCISES_TYPE;

    public static WordMemoryFragment newInstance() {
        return new WordMemoryFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_word_memory, container, false);
        ButterKnife.bind(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerLeft.setLayoutManager(linearLayoutManager);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerRight.setLayoutManager(gridLayoutManager);

        tvStudyReport.getPaint().setFlags(tvStudyReport.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvWrongWord.getPaint().setFlags(tvWrongWord.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        //退出
        ivBack.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                getActivity().finish();
            }
        });

        //学习报告
        tvStudyReport.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                startActivity(new Intent(getActivity(), WordStudyReportActivity.class));
            }
        });

        //错词本
        tvWrongWord.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(android.view.View v) {
                String[] per = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
                // The error list is requested only when applyPermission returns true for the
                // storage and audio permissions; otherwise the tap does nothing here.
                if (MainActivity.applyPermission(getActivity(), MainActivity.PUI_TITLE_STORAGE, MainActivity.PUI_CONTENT_STORAGE, per)) {
                    mPresenter.getWordErrorList(mbookId);
                }

            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from an activity started here refreshes both
        // lists.
        mPresenter.getWordBookList();
    }

    @Override
    public void onGetWordBookList(GetWordBookListJson wordBookListJson) {
        // Only the exact status "Success" is handled; any other status, or an empty book list,
        // leaves the screen unchanged.
        if (wordBookListJson.getStatus().equals("Success")) {
            if (wordBookListJson.getWordBook().size() == 0) {
                return;
            }
            this.wordBookListJson = wordBookListJson;
            // First load: the left adapter starts with index 0 selected, so mbookId,
            // EXERCISES_TYPE and the grid are all taken from book 0 to match it.
            if (!isUpdate) {
                adapter = new WordMemoryLeftAdapter(getActivity(), this.wordBookListJson.getWordBook());
                recyclerLeft.setAdapter(adapter);
                adapter.setOnItemClickListener(this);

                //默认选择第一个
                mbookId = wordBookListJson.getWordBook().get(0).getBook_id();
                EXERCISES_TYPE = this.wordBookListJson.getWordBook().get(0).getExercises_type();
                rightAdapter = new WordMemoryRightAdapter(getActivity(), this.wordBookListJson.getWordBook().get(0).getLesson(), this.wordBookListJson.getWordBook().get(0).getLesson_study());
                recyclerRight.setAdapter(rightAdapter);
            } else {
                // Later loads keep the left adapter's selection; for example, after the third book
                // was tapped, current() returns 2 and the grid is refilled from book 2 of the new
                // list.
                adapter.UpdateWordBookBean(this.wordBookListJson.getWordBook());
                mbookId = this.wordBookListJson.getWordBook().get(adapter.current()).getBook_id();
                EXERCISES_TYPE = this.wordBookListJson.getWordBook().get(adapter.current()).getExercises_type();
                rightAdapter.UpdateLesson(this.wordBookListJson.getWordBook().get(adapter.current()).getLesson(), this.wordBookListJson.getWordBook().get(adapter.current()).getLesson_study());
                rightAdapter.notifyDataSetChanged();
            }
            isUpdate = true;
        }


    }

    @Override
    public void onGetWordErrorList(GetWordErrorListJson json) {
        // A non-Success status shows the server message, and a Success with no wordError shows a
        // short notice instead of opening the test.
        if (json.getStatus().equals("Success")) {
            if (json.getWordError() != null) {
                EXERCISES_TYPE = json.getExercises_type();
                Gson gson = new Gson();
                // The error words are parsed by Gson as a list of the lesson ContentBean type; the
                // TypeToken keeps the generic element type that a plain class literal would lose.
                List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> contentBeans = gson.fromJson(json.getWordError().getWord(),
                        new TypeToken<List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean>>() {
                        }.getType());

                Intent intent = new Intent(getActivity(), WordsActivity.class);
                // The list travels as a Serializable extra, so its elements must be serializable;
                // res_path is taken from the first word, and lessonId is empty for an error-list
                // run.
                intent.putExtra("contentBean", (Serializable) contentBeans);
                intent.putExtra("res_path", contentBeans.get(0).getRes_path());
                intent.putExtra("lessonId", "");
                intent.putExtra("wordId", mbookId);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "暂无掌握不牢靠单词", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), json.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLeftItemClick(int position) {
        // The left adapter has already moved its selection before calling here; a new grid adapter
        // is built for the tapped book instead of updating the old one.
        mbookId = wordBookListJson.getWordBook().get(position).getBook_id();
        EXERCISES_TYPE = wordBookListJson.getWordBook().get(position).getExercises_type();
        rightAdapter = new WordMemoryRightAdapter(getActivity(),
                wordBookListJson.getWordBook().get(position).getLesson(),
                wordBookListJson.getWordBook().get(position).getLesson_study());
        recyclerRight.setAdapter(rightAdapter);
    }

    @Override
    public void setPresenter(WordMemoryContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        // Without a skin map, the back arrow falls back to its default selector.
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        SkinMapJson.CommonBean common = skinMapJson.getCommon();
        SkinMapJson.CommonBean.ImageBean image = common.getImage();
        // 返回箭头
        String upBean = image.getReturnX().getUp();
        SkinManager.loadTailToIv(upBean, ivBack, R.drawable.common_return_selector);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
    }
}
