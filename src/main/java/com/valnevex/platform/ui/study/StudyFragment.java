/*
 * Shows one book's units as a horizontal list of parts, switches units from a slide-down menu, and
 * routes lesson taps into lessons, for students first through a presenter call about AI class
 * hours. The book id arrives through the arguments set by newInstance. Each onResume asks the
 * presenter for the lesson list, which comes back in onsetLessonList to fill the part adapter and
 * wire the menu button. The chosen unit index lives under one preferences key shared by every
 * book. Part adapter callbacks and the payment state read on resume show or hide a buy panel.
 */
package com.valnevex.platform.ui.study;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.AppConfigSp;
import com.valnevex.platform.Constant;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.books.BookInfoJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.bean.study_ai.DeductAiClassroomHours;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.download.DownloadManager;
import com.valnevex.platform.ui.book_choose.VerifyDialog;
import com.valnevex.platform.ui.book_choose.buy_book.BuyBookFragment;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.study.common.IntoLessonHelper;
import com.valnevex.platform.utils.ModouInfoManager;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view of the study contract, takes unit picks from the menu adapter, and takes
 * lesson, buy, try and last-module events from the part adapter.
 */
public class StudyFragment extends BaseFragment implements StudyContract.View ,MenuUnitAdapter.OnMenuItemClickListener, PartAdapter.LessonClickTransmitter {

    /**
     * Argument key under which newInstance stores the book id and onCreate reads it back.
     */
    public static final String BOOK_ID = "BookId";
    /**
     * Forced to false before a teacher enters an AI lesson, and set to the server's deduct flag
     * once a student's hours call succeeds; being static, it outlives this fragment.
     */
    public static boolean isDeduct;
    /**
     * Copied from each successful lesson list, starting at 1 before any load; 1 hides the shopping
     * cart icon, and the value is passed to the part adapter on every load and unit switch.
     */
    public static int isFullVersion = 1;
    /**
     * Replaced by the list from each successful lesson response and emptied in onDestroyView, so
     * the list object taken from the response is emptied too.
     */
    public static List<Integer> EXERCISES_TYPE = new ArrayList<>();

    @BindView(R.id.parent) PercentRelativeLayout parentRoot;
    @BindView(R.id.tv_unit_info) TextView tvUnitInfo;
    @BindView(R.id.tv_tips) TextView tvTips;
    @BindView(R.id.iv_menu) ImageView ivMenu;
    @BindView(R.id.iv_menu_guide) ImageView ivMenuGuide;
    @BindView(R.id.iv_unlock_rule_info) ImageView ivUnlockRuleInfo;
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.rv_part_list) RecyclerView rvPartList;
    @BindView(R.id.cover_view) View coverView;
    @BindView(R.id.view_unlock_rule) View viewUnlockRule;
    @BindView(R.id.view_stars) View viewStars;
    @BindView(R.id.follow_anim) PercentRelativeLayout followAnim;
    @BindView(R.id.webView) WebView webView;
    @BindView(R.id.ll_stars_level) LinearLayout llStarsLevel;

    /**
     * Menu panel inflated on the first menu tap and added to parentRoot; it and rvMenuUnit stay
     * null until then.
     */
    private View mMenuContentView;
    RecyclerView rvMenuUnit;

    private StudyContract.Presenter mPresenter;

    /**
     * Read from the arguments, then overwritten with the server's book id once a unit with parts
     * is found.
     */
    public int mBookId;
    /**
     * Last successful lesson response; the buy button and the menu handlers read it, so they rely
     * on a load having completed.
     */
    private LessonInfoJson mLessonInfoJson;
    /**
     * Parts of the unit currently on screen.
     */
    private List<LessonInfoJson.UnitListBean.PartListBean> mPartList;

    private PartAdapter partAdapter;
    MenuUnitAdapter menuUnitAdapter;

    // 菜单展示所需动画
    private Animator menuLayoutDownAnim, menuLayoutUpAnim;
    /**
     * Built together with the menu animations in initMenuLayoutView; they slide followAnim down by
     * the visible menu height so that content stays below the menu.
     */
    private Animator followDownAnim, followUpAnim;
    // 菜单状态标记
    boolean isDowned = false;
    /**
     * isMenuInit guards the one-time inflation; isDowned records whether the menu is open, so each
     * tap toggles between the down and up animations.
     */
    boolean isMenuInit = false;

    /**
     * Skin colour strings set by onChangeSkin and read only when the menu is first built, so a
     * skin change after the first menu tap does not restyle the menu.
     */
    private String bgBeginColor, bgEndColor, bgBorderBegin, bookTitleColor;

    // 购买课程
    @BindView(R.id.part_buy_rl) PercentRelativeLayout partButPRL;
    @BindView(R.id.image_close) ImageView imageClose;
    @BindView(R.id.btn_cancel) Button btnCancel;
    @BindView(R.id.btn_sure) Button btnSure;
    @BindView(R.id.btn_to_learn) Button btnToLearn;
    @BindView(R.id.image_shopping_cart) ImageView imageShoppingCart;
    @BindView(R.id.prl_shopping_cart_tips_bg) PercentRelativeLayout prlShoppingCartTipsBg;
    @BindView(R.id.image_shopping_cart_tips_close) ImageView imageShoppingCartTipsClose;

    // 新手引导
    @BindView(R.id.rl_guide) RelativeLayout rlGuide;
    @BindView(R.id.rl_guide_tch) RelativeLayout rlGuideTch;
    @BindView(R.id.rt_skip) RTextView rtSkip;
    @BindView(R.id.rt_skip_tch) RTextView rtSkipTch;

    /**
     * Each entry is cancelled through DownloadManager in onPause, after which the list is emptied.
     */
    private List<String> urls = new ArrayList<>();
    int pos = 0;

    /**
     * Part and lesson index kept by onLessonClick, so that onGetAiClassroomHours, which only
     * receives the server reply, knows which lesson to open.
     */
    private int lessonPos1;
    private LessonInfoJson.UnitListBean.PartListBean partListBean1;

    /**
     * Puts the book id in the argument bundle so it survives fragment re-creation.
     */
    public static StudyFragment newInstance(int bookId) {
        Bundle args = new Bundle();
        args.putInt(BOOK_ID, bookId);
        StudyFragment fragment = new StudyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mBookId stays 0; an id of -1 closes the host activity.
        if(getArguments() != null) {
            mBookId = getArguments().getInt(BOOK_ID);
            if(mBookId == -1) {
                getActivity().finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_study_fragment_c, container, false);
        // Binds the @BindView fields first, because initView uses them right away.
        ButterKnife.bind(this, root);
        initView();
        return root;
    }

    private void initView() {
        AppConfigSp appConfigSp = AppConfigSp.getInstance();
        // Once the user has declined the buy prompt for this book, the cart icon stays visible so
        // the purchase panel can be reopened.
        if (appConfigSp.getDontPromptAgain(mBookId)) {
            imageShoppingCart.setVisibility(View.VISIBLE);
        }

        // No cache and JavaScript enabled; the wide viewport together with overview mode fits the
        // page to the view width.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Every navigated URL is loaded inside this same WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayerManager.stopSoundWithCompletion();
                partButPRL.setVisibility(View.GONE);
            }
        });

        // Declining reveals the cart and its tip, stores the decline for this book so initView
        // shows the cart next time, and refreshes the parts so the adapter redraws with that
        // setting.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayerManager.stopSoundWithCompletion();
                imageShoppingCart.setVisibility(View.VISIBLE);
                prlShoppingCartTipsBg.setVisibility(View.VISIBLE);
                prlShoppingCartTipsBg.setClickable(true);
                partButPRL.setVisibility(View.GONE);
                appConfigSp.saveDontPromptAgain(mBookId);
                partAdapter.notifyDataSetChanged();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayerManager.stopSoundWithCompletion();
                partButPRL.setVisibility(View.GONE);
                // A price of exactly 0 shows a not-for-sale toast; any other price starts the
                // product fetch, whose reply arrives in onsetProductInfor.
                if(Float.compare(mLessonInfoJson.getActualPrice(),0) == 0){
                    Toast.makeText(getActivity(),"该书籍暂未开放购买",Toast.LENGTH_SHORT).show();
                }else{
                    mPresenter.getBookProductList(mBookId);
                }
            }
        });
        //重新购买
        imageShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopened from the cart, the panel offers only the buy button, without decline or
                // try.
                partButPRL.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                btnSure.setVisibility(View.VISIBLE);
                btnToLearn.setVisibility(View.GONE);
            }
        });
        imageShoppingCartTipsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prlShoppingCartTipsBg.setVisibility(View.GONE);
            }
        });

        // super.onClick keeps the base listener's behaviour before the activity is finished.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                getActivity().finish();
            }
        });

        // Parts scroll horizontally; the adapter sends lesson and purchase events back to this
        // fragment through the transmitter.
        rvPartList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        partAdapter = new PartAdapter(getActivity());
        partAdapter.setOnClassClickTransmitter(this);
        rvPartList.setAdapter(partAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lesson list is requested again on every resume, so returning from a lesson or from
        // payment reloads the parts.
        mPresenter.getLessonsList(mBookId);
        System.out.println("订单支付:" + Constant.Api.PAY_STATE);
        //支付成功
        if (Constant.Api.PAY_STATE.equals("Success")) {
            // PAY_STATE is a shared static flag; it is cleared before the dialog is shown so each
            // payment result shows its dialog once.
            Constant.Api.PAY_STATE = "";
            PaySuccessDialog paySuccessDialog = new PaySuccessDialog();
            paySuccessDialog.show(getChildFragmentManager(), "PaySuccess");
        } else if (Constant.Api.PAY_STATE.equals("Failed")) {
            Constant.Api.PAY_STATE = "";
            PayFailedDialog payFailedDialog = new PayFailedDialog();
            payFailedDialog.show(getChildFragmentManager(), "PayFailed");
            // Retrying from the failure dialog starts the same product fetch as the buy button.
            payFailedDialog.setOnBuyClick(new PayFailedDialog.BuyClick() {
                @Override
                public void onBuy() {
                    mPresenter.getBookProductList(mBookId);
                }
            });
        }
    }

    @Override
    public void setPresenter(StudyContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onsetLessonList(LessonInfoJson lessonInfoJson) {
        // Only a "Success" status fills the screen; the three known error messages map to
        // localized toasts, any other message is shown raw, and every non-success branch closes
        // the activity.
        if(lessonInfoJson.getStatus().equals("Success")) {
            this.mLessonInfoJson = lessonInfoJson;
            EXERCISES_TYPE = lessonInfoJson.getExercises_type();
            isFullVersion = lessonInfoJson.getIsFullVersion();
            if (isFullVersion == 1) {
                imageShoppingCart.setVisibility(View.GONE);
            }
            Log.e("StudyFragment","adress:" + lessonInfoJson.getWebAddress());
            // A null or empty address leaves the WebView untouched.
            if (lessonInfoJson.getWebAddress() != null && !lessonInfoJson.getWebAddress().isEmpty())
                webView.loadUrl(lessonInfoJson.getWebAddress());

            // Saved unit index from preferences, 0 when nothing has been saved yet.
            int unitPos = getUnitPos();
            List<LessonInfoJson.UnitListBean> unitListBeans = mLessonInfoJson.getUnitList();
            // With no units, or no parts in the chosen unit, the method returns before the menu
            // button is wired and before mBookId is replaced.
            if(unitListBeans==null || unitListBeans.size()==0)return;
            mPartList = unitListBeans.get(unitPos).getPartList();
            if(mPartList==null || mPartList.size()==0)return;
            mBookId = mLessonInfoJson.getBookId();
            // 保存当前书籍Id，以及单元名称
            ModouInfoManager.setCurrBookId(String.valueOf(mBookId));

            // Main and sub title joined by one space, e.g. "Unit 1" and "Hello" give "Unit 1
            // Hello"; the same text goes to ModouInfoManager.
            String unitName = mLessonInfoJson.getUnitList().get(unitPos).getMainTitle() + " " + mLessonInfoJson.getUnitList().get(unitPos).getSubTitle();
            tvUnitInfo.setText(unitName);
            ModouInfoManager.setUnitName(unitName);

            // The listener is replaced on each load; its lessonInfoJson is used only for the first
            // inflation, while later unit switches read mLessonInfoJson in onMenuItemClickPos.
            ivMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!isMenuInit) {
                        initMenuLayoutView(lessonInfoJson);
                        isMenuInit = true;
                    }

                    if(!isDowned) {
                        menuLayoutDownAnim.start();
                        followDownAnim.start();
                        coverView.setVisibility(View.VISIBLE);
                        // The adapter is reattached on each opening, which rebinds its rows.
                        rvMenuUnit.setAdapter(menuUnitAdapter);
                        isDowned = true;
                    }else {
                        menuLayoutUpAnim.start();
                        followUpAnim.start();
                        coverView.setVisibility(View.GONE);
                        isDowned = false;
                    }
                }
            });

            if(mPartList == null) {
                partAdapter.setPartsData(lessonInfoJson.getUnitList(), lessonInfoJson.getUnitList().get(unitPos).getPartList(), lessonInfoJson.getBookId(), lessonInfoJson.getIsFullVersion());
                partAdapter.notifyDataSetChanged();
            }else {
                // The adapter's per-part class adapters are cleared before this unit's parts are
                // loaded.
                partAdapter.clearClassAdapters();
                partAdapter.setPartsData(lessonInfoJson.getUnitList(), mPartList, mBookId, lessonInfoJson.getIsFullVersion());
                partAdapter.notifyDataSetChanged();
            }
        }else if(lessonInfoJson.getMessage().equals("Book_NotFound")) {
            Toast.makeText(getContext(), getString(R.string.book_not_found), Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
        else if(lessonInfoJson.getMessage().equals("Book_Unauthorized")) {
            Toast.makeText(getContext(), getString(R.string.book_has_not_been_activated_yet), Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
        else if(lessonInfoJson.getMessage().equals("Book_Out_Of_Authorized_Scope")) {
            Toast.makeText(getContext(), getString(R.string.the_textbook_is_beyond_the_scope_of_authorization), Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }else {
            Toast.makeText(getContext(), lessonInfoJson.getMessage(), Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
    }

    @Override
    public void onsetProductInfor(BookInfoJson bookInfoJson) {
        // The price from the product reply is converted by BuyBookFragment.feeToYuan and parsed
        // back to a float for the verify dialog; the -1 and 0 arguments are passed as they stand.
        VerifyDialog dialog = VerifyDialog.newInstance(Float.parseFloat(BuyBookFragment.feeToYuan(bookInfoJson.getActualPrice()+"")),bookInfoJson.getBookName(),-1,bookInfoJson.getBookId(),0);
        dialog.show(getChildFragmentManager(), "Verify");
    }

    /**
     * 初始化菜单布局
     */
    private void initMenuLayoutView(LessonInfoJson lessonInfoJson) {
        // Inflated without a parent; layout params are supplied below when it is added to
        // parentRoot.
        mMenuContentView = LayoutInflater.from(getActivity()).inflate(R.layout.study_menu_dialog, null,false);
        // A gradient background is built only when both skin colours are non-empty; otherwise the
        // layout's own background stays.
        if(bgBeginColor!=null && bgEndColor!=null && !TextUtils.isEmpty(bgBeginColor) && !TextUtils.isEmpty(bgEndColor)) {
            int[] colors = {Color.parseColor(bgBeginColor), Color.parseColor(bgEndColor)};//分别为开始颜色，结束颜色
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the two bottom corners are rounded, by 20 px.
            gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 20, 20, 20, 20});

            // 边框
            int bordColor;
            // Without a skin border colour, a fixed fallback colour is used.
            if(bgBorderBegin==null || TextUtils.isEmpty(bgBorderBegin)) {
                bordColor = Color.parseColor("#03A9F4");
            }else {
                bordColor = Color.parseColor(bgBorderBegin);
            }
            gradientDrawable.setStroke((int)getResources().getDimension(R.dimen.y2), bordColor);

            LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[]{gradientDrawable});
            // LayerDrawable.setPadding exists only from API 23, so older devices get no padding.
            if(Build.VERSION.SDK_INT >= 23) {
                layerDrawable.setPadding(20,20,20,20);
            }
            mMenuContentView.setBackground(layerDrawable);
        }
        TextView tvBookName = (TextView) mMenuContentView.findViewById(R.id.tv_book_name);
        if(bookTitleColor!=null && !TextUtils.isEmpty(bookTitleColor)) {
            tvBookName.setTextColor(Color.parseColor(bookTitleColor));
        }

        // 书籍目录
        rvMenuUnit = (RecyclerView) mMenuContentView.findViewById(R.id.rv_menu_unit);
        tvBookName.setText(ModouInfoManager.getBookName());
        // Units are shown in two columns, and the current unit index is passed so the adapter can
        // mark it.
        rvMenuUnit.setLayoutManager(new GridLayoutManager(getActivity(),2));
        menuUnitAdapter = new MenuUnitAdapter();
        menuUnitAdapter.setOnMenuItemClickListener(this);
        rvMenuUnit.setAdapter(menuUnitAdapter);
        menuUnitAdapter.setUnitList(lessonInfoJson.getUnitList());
        menuUnitAdapter.setCurrUnitPos(getUnitPos());
        menuUnitAdapter.notifyDataSetChanged();

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The height is the screen height minus the menu icon height plus 10 px, e.g. a 1080 px
        // screen and an 80 px icon give 1010 px; ivMenu is already laid out because this runs from
        // its click.
        int menuHeight = metrics.heightPixels - ivMenu.getHeight() + 10;
        PercentRelativeLayout.LayoutParams p = new PercentRelativeLayout.LayoutParams(
                PercentRelativeLayout.LayoutParams.MATCH_PARENT, menuHeight);
        p.addRule(RelativeLayout.CENTER_HORIZONTAL);
        p.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        parentRoot.addView(mMenuContentView, p);
        // Open is y = -10 and closed is y = -menuHeight, so with 1010 px the panel slides from
        // -1010 to -10 and shows 1000 px.
        menuLayoutDownAnim = ObjectAnimator.ofFloat(mMenuContentView, "y", -menuHeight, -10);
        menuLayoutUpAnim = ObjectAnimator.ofFloat(mMenuContentView, "y", -10, -menuHeight);

        // 跟随菜单移动的布局动画
        followDownAnim = ObjectAnimator.ofFloat(followAnim, "y", 0, menuHeight - 10);
        // followAnim moves by menuHeight - 10, the same 1000 px in the example, so it sits just
        // below the opened menu.
        followUpAnim = ObjectAnimator.ofFloat(followAnim, "y", menuHeight - 10, 0);

        // A clickable panel consumes taps so they do not reach the views beneath it.
        mMenuContentView.setClickable(true);
    }

    /**
     * 书籍目录的点击事件处理
     */
    @Override
    public void onMenuItemClickPos(int position) {
        // 隐藏菜单布局
        menuLayoutUpAnim.start();
        followUpAnim.start();
        coverView.setVisibility(View.GONE);
        isDowned = false;

        // Saving the pick makes the next onsetLessonList, e.g. on resume, open this unit.
        saveUnitPos(position);

        mPartList = mLessonInfoJson.getUnitList().get(position).getPartList();
        // If the picked unit has no parts, the old parts stay on screen while the title below
        // still changes.
        if(partAdapter != null && mPartList != null && mPartList.size() > 0) {
            partAdapter.clearClassAdapters();
            partAdapter.setPartsData(mLessonInfoJson.getUnitList(), mPartList, mBookId, isFullVersion);
            partAdapter.notifyDataSetChanged();
        }

        String unitName = mLessonInfoJson.getUnitList().get(position).getMainTitle() + " " + mLessonInfoJson.getUnitList().get(position).getSubTitle();
        tvUnitInfo.setText(unitName);
        ModouInfoManager.setUnitName(unitName);
        partAdapter.notifyDataSetChanged();
    }

    /**
     * One preferences file and key is used for all books.
     */
    private void saveUnitPos(int position) {
        SPHelper.put(getContext(), "UNIT_INFO", "BOOK_UNIT_POS", position);
    }

    /**
     * 获取单元目录索引
     */
    private int getUnitPos() {
        // The result is cast to Integer, matching the int stored by saveUnitPos and the int
        // default.
        return (Integer) SPHelper.get(getActivity(), "UNIT_INFO", "BOOK_UNIT_POS", 0);
    }

    @Override
    public void onLessonClick(LessonInfoJson.UnitListBean.PartListBean classBean, int pos) {
        // Lessons need write access to external storage; when applyPermission returns false the
        // tap is dropped and must be repeated.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if(!MainActivity.applyPermission(getActivity(),MainActivity.PUI_TITLE_STORAGE,MainActivity.PUI_CONTENT_STORAGE, permissions)){
            return;
        }
        // Remembered before the AI branch, because the hours reply arrives later without the
        // lesson.
        this.partListBean1 = classBean;
        this.lessonPos1 = pos;

        // ai课程
        if(classBean.getLessonList().get(pos).getType() == 13) {
            // 老师端在这个环节直接进入学习页面，学生端需要调用扣除课时接口
            if(MyApplication.application.isTeacher()) {
                // Resetting the flag stops a value left by an earlier student check from carrying
                // over.
                StudyFragment.isDeduct = false;
                ModouInfoManager.setPartName(classBean.getTitle());
                IntoLessonHelper.intoLesson(classBean,pos,this);
            }else {
                // The reply to this call comes back in onGetAiClassroomHours.
                mPresenter.isDeductAiClassroomHours(classBean.getLessonList().get(pos).getLessonId());
            }
        }
        else {
            ModouInfoManager.setPartName(classBean.getTitle());
            IntoLessonHelper.intoLesson(classBean,pos,this);
        }
    }

    @Override
    public void onGetAiClassroomHours(DeductAiClassroomHours deductAiClassroomHours) {
        // A non-success reply is ignored, so the lesson is not opened.
        if(deductAiClassroomHours.getStatus().equals("Success")) {
            StudyFragment.isDeduct = deductAiClassroomHours.isIsDeduct();

            // 是否显示对话框，提示用户信息
            if(deductAiClassroomHours.isIsDeduct()) {
                // 提示是否扣课时
                final StudyDialog studyDialog = StudyDialog.newInstance(getString(R.string.deduction_class_hour_tips, deductAiClassroomHours.getHours()));
                // Not cancelable, so the user has to choose one of the two buttons.
                studyDialog.setCancelable(false);
                studyDialog.show(getActivity().getSupportFragmentManager(), "StudyDialog");
                studyDialog.setOnBtnClickListener(new StudyDialog.onBtnClickListener() {
                    @Override
                    public void onBtnCancel() {
                        studyDialog.dismiss();
                    }

                    @Override
                    public void onBtnDetermine() {
                        // Hours of 0 or less only show a toast; the dialog is dismissed in both
                        // cases.
                        if(deductAiClassroomHours.getHours()<=0) {
                            Toast.makeText(getActivity(), "课时不足", Toast.LENGTH_SHORT).show();
                        }else {
                            // 保存当前课程
                            ModouInfoManager.setPartName(partListBean1.getTitle());
                            IntoLessonHelper.intoLesson(partListBean1, lessonPos1, StudyFragment.this);
                        }
                        studyDialog.dismiss();
                    }
                });
            }else {
                // 保存当前课程
                ModouInfoManager.setPartName(partListBean1.getTitle());
                IntoLessonHelper.intoLesson(partListBean1,lessonPos1,StudyFragment.this);
            }
        }
    }

    @Override
    public void onPartBuyView() {
        // Full buy panel: decline and buy are offered, and the try button is hidden.
        btnCancel.setVisibility(View.VISIBLE);
        btnSure.setVisibility(View.VISIBLE);
        btnToLearn.setVisibility(View.GONE);
        partButPRL.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTryNow(final int partId, int position, int count) {
        // Scrolls the tried part into view and shows only the try button; the last part, where
        // position == count - 1, gets another prompt, e.g. count 5 and position 4 plays free_try2.
        rvPartList.scrollToPosition(position);
        btnCancel.setVisibility(View.GONE);
        btnSure.setVisibility(View.GONE);
        btnToLearn.setVisibility(View.VISIBLE);
        partButPRL.setVisibility(View.VISIBLE);
        btnToLearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayerManager.stopSoundWithCompletion();
                // The try choice is stored by part id, and the refresh lets the adapter pick it
                // up.
                AppConfigSp.getInstance().saveTryNow(String.valueOf(partId));
                partButPRL.setVisibility(View.GONE);
                partAdapter.notifyDataSetChanged();
            }
        });
        if (position == (count - 1)) {
            playVoicePrompts(R.raw.free_try2);
        } else {
            playVoicePrompts(R.raw.free_try1);
        }
    }

    @Override
    public void onLastModule(int partId) {
        btnCancel.setVisibility(View.VISIBLE);
        btnSure.setVisibility(View.VISIBLE);
        btnToLearn.setVisibility(View.GONE);
        partButPRL.setVisibility(View.VISIBLE);
        // Stored as the part id followed by "LASTMODULE", e.g. 42 becomes "42LASTMODULE".
        AppConfigSp.getInstance().saveLastModule(partId + "LASTMODULE");
        // Refresh errors are caught and printed so the voice prompt below still plays.
        try {
            partAdapter.notifyDataSetChanged();
        }catch (Exception e) {
            e.printStackTrace();
        }
        playVoicePrompts(R.raw.free_try3);
    }


    /**
     * Any sound already playing is stopped first, so prompts never overlap.
     */
    private void playVoicePrompts(int res) {
        AssetFileDescriptor afd = getResources().openRawResourceFd(res);
        if (MediaPlayerManager.soundIsPlaying()) {
            MediaPlayerManager.stopSoundWithCompletion();
        }
        MediaPlayerManager.playSound(afd, null);
    }

    @Override
    public void setKeyDataV(String type, boolean lockState, String val) {
    }

    @Override
    public void onPause() {
        super.onPause();

        for(int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            DownloadManager.getInstance(getActivity()).cancel(url);
        }
        urls.clear();

        // Unsubscribed on pause; onResume requests the list again, so the data comes back after
        // resuming.
        mPresenter.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mPresenter.unsubscribe();

        // before destroy webView, do following:
        if(webView != null) {
            // Loads a blank page and clears the history, then detaches the view before destroy();
            // nulling webView makes the check above skip it on a later pass.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // Empties the shared static exercise list.
        EXERCISES_TYPE.clear();
        MediaPlayerManager.stopSoundWithCompletion();
    }

    @Override
    protected void onChangeSkin(String skin) {
        // Without a skin map, the built-in drawables are restored.
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        SkinMapJson.StudyListBean studyListBean = skinMapJson.getStudyList();

        SkinManager.loadTailToBg(studyListBean.getImage().getBackground(), parentRoot, R.drawable.index_background);
        String imgMenu = studyListBean.getImage().getUnitMenu();
        SkinManager.loadTailToIv(imgMenu, ivMenu, R.drawable.study_menu_icon);
        SkinManager.loadTailToIv(imgMenu, ivMenuGuide, R.drawable.study_menu_icon);
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return_selector);

        // The colours are only stored here and take effect when the menu is first built.
        bookTitleColor = studyListBean.getColor().getBookTitle();
        bgBeginColor = studyListBean.getColor().getUnitListBg().getBgBegin();
        bgEndColor = studyListBean.getColor().getUnitListBg().getBgEnd();
        bgBorderBegin = studyListBean.getColor().getUnitListBg().getBorderBegin();

        String imgStar = skinMapJson.getStudyList().getImage().getPartStar().getEmpty();
        // Each star image in llStarsLevel gets the empty-star skin picture, with the default
        // drawable as fallback.
        for(int i=0; i<llStarsLevel.getChildCount(); i++) {
            SkinManager.loadTailToIv(imgStar, (ImageView) llStarsLevel.getChildAt(i), R.drawable.study_part_star_empty);
        }
    }

    @Override
    protected void onResetSkin() {
        // Restores the drawables but not the stored colour strings, so a menu built later still
        // uses the last skin colours.
        parentRoot.setBackgroundResource(R.drawable.index_background);
        ivBack.setImageResource(R.drawable.common_return_selector);
        ivMenu.setImageResource(R.drawable.study_menu_icon);
        ivMenuGuide.setImageResource(R.drawable.study_menu_icon);
    }

}
