/*
 * Shows one part of one unit of a book: a header with its title, remark and icon from the fragment
 * arguments, one tile per lesson type, and a row of stars for the part's earned level. Each
 * onResume asks the presenter for the book's lesson data. onGetLessonList then stores the unit's
 * part list, computes star levels and fills the tiles. The tile click handlers read that stored
 * list to launch the matching study screen for a result. Star levels come from initPartStarLevels,
 * which weighs lesson scores against each part's level standards and writes mStarLevelMap, and
 * setPartLevel redraws the stars from the current part's entry; the back button and root
 * background follow the skin hooks onChangeSkin and onResetSkin.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.course_study;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valnevex.platform.Constant;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.custom.RoundCornerImageView;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.study.StudyFragment;
import com.valnevex.platform.ui.study.unlock_rule.RuleInfoDialog;
import com.valnevex.platform.ui.study_ai.StudyAIActivity;
import com.valnevex.platform.ui.study_exercise.ExerciseActivity;
import com.valnevex.platform.ui.study_picture.PictureActivity;
import com.valnevex.platform.ui.study_speak.SpeakActivity;
import com.valnevex.platform.ui.study_words.WordsActivity;
import com.valnevex.platform.utils.skin.SkinManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseStudyFragment extends BaseFragment implements CourseStudyContract.View {

    /**
     * Set through setPresenter and used in onResume, so it must be assigned before the fragment
     * first resumes.
     */
    private CourseStudyContract.Presenter mPresenter;

    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_unlock_rule_info)
    ImageView ivUnlockRuleInfo;
    @BindView(R.id.iv)
    RoundCornerImageView iv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Parts of the unit at mUnitIndex. It is null until the first successful onGetLessonList, and
     * the click handlers and the star logic index it with mPartIndex.
     */
    private List<LessonInfoJson.UnitListBean.PartListBean> mPartList;

    /**
     * Values unpacked from the arguments in onCreate: mBookId goes to the presenter, the two
     * indexes select the unit and part in the fetched data, and the strings fill the header in
     * initData.
     */
    private int mBookId;
    private int mUnitIndex;
    private int mPartIndex;
    private String mPartIcon;
    private String mTitle;
    private String mRemark;

    /**
     * Star level map of part list, key is the index of part list, and value is the star level
     */
    private Map<Integer, Integer> mStarLevelMap = new HashMap<>();
    /**
     * Total score map, key is the index of part list, and value is score
     */
    private Map<Integer, Integer> mTotalScoreMap = new HashMap<>();
    /*Locked map, key is the index of part list, and value is boolean*/
    private Map<Integer, Boolean> mPartLockedMap = new HashMap<>();

    /**
     * Packs the six values into the argument bundle under the keys that onCreate reads back, so
     * the key strings in both methods must stay identical.
     */
    public static CourseStudyFragment newInstance(int unitIndex, int partIndex, int bookId, String icon,
                                                  String title, String remark) {
        Bundle args = new Bundle();
        args.putInt("unitIndex", unitIndex);
        args.putInt("partIndex", partIndex);
        args.putInt("bookId", bookId);
        args.putString("partIcon", icon);
        args.putString("title", title);
        args.putString("remark", remark);
        CourseStudyFragment fragment = new CourseStudyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments without a null check, so the fragment is expected to be built through
     * newInstance. A missing int key reads as 0 and would select the first unit or part.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnitIndex = getArguments().getInt("unitIndex");
        mPartIndex = getArguments().getInt("partIndex");
        mBookId = getArguments().getInt("bookId");
        mPartIcon = getArguments().getString("partIcon");
        mTitle = getArguments().getString("title");
        mRemark = getArguments().getString("remark");
    }

    /**
     * ButterKnife binds the views before initView and initData run, because both use the bound
     * fields. The lesson tiles stay unfilled until onGetLessonList arrives.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_course_study, container, false);
        ButterKnife.bind(this, root);
        initView();
        initData();
        return root;
    }

    private void initData() {
        tvTitle.setText(mTitle);
        tvRemark.setText(mRemark);
        // The icon URL is the string returned by OkhttpManager.storage with the part icon path
        // appended; onGetLessonList loads each tile icon the same way.
        Glide.with(getActivity()).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + mPartIcon).into(iv);
    }

    /**
     * Wires the back, rule-info and five tile clicks. Each tile handler has the same shape: check
     * permissions, scan the current part's lessons for one type code, and start that screen with
     * request code 3000.
     */
    private void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        ivUnlockRuleInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the unlock rules for the current part together with its stored star level;
                // both values come from data filled in by onGetLessonList.
                RuleInfoDialog dialog = RuleInfoDialog.newInstance(mPartList.get(mPartIndex),
                        mStarLevelMap.get(mPartIndex));
                dialog.show(getChildFragmentManager(), "RuleInfo");
            }
        });
        rlPictureBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                };
                // Storage and audio permissions go through MainActivity.applyPermission, and the
                // handler stops unless that call returns true.
                boolean granted = MainActivity.applyPermission(getActivity(), MainActivity.PUI_TITLE_STORAGE,
                        MainActivity.PUI_CONTENT_STORAGE, permissions);
                if (!granted)return;
                // Type 7 marks a picture-book lesson. Every lesson of that type in the part starts
                // PictureActivity with the whole lesson list and that lesson's own index.
                for (int i = 0; i < mPartList.get(mPartIndex).getLessonList().size(); i++) {
                    if (mPartList.get(mPartIndex).getLessonList().get(i).getType() == 7) {
                        startActivityForResult(PictureActivity.getStartIntent(getActivity(),
                                mPartList.get(mPartIndex).getLessonList(), i), 3000);
                    }
                }
            }
        });
        rlWords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                };
                boolean granted = MainActivity.applyPermission(getActivity(), MainActivity.PUI_TITLE_STORAGE,
                        MainActivity.PUI_CONTENT_STORAGE, permissions);
                if (!granted)return;
                for (int i = 0; i < mPartList.get(mPartIndex).getLessonList().size(); i++) {
                    if (mPartList.get(mPartIndex).getLessonList().get(i).getType() == 6) {
                        // Resets the shared static Constant.WORD_PIC before the words screen opens
                        // for a type 6 lesson.
                        Constant.WORD_PIC = "";
                        startActivityForResult(WordsActivity.getStartIntent(getActivity(),
                                mPartList.get(mPartIndex).getLessonList(), i), 3000);
                    }
                }
            }
        });
        rlPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                };
                boolean granted = MainActivity.applyPermission(getActivity(), MainActivity.PUI_TITLE_STORAGE,
                        MainActivity.PUI_CONTENT_STORAGE, permissions);
                if (!granted)return;
                for (int i = 0; i < mPartList.get(mPartIndex).getLessonList().size(); i++) {
                    // Type 1 lessons open the exercise screen with the lesson list and their
                    // index.
                    if (mPartList.get(mPartIndex).getLessonList().get(i).getType() == 1) {
                        startActivityForResult(ExerciseActivity.getStartIntent(getActivity(),
                                mPartList.get(mPartIndex).getLessonList(), i), 3000);
                    }
                }
            }
        });
        rlAiReading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                };
                boolean granted = MainActivity.applyPermission(getActivity(), MainActivity.PUI_TITLE_STORAGE,
                        MainActivity.PUI_CONTENT_STORAGE, permissions);
                if (!granted)return;
                for (int i = 0; i < mPartList.get(mPartIndex).getLessonList().size(); i++) {
                    // Type 13 lessons open the AI reading screen, which also receives that
                    // lesson's video time.
                    if (mPartList.get(mPartIndex).getLessonList().get(i).getType() == 13) {
                        startActivityForResult(StudyAIActivity.getStartIntent(getActivity(),
                                mPartList.get(mPartIndex).getLessonList(), i,
                                mPartList.get(mPartIndex).getLessonList().get(i).getVideoTime()), 3000);
                    }
                }
            }
        });
        rlSpeaking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                };
                boolean granted = MainActivity.applyPermission(getActivity(), MainActivity.PUI_TITLE_STORAGE,
                        MainActivity.PUI_CONTENT_STORAGE, permissions);
                if (!granted)return;
                for (int i = 0; i < mPartList.get(mPartIndex).getLessonList().size(); i++) {
                    // Type 4 lessons open the speaking screen with the lesson list and their
                    // index.
                    if (mPartList.get(mPartIndex).getLessonList().get(i).getType() == 4) {
                        startActivityForResult(SpeakActivity.getStartIntent(getActivity(),
                                mPartList.get(mPartIndex).getLessonList(), i), 3000);
                    }
                }
            }
        });
    }

    /**
     * Fetches again on every resume, including the return from any screen started with request
     * code 3000, so scores and stars show the latest results.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getLessonList(mBookId);
    }

    /**
     * 获取课文列表
     *
     * @param bean 课文列表结果
     */
    @Override
    public void onGetLessonList(LessonInfoJson bean) {
        // Only a Success status replaces the part list and refills the tiles; any other status
        // leaves the earlier data and views as they were.
        if (bean.getStatus().equals("Success")) {
            // Keeps just the parts of the unit at mUnitIndex; mPartIndex later picks one of them.
            mPartList = bean.getUnitList().get(mUnitIndex).getPartList();
            // Copies the book's exercise type into a static field on StudyFragment, where other
            // screens can read it.
            StudyFragment.EXERCISES_TYPE = bean.getExercises_type();
            // Star levels are computed before the tiles are filled, and setPartLevel redraws the
            // stars as it goes.
            initPartStarLevels(mPartList);
            for (int i = 0; i < mPartList.get(mPartIndex).getLessonList().size(); i++) {
                String subject = mPartList.get(mPartIndex).getLessonList().get(i).getSubject();
                String icon = mPartList.get(mPartIndex).getLessonList().get(i).getIcon();
                // Maps each lesson's type code to its tile: 7 picture book, 1 practice, 4
                // speaking, 6 words, 13 AI reading. Other codes are ignored, and a later lesson of
                // the same type overwrites the text and icon of an earlier one.
                switch (mPartList.get(mPartIndex).getLessonList().get(i).getType()) {
                    case 7:
                        tvPictureBook.setText(subject);
                        Glide.with(getActivity()).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + icon).into(ivPictureBook);
                        break;
                    case 1:
                        tvPractice.setText(subject);
                        Glide.with(getActivity()).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + icon).into(ivPractice);
                        break;
                    case 4:
                        tvSpeaking.setText(subject);
                        Glide.with(getActivity()).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + icon).into(ivSpeaking);
                        break;
                    case 6:
                        tvWords.setText(subject);
                        Glide.with(getActivity()).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + icon).into(ivWords);
                        break;
                    case 13:
                        tvAiReading.setText(subject);
                        Glide.with(getActivity()).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + icon).into(ivAiReading);
                        break;

                }

            }
        } else {
            // 表示没找到这本课本
            if (bean.getMessage().equals("Book_NotFound")) {
                // Not-found and unauthorized books each get their own toast; any other failure
                // message shows nothing.
                Toast.makeText(getActivity(), getString(R.string.book_not_found), Toast.LENGTH_SHORT).show();
            } else if (bean.getMessage().equals("Book_Unauthorized")) {
                // 该课本没有开通权限
                Toast.makeText(getActivity(), getString(R.string.book_has_not_been_activated_yet), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 设置Presenter
     *
     * @param presenter Presenter
     */
    @Override
    public void setPresenter(CourseStudyContract.Presenter presenter) {
        // onResume relies on this call having run before the fragment first resumes.
        mPresenter = presenter;
    }

    /**
     * 初始化Part的解锁进度，同时初始化每个Part的总分
     * Init the unlock progress of each part list item, and get the total score for each part
     *
     * @param partList The part list
     */
    private void initPartStarLevels(List<LessonInfoJson.UnitListBean.PartListBean> partList) {
        // Rates each part from the current one to the end of the unit. mStarLevelMap is not
        // cleared, but every part from mPartIndex onward gets one new entry per call, and parts
        // before it keep their earlier entries.
        mTotalScoreMap.clear();
        mPartLockedMap.clear();
        // Each pass ends in exactly one setPartLevel call, either at the first star level met or
        // at the fallback below.
        for (int i = mPartIndex; i < partList.size(); i++) {
            int totalScore = 0;
            LessonInfoJson.UnitListBean.PartListBean partListBean = partList.get(i);
            List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList = partListBean.getLessonList();
            LessonInfoJson.UnitListBean.PartListBean.StandardBean standard = partListBean.getStandard();
            for (int j = 0; j < lessonList.size(); j++) {
                LessonInfoJson.UnitListBean.PartListBean.LessonListBean lessonListBean = lessonList.get(j);
                // A part's total is the sum of score times weight. Example: lessons scoring 80
                // with weight 1 and 90 with weight 2 give 80 + 180 = 260.
                totalScore += lessonListBean.getScore() * lessonListBean.getWeight();
            }
            mTotalScoreMap.put(i, totalScore);
            // set when the part defines any star level standard that was not reached
            boolean hasLevelRules = false;
            // Reset for each level below. A level is met only when the total reaches its score and
            // every lesson it lists reaches its own weighted minimum.
            boolean isQualified = true;
            //5 star level
            LessonInfoJson.UnitListBean.PartListBean.StandardBean.L5Bean L5 = standard.getL5();
            // Levels are tried from 5 down to 1, and the first one met wins. Example: with a total
            // of 260, an L5 score of 300 fails; an L4 score of 250 whose one listed lesson needs
            // 150 and has 90 x 2 = 180 then sets 4 stars.
            if (null != L5) {
                hasLevelRules = true;
                int mScore = L5.getScore();
                List<LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean> lesson = L5.getLesson();
                for (LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean lessonBean : lesson) {
                    int lessonId = lessonBean.id;
                    int needScore = lessonBean.score;
                    // The lesson's weighted score, not its raw score, is compared with the
                    // requirement. A listed lesson that is missing from this part scores -1 and
                    // fails.
                    if (getScoreByLessonId(lessonId, lessonList) < needScore) {
                        isQualified = false;
                        break;
                    }
                }
                if (totalScore >= mScore && isQualified) {
                    setPartLevel(i, 5);
                    // Skips the lower levels and the fallback, so they cannot overwrite the level
                    // just set.
                    continue;
                }
            }
            //4 star level
            LessonInfoJson.UnitListBean.PartListBean.StandardBean.L4Bean L4 = standard.getL4();
            if (null != L4) {
                hasLevelRules = true;
                // isQualified is reset for each level, so a lesson that failed level 5 does not
                // carry over and fail this level too.
                isQualified = true;
                int mScore = L4.getScore();
                List<LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean> lesson = L4.getLesson();
                for (LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean lessonBean : lesson) {
                    int lessonId = lessonBean.id;
                    int needScore = lessonBean.score;
                    if (getScoreByLessonId(lessonId, lessonList) < needScore) {
                        isQualified = false;
                        break;
                    }
                }
                if (totalScore >= mScore && isQualified) {
                    setPartLevel(i, 4);
                    continue;
                }
            }
            //3 star level
            LessonInfoJson.UnitListBean.PartListBean.StandardBean.L3Bean L3 = standard.getL3();
            if (null != L3) {
                hasLevelRules = true;
                isQualified = true;
                int mScore = L3.getScore();
                List<LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean> lesson = L3.getLesson();
                for (LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean lessonBean : lesson) {
                    int lessonId = lessonBean.id;
                    int needScore = lessonBean.score;
                    if (getScoreByLessonId(lessonId, lessonList) < needScore) {
                        isQualified = false;
                        break;
                    }
                }
                if (totalScore >= mScore && isQualified) {
                    setPartLevel(i, 3);
                    continue;
                }
            }
            //2 star level
            LessonInfoJson.UnitListBean.PartListBean.StandardBean.L2Bean L2 = standard.getL2();
            if (null != L2) {
                hasLevelRules = true;
                isQualified = true;
                int mScore = L2.getScore();
                List<LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean> lesson = L2.getLesson();
                for (LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean lessonBean : lesson) {
                    int lessonId = lessonBean.id;
                    int needScore = lessonBean.score;
                    if (getScoreByLessonId(lessonId, lessonList) < needScore) {
                        isQualified = false;
                        break;
                    }
                }
                if (totalScore >= mScore && isQualified) {
                    setPartLevel(i, 2);
                    continue;
                }
            }
            //1 star level
            LessonInfoJson.UnitListBean.PartListBean.StandardBean.L1Bean L1 = standard.getL1();
            if (null != L1) {
                hasLevelRules = true;
                isQualified = true;
                int mScore = L1.getScore();
                List<LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean> lesson = L1.getLesson();
                for (LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean lessonBean : lesson) {
                    int lessonId = lessonBean.id;
                    int needScore = lessonBean.score;
                    if (getScoreByLessonId(lessonId, lessonList) < needScore) {
                        isQualified = false;
                        break;
                    }
                }
                if (totalScore >= mScore && isQualified) {
                    setPartLevel(i, 1);
                    continue;
                }
            }
            // Reached when no level was met. A part with none of L1 to L5 and a positive total
            // gets 5 stars, such as a total of 260 with no standards. A part that missed the
            // standards it has, or has a total of 0, gets 0.
            setPartLevel(i, mTotalScoreMap.get(i) > 0 && !hasLevelRules ? 5 : 0);
        }
    }

    /**
     * Scans in list order and returns score times weight for the first lesson whose id matches.
     */
    private int getScoreByLessonId(int id, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList) {
        for (int k = 0; k < lessonList.size(); k++) {
            LessonInfoJson.UnitListBean.PartListBean.LessonListBean lessonListBean = lessonList.get(k);
            if (lessonListBean.getLessonId() == id) {
                return lessonListBean.getScore() * lessonListBean.getWeight();
            }
        }
        // An unknown id gives -1, which is below any non-negative requirement, so such a lesson
        // fails the level check.
        return -1;
    }

    /**
     * Stores one part's level, then redraws the stars from the current part's entry rather than
     * from index. initPartStarLevels rates the current part first, so that entry exists before any
     * redraw reads it.
     */
    private void setPartLevel(int index, int level) {
        mStarLevelMap.put(index, level);
        showStars(mStarLevelMap.get(mPartIndex));
    }

    /**
     * Fills the first level children of llStarsLevel and empties the rest; for example, level 3
     * fills children 0 to 2 and empties every later child. Each child is cast to ImageView, so
     * that container must hold only ImageViews.
     */
    private void showStars(int level) {
        for (int j = 0; j < llStarsLevel.getChildCount(); j++) {
            ImageView iv = (ImageView) llStarsLevel.getChildAt(j);
            if (j < level) {
                SkinManager.loadTailToIv("", iv, R.drawable.study_part_star_filled);
            } else {
                SkinManager.loadTailToIv("", iv, R.drawable.study_part_star_empty);
            }
        }
    }

    /**
     * Tile views for each lesson type: onGetLessonList fills the text and icon, and initView
     * attaches the click to the container.
     */
    @BindView(R.id.iv_words)
    ImageView ivWords;
    @BindView(R.id.tv_words)
    TextView tvWords;
    @BindView(R.id.rl_words)
    RelativeLayout rlWords;
    @BindView(R.id.iv_picture_book)
    ImageView ivPictureBook;
    @BindView(R.id.tv_picture_book)
    TextView tvPictureBook;
    @BindView(R.id.rl_picture_book)
    RelativeLayout rlPictureBook;
    @BindView(R.id.iv_speaking)
    ImageView ivSpeaking;
    @BindView(R.id.tv_speaking)
    TextView tvSpeaking;
    @BindView(R.id.rl_speaking)
    RelativeLayout rlSpeaking;
    @BindView(R.id.iv_practice)
    ImageView ivPractice;
    @BindView(R.id.tv_practice)
    TextView tvPractice;
    @BindView(R.id.rl_practice)
    RelativeLayout rlPractice;
    @BindView(R.id.iv_ai_reading)
    ImageView ivAiReading;
    @BindView(R.id.tv_ai_reading)
    TextView tvAiReading;
    @BindView(R.id.rl_ai_reading)
    RelativeLayout rlAiReading;

    /**
     * Without a skin map the defaults from onResetSkin are restored. Otherwise the back button and
     * root background load from the skin's common return image and index background, and each call
     * also receives the drawable that onResetSkin uses.
     */
    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);
        SkinManager.loadTailToBg(skinMapJson.getIndex().getImage().getBackground(), prlRoot, R.drawable.index_background);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }

    /**
     * Star images bound one by one; showStars reaches the stars through the children of
     * llStarsLevel rather than through these fields.
     */
    @BindView(R.id.iv_stars)
    ImageView ivStars;
    @BindView(R.id.iv_stars1)
    ImageView ivStars1;
    @BindView(R.id.iv_stars2)
    ImageView ivStars2;
    @BindView(R.id.iv_stars3)
    ImageView ivStars3;
    @BindView(R.id.iv_stars4)
    ImageView ivStars4;
    @BindView(R.id.ll_stars_level)
    LinearLayout llStarsLevel;
}
