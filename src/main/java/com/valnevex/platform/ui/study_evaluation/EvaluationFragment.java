/*
 * Shows a self-evaluation lesson as a column of numbered questions, each with optional prompt
 * audio and image and a set of text or image choices, and submits the picked answers. On activity
 * creation it resolves the lesson resource: it downloads it when neither the zip nor the folder
 * exists, has the presenter unzip an existing zip, or reads the folder directly. onFileInfoReady
 * builds one view per question, records each question's check views and minimum count, then asks
 * the presenter for any earlier submission, which onsetLessonDetail turns into fresh empty answer
 * lists or restored ticks. Choice clicks edit mDetailBeans in place, and the next button checks
 * the minimums before uploading either lesson progress or, when a custom work id is set, the
 * seconds spent.
 */
package com.valnevex.platform.ui.study_evaluation;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.baselibrary.custom.QAudioView;
import com.example.baselibrary.custom.QTitleImgView;
import com.example.baselibrary.util.TypefaceUtil;
import com.google.gson.Gson;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.ScoreResultJson;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.study.EvaluationJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.bean.study.LessonSubmittedDetail;
import com.valnevex.platform.custom.CommonResultFragment;
import com.valnevex.platform.download.mydownload.MyDownloader;
import com.valnevex.platform.ui.assignment.loadwork.CustomCourseReviewResult;
import com.valnevex.platform.ui.assignment.loadwork.StudentWorkActivity;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluationFragment extends BaseFragment implements EvaluationContract.View {
    private EvaluationContract.Presenter mPresenter;
    String TAG = getClass().getSimpleName();
    private final static String CLASS_POS = "CLASS_POS";
    private final static String LESSON_LIST = "LESSION_LIST";
    LinearLayout llContentArea;
    /**
     * Lessons of the current part; mClassPos picks the one this screen shows, for both its
     * resource path and its lesson id.
     */
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList;
    private int mClassPos;
    /**
     * Questions parsed from the resource JSON; list position is the question position used as the
     * key in both maps and as the index into mDetailBeans.
     */
    private List<EvaluationJson.ContentBean> mContentBeans;
    /**
     * One answer per question: q holds the question id, a holds the chosen choice indexes. It
     * stays null until onsetLessonDetail succeeds, and the click handlers and next button check
     * for that.
     */
    private List<LessonSubmittedDetail.DetailBean> mDetailBeans;

    RelativeLayout prlRoot;
    ImageView ivBack;
    ImageView ivNext;

    private RequestOptions mOptions;
    /**
     * Question position to the minimum number of choices. It is only filled for questions that
     * have choices, and it is null until views are built.
     */
    private Map<Integer, Integer> minChooseMap;
    /**
     * Question position to that question's check ImageViews in choice order, so a saved choice
     * index can be used directly as a list index to tick the view.
     */
    private Map<Integer, List<ImageView>> mCheckRecordMap;
    private String mLessonId;
    private int size;
    /**
     * Wall-clock milliseconds taken in onCreate and reset on retry; used for the elapsed seconds
     * of a work and for the time upload.
     */
    private long mStartTime;

    /**
     * Stores the position and lesson list in the arguments. The cast means the caller must pass an
     * ArrayList, or it throws ClassCastException.
     */
    public static EvaluationFragment newInstance(List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList, int classPos) {
        Bundle args = new Bundle();
        args.putInt(CLASS_POS, classPos);
        args.putParcelableArrayList(LESSON_LIST, (ArrayList) lessonList);
        EvaluationFragment fragment = new EvaluationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Timing starts at fragment creation, so download, unzip and load time all count toward
        // the elapsed seconds.
        mStartTime = Calendar.getInstance().getTimeInMillis();
        if (getArguments() != null) {
            mClassPos = getArguments().getInt(CLASS_POS);
            mLessonList = getArguments().getParcelableArrayList(LESSON_LIST);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_evaluation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prlRoot = (RelativeLayout) view.findViewById(R.id.prl_root);
        llContentArea = (LinearLayout) view.findViewById(R.id.ll_content_area);

        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // getActivity is null once the fragment is detached, so finish is only called
                // while attached.
                if (getActivity() != null)
                    getActivity().finish();
            }
        });

        ivNext = (ImageView) view.findViewById(R.id.iv_next);
        ivNext.setOnClickListener(new SoundPoolManager.OnNextClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Before the questions are built and the saved answers have loaded, the button
                // does nothing.
                if (minChooseMap == null || mDetailBeans == null) return;
                if (!satisfyMinChoose()) return;
                String detail = new Gson().toJson(mDetailBeans);
                Log.d(TAG, "detail: --->" + detail);


                // A custom work id of 0 means a plain lesson: the answers go up as JSON with
                // progress 100. Otherwise only the elapsed seconds are saved for the work, and the
                // answer JSON is not sent.
                if (StudentWorkActivity.mCustomWorkId == 0) {
                    if (!TextUtils.isEmpty(mLessonId) && !TextUtils.isEmpty(detail))
                        mPresenter.uploadLessonProcess(mLessonId, 100, detail);
                } else {
                    // Both times are cut to whole seconds before subtracting. For example, a start
                    // of 10,400 ms becomes 10 and an end of 75,900 ms becomes 75, so 65 is sent.
                    int startSeconds = (int) (mStartTime / 1000);
                    int endSeconds = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
                    Log.d("TAG", " 自评 ---> 开始时间：" + startSeconds + " , " + "结束时间：" + endSeconds);
                    mPresenter.saveLessonWorkCount(String.valueOf(StudentWorkActivity.mCustomWorkId),
                            mLessonId, endSeconds - startSeconds);
                }
            }
        });
    }

    /**
     * Walks the answers in question order and stops at the first one with fewer picks than its
     * minimum. For example, index 2 with minimum 1 and an empty list shows the tip with 3 and 1
     * and returns false.
     */
    private boolean satisfyMinChoose() {
        for (int i = 0; i < mDetailBeans.size(); i++) {
            LessonSubmittedDetail.DetailBean detailBean = mDetailBeans.get(i);
            int min = minChooseMap.get(i);
            if (detailBean.getA().size() < min) {
                String tips = String.format(getString(R.string.at_least_choose), i + 1, min);
                Toast.makeText(getContext(), tips, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }


    @Override
    public void setPresenter(EvaluationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the view exists, so the views that are built later have llContentArea to
        // attach to.
        fetchInitData();
    }

    private void fetchInitData() {
        // The helper gives the zip path first and the unpacked folder path second. A folder
        // without its zip goes straight to reading, and a zip is unpacked even if the folder also
        // exists.
        String[] fileNames = FileUtil.splitFileNameForClass(mLessonList.get(mClassPos).getRes());
        String zipPath = fileNames[0];
        String filePath = fileNames[1];
        if (!FileUtil.isExist(zipPath) && !FileUtil.isExist(filePath)) {
            //准备下载
            MyDownloader.getInstance().setOnDataReadyListener(new MyDownloader.OnDataReadyListener() {
                @Override
                public void readyPathToGetFileInfo(String destFileDir) {
                    mPresenter.getFileInfo(destFileDir);
                }
            });
            MyDownloader.getInstance().executeDownload(this, mLessonList.get(mClassPos).getRes(), zipPath, filePath);
        } else if (FileUtil.isExist(zipPath)) {
            //准备解压
            mPresenter.uncompressedZIP(zipPath, filePath);
        } else {
            //准备获取mp3和info.json，为展示做准备
            mPresenter.getFileInfo(filePath);
        }
    }

    @Override
    public void onFileInfoReady(String destFileDir, String json) {
        EvaluationJson evaluationJson = new Gson().fromJson(json, EvaluationJson.class);
        // A missing or empty content list builds nothing and never requests the saved answers, so
        // the maps stay null and the next button stays inert.
        if (evaluationJson != null && evaluationJson.getContent().size() > 0) {
            buildViewWithData(evaluationJson, destFileDir);
        }
    }

    private void buildViewWithData(EvaluationJson json, String destFileDir) {
        // Choice images are read from local files with no memory or disk caching, and load
        // failures show img_load_error.
        mOptions = new RequestOptions()
                .error(R.drawable.img_load_error)//错误返回图片
                .skipMemoryCache(true)   //设置不缓存到内存中
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);//设置不缓存到磁盘
        mContentBeans = json.getContent();
        size = json.getContent().size();

        mCheckRecordMap = new HashMap<>();
        minChooseMap = new HashMap<>();
        for (int i = 0; i < size; i++) {
            attachContent(i, json.getContent().get(i), destFileDir);
        }
        // The saved answers are requested only after every item is built, because
        // onsetLessonDetail ticks views through mCheckRecordMap.
        mLessonId = String.valueOf(mLessonList.get(mClassPos).getLessonId());
        mPresenter.getLessonSubmittedDetail(mLessonId);
    }

    private void attachContent(int pos, EvaluationJson.ContentBean bean, String destFileDir) {
        // Inflated without a parent and appended to llContentArea at the end, so layout params
        // come only from the item's own root.
        LinearLayout evaluationItem = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.evaluation_item, null);

        QAudioView ivAudio = (QAudioView) evaluationItem.findViewById(R.id.iv_audio);
        String audioUrl = bean.getTitleAudio();
        if (TextUtils.isEmpty(audioUrl)) {
            ivAudio.setVisibility(View.INVISIBLE);
        } else {
            ivAudio.setVisibility(View.VISIBLE);
            // Resource files sit in destFileDir under the MD5 of their URL as given in the JSON.
            // Title images and choice images are found the same way.
            audioUrl = destFileDir + "/" + ToMD5.md5(audioUrl);
            ivAudio.setAudioUrl(audioUrl);
        }

        TextView tvTitle = (TextView) evaluationItem.findViewById(R.id.tv_title);
        String title = bean.getTitle();
        tvTitle.setTypeface(TypefaceUtil.getMSTypeface(getContext()));
        // Numbering starts at 1, so position 0 reads "1. " followed by the title.
        tvTitle.setText((pos + 1) + ". " + title);

        QTitleImgView ivTop = (QTitleImgView) evaluationItem.findViewById(R.id.iv_top);
        PercentLinearLayout presentLin = (PercentLinearLayout) evaluationItem.findViewById(R.id.present_lin);

        String topImg = bean.getTitleImg();
        if (TextUtils.isEmpty(topImg)) {
            ivTop.setVisibility(View.GONE);
            // With no title image, the percent layout around it is hidden too, so the item takes
            // no space for it.
            presentLin.setVisibility(View.GONE);
        } else {
            ivTop.setVisibility(View.VISIBLE);
            topImg = destFileDir + "/" + ToMD5.md5(topImg);
            ivTop.loadUrl(MyApplication.application, topImg);
        }


        List<EvaluationJson.ContentBean.ChoiceBean> choice = bean.getChoice();
        // A question without choices returns before the item is added to llContentArea, so it is
        // not shown and gets no map entries.
        if (choice == null || choice.size() == 0) return;
        List<ImageView> checkListPerRecord = new ArrayList<>();
        mCheckRecordMap.put(pos, checkListPerRecord);

        int minChoose = bean.getMinChoose();
        minChooseMap.put(pos, minChoose);
        int maxChoose = bean.getMaxChoose();
        // The first choice alone decides the layout: non-empty text builds the text list, and
        // non-empty img builds the image flow. Both are built if the first choice has both.
        if (!TextUtils.isEmpty(choice.get(0).getText())) {//此布局是文本选择题
            LinearLayout llTextChoices = (LinearLayout) evaluationItem.findViewById(R.id.ll_text_choices);
            llTextChoices.setVisibility(View.VISIBLE);
            for (int i = 0; i < choice.size(); i++) {
                EvaluationJson.ContentBean.ChoiceBean choiceBean = choice.get(i);
                RelativeLayout evaluationItemTextChoices = (RelativeLayout)
                        LayoutInflater.from(getContext()).inflate(R.layout.evaluation_item_text_choice, null);

                final TextView tvChoice = (TextView) evaluationItemTextChoices.findViewById(R.id.tv_choice);
                // The tag carries the choice index, which the click handler reads back as the
                // answer value.
                tvChoice.setTag(i);
                String text = choiceBean.getText();
                // Only &quot; is turned back into a quote mark. Other entities stay as they are.
                if (text.contains("&")) {
                    text = text.replace("&quot;", "\"");
                }
                tvChoice.setText(text);

                final ImageView ivCheck = (ImageView) evaluationItemTextChoices.findViewById(R.id.iv_check);
                // Views are added in choice order, so list position equals choice index.
                mCheckRecordMap.get(pos).add(ivCheck);
                evaluationItemTextChoices.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps before the saved answers arrive only show a wait toast and change
                        // nothing.
                        if (mDetailBeans == null) {
                            Toast.makeText(getContext(), "稍等一下", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        LessonSubmittedDetail.DetailBean detailBean = mDetailBeans.get(pos);
                        int index = (int) tvChoice.getTag();
                        // Selecting is refused with a tip once maxChoose picks exist. For example,
                        // with maxChoose 2 and a = [0, 3], tapping a third choice is refused,
                        // while tapping choice 0 deselects it.
                        if (!ivCheck.isSelected()) {//选中状态

                            List<Integer> a = detailBean.getA();
                            if (a.size() >= maxChoose) {
                                String tipsX = String.format(getString(R.string.at_most_choose), (pos + 1), maxChoose);
                                Toast.makeText(getContext(), tipsX, Toast.LENGTH_SHORT).show();
                                return;//超过了最大可选性直接返回
                            }

                            ivCheck.setSelected(true);

                            //添加
                            if (!a.contains(index)) a.add(index);

                        } else {//非选中状态
                            // The index is removed through Integer.valueOf so that List.remove
                            // drops it by value rather than by position.
                            ivCheck.setSelected(false);
                            //去除
                            if (detailBean.getA().contains(index))
                                detailBean.getA().remove(Integer.valueOf(index));
                        }
                    }
                });
                llTextChoices.addView(evaluationItemTextChoices);
            }
        }
        if (!TextUtils.isEmpty(choice.get(0).getImg())) {//此布局是图片选择题
            FlowLayout imgChoices = (FlowLayout) evaluationItem.findViewById(R.id.flow_img_choices);
            imgChoices.setVisibility(View.VISIBLE);
            for (int i = 0; i < choice.size(); i++) {
                EvaluationJson.ContentBean.ChoiceBean choiceBean = choice.get(i);
                RelativeLayout evaluationItemImgChoice = (RelativeLayout)
                        LayoutInflater.from(getContext()).inflate(R.layout.evaluation_item_img_choice, null);
                final ImageView ivCheck = (ImageView) evaluationItemImgChoice.findViewById(R.id.iv_check);
                // Here the index tag sits on the check view, not on a text view.
                ivCheck.setTag(i);
                mCheckRecordMap.get(pos).add(ivCheck);
                ImageView ivChoice = (ImageView) evaluationItemImgChoice.findViewById(R.id.iv_choice);
                String choiceImg = destFileDir + "/" + ToMD5.md5(choiceBean.getImg());
                Glide.with(MyApplication.application).load(choiceImg).apply(mOptions).into(ivChoice);

                evaluationItemImgChoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDetailBeans == null) {
                            Toast.makeText(getContext(), "稍等一下", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        LessonSubmittedDetail.DetailBean detailBean = mDetailBeans.get(pos);
                        int index = (int) ivCheck.getTag();
                        if (!ivCheck.isSelected()) {//选中状态
                            List<Integer> a = detailBean.getA();
                            if (a.size() >= maxChoose) {
                                // Unlike the text version, this tip does not name the question or
                                // the limit.
                                Toast.makeText(getContext(), "超过最大选择数", Toast.LENGTH_SHORT).show();
                                return;//超过了最大可选性直接返回
                            }

                            ivCheck.setSelected(true);

                            //添加
                            if (!a.contains(index)) a.add(index);

                        } else {//非选中状态
                            ivCheck.setSelected(false);
                            //去除
                            if (detailBean.getA().contains(index))
                                detailBean.getA().remove(Integer.valueOf(index));
                        }
                    }
                });
                imgChoices.addView(evaluationItemImgChoice);
            }
        }

        // Items are appended in question order, so the child order matches pos.
        llContentArea.addView(evaluationItem);
    }

    @Override
    public void onsetLessonDetail(LessonSubmittedDetail lessonSubmittedDetail) {
        // A null response or any status other than "Success" leaves mDetailBeans null: taps show
        // the wait toast and the next button does nothing.
        if (lessonSubmittedDetail == null
                || !TextUtils.equals(lessonSubmittedDetail.getStatus(), "Success")) {
            Toast.makeText(getContext(), "获取LessonDetail失败", Toast.LENGTH_SHORT).show();
            return;
        }
        List<LessonSubmittedDetail.DetailBean> detailBeans = lessonSubmittedDetail.getDetail();
        // With no saved record, each question gets an entry with its content id and an empty
        // answer list.
        if (detailBeans == null || detailBeans.size() <= 0) {//没有记录,则创建
            mDetailBeans = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                LessonSubmittedDetail.DetailBean detailBean = new LessonSubmittedDetail.DetailBean();
                detailBean.setQ(mContentBeans.get(i).getId());
                detailBean.setA(new ArrayList<Integer>());
                mDetailBeans.add(detailBean);
            }
            Log.d(TAG, "第一次建立了Detail: --->" + new Gson().toJson(mDetailBeans));
        } else {//有记录
            Log.d(TAG, "有Detail记录: --->" + new Gson().toJson(mDetailBeans));

            // The saved list replaces the local one, and each saved index ticks that position in
            // the question's check list. For example, a = [1, 3] for question 0 ticks its second
            // and fourth choices.
            mDetailBeans = detailBeans;
            for (int i = 0; i < size; i++) {
                LessonSubmittedDetail.DetailBean detailBean = mDetailBeans.get(i);
                if (detailBean == null || detailBean.getA() == null) continue;
                List<Integer> a = detailBean.getA();
                for (Integer index : a) {
                    mCheckRecordMap.get(i).get(index).setSelected(true);
                }
            }
        }
    }

    @Override
    public void onLessonProcessUploaded(ScoreResultJson json) {
        // The result dialog only appears on "Success", but the time upload is sent whatever the
        // status.
        if (json != null && TextUtils.equals("Success", json.getStatus())) {
            popResultDialog(json.getLevel());
        }
        mPresenter.uploadTimeProcess(mLessonId, mStartTime, 8);
    }

    /**
     * The dialog cannot be dismissed by cancelling. Choosing to try again resets the start time
     * and recreates the activity, which rebuilds this screen.
     */
    private void popResultDialog(int result) {
        CommonResultFragment commonResultFragment = CommonResultFragment.newInstance
                (result, 0, 0, 0, mLessonList, mClassPos);
        commonResultFragment.setCancelable(false);
        commonResultFragment.show(getFragmentManager(), "ResultFragment");
        commonResultFragment.setCallbackListener(new CommonResultFragment.CallbackListener() {
            @Override
            public void onAgain() {
                mStartTime = Calendar.getInstance().getTimeInMillis();
                if (getActivity() != null)
                    getActivity().recreate();
            }
        });
    }

    @Override
    public void onsaveLessonWorkCount(StatusJson json) {
        // Only "Failed" stops here; any other status opens the review result with a score of
        // "100".
        if (json.status.equals("Failed"))
            return;
        CustomCourseReviewResult.result(this, "100", mLessonList, mClassPos);
    }

    @Override
    public void onTimeResultUploaded(StatusJson json) {

    }

    @Override
    protected void onChangeSkin(String skinName) {
        // With no skin map the default drawables are restored. Otherwise each view gets its
        // skinned image, and the given drawable is the fallback.
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToBg(skinMap.getStudyListen().getImage().getBg(),
                prlRoot, R.drawable.study_listen_bg);
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(),
                ivBack, R.drawable.common_return);
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getNext().getUp(),
                ivNext, R.drawable.common_next);
    }

    @Override
    protected void onResetSkin() {
        prlRoot.setBackgroundResource(R.drawable.study_listen_bg);
        ivBack.setImageResource(R.drawable.common_return);
        ivNext.setImageResource(R.drawable.common_next);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.unsubscribe();
        // The custom work id is a shared static field; clearing it means a later instance takes
        // the plain-lesson branch unless the id is set again.
        StudentWorkActivity.mCustomWorkId = 0;
    }
}
