/*
 * Shows one row per part of a book, each with a title, star rating, two-column lesson grid and
 * lock, buy or trial overlays. setPartsData copies the unit and part lists, adds one LessonAdapter
 * per part and precomputes per-part star levels, weighted totals and open-lesson flags, which
 * binding reads by position. Binding splits on teacher or student, then on full version and the
 * part's payment value, handing off to ispayment0, basicEdition or fullVersion. listStatus and
 * isUnlockPosition carry results from one bound row to later ones, so outcomes depend on rows
 * being bound in position order.
 */
package com.valnevex.platform.ui.study;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding2.view.RxView;
import com.valnevex.platform.AppConfigSp;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.custom.StrokeTextView;
import com.valnevex.platform.ui.study.unlock_rule.RuleInfoDialog;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PartAdapter extends RecyclerView.Adapter<PartAdapter.PartViewHolder> implements LessonAdapter.OnLessonClickListener {

    private static final String TAG = "PartAdapter";

    /**
     * Adapter's own copy of the parts. Row positions index it, and the star, score and open-lesson
     * maps use the same indices as keys.
     */
    private List<LessonInfoJson.UnitListBean.PartListBean> mPartList;
    /**
     * Only unit 0 is read here. Locked and the last-module check index unit 0's part list with
     * positions taken from mPartList, so that list must line up with mPartList.
     */
    private List<LessonInfoJson.UnitListBean> mUnitList;
    /**
     * Must be an AppCompatActivity, because every rule-info dialog casts it to get the support
     * fragment manager.
     */
    private FragmentActivity mContext;
    /**
     * Null until setOnClassClickTransmitter is called. It must be set before student rows of a
     * non-full book are bound, since binding itself may call onLastModule.
     */
    private LessonClickTransmitter mLessonClickTransmitter;
    private LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean mLevelBean;
    /**
     * Threshold used by isPartUnlock and isPartUnlock2. The other unlock checks compare star
     * levels with the literal 1.
     */
    private final int MIN_UNLOCK_STARS = 1;//最低的解锁星级数目
    //每个part对应的星级
    private Map<Integer, Integer> mStarLevelMap = new HashMap<>();
    //每个part对应的总得分
    private Map<Integer, Integer> mTotalScoreMap = new HashMap<>();
    //存储每个Part对应的是否本地解锁
    private Map<Integer, Boolean> mPartLockedMap = new HashMap<>();
    /**
     * One nested adapter per part, looked up by row position. setPartsData appends to this list
     * and only clearClassAdapters empties it.
     */
    private List<LessonAdapter> lessonAdapters = new ArrayList<LessonAdapter>();
    /**
     * mIsFullVersion 0 selects the non-full student path in onBindViewHolder; any other value
     * selects the full-version path.
     */
    private int mBookId, mIsFullVersion;

    /**
     * Default background drawables handed to SkinManager along with each row's skin image. Rows
     * past the fifth wrap round to the start.
     */
    private List<Integer> partBgList = new ArrayList<>();
    /**
     * Set by fullVersion when a locked row lies before the last two parts. While it is true, no
     * later row enters the unlock-animation branch; setPartsData resets it.
     */
    boolean isUnlockPosition = false;

    //皮肤换肤
    private SkinMapJson mSkinMapJson;
    /**
     * Skin image names read once in the constructor. All of them stay null when SkinManager has no
     * skin map, and each is passed to SkinManager together with a bundled default drawable.
     */
    private List<String> mPartsBoxList;
    private String partLock;
    private String partLockBg;
    private String partStarEmpty;
    private String partStarFilled;
    /**
     * Per position, whether the student non-full path last showed that row open. The trial branch,
     * ispayment0 and basicEdition read the entry of an earlier row, so a row shows open only if
     * the earlier row it refers to was already bound open.
     */
    private List<Boolean> listStatus = new ArrayList<Boolean>();

    public PartAdapter(FragmentActivity context) {
        mContext = context;
        // The skin map is read only here, so the image names stay as they were when the adapter
        // was built.
        mSkinMapJson = SkinManager.getSkinMap();
        if (mSkinMapJson != null) {
            mPartsBoxList = mSkinMapJson.getStudyList().getImage().getPartBox();
            partLock = mSkinMapJson.getStudyList().getImage().getPartLock();
            partLockBg = mSkinMapJson.getStudyList().getImage().getPartLockBg();
            partStarEmpty = mSkinMapJson.getStudyList().getImage().getPartStar().getEmpty();
            partStarFilled = mSkinMapJson.getStudyList().getImage().getPartStar().getFilled();
        }
        if (partBgList.size() == 0) {
            // Five defaults in order. For example, row 7 gets index 7 % 5 = 2, the third drawable.
            partBgList.add(R.drawable.study_lesson_list_part_box_1);
            partBgList.add(R.drawable.study_lesson_list_part_box_2);
            partBgList.add(R.drawable.study_lesson_list_part_box_3);
            partBgList.add(R.drawable.study_lesson_list_part_box_4);
            partBgList.add(R.drawable.study_lesson_list_part_box_5);
        }

    }

    public void setPartsData(List<LessonInfoJson.UnitListBean> unitList, List<LessonInfoJson.UnitListBean.PartListBean> partList, int bookId,
                             int isFullVersion) {
        if (mPartList == null) {
            mPartList = new ArrayList<>();
        }
        if (mUnitList == null) {
            mUnitList = new ArrayList<>();
        }

        // The lists are created once and then cleared and refilled, so the adapter keeps copies of
        // the elements rather than the caller's list objects.
        mUnitList.clear();
        mUnitList.addAll(unitList);
        mPartList.clear();
        mPartList.addAll(partList);
        mBookId = bookId;
        mIsFullVersion = isFullVersion;
        // Adds a fresh LessonAdapter per part to whatever the list already holds. Call
        // clearClassAdapters first when replacing data, so that index i maps to one of the new
        // adapters.
        for (int i = 0; i < mPartList.size(); i++) {
            LessonAdapter adapter = new LessonAdapter();
            lessonAdapters.add(adapter);

        }
        // Re-enables the unlock animation in fullVersion for the new data.
        isUnlockPosition = false;
        // Appends one false entry per part. Binding then overwrites entries by position with set.
        for (int i = 0; i < mPartList.size(); i++) {
            listStatus.add(false);
        }

        // Must run before notifyDataSetChanged, because binding reads mStarLevelMap and
        // mPartLockedMap for every row.
        initPartStarLevels(partList);
        notifyDataSetChanged();
    }

    private boolean isPartUnlock(int position) {
        // Works recursively. Part 0 is open; any other part is open when its reference part is
        // open, has at least MIN_UNLOCK_STARS stars, and this part has an open lesson. The
        // reference is the previous part if that part's payment value is 0, else the part two
        // back. Example: at position 3, if part 2's payment value is 1, part 1 and its chain
        // decide.
        if (position == 0)
            return true;

        if (mPartList.get(position - 1).getIsPayment() == 0) {
            return isPartUnlock(position - 1) && mStarLevelMap.get(position - 1) >= MIN_UNLOCK_STARS && mPartLockedMap.get(position);
        }
        return isPartUnlock(position - 2) && mStarLevelMap.get(position - 2) >= MIN_UNLOCK_STARS && mPartLockedMap.get(position);
    }

    private boolean isPartUnlock2(int position) {
        // Same chain, but always through the previous part. Example: star levels 2, 0, 3 with an
        // open lesson in every part give true for position 1 and false for position 2, since part
        // 1 has 0 stars.
        if (position == 0)
            return true;

        return isPartUnlock2(position - 1) && mStarLevelMap.get(position - 1) >= MIN_UNLOCK_STARS && mPartLockedMap.get(position);
    }

    private void initPartStarLevels(List<LessonInfoJson.UnitListBean.PartListBean> list) {
        // Only the score and open-lesson maps are cleared. mStarLevelMap still gets exactly one
        // level for each index from 0 to list size minus one, either from a continue branch or
        // from the final line.
        mTotalScoreMap.clear();
        mPartLockedMap.clear();
        for (int i = 0; i < list.size(); i++) {
            LessonInfoJson.UnitListBean.PartListBean partListBean = list.get(i);
            List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList = partListBean.getLessonList();
            LessonInfoJson.UnitListBean.PartListBean.StandardBean standardBean = partListBean.getStandard();

            // Weighted total is the sum of score times weight over the part's lessons. For
            // example, scores 80 and 60 with weights 1 and 2 give 80 + 120 = 200.
            int partScore = 0;
            for (int j = 0; j < lessonList.size(); j++) {
                LessonInfoJson.UnitListBean.PartListBean.LessonListBean lessonListBean = lessonList.get(j);
                partScore += lessonListBean.getScore() * lessonListBean.getWeight();
            }
            //之存储在本地的part总得分
            mTotalScoreMap.put(i, partScore);
            //存储本地的part是否解锁
            mPartLockedMap.put(i, hasLessonUnlock(partListBean));

            boolean result5 = true;
            boolean result4 = true;
            boolean result3 = true;
            boolean result2 = true;
            boolean result1 = true;
            //是否存在未达到的星级标准
            boolean levelFailed = false;

            // Levels are tried from 5 down to 1. The first defined level whose total threshold is
            // reached, and whose listed lessons each reach their own minimum, sets the level and
            // skips to the next part. Example: total 180, L5 needs 200 and fails; L4 needs 150
            // with its one listed lesson at 50 against a minimum of 40, so the part gets 4 stars.
            LessonInfoJson.UnitListBean.PartListBean.StandardBean.L5Bean l5Bean = standardBean.getL5();
            if (l5Bean != null) {
                int score = l5Bean.getScore();
                for (LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean lessonBean : l5Bean.getLesson()) {
                    // A listed lesson that is absent from this part scores -1 here. That is below
                    // any minimum of zero or more, so the level fails.
                    if (getScoreByLessonId(lessonBean.id, lessonList) < lessonBean.score) {
                        result5 = false;
                        break;
                    }
                }
                if (partScore >= score && result5) {
                    setPartLevel(i, 5);
                    continue;
                } else {
                    // Records that at least one defined level was missed. The fallback at the end
                    // then gives 0 even when the total is positive.
                    levelFailed = true;
                }
            }
            LessonInfoJson.UnitListBean.PartListBean.StandardBean.L4Bean l4Bean = standardBean.getL4();
            if (l4Bean != null) {
                int score = l4Bean.getScore();
                for (LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean lessonBean : l4Bean.getLesson()) {
                    if (getScoreByLessonId(lessonBean.id, lessonList) < lessonBean.score) {
                        result4 = false;
                        break;
                    }
                }
                if (partScore >= score && result4) {
                    setPartLevel(i, 4);
                    continue;
                } else {
                    levelFailed = true;
                }
            }
            LessonInfoJson.UnitListBean.PartListBean.StandardBean.L3Bean l3Bean = standardBean.getL3();
            if (l3Bean != null) {
                int score = l3Bean.getScore();
                for (LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean lessonBean : l3Bean.getLesson()) {
                    if (getScoreByLessonId(lessonBean.id, lessonList) < lessonBean.score) {
                        result3 = false;
                        break;
                    }
                }
                if (partScore >= score && result3) {
                    setPartLevel(i, 3);
                    continue;
                } else {
                    levelFailed = true;
                }
            }
            LessonInfoJson.UnitListBean.PartListBean.StandardBean.L2Bean l2Bean = standardBean.getL2();
            if (l2Bean != null) {
                int score = l2Bean.getScore();
                for (LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean lessonBean : l2Bean.getLesson()) {
                    if (getScoreByLessonId(lessonBean.id, lessonList) < lessonBean.score) {
                        result2 = false;
                        break;
                    }
                }
                if (partScore >= score && result2) {
                    setPartLevel(i, 2);
                    continue;
                } else {
                    levelFailed = true;
                }
            }
            LessonInfoJson.UnitListBean.PartListBean.StandardBean.L1Bean l1Bean = standardBean.getL1();
            if (l1Bean != null) {
                int score = l1Bean.getScore();
                for (LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean lessonBean : l1Bean.getLesson()) {
                    if (getScoreByLessonId(lessonBean.id, lessonList) < lessonBean.score) {
                        result1 = false;
                        break;
                    }
                }
                if (partScore >= score && result1) {
                    setPartLevel(i, 1);
                    continue;
                } else {
                    levelFailed = true;
                }
            }
            //没有任何星级标准且有得分时为满星，否则为0星
            setPartLevel(i, (mTotalScoreMap.get(i) > 0 && !levelFailed) ? 5 : 0);
        }
    }

    private  void setPartLevel(int partIndex, int level) {
        mStarLevelMap.put(partIndex, level);
    }

    /**
     * 判断该Part是否有本地已经解锁的Lesson
     */
    private Boolean hasLessonUnlock(LessonInfoJson.UnitListBean.PartListBean partListBean) {
        for (LessonInfoJson.UnitListBean.PartListBean.LessonListBean lessonListBean : partListBean.getLessonList()) {
            // A locked value of 0 counts as open. An empty lesson list gives false.
            if (lessonListBean.getLocked() == 0) {
                return true;
            }
        }
        return false;
    }

    public void clearClassAdapters() {
        // After this, rows bound before setPartsData adds adapters again make
        // lessonAdapters.get(position) throw.
        lessonAdapters.clear();
    }

    @Override
    public PartAdapter.PartViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Every row uses the same layout. getItemViewType returning the position only limits which
        // holders RecyclerView may reuse.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_part_item,
                parent, false);
        return new PartAdapter.PartViewHolder(view);
    }

    //解锁动画播放完毕后隐藏锁层并播放解锁音效
    private GifListener mGifListener = new GifListener() {
        @Override
        public void gifPlayComplete(View view) {
            view.setVisibility(View.GONE);
            SoundPoolManager.getInstance().playUnlockSound();
        }
    };

    /**
     * Called by the delayed task in fullVersion with the row's lock layer, once the unlock GIF's
     * computed duration has passed.
     */
    public interface GifListener {
        void gifPlayComplete(View view);
    }

    @Override
    public void onBindViewHolder(PartAdapter.PartViewHolder holder, final int position) {

        int swidth = mContext.getResources().getDisplayMetrics().widthPixels;
        String tailUrl = "";
        if (mPartsBoxList != null) {
            // Inside the list both branches pick the same entry; past its end the index wraps. For
            // example, with 3 entries position 4 uses entry 4 % 3 = 1.
            if (position >= (mPartsBoxList.size() - 1)) {
                tailUrl = mPartsBoxList.get(position % mPartsBoxList.size());
            } else {
                tailUrl = mPartsBoxList.get(position);
            }
        }
        //布局背景的处理
        int index = position < partBgList.size() ? position : position % partBgList.size();
        int DEFAULT_RES_ID = partBgList.get(index);
        SkinManager.loadTailToBg(tailUrl, holder.rvClassList, DEFAULT_RES_ID);

        holder.tvTitle.setText(mPartList.get(position).getTitle());

        // A new two-column grid manager is set on each bind. The row's own LessonAdapter is
        // attached and given the whole part list plus this position and the book id as text.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        holder.rvClassList.setLayoutManager(layoutManager);
        holder.rvClassList.setAdapter(lessonAdapters.get(position));
        lessonAdapters.get(position).setClassData(mPartList, position, String.valueOf(mBookId));
        lessonAdapters.get(position).notifyDataSetChanged();
        // Grid clicks come back to onLessonClick, which passes them on to mLessonClickTransmitter.
        lessonAdapters.get(position).setOnLessonClickListener(PartAdapter.this);

        if (MyApplication.application.isTeacher()) {//老师版

            // Teachers see no stars, lock, buy or trial layers, only the rule-info button. Its
            // dialog gets the part and the part's computed star level.
            holder.llStarsLevel.setVisibility(View.GONE);
            holder.rlLock.setVisibility(View.GONE);
            holder.prlNowBuy.setVisibility(View.GONE);
            holder.prlNowExperience.setVisibility(View.GONE);
            holder.ivUnlockRuleInfo.setVisibility(View.VISIBLE);
            holder.ivUnlockRuleInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RuleInfoDialog.newInstance(mPartList.get(position), mStarLevelMap.get(position))
                            .show(((AppCompatActivity) mContext).getSupportFragmentManager(), "RuleInfo");
                }
            });
        } else {//学生版

            // Student rows start with the lock image visible and the skin lock background on the
            // lock layer. The branches below decide whether that layer shows.
            holder.ivGifLock.setVisibility(View.VISIBLE);

            SkinManager.loadTailToBg(partLockBg, holder.rlLock, R.drawable.study_lesson_list_part_lock_bg);

            // This object is changed in place by the branches below and applied near the end. The
            // teacher-lock branch returns before setLayoutParams and before the position-0 check.
            RecyclerView.LayoutParams mLayoutParams = (RecyclerView.LayoutParams) holder.prlItem.getLayoutParams();

            // Also reused by the position-0 guide check at the end.
            AppConfigSp fullVersionSp = AppConfigSp.getInstance();
            if (mIsFullVersion == 0) {
                // On every non-full bind, the last part of unit 0 is checked. If its flag (the
                // part id followed by LASTMODULE) is unset and every lesson in it has locked value
                // 0, onLastModule gets that part's id. Example: 4 lessons all at 0 give 4 == 4 and
                // fire; an empty lesson list gives 0 == 0 and also fires.
                if (!fullVersionSp.getLastModule(
                        String.valueOf(mUnitList.get(0).getPartList().get(mPartList.size() - 1).getPartId()) + "LASTMODULE")) {
                    int locknum = 0;
                    int UnLockNum = mUnitList.get(0).getPartList().get(mPartList.size() - 1).getLessonList().size();
                    for (int i = 0; i < UnLockNum; i++) {
                        if (mUnitList.get(0).getPartList().get(mPartList.size() - 1).getLessonList().get(i).getLocked()
                                == 0) {
                            locknum += 1;
                        }
                    }
                    if (locknum == UnLockNum) {
                        mLessonClickTransmitter.onLastModule(
                                mUnitList.get(0).getPartList().get(mPartList.size() - 1).getPartId());
                    }
                }

                // Rows default to visible and wrap-content before the payment value picks the
                // overlay.
                holder.prlItem.setVisibility(View.VISIBLE);
                mLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                mLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                // Payment value 1: when the book's don't-prompt-again flag is set, the row
                // collapses to zero size; otherwise only the buy button shows.
                if (mPartList.get(position).getIsPayment() == 1) {
                    //判断是否"不再提示"
                    fullVersionSp = AppConfigSp.getInstance();
                    if (fullVersionSp.getDontPromptAgain(mBookId)) {
                        holder.prlItem.setVisibility(View.GONE);
                        mLayoutParams.height = 0;
                        mLayoutParams.width = 0;

                    } else {

                        holder.prlItem.setVisibility(View.VISIBLE);
                        mLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        mLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                        holder.rlLock.setVisibility(View.GONE);
                        holder.prlNowBuy.setVisibility(View.VISIBLE);
                        holder.prlNowExperience.setVisibility(View.GONE);
                        holder.prlNowBuy.setClickable(true);
                        holder.llStarsLevel.setVisibility(View.GONE);
                        holder.ivUnlockRuleInfo.setVisibility(View.GONE);
                        holder.tvLockTip.setVisibility(View.GONE);

                        //"购买"按钮的点击监听
                        RxView.clicks(holder.prlNowBuy).throttleFirst(2, TimeUnit.SECONDS)
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        if (!AppConfigSp.getInstance().getDontPromptAgain(mBookId)) {
                                            mLessonClickTransmitter.onPartBuyView();
                                        }
                                    }
                                });
                    }
                } else if (mPartList.get(position).getIsPayment() == 0) {
                    // Payment value 0 goes to ispayment0; any other value falls to the trial
                    // branch below.
                    ispayment0(holder, position);
                } else {
                    //判断是否"现在试用"
                    if (!AppConfigSp.getInstance().getTryNow(String.valueOf(mPartList.get(position).getPartId()))) {
                        // For a part not yet tried, the row shows open only when the part already
                        // has an open lesson and the previous row was shown open. Otherwise the
                        // try-now button appears.
                        if (Locked(position) && listStatus.get(position - 1)) {
                            listStatus.set(position, true);
                            holder.rlLock.setVisibility(View.GONE);
                            holder.prlNowBuy.setVisibility(View.GONE);
                            holder.prlNowExperience.setVisibility(View.GONE);
                            holder.ivGifLock.setClickable(false);
                            //判断该单元是否本地解锁
                            if (mPartLockedMap.get(position)) {
                                holder.llStarsLevel.setVisibility(View.VISIBLE);
                                showStars(mStarLevelMap.get(position), holder.llStarsLevel);
                                // Rule info is offered only below 5 stars. At 5 stars it is made
                                // invisible rather than gone, so it keeps its space.
                                if (mStarLevelMap.get(position) < 5) {
                                    holder.ivUnlockRuleInfo.setVisibility(View.VISIBLE);
                                    holder.ivUnlockRuleInfo.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            RuleInfoDialog.newInstance(mPartList.get(position), mStarLevelMap.get(position))
                                                    .show(((AppCompatActivity) mContext).getSupportFragmentManager(), "RuleInfo");
                                        }
                                    });
                                } else {
                                    holder.ivUnlockRuleInfo.setVisibility(View.INVISIBLE);

                                }
                            } else {
                                holder.llStarsLevel.setVisibility(View.INVISIBLE);
                                holder.ivUnlockRuleInfo.setVisibility(View.INVISIBLE);

                            }
                        } else {
                            listStatus.set(position, false);
                            holder.rlLock.setVisibility(View.GONE);
                            holder.prlNowBuy.setVisibility(View.GONE);
                            holder.prlNowExperience.setVisibility(View.VISIBLE);
                            holder.prlNowExperience.setClickable(true);
                            holder.llStarsLevel.setVisibility(View.GONE);
                            holder.ivUnlockRuleInfo.setVisibility(View.GONE);
                            holder.tvLockTip.setVisibility(View.GONE);

                            // A tap scans all parts for the first trial part (payment value -1)
                            // that is not yet tried and has no open lesson. If one exists,
                            // onTryNow gets the tapped row's part id, its position and the part
                            // count, not the found part's values. Example: parts -1 (tried) then
                            // -1 (untried, no open lesson) make the call fire.
                            RxView.clicks(holder.prlNowExperience).throttleFirst(2, TimeUnit.SECONDS)
                                    .subscribe(new Consumer<Object>() {
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            //获取单例
                                            AppConfigSp mSp = AppConfigSp.getInstance();
                                            for (int i = 0; i < mPartList.size(); i++) {
                                                if (mPartList.get(i).getIsPayment() == -1) {
                                                    if (!mSp.getTryNow(
                                                            String.valueOf(mPartList.get(i).getPartId())) && !Locked(i)) {
                                                        mLessonClickTransmitter.onTryNow(
                                                                mPartList.get(position).getPartId(), position, mPartList.size());
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    });

                        }
                    } else {

                        // A part already tried goes through basicEdition, which follows the
                        // previous row.
                        basicEdition(holder, position);
                    }
                }
            }
            //完整版
            else {

                holder.prlItem.setVisibility(View.VISIBLE);
                mLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                mLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;

                //判断是否被老师锁定
                if (mPartList.get(position).getLocked() == 1) {
                    // Shows the teacher lock icon with a toast on tap, then returns. This skips
                    // fullVersion, setLayoutParams and the position-0 check.
                    holder.rlLock.setVisibility(View.VISIBLE);
                    holder.prlNowBuy.setVisibility(View.GONE);
                    holder.prlNowExperience.setVisibility(View.GONE);
                    holder.ivGifLock.setImageResource(R.drawable.teacher_lock_icon);
                    holder.llStarsLevel.setVisibility(View.INVISIBLE);
                    holder.ivUnlockRuleInfo.setVisibility(View.INVISIBLE);
                    holder.rlLock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(mContext, mContext.getString(R.string.your_teacher_locked), Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                } else {

                    fullVersion(holder, position);
                }
            }
            // Applies the size chosen above. A collapsed paid row becomes 0 by 0 here.
            holder.prlItem.setLayoutParams(mLayoutParams);
            //每个书的第一课的第一个课时判断是Student还是Teacher
            if (position == 0) {
                // Overrides every branch above by hiding stars and rule info on the first row
                // until the student lesson-guide flag is set.
                if (!fullVersionSp.isLessonGuideStudent()
                        && !MyApplication.getContext().isTeacher()) {
                    holder.llStarsLevel.setVisibility(View.INVISIBLE);
                    holder.ivUnlockRuleInfo.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 正式版学生（收费）
     */
    private void ispayment0(final PartAdapter.PartViewHolder holder, final int position) {


        //获取单例
        final AppConfigSp mSp = AppConfigSp.getInstance();
        //第一个part默认解锁
        if (position == 0) {
            // Part 0 is always shown open and marks its listStatus entry, which the next row's
            // checks read.
            listStatus.set(position, true);
            holder.rlLock.setVisibility(View.GONE);
            holder.prlNowBuy.setVisibility(View.GONE);
            holder.prlNowExperience.setVisibility(View.GONE);
            holder.ivGifLock.setClickable(false);
            //判断该单元是否本地解锁
            if (mPartLockedMap.get(position)) {
                holder.llStarsLevel.setVisibility(View.VISIBLE);
                showStars(mStarLevelMap.get(position), holder.llStarsLevel);
                if (mStarLevelMap.get(position) < 5) {
                    holder.ivUnlockRuleInfo.setVisibility(View.VISIBLE);
                    holder.ivUnlockRuleInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RuleInfoDialog.newInstance(mPartList.get(position), mStarLevelMap.get(position))
                                    .show(((AppCompatActivity) mContext).getSupportFragmentManager(), "RuleInfo");
                        }
                    });
                } else {
                    holder.ivUnlockRuleInfo.setVisibility(View.INVISIBLE);

                }
            } else {
                holder.llStarsLevel.setVisibility(View.INVISIBLE);
                holder.ivUnlockRuleInfo.setVisibility(View.INVISIBLE);
            }
        } else {
            if (
                    //1.上一个part为试用part 且 当前part已试用
                    (mPartList.get(position - 1).getIsPayment() == -1 && mSp.getTryNow(String.valueOf(mPartList.get(position).getPartId())))
                            //2.上一个part为试用part 且 有本地已解锁的lesson
                            || (mPartList.get(position - 1).getIsPayment() == -1 && Locked(position - 1))
                    ) {
                //上一个part星级>=1 且 当前part本地已解锁
                if (mStarLevelMap.get(position - 1) >= 1 && mPartLockedMap.get(position) && listStatus.get(position - 1)) {
                    // Both open branches below also need the previous row to have been bound open.
                    listStatus.set(position, true);
                    holder.rlLock.setVisibility(View.GONE);
                    holder.prlNowBuy.setVisibility(View.GONE);
                    holder.prlNowExperience.setVisibility(View.GONE);
                    holder.ivGifLock.setClickable(false);
                    //判断该单元是否本地解锁
                    if (mPartLockedMap.get(position)) {
                        holder.llStarsLevel.setVisibility(View.VISIBLE);
                        showStars(mStarLevelMap.get(position), holder.llStarsLevel);
                        if (mStarLevelMap.get(position) < 5) {
                            holder.ivUnlockRuleInfo.setVisibility(View.VISIBLE);
                            holder.ivUnlockRuleInfo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RuleInfoDialog.newInstance(mPartList.get(position), mStarLevelMap.get(position))
                                            .show(((AppCompatActivity) mContext).getSupportFragmentManager(), "RuleInfo");
                                }
                            });
                        } else {
                            holder.ivUnlockRuleInfo.setVisibility(View.INVISIBLE);

                        }
                    } else {
                        holder.llStarsLevel.setVisibility(View.INVISIBLE);
                        holder.ivUnlockRuleInfo.setVisibility(View.INVISIBLE);
                    }
                } else if (
                    //上一个part星级 >= 1 且 本地已解锁
                        (mStarLevelMap.get(position - 1) >= 1 && mPartLockedMap.get(position - 1) && listStatus.get(position - 1))
                    ) {
                    // This branch is reached only when this part has no open lesson but the
                    // previous part does. So the row opens with its stars and rule info invisible
                    // below.
                    listStatus.set(position, true);
                    holder.rlLock.setVisibility(View.GONE);
                    holder.prlNowBuy.setVisibility(View.GONE);
                    holder.prlNowExperience.setVisibility(View.GONE);
                    holder.ivGifLock.setClickable(false);
                    //判断该单元是否本地解锁
                    if (mPartLockedMap.get(position)) {
                        holder.llStarsLevel.setVisibility(View.VISIBLE);
                        showStars(mStarLevelMap.get(position), holder.llStarsLevel);
                        if (mStarLevelMap.get(position) < 5) {
                            holder.ivUnlockRuleInfo.setVisibility(View.VISIBLE);
                            holder.ivUnlockRuleInfo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RuleInfoDialog.newInstance(mPartList.get(position), mStarLevelMap.get(position))
                                            .show(((AppCompatActivity) mContext).getSupportFragmentManager(), "RuleInfo");
                                }
                            });
                        } else {
                            holder.ivUnlockRuleInfo.setVisibility(View.INVISIBLE);

                        }
                    } else {
                        holder.llStarsLevel.setVisibility(View.INVISIBLE);
                        holder.ivUnlockRuleInfo.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Neither condition holds, so the row shows the lock layer, the skin lock
                    // image and the unlock-condition text. Unlike basicEdition, the tip's
                    // visibility is left as it was.
                    listStatus.set(position, false);
                    holder.rlLock.setVisibility(View.VISIBLE);
                    holder.prlNowBuy.setVisibility(View.GONE);
                    holder.prlNowExperience.setVisibility(View.GONE);
                    holder.llStarsLevel.setVisibility(View.INVISIBLE);
                    holder.ivUnlockRuleInfo.setVisibility(View.INVISIBLE);

                    SkinManager.loadTailToIv(partLock, holder.ivGifLock, R.drawable.study_lesson_list_part_lock);

                    // An empty listener still makes the lock layer clickable, so taps on it are
                    // consumed and do nothing.
                    holder.rlLock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    holder.ivGifLock.setEnabled(false);
                    holder.tvLockTip.setText(mContext.getString(R.string.unlock_condition));
                }
            }
            //其余情况：上一个part为已试用的试用part时参照上一个part，否则参照上两个part
            else {
                int m = 2;
                // Example: at position 4, if part 3 is a tried trial part, m is 1 and part 3
                // decides. If part 3 is paid, m stays 2 and part 2 decides.
                if (mPartList.get(position - 1).getIsPayment() == -1
                        && mSp.getTryNow(String.valueOf(mPartList.get(position - 1).getPartId()))) {
                    m = 1;
                }
                //参照的part星级 >= 1 且 本地已解锁
                if (mStarLevelMap.get(position - m) >= 1
                        && mPartLockedMap.get(position - m) && listStatus.get(position - m)
                        ) {
                    listStatus.set(position, true);
                    holder.rlLock.setVisibility(View.GONE);
                    holder.prlNowBuy.setVisibility(View.GONE);
                    holder.prlNowExperience.setVisibility(View.GONE);
                    holder.ivGifLock.setClickable(false);
                    //判断该单元是否本地解锁
                    if (mPartLockedMap.get(position)) {
                        holder.llStarsLevel.setVisibility(View.VISIBLE);
                        showStars(mStarLevelMap.get(position), holder.llStarsLevel);
                        if (mStarLevelMap.get(position) < 5) {
                            holder.ivUnlockRuleInfo.setVisibility(View.VISIBLE);
                            holder.ivUnlockRuleInfo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RuleInfoDialog.newInstance(mPartList.get(position), mStarLevelMap.get(position))
                                            .show(((AppCompatActivity) mContext).getSupportFragmentManager(), "RuleInfo");
                                }
                            });
                        } else {
                            holder.ivUnlockRuleInfo.setVisibility(View.INVISIBLE);

                        }
                    } else {
                        holder.llStarsLevel.setVisibility(View.INVISIBLE);
                        holder.ivUnlockRuleInfo.setVisibility(View.INVISIBLE);

                    }
                } else {
                    // Marking this row closed in turn closes later rows that refer to it.
                    listStatus.set(position, false);
                    holder.rlLock.setVisibility(View.VISIBLE);
                    holder.prlNowBuy.setVisibility(View.GONE);
                    holder.prlNowExperience.setVisibility(View.GONE);
                    holder.llStarsLevel.setVisibility(View.INVISIBLE);
                    holder.ivUnlockRuleInfo.setVisibility(View.INVISIBLE);

                    SkinManager.loadTailToIv(partLock, holder.ivGifLock, R.drawable.study_lesson_list_part_lock);
                    holder.rlLock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    holder.ivGifLock.setEnabled(false);
                    holder.tvLockTip.setText(mContext.getString(R.string.unlock_condition));
                }
            }
        }
    }

    //该part是否有本地已解锁的lesson
    private boolean Locked(int position) {
        // Walks unit 0's part at this index rather than mPartList. It returns true on the first
        // lesson with locked value 0, and false for an empty list.
        int loSize = mUnitList.get(0).getPartList().get(position).getLessonList().size();
        for (int j = 0; j < loSize; j++) {
            if (mUnitList.get(0).getPartList().get(position).getLessonList().get(j).getLocked() == 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * 完整版学生显示课文的解锁状态
     */
    private void fullVersion(final PartAdapter.PartViewHolder holder, final int position) {
        //当前part已解锁，显示相应的视图
        if (isPartUnlock2(position)) {
            holder.rlLock.setVisibility(View.GONE);
            holder.prlNowBuy.setVisibility(View.GONE);
            holder.prlNowExperience.setVisibility(View.GONE);
            holder.ivGifLock.setClickable(false);
            //判断该单元是否本地解锁
            if (mPartLockedMap.get(position)) {
                holder.llStarsLevel.setVisibility(View.VISIBLE);
                showStars(mStarLevelMap.get(position), holder.llStarsLevel);
                if (mStarLevelMap.get(position) < 5) {
                    holder.ivUnlockRuleInfo.setVisibility(View.VISIBLE);
                    holder.ivUnlockRuleInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RuleInfoDialog.newInstance(mPartList.get(position), mStarLevelMap.get(position))
                                    .show(((AppCompatActivity) mContext).getSupportFragmentManager(), "RuleInfo");
                        }
                    });
                } else {
                    holder.ivUnlockRuleInfo.setVisibility(View.INVISIBLE);

                }
            } else {
                holder.llStarsLevel.setVisibility(View.INVISIBLE);
                holder.ivUnlockRuleInfo.setVisibility(View.INVISIBLE);

            }
        }
        //当前part未解锁
        else {

            // Position 1 gets a second chance. If part 0 has a star and an open lesson, the row
            // shows open even though isPartUnlock2 failed. Here that failure means part 1 has no
            // open lesson yet, so its stars stay hidden.
            if (position == 1 && isPartUnlock(position - 1) && mStarLevelMap.get(position - 1) >= 1 && mPartLockedMap.get(position - 1)) {
                holder.rlLock.setVisibility(View.GONE);
                holder.prlNowBuy.setVisibility(View.GONE);
                holder.prlNowExperience.setVisibility(View.GONE);
                holder.ivGifLock.setClickable(false);
                //判断该单元是否本地解锁
                if (mPartLockedMap.get(position)) {
                    holder.llStarsLevel.setVisibility(View.VISIBLE);
                    showStars(mStarLevelMap.get(position), holder.llStarsLevel);
                    if (mStarLevelMap.get(position) < 5) {
                        holder.ivUnlockRuleInfo.setVisibility(View.VISIBLE);
                        holder.ivUnlockRuleInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RuleInfoDialog.newInstance(mPartList.get(position), mStarLevelMap.get(position))
                                        .show(((AppCompatActivity) mContext).getSupportFragmentManager(), "RuleInfo");
                            }
                        });
                    } else {
                        holder.ivUnlockRuleInfo.setVisibility(View.INVISIBLE);

                    }
                } else {
                    holder.llStarsLevel.setVisibility(View.INVISIBLE);
                    holder.ivUnlockRuleInfo.setVisibility(View.INVISIBLE);

                }
            } else {
                // Plays the unlock animation when isPartUnlock finds the previous part open and
                // the previous two parts each have a star and an open lesson. This applies only if
                // no earlier locked row has set isUnlockPosition.
                if (isPartUnlock(position - 1) && mStarLevelMap.get(position - 1) >= 1 && mPartLockedMap.get(position - 1) &&
                        mStarLevelMap.get(position - 2) >= 1 && mPartLockedMap.get(position - 2) && !isUnlockPosition) {
                    isUnlockPosition = false;
                    holder.rlLock.setVisibility(View.VISIBLE);
                    holder.prlNowBuy.setVisibility(View.GONE);
                    holder.prlNowExperience.setVisibility(View.GONE);
                    holder.ivGifLock.setVisibility(View.VISIBLE);
                    holder.ivGifLock.setClickable(true);
                    holder.llStarsLevel.setVisibility(View.INVISIBLE);
                    holder.ivUnlockRuleInfo.setVisibility(View.INVISIBLE);

                    holder.ivGifLock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Each tap loads the unlock GIF into the lock image. It uses the skin
                            // path when SkinManager resolves a non-empty one, and the bundled
                            // drawable otherwise.
                            String realPath = SkinManager.getRealPath(partLock);
                            Glide.with(MyApplication.application).asGif()
                                    .load(TextUtils.isEmpty(realPath) ? R.drawable.study_lesson_list_part_unlocking : realPath)
                                    .listener(new RequestListener<GifDrawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                            // toast提示
                                            Toast.makeText(mContext, "Gif loadFailed..", Toast.LENGTH_SHORT).show();

                                            // Returning false leaves Glide to apply its usual
                                            // failure handling. No delayed hide is posted on this
                                            // path, so the lock layer stays shown.
                                            return false;
                                        }


                                        /**
                                         * 计算gif所有播放帧的延时时间的总和，实现加载监听
                                         * @param resource GifDrawable
                                         * @param model model
                                         * @param target Target
                                         * @param dataSource DataSource
                                         * @param isFirstResource 是否第一个资源
                                         * @return 返回false
                                         */
                                        @Override
                                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                            // The total play time is the sum of the per-frame
                                            // delays read from the drawable's decoder through its
                                            // private fields. Example: 12 frames of 50 ms wait 600
                                            // ms before the lock layer is hidden and the unlock
                                            // sound plays. If any reflective step throws, that
                                            // happens at once.
                                            int totalDuration = 0;
                                            try {
                                                // 反射拿到gifDecoder
                                                Field stateField = GifDrawable.class.getDeclaredField("state");
                                                stateField.setAccessible(true);
                                                Field gifField = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                                                gifField.setAccessible(true);
                                                Field gifDecoderField = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                                                gifDecoderField.setAccessible(true);

                                                Class<?> gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                                                Object gifDecoder = gifDecoderField.get(gifField.get(stateField.get(resource)));
                                                Method getDelayMethod = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                                                getDelayMethod.setAccessible(true);
                                                // One loop only, so the summed frame delays match
                                                // the time until the animation stops.
                                                resource.setLoopCount(1);
                                                // 获取gifDrawable的总帧数
                                                int frameNum = resource.getFrameCount();
                                                // 遍历一遍求出gif的时长
                                                for (int i = 0; i < frameNum; i++) {
                                                    // 总帧数的每帧时间求和
                                                    int duration = (int) getDelayMethod.invoke(gifDecoder, i);
                                                    totalDuration += duration;
                                                }
                                            } catch (NoSuchFieldException | IllegalAccessException | ClassNotFoundException | NoSuchMethodException | InvocationTargetException e) {
                                                e.printStackTrace();
                                                totalDuration = 0;
                                            }
                                            // Posted on the lock image, so the hide and the sound
                                            // run on the main thread after totalDuration
                                            // milliseconds.
                                            holder.ivGifLock.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (mGifListener != null) {
                                                        mGifListener.gifPlayComplete(holder.rlLock);
                                                    }
                                                }
                                            }, totalDuration);
                                            // Returning false lets Glide put the drawable into
                                            // ivGifLock, where it starts playing.
                                            return false;
                                        }
                                    }).into(holder.ivGifLock);

                        }
                    });
                    //自动调用该方法，使其一进屏幕就自动播放一次动画
                    holder.ivGifLock.performClick();

                } else {
                    //当前part未解锁，显示锁定的视图
                    if (position < mPartList.size() - 2) {
                        // Only rows before the last two set the flag. With 6 parts, a locked row
                        // at position 3 sets it (3 < 4), but one at position 4 does not.
                        isUnlockPosition = true;
                    }
                    holder.rlLock.setVisibility(View.VISIBLE);
                    holder.prlNowBuy.setVisibility(View.GONE);
                    holder.prlNowExperience.setVisibility(View.GONE);
                    holder.llStarsLevel.setVisibility(View.INVISIBLE);
                    holder.ivUnlockRuleInfo.setVisibility(View.INVISIBLE);

                    SkinManager.loadTailToIv(partLock, holder.ivGifLock, R.drawable.study_lesson_list_part_lock);
                    holder.rlLock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    holder.ivGifLock.setEnabled(false);
                    holder.tvLockTip.setText(mContext.getString(R.string.unlock_condition));
                }
            }
        }
    }

    /**
     * Used for trial parts already tried. Position must be at least 1, since the method reads the
     * previous row's map and listStatus entries.
     */
    private void basicEdition(final PartAdapter.PartViewHolder holder, final int position) {
        //基础版
        //判断上一个Class是否已本地解锁（学生版第一个单元默认解锁）
        if (mStarLevelMap.get(position - 1) >= 1 && mPartLockedMap.get(position - 1) && listStatus.get(position - 1)) {
            // Only the previous row counts here. It needs at least one star, an open lesson, and
            // to have been bound open.
            listStatus.set(position, true);
            holder.rlLock.setVisibility(View.GONE);
            holder.prlNowBuy.setVisibility(View.GONE);
            holder.prlNowExperience.setVisibility(View.GONE);
            holder.ivGifLock.setClickable(false);
            //判断该单元是否本地解锁
            if (mPartLockedMap.get(position)) {
                holder.llStarsLevel.setVisibility(View.VISIBLE);
                showStars(mStarLevelMap.get(position), holder.llStarsLevel);
                if (mStarLevelMap.get(position) < 5) {
                    holder.ivUnlockRuleInfo.setVisibility(View.VISIBLE);
                    holder.ivUnlockRuleInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RuleInfoDialog.newInstance(mPartList.get(position), mStarLevelMap.get(position))
                                    .show(((AppCompatActivity) mContext).getSupportFragmentManager(), "RuleInfo");
                        }
                    });
                } else {
                    holder.ivUnlockRuleInfo.setVisibility(View.INVISIBLE);

                }
            } else {
                holder.llStarsLevel.setVisibility(View.INVISIBLE);
                holder.ivUnlockRuleInfo.setVisibility(View.INVISIBLE);

            }
        } else {
            listStatus.set(position, false);
            holder.rlLock.setVisibility(View.VISIBLE);
            holder.prlNowBuy.setVisibility(View.GONE);
            holder.prlNowExperience.setVisibility(View.GONE);
            holder.llStarsLevel.setVisibility(View.INVISIBLE);
            holder.ivUnlockRuleInfo.setVisibility(View.INVISIBLE);

            SkinManager.loadTailToIv(partLock, holder.ivGifLock, R.drawable.study_lesson_list_part_lock);
            holder.rlLock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            holder.ivGifLock.setEnabled(false);
            holder.tvLockTip.setText(mContext.getString(R.string.unlock_condition));
            // Only this lock path makes the unlock-condition tip visible; the other lock paths set
            // only its text.
            holder.tvLockTip.setVisibility(View.VISIBLE);
        }
    }

    //动态改变TextView的大小，使其适应宽度
    private void reSizeTextView(TextView tv, String string, float width) {
        // When the text is wider than width, sizes from 30 dp downward are tried one step at a
        // time, until it fits or size 1 has been tried. Example: text too wide at 30 dp gets 29,
        // then 28, and so on, stopping at the first size where it measures no more than width.
        float textViewWidth = tv.getPaint().measureText(string);
        if (textViewWidth > width) {
            int textSize = 30;
            while (textSize > 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize--);
                textViewWidth = tv.getPaint().measureText(string);
                if (textViewWidth <= width) {
                    break;
                }
            }
        }
        tv.invalidate();
    }

    private void showStars(int num, LinearLayout llStarsLevel) {
        // The first num children get the filled image and the rest get the empty one. For example,
        // with 5 children and num 3, three are filled and two empty; num 0 leaves all empty. Every
        // child must be an ImageView.
        for (int i = 0; i < llStarsLevel.getChildCount(); i++) {
            ImageView view = (ImageView) llStarsLevel.getChildAt(i);
            if (i < num) {
                SkinManager.loadTailToIv(partStarFilled, view, R.drawable.study_part_star_filled);
            } else {
                SkinManager.loadTailToIv(partStarEmpty, view, R.drawable.study_part_star_empty);
            }
        }
    }

    /**
     * 根据lessonID得到分数
     *
     * @param lessonListBeans lesson列表
     */
    private int getScoreByLessonId(int lessonId, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonListBeans) {
        for (int i = 0; i < lessonListBeans.size(); i++) {
            LessonInfoJson.UnitListBean.PartListBean.LessonListBean lessonListBean = lessonListBeans.get(i);
            if (lessonListBean.getLessonId() == lessonId) {
                return lessonListBean.getScore() * lessonListBean.getWeight();
            }
        }
        // -1 marks a lesson id that is not in this part. initPartStarLevels treats it as failing
        // the level.
        return -1;
    }

    @Override
    public int getItemCount() {//recycelerview的Item项目数，有几项，那么就有几个itemView
        // Zero until setPartsData has run.
        return mPartList == null ? 0 : mPartList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only at the position
        // it was created for.
        return position;
    }

    /**
     * classList点击代理
     */
    @Override
    public void onLessonClick(LessonInfoJson.UnitListBean.PartListBean classBean, int position) {
        // Passes grid clicks on unchanged. mLessonClickTransmitter must be set before any lesson
        // is tapped.
        mLessonClickTransmitter.onLessonClick(classBean, position);
    }

    /**
     * Fields are filled by PartAdapter$PartViewHolder_ViewBinding when ButterKnife.bind runs. They
     * must stay non-private so that class can assign them.
     */
    class PartViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.prl_item)
        PercentRelativeLayout prlItem;
        @BindView(R.id.rv_class_list)
        RecyclerView rvClassList;
        @BindView(R.id.rl_lock)
        RelativeLayout rlLock;
        @BindView(R.id.tv_part_title)
        StrokeTextView tvTitle;
        @BindView(R.id.ll_stars_level)
        LinearLayout llStarsLevel;

        int resId = R.layout.study_part_item;

        @BindView(R.id.iv_gif_lock)
        ImageView ivGifLock;
        @BindView(R.id.tv_lock_tip)
        TextView tvLockTip;
        @BindView(R.id.iv_unlock_rule_info)
        ImageView ivUnlockRuleInfo;
        @BindView(R.id.prl_now_experience)
        PercentRelativeLayout prlNowExperience;
        @BindView(R.id.prl_now_buy)
        PercentRelativeLayout prlNowBuy;

        public PartViewHolder(View itemView) {
            super(itemView);
            // Binds during construction, so every field is set before onBindViewHolder uses the
            // holder. A missing id in the layout throws here.
            ButterKnife.bind(this, itemView);

        }
    }

    public void setOnClassClickTransmitter(LessonClickTransmitter lessonClickTransmitter) {
        // The same receiver gets lesson, last-module, try-now and buy events, and binding may call
        // it directly.
        mLessonClickTransmitter = lessonClickTransmitter;
    }

    /**
     * onLessonClick carries the part bean and position from the grid. onLastModule carries the
     * last part's id; onTryNow carries the tapped part id, its position and the part count;
     * onPartBuyView is raised from the buy button.
     */
    public interface LessonClickTransmitter {
        void onLessonClick(LessonInfoJson.UnitListBean.PartListBean bean, int value);

        void onLastModule(int value);

        void onTryNow(int value1, int value2, int value3);

        void onPartBuyView();

    }
}
