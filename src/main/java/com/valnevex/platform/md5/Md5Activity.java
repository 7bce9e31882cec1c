/*
 * Shows the string returned by GetMd5.getSignMd5Str for this activity in a TextView.
 */
package com.valnevex.platform.md5;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;

public class Md5Activity extends AppCompatActivity {

    @BindView(R.id.tv_md5)
    TextView tvMd5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_md5);
        // Must run before tvMd5 is used, since it is the call that assigns that field.
        ButterKnife.bind(this);
        GetMd5 getMd5 = new GetMd5();

        tvMd5.setText(getMd5.getSignMd5Str(this));
    }
}
