/*
 * Shows the saved test result. It reads the level and title strings and three string-list extras
 * from the launching intent, and writes each list into its own text view, one entry per line. A
 * view whose list is missing or empty is hidden. The back arrow closes the screen.
 */
package com.valnevex.platform.ui.training.picture_book.test.result;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.AtyModule;

import java.util.List;

/**
 * Result of the reading-level test, opened by AnsweringQuestionFragment with the saved result:
 * the level reached ("level", "title") and its rows ("lan", "az", "exam"), one line each.
 */
public class TestResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvLevel = findViewById(R.id.tv_level);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvLan = findViewById(R.id.tv_lan);
        TextView tvAz = findViewById(R.id.tv_az);
        TextView tvExam = findViewById(R.id.tv_exam);

        Bundle extras = getIntent().getExtras();
        // An intent without extras is treated as an empty bundle, so each field falls back to an
        // empty string or a hidden view instead of failing.
        if (extras == null) {
            extras = new Bundle();
        }
        tvLevel.setText(extras.getString("level", ""));
        tvTitle.setText(extras.getString("title", ""));
        setLines(tvLan, extras.getStringArrayList("lan"));
        setLines(tvAz, extras.getStringArrayList("az"));
        setLines(tvExam, extras.getStringArrayList("exam"));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setLines(TextView textView, List<String> lines) {
        if (lines == null || lines.isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            // Entries are joined with newlines, so a list of two entries shows as two lines.
            textView.setText(TextUtils.join("\n", lines));
        }
    }

    /**
     * onResume and onPause are passed on to the AtyModule singleton in matching pairs, and the
     * pause call also passes this activity.
     */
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
