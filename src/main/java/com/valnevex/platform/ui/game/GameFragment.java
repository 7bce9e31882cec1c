/*
 * Runs one lesson's web game and reports its score. The lesson chosen by mClassPos supplies
 * res_json, which is unescaped and parsed, and its "web" URL is loaded into a bridged web view.
 * JsApi answers the page's gameLoaded by calling gameStart with that JSON. It also turns the
 * gameOver message into correct and total counts. uploadLesson turns the counts into accuracy and
 * saves it as resource study or as homework, depending on StudentWorkActivity.mCustomWorkId. A
 * result dialog waiting to appear is kept in mShowResult, so it survives a stop and start.
 */
package com.valnevex.platform.ui.game;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.ui.assignment.loadwork.CustomCourseReviewResult;
import com.valnevex.platform.ui.assignment.loadwork.StudentWorkActivity;
import com.valnevex.platform.utils.skin.SkinManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class GameFragment extends BaseFragment implements View.OnClickListener, GameContract.View {
    @BindView(R.id.webView)
    DWebView webView;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Read from the arguments in onCreate. initView, uploadLesson and the result dialog all index
     * it with mClassPos.
     */
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList;
    /**
     * Set through setPresenter. onPause and onDestroy call it without a null check.
     */
    private GameContract.Presenter mPresenter;
    private static final String CLASS_POS = "CLASS_POS";
    private int mClassPos;
    private int starLevel;
    //接口返回的资源配置，含游戏页面地址
    private JSONObject resJson;
    /**
     * Type 3 results overwrite totalCount and correctCount, while types 1 and 2 add to
     * correctCount.
     */
    private int totalCount;
    private int correctCount;
    /**
     * Truncated percentage from uploadLesson, passed to the result dialog.
     */
    private int accuracy;
    /**
     * Taken when the view is created. Homework saves report the whole seconds between this and the
     * upload as time spent.
     */
    private long mStartTime;
    private final Handler mHandler = new Handler();
    // The result still to be shown: taken back at onStop and posted again at onStart.
    private Runnable mShowResult;

    /**
     * The list must be an ArrayList for the cast. It is stored under "Lesson_List", and onCreate
     * reads it back with that key.
     */
    public static GameFragment newInstance(List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lesson_list, int class_pos) {

        Bundle b = new Bundle();
        b.putInt(CLASS_POS, class_pos);

        b.putParcelableArrayList("Lesson_List", (ArrayList<? extends Parcelable>) lesson_list);

        GameFragment fragment = new GameFragment();
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments exist, so the fragment must be created through newInstance.
        mClassPos = getArguments().getInt(CLASS_POS);
        mLessonList = getArguments().getParcelableArrayList("Lesson_List");
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_game, container, false);
        ButterKnife.bind(this, root);
        // Restarts the timer whenever the view is recreated.
        mStartTime = Calendar.getInstance().getTimeInMillis();
        initView();
        return root;
    }
    private void initView() {
        ivBack.setOnClickListener(this);
        try {
            // res_json arrives JavaScript-escaped, so it is unescaped before parsing. If parsing
            // or the "web" lookup fails, the exception is only printed and no page loads. While
            // resJson is null, isGameOrigin rejects every navigation.
            resJson = new JSONObject(StringEscapeUtils.unescapeJavaScript(mLessonList.get(mClassPos).getRes_json()));
            webView.loadUrl(resJson.getString("web"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DWebView.setWebContentsDebuggingEnabled(true);
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);//密码保存
        // Exposes JsApi's annotated methods to the page's script under the bridge's default
        // namespace, since no name is given.
        webView.addJavascriptObject(new JsApi(), null);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);//设置此属性，可任意比例缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webSettings.setDefaultFixedFontSize(13);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        //支持缩放，默认为true
        webSettings.setSupportZoom(true);
        //取消表单数据保存
        webSettings.setSaveFormData(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isGameOrigin(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Passes the fragment's own web view to the superclass rather than the callback
                // argument.
                super.onPageFinished(GameFragment.this.webView, s);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Compares scheme and authority, ignoring case. The authority includes any user info and port,
     * so the same host on another port does not match. Two null authorities count as equal.
     */
    private boolean isGameOrigin(String url) {
        if (resJson == null || url == null) {
            return false;
        }
        Uri game = Uri.parse(resJson.optString("web"));
        Uri target = Uri.parse(url);
        String gameAuthority = game.getAuthority();
        String targetAuthority = target.getAuthority();
        return game.getScheme() != null && game.getScheme().equalsIgnoreCase(target.getScheme())
                && (gameAuthority == null ? targetAuthority == null : gameAuthority.equalsIgnoreCase(targetAuthority));
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back closes the whole activity, not only this fragment.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the dialog now with the current counts and accuracy but shows it three seconds later.
     * The Runnable is kept so onStop can cancel it and onStart can post it again.
     */
    @Override
    public void showResultContent(int star) {
        final GameResultFragment resultFragment = GameResultFragment.newInstance(star,totalCount,accuracy,correctCount, mLessonList, mClassPos);
        resultFragment.setCancelable(false);
        resultFragment.setCallbackListener(new GameResultFragment.CallbackListener() {
            @Override
            public void onAgain() {

            }
        });
        mShowResult = new Runnable() {
            @Override
            public void run() {
                // Cleared first so a later onStart does not post a result that is already shown.
                mShowResult = null;
                // Destroys the game page before the dialog appears. The null check in onDestroy
                // then skips a second destroy.
                if (webView != null) {
                    webView.destroy();
                    webView = null;
                }
                resultFragment.show(getFragmentManager(), "ResultFragment");
            }
        };
        mHandler.postDelayed(mShowResult, 3000);
    }
    @Override
    public void setPresenter(GameContract.Presenter presenter) {
        this.mPresenter = presenter;
    }
    private void uploadLesson(int correctCount, int totalCount) {
        // Truncates rather than rounds by keeping the part of the decimal string before the point.
        // For example, 2 correct of 3 gives 66.666…, so accuracy is 66. A total of zero gives 0
        // instead of dividing.
        accuracy = totalCount == 0 ? 0 : Integer.parseInt(String.valueOf((double)correctCount * 100 / totalCount).split("\\.")[0]);

        // A homework id of zero means resource study, which saves only the lesson id and the
        // accuracy.
        if (StudentWorkActivity.mCustomWorkId == 0) {//资源学习
            mPresenter.uploadLessonProcess(String.valueOf(mLessonList.get(mClassPos).getLessonId()),String.valueOf(accuracy));
        }else{
            // Both times are cut to whole seconds before subtracting. For example, a start at
            // 1000.9 s and an end at 1060.2 s give 1060 − 1000 = 60.
            int startSeconds = (int) (mStartTime / 1000);
            int endSeconds = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
            Log.d("TAG", " 视频 ---> 开始时间：" + startSeconds+" , 结束时间："+endSeconds);
            mPresenter.saveLessonWorkCount(String.valueOf(StudentWorkActivity.mCustomWorkId),
                    String.valueOf(mLessonList.get(mClassPos).getLessonId()),
                    endSeconds - startSeconds,
                    accuracy);
        }

    }
    @Override
    public void onsaveLessonWorkCount(StatusJson statusJson, int score) {
        // Any status other than "Failed" opens the review result screen with the returned score.
        if (statusJson.status.equals("Failed")) {

        }else{
            CustomCourseReviewResult.result(GameFragment.this, String.valueOf(score), mLessonList, mClassPos);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        mPresenter.unsubscribe();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Posts again with a full three-second delay, not the time that was left when onStop
        // removed it.
        if (mShowResult != null) {
            mHandler.postDelayed(mShowResult, 3000);
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // Removes every pending message on this handler, including the result Runnable, which
        // mShowResult still holds for onStart.
        mHandler.removeCallbacksAndMessages(null);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        mPresenter.unsubscribe();
        // Resets the shared homework id, so later screens count as resource study unless they set
        // it again.
        StudentWorkActivity.mCustomWorkId = 0;
    }
    @Override
    protected void onChangeSkin(String path) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        // With no skin map, the default back icon is restored.
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(),
                ivBack, R.drawable.common_return);
    }
    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return);
    }
    /**
     * Methods called from the page's script through the bridge. Each returns the incoming message
     * with a suffix, which the page receives as the call's result.
     */
    class JsApi {
        @JavascriptInterface
        public String gameLoaded(Object msg) {
            // Hands the whole resource configuration to the page's gameStart handler and ignores
            // any reply.
            webView.callHandler("gameStart", new String[] { resJson.toString() }, null);
            return msg + "［  call］";
        }

        @JavascriptInterface
        public String gameOver(Object msg) {
            try {
                // The payload's resultType picks one of three scoring formats, and any other type
                // is ignored. Malformed JSON is only printed, so nothing is uploaded.
                JSONObject jsonObject = new JSONObject(msg.toString());
                String resultType = jsonObject.getString("resultType");
                switch(resultType){
                    case "1":
                        // Type 1 counts each playback entry whose score is "1" as correct, and the
                        // total is the entry count. For example, scores 1, 0, 1 give 2 correct of
                        // 3.
                        JSONArray playback = new JSONArray(jsonObject.getString("playback"));
                        for (int i = 0; i < playback.length(); i++) {
                            if (playback.get(i) != null && playback.getJSONObject(i).get("score").toString().equals("1")) {
                                correctCount++;
                            }
                        }
                        totalCount = playback.length();
                        uploadLesson(correctCount,totalCount);
                        break;
                    case "2":
                        // Type 2 adds right plus unSelect to the total and right to the correct
                        // count for each entry. For example, {right 3, unSelect 1} and {right 2,
                        // unSelect 0} give 5 correct of 6. A non-integer string makes parseInt
                        // throw NumberFormatException, which the JSONException catch does not
                        // handle.
                        JSONArray results = new JSONArray(jsonObject.getString("result"));
                        for (int i = 0; i < results.length(); i++) {
                            JSONObject resultObject = results.getJSONObject(i);
                            int right = Integer.parseInt(resultObject.getString("right"));
                            int unSelect = Integer.parseInt(resultObject.getString("unSelect"));

                            totalCount = totalCount + right + unSelect;
                            correctCount = correctCount + right;
                        }
                        uploadLesson(correctCount,totalCount);
                        break;
                    case "3":
                        // Type 3 replaces both counts with the page's own total and correct
                        // values.
                        totalCount = Integer.parseInt(jsonObject.getString("total"));
                        correctCount = Integer.parseInt(jsonObject.getString("correct"));
                        uploadLesson(correctCount,totalCount);

                        break;
                        default:
                            break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return msg + "［syn call］";
        }
    }
}
