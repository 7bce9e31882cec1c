/*
 * Shows one question of a test paper and builds the option list under it. newInstance packs the
 * question, its answer and two indexes into the arguments, and onCreate unpacks them. onCreateView
 * fills the subject, text and image, finds the options, then picks one of three choice adapters by
 * question type and by whether the first option has an image. Scoring state lives outside this
 * class: each adapter gets mPosition and records its verdict in the test fragment's shared answer
 * list, and gap-filling picks are also broadcast over EventBus.
 */
package com.valnevex.platform.ui.training.picture_book.test.answering_question;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.training.picture_book.GetUserTestPaperJson;
import com.valnevex.platform.ui.training.picture_book.test.AQcurrent;
import com.valnevex.platform.ui.training.picture_book.test.question_type.MultipleChoiceImageAdapter;
import com.valnevex.platform.ui.training.picture_book.test.question_type.MultipleChoiceTextAdapter;
import com.valnevex.platform.ui.training.picture_book.test.question_type.SingleChoiceCompletionAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * One sub-question of a test group, a page of AnsweringQuestionPagerAdapter: its subject, text and
 * image, and its choices. Type 1 is a single choice (answer t1), type 2 a multiple choice (answer
 * t2), text or image by the first choice as in the question library. The choice adapters write
 * whether the answer is right into AnsweringQuestionFragment.mQListAnswer at this page's index.
 * In a gap-filling group (content type 5) a chosen option is also written into the blank of the
 * same index.
 */
public class AnsweringQuestionContentFragment extends Fragment {

    private static final String RESOURCE_BASE_URL = "http://download.edu-platform.example/storage/";
    private static final int TYPE_GAP = 5;

    private GetUserTestPaperJson.QuestionListBean.ContentBean.QListBean mQList;
    private GetUserTestPaperJson.QuestionListBean.AnswerBean mAnswer;
    private int mPosition;
    private int mContentType;

    /**
     * Create the fragment with this factory, not the constructor: onCreate reads every field from
     * the arguments bundle and uses it directly, so a fragment without these arguments fails
     * there. The framework keeps the arguments when it recreates the fragment, so the data travels
     * this way rather than through fields.
     */
    public static AnsweringQuestionContentFragment newInstance(GetUserTestPaperJson.QuestionListBean.ContentBean.QListBean qList,
                                                               GetUserTestPaperJson.QuestionListBean.AnswerBean answer,
                                                               int position, int contentType) {
        Bundle args = new Bundle();
        args.putSerializable("qList", qList);
        args.putSerializable("answer", answer);
        args.putInt("position", position);
        args.putInt("contentType", contentType);
        AnsweringQuestionContentFragment fragment = new AnsweringQuestionContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mQList = (GetUserTestPaperJson.QuestionListBean.ContentBean.QListBean) getArguments().getSerializable("qList");
        mAnswer = (GetUserTestPaperJson.QuestionListBean.AnswerBean) getArguments().getSerializable("answer");
        mPosition = getArguments().getInt("position");
        mContentType = getArguments().getInt("contentType");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answering_question_content, container, false);
        TextView tvSubject = view.findViewById(R.id.tv_subject);
        TextView tvContent = view.findViewById(R.id.tv_content);
        ImageView ivContent = view.findViewById(R.id.iv_content);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);

        setTextOrHide(tvSubject, mQList.getSubject());
        setTextOrHide(tvContent, mQList.getM_Text());
        // An empty or null image name hides the view. Otherwise the name is put after the storage
        // base and the e_Ques folder before Glide loads it.
        if (TextUtils.isEmpty(mQList.getM_Img())) {
            ivContent.setVisibility(View.GONE);
        } else {
            ivContent.setVisibility(View.VISIBLE);
            Glide.with(this).load(com.valnevex.platform.download.OkhttpManager.storage(RESOURCE_BASE_URL) + "e_Ques/" + mQList.getM_Img()).into(ivContent);
        }

        List<GetUserTestPaperJson.QuestionListBean.ContentBean.QListBean.ChoiceBean> choice = mQList.getChoice();
        if (choice == null) {
            // The paper's questions carry their options as SingleChoice or MultiChoice (the same
            // fields as Choice), copied here into the choice adapters' type.
            Object options = mQList.getType() == 2 ? mQList.getMultiChoice() : mQList.getSingleChoice();
            // The Gson round trip writes the options out and parses them back as ChoiceBean, so
            // fields are matched by their JSON name. Null options are written as "null", which
            // parses back to null, so the check below hides the list.
            choice = new Gson().fromJson(new Gson().toJson(options),
                    new TypeToken<List<GetUserTestPaperJson.QuestionListBean.ContentBean.QListBean.ChoiceBean>>() { }.getType());
        }
        // The adapters need at least one option and the t1 or t2 answer, and the type-2 branch
        // reads choice.get(0). An empty list or a missing answer therefore leaves the question
        // without an option list and never reaches them.
        if (choice == null || choice.isEmpty() || mAnswer == null) {
            recyclerView.setVisibility(View.GONE);
            return view;
        }
        // Type 2 means multiple choice; every other type value, not just 1, takes the
        // single-choice branch. For multiple choice the first option sets the layout for all of
        // them: no image gives a one-column text list, an image gives a two-column grid.
        if (mQList.getType() == 2) {
            if (TextUtils.isEmpty(choice.get(0).getChoiceImg())) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(new MultipleChoiceTextAdapter(getContext(), choice, mAnswer.getT2(), mPosition));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                recyclerView.setAdapter(new MultipleChoiceImageAdapter(getContext(), choice, mAnswer.getT2(), mPosition));
            }
        } else {
            SingleChoiceCompletionAdapter adapter = new SingleChoiceCompletionAdapter(getContext(), mAnswer.getT1(), choice, mPosition);
            // The click listener is attached only for gap-filling content. For other content types
            // a tap is handled inside the adapter alone. The event carries the option text, this
            // page's index and the tapped view.
            if (mContentType == TYPE_GAP) {
                adapter.setItemClickListener(new SingleChoiceCompletionAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(String content, View v) {
                        EventBus.getDefault().post(new AQcurrent(content, mPosition, v));
                    }
                });
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        }
        return view;
    }

    /**
     * Null and empty text both hide the view, so a question with no subject or text leaves no
     * blank line.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }
}
