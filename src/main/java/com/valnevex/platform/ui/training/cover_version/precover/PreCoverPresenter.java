/*
 * Unpacks a downloaded lyrics archive, reads a metadata text file from the unpacked folder, and
 * parses a timed lyrics file into LrcBean entries for the view. Each step does its file work on
 * the RxJava io scheduler and reports to PreCoverContract.View on the Android main thread.
 * uncompressedZIP leads straight into getFileInfo, which hands the folder and its text to
 * onFileInfoReady. getLrcFile is a separate call that takes that folder as resHead. Subscriptions
 * from the first two steps go into one CompositeDisposable, which unsubscribe clears.
 */
package com.valnevex.platform.ui.training.cover_version.precover;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LrcBean;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.ToMD5;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PreCoverPresenter implements PreCoverContract.Presenter{

    @NonNull
    private PreCoverContract.View mView;
    @NonNull
    private CompositeDisposable mCompositeDisposable;
    /**
     * A single list is reused by every parse: readListFromLrc clears it first, and the same
     * instance is emitted to the view, so a later getLrcFile call changes the list the view
     * already holds.
     */
    private List<LrcBean> mListenBeanList;

    public PreCoverPresenter(@NonNull PreCoverContract.View view) {
        mListenBeanList = new ArrayList<>();
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void uncompressedZIP(final String zipPath, final String filePath) {
        // Extraction runs on the io thread, and the value emitted is the target folder, not the
        // archive path.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                FileUtil.getZIP(zipPath, filePath);
                emitter.onNext(filePath);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String resHead) {
                        // The archive is deleted only after getZIP returned without throwing; if
                        // extraction fails, onError shows the toast and the archive stays on disk.
                        FileUtil.delete(new File(zipPath));
                        // Goes straight on to reading the metadata file in the folder that was
                        // just unpacked.
                        getFileInfo(resHead);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyApplication.application, "歌词解压失败！", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getFileInfo(final String filePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The file name is the ToMD5.md5 result for "1.JSON", so the unpacked files are
                // looked up under hashed names rather than their plain names.
                String fileInfo = FileUtil.getFileInfo(new File(filePath+"/"+ToMD5.md5("1.JSON")));
                emitter.onNext(fileInfo);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String fileInfo) {
                        // An empty result only shows a toast and the view is not called; a read
                        // failure instead reaches mView.onError with code 0.
                        if(!TextUtils.isEmpty(fileInfo)) {
                            mView.onFileInfoReady(filePath,fileInfo);
                        } else {
                            Toast.makeText(MyApplication.application, "fileInfo为空！！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage(),0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes every subscription added so far but keeps the container usable, so the
        // presenter can start new work after this call.
        mCompositeDisposable.clear();
    }

    @Override
    public void getLrcFile(final String lrcPath, final String resHead) {
        Observable.create(new ObservableOnSubscribe<List<LrcBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LrcBean>> emitter) throws Exception {
                // Uses the same hashed-name lookup as getFileInfo, applied to the caller's lyrics
                // path inside the resHead folder.
                String fileInfo = FileUtil.getFileInfo(new File(resHead + "/" + ToMD5.md5(lrcPath)));
                // When the file text is empty nothing is emitted at all, so neither setLrcList nor
                // getLrcListError reaches the view.
                if (!fileInfo.equals("")) {
                    InputStream is = new ByteArrayInputStream(fileInfo.getBytes());
                    readListFromLrc(is);
                    emitter.onNext(mListenBeanList);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<LrcBean>>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(List<LrcBean> data) {
                        super.onNext(data);
                        mView.setLrcList(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after BaseObserver's own error handling, so the view can react when
                        // reading or parsing fails.
                        mView.getLrcListError();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    private void readListFromLrc(InputStream is) {
        // Index 0 always holds a default-constructed LrcBean placeholder ahead of the parsed
        // lines.
        mListenBeanList.clear();
        mListenBeanList.add(new LrcBean());
        try {
            BufferedReader reader = new BufferedReader(
                new InputStreamReader(is, StandardCharsets.UTF_8));
            String str;
            // The pattern is exactly two digits. It is tested with matches() on lines that hold
            // only timestamps and with find() on lines that carry text.
            Pattern pattern = Pattern.compile("\\d{2}");
            while((str = reader.readLine()) != null) {
                // Turning "]" into "@" lets a single split separate every timestamp from the text
                // after it. A line whose last character was "]" therefore carries only timestamps.
                str = str.replace("]", "@");
                String[] times = str.split("@");
                // The line holds only timestamps, so each accepted one becomes an entry with empty
                // content.
                if (str.endsWith("@")){         // 当多个时间戳对应一个歌词
                    for (int i=0;i<times.length;i++) {
                        // For example, segment "01:02.50" becomes "01@02@50", giving
                        // ["01","02","50"]. Three parts with an exactly two-digit first part are
                        // accepted. The time is (1*60+2)*1000+50*10 = 62500 ms, with the last part
                        // counted as hundredths of a second.
                        String[] times2 = times[i].replace(":",".").replace(".", "@").split("@");
                        Matcher m = pattern.matcher(times2[0]);
                        if ((times2.length == 3) && m.matches()) {
                            int currTime = (Integer.parseInt(times2[0]) * 60 +
                                    Integer.parseInt(times2[1])) * 1000 +
                                    Integer.parseInt(times2[2]) * 10;
                            LrcBean lrcBean = new LrcBean();
                            lrcBean.beginTime = currTime;
                            lrcBean.content = "";
                            mListenBeanList.add(lrcBean);
                        }
                    }
                } else {                            // 正常歌词
                    // For example, "[01:02.50]Hello" becomes "[01:02.50@Hello" and splits into
                    // ["[01:02.50","Hello"]. The last piece is the lyric text and every earlier
                    // piece is a timestamp.
                    String last = times[times.length -1];       // 歌词内容
                    String[] arr = last.split("###");
                    for (int i=0;i<times.length-1;i++) {
                        // The leading "[" is mapped too, so "[01:02.50" becomes "@01@02@50" and
                        // splits into ["","01","02","50"]. Minutes, seconds and hundredths sit at
                        // indexes 1 to 3, giving 62500 ms here.
                        String[] times2 = times[i].replace("[", ".").replace(":", ".").replace(".","@").split("@");
                        Matcher m = pattern.matcher(times2[1]);
                        // find() only needs two digits somewhere in the minutes part, a looser
                        // test than the matches() check used for lines holding only timestamps.
                        if ((times2.length == 4) && (m.find())) {
                            int currTime = (Integer.parseInt(times2[1]) * 60 +
                                    Integer.parseInt(times2[2])) * 1000 +
                                    Integer.parseInt(times2[3]) * 10;
                            LrcBean lrcBean = new LrcBean();
                            lrcBean.beginTime = currTime;
                            // Text containing "###" yields entries that keep their time but get no
                            // content assigned, leaving content at the LrcBean default.
                            if (arr.length == 1){       // 歌词未用###分行时才填入内容
                                lrcBean.content = last;
                            }
                            mListenBeanList.add(lrcBean);
                        }
                    }
                }
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
