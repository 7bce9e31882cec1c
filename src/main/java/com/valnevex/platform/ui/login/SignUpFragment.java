/*
 * Runs the phone sign-up screen. It checks the phone, verification code, chosen district, password
 * and policy checkbox, then passes them to LoginActivity, which the fragment casts its host to for
 * sending codes, loading districts and registering. popLocation opens a bottom sheet with three
 * wheels for province, city and area. The wheels, updataData and the confirm button share the
 * indexes proNum, cityNum and areaNum, and confirming writes the matching names to tvLocation and
 * the codes to locationCode. A countdown tied to the code button starts only through startTimer,
 * which this class never calls itself, and is cancelled when the view is destroyed.
 */
package com.valnevex.platform.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.GetLocationInfoJson;
import com.valnevex.platform.utils.CountDownTimerUtil;
import com.valnevex.platform.utils.StringUtil;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SignUpFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_acquire_code)
    Button btnAcquireCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_area)
    TextView tvLocation;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_big_policy)
    TextView tvBigPolicy;
    @BindView(R.id.btn_sign_up)
    Button btnSignUp;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.ll_big_policy)
    LinearLayout llBigPolicy;
    @BindView(R.id.iv_big_policy)
    ImageView ivBigPolicy;

    /**
     * The wheels and mConfirm are looked up again in initWheel for each newly inflated sheet, so
     * they always refer to the latest dialog.
     */
    WheelPicker wLeft;
    WheelPicker wCenter;
    WheelPicker wRight;
    /**
     * Flags for updataData: all rebuilds all six lists, city refills cities of proNum, and country
     * refills areas of proNum and cityNum.
     */
    private static final String all = "all";
    private static final String city = "city";
    private static final String country = "country";
    /**
     * Name lists and code lists run in parallel: index i of provinceS names the province whose
     * code is provinceCode.get(i), and the same holds for cities and areas.
     */
    List<String> countryS;
    List<String> cityS;
    List<String> provinceS;
    List<Integer> provinceCode;
    List<Integer> cityCode;
    List<Integer> countryCode;
    /**
     * Selected indexes into locationInfo; they keep their values after the sheet closes, so the
     * next sheet reopens on the same choice.
     */
    int cityNum = 0;
    int proNum = 0;
    int areaNum = 0;
    /**
     * Set only on confirm, as three codes joined by " - "; null before the first confirm.
     */
    String locationCode;
    TextView mConfirm;
    private CountDownTimerUtil timerUtil;
    List<GetLocationInfoJson.LocationInfoBean> locationInfo;


    public SignUpFragment() {
        // Required empty public constructor
    }

    public static SignUpFragment newInstance() {
        Bundle args = new Bundle();
        SignUpFragment fragment = new SignUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
        ButterKnife.bind(this, view);
        // Created here with a 60000 ms run and 1000 ms interval, so startTimer and stopCount need
        // onCreateView to have run first.
        timerUtil = new CountDownTimerUtil(btnAcquireCode, 60000, 1000);
        btnAcquireCode.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        tvUserAgreement.setOnClickListener(this);
        tvBigPolicy.setOnClickListener(this);
        btnSignUp.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llBigPolicy.setOnClickListener(this);
        // Returning false from the listener lets the touch continue to the layout's normal
        // handling after the keyboard is hidden.
        prlRoot.setOnTouchListener(new OnInputHideTouchListener());
        return view;
    }

    public void startTimer() {
        timerUtil.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_acquire_code:
                sendCode();
                // Moving focus to the root takes it off the text fields once the code request is
                // made.
                prlRoot.requestFocus();
                break;
            case R.id.btn_sign_up:
                register();
                break;
            case R.id.iv_back:
                showSignInFragment();
                break;
            case R.id.tv_area:
                ((LoginActivity) getActivity()).getLocationInfo();
                break;
            case R.id.tv_user_agreement:
                showUserAgreement();
                break;
            case R.id.tv_big_policy:
                showBigPolicy();
                break;
            case R.id.ll_big_policy:
                // The selected state of ivBigPolicy is the checkbox value that register checks;
                // tapping anywhere on the row toggles it.
                if (ivBigPolicy.isSelected()) {
                    ivBigPolicy.setSelected(false);
                } else {
                    ivBigPolicy.setSelected(true);
                }
                break;
            default:

                break;
        }
    }

    private void showUserAgreement() {
        new UserAgreementDialog().show(getFragmentManager(), "UserAgreement");
    }

    private void showBigPolicy() {
        new BigPolicyDialog().show(getFragmentManager(), "BigPolicy");
    }

    /**
     * Builds a new sheet on each call. locationInfo is replaced first because initWheel and
     * updataData read it. A pick on a higher wheel resets the lower indexes and refills the lists
     * below it. For example, choosing province 3 sets proNum to 3 and cityNum and areaNum to 0,
     * then reloads the cities of province 3 and the areas of its first city.
     */
    public void popLocation(GetLocationInfoJson infoJson) {
        locationInfo = infoJson.getLocationInfo();
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(),
                R.style.MyBottomSheetDialog);
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.register_fragment_location_dialog, null);
        initWheel(view);
        wLeft.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                proNum = position;
                // Lower indexes go back to 0 before reloading, because the new province may have
                // fewer cities or areas than the old index.
                areaNum = cityNum = 0;
                updataData(city);
                updataData(country);
                mConfirm.setClickable(true);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                // While a wheel reports state 2, confirm is unclickable; onWheelSelected makes it
                // clickable again once the new index is stored.
                if (state == 2) {
                    mConfirm.setClickable(false);
                }
            }
        });

        wCenter.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                cityNum = position;
                areaNum = 0;
                updataData(country);
                mConfirm.setClickable(true);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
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
                if (state == 2) {
                    mConfirm.setClickable(false);
                }
            }
        });

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names and codes are read at the same three indexes, so tvLocation and
                // locationCode describe the same pick.
                tvLocation.setText(
                        provinceS.get(proNum) + " - " + cityS.get(cityNum) + " - " + countryS
                                .get(areaNum));
                locationCode = String.valueOf(provinceCode.get(proNum)) + " - " + String
                        .valueOf(cityCode.get(cityNum)) + " - " + String
                        .valueOf(countryCode.get(areaNum));
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * updataData(all) must run before setData so the lists exist and match the saved indexes, and
     * the selection is then restored to those indexes.
     */
    private void initWheel(View inflate) {
        wLeft = (WheelPicker) inflate.findViewById(R.id.main_wheel_left);
        wCenter = (WheelPicker) inflate.findViewById(R.id.main_wheel_center);
        wRight = (WheelPicker) inflate.findViewById(R.id.main_wheel_right);

        mConfirm = (TextView) inflate.findViewById(R.id.tv_confirm);

        updataData(all);
        wLeft.setData(provinceS);
        wCenter.setData(cityS);
        wRight.setData(countryS);

        wLeft.setSelectedItemPosition(proNum);
        wCenter.setSelectedItemPosition(cityNum);
        wRight.setSelectedItemPosition(areaNum);

    }

    /**
     * The first all call creates the lists, and later calls clear and refill the same objects. An
     * empty locationInfo, or a province without cities, makes a get call throw
     * IndexOutOfBoundsException.
     */
    private void updataData(String flag) {

        switch (flag) {
            case all:
                if (provinceS == null) {
                    provinceS = new ArrayList<String>();
                    provinceCode = new ArrayList<Integer>();
                } else {
                    provinceS.clear();
                    provinceCode.clear();
                }
                if (cityS == null) {
                    cityS = new ArrayList<String>();
                    cityCode = new ArrayList<Integer>();
                } else {
                    cityS.clear();
                    cityCode.clear();
                }
                if (countryS == null) {
                    countryS = new ArrayList<String>();
                    countryCode = new ArrayList<Integer>();
                } else {
                    countryS.clear();
                    countryCode.clear();
                }

                for (GetLocationInfoJson.LocationInfoBean pro : locationInfo) {
                    provinceS.add(pro.getName());
                    provinceCode.add(pro.getP_code());
                }

                for (GetLocationInfoJson.LocationInfoBean.CityBean city : locationInfo.get(proNum)
                        .getCity()) {
                    cityS.add(city.getName());
                    cityCode.add(city.getC_code());
                }

                for (GetLocationInfoJson.LocationInfoBean.CityBean.AreaBean area : locationInfo
                        .get(proNum).getCity().get(cityNum).getArea()) {
                    countryS.add(area.getName());
                    countryCode.add(area.getA_code());
                }
                break;
            // The city and country cases expect an earlier all call to have created the lists, and
            // each pushes its refilled list into its own wheel.
            case city:
                cityS.clear();
                cityCode.clear();
                for (GetLocationInfoJson.LocationInfoBean.CityBean city : locationInfo.get(proNum)
                        .getCity()) {
                    cityS.add(city.getName());
                    cityCode.add(city.getC_code());
                }
                wCenter.setData(cityS);
                break;
            case country:
                countryS.clear();
                countryCode.clear();
                for (GetLocationInfoJson.LocationInfoBean.CityBean.AreaBean area : locationInfo
                        .get(proNum).getCity().get(cityNum).getArea()) {
                    countryS.add(area.getName());
                    countryCode.add(area.getA_code());
                }
                wRight.setData(countryS);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, with one toast per failed check:
     * phone, code, non-empty district text, password, then the policy box, whose row also shakes.
     */
    private void register() {
        String phone = etPhone.getText().toString();
        String code = etVerificationCode.getText().toString();
        String address = tvLocation.getText().toString();
        String password = etPassword.getText().toString();

        if (!checkPhoneLegal(phone)) {
            Toast.makeText(getContext(), getString(R.string.phone_number_is_wrong),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (!checkVerificationLegal(code)) {
            Toast.makeText(getContext(), getString(R.string.code_mismatch), Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        if (!checkAddressLegal(address)) {
            Toast.makeText(getContext(), getString(R.string.no_district), Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        if (!checkPasswordLegal(password)) {
            Toast.makeText(getContext(), getString(R.string.password_illegal),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (!ivBigPolicy.isSelected()) {
            Toast.makeText(getContext(), getString(R.string.privacy_policy_tips),
                    Toast.LENGTH_SHORT).show();
            Animation animation = AnimationUtils
                    .loadAnimation(getActivity(), R.anim.translate_checkbox_shake);
            llBigPolicy.startAnimation(animation);
            return;
        }

        // Codes were taken on confirm, at the same indexes as the names in tvLocation. For
        // example, codes 11, 1101 and 110101 give "11 - 1101 - 110101".
        ((LoginActivity) getActivity()).register(phone, code, password, address, locationCode);
    }

    private boolean checkPasswordLegal(String password) {
        return StringUtil.isPassword(password);
    }

    private boolean checkAddressLegal(String address) {

        // Only null or empty text fails, since TextUtils.isEmpty treats both the same.
        return !TextUtils.isEmpty(address);
    }

    private boolean checkVerificationLegal(String code) {
        return StringUtil.isVerificationCode(code);
    }

    private boolean checkPhoneLegal(String phone) {
        return StringUtil.isMobileNo(phone);
    }

    /**
     * The phone is checked with the same rule as in register before the activity is asked to send
     * a code; an invalid number only shows a toast.
     */
    private void sendCode() {
        String phone = etPhone.getText().toString();
        if (checkPhoneLegal(phone)) {
            ((LoginActivity) getActivity()).sendCode(phone, "reg");
        } else {
            Toast.makeText(getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }

    private void showSignInFragment() {
        ((LoginActivity) getActivity()).showSignInFragment();
    }

    /**
     * onDestroyView calls this so the countdown stops together with the view it updates.
     */
    public void stopCount() {
        timerUtil.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopCount();
    }

    /**
     * An inner class so it can reach getActivity for the input manager; it hides the keyboard for
     * the window of the touched view.
     */
    class OnInputHideTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            return false;
        }
    }


}
