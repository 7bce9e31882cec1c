/*
 * Dialog for choosing a skin. It injects its presenter when its view is created, requests the skin
 * list on every start, and shows the list in a three-column grid. Confirm compares the adapter's
 * selection with the user's current skin and asks the presenter to switch only when they differ.
 * On success the skin's info file is used directly if present, unpacked from the ZIP if only that
 * exists, or downloaded otherwise. Once an info path is ready it is saved under SKIN_INFO,
 * MainActivity is started and the current activity finishes.
 */
package com.valnevex.platform.ui.personal.personal_skin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.personal.GetSkinListJson;
import com.valnevex.platform.bean.personal.UpdateUserInfoSkinJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.download.mydownload.MyDownloader;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.message.dialog.BaseDialog;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.UiUtil;

import javax.inject.Inject;

public class PersonalSkinFragment extends BaseDialog implements PersonalSkinContract.View {

    @Inject
    PersonalSkinPresenter mPresenter;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rt_ok)
    RTextView rtOk;

    private PersonalSkinAdapter adapter;

    /**
     * The user's skin as last reported by the list, or the id just requested by confirm; it is
     * updated before the change reply arrives.
     */
    private int user_skin_id;

    public PersonalSkinFragment(){}

    public static PersonalSkinFragment newInstance(){
        return new PersonalSkinFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_personal_skin,container,false);
        ButterKnife.bind(this,v);
        // Injection runs after the views are bound and before initView, so mPresenter is set
        // before any click or onStart needs it.
        DaggerPersonalSkinComponent.builder()
                .personalSkinModule(new PersonalSkinModule(this))
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .build().inject(this);
        initView();
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog window gets a fixed width from R.dimen.y425 and height from R.dimen.x288;
        // this needs the dialog to exist, which it does by onViewCreated.
        Window window = getDialog().getWindow();
        UiUtil.getScreenHeight(getActivity());
        UiUtil.getScreenWidth(getActivity());
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.y425);
        params.height = (int) getResources().getDimension(R.dimen.x288);
        window.setAttributes(params);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check covers a start before injection; each start reloads the list, which
        // replaces the adapter and resets its selection.
        if (mPresenter != null) mPresenter.getSkinList();
    }

    private void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),3);
        recyclerview.setLayoutManager(gridLayoutManager);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    // Only a skin different from the current one is sent; because the local id is
                    // updated at once, pressing confirm again on the same choice shows the toast
                    // even before the reply.
                    if (user_skin_id != adapter.getSkinId()) {
                        mPresenter.updateUserInfoSkin(adapter.getSkinId());
                        user_skin_id = adapter.getSkinId();
                    } else {
                        Toast.makeText(getActivity(),"请选择新的皮肤",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void setPresenter(PersonalSkinContract.Presenter presenter) {

    }

    @Override
    public void showLoadingDialog(String desc) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void onError(String errorMessage, int errno) {

    }

    @Override
    public void onGetSkinList(GetSkinListJson getSkinListJson) {
        // With any status other than "Success" the old adapter, or none, stays; while the adapter
        // is null, confirm does nothing.
        if (getSkinListJson.getStatus().equals("Success")) {
            user_skin_id = getSkinListJson.getUser_skin_id();
            adapter = new PersonalSkinAdapter(getActivity(), getSkinListJson.getSkinList(), getSkinListJson.getUser_skin_id());
            recyclerview.setAdapter(adapter);
        }
    }

    @Override
    public void onUpdateUserInfo(UpdateUserInfoSkinJson updateUserInfoSkinJson) {
        if (updateUserInfoSkinJson.getStatus().equals("Success")) {

            String res;

            // A skin id of 0 takes res from the server reply's skins; any other id takes it from
            // the row tapped in the adapter.
            if (user_skin_id == 0) {
                res = updateUserInfoSkinJson.getSkins().getRes();
            } else {
                res = adapter.getRes();
            }

            // Index 0 of the split is used as the ZIP path and index 1 as the info path.
            String[] strings = FileUtil.splitFileNameForSkinRes(res);

            String zipPath = strings[0];
            String infoPath = strings[1];

            Log.d("TAG","下载的皮肤路径: --->"+infoPath);

            //判断需要下载的焕肤信息图是否存在
            if (!FileUtil.isExist(infoPath)){
                //判断对应的ZIP是否存在
                if (!FileUtil.isExist(zipPath)){
                    // The listener is set before the download starts so the ready path goes to
                    // getFileInfo, whose result returns through onFileInfoReady.
                    MyDownloader.getInstance().setOnDataReadyListener(new MyDownloader.OnDataReadyListener() {
                        @Override
                        public void readyPathToGetFileInfo(String path) {
                            mPresenter.getFileInfo(path);
                        }
                    });
                    MyDownloader.getInstance().executeDownload(this,res,zipPath,infoPath);
                }else {
                    // The ZIP is already on disk, so it is unpacked without downloading.
                    mPresenter.uncompressedZIP(zipPath,infoPath);
                }
            }else {
                setShin(infoPath);
            }
        }
    }

    @Override
    public void onFileInfoReady(String path, String json) {
        // Only the path is kept; json is not stored.
        setShin(path);
    }
    private void setShin(String path){
        // The path is saved before the restart so the new MainActivity can read it; the read-back
        // just below only feeds the log.
        SPHelper.put(getContext(),"SKIN_INFO","CUR_SKIN_PATH",path);
        Log.d("TAG","选完书拿到的皮肤Path: --->"+(String)SPHelper.get(getContext(),"SKIN_INFO","CUR_SKIN_PATH",""));
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }
    @Override
    public void skipMain() {

    }
}
