/*
 * Shows and edits the signed-in user's profile: portrait, Chinese and English names, gender,
 * birthday and location, plus logout and account cancellation. Data goes through the InfoContract
 * presenter. onViewCreated asks for the user info, and onsetUserInfo fills the fields and views.
 * Each name, gender, birthday and location edit sends the whole set of profile fields back through
 * updateUserInfo with a type tag, which onUpdatedUserInfo uses to refresh one view. The location
 * picker keeps its selected indices and parallel name and code lists in fields shared by
 * showAreaPickDialog, initWheel and updateData. Account cancellation sends a code and counts the
 * button down on a Timer thread that posts to a main-looper Handler; the dialog's cancel and
 * onDestroyView stop it.
 */
package com.valnevex.platform.ui.personal.personal_info;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.GetLocationInfoJson;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.personal.PortraitUploadedJson;
import com.valnevex.platform.bean.personal.UserInfoJson;
import com.valnevex.platform.custom.CircleImageView;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.ui.personal.PersonalInfoModifyDialog;
import com.valnevex.platform.ui.personal.PersonalInfoSexDialog;
import com.valnevex.platform.ui.personal.personal_setting.ChangePhoneAndPasswordDialog;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.StringUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the InfoContract view callbacks that the presenter calls with results. One onClick
 * serves every listener registered in onCreateView and onsetUserInfo.
 */
public class InfoFragment extends BaseFragment2 implements InfoContract.View, View.OnClickListener{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_portrait)
    CircleImageView ivPortrait;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.pll_root)
    PercentLinearLayout pllRoot;
    @BindView(R.id.rt_logout)
    RTextView rtLogout;
    @BindView(R.id.et_chinese_name)
    EditText etChineseName;
    @BindView(R.id.et_english_name)
    EditText etEnglishName;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.view_birthday)
    View viewBirthday;
    @BindView(R.id.tv_cancel_account)
    TextView tvCancelAccount;
    @BindView(R.id.view_chinese_name)
    View viewChineseName;
    @BindView(R.id.view_english_name)
    View viewEnglishName;

    // 是否学生
    int isStudent = 0;
    // 中文名
    String nameZh = "";
    // 英文名
    String nameEn = "";
    // 生日
    long birthday = 0;
    // 性别
    int gender = 3;
    // 电邮
    String email = "";
    // 国籍
    String nation = "";
    // 省
    String mProvince = "";
    // 省ID
    int province_id = 0;
    // 市
    String mCity = "";
    // 市ID
    int city_id = 0;
    // 县
    String mCountry = "";
    // 县ID
    int area_id = 0;
    // 地址
    String address = "";
    // 父姓名
    String fatherName = "";
    // 父电话
    String fatherPhone = "";
    // 母姓名
    String motherName = "";
    // 母电话
    String motherPhone = "";

    /**
     * Null until onsetUserInfo runs. onClick uses it as the sign that the profile fields hold
     * server values before any of them is sent back in a full update.
     */
    private UserInfoJson mUserInfoJson;

    /**
     * Keys for updateData. ALL rebuilds all three wheel lists, CITY rebuilds only the city lists
     * and AREA only the area lists. AREA's value is "country", matching the country and
     * countryCode lists it fills.
     */
    private static final String ALL = "all";
    private static final String CITY = "city";
    private static final String AREA = "country";

    /**
     * Title and hint for the name edit dialog, rebuilt on each click. The hint is the current
     * name, or a prompt when the field is empty.
     */
    private String strTitle;
    private String strHint;

    /**
     * Path of the last cropped portrait file, set in onPhotoSelected just before it is uploaded.
     */
    private String updatedPortraitPath = "";

    /**
     * Fetched from the system on first use in hideInputPanel and reused after that.
     */
    private InputMethodManager mInputMethodManager;
    /**
     * Set through setPresenter. onViewCreated checks it for null, but the click handlers, the
     * dialogs and onDestroy call it directly, so it must be set before the view is used.
     */
    private InfoContract.Presenter mPresenter;

    /** 生日字符串 yyyy-MM-dd */
    private String birthdayStr;

    /** 城市选择数据 */
    List<GetLocationInfoJson.LocationInfoBean> locationInfo;
    /**
     * Indices into the province list, the chosen province's city list and the chosen city's area
     * list. showAreaPickDialog seeds them from the saved codes, the wheel listeners change them,
     * and updateData and the confirm button read them.
     */
    int cityNum = 0;// 选中的城市位置
    int proNum = 0;// 选中的省份位置
    int areaNum = 0;// 选中的区位置
    /**
     * Wheels of the location dialog, bound in initWheel. updateData(CITY) and updateData(AREA)
     * push new data into wCenter and wRight, so they can only run after initWheel.
     */
    WheelPicker wLeft;
    WheelPicker wCenter;
    WheelPicker wRight;
    /**
     * The location dialog's confirm button. It becomes unclickable while a wheel reports scroll
     * state 2, and clickable again when a wheel selects an item.
     */
    private TextView mConfirm;
    /**
     * Latest countdown timer, task and handler. They are replaced on each code request, and the
     * cancel-account dialog's cancel and onDestroyView cancel them.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    private Handler mHandler;
    /**
     * Parallel lists: each name sits at the same index as its code, so the confirm button reads
     * both with one index. updateData creates them once and only clears and refills them
     * afterwards, so the wheels keep the same list objects.
     */
    List<String> province;
    List<Integer> provinceCode;
    List<String> city;
    List<Integer> cityCode;
    List<String> country;
    List<Integer> countryCode;
    /**
     * Set from the user info. Sending a code and cancelling the account both read the number
     * stored under USER_INFO / USER_PHONE instead.
     */
    private String phoneNumber;

    /**
     * Prefix for the log lines written by onResultCallbackListener.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Request code for the gallery pick; onPhotoSelected compares the code it is given against it.
     */
    private static final int REQUEST_PICK_PORTRAIT = 2;

    @Override
    public void setPresenter(InfoContract.Presenter presenter) {
        // Every request in this class goes through this presenter, so a fragment created without
        // one fails at its first click or callback.
        mPresenter = presenter;
    }

    /**
     * Stores the flag in the arguments under "IS_STUDENT". The isStudent field that decides
     * whether the location can be edited is set separately in onsetUserInfo from the server data.
     */
    public static InfoFragment newInstance(boolean isStudent) {
        Bundle args = new Bundle();
        args.putBoolean("IS_STUDENT", isStudent);

        InfoFragment fragment = new InfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container. ButterKnife then fills the @BindView
        // fields, which must happen before any listener below is set on them.
        View view = inflater.inflate(R.layout.fragment_person_info, container, false);
        ButterKnife.bind(this, view);

        // The Chinese-name row and the location text get their listeners later, in onsetUserInfo,
        // depending on the loaded data.
        ivBack.setOnClickListener(this);
        ivPortrait.setOnClickListener(this);
        rtLogout.setOnClickListener(this);
        tvCancelAccount.setOnClickListener(this);
        viewEnglishName.setOnClickListener(this);
        ivSex.setOnClickListener(this);
        viewBirthday.setOnClickListener(this);
        // Touching empty space on the root closes the keyboard on release. Returning true consumes
        // the whole gesture on the root layout.
        pllRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    abandonInputFocus();
                }
                return true;
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts loading the profile; the view fills in when onsetUserInfo receives the data.
        if (mPresenter != null) {
            mPresenter.getUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click first hides the keyboard and moves focus to the root layout, so no field
        // keeps its cursor while a dialog is open.
        abandonInputFocus();
        switch (v.getId()) {
            case R.id.view_birthday:


                // Does nothing until onsetUserInfo has run: birthdayStr is split inside the dialog
                // setup, and a pick sends every other profile field, still empty before then.
                if (mUserInfoJson == null) break;
                // Opens the picker at the stored birthday; a confirmed date is sent from the
                // picker's listener.
                showDatePickerDialog(getActivity(), -1, tvBirthday, Calendar.getInstance());

                break;
            case R.id.view_chinese_name:

                // Reached only if onsetUserInfo registered the row's listener. The dialog shows
                // the current name as its hint.
                strTitle = "修改中文名";
                if (TextUtils.isEmpty(etChineseName.getText().toString())) {
                    strHint = "请输入新的中文名";
                } else {
                    strHint = etChineseName.getText().toString();
                }

                final PersonalInfoModifyDialog dialog = PersonalInfoModifyDialog.newInstance(strTitle, strHint);
                dialog.setCancelable(false);
                dialog.show(getActivity().getSupportFragmentManager(), "PersonalInfoModifyDialog");
                dialog.setOnBtnClickListener(new PersonalInfoModifyDialog.onBtnClickListener() {
                    @Override
                    public void onBtnCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onBtnDetermine(String string) {

                        // Sends the new Chinese name with every other field's current value. The
                        // "CHINESE_NAME" tag makes onUpdatedUserInfo set nameZh and the text field
                        // from its str argument on success, so a failed update changes neither.
                        mPresenter.updateUserInfo(string, nameEn, birthday, gender, email, nation, String.valueOf(province_id),
                                String.valueOf(city_id), String.valueOf(area_id), address, fatherName, fatherPhone, motherName,
                                motherPhone, "CHINESE_NAME");

                        dialog.dismiss();
                    }
                });

                break;
            case R.id.view_english_name:

                // As for the birthday: the name is sent with the other profile fields, so only
                // once they have arrived.
                if (mUserInfoJson == null) break;
                // Refreshes nameZh from the text field so the full update carries the Chinese name
                // the screen shows.
                nameZh = etChineseName.getText().toString();
                strTitle = "修改英文名";
                if (TextUtils.isEmpty(etEnglishName.getText().toString())) {
                    strHint = "请输入新的英文名";
                } else {
                    strHint = etEnglishName.getText().toString();
                }
                final PersonalInfoModifyDialog dialog1 = PersonalInfoModifyDialog.newInstance(strTitle, strHint);
                dialog1.setCancelable(false);
                dialog1.show(getActivity().getSupportFragmentManager(), "PersonalInfoModifyDialog");
                dialog1.setOnBtnClickListener(new PersonalInfoModifyDialog.onBtnClickListener() {
                    @Override
                    public void onBtnCancel() {
                        dialog1.dismiss();
                    }

                    @Override
                    public void onBtnDetermine(String string) {


                        // Same full update as for the Chinese name, with the "ENGLISH_NAME" tag.
                        // On success, onUpdatedUserInfo sets nameEn and the field.
                        mPresenter.updateUserInfo(nameZh, string, birthday, gender, email, nation, String.valueOf(province_id),
                                String.valueOf(city_id), String.valueOf(area_id), address, fatherName, fatherPhone, motherName,
                                motherPhone, "ENGLISH_NAME");

                        dialog1.dismiss();
                    }
                });

                break;
            case R.id.iv_sex:
                // As for the birthday: the gender is sent with the other profile fields.
                if (mUserInfoJson == null) break;
                // The dialog opens on the current gender code. The position the user confirms is
                // sent as the new gender, tagged "GENDER".
                final PersonalInfoSexDialog dialog2 = PersonalInfoSexDialog.newInstance(gender);
                dialog2.setCancelable(false);
                dialog2.show(getActivity().getSupportFragmentManager(), "PersonalInfoSexDialog");
                dialog2.setOnBtnClickListener(new PersonalInfoSexDialog.onBtnClickListener() {
                    @Override
                    public void onBtnCancel() {
                        dialog2.dismiss();
                    }

                    @Override
                    public void onBtnDetermine(final int pos) {

                        mPresenter.updateUserInfo(nameZh, nameEn, birthday, pos, email, nation, String.valueOf(province_id),
                                String.valueOf(city_id), String.valueOf(area_id), address, fatherName, fatherPhone, motherName,
                                motherPhone, "GENDER");

                        dialog2.dismiss();
                    }
                });

                break;
            case R.id.tv_location:

                // Only reachable when onsetUserInfo registered this listener, which happens for
                // isStudent 0. The response is shown by onGetLocationInfo.
                mPresenter.getLocationInfo();

                break;
            case R.id.tv_cancel_account:

                // The "logoff" mode of the shared phone and password dialog, used here to cancel
                // the account with a verification code.
                final ChangePhoneAndPasswordDialog dialog3 = ChangePhoneAndPasswordDialog.newInstance("logoff");
                dialog3.setCancelable(false);
                dialog3.show(getActivity().getSupportFragmentManager(), "PersonalInfoSexDialog");
                dialog3.setOnBtnClickListener(new ChangePhoneAndPasswordDialog.onBtnClickListener() {
                    @Override
                    public void onBtnCancel() {
                        // Stops any running countdown and drops the handler's queued button
                        // updates before closing, so no message reaches the button afterwards.
                        if (mTimerTask != null) {
                            mTimerTask.cancel();
                        }
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                        if (mHandler != null) {
                            mHandler.removeCallbacksAndMessages(null);
                        }

                        dialog3.dismiss();
                    }

                    @Override
                    public void onBtnGetVerificationCode(Button tvVerificationCode, String phone) {
                        // A new listener with 60 seconds for each request, because a listener uses
                        // up its count in place. The phone argument is not passed on; the listener
                        // reads the stored number.
                        SendCodeClickListener sendCodeClickListener = new SendCodeClickListener("logoff", tvVerificationCode, 60);
                        sendCodeClickListener.onClick(tvVerificationCode);
                    }

                    @Override
                    public void onBtnDetermine(String etVerificationCode, String etNewPassword, String phone) {
                        // 获取本地手机号
                        String mStrMobileNum = (String) SPHelper.get(MyApplication.application, "USER_INFO", "USER_PHONE", "");

                        // 判断密码是否合法
                        if (checkPasswordLegal(etVerificationCode, etNewPassword)) {
                            resetPassword(mStrMobileNum, etVerificationCode, etNewPassword);
                        }

                        dialog3.dismiss();
                    }
                });
                break;
            case R.id.iv_portrait:
                // Started on the activity rather than the fragment, so the activity receives the
                // result. onPhotoSelected handles whatever request code and intent it is given.
                getActivity().startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK_PORTRAIT);
                break;
            case R.id.rt_logout:

                mPresenter.logout();

                break;
            default:
                break;
        }
    }

    /**
     * Shows exactly one toast on failure. If both values are invalid it shows the combined
     * message; if only the password is invalid, the password message; if only the code is invalid,
     * the code message. For example, a valid code with a password StringUtil.isPassword rejects
     * takes the second branch. It returns true only when both checks pass.
     */
    private boolean checkPasswordLegal(String strVerifyCode, String strNewPassword) {
        if (!StringUtil.isVerificationCode(strVerifyCode) && !StringUtil.isPassword(strNewPassword)) {
            Toast.makeText(getContext(), getString(R.string.verification_password_illegal), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!StringUtil.isPassword(strNewPassword)) {
            Toast.makeText(getContext(), getString(R.string.input_at_least_6_password), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!StringUtil.isVerificationCode(strVerifyCode)) {
            Toast.makeText(getContext(), getString(R.string.verification_illegal), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sends a code for the stored phone, then disables the given button and counts down on it.
     * Each instance holds its own remaining seconds.
     */
    class SendCodeClickListener implements View.OnClickListener {

        private String type;
        private Button tvCounts;//验证码
        /**
         * Remaining seconds. It is decremented on the timer thread and never reset.
         */
        private int sandClock;//倒计时

        public SendCodeClickListener(String type, Button tvCounts, int sandClock) {
            super();
            this.type = type;
            this.tvCounts = tvCounts;
            this.sandClock = sandClock;
        }

        @Override
        public void onClick(View v) {
            // 获取本地手机号数据
            String mStrMobileNum = (String) SPHelper.get(MyApplication.application, "USER_INFO", "USER_PHONE", "");

            // 发送验证码到指定手机号
            sendCode(mStrMobileNum, type);

            // 按钮倒计时
            // A count still running for an earlier request ends before its timer and task are
            // replaced, as only the latest pair is cancelled when the dialog or the view goes.
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                // cancel does not stop a run already under way, so the countdown checks this.
                private volatile boolean cancelled;

                @Override
                public boolean cancel() {
                    cancelled = true;
                    return super.cancel();
                }

                public void run() {
                    // Created inside run but bound to the main looper, so the button is only
                    // touched on the UI thread. It is stored in the field so the cancel paths can
                    // clear its queue.
                    mHandler = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);

                            switch (msg.what) {
                                case 0:
                                    // arg1 carries the seconds left, shown as for example "42s".
                                    tvCounts.setText(msg.arg1 + "s");
                                    tvCounts.setEnabled(false);
                                    break;
                                case 1:
                                    tvCounts.setText(getString(R.string.acquire_code));
                                    tvCounts.setEnabled(true);
                            }
                        }
                    };
                    // Blocks the timer thread for one second per step. With sandClock 60 the
                    // button shows 60s, 59s … 1s, then message 1 restores the label. sandClock is
                    // decremented in place, so one listener instance counts down only once; a new
                    // instance is made for each request. A cancel ends the count after the
                    // current second, without message 1.
                    while (sandClock > 0 && !cancelled) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 0;
                        msg.arg1 = sandClock;
                        mHandler.sendMessage(msg);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        --sandClock;
                    }
                    if (!cancelled) {
                        mHandler.sendEmptyMessage(1);
                    }
                    // After the loop the task and its timer cancel themselves, so the timer thread
                    // ends.
                    this.cancel();
                    mTimer.cancel();
                }
            };

            // A delay of 0 starts the countdown at once on the timer's own thread.
            mTimer.schedule(mTimerTask, 0); //计时器开始

        }
    }

    public void sendCode(String mobile, String type) {
        // Passes the phone and the type tag ("logoff" from the cancel dialog) to the presenter.
        mPresenter.sendCode(mobile, type);
    }

    public void resetPassword(String mobile, String verifyCode, String newPassword) {
        // Used by the cancel-account dialog with the stored phone, the typed code and the second
        // text field's value.
        mPresenter.resetPassword(mobile, verifyCode, newPassword);
    }

    @Override
    public void onGetLocationInfo(GetLocationInfoJson getLocationInfoJson) {

        // Builds and shows the three-wheel picker from the location data.
        showAreaPickDialog(getLocationInfoJson);
    }

    @Override
    public void onsetUserInfo(UserInfoJson userInfoJson) {
        // Stored first, so the null guards in onClick pass from now on.
        this.mUserInfoJson = userInfoJson;

        // 0 makes the location editable further down; any other value greys it out.
        isStudent = mUserInfoJson.getIsStudent();

        // Corners are rounded with a radius of 16 pixels. A failed load falls back to the default
        // student icon.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(16))
                .error(R.drawable.default_student_icon);
        if (TextUtils.isEmpty(mUserInfoJson.getUserIcon())) {
            Glide.with(MyApplication.application).load(R.drawable.default_student_icon).apply(options).into(ivPortrait);
        } else {
            // The icon path is appended to the storage base that OkhttpManager.storage returns.
            String url = com.valnevex.platform.download.OkhttpManager.storage("http://download.edu-platform.example/storage/") + mUserInfoJson.getUserIcon();
            Glide.with(MyApplication.application).load(url).apply(options).into(ivPortrait);
        }

        // 1 shows the boy icon and 0 the girl icon; any other code keeps the layout's image.
        gender = mUserInfoJson.getGender();
        switch (gender) {
            // 男
            case 1:
                ivSex.setImageResource(R.drawable.boy_icon);
                break;
            case 0:
                ivSex.setImageResource(R.drawable.girl_icon);
                break;
            default:
                break;
        }

        nameZh = mUserInfoJson.getNameZh();
        if (!TextUtils.isEmpty(nameZh)) {
            etChineseName.setText(nameZh);
        }
        // The Chinese-name row gets a click listener only when the name contains "1". Otherwise
        // the text is greyed and the row has no listener.
        if (nameZh.contains("1")) {

            viewChineseName.setOnClickListener(this);
        } else {
            etChineseName.setTextColor(0xffaaaaaa);
        }

        // An empty English name from the server leaves nameEn and the field unchanged.
        if (!TextUtils.isEmpty(mUserInfoJson.getNameEn())) {
            nameEn = mUserInfoJson.getNameEn();
            etEnglishName.setText(mUserInfoJson.getNameEn());
        }

        birthday = mUserInfoJson.getBirthday();
        // The server value is in seconds, multiplied by 1000 for milliseconds and formatted in the
        // device's time zone. For example, 86400 gives "1970-01-02" in a UTC zone. The date picker
        // later splits this string on "-".
        birthdayStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(birthday * 1000));
        if (!TextUtils.isEmpty(birthdayStr)) {
            tvBirthday.setText(birthdayStr);
        }

        phoneNumber = mUserInfoJson.getPhone();

        mProvince = mUserInfoJson.getProvince();
        province_id = mUserInfoJson.getProvince_id();
        mCity = mUserInfoJson.getCity();
        city_id = mUserInfoJson.getCity_id();
        mCountry = mUserInfoJson.getCountry();
        area_id = mUserInfoJson.getArea_id();
        // Shown when any part is present. Empty parts leave a gap between the dashes, e.g.
        // province "A" alone gives "A--".
        if (!TextUtils.isEmpty(mProvince) || !TextUtils.isEmpty(mCity) || !TextUtils.isEmpty(mCountry)) {
            tvLocation.setText(mProvince + "-" + mCity + "-" + mCountry);
        }
        // Students (non-zero) cannot open the location picker; their location text is greyed
        // instead.
        if (isStudent == 0) {

            tvLocation.setOnClickListener(this);
        } else {
            tvLocation.setTextColor(0xffaaaaaa);
        }

    }

    @Override
    public void onUpdatedUserInfo(StatusJson statusJson, String str, String type) {
        String toastText = "";
        // On "Success" only the view matching the type tag is updated. The location update sends
        // an empty tag and the birthday sends "BIRTHDAY", so for those only the toast appears.
        if (statusJson.status.equals("Success")) {
            toastText = getString(R.string.modification_success);
            // 成功后更新界面
            if (type.equals("CHINESE_NAME")) {
                nameZh = str;
                etChineseName.setText(str);
            }
            if (type.equals("ENGLISH_NAME")) {
                nameEn = str;
                etEnglishName.setText(str);
            }
            if (type.equals("GENDER")) {
                // For "GENDER", str holds the code as text; "1" selects the boy icon and "0" the
                // girl icon.
                gender = Integer.parseInt(str);
                switch (gender) {
                    // 男
                    case 1:
                        ivSex.setImageResource(R.drawable.boy_icon);
                        break;
                    case 0:
                        ivSex.setImageResource(R.drawable.girl_icon);
                        break;
                    default:
                        break;
                }
            }
        } else {
            // Two known server messages get fixed texts. Any other message leaves toastText empty,
            // and the empty toast is still shown.
            String message = statusJson.message;
            switch (message) {
                case "UserName_Set":
                    toastText = "真实姓名已经设置，不能修改";
                    break;
                case "UserName_FormatError":
                    toastText = "真实姓名格式不对，不能包含数字";
                    break;
                default:
                    break;
            }
        }
        Toast.makeText(getActivity(), toastText, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdatePortrait(PortraitUploadedJson portraitUploadedJson) {
        String toastText = "";
        // On success the returned image is loaded from the storage base, with no toast. On failure
        // the toast appends the server message.
        if (portraitUploadedJson.status.equals("Success")) {
            // 成功后显示返回的图片
            String uploadedUrl = com.valnevex.platform.download.OkhttpManager.storage("http://download.edu-platform.example/storage/") + portraitUploadedJson.image;
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(16))
                    .error(R.drawable.default_teacher_icon);
            Glide.with(MyApplication.application).load(uploadedUrl).apply(options).into(ivPortrait);
        } else {
            toastText = getString(R.string.photo_update_failed) + portraitUploadedJson.message;
            Toast.makeText(getActivity(), toastText, Toast.LENGTH_SHORT).show();
        }
    }

    public void onPhotoSelected(int requestCode, @Nullable Intent data) {
        // A picked image goes to the crop screen; the cropped file's path is uploaded as the new portrait.
        if (requestCode == REQUEST_PICK_PORTRAIT && data != null && data.getData() != null) {
            // Crops to a square into one fixed cache file, overwritten on each pick. UCrop reports
            // back with UCrop.REQUEST_CROP, which the next check handles.
            UCrop.of(data.getData(), Uri.fromFile(new File(getContext().getCacheDir(), "portrait_crop.jpg"))).withAspectRatio(1, 1).start(getActivity());
        }
        // A separate check, not an else, so one call handles either the pick result or the crop
        // result.
        if (requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {

                // The output is a file URI into the cache, so its path names the cropped file
                // directly.
                updatedPortraitPath = resultUri.getPath();
                Log.d("TAG", "用户裁剪过后的头像: --->" + updatedPortraitPath);

                // The cropped file is uploaded; onUpdatePortrait shows the outcome.
                mPresenter.updatePortrait(new File(updatedPortraitPath));
            }
        }
    }

    @Override
    public void onLogoutSuccess(StatusJson statusJson) {
        // 退出成功后清除缓存并跳转
        // 清除房间缓存
        SPHelper.put(getContext(), "ROOM_INFO", "CUR_ROOM_NAME", "");
        SPHelper.put(getContext(), "ROOM_INFO", "CUR_ROOM_ID", "");
        SPHelper.put(getContext(), "ROOM_INFO", "CUR_ROOM_POS", 0);
        // 清除默认课本缓存
        SPHelper.put(getContext(), "UNIT_INFO", "BOOK_UNIT_POS", 0);

        skipMain();
    }

    @Override
    public void onSendCode(StatusJson statusJson) {
        String toastText = "";
        if (statusJson.status.equals("Success")) {
            toastText = getString(R.string.verification_code_send);
            Toast.makeText(getContext(), toastText, Toast.LENGTH_SHORT).show();
        } else {
            toastText = getString(R.string.unknown_error);
            Toast.makeText(getContext(), toastText, Toast.LENGTH_SHORT).show();
        }
        // Today's date in the same yyyy-MM-dd form used elsewhere in this class.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
        int pw_code_count = (int) SPHelper.get(getContext(), "CODE_INFO", "pw_code_count" + today, 0);
        // This runs after either toast, so a failed send is counted as well.
        SPHelper.put(getContext(), "CODE_INFO", "pw_code_count", ++pw_code_count);
    }

    @Override
    public void onPasswordReset(StatusJson statusJson) {
        String toastText = "";
        if (statusJson.status.equals("Success")) {
            // Clears the same cached keys as onLogoutSuccess before calling skipMain.
            SPHelper.put(getContext(), "ROOM_INFO", "CUR_ROOM_NAME", "");
            SPHelper.put(getContext(), "ROOM_INFO", "CUR_ROOM_ID", "");
            SPHelper.put(getContext(), "ROOM_INFO", "CUR_ROOM_POS", 0);
            SPHelper.put(getContext(), "UNIT_INFO", "BOOK_UNIT_POS", 0);

            toastText = "注销成功!";
            skipMain();
        } else {
            // Mismatched and expired codes get their own messages. Any other failure shows an
            // empty toast.
            switch (statusJson.message) {
                // 验证码不匹配
                case "Code_Mismatch":
                    toastText = getString(R.string.code_mismatch);
                    break;
                // 验证码过期
                case "Code_Timeout":
                    toastText = getString(R.string.code_timeout);
                    break;
                default:
                    break;
            }
        }
        Toast.makeText(getContext(), toastText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Picture-selector callback: it takes the first result, shows it at once and uploads that file
     * as it is, without cropping.
     */
    private OnResultCallbackListener<LocalMedia> onResultCallbackListener = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            LocalMedia media = result.get(0);
            Log.i(TAG + "初始路径:", media.getPath());
            Log.i(TAG + "绝对路径:", media.getRealPath());

            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(16))
                    .error(R.drawable.default_teacher_icon);
            Glide.with(MyApplication.application).load(media.getPath()).apply(options).into(ivPortrait);
            mPresenter.updatePortrait(new File(media.getPath()));
        }

        @Override
        public void onCancel() {
        }
    };

    private void abandonInputFocus() {
        // Always uses the root layout as the view that takes focus.
        hideInputPanel(pllRoot);
    }

    /**
     * Hides the keyboard through the decor view's window token, so it works whichever field had
     * focus. Then it makes v focusable, including in touch mode, and gives it focus so the
     * EditTexts lose their cursor.
     */
    public void hideInputPanel(View v) {
        //隐藏输入法
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        mInputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);

        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
    }

    /**
     * 设置日期控制器
     */
    private void showDatePickerDialog(Activity activity, int themeResId, final TextView tv, Calendar calendar) {

        // 获取当前生日
        String strBirthday = birthdayStr;
        // Needs birthdayStr in yyyy-MM-dd form, which onsetUserInfo sets; that is why onClick
        // waits for mUserInfoJson.
        String[] dates = strBirthday.split("-");

        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, themeResId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // 修改日历控件的年，月，日
                // 这里的monthOfYear为实际月份的值减1
                // 更新TextView控件日期 小于10加0
                monthOfYear++;
                String monthStr = monthOfYear < 10 ? "0" + monthOfYear : String.valueOf(monthOfYear);
                String dayStr = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                birthdayStr = year + "-" + monthStr + "-" + dayStr;
                tv.setText(birthdayStr);

                SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd");
                Date myDate = null;
                try {
                    myDate = simp.parse(birthdayStr);
                    // A date after now shows a toast and returns without sending, though the text
                    // already shows the pick. setMaxDate below keeps such dates out of the picker.
                    if (myDate.getTime() > new Date().getTime()) {
                        Toast.makeText(getContext(), "生日不能小于当前时间", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Stored in seconds, the same unit onsetUserInfo reads from the server.
                        birthday = myDate.getTime() / 1000;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // 上传修改
                mPresenter.updateUserInfo(nameZh, nameEn, birthday, gender, email, nation, String.valueOf(province_id),
                        String.valueOf(city_id), String.valueOf(area_id), address, fatherName, fatherPhone, motherName,
                        motherPhone, "BIRTHDAY");
            }
        }, Integer.valueOf(dates[0]), Integer.valueOf(dates[1]) - 1, Integer.valueOf(dates[2]));
        // Days after today cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }

    /**
     * 城市选择弹窗
     */
    private void showAreaPickDialog(GetLocationInfoJson getLocationInfoJson) {

        locationInfo = getLocationInfoJson.getLocationInfo();

        // 默认选中信息
        int curPro = province_id;
        int curCity = city_id;
        int curDist = area_id;

        // Seeds the indices from the saved codes. Each index ends as the position of the last
        // matching entry in the list where it was found; with no match, the index keeps its
        // earlier value (0 at first).
        for (int i = 0; i < locationInfo.size(); i++) {
            if (locationInfo.get(i).getP_code() == curPro) {
                proNum = i;
            }
            for (int j = 0; j < locationInfo.get(i).getCity().size(); j++) {
                if (locationInfo.get(i).getCity().get(j).getC_code() == curCity) {
                    cityNum = j;
                }
                for (int k = 0; k < locationInfo.get(i).getCity().get(j).getArea().size(); k++) {
                    if (locationInfo.get(i).getCity().get(j).getArea().get(k).getA_code() == curDist) {
                        areaNum = k;
                    }
                }
            }
        }

        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.MyBottomSheetDialog);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.register_fragment_location_dialog, null);
        // Binds the wheels and loads their data, so it must run before the listeners below are
        // attached.
        initWheel(v);

        //监听左变化
        wLeft.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                // A new province resets city and area to 0. CITY runs before AREA because AREA
                // reads the new province's city list at cityNum.
                proNum = position;
                //默认显示
                cityNum = 0;
                areaNum = 0;
                //改变城市
                updateData(CITY);
                //改变地区
                updateData(AREA);

                mConfirm.setClickable(true);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                //滑动中，无法点击
                if (state == 2) {
                    mConfirm.setClickable(false);
                }
            }
        });
        //监听中间变化
        wCenter.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {

                // A new city resets the area to the first entry and reloads only the area wheel.
                cityNum = position;
                //默认第一个位置
                areaNum = 0;
                updateData(AREA);

                mConfirm.setClickable(true);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                //滑动中，无法点击
                if (state == 2) {
                    mConfirm.setClickable(false);
                }
            }
        });
        wRight.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                areaNum = position;
                mConfirm.setClickable(true);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                //滑动中，无法点击
                if (state == 2) {
                    mConfirm.setClickable(false);
                }
            }
        });
        //确定
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the chosen names with " - ", a wider separator than the "-" onsetUserInfo
                // uses.
                tvLocation.setText(province.get(proNum) + " - " + city.get(cityNum) + " - " + country.get(areaNum));

                mProvince = province.get(proNum);
                province_id = provinceCode.get(proNum);
                mCity = city.get(cityNum);
                city_id = cityCode.get(cityNum);
                mCountry = country.get(areaNum);
                area_id = countryCode.get(areaNum);

                // Sent with an empty type tag, so onUpdatedUserInfo changes no view. The location
                // text and fields are already set here, even if the update then fails.
                mPresenter.updateUserInfo(nameZh, nameEn, birthday, gender, email, nation, String.valueOf(province_id),
                        String.valueOf(city_id), String.valueOf(area_id), address, fatherName, fatherPhone, motherName,
                        motherPhone, "");

                dialog.dismiss();
            }
        });
        dialog.setContentView(v);
        dialog.show();
    }

    private void initWheel(View v) {

        wLeft = (WheelPicker) v.findViewById(R.id.main_wheel_left);
        wCenter = (WheelPicker) v.findViewById(R.id.main_wheel_center);
        wRight = (WheelPicker) v.findViewById(R.id.main_wheel_right);
        mConfirm = (TextView) v.findViewById(R.id.tv_confirm);

        // Creates and fills the lists first; setData then hands those list objects to the wheels,
        // and later updates refill them.
        updateData(ALL);
        //设置数据
        wLeft.setData(province);
        wCenter.setData(city);
        wRight.setData(country);
        //设置显示默认
        wLeft.setSelectedItemPosition(proNum);
        wCenter.setSelectedItemPosition(cityNum);
        wRight.setSelectedItemPosition(areaNum);
    }

    /**
     * 改变显示的数据
     *
     * @param type ALL, CITY 或 AREA
     */
    private void updateData(String type) {
        switch (type) {
            case ALL:
                // The first call creates each pair of lists; later calls clear them so the wheels'
                // lists stay the same objects.
                if (province == null) {
                    province = new ArrayList<>();
                    provinceCode = new ArrayList<>();
                } else {
                    province.clear();
                    provinceCode.clear();
                }
                if (city == null) {
                    city = new ArrayList<>();
                    cityCode = new ArrayList<>();
                } else {
                    city.clear();
                    cityCode.clear();
                }
                if (country == null) {
                    country = new ArrayList<>();
                    countryCode = new ArrayList<>();
                } else {
                    country.clear();
                    countryCode.clear();
                }

                for (GetLocationInfoJson.LocationInfoBean lb : locationInfo) {
                    province.add(lb.getName());
                    provinceCode.add(lb.getP_code());
                }

                // Requires proNum and cityNum to be valid indices into the current location data.
                for (GetLocationInfoJson.LocationInfoBean.CityBean cb : locationInfo.get(proNum).getCity()) {
                    city.add(cb.getName());
                    cityCode.add(cb.getC_code());
                }

                for (GetLocationInfoJson.LocationInfoBean.CityBean.AreaBean ab : locationInfo.get(proNum).getCity().get(cityNum).getArea()) {
                    country.add(ab.getName());
                    countryCode.add(ab.getA_code());
                }

                break;
            case CITY:
                // Assumes an ALL pass has created the lists and initWheel has bound wCenter.
                city.clear();
                cityCode.clear();
                for (GetLocationInfoJson.LocationInfoBean.CityBean cb : locationInfo.get(proNum).getCity()) {
                    city.add(cb.getName());
                    cityCode.add(cb.getC_code());
                }

                wCenter.setData(city);

                break;
            case AREA:
                country.clear();
                countryCode.clear();
                for (GetLocationInfoJson.LocationInfoBean.CityBean.AreaBean ab : locationInfo.get(proNum).getCity().get(cityNum).getArea()) {
                    country.add(ab.getName());
                    countryCode.add(ab.getA_code());
                }

                wRight.setData(country);

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so it does not touch the button after the view is gone, and clears
        // the handler's pending messages.
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }

        if (mTimer != null) {
            mTimer.cancel();
        }

        if (mHandler != null) {
            //使用hadler需要移除
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the presenter's work when the fragment itself is destroyed, later than the
        // view.
        mPresenter.unsubscribe();
    }

    @Override
    protected void onChangeSkin(String mSkinPath) {
        SkinMapJson skinMap = SkinManager.getSkinMap();

        // Without a skin map, the back button falls back to the default return selector.
        if (skinMap == null) {
            onResetSkin();
            return;
        }

        // Loads the skin's return image into the back button, with the default selector as the
        // fallback resource.
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return_selector);

    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
    }

}
