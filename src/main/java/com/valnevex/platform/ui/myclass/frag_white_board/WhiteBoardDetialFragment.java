/*
 * Loads a downloaded, unpacked web page into a WebView and lays a freehand drawing layer (an
 * ImageView) over it, with a tool panel that slides in from the right. newInstance puts the
 * resource URL into the arguments, onCreate reads it back, and onCreateView binds the views, wires
 * the listeners and WebView settings, then calls initData. initData registers a ready listener on
 * the downloader and starts the download. The listener hands the unpacked directory to the
 * presenter, which calls onFileInfoReady to load res/index.html. Drawing goes into one bitmap that
 * is created on the first touch; mode picks either the pen or the eraser paint for each stroke
 * segment.
 */
package com.valnevex.platform.ui.myclass.frag_white_board;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.download.mydownload.MyDownloader2;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class WhiteBoardDetialFragment extends BaseFragment implements WhiteBoardContract.View {


    /**
     * Assigned by setPresenter and read only inside the download ready callback, so it stays null
     * until the presenter has been built.
     */
    private WhiteBoardContract.Presenter mPresenter;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.iv_canvas)
    ImageView ivCanvas;
    @BindView(R.id.light_circle)
    LightCircleView lightCircle;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.btn_open)
    ImageView btnOpen;
    @BindView(R.id.btn_shut)
    ImageView btnShut;
    @BindView(R.id.btn_paint)
    ImageView btnPaint;
    @BindView(R.id.btn_color)
    ImageView btnColor;
    @BindView(R.id.btn_clear)
    ImageView btnClear;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.btn_enlarge)
    ImageView btnEnlarge;
    @BindView(R.id.btn_light_circle)
    ImageView btnLightCircle;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;


    /**
     * Draws into baseBitmap; both stay null until the first ACTION_DOWN and are always replaced
     * together.
     */
    private Canvas canvas;//手写板画板
    private Bitmap baseBitmap; //画布
    //画笔
    private Paint paint;
    /**
     * Palette cycled by btn_color; the pen starts in red from initView.
     */
    private int[] color = {Color.RED, Color.GREEN, Color.BLUE, Color.BLACK};
    /**
     * Index of the next palette entry. It starts at 1, so the first color click gives GREEN, then
     * BLUE, then BLACK, then it wraps round to RED.
     */
    private int i = 1;//颜色下标，每点击一次换一个颜色
    // 0画笔，1橡皮
    private int mode = 0;
    /**
     * Left unconfigured until btn_clear is pressed; only eraser mode draws with it.
     */
    private Paint eraserPaint = new Paint();//橡皮画笔

    //记录放大镜为打开状态
    private boolean isMagnifierView;
    /**
     * Rebuilt on every enlarge click; isMagnifierView says whether the current instance is on
     * screen.
     */
    private MagnifierView magnifierView;
    /**
     * Touch points in order. Each MOVE appends its point twice, once as the new point and once as
     * the next start. The list is cleared only by resumeCanvas, and only once a bitmap exists.
     */
    private List<Float> xlist = new ArrayList<>();//画笔的X坐标列表
    private List<Float> ylist = new ArrayList<>();//画笔的Y坐标列表
    /**
     * Resource URL from the arguments; initData splits it and passes it to the downloader.
     */
    private String mRes;


    /**
     * The URL travels in the arguments Bundle, which Fragment keeps when it is recreated, so
     * onCreate can read it back under the same "res" key.
     */
    public static WhiteBoardDetialFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("res", url);
        WhiteBoardDetialFragment fragment = new WhiteBoardDetialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment was created through newInstance.
        mRes = getArguments().getString("res");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_white_board_detial, container, false);
        // Must run before initView and initData, because both use the @BindView fields.
        ButterKnife.bind(this, view);
        initView();
        // initData starts the download, or hands over a unit unpacked earlier at once, and its
        // ready callback calls mPresenter, so setPresenter must have been called before it runs.
        initData();
        return view;
    }


    //点击事件
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ivCanvas.setVisibility(View.VISIBLE);
            //光圈显示时先关闭光圈
            if (lightCircle.getVisibility() == View.VISIBLE) {
                lightCircle.setVisibility(View.GONE);
                return;
            }
            //如果放大镜开启
            if (isMagnifierView) {
                //进行撤销操作
                magnifierView.closeViewToRoot();
                //修改放大镜为已关闭状态
                isMagnifierView = false;
                return;
            }
            switch (v.getId()) {
                //开关打开
                case R.id.btn_open:
                    //让rl_right移动到手写板显示的位置
                    rlRoot.post(new Runnable() {
                        @Override
                        public void run() {//在run方法中获取就是获取到的真实数值
                            rlRight.setVisibility(View.VISIBLE);
                            ivCanvas.setVisibility(View.VISIBLE);
                            btnOpen.setVisibility(View.GONE);
                            // Places the panel's right edge on the root's right edge; for example,
                            // a root 1080 wide and a panel 200 wide give x = 880.
                            rlRight.animate().x(rlRoot.getWidth() - rlRight.getWidth()).start();//获取root控件的实时宽度

                            rlRoot.animate().alpha(1.0f).start();
                        }
                    });
                    break;
                //开关关闭
                case R.id.btn_shut:
                    // rl_right移动到屏幕的最右
                    resumeCanvas();

                    ivCanvas.setVisibility(View.GONE);
                    int width = rlRoot.getWidth();
                    rlRight.animate().x(width).start();
                    btnOpen.setVisibility(View.VISIBLE);
                    break;

                //橡皮擦
                case R.id.btn_clear:
                    //修改mode为1
                    mode = 1;
                    //eraserPaint设置
                    eraserPaint.setAlpha(0);//透明
                    // DST_IN keeps the existing pixels scaled by the source alpha; with alpha 0,
                    // the pixels under the 45-wide stroke become fully transparent, which erases
                    // them.
                    eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    eraserPaint.setAntiAlias(true);
                    eraserPaint.setDither(true);
                    eraserPaint.setStrokeCap(Paint.Cap.ROUND);
                    eraserPaint.setStyle(Paint.Style.STROKE);
                    eraserPaint.setStrokeJoin(Paint.Join.ROUND);
                    eraserPaint.setStrokeWidth(45);
                    break;
                //切换颜色
                case R.id.btn_color:
                    // Only pen mode changes color; in eraser mode the click has no effect beyond
                    // the shared checks.
                    if (mode == 0) {
                        //切换画笔的颜色
                        Log.i("i的值", String.valueOf(i));
                        // Wraps the index before use: with i == 4, it becomes 0, the pen turns RED
                        // and i ends at 1.
                        if (i == 4) {
                            i = 0;
                        }
                        paint.setColor(color[i]);
                        i++;
                    }
                    break;
                //画笔
                case R.id.btn_paint:
                    // Goes back to pen mode at width 10; the current color is kept.
                    paint.setStrokeWidth(10);
                    mode = 0;//mode值为0就是画笔
                    break;
                //关闭按钮
                case R.id.btn_close:
                    //清空画布
                    resumeCanvas();

                    break;
                //放大镜
                case R.id.btn_enlarge:
                    //隐藏画布
                    ivCanvas.setVisibility(View.GONE);
                    //1.实例化对象
                    magnifierView = new MagnifierView.Builder(getActivity())
                            .intiLT(500, 500)
                            .rootVg(webview)
                            .viewWH(500, 500)
                            .build();
                    //2.显示在根布局上
                    magnifierView.startViewToRoot();
                    //将isMagnifierView值修改为true
                    isMagnifierView = true;
                    break;
                //光圈显示切换
                case R.id.btn_light_circle:
                    if (lightCircle.getVisibility() == View.VISIBLE) {
                        lightCircle.setVisibility(View.GONE);
                        return;
                    }
                    lightCircle.setVisibility(View.VISIBLE);
                    break;
                //返回按钮
                case R.id.iv_back:
                    getActivity().finish();
                    break;
            }
        }
    };

    //--------------------------------------手写板的TOUCH事件-----------------------------------------------
    private float startX;//画线的开始x坐标
    private float startY;//画线的开始y坐标

    //onTouch事件
    private View.OnTouchListener touch = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //手指点击屏幕时
                    if (baseBitmap == null) {
                        // Sized to the ImageView at the moment of first touch; ARGB_8888 starts
                        // fully transparent, so the page stays visible under the strokes.
                        // createBitmap throws if the view has not been measured and has a zero
                        // size.
                        baseBitmap = Bitmap.createBitmap(ivCanvas.getWidth(), ivCanvas.getHeight(), Bitmap.Config.ARGB_8888);
                        canvas = new Canvas(baseBitmap);//创建画布，绑定到baseBitmap上
                    }
                    //记录起点，这样才是连续的效果
                    startX = event.getX();
                    startY = event.getY();
                    /* 点的存储 */
                    xlist.add(startX);
                    ylist.add(startY);
                    break;

                case MotionEvent.ACTION_MOVE:
                    //移动时
                    float x = event.getX();
                    float y = event.getY();
                    //记录移动时的X坐标
                    xlist.add(x);
                    //记录移动时的Y坐标
                    ylist.add(y);

                    // Consecutive short segments form the stroke. For example, DOWN at (10,10)
                    // then MOVE at (14,12) draws 10,10→14,12, and the next segment starts at
                    // 14,12.
                    if (mode == 0) {
                        //画线--不画点
                        canvas.drawLine(startX, startY, x, y, paint);//在触摸时再canvas上画一条线，参数 ((起始X坐标，起始y坐标),（末尾点X坐标那,Y坐标）,画笔）
                        canvas.save();//保存画布
                        canvas.restore();//恢复画布
                    } else if (mode == 1) {
                        //橡皮在画布上画一条透明的线来擦除痕迹
                        canvas.drawLine(startX, startY, x, y, eraserPaint);
                    }
                    startX = event.getX();
                    startY = event.getY();

                    /* 点的存储 */
                    xlist.add(startX);
                    ylist.add(startY);

                    // Set again after every segment so the ImageView shows the updated bitmap.
                    ivCanvas.setImageBitmap(baseBitmap);
                    break;

                case MotionEvent.ACTION_UP:
                    //抬起时
                    break;
            }
            // Consuming the event keeps MOVE and UP events arriving for the rest of the gesture.
            return true;
        }
    };

    /**
     * 恢复画布
     */
    private void resumeCanvas() {
        //==清掉之前的画的东西
        //baseBitmap和canvas的总长总宽都是和ivCanvas大小一致的
        if (baseBitmap != null) {
            baseBitmap = Bitmap.createBitmap(ivCanvas.getWidth(), ivCanvas.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(baseBitmap);//创建画布，绑定到baseBitmap上
            //清掉之前的画的东西
            ivCanvas.setImageBitmap(baseBitmap);
            //清掉xlist和ylist
            xlist.clear();
            ylist.clear();
        }
    }


    /**
     * Parks the panel off screen after layout, gives the pen its defaults, and attaches the shared
     * click listener, the canvas touch listener and the WebView settings.
     */
    private void initView() {
        //将rl_right的动画移动到看不到的地方
        rlRoot.post(new Runnable() {
            @Override
            public void run() {//在run方法中获取就是获取到的真实数值
                rlRight.animate().x(rlRoot.getWidth()).start();//获取root控件的实时宽度
            }
        });
        //画笔基础属性
        paint = new Paint();
        paint.setStrokeWidth(10);
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        paint.setDither(true);

        //点击事件
        ivBack.setOnClickListener(click);
        btnOpen.setOnClickListener(click);
        btnShut.setOnClickListener(click);
        btnClear.setOnClickListener(click);
        btnColor.setOnClickListener(click);
        btnPaint.setOnClickListener(click);
        btnClose.setOnClickListener(click);
        btnEnlarge.setOnClickListener(click);
        btnLightCircle.setOnClickListener(click);
        //画板TOUCH点击事件
        ivCanvas.setOnTouchListener(touch);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSavePassword(false);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);

        //缓存
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // This later call sets the cache mode that stays in effect: LOAD_DEFAULT.
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webview.getSettings().setDefaultFixedFontSize(13);//默认的固定字体的大小


        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        //缩放
        webview.getSettings().setSupportZoom(true);//是否可以缩放
        webview.getSettings().setSaveFormData(false);//不保存表单数据
        webview.getSettings().setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webview.getSettings().setBuiltInZoomControls(true); //设置内置的缩放控件
        webview.getSettings().setUseWideViewPort(true);//开启wideViewport，可以解析viewport
        webview.setVisibility(View.VISIBLE);


    }

    @Override
    protected void onResetSkin() {

    }

    @Override
    protected void onChangeSkin(String filePath) {

    }


    /**
     * Called from the presenter's constructor.
     */
    @Override
    public void setPresenter(WhiteBoardContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * The listener is registered before executeDownload, so a ready callback fired during that
     * call still reaches the presenter.
     */
    private void initData() {
        // Needs at least two entries: paths[0] is passed as the name and paths[1] as the last
        // argument.
        String[] paths = FileUtil.splitFileNameForPPT(mRes);
        String name = paths[0];
        //解析资源
        MyDownloader2.getInstance().setOnDataReadyListener(new MyDownloader2.OnDataReadyListener() {
            @Override
            public void readyPathToGetFileInfo(String unzipPath) {
                mPresenter.getFileInfo(unzipPath);
            }
        });
        MyDownloader2.getInstance().executeDownload(this, mRes, name, paths[1]);
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view goes away, so a later download result cannot reach the presenter
        // or the destroyed views.
        MyDownloader2.getInstance().setOnDataReadyListener(null);
        super.onDestroyView();
    }


    @Override
    public void onFileInfoReady(String resUri, String path) {
        LogUtils.e(resUri);
        LogUtils.e(path);
        webview.loadUrl("file://" + path + "/res/index.html");
    }

}
