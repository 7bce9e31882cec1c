/*
 * Shows the user's saved pronunciation recordings in a dialog, as a two-column grid or, when there
 * are none, an empty-state image. newInstance stores the list in the arguments, onCreate reads it
 * back, and onCreateView chooses between the grid and the empty image. onViewCreated sizes the
 * window and connects the adapter's share and delete callbacks and both close controls to an
 * OnBtnClickListener. The host must call setOnBtnClickListener before the user taps anything,
 * because every handler forwards to it without a null check.
 */
package com.valnevex.platform.ui.study_speak;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.PronunciationJson;
import com.valnevex.platform.ui.message.dialog.BaseDialog;
import com.valnevex.platform.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class PronunciationFragment extends BaseDialog {

    private static final String TAG = "PronunciationFragment:";
private static final String Works_List = "Works_List";
    @BindView(R.id.recy_speak_works)
    RecyclerView recySpeakWorks;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.close_dialog)
    ImageView closeDialog;
    @BindView(R.id.btn_close_dialog)
    Button btnCloseDialog;

    private PronunItemAdapter pronunItemAdapter;
    private List<PronunciationJson.PronunciationListBean> pronunciationList;
    private OnBtnClickListener mOnBtnClickListener;


    public static PronunciationFragment newInstance(List<PronunciationJson.PronunciationListBean> pronunciationListBean) {
        Bundle args = new Bundle();
        Log.d("PronunFragment--->","pronunciationBean:"+pronunciationListBean.size());
        // The cast requires the caller's list to be an ArrayList of Parcelable beans; any other
        // List implementation throws ClassCastException here.
        args.putParcelableArrayList(Works_List, (ArrayList<? extends Parcelable>) pronunciationListBean);
        Log.d("putParcelableList()--->","pronunciationBean:"+pronunciationListBean.size());
        PronunciationFragment fragment = new PronunciationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reading from the arguments rather than from a field lets the list survive the system
        // recreating the fragment, since arguments are kept across recreation.
        pronunciationList = getArguments().getParcelableArrayList(Works_List);
        Log.d("getArguments()--->","pronunciationBean:"+pronunciationList.size());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_pronunciation,container,false);
        ButterKnife.bind(this,view);

        // The adapter is created only on this branch, so when the list starts null or empty,
        // pronunItemAdapter stays null.
        if(pronunciationList!=null&&pronunciationList.size()>0){
            recySpeakWorks.setVisibility(View.VISIBLE);
            imgEmpty.setVisibility(View.GONE);
            initView();
        }else {
            recylerIsNull();
        }
        return view;
    }

    /**
     * Swaps the grid for the empty image; it is used on first layout and when notifyItem receives
     * no items.
     */
    public void recylerIsNull() {
        recySpeakWorks.setVisibility(View.GONE);
        imgEmpty.setVisibility(View.VISIBLE);
        imgEmpty.setImageResource(R.drawable.empty_ic);
    }

    private void initView() {
        recySpeakWorks.setLayoutManager(new GridLayoutManager(getActivity(),2));
        pronunItemAdapter = new PronunItemAdapter(getActivity(), pronunciationList);
        recySpeakWorks.setAdapter(pronunItemAdapter);
    }

    /**
     * A non-empty list replaces the adapter's content; a null or empty list switches the dialog to
     * the empty image.
     */
    public void notifyItem(List<PronunciationJson.PronunciationListBean> list) {
        if(list!=null&&list.size()>0){
            pronunItemAdapter.setContent(list);
        }else{
            recylerIsNull();
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The window is sized once the view exists, to 90% of the screen width and 95% of its
        // height. A 1080 by 1920 screen gives 972 by 1824 after truncation to int.
        Window window = getDialog().getWindow();
        float screenHeight = UiUtil.getScreenHeight(getActivity());
        float screenWidth = UiUtil.getScreenWidth(getActivity());
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (screenWidth * 0.9);
        attributes.height =(int) (screenHeight * 0.95);
        window.setAttributes(attributes);
    
        Log.d(TAG, "onViewCreated: --->");
        // The share and delete callbacks are attached only when onCreateView built the adapter,
        // that is, when the list had items.
        if(pronunItemAdapter!=null){
            pronunItemAdapter.setPronunItemListener(new PronunItemAdapter.PronunItemListener() {
                @Override
                public void onDeleteClick(int pronunciationId, int position) {
                    mOnBtnClickListener.onDelete(pronunciationId,position );
                }

                @Override
                public void onShareClick(int pronunciationId,String audioPath) {
                    mOnBtnClickListener.onShare(pronunciationId,audioPath);
                }
            });
        }
        

        // The close icon and the close button both report onDismis to the host; neither dismisses
        // the dialog itself.
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnBtnClickListener.onDismis();
            }
        });

        btnCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnBtnClickListener.onDismis();
            }
        });

    }

    /**
     * Host-side callbacks. onDelete and onShare pass on the values the adapter reports, and
     * onDismis asks the host to close the dialog.
     */
    public interface OnBtnClickListener{
        void onDelete(int pronunciationId, int position);

        void onShare(int pronunciationId,String audioPath);

        void onDismis();
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener){
        mOnBtnClickListener = onBtnClickListener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
