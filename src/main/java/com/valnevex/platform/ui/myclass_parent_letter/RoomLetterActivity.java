/*
 * Hosts the parent-letter flow for one class and implements the view side of RoomLetterContract.
 * The start intent carries a room id and a letter id. A nonzero letter id loads an existing letter
 * into RoomLetterInfoFragment; otherwise a nonzero room id loads the standard list into
 * ChooseLetterListFragment. Fragments call back in to fetch a standard letter, which opens
 * EditFragment, to request the student list, which is passed on to that EditFragment, and to
 * submit with the stored room and letter ids. A successful send closes the activity.
 */
package com.valnevex.platform.ui.myclass_parent_letter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.myclass_json.StudentListJson;
import com.valnevex.platform.bean.parent_letter.BookLetterInfoJson;
import com.valnevex.platform.bean.parent_letter.BookLetterListJson;
import com.valnevex.platform.bean.parent_letter.RoomLetterInfoJson;
import com.valnevex.platform.bean.parent_letter.SentLetterJson;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.myclass_parent_letter.edit_room_letter.EditFragment;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

public class RoomLetterActivity extends BaseActivity implements RoomLetterContract.View {

    public static final String ROOM_ID = "ROOM_ID";
    public static final String LETTER_ID = "LETTER_ID";
    @Inject
    RoomLetterPresenter mPresenter;
    private int mLetterId;
    private int mRoomId;
    EditFragment mEditFragment;

    public static Intent getStartIntent(Context context, int roomId, int letterId) {
        Intent intent = new Intent(context, RoomLetterActivity.class);
        intent.putExtra(ROOM_ID, roomId);
        intent.putExtra(LETTER_ID, letterId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_letter);

        // Missing extras read as 0, which the checks below treat as absent; with both at 0 nothing
        // is loaded.
        mLetterId = getIntent().getIntExtra(LETTER_ID, 0);
        mRoomId = getIntent().getIntExtra(ROOM_ID, 0);

        // Injection must finish here, because the presenter is used just below.
        DaggerRoomLetterComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .roomLetterModule(new RoomLetterModule(this)).build().inject(this);

        if (mLetterId != 0) {
            mPresenter.getRoomLetterInfo(mLetterId);
        } else if (mRoomId != 0) {
            mPresenter.getBookLetterList(mRoomId);
        }
    }

    @Override
    public void onError(String errormsg, int errorcode) {
        Toast.makeText(this, "Error:" + errormsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void skipMain() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onsetRoomLetterInfo(RoomLetterInfoJson roomLetterInfoJson) {
        if (roomLetterInfoJson == null) return;
        // A fragment already in the container, as after recreation, is kept and does not receive
        // this data.
        RoomLetterInfoFragment infofmt = (RoomLetterInfoFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (infofmt == null) {
            infofmt = RoomLetterInfoFragment.newInstance(roomLetterInfoJson);
            ActivityUtils.addToActivity(infofmt, getSupportFragmentManager(), R.id.frag_container);
        }
        Log.d("TAG", "onsetRoomLetterInfo: --->" + roomLetterInfoJson.toString());
    }

    @Override
    public void onsetBookLetterList(BookLetterListJson bookLetterListJson) {
        if (bookLetterListJson == null) return;
        // A fragment restored into frag_container (the list, or an EditFragment over it) is left
        // in place.
        if (getSupportFragmentManager().findFragmentById(R.id.frag_container) == null) {
            ChooseLetterListFragment listFragment = ChooseLetterListFragment.newInstance(bookLetterListJson);
            ActivityUtils.addToActivity(listFragment, getSupportFragmentManager(), R.id.frag_container);
        }
    }

    //根据选择到的信件类型，调用接口获得信件细节数据
    public void onRequestBookLetterInfo(int letterId) {
        // Stored so that performSubmit sends the chosen standard letter's id. The custom entry
        // never reaches this method, so mLetterId keeps its earlier value in that case.
        mLetterId = letterId;
        mPresenter.getBookLetterInfo(mLetterId);
    }

    //处理返回的信件数据
    @Override
    public void onsetBookLetterInfo(BookLetterInfoJson bookLetterInfoJson) {
        if (bookLetterInfoJson == null) return;
        // An EditFragment found by tag is reused as it is, so bookLetterInfoJson reaches only a
        // newly created one. The back stack entry lets back return to the list.
        mEditFragment = (EditFragment) getSupportFragmentManager().findFragmentByTag("EditFragment");
        if (mEditFragment == null) {
            mEditFragment = EditFragment.newInstance(bookLetterInfoJson);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frag_container, mEditFragment, "EditFragment");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    //调用接口，获取学生列表
    public void requestStudentList() {
        mPresenter.getStudentList(mRoomId);
    }

    //处理学生列表
    @Override
    public void onsetStudentList(StudentListJson studentListJson) {
        if (studentListJson == null) return;
        // If no EditFragment is attached under the tag, the student list is dropped.
        EditFragment fmt = (EditFragment) getSupportFragmentManager().findFragmentByTag("EditFragment");
        if (fmt != null)
            fmt.onsetStudentList(studentListJson);
    }


    public void performSubmit(String titleStr, String contentStr, String studentListStr) {
        mPresenter.sendRoomLetter(mRoomId, mLetterId, titleStr, contentStr, studentListStr);
    }

    @Override
    public void onSentRoomLetter(SentLetterJson sentLetterJson) {
        // Only the exact status "Success" counts as sent. Any other status is a failure, and its
        // message is mapped in two steps, first to a code and then to a fixed text.
        if (sentLetterJson.getStatus().equals("Success")) {
            Toast.makeText(this, "家长信发送成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            String message = sentLetterJson.getMessage();
            // A message that is none of the five listed leaves the code at -1 and the text empty,
            // so the toast shows only its prefix.
            int errorCode = -1;
            switch (message) {
                case "Teacher_NotFound":
                    errorCode = 0;
                    break;
                case "Letter_NotFound":
                    errorCode = 1;
                    break;
                case "Student_NotFound":
                    errorCode = 2;
                    break;
                case "Content_Empty":
                    errorCode = 3;
                    break;
                case "Send_Failed":
                    errorCode = 4;
                    break;
            }
            String errorMsg = "";
            switch (errorCode) {
                case 0:
                    errorMsg = "不是这个班的老师，没有权力";
                    break;
                case 1:
                    errorMsg = "选择的标准家长信不存在";
                    break;
                case 2:
                    errorMsg = "选择的学生不存在";
                    break;
                case 3:
                    errorMsg = "内容为空";
                    break;
                case 4:
                    errorMsg = "其他原因导致的发送失败";
                    break;
            }

            Toast.makeText(this, "错误：" + errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The presenter arrives by injection, so this hook does nothing, and neither do the two
     * loading-dialog hooks.
     */
    @Override
    public void setPresenter(RoomLetterContract.Presenter presenter) {

    }

    @Override
    public void showLoadingDialog(String str) {

    }

    @Override
    public void dismissLoadingDialog() {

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
