/*
 * Shows a start screen whose single button opens the answering screen and finishes this one, so
 * going back from there does not return here. ButterKnife binds the views in onCreate, and every
 * resume and pause is passed to AtyModule.
 */
package com.valnevex.platform.ui.training.picture_book.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.ui.training.picture_book.test.answering_question.AnsweringQuestionActivity;
import com.valnevex.platform.utils.AtyModule;

public class StartAnswerActivity extends BaseActivity {

    @BindView(R.id.tv_start_answer)
    TextView tvStartAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_answer);
        // Must follow setContentView, since binding looks up tv_start_answer in the inflated
        // layout; tvStartAnswer is null before this call.
        ButterKnife.bind(this);

        tvStartAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(StartAnswerActivity.this,AnsweringQuestionActivity.class);
                startActivity(intent);
                finish();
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
