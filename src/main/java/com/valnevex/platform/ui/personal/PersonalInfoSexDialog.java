/*
 * A bottom-of-profile style dialog that lets the user pick one of two gender images and hands the
 * pick back through onBtnClickListener. The starting value comes in through the fragment arguments
 * set by newInstance, is copied into gender in onCreate, and is shown as the selected image once
 * the views are bound in onCreateDialog. Taps on the two images update both the highlight and
 * gender, and the confirm button passes the current gender to the listener.
 */
package com.valnevex.platform.ui.personal;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.ui.message.dialog.BaseDialog;

public class PersonalInfoSexDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_male)
    ImageView ivMale;
    @BindView(R.id.iv_female)
    ImageView ivFemale;
    @BindView(R.id.rt_determine)
    RTextView rtDetermine;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private onBtnClickListener mBtnClickListener;
    /**
     * Holds the current pick: 0 while the female image is selected, 1 after the male image is
     * tapped; any nonzero start value also shows male.
     */
    int gender;


    public static PersonalInfoSexDialog newInstance(int gender) {
        Bundle args = new Bundle();
        args.putInt("gender", gender);
        PersonalInfoSexDialog fragment = new PersonalInfoSexDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the argument written by newInstance, so the dialog has to be built through that
        // factory or getArguments() has nothing to read; onCreate runs before onCreateDialog, so
        // the value is ready when the views are highlighted.
        gender = getArguments().getInt("gender");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.personal_info_sex_dialog, null);
        ButterKnife.bind(this, view);
        // Keeps the two images mutually exclusive, for example gender 0 selects ivFemale and
        // clears ivMale.
        if (gender==0){
            ivFemale.setSelected(true);
            ivMale.setSelected(false);
        }else {
            ivFemale.setSelected(false);
            ivMale.setSelected(true);
        }
        ivClose.setOnClickListener(this);
        rtDetermine.setOnClickListener(this);
        ivFemale.setOnClickListener(this);
        ivMale.setOnClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //sex
            case R.id.iv_female:{
                ivFemale.setSelected(true);
                ivMale.setSelected(false);
                gender = 0;
            }
            break;
            case R.id.iv_male:{
                ivFemale.setSelected(false);
                ivMale.setSelected(true);
                gender = 1;
            }
            break;
            //close
            case R.id.iv_close:{
               dismiss();
            }
            break;
            //determine
            case R.id.rt_determine:{
                // Hands over gender without dismissing, so the caller decides when to close the
                // dialog; setOnBtnClickListener must have been called before this tap.
                mBtnClickListener.onBtnDetermine(gender);
            }
            break;
            default:
                break;

        }
    }

    public void setOnBtnClickListener(onBtnClickListener listener) {
        mBtnClickListener = listener;
    }

    //接口
    public interface onBtnClickListener {
        void onBtnCancel();

        void onBtnDetermine(int gender);
    }
}
