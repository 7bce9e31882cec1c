/*
 * Dialog in which a student rates a lesson's appraisal items and writes a comment. newInstance
 * packs the items and schedule id into the arguments, and onCreate reads them back. onCreateDialog
 * inflates the layout, fills a two-column grid through an Appraisedapter and wraps the layout in
 * an AlertDialog. Tapping OK turns the adapter's recorded ratings into Appraise.Score objects and
 * passes them, with the trimmed comment, to the registered listener. The close icon only dismisses
 * the dialog.
 */
package com.valnevex.platform.ui.training.online_teaching.evaluation;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.training.online.Appraise;
import com.valnevex.platform.bean.training.online.AppraiseItem;
import com.valnevex.platform.ui.message.dialog.BaseDialog;
import com.valnevex.platform.utils.UiUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppraiseDialog extends BaseDialog
{

    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.live_eval_recycler)
    RecyclerView live_eval_recycler;
    @BindView(R.id.eval_reviews)
    EditText eval_reviews;


    /**
     * Must be set before OK is tapped, because the OK handler calls it without a null check.
     */
    private onBtnClickListener mBtnClickListener;
    private List<AppraiseItem> list;
    private Appraisedapter appraisedapter;
    private int scheduleId;

    public void setOnBtnClickListener(onBtnClickListener btnClickListener) {
        this.mBtnClickListener = btnClickListener;
    }

    @BindView(R.id.close)
    ImageView close;
    private String teacheName;


    public static AppraiseDialog newInstance(int scheduleId,List<AppraiseItem> list) {
        AppraiseDialog f = new AppraiseDialog();
        Bundle args = new Bundle();
        // The cast needs a Serializable list such as an ArrayList; any other List type throws
        // ClassCastException here.
        args.putSerializable("Appraise", (Serializable) list);
        args.putInt("scheduleId", scheduleId);
        f.setArguments(args);
        return f;
    }


    public interface onBtnClickListener {
        void onBtnOk(String text, List<Appraise.Score> scores);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog must be created through newInstance, since getArguments() is null otherwise.
        list = (List<AppraiseItem>) getArguments().getSerializable("Appraise");
        scheduleId = getArguments().getInt("scheduleId");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.live_evaluation_dialog, null);
        ButterKnife.bind(this, contentView);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only items whose rating bar changed are in the adapter's map, so untouched items
                // send no score. Order follows HashMap iteration, not item order. Example: a map
                // of {7→4, 9→5} becomes two Score objects.
                List<Appraise.Score> scores = new ArrayList<>();
                if (appraisedapter!=null){
                    HashMap<Integer, Integer> scoreList = appraisedapter.getScoreList();
                    if (scoreList!=null){
                        Iterator<Map.Entry<Integer, Integer>> iterator = scoreList.entrySet().iterator();
                        while (iterator.hasNext()){
                            Appraise.Score s = new Appraise.Score();
                            Map.Entry<Integer, Integer> next = iterator.next();
                            s.setAppraiseItemId(next.getKey());
                            s.setScore(next.getValue());
                            scores.add(s);
                        }
                    }
                }
                // The dialog stays open after this call; the listener decides when to dismiss it.
                mBtnClickListener.onBtnOk(eval_reviews.getText().toString().trim(),scores);

            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
        live_eval_recycler.setLayoutManager(gridLayoutManager);
        // The adapter is created after the OK handler is set. The handler reads it only at click
        // time, by which point it exists.
        appraisedapter = new Appraisedapter(getContext(), list);
        live_eval_recycler.setAdapter(appraisedapter);


        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(contentView);

        return builder.create();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Window window = getDialog().getWindow();
        float height = UiUtil.getScreenHeight(getActivity());
        float width = UiUtil.getScreenWidth(getActivity());

        WindowManager.LayoutParams params = window.getAttributes();
        // The window is sized from the screen. A width of 1920 and height of 1080 give 1267 × 648.
        params.width = (int) (width * 0.66);
        params.height = (int) (height * 0.6);
        window.setAttributes(params);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
