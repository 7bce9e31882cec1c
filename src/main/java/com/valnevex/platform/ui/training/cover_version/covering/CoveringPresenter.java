/*
 * Drives a cover-recording screen for an activity. It unpacks an archive, reads a file named by
 * ToMD5.md5 of "1.JSON" and a timed lyric file from the unpacked folder, and calls the backend to
 * list, save, delete and share the user's works. uncompressedZIP hands the folder to getFileInfo,
 * whose text goes to the view. getLrcFile parses lyrics through readListFromLrc into the shared
 * mListenBeanList. Every backend call first runs mDataRepository.login() and puts its userId and
 * ticket in a new request map. Most work runs on the IO scheduler with results delivered on the
 * Android main thread, and most subscriptions are kept in compositeDisposable so unsubscribe can
 * cancel them.
 */
package com.valnevex.platform.ui.training.cover_version.covering;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.LrcBean;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.ActivityWorkListJson;
import com.valnevex.platform.bean.training.DeleteActivityWorkJson;
import com.valnevex.platform.bean.training.SaveActivityWorkJson;
import com.valnevex.platform.bean.training.ShareInfoJson;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.GetSomeNum;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.VersionUtil;
import com.valnevex.platform.utils.ossupload.OSSUploadUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class CoveringPresenter implements CoveringContract.Presenter {

    /**
     * View that receives every result and error; it is also handed this presenter by the
     * constructor.
     */
    private CoveringContract.View mView;

    /**
     * Parsed lyric entries, where index 0 is always a blank LrcBean added by readListFromLrc. The
     * same list object is sent to the view on each parse, so a later parse replaces the contents
     * of a list the view already holds.
     */
    private List<LrcBean> mListenBeanList = new ArrayList<>();

    /**
     * Collects the subscriptions started here so unsubscribe can cancel them together.
     */
    private CompositeDisposable compositeDisposable;

    private DataRepository mDataRepository;

    /**
     * Fetched lazily from OSSUploadUtils.getInstance() on the first save and reused afterwards.
     */
    private OSSUploadUtils mOssUploadUtils;

    @Inject
    public CoveringPresenter(CoveringContract.View view,DataRepository dataRepository){
        mView = view;
        mDataRepository = dataRepository;
        compositeDisposable = new CompositeDisposable();
        mView.setPresenter(this);
    }

    /**
     * Nothing is loaded when the view subscribes; each operation starts only when the view calls
     * it.
     */
    @Override
    public void subscribe() {

    }

    //解压缩包
    @Override
    public void uncompressedZIP(String zipPath, String filePath) {
        // Extraction runs off the main thread; an exception from FileUtil.getZIP ends the stream
        // in onError, which shows a failure toast and prints the trace.
        Observable.<String>create(emitter -> {
            FileUtil.getZIP(zipPath,filePath);
            emitter.onNext(filePath);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String fileInfoPath) {
                        // The archive is deleted only after extraction returned, so a failed
                        // extraction leaves it on disk; the extracted folder is then read.
                        FileUtil.delete(new File(zipPath));
                        getFileInfo(fileInfoPath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyApplication.application, "解压失败！", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getFileInfo(String filePath) {
        Observable.create(new ObservableOnSubscribe<String>(){

            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The file is looked up under the name ToMD5.md5("1.JSON") inside the folder, not
                // under the plain name, so the folder must hold it under that hashed name.
                emitter.onNext(FileUtil.getFileInfo(new File(filePath + "/"
                        + ToMD5.md5("1.JSON"))));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(String s) {
                // Only non-empty text reaches the view, paired with the folder path; empty text
                // just shows a toast and the view gets no callback.
                if (!TextUtils.isEmpty(s)) {
                    mView.onFileInfoReady(filePath,s);
                } else {
                    Toast.makeText(MyApplication.application, "fileInfo为空！！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Read failures reach the view with code 0, the same code the save paths use.
                mView.onError(e.getMessage(),0);
            }

            @Override
            public void onComplete() {
                Log.d("TAG", "getFileInfo完成: --->");

            }
        });
    }

    @Override
    public void getLrcFile(String lrcPath,String resHead) {
                Observable.create(new ObservableOnSubscribe<List<LrcBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LrcBean>> emitter) throws Exception {
                // As in getFileInfo, the lyric file is found under ToMD5.md5 of its logical path
                // inside resHead.
                String fileInfo = FileUtil.getFileInfo(new File(resHead + "/" +
                        ToMD5.md5(lrcPath)));
                // For empty content nothing is emitted and the stream never completes, so neither
                // setLrcList nor getLrcListError is called.
                if (!fileInfo.equals("")) {
                    // getBytes uses the platform default charset, which is UTF-8 on Android and so
                    // matches the UTF-8 reader in readListFromLrc.
                    InputStream inputStream = new ByteArrayInputStream(fileInfo.getBytes());
                    readListFromLrc(inputStream);
                    // The shared field itself is emitted, not a copy; a parse error inside
                    // readListFromLrc is caught there, so the lines parsed before it are still
                    // sent.
                    emitter.onNext(mListenBeanList);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<LrcBean>>(mView) {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   super.onSubscribe(d);
                               }

                               @Override
                               public void onNext(List<LrcBean> lrcBeans) {
                                   super.onNext(lrcBeans);
                                    // The list starts with the blank placeholder, so real lines
                                    // begin at index 1.
                                    mView.setLrcList(lrcBeans);
                               }

                               @Override
                               public void onError(Throwable e) {
                                    super.onError(e);
                                    // Runs after BaseObserver's own error handling, for example
                                    // when reading the file throws.
                                    mView.getLrcListError();
                               }

                               @Override
                               public void onComplete() {
                                   super.onComplete();
                               }
                           }
                );
    }

    @Override
    public void unsubscribe() {
        // clear disposes every tracked subscription but leaves the container usable, so later
        // calls still work. getLrcFile's subscription and the outer login in saveActivityWork are
        // never added to it.
        compositeDisposable.clear();
    }

    /**
     * Parses LRC-style text in which a line carries one or more time stamps followed by its text.
     * It appends one LrcBean per accepted stamp in file order, so entries are not sorted by time.
     * Each "]" becomes "@" and the line is split on "@", which leaves the stamps first and the
     * text last.
     */
    private void readListFromLrc(InputStream is) {
        mListenBeanList.clear();//先清空，防止误用
        // Blank placeholder kept at index 0, ahead of all parsed lines.
        mListenBeanList.add(new LrcBean());
        Map<Integer, LrcBean> map = new TreeMap<>();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            String line;
            int firstTime;//每行起始时间
            String content;//每句内容
            // Exactly two digits, used to check the minutes field of a stamp.
            String regex = "\\d{2}";
            Pattern pa = Pattern.compile(regex);//只编译一次
            while ((line = br.readLine()) != null) {
                // For "[00:16.42][00:20.04]Hello" this gives "[00:16.42@[00:20.04@Hello", which
                // splits into "[00:16.42", "[00:20.04" and "Hello".
                line = line.replace("]", "@");
                String[] strings = line.split("@");
                // A line that ends in a stamp has no text; split drops the trailing empty piece,
                // so every remaining piece is treated as a stamp.
                if (line.endsWith("@")) {//说明没有歌词，只有["04:42.15"][00:00.00
                        for (int i = 0; i < strings.length; i++) {
                             //strings[i] -->[02:58.41
                            String[] one = strings[i].replace(":", ".").replace(".", "@").split("@");
                            Matcher matchererss = pa.matcher(one[0]);//这个one[0]是分钟，正常是"["的位置
                            // A piece yields an entry only when it splits into exactly three parts
                            // and the first is exactly two digits. For "01:02.03" that gives
                            // (1*60+2)*1000 + 3*10 = 62030 ms, with empty text.
                            if (one.length == 3 && matchererss.matches()) {
                                firstTime = (Integer.parseInt(one[0]) * 60 + Integer.parseInt(one[1])) * 1000
                                        + Integer.parseInt(one[2]) * 10;
                                LrcBean listenBean = new LrcBean();
                                listenBean.beginTime = firstTime;
                                listenBean.content = "";
                                mListenBeanList.add(listenBean);//将句子放进集合
                                map.put(firstTime, listenBean);
                            }
                        }
                } else {//说明有歌词, 格式[00:16.42][00:20.04][00:24.11][00:28.18]娇儿颜面真清秀，及我平生尽缱绻
                    //strings前面的元素放的都是时间
                    content = strings[strings.length - 1];//取最后一个元素的内容，因为它包含了一句话的所有内容
                    // Text containing "###" splits into more than one piece; such stamps still get
                    // an entry, but the code never assigns content to it.
                    String[] splitE = content.split("###");//按"###"分割，用于判断句子是否是英文
                    for (int i = 0; i < strings.length - 1; i++) {
                        //strings[0-3] = [00:16.42，[00:20.04，[00:24.11，[00:28.18
                        String[] split = strings[i].replace("[", ".").replace(":", ".").replace(".", "@").split("@");
                        //00,00,00这些
                        Matcher matchererss = pa.matcher(split[1]);
                        // find only asks that two digits occur somewhere in the minutes field. The
                        // stamp "[00:16.42" gives (0*60+16)*1000 + 42*10 = 16420 ms, with the
                        // hundredths turned into milliseconds.
                        if (split.length == 4 && matchererss.find()) {
                            //只计算除最后一个元素外的元素
                            //split ["", "00", "16", "42"]
                            firstTime = (Integer.parseInt(split[1]) * 60 + Integer.parseInt(split[2])) * 1000
                                    + Integer.parseInt(split[3]) * 10;
                            LrcBean listenBean = new LrcBean();
                            listenBean.beginTime = firstTime;
                            if (splitE.length == 1) {//如果不是英文
                                listenBean.content = content;
                            }
                            mListenBeanList.add(listenBean);//将句子放进集合
                            map.put(firstTime, listenBean);
                        }
                    }
                }
            }
            // An exception on any line, such as a non-numeric field, stops the parse and is only
            // printed, so entries from earlier lines stay in the list.
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMyActivityWorkList(String mActivityId) {
        // The request is built only after login emits, using its userId and ticket.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<ActivityWorkListJson>>() {
                    @Override
                    public ObservableSource<ActivityWorkListJson> apply(LoginJson loginJson) throws Exception {
                        // Each request builds its own map.
                        Map<String,String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("activityId", mActivityId);
                        return mDataRepository.getMyActivityWorkList(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ActivityWorkListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Added alongside BaseObserver's own onSubscribe handling so unsubscribe
                        // can cancel this request.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ActivityWorkListJson activityWorkListJson) {
                        super.onNext(activityWorkListJson);
                        mView.onsetMyActivityWorkList(activityWorkListJson);
                    }
        });
    }

    @Override
    public void saveActivityWork(final String activityId,String filePath, final String listContent) {
        // This outer login has no scheduler switch and its Disposable is not kept. So accept runs
        // on whatever thread login emits on, and unsubscribe cannot cancel it.
        mDataRepository.login()
                .subscribe(new Consumer<LoginJson>() {
                    @Override
                    public void accept(LoginJson loginJson) throws Exception {
                        // The dialog opens only after login succeeded; the save success, save
                        // error and upload failure paths each close it.
                        mView.showLoadingDialog("正在保存");
                        if (mOssUploadUtils == null) {
                            mOssUploadUtils = OSSUploadUtils.getInstance();
                        }
                        final String userId = String.valueOf(loginJson.userId);
                        // The object key is "upload/", then the user id, "/e_Activity/", 14 digits
                        // of local time in yyyyMMddHHmmss form, GetSomeNum's value and ".m4a". For
                        // user 42 it starts "upload/42/e_Activity/" and is followed by the time
                        // digits.
                        final String objectKey = "upload/" + userId + "/e_Activity/"
                                + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                                + GetSomeNum.getSomeNum() + ".m4a";
                        // initOSS is called before every upload, not only when the instance is
                        // first fetched.
                        mOssUploadUtils.initOSS();
                        mOssUploadUtils.uploadFile(objectKey,filePath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                            @Override
                            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                                // A second login supplies the ticket for the save request, while
                                // userId stays the one captured before the upload.
                                mDataRepository.login()
                                        .flatMap(new Function<LoginJson, ObservableSource<SaveActivityWorkJson>>(){
                                                   @Override
                                                   public ObservableSource<SaveActivityWorkJson> apply(LoginJson loginJson) throws Exception {
                                                       Map<String,String> options = new HashMap<>();
                                                       options.put("userId",userId);
                                                       options.put("ticket",loginJson.ticket);
                                                       options.put("activityId",activityId);
                                                       // The saved work refers to the uploaded object by
                                                       // its key; resPath is sent empty.
                                                       options.put("fileName",objectKey);
                                                       options.put("content",listContent);
                                                       options.put("resPath","");
                                                       return mDataRepository.saveActivityWork(options);
                                                   }
                                               }
                                        )
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new BaseObserver<SaveActivityWorkJson>(mView) {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                super.onSubscribe(d);
                                                compositeDisposable.add(d);
                                            }

                                            @Override
                                            public void onNext(SaveActivityWorkJson saveActivityWorkJson) {
                                                super.onNext(saveActivityWorkJson);
                                                // The view is told about the save before the dialog
                                                // closes.
                                                mView.onSavedActivityWork(saveActivityWorkJson);
                                                mView.dismissLoadingDialog();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                // The dialog closes after BaseObserver has handled
                                                // the error.
                                                mView.dismissLoadingDialog();
                                            }
                                        });

                            }

                            @Override
                            public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                                // 请求异常
                                if (e != null) {
                                    // 本地异常如网络异常等
                                    e.printStackTrace();
                                }
                                if (e1 != null) {
                                    // 服务异常
                                    Log.e("ErrorCode", String.valueOf(e1.getErrorCode()));
                                    Log.e("RequestId", String.valueOf(e1.getRequestId()));
                                    Log.e("HostId", String.valueOf(e1.getHostId()));
                                    Log.e("RawMessage", e1.getRawMessage());
                                }
                                // The service error's raw message is preferred, then the client
                                // error's message. If both are null, null is passed. This runs on
                                // an OSS worker thread, so the view is reached on the main thread.
                                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                    @Override
                                    public void run() {
                                        mView.dismissLoadingDialog();
                                        mView.onError(e1 != null ? e1.getRawMessage() : (e != null ? e.getMessage() : null),0);
                                    }
                                });
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A save that fails before its upload starts, e.g. while the storage
                        // settings have not arrived, reaches the view as a failed save (code 0).
                        mView.dismissLoadingDialog();
                        mView.onError(throwable.getMessage(),0);
                    }
                });
    }

    @Override
    public void deleteActivityWork(String workId) {
        mDataRepository.login()
                    .flatMap(new Function<LoginJson, ObservableSource<DeleteActivityWorkJson>>() {

                        @Override
                        public ObservableSource<DeleteActivityWorkJson> apply(LoginJson loginJson) throws Exception {
                            Map<String,String> options = new HashMap<>();
                            options.put("userId",String.valueOf(loginJson.userId));
                            options.put("ticket",loginJson.ticket);
                            options.put("workId",workId);
                            return mDataRepository.deleteActivityWork(options);

                        }
                    }
        ).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<DeleteActivityWorkJson>(mView) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(DeleteActivityWorkJson deleteActivityWorkJson) {
                super.onNext(deleteActivityWorkJson);
                mView.onDeletedActivityWork(deleteActivityWorkJson);
            }
        });
    }

    @Override
    public void getShareInfo(String workType, String workId) {
        // The dialog is shown before login so it covers both requests. onError is not overridden
        // here, so closing it on failure is left to BaseObserver.
        mView.showLoadingDialog("");
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<ShareInfoJson>>() {

                    @Override
                    public ObservableSource<ShareInfoJson> apply(LoginJson loginJson) throws Exception {
                        Map<String,String> options = new HashMap<>();
                        options.put("userId",String.valueOf(loginJson.userId));
                        options.put("ticket",loginJson.ticket);
                        options.put("workType",workType);
                        options.put("workId",workId);
                        // appId comes from VersionUtil.getTypeOrPlatform, not from the caller.
                        options.put("appId", VersionUtil.getTypeOrPlatform());
                        return mDataRepository.getShareInfoByApp(options);

                    }
                }
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShareInfoJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ShareInfoJson shareInfoJson) {
                        // Unlike the other observers here, super.onNext is not called before the
                        // view is updated.
                        mView.onsetShareInfo(shareInfoJson);
                        mView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void updateShareInAppInfo(String type, String sourceId, String resPath) {

        // As in getShareInfo, only onNext closes this dialog in this class.
        mView.showLoadingDialog("");
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {

                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        Map<String,String> options = new HashMap<>();
                        options.put("userId",String.valueOf(loginJson.userId));
                        options.put("ticket",loginJson.ticket);
                        options.put("type",type);
                        options.put("sourceId",sourceId);
                        options.put("resPath",resPath);
                        return mDataRepository.updateShareInAppInfo(options);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        mView.onUpdateShareInAppInfo(statusJson);
                        mView.dismissLoadingDialog();
                    }
                });
    }
}
