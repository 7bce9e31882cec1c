/*
 * Hosts the main screen. onCreate adds or reuses MainFragment and injects its presenter through
 * DaggerMainComponent. It then either runs registerSDK directly or shows the consent dialog, which
 * saves consent and calls registerSDK on accept, or exits on decline. Static helpers request
 * permissions behind an explanatory dialog, then create the app's cache folders under the external
 * files directory. Back needs two presses within two seconds, and onDestroy releases the shared
 * media players.
 */
package com.valnevex.platform.ui.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.baselibrary.util.SoundManager;
import com.stkouyu.SkEgnManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valnevex.platform.AppConfigSp;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.ToastUtil;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * <p>
 * 主界面的Activity
 */
public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    public static final int REQUEST_CODE = 1000;
    /**
     * onPermissionsGranted compares the granted count with this array's length, and
     * onActivityResult checks the whole array, so adding a permission here changes both checks.
     */
    public static String[] mNeedPerms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.CAMERA"};

    /**
     * Static and shared by every caller of applyPermission; the subscribe callback sets it to true
     * only when the request is granted.
     */
    public static boolean isPermissions = false;//权限申请通过标记



    public static String PUI_TITLE_STORAGE = "存储权限使用说明:";//存储权限标题
    public static String PUI_CONTENT_STORAGE = "用于在书籍和皮肤下载、清除缓存、上传头像、保存音频等场景中读取和写入相册和文件内容。";//存储权限内容

    public static String PUI_TITLE_RECORD = "录制音频权限使用说明:";//录音权限标题
    public static String PUI_CONTENT_RECORD = "用于单词口语录音等场景。";//录音权限内容


    /**
     * 获取启动本页面的Intent
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        return intent;
    }

    @Inject
    MainPresenter mainPresenter;

    /**
     * Starting at 0 means the first back press is always more than 2000 ms after it, so it only
     * shows the toast.
     */
    private long mBackKeyPressedTime = 0; //返回键按下的时间
    private AppConfigSp mAppConfigSp;
    private BigPolicyDialog2 bigPolicyDialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        addFragment();
        mAppConfigSp = AppConfigSp.getInstance();

        // The policy link in the dialog opens a BigPolicyDialog with the same tag, so the restored
        // dialog is found by its type.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BigPolicyDialog2) bigPolicyDialog2 = (BigPolicyDialog2) fragment;
        }
        // After the activity is recreated, FragmentManager restores the dialog itself, so a new
        // one is created and shown only when none was found.
        boolean policyRestored = bigPolicyDialog2 != null;
        if (!policyRestored) {
            bigPolicyDialog2 = new BigPolicyDialog2();
        }
        // Back presses and outside taps cannot close the dialog, so it leaves only through the
        // sure or cancel buttons.
        bigPolicyDialog2.setCancelable(false);
        // A true value skips the dialog and goes straight to registerSDK; onBtnSure below stores
        // true through saveFirstPrivacyPolicy.
        if(mAppConfigSp.isFirstPrivacyPolicy()){
            registerSDK();
        }else {
            if (null!=bigPolicyDialog2){
                if (!policyRestored) {
                    bigPolicyDialog2.show(getSupportFragmentManager(), "BigPolicy");
                }
                // The listener is a plain field of the dialog, so a restored dialog has lost it
                // and the listener is set again here for both new and restored dialogs.
                bigPolicyDialog2.setOnBtnClickListener(new BigPolicyDialog2.onBtnClickListener() {
                    @Override
                    public void onBtnSure() {
                        bigPolicyDialog2.dismiss();
                        // Nulling the field after dismiss releases the dialog reference.
                        bigPolicyDialog2 = null;
                        mAppConfigSp.saveFirstPrivacyPolicy(true);
                        registerSDK();
                    }

                    @Override
                    public void onBtnCancle() {
                        bigPolicyDialog2.dismiss();
                        bigPolicyDialog2 = null;
                        Toast.makeText(MainActivity.this, "示例课堂已退出", Toast.LENGTH_SHORT).show();
                        // exitApp starts this activity with the exit extra; onNewIntent finishes
                        // when that intent reaches this instance.
                        exitApp();
                    }
                });
            }
        }

    }

    /**
     * Runs only once consent is present, either already saved or just given; all it does is turn
     * off RxFFmpeg debug output.
     */
    private void registerSDK() {
        RxFFmpegInvoke.getInstance().setDebug(false);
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
        MediaPlayerManager.stopMainSound();
    }

    /**
     * A MainFragment already restored in frag_container is reused rather than added twice. The
     * component is still rebuilt on each onCreate, so mainPresenter is always injected with a
     * MainModule wrapping the current fragment.
     */
    private void addFragment() {
        MainFragment mainFragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (mainFragment == null) {
            mainFragment = MainFragment.newInstance();
            ActivityUtils.addToActivity(mainFragment, getSupportFragmentManager(), R.id.frag_container);
        }

        // Create the presenter
        DaggerMainComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .mainModule(new MainModule(mainFragment))
                .build()
                .inject(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("createFile: ", "");
        // EasyPermissions sorts the results and calls onPermissionsGranted or onPermissionsDenied
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Null or an existing directory counts as success. A missing parent is created first by
     * recursion, and then this directory is retried. For /a/b/c where only /a exists, the call for
     * c recurses to b, whose parent exists, so mkdirs creates b; the retry for c then finds its
     * parent present and creates c. A directory that exists after a failed mkdirs still counts as
     * success.
     */
    public static boolean createFileDir(File destDir) {
        if (destDir == null) {
            return true;
        }
        if (destDir.exists()) {
            return true;
        } else {
            File parentFile = destDir.getParentFile();
            if (parentFile == null) {
            } else if (parentFile.exists()) {
            } else {
                return createFileDir(parentFile) && createFileDir(destDir);
            }
        }
        boolean result = destDir.mkdirs() || destDir.exists();
        if (!result) {
            Log.e("FileUtil", "createFileDir fail " + destDir);
        }
        return result;
    }

    /**
     * Creates nine cache directories under getExternalFilesDir(null)/sampleapp, each only if
     * missing, and logs each mkdirs result.
     */
    public static void createFile(Context context) {
        File ZipPath = new File(context.getExternalFilesDir(null) + "/sampleapp/zip/");
        Log.e("createFile: ", context.getExternalFilesDir(null) + "/sampleapp" );

        File ResPath = new File(context.getExternalFilesDir(null) + "/sampleapp/lessonsCache/");
        File SkinPath = new File(context.getExternalFilesDir(null) + "/sampleapp/skinsCache/");
        File ApkPath = new File(context.getExternalFilesDir(null) + "/sampleapp/apk/");
        File PicPath = new File(context.getExternalFilesDir(null) + "/sampleapp/picsCache/");
        File VideoPath = new File(context.getExternalFilesDir(null) + "/sampleapp/videosCache/.nomedia/");//视频可以在前面加 .
        File DubbingPath = new File(context.getExternalFilesDir(null) + "/sampleapp/DubbingCache/");



        File PictureBookPath = new File(context.getExternalFilesDir(null) + "/sampleapp/PictureBookCache/");//点读书
        File AIPath = new File(context.getExternalFilesDir(null) + "/sampleapp/AICache/");//AI点读笔

        if (!ZipPath.exists()) {
            boolean ZipPathCheck = ZipPath.mkdirs();
            Log.d("TAG", "Zip文件夹是否建立成功: --->" + ZipPathCheck);
            Log.e("createFile: ", "createFile"  + ZipPathCheck );
        }
        if (!ResPath.exists()) {
            boolean ResPathCheck = ResPath.mkdirs();
            Log.d("TAG", "Res文件夹是否建立成功: --->" + ResPathCheck);
        }
        if (!SkinPath.exists()) {
            boolean SkinPathCheck = SkinPath.mkdirs();
            Log.d("TAG", "Skin文件夹是否建立成功: --->" + SkinPathCheck);
        }
        if (!ApkPath.exists()) {
            boolean ApkPathCheck = ApkPath.mkdirs();
            Log.d("TAG", "Apk文件夹是否建立成功: --->" + ApkPathCheck);
        }

        if (!PicPath.exists()) {
            boolean PicPathCheck = PicPath.mkdirs();
            Log.d("TAG", "Pic文件夹是否建立成功: --->" + PicPathCheck);
        }
        if (!VideoPath.exists()) {
            boolean VideoPathCheck = VideoPath.mkdirs();
            Log.d("TAG", "Video文件夹是否建立成功: --->" + VideoPathCheck);
        }
        if (!DubbingPath.exists()) {
            boolean DubbingPathCheck = DubbingPath.mkdirs();
            Log.d("TAG", "Dubbing文件夹是否建立成功: --->" + DubbingPathCheck);
        }
        if (!PictureBookPath.exists()) {
            boolean PictureBookCheck = PictureBookPath.mkdirs();
            Log.d("TAG", "PictureBook文件夹是否建立成功: --->" + PictureBookCheck);
        }
        if (!AIPath.exists()) {
            boolean AICheck = AIPath.mkdirs();
            Log.d("TAG", "AIPath文件夹是否建立成功: --->" + AICheck);
        }

        // Every path is checked again after all attempts, so a single toast reports that one or
        // more folders are still missing.
        if (!ZipPath.exists() || !ResPath.exists() || !SkinPath.exists() || !ApkPath.exists() ||!PicPath.exists()
                ||!VideoPath.exists()||!DubbingPath.exists()||!PictureBookPath.exists()||!AIPath.exists()) {
            Toast.makeText(context, "文件夹未成功建立", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destruction of this activity, including one followed by recreation, and
        // releases the process-wide player, sound and engine singletons.
        MediaPlayerManager.releaseAllMediaPlayer();
        SoundManager.getInstance().release();//sound播放器释放
        SkEgnManager.getInstance(this).recycle();
        SoundPoolManager.getInstance().releaseSoundPool();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.d("TAG", "通过的权限: --->" + perms.toString());
        // Folders are created only when all three permissions arrive in one grant callback; a
        // partial grant only logs.
        if (perms.size() == mNeedPerms.length) {
            createFile(this);
            //所有权限都申请成功后创建文件夹
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        Log.d("TAG", "被拒绝的权限: --->" + perms.toString());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TAG", "onActivityResult: --->");
        // On return from the system settings screen opened by AppSettingsDialog, folders are
        // created if every permission is now held; otherwise the activity finishes.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            //点击了去设置
            if (EasyPermissions.hasPermissions(this, mNeedPerms)) {
                //权限设置好了后，创建文件夹
                createFile(this);
            } else {
                //如果没有设置好，关闭页面
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            boolean exit = intent.getBooleanExtra("exit", false);
            if (exit) {
                finish();
            }
        }
    }

    private void exitApp() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("exit", true);
        startActivity(intent);
    }

    /**
     * 申请权限
     *
     * @param activity 需为FragmentActivity
     */
    @SuppressLint("CheckResult")
    public static boolean applyPermission(Context activity, String title, String message, String... permission){

        // The flag is reset so that the return value below reflects only this request; it is
        // whatever the callback has set by the time subscribe returns.
        isPermissions = false;

        // The cast requires a FragmentActivity and throws ClassCastException for any other
        // Context.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
        // The explanatory dialog is already showing when the request starts, and the callback
        // dismisses it on both outcomes.
        Dialog dialog = getDialogPetmissionContent(activity, title, message);

        rxPermissions.request(permission)
                .subscribe(aBoolean -> {
                    // RxPermissions emits true only when every requested permission is granted; a
                    // denial of any one of them takes the else branch and shows the settings hint.
                    if (aBoolean) {
                        createFile(activity);
                        isPermissions = true;//权限申请通过
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        ToastUtil.showToast("请去APP应用设置，开启应用权限");
                    }
                });

        return isPermissions;
    }

    @NonNull
    private static Dialog getDialogPetmissionContent(Context activity, String title, String message) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.your_dialog_layout);
        TextView titleText = dialog.findViewById(R.id.tv_title);
        TextView contentText = dialog.findViewById(R.id.tv_content);
        titleText.setText(title);
        contentText.setText(message);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }

    @Override
    public void onBackPressed() {
        // For example, with the stored time at 10000, a press at 11500 gives 1500 and exits
        // through System.exit(0). A press at 12500 gives 2500 and shows the toast again,
        // restarting the window from 12500.
        if ((System.currentTimeMillis() - mBackKeyPressedTime) > 2000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mBackKeyPressedTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
            System.exit(0);
        }
    }
}
