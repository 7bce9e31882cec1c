/*
 * Drives a flash-card study screen: pick a course, then a level (book), then a unit, and step
 * through that unit's words, showing each word's text and picture and playing its sound. Course
 * folders are read from local storage as JSON; when a course folder is missing or its zip file is
 * still present, the archive is downloaded, unpacked and loaded through the same loader. The
 * fragment keeps two word lists in step: words not yet passed (left list) and words already passed
 * (right list). The "next" button moves the current word from one to the other and restarts the
 * unit when the left list is empty. Playback, the current position and the show/hide state of the
 * word text are fields shared by every click handler.
 */
package com.valnevex.platform.ui.shanka;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.BookJson;
import com.valnevex.platform.bean.FlashCardJson;
import com.valnevex.platform.bean.FlashCardWordJson;
import com.valnevex.platform.download.DBuilder;
import com.valnevex.platform.download.DownloadCallback;
import com.valnevex.platform.download.DownloadData;
import com.valnevex.platform.download.DownloadManager;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.NetworkUtil;
import com.valnevex.platform.utils.TypefaceUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for the presenter and as the click listener for every adapter it creates, so
 * all list taps come back through the callbacks declared here.
 */
public class ShankaFragment extends BaseFragment implements ShankaContract.View, PartAdapter.OnPartItemClickListener,
        ClassAdapter.OnClassItemClickListener, UnitAdapter.OnUnitItemClickListener,
        LearnedAdapter.OnLearnWordsItemClickListener, LeftAdapter.OnLeftWordsItemClickListener {

    @BindView(R.id.part_spinner)
    TextView partSpinner;
    @BindView(R.id.class_spinner)
    TextView classSpinner;
    @BindView(R.id.unit_spinner)
    TextView unitSpinner;
    @BindView(R.id.left_title)
    TextView leftTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.rv_word_list)
    RecyclerView rvWordList;
    @BindView(R.id.rv_learned_list)
    RecyclerView rvLearnedList;
    @BindView(R.id.word)
    TextView word;
    @BindView(R.id.word_pic)
    ImageView wordPic;
    @BindView(R.id.show)
    ImageView show;
    @BindView(R.id.no)
    ImageView no;
    @BindView(R.id.btn_next)
    ImageView btnNext;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.sound)
    ImageView sound;


    /**
     * Set from outside through setPresenter; the lifecycle methods below call it without a null
     * check, so it must be set before the fragment resumes.
     */
    private ShankaContract.Presenter mPresenter;

    /**
     * The arguments bundle stays empty; the fragment reads no arguments.
     */
    public static ShankaFragment newInstance() {
        Bundle args = new Bundle();
        ShankaFragment fragment = new ShankaFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void setPresenter(@NonNull ShankaContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * The presenter's subscribe/unsubscribe pair follows the visible period, so data is requested
     * again each time the screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.subscribe();

    }

    /**
     * Also unsubscribed in onDestroyView, so the presenter may see unsubscribe twice in a row.
     */
    @Override
    public void onPause() {
        super.onPause();
        mPresenter.unsubscribe();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs from onCreateView after ButterKnife has bound the views, since every bound field used
     * here would otherwise still be null.
     */
    public void initView() {
        // A fresh player is made for each new view; onDestroyView releases it and sets the field
        // to null, so this line brings it back when the view is created again.
        mediaPlayer = new MediaPlayer();
        // The sound button stays hidden until a unit has been loaded and a word is on screen.
        sound.setVisibility(View.GONE);
        ivBackground.setImageResource(R.drawable.learn_bg);
        TypefaceUtil.getMSTypeface(getActivity());
        TypefaceUtil.getMSTypeface(getActivity());

        leftAdapter = new LeftAdapter(getActivity());
        rvWordList.setAdapter(leftAdapter);
        rvWordList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        learnedAdapter = new LearnedAdapter(getActivity());
        rvLearnedList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvLearnedList.setAdapter(learnedAdapter);

        // Both lists are empty at this point, so the left adapter starts with no rows; rightList
        // is passed only as a starting empty list.
        leftAdapter.setDatas(rightList);
        leftAdapter.setOnLeftWordsItemClickListener(this);

        learnedAdapter.setOnLearnWordsItemClickListener(this);
        leftAdapter.notifyDataSetChanged();

        // Back leaves through the activity's own back handling rather than closing the fragment
        // directly.
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        /**
         * 选择级别
         */
        classSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any open dropdown first so that at most one of the three popups is on
                // screen; with no level list loaded yet the tap only closes popups.
                dismissPop();
                if (mBooks != null) {
                    classPop = new PopupWindow(getActivity());
                    View view = View.inflate(getActivity(), R.layout.pop_list, null);
                    classPop.setContentView(view);
                    // The dropdown takes the width of the spinner text view and opens just below
                    // it.
                    classPop.setWidth(classSpinner.getWidth());
                    classPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    classPop.setBackgroundDrawable(new ColorDrawable(0xffffffff));//设置为白色
                    //设置点击屏幕的时候是否让窗口消失
                    classPop.setFocusable(true);
                    classPop.setOutsideTouchable(false);
                    classPop.showAsDropDown(classSpinner, -2, 5);
                    //设置recyclerview
                    RecyclerView classNames = (RecyclerView) view.findViewById(R.id.class_name);
                    classAdapter = new ClassAdapter(getActivity());
                    classAdapter.setOnClassItemCLickListener(ShankaFragment.this);
                    classNames.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    classNames.setAdapter(classAdapter);
                    classAdapter.setDatas(mBooks);
                    classAdapter.notifyDataSetChanged();
                }
            }
        });

        /**
         * 选择内容
         */
        unitSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unit choices exist only after a level's unit file has been read into mUnitsList.
                dismissPop();
                if (mUnitsList != null) {
                    unitPop = new PopupWindow(getActivity());
                    View view = View.inflate(getActivity(), R.layout.pop_list, null);
                    unitPop.setContentView(view);
                    unitPop.setWidth(unitSpinner.getWidth());
                    unitPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    unitPop.setBackgroundDrawable(new ColorDrawable(0xffffffff));//设置为白色
                    //设置点击屏幕的时候是否让窗口消失
                    unitPop.setFocusable(true);
                    unitPop.setOutsideTouchable(false);
                    unitPop.showAsDropDown(unitSpinner, -2, 5);
                    //设置recyclerview
                    RecyclerView classNames = (RecyclerView) view.findViewById(R.id.class_name);
                    unitAdapter = new UnitAdapter(getActivity());
                    unitAdapter.setOnUnitItemCLickListener(ShankaFragment.this);
                    classNames.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    classNames.setAdapter(unitAdapter);
                    unitAdapter.setDatas(mUnitsList);
                    unitAdapter.notifyDataSetChanged();

                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the tapped-list sound makes the sound button replay the word at
                // mCurrentPosition again instead of the last word picked from a list.
                mClickVoice = "";
                // The position moves forward first; the checks below then decide whether this step
                // shows a word, finishes the unit, or restarts it.
                mCurrentPosition++;

                // Restart case: every word has already been moved to the right list and the
                // position is past the end. Example with words A, B, C: left is empty, right is A,
                // B, C and the position is 3, so it resets to 0 and all three go back to the left
                // list in the order they were learned.
                if (mWordReses != null && leftList.size() == 0 && mCurrentPosition >= mWordReses.size()) {
                    mCurrentPosition = 0;
                    leftList.addAll(rightList);
                    rightList.clear();
                    leftAdapter.setDatas(leftList);
                    learnedAdapter.setDatas(rightList);
                    leftAdapter.notifyDataSetChanged();
                    learnedAdapter.notifyDataSetChanged();
                }

                // After a restart the left list is full again, so this block runs in the same
                // click and shows word 0 without moving anything, because the position is not
                // above 0.
                if (mWordReses != null && leftList.size() > 0) {
                    // Position one past the end: nothing new to show, so only the last word (index
                    // size - 1) is moved to the right list and the position is pulled back to it.
                    // With A, B, C this is the third press: C moves and the position goes from 3
                    // back to 2, so the next press is the restart case.
                    if (mCurrentPosition == mWordReses.size()) {
                        FlashCardWordJson.UnitsBean.WordsBean wordsBean = mWordReses.get(mCurrentPosition - 1);
                        leftList.remove(wordsBean);
                        rightList.add(wordsBean);
                        leftAdapter.setDatas(leftList);
                        leftAdapter.notifyDataSetChanged();

                        learnedAdapter.setDatas(rightList);
                        learnedAdapter.notifyDataSetChanged();
                        mCurrentPosition = mWordReses.size() - 1;
                        return;
                    }

                    // Normal step: show and play the word at the new position, then move the word
                    // just left behind to the right list. With A, B, C the first press shows B and
                    // moves A; the second shows C and moves B.
                    FlashCardWordJson.UnitsBean.WordsBean wordsBean = mWordReses.get(mCurrentPosition);
                    word.setText(wordsBean.word);
                    // New words follow the current show/hide choice rather than always being
                    // visible.
                    if (isShow) {
                        word.setVisibility(View.VISIBLE);
                    } else {
                        word.setVisibility(View.INVISIBLE);
                    }
                    // Sound and picture files sit in the current level folder; preparePlayer
                    // starts playback at once.
                    preparePlayer(classPath + "/" + wordsBean.mp3);
                    Glide.with(MyApplication.application).load("file://" + classPath + "/" + wordsBean.img).into(wordPic);
                    if (mCurrentPosition > 0) {
                        wordsBean = mWordReses.get(mCurrentPosition - 1);
                        leftList.remove(wordsBean);
                        rightList.add(wordsBean);
                        leftAdapter.setDatas(leftList);
                        leftAdapter.notifyDataSetChanged();

                        learnedAdapter.setDatas(rightList);
                        learnedAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A word tapped in either list sets mClickVoice, so the sound button replays that
                // word until the next "next" press clears it.
                if (!TextUtils.isEmpty(mClickVoice)) {
                    preparePlayer(classPath + "/" + mClickVoice);
                } else {

                    // The bound check keeps the button from reading past the list;
                    // mCurrentPosition can be one past the end only during a "next" click.
                    if (mWordReses != null && mCurrentPosition < mWordReses.size() ) {

                        FlashCardWordJson.UnitsBean.WordsBean wordsBean = mWordReses.get(mCurrentPosition);

                        preparePlayer(classPath +  "/" + wordsBean.mp3);
                    }

                }
            }
        });

        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "show" icon is on screen while the word text is visible; tapping it hides
                // the text and turns the icon to "no", and isShow keeps that choice for the words
                // that follow.
                isShow = false;
                show.setVisibility(View.GONE);
                no.setVisibility(View.VISIBLE);
                word.setVisibility(View.INVISIBLE);
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The opposite of the show handler: reveals the text again and brings back the
                // "show" icon.
                isShow = true;
                show.setVisibility(View.VISIBLE);
                no.setVisibility(View.GONE);
                word.setVisibility(View.VISIBLE);
            }
        });

    }

    private List<BookJson.BooksBean> mBooks;
    private List<String> partNames;
    private PopupWindow unitPop;
    private PopupWindow partPop;
    private PopupWindow classPop;
    /**
     * 内容adapter
     */
    private UnitAdapter unitAdapter;

    /**
     * 左侧adapter
     */
    private LeftAdapter leftAdapter;
    private ClassAdapter classAdapter;
    /**
     * 右侧adapter
     */
    private LearnedAdapter learnedAdapter;

    /**
     * leftList holds words of the current unit not yet passed with "next", rightList the ones
     * already passed; together they always hold the unit's words, and each loader clears both
     * before filling the left one.
     */
    private List<FlashCardWordJson.UnitsBean.WordsBean> leftList = new ArrayList<>();
    private List<FlashCardWordJson.UnitsBean.WordsBean> rightList = new ArrayList<>();

    /**
     * 当前位置
     */
    private int mCurrentPosition = 0;
    /**
     * True while the word text is shown; every place that shows a new word reads it to pick which
     * icon and text visibility to apply.
     */
    private boolean isShow = true;
    /**
     * 卡片单元内容
     */
    private List<FlashCardWordJson.UnitsBean.WordsBean> mWordReses;
    private Map<Integer, String> wordsMap = new HashMap<>();
    private MediaPlayer mediaPlayer;
    /**
     * Folder of the chosen level inside the course folder; sound and picture names from the unit
     * JSON are joined to it with "/".
     */
    private String classPath;

    /**
     * Stops and releases the player so no sound keeps playing after the view is gone, and closes
     * the download dialog so it does not outlive its window.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check matters because this can run again after the player was already released
        // and set to null.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mPresenter.unsubscribe();
        dismisDownloadProgress();
    }

    private List<FlashCardJson.FlashCardListBean> mFlashCardList;
    private List<FlashCardWordJson.UnitsBean> mUnitsList;
    private String path;
    private ProgressDialog progressDialog;
    /**
     * Shows an error toast and closes the progress dialog when it gets a message whose what is
     * 200.
     */
    private MyHandler mHandler = new MyHandler();
    private String unitPath;
    private String name;
    /**
     * Sound file name of the word last tapped in a list; an empty string or null means "use the
     * current position".
     */
    private String mClickVoice;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initView, which reads the bound views.
        View view = inflater.inflate(R.layout.shanka_fragment, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

//   当前年级集合
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setShankaList(List<FlashCardJson.FlashCardListBean> flashCardListBean) {
        // Stored so that a later course tap can look up the chosen entry by its list position.
        mFlashCardList = flashCardListBean;
        String flashCard = Environment.getExternalStorageDirectory() + "/emodou/flashCard";
        File file = new File(flashCard);
        List<String> list = new ArrayList<>();
        // Each entry's archive name is the last path part of res without its extension; for
        // example "x/y/level1.zip" gives "level1".
        for (FlashCardJson.FlashCardListBean listBean : mFlashCardList) {
            String[] arrey = listBean.res.split("/");
            String s = arrey[arrey.length - 1].split("\\.")[0];
            list.add(s);
        }
        // Any entry in the external storage folder whose name is not one of those archive names is
        // deleted from the app's flashCard folder under the same name; a null listing skips the
        // loop.
        if (file.exists()) {
            String[] names = file.list();
            for (int i = 0; names != null && i < names.length; i++) {
                if (!list.contains(names[i])) {
                    FileUtil.delete(new File("/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/flashCard/" + names[i]));
                }
            }
        }
        // Course titles keep the same order as mFlashCardList, so a popup position can index
        // straight back into it.
        partNames = new ArrayList<>();
        for (FlashCardJson.FlashCardListBean listBean : flashCardListBean) {
            partNames.add(listBean.title);
        }
        // The course dropdown works only once this list has arrived, because this is the only
        // place its click listener is set.
        partSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
                partPop = new PopupWindow(getActivity());
                View view = View.inflate(getActivity(), R.layout.pop_list, null);
                partPop.setContentView(view);
                partPop.setWidth(partSpinner.getWidth());
                partPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                partPop.setBackgroundDrawable(new ColorDrawable(0xffffffff));//设置为白色
                //设置点击屏幕的时候是否让窗口消失
                partPop.setFocusable(true);
                partPop.setOutsideTouchable(false);
                partPop.showAsDropDown(partSpinner, -2, 5);
                //设置recyclerview
                RecyclerView classNames = (RecyclerView) view.findViewById(R.id.class_name);
                PartAdapter partAdapter = new PartAdapter(getActivity());
                partAdapter.setOnPartItemCLickListener(ShankaFragment.this);
                classNames.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                classNames.setAdapter(partAdapter);
                partAdapter.setDatas(partNames);
                partAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Called with 0 to 100 from the download callback; progressDialog must already exist, which
     * download() makes sure of before starting downloadZip.
     */
    @Override
    public void showDownloadProgress(int progress) {
        progressDialog.setMax(100);
        progressDialog.setProgress(progress);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Eats the first back press so the dialog cannot be closed from the keyboard
                // during a download; repeated key events pass through unhandled.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismisDownloadProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Loads a course folder that is already on disk: books.JSON lists the levels, the first level
     * is chosen, its "1.JSON" gives the units, and the first unit's first word is shown and
     * played. If the book file is missing or empty, the course is downloaded instead.
     */
    public void startContentActivity(String url, File finalTargetFile, String zipName) {
        File file = new File(finalTargetFile.getAbsoluteFile() + "/books.JSON");
        String fileInfo = FileUtil.getFileInfo(file);
        // Windows line breaks are stripped before parsing; the emptiness check below runs on both
        // the raw and the stripped text.
        String replaceAll = fileInfo.replace("\r\n", "");
        if (file.exists() && !TextUtils.isEmpty(fileInfo) && !TextUtils.isEmpty(replaceAll)) {
            Gson gson = new Gson();
            BookJson unitBean = gson.fromJson(replaceAll, BookJson.class);
            mBooks = unitBean.books;
            if (mBooks != null) {
                // The first book is always picked by default; the level spinner lets the user
                // switch later.
                BookJson.BooksBean books = mBooks.get(0);
                classSpinner.setText(books.bookTitle);
                mUnitsList = null;
                // name must already be set by onPartItemCLick, since the level folder is built
                // under the course folder it names.
                classPath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/flashCard/" + name + "/" + books.bookDir;
                File file1 = new File(classPath + "/1.JSON");
                String fileInfo1 = FileUtil.getFileInfo(file1);
                String replaceAll1 = fileInfo1.replace("\r\n", "");
                FlashCardWordJson json = gson.fromJson(replaceAll1, FlashCardWordJson.class);
                mUnitsList = json.units;
                if (mUnitsList != null) {
                    FlashCardWordJson.UnitsBean unitsBean = mUnitsList.get(0);
                    // Resetting the position and both lists here means a new unit always starts at
                    // its first word with nothing learned.
                    mCurrentPosition = 0;
                    leftList.clear();
                    rightList.clear();
                    unitSpinner.setText(unitsBean.unit);
                    mWordReses = unitsBean.words;
                    for (FlashCardWordJson.UnitsBean.WordsBean wordsBean : mWordReses) {
                        leftList.add(wordsBean);
                    }
                    leftAdapter.setDatas(leftList);
                    leftAdapter.notifyDataSetChanged();

                    // Keeps the icons and text visibility in line with the last show/hide choice,
                    // since the fields may hold state from a previous unit.
                    if (isShow) {
                        show.setVisibility(View.VISIBLE);
                        no.setVisibility(View.GONE);

                        word.setVisibility(View.VISIBLE);


                    } else {
                        show.setVisibility(View.GONE);
                        no.setVisibility(View.VISIBLE);
                        word.setVisibility(View.INVISIBLE);

                    }

                    // Assumes the unit has at least one word; the first word is shown, played and
                    // pictured straight away.
                    word.setText(mWordReses.get(0).word);
                    preparePlayer(classPath + "/" + mWordReses.get(0).mp3);
                    Glide.with(MyApplication.application).load("file://" + classPath + "/" + mWordReses.get(0).img).into(wordPic);
                    sound.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // Reached when the folder has no usable book file; this hands the work to download,
            // which asks the user on mobile data.
            download(url, finalTargetFile.getAbsolutePath(), zipName);
        }
    }

    //  选择课程
    @Override
    public void onPartItemCLick(int position) {
        // Choosing a course drops the old level and unit data, so their popups stay closed until
        // new data loads.
        dismissPop();
        if (mFlashCardList != null) {

            mBooks = null;
            mUnitsList = null;
            classSpinner.setText("请选择级别");
            unitSpinner.setText("请选择课程");
            FlashCardJson.FlashCardListBean flashCardListBean = mFlashCardList.get(position);
            partSpinner.setText(flashCardListBean.title);
            // Course folders and their zip files share this base folder; name is the folder, the
            // last part of res with its extension is the zip.
            path = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/flashCard/";
            String res = flashCardListBean.res;
            // Worked example: res "a/b/level1.zip" splits into name "level1" and s1 "level1.zip",
            // giving folder base + "/level1" and zip base + "/level1.zip".
            String[] split = res.split("/");
            String[] split1 = split[split.length - 1].split("\\.");
            name = split1[0];
            String s1 = split[split.length - 1];
            File file = new File(path + "/" + name);
            File file1 = new File(path + "/" + split[split.length - 1]);
            // Uses the local copy only when the folder exists with content and the zip is gone, so
            // a zip still on disk sends the course to download again.
            if (!file1.exists() && file.exists() && file.list().length > 0) {
                File file2 = new File(file.getAbsoluteFile() + "/books.JSON");
                String fileInfo = FileUtil.getFileInfo(file2);
                String replaceAll = fileInfo.replace("\r\n", "");
                if (file2.exists() && !TextUtils.isEmpty(fileInfo) && !TextUtils.isEmpty(replaceAll)) {
                    Gson gson = new Gson();
                    BookJson unitBean = gson.fromJson(replaceAll, BookJson.class);
                    mBooks = unitBean.books;
                    if (mBooks != null) {
                        BookJson.BooksBean books = mBooks.get(0);
                        classSpinner.setText(books.bookTitle);
                        mUnitsList = null;
                        classPath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/flashCard/" + name + "/" + books.bookDir;
                        File file3 = new File(classPath + "/1.JSON");
                        String fileInfo1 = FileUtil.getFileInfo(file3);
                        String replaceAll1 = fileInfo1.replace("\r\n", "");
                        FlashCardWordJson json = gson.fromJson(replaceAll1, FlashCardWordJson.class);
                        mUnitsList = json.units;
                        if (mUnitsList != null) {
                            FlashCardWordJson.UnitsBean unitsBean = mUnitsList.get(0);
                            mCurrentPosition = 0;
                            leftList.clear();
                            rightList.clear();
                            unitSpinner.setText(unitsBean.unit);
                            mWordReses = unitsBean.words;
                            for (FlashCardWordJson.UnitsBean.WordsBean wordsBean : mWordReses) {
                                leftList.add(wordsBean);
                            }
                            leftAdapter.setDatas(leftList);
                            leftAdapter.notifyDataSetChanged();
                            if (isShow) {
                                show.setVisibility(View.VISIBLE);
                                no.setVisibility(View.GONE);
                                word.setVisibility(View.VISIBLE);
                            } else {
                                show.setVisibility(View.GONE);
                                no.setVisibility(View.VISIBLE);
                                word.setVisibility(View.INVISIBLE);
                            }
                            word.setText(mWordReses.get(0).word);
                            preparePlayer(classPath + "/" + mWordReses.get(0).mp3);
                            Glide.with(MyApplication.application).load("file://" + classPath + "/" + mWordReses.get(0).img).into(wordPic);
                            sound.setVisibility(View.VISIBLE);
                        }

                    }
                } else {
                    // The folder is there but its books.JSON is missing or empty, so the course is
                    // fetched again.
                    download(res, s1, path + name);
                }
            } else {
                download(res, s1, path + name);

            }
        }
    }

    /**
     * Starts a download only when a network is connected; with no connection nothing happens.
     */
    private void download(final String url, final String name, final String path) {
        boolean network = NetworkUtil.isNetworkConnected(getActivity());

        // On Wi-Fi the download starts at once; on any other network the dialog below asks the
        // user first.
        if (network) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("提醒");
            builder.setMessage("您未在WiFi状态下");
            builder.setPositiveButton("确定下载", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.show();
                    downloadZip(url, path, name);
                }
            });
            builder.setNegativeButton("cancel_download", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            // Not cancelable, so the dialog closes only through one of its two buttons.
            builder.setCancelable(false);
            boolean manager = NetworkUtil.isWifi(getActivity());
            if (!manager) {

                builder.show();
            } else {
                // A horizontal progress dialog is made before each download so
                // showDownloadProgress and the complete callback always have one to use.
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
                downloadZip(url, path, name);
            }
        }
    }

    //选择单元
    @Override
    public void onUnitItemCLick(int position, FlashCardWordJson.UnitsBean unitLeft) {
        // The unit comes straight from the adapter, so position is not needed; the level folder in
        // classPath stays as it was.
        dismissPop();
        if (mBooks != null) {
            if (mUnitsList != null) {
                mCurrentPosition = 0;
                leftList.clear();
                rightList.clear();
                unitSpinner.setText(unitLeft.unit);
                // The tapped unit's words replace the current list, and the unit restarts at its
                // first word.
                mWordReses = unitLeft.words;
                for (FlashCardWordJson.UnitsBean.WordsBean wordsBean : mWordReses) {
                    leftList.add(wordsBean);
                }
                leftAdapter.setDatas(leftList);
                leftAdapter.notifyDataSetChanged();
                if (isShow) {
                    show.setVisibility(View.VISIBLE);
                    no.setVisibility(View.GONE);
                    word.setVisibility(View.VISIBLE);
                } else {
                    show.setVisibility(View.GONE);
                    no.setVisibility(View.VISIBLE);
                    word.setVisibility(View.INVISIBLE);
                }
                word.setText(mWordReses.get(0).word);
                preparePlayer(classPath + "/" + mWordReses.get(0).mp3);
                Glide.with(MyApplication.application).load("file://" + classPath + "/" + mWordReses.get(0).img).into(wordPic);
                sound.setVisibility(View.VISIBLE);
            }
        }
    }

    //选择级别
    @Override
    public void onClassItemCLick(int position, String bookDir) {
        // Switching level reloads that level's unit file and shows its first unit's first word.
        dismissPop();
        if (mBooks != null) {
            mUnitsList = null;
            // bookDir is the folder the level adapter passes in, joined under the current course
            // name.
            classPath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/flashCard/" + name + "/" + bookDir;
            File file = new File(classPath + "/1.JSON");
            String fileInfo = FileUtil.getFileInfo(file);
            String replaceAll1 = fileInfo.replace("\r\n", "");
            Gson gson = new Gson();
            FlashCardWordJson json = gson.fromJson(replaceAll1, FlashCardWordJson.class);
            mUnitsList = json.units;
            // The level title shown here comes from the unit file, not from books.JSON.
            classSpinner.setText(json.bookTitle);
            if (mUnitsList != null) {
                FlashCardWordJson.UnitsBean unitsBean = mUnitsList.get(0);
                mCurrentPosition = 0;
                leftList.clear();
                rightList.clear();
                mWordReses = unitsBean.words;
                for (FlashCardWordJson.UnitsBean.WordsBean wordsBean : mWordReses) {
                    leftList.add(wordsBean);
                }
                leftAdapter.setDatas(leftList);
                leftAdapter.notifyDataSetChanged();
                if (isShow) {
                    show.setVisibility(View.VISIBLE);
                    no.setVisibility(View.GONE);
                    word.setVisibility(View.VISIBLE);
                } else {
                    show.setVisibility(View.GONE);
                    no.setVisibility(View.VISIBLE);
                    word.setVisibility(View.INVISIBLE);
                }
                word.setText(mWordReses.get(0).word);
                preparePlayer(classPath + "/" + mWordReses.get(0).mp3);
                Glide.with(MyApplication.application).load("file://" + classPath + "/" + mWordReses.get(0).img).into(wordPic);
                sound.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Any of the three dropdowns may be open; each one is closed so opening a new one never stacks
     * them.
     */
    public void dismissPop() {
        if (unitPop != null) {
            unitPop.dismiss();
        }
        if (partPop != null) {
            partPop.dismiss();

        }
        if (classPop != null) {
            classPop.dismiss();

        }
    }

    /**
     * Plays a file by path at once; the call blocks while the player prepares the file, and a read
     * failure is only logged so the screen keeps working.
     */
    public void preparePlayer(String path) {
        try {
            // reset puts the player back to idle, which MediaPlayer needs before a new data source
            // can be set; without it the second word would fail.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Skin changes have no effect on this screen.
     */
    @Override
    protected void onChangeSkin(String skinPackageName) {

    }


    @Override
    protected void onResetSkin() {

    }

    /**
     * Shows a word tapped in the right list without moving it or changing mCurrentPosition, so
     * "next" carries on from where it was.
     */
    @Override
    public void onLearnWordsItemClick(FlashCardWordJson.UnitsBean.WordsBean wordsBeans) {
        if (isShow) {
            show.setVisibility(View.VISIBLE);
            no.setVisibility(View.GONE);
            word.setVisibility(View.VISIBLE);
        } else {
            show.setVisibility(View.GONE);
            no.setVisibility(View.VISIBLE);
            word.setVisibility(View.INVISIBLE);
        }
        word.setText(wordsBeans.word);
        preparePlayer(classPath + "/" + wordsBeans.mp3);
        Glide.with(MyApplication.application).load("file://" + classPath + "/" + wordsBeans.img).into(wordPic);
        // Remembered so the sound button plays this tapped word rather than the one at
        // mCurrentPosition.
        mClickVoice = wordsBeans.mp3;
    }

    /**
     * Same as the right-list tap: the tapped word is shown and played, and neither list changes.
     */
    @Override
    public void onLeftWordsItemClick(FlashCardWordJson.UnitsBean.WordsBean wordsBeans) {
        if (isShow) {
            show.setVisibility(View.VISIBLE);
            no.setVisibility(View.GONE);
            word.setVisibility(View.VISIBLE);
        } else {
            show.setVisibility(View.GONE);
            no.setVisibility(View.VISIBLE);
            word.setVisibility(View.INVISIBLE);
        }
        word.setText(wordsBeans.word);
        preparePlayer(classPath + "/" + wordsBeans.mp3);
        Glide.with(MyApplication.application).load("file://" + classPath + "/" + wordsBeans.img).into(wordPic);
        mClickVoice = wordsBeans.mp3;
    }

    /**
     * Inner Handler bound to the fragment; it reacts only to messages whose what is 200.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 200) {
                System.out.println(message.obj);
                Toast.makeText(MyApplication.application, "文件下载异常,请稍后重试", Toast.LENGTH_LONG).show();
                dismisDownloadProgress();
            }
        }
    }

    /**
     * Downloads one file with a single task into the zip folder, then unpacks it into path and
     * loads the course. Toasts tell the user each stage.
     */
    private void downloadZip(final String url, final String path, final String name) {

        new DBuilder(getActivity()).name(name).url(url).path(path).childTaskCount(1).build().
                start(new DownloadCallback() {
                    @Override
                    public void onWait() {
                        Toast.makeText(MyApplication.application, url + "准备下载", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onStart(long downloaded, long fileLength, final float progress) {
                        Toast.makeText(MyApplication.application, url + "开始下载", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onDownloadProgress(long downloaded, final long fileLength, final float progress) {
                        // The float progress is cut down to an int for the dialog, whose maximum
                        // is 100.
                        showDownloadProgress((int) progress);
                    }

                    @Override
                    public void onDownloadComplete(DownloadData downloadData) {
                        // Closes the dialog before unpacking so the user can see the course load.
                        progressDialog.dismiss();
                        File finalTargetFile = new File(path);
                        finalTargetFile.mkdirs();
                        // The zip is read from the app's zip folder under the given name and
                        // unpacked into path, which mkdirs has just made.
                        FileUtil.getZIPNoMd5("/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/zip/" + name, path);
                        // The downloaded zip is unpacked into the folder at path, which is loaded right
                        // away and replaces the current selection.
                        startContentActivity(url, finalTargetFile, name);

                        Toast.makeText(MyApplication.application, url + "下载完成", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(String error) {
                        Toast.makeText(MyApplication.application, "下载失败", Toast.LENGTH_SHORT).show();
                        // A failed download is cancelled in the manager and its target folder is
                        // deleted, so the next course tap finds no folder and tries again.
                        DownloadManager.getInstance(getActivity()).cancel(url);
                        FileUtil.delete(new File(path));
                    }

                    @Override
                    public void onCancel(String fileName) {

                    }

                    @Override
                    public void onUncompressZipComplete() {

                    }
                });

    }

}
