/*
 * Drives the listening screen: it unpacks a lesson archive, reads the lesson JSON, question and
 * lyric files from a folder, and parses timed lyric lines into LrcBean entries. It also reports
 * scores, study time and work counts to the server. Each task does its blocking work on the RxJava
 * io scheduler and hands results to the ListenContract.View on the Android main thread. Most
 * subscriptions go into one CompositeDisposable that unsubscribe clears. uncompressedZIP calls
 * getFileInfo itself once unpacking succeeds, and each upload first calls login to get the userId
 * and ticket it sends.
 */
package com.valnevex.platform.ui.study_listen;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.LrcBean;
import com.valnevex.platform.bean.ScoreResultJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.ToMD5;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class ListenPresenter implements ListenContract.Presenter {

  private DataRepository mDataRepository;
  /**
   * Holds the subscriptions of every task except getLrcFile. Clearing it disposes them but keeps
   * the container usable for later calls.
   */
  private CompositeDisposable mCompositeDisposable;
  private ListenContract.View mListenView;
  /**
   * Filled by readListFromLrc and passed as it is, not as a copy, to the view by getLrcFile. The
   * shown code only ever appends to it.
   */
  private List<LrcBean> mListenBeanList = new ArrayList<>();

  @Inject
  public ListenPresenter(DataRepository dataRepository, ListenContract.View view) {
    this.mDataRepository = dataRepository;
    this.mListenView = view;
    mCompositeDisposable = new CompositeDisposable();
    // The view receives this presenter during construction, so an instance built by injection is
    // already linked to its view.
    this.mListenView.setPresenter(this);
  }

  @Override
  public void subscribe() {

  }

  @Override
  public void unsubscribe() {
    // clear rather than dispose, so tasks started after a later resume can still be added.
    mCompositeDisposable.clear();
  }

  @Override
  public void uncompressedZIP(String zipPath, String filePath) {
    //进行压缩包解压
    Observable.create(new ObservableOnSubscribe<String>() {
      @Override
      public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        // Unpacks zipPath into filePath on an io thread. An exception here reaches onError below.
        FileUtil.getZIP(zipPath, filePath);
        emitter.onNext(filePath);
      }
    }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<String>() {
              @Override
              public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
              }

              @Override
              public void onNext(String s) {
                // Runs on the main thread after a successful unpack: the archive is deleted and
                // the unpacked folder is read next. onError deletes the archive too, so it is
                // removed on either outcome.
                FileUtil.delete(new File(zipPath));
                getFileInfo(s);
              }

              @Override
              public void onError(Throwable e) {
                Toast.makeText(MyApplication.application, "文件解压失败，请重新进入", Toast.LENGTH_SHORT).show();
                FileUtil.delete(new File(zipPath));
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
        // The lesson data file is the entry in filePath whose name is ToMD5.md5 of "1.JSON".
        String content = FileUtil.getFileInfo(new File(filePath + "/" + ToMD5.md5("1.JSON")));
        emitter.onNext(content);
        emitter.onComplete();
      }
    }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<String>() {
              @Override
              public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
              }

              @Override
              public void onNext(String s) {
                // Null or empty content only shows a toast, and the view is not called.
                if (TextUtils.isEmpty(s)) {
                  Toast.makeText(MyApplication.application, "听力文件无内容，尝试重新进入", Toast.LENGTH_SHORT).show();
                } else {
                  mListenView.onFileInfoReady(filePath, s);
                }
              }

              @Override
              public void onError(Throwable e) {
                e.printStackTrace();
              }

              @Override
              public void onComplete() {

              }
            });
  }

  @Override
  public void getTestContent(final String que, final String mResHead) {
    Observable.create(new ObservableOnSubscribe<String>() {
      @Override
      public void subscribe(ObservableEmitter<String> e) throws Exception {
        // The question file is resolved the same way, under mResHead with the name ToMD5.md5(que).
        String content = FileUtil.getFileInfo(new File(mResHead + "/" + ToMD5.md5(que)));
        e.onNext(content);
      }
    }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<String>(mListenView) {
              @Override
              public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mCompositeDisposable.add(d);
              }

              @Override
              public void onNext(String s) {
                super.onNext(s);
                mListenView.showTestContent(s);
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
              }

              @Override
              public void onComplete() {
                super.onComplete();
              }
            });
  }

  @Override
  public void getLrcFile(final String lrcPath, final String resHead) {
    Observable.create(new ObservableOnSubscribe<List<LrcBean>>() {
      @Override
      public void subscribe(ObservableEmitter<List<LrcBean>> e) throws Exception {
        // The lyric file is the entry under resHead named ToMD5.md5(lrcPath).
        String geciString = FileUtil.getFileInfo(new File(resHead + "/" + ToMD5.md5(lrcPath)));
        Log.d("TAG", "歌词: --->" + geciString);
        // With empty content nothing is emitted, so neither setLrcList nor getLrcListError is
        // called.
        if (!TextUtils.isEmpty(geciString)) {
          ByteArrayInputStream inputStream = new ByteArrayInputStream(geciString.getBytes());
          readListFromLrc(inputStream);
          e.onNext(mListenBeanList);
          e.onComplete();
        }
      }
    })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<List<LrcBean>>(mListenView) {
              @Override
              public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
              }

              @Override
              public void onNext(List<LrcBean> s) {
                super.onNext(s);
                mListenView.setLrcList(s);
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                // The view is told about the failure after BaseObserver has handled the error.
                mListenView.getLrcListError();
              }

              @Override
              public void onComplete() {
                super.onComplete();
              }
            });
  }

  //解析歌词的方法
  private void readListFromLrc(InputStream inputStream) {
    // The list always gets a blank entry before any parsed line.
    mListenBeanList.add(new LrcBean());
    //按开始时间排序的歌词
    TreeMap<Integer, LrcBean> tm = new TreeMap<>();
    try {
      BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
      String line = "";
      //格式的正规式
      Pattern pattern = Pattern.compile("\\d{2}");
      // Each closing bracket becomes @ and the line is split there, so "[00:01.00][00:05.00]Hi"
      // gives "[00:01.00", "[00:05.00" and "Hi". A line ending in a bracket holds only time tags
      // and takes the first branch. Any other line uses its last piece as the text for every tag
      // before it.
      while ((line = reader.readLine()) != null) {
        String s = line.replace("]", "@");
        String[] split = s.split("@");
        if (s.endsWith("@")) {
          for (int j = 0; j < split.length; j++) {
            String one = split[j];
            // A tag such as "00:10.50" becomes the pieces 00, 10 and 50. An entry is made only
            // when there are three pieces and the first is exactly two digits, so
            // (0*60+10)*1000+50*10 = 10500 ms, with empty content.
            String[] allNum = one.replace(":", ".").replace(".", "@").split("@");
            Matcher matcher = pattern.matcher(allNum[0]);
            if (allNum.length == 3 && matcher.matches()) {
              int beginTime = (Integer.parseInt(allNum[0]) * 60 + Integer.parseInt(allNum[1])) * 1000 + Integer.parseInt(allNum[2]) * 10;
              LrcBean item = new LrcBean();
              item.beginTime = beginTime;
              item.content = "";
              mListenBeanList.add(item);
              tm.put(beginTime, item);
            }
          }
        } else {
          String text = split[split.length - 1];
          //解析换行字符串
          String[] f = text.split("###");
          for (int j = 0; j < split.length - 1; j++) {
            String one = split[j];
            // Example: "[01:02.03" turns into "@01@02@03" and then the pieces "", 01, 02, 03. The
            // leading empty piece is why the minutes are at index 1 and the count must be 4,
            // giving (1*60+2)*1000+3*10 = 62030 ms.
            String[] allNum = one.replace("[", ".").replace(":", ".").replace(".", "@").split("@");
            String match = allNum[1];
            Matcher matcher = pattern.matcher(allNum[1]);
            if (allNum.length == 4 && matcher.find()) {
              int beginTime = (Integer.parseInt(allNum[1]) * 60 + Integer.parseInt(allNum[2])) * 1000 + Integer.parseInt(allNum[3]) * 10;
              LrcBean item = new LrcBean();
              item.beginTime = beginTime;
              if (f.length == 1)
                item.content = text;
              mListenBeanList.add(item);
              tm.put(beginTime, item);
            }
          }
        }
      }
      for (int i = 0; i < mListenBeanList.size(); i++) {
        Log.d("TAG", "解析出的歌词: ---> begin:" + mListenBeanList.get(i).beginTime + " content:" + mListenBeanList.get(i).content);
      }
      inputStream.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void uploadLessonProcess(final String lessonId, final String score) {
    // login runs first, and flatMap starts the upload only with the userId and ticket it returns.
    // Both requests are subscribed on the io scheduler.
    mDataRepository.login()
            .flatMap(new Function<LoginJson, ObservableSource<ScoreResultJson>>() {
              @Override
              public ObservableSource<ScoreResultJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", "" + loginJson.userId);
                options.put("ticket", loginJson.ticket);
                options.put("lessonId", lessonId);
                options.put("score", score);
                Log.d("TAG", "uploadLessonProcess(上传听力分数): ---> lessonId=" + lessonId + ", score=" + score);
                return mDataRepository.uploadLessonProcess(options);
              }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<ScoreResultJson>(mListenView) {
              @Override
              public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mCompositeDisposable.add(d);
              }

              @Override
              public void onNext(ScoreResultJson s) {
                super.onNext(s);
                // Only a "Success" status passes the level to the view. Any other status is only
                // logged.
                if (s.getStatus().equals("Success"))
                  mListenView.showResultContent(s.getLevel());
                else
                  Log.d("TAG", "传分数 onNext的错误：--->" + s.getMessage());
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                Log.d("TAG", "传分数 onError的错误:" + "--->" + e.getCause() + " , " + e.getMessage());
              }
            });
  }

  @Override
  public void uploadTimeProcess(final String lessonId, final long startTimeL, final int type) {
    mDataRepository.login()
            .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
              @Override
              public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                // Milliseconds become whole seconds by truncation, so 90500 becomes 90. endTime is
                // read when the login result arrives, not when this method is called.
                int startTime = (int) (startTimeL / 1000);
                int endTime = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
                Log.d("TAG", "apply:听力 ---> 开始时间：" + startTime + " , 结束时间：" + endTime);
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("lessonId", lessonId);
                options.put("startTime", String.valueOf(startTime));
                options.put("endTime", String.valueOf(endTime));
                options.put("type", String.valueOf(type));
                Log.d("TAG", "uploadTimeProcess(上传学习时间): --->lessonId=" + lessonId + ", type=" + type);
                return mDataRepository.uploadTimeProcess(options);
              }
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<StatusJson>(mListenView) {
              @Override
              public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mCompositeDisposable.add(d);
              }

              @Override
              public void onNext(StatusJson s) {
                super.onNext(s);
                // Only a "Success" status reaches the view. Other statuses are only logged.
                if (s.status.equals("Success")) {
                  mListenView.onsetUploadTimeResult(s);
                }
                else
                  Log.d("TAG", "传时间 onNext的错误：--->" + s.message);
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                Log.d("TAG", "传时间 onError的错误:" + "--->" + e.getCause() + " , " + e.getMessage());
              }
            });
  }

  @Override
  public void saveLessonWorkCount(final String customWorkId, final String lessonId, final int time) {
    mDataRepository.login()
            .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
              @Override
              public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", "" + loginJson.userId);
                options.put("ticket", loginJson.ticket);
                options.put("lessonId", lessonId);
                // customWorkId is sent under the key roomWorkId.
                options.put("roomWorkId", customWorkId);
                options.put("time", String.valueOf(time));
                return mDataRepository.saveLessonWorkCount(options);
              }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<StatusJson>(mListenView) {
              @Override
              public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mCompositeDisposable.add(d);
              }

              @Override
              public void onNext(StatusJson s) {
                super.onNext(s);
                // The result goes to the view whatever its status, unlike the two uploads above.
                mListenView.onsaveLessonWorkCount(s);
              }

            });
  }
}
