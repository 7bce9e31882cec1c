/*
 * Shows the result of a speaking practice as a dialog: the worst, average and best scores passed
 * in, zero to three filled stars, and buttons to leave, retry, open the next lesson or save the
 * recordings. newInstance packs every value into the argument bundle and onCreate unpacks them
 * into fields, so the fragment can be rebuilt from the bundle alone. onCreateView binds the views
 * and fills in the scores. onResume builds the star list that both skin methods iterate, applies
 * the skin and installs the save handler. Retry and saving report through listeners that the host
 * sets with the two setters.
 */
package com.valnevex.platform.ui.study_speak;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseDialogFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.ui.study.StudyFragment;
import com.valnevex.platform.ui.study.common.IntoLessonHelper;
import com.valnevex.platform.utils.WavMergeUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * 口语练习结果界面
 */

public class SpeakResultFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Argument keys shared by newInstance and onCreate. The bundle matches on these stored
     * strings, not on the constant names.
     */
    private static final String RESULT_WORST = "WORST";
    private static final String RESULT_AVERAGE = "AVERAGR";
    private static final String RESULT_BEST = "BEST";
    private static final String RESULT_STAR_LEVEL = "STAR";
    private static final String CLASS_POS = "CLASS_POS";

    /**
     * Bound to the tv_result_total id, so the worst score appears in that view. The best and
     * average fields map to the correct and accuracy ids in the same way.
     */
    @BindView(R.id.tv_result_total)
    TextView tvWorstScore;
    @BindView(R.id.tv_result_correct)
    TextView tvBestScore;
    @BindView(R.id.tv_result_accuracy)
    TextView tvAverageScore;
    @BindView(R.id.iv_result_left_star)
    ImageView ivLeftStar;
    @BindView(R.id.iv_result_center_star)
    ImageView ivCenterStar;
    @BindView(R.id.iv_result_right_star)
    ImageView ivRightStar;
    @BindView(R.id.iv_study_leave)
    ImageView ivStudyLeave;
    @BindView(R.id.iv_study_again)
    ImageView ivStudyAgain;
    @BindView(R.id.iv_study_next)
    ImageView ivStudyNext;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.btn_save_work)
    Button btnSaveWork;
    @BindView(R.id.tv_complete)
    TextView tvComplete;

    /**
     * Count of filled stars. Values 1 to 3 fill that many stars from the left, and any other value
     * leaves all three empty.
     */
    private int stars;
    /**
     * Scores are kept as the caller's strings. String.valueOf shows a null score as the text null.
     */
    private String worstScore;
    private String bestScore;
    private String average;
    /**
     * Left, center and right star views, in that order. Both skin methods loop over this list, so
     * it must exist before either one runs.
     */
    private List<ImageView> ivStarsList;
    private OnDismissListener mOnDismissListener;
    /**
     * Lessons of the course, with mClassPos as the index of the lesson just finished. The next
     * lesson's index is derived from these two.
     */
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList;
    private int mClassPos;
    private int nextPos;
    private SaveWorkListener saveWorkListener;

    /**
     * The lesson list is cast to an ArrayList of Parcelable. The caller must therefore pass an
     * ArrayList, or the cast throws ClassCastException.
     */
    public static SpeakResultFragment newInstance(int stars, String worstScore, String average, String bestScore,
                                                  List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList,
                                                  int currentPosition) {
        Bundle args = new Bundle();
        args.putString(RESULT_WORST, worstScore);
        args.putString(RESULT_AVERAGE, average);
        args.putString(RESULT_BEST, bestScore);
        args.putInt(RESULT_STAR_LEVEL, stars);
        // This literal key is repeated in onCreate, and the two must stay identical.
        args.putParcelableArrayList("Lesson_List", (ArrayList<? extends Parcelable>) lessonList);
        args.putInt(CLASS_POS, currentPosition);
        SpeakResultFragment fragment = new SpeakResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is read without a null check, so the fragment must be created through
        // newInstance.
        stars = getArguments().getInt(RESULT_STAR_LEVEL);
        worstScore = getArguments().getString(RESULT_WORST);
        bestScore = getArguments().getString(RESULT_BEST);
        average = getArguments().getString(RESULT_AVERAGE);

        mLessonList
                = getArguments().getParcelableArrayList("Lesson_List");
        mClassPos = getArguments().getInt(CLASS_POS);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the dialog title and makes the window background transparent, so only the
        // layout's own background shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.fragment_speak_result, container, false);
        // Fills the @BindView fields. Every view access below depends on this call.
        ButterKnife.bind(this, view);

        tvWorstScore.setText(String.valueOf(worstScore));
        tvAverageScore.setText(String.valueOf(average));
        tvBestScore.setText(String.valueOf(bestScore));
        // When the shared full-version flag is 1, the panel with stars and buttons is shown and
        // the completion text is hidden. Any other value swaps the two.
        if (StudyFragment.isFullVersion == 1) {
            tvComplete.setVisibility(View.GONE);
            rlBg.setVisibility(View.VISIBLE);
        }else{
            tvComplete.setVisibility(View.VISIBLE);
            rlBg.setVisibility(View.GONE);
        }


        // onClick handles leave, again and next. It has no case for the save button, whose
        // listener is set again in onResume.
        ivStudyLeave.setOnClickListener(this);
        ivStudyAgain.setOnClickListener(this);
        ivStudyNext.setOnClickListener(this);
        btnSaveWork.setOnClickListener(this);


        return view;
    }

    /**
     * Tells retry whether a question fragment must be swapped back. With the default false, retry
     * only dismisses and notifies the listener.
     */
    public void setHasQues(boolean hasQues) {
        this.hasQues = hasQues;
    }

    private boolean hasQues;

    @Override
    public void onResume() {
        super.onResume();
        // Built before onChangeSkin because both skin paths iterate it. A fresh list on each
        // resume means the three stars are never added twice.
        ivStarsList = new ArrayList<>();
        ivStarsList.add(ivLeftStar);
        ivStarsList.add(ivCenterStar);
        ivStarsList.add(ivRightStar);
        onChangeSkin();

        // Merges every recorded clip into one file and passes that file's path to the save
        // listener.
        btnSaveWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<File> wavFiles = new ArrayList<>();
                // Copying the adapter's shared path map into a TreeMap orders the keys ascending,
                // so clips merge in key order. For example, keys 2, 0, 1 are merged as 0, 1, 2.
                // Each path is then read from the original map under the same key.
                TreeMap<Integer, String> treeMap = new TreeMap<>(SpeakContentAdapter.pathMap);
                Set<Integer> set = treeMap.keySet();
                for (Integer integer : set) {
                    path = SpeakContentAdapter.pathMap.get(integer);
                    // Keys that map to null are skipped, so a missing recording does not stop the
                    // merge.
                    if (path != null) {
                        File file = new File(path);
                        wavFiles.add(file);

                    }

                }
                // With no clips, nothing is merged and the listener is not called.
                if (!wavFiles.isEmpty()) {
                    try {
                        // The output file and the path given to the listener are built separately
                        // but name the same file. A change to one must be made to the other as
                        // well.
                        WavMergeUtil.mergeWav(wavFiles,
                                new File(
                                        File.separator + "storage" + File.separator + "emulated" + File.separator + "0"
                                                + File.separator + "Android" + File.separator + "data" + File.separator
                                                + "com.valnevex.platform" + File.separator + "files"
                                                + File.separator + "valnevex" + File.separator + "recordsCache"
                                                + File.separator + "audioMerge.mp3"));
                        saveWorkListener.onSaveWork("/storage/emulated/0/Android/data/com.valnevex.platform/files"
                                + "/" + "valnevex" + "/" + "recordsCache" + "/" + "audioMerge"
                                + ".mp3");
                    } catch (IOException e) {
                        // If the merge throws, the error is only printed and the listener call
                        // after the merge never runs.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Applies the current skin's result images, or falls back to onResetSkin when no skin map is
     * loaded. Every star is set to empty first, and the switch below then fills some of them.
     */
    private void onChangeSkin() {
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (null == skinMap) {
            onResetSkin();
            return;
        }

        SkinMapJson.StudyResultBean.ImageBean bean = skinMap.getStudyResult().getImage();
        String bg = bean.getBg();
        String again = bean.getAgain();
        String leave = bean.getLeave();
        String next = bean.getNext();
        String starFill = bean.getStarFilled();
        String starEmpty = bean.getStarEmpty();
        SkinManager.loadTailToBg(bg, rlBg, R.drawable.study_result_bg);
        SkinManager.loadTailToIv(again, ivStudyAgain, R.drawable.study_result_again);
        SkinManager.loadTailToIv(leave, ivStudyLeave, R.drawable.study_result_leave);
        SkinManager.loadTailToIv(next, ivStudyNext, R.drawable.study_result_next);
        for (ImageView ivStar : ivStarsList) {
            SkinManager.loadTailToIv(starEmpty, ivStar, R.drawable.study_result_star_empty);
        }

        // Cases 3 and 2 have no break, so the counts add up. For example, stars 2 enters at case
        // 2, fills the center star, then falls into case 1 and fills the left star.
        switch (stars) {
            case 3:
                SkinManager.loadTailToIv(starFill, ivRightStar, R.drawable.study_result_star_fill);
            case 2:
                SkinManager.loadTailToIv(starFill, ivCenterStar, R.drawable.study_result_star_fill);
            case 1:
                SkinManager.loadTailToIv(starFill, ivLeftStar, R.drawable.study_result_star_fill);
                break;
            default:
                break;
        }
    }

    /**
     * Gives the same visible result as the skinned path but uses built-in drawables. Each case
     * sets its stars explicitly, and case 1 falls into default, which does nothing more.
     */
    private void onResetSkin() {
        rlBg.setBackgroundResource(R.drawable.study_result_bg);
        ivStudyAgain.setImageResource(R.drawable.study_result_again);
        ivStudyLeave.setImageResource(R.drawable.study_result_leave);
        ivStudyNext.setImageResource(R.drawable.study_result_next);
        for (ImageView ivStar : ivStarsList) {
            ivStar.setImageResource(R.drawable.study_result_star_empty);
        }
        switch (stars) {
            case 3:
                ivLeftStar.setImageResource(R.drawable.study_result_star_fill);
                ivCenterStar.setImageResource(R.drawable.study_result_star_fill);
                ivRightStar.setImageResource(R.drawable.study_result_star_fill);
                break;
            case 2:
                ivLeftStar.setImageResource(R.drawable.study_result_star_fill);
                ivCenterStar.setImageResource(R.drawable.study_result_star_fill);
                break;
            case 1:
                ivLeftStar.setImageResource(R.drawable.study_result_star_fill);
            default:
                break;
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    /**
     * Written only by the save handler, which holds the most recently read clip path here.
     */
    private String path = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_study_leave:
                // Leave finishes the whole host activity, which also removes this dialog.
                getActivity().finish();
                break;
            case R.id.iv_study_again:
                // Retry dismisses the dialog and notifies the listener before any fragment swap.
                dismiss();
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
                // Without questions there is no question fragment to swap back.
                if (!hasQues) {
                    return;
                }
                // Removes the question fragment and shows the speaking fragment, each looked up by
                // tag in its own transaction. Both tags must match the ones used when those
                // fragments were added.
                getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentByTag("SpeakTestFragment"))
                        .commit();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .show(getActivity().getSupportFragmentManager().findFragmentByTag("SpeakFragment")).commit();
                break;
            case R.id.iv_study_next:
                // For example, with 5 lessons and mClassPos 4, nextPos is 5, which equals the
                // size, so the activity just finishes. With mClassPos 2, it finishes and opens
                // lesson index 3.
                nextPos = mClassPos + 1;
                if (nextPos == mLessonList.size()) {
                    getActivity().finish();
                } else {
                    getActivity().finish();

                    // intoLesson runs after finish has been called and receives this fragment as
                    // its last argument.
                    IntoLessonHelper.intoLesson(mLessonList, nextPos, this);
                }
                break;
            default:
                break;
        }
    }

    public void setOnSaveWorkClickListener(SaveWorkListener listener) {
        saveWorkListener = listener;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Plays the result sound once the host activity exists, and only when the sound setting is
        // on.
        if (SoundPoolManager.getInstance().isSoundOn()) {
            SoundPoolManager.getInstance().playResultSound();
        }
    }

    /**
     * Receives the merged recording's path, and is called only after the merge succeeds.
     */
    public interface SaveWorkListener {

        /**
           /storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/recordsCache/audioMerge.mp3
         */
        void onSaveWork(String filePath);
    }

    /**
     * Called when retry dismisses the dialog, before any fragment swap.
     */
    public interface OnDismissListener {

        void onDismiss();
    }
}
