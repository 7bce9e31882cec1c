/*
 * Shows the parts of one unit as a list. Each row has a title, an icon, and either a lock badge or
 * a row of stars, and tapping a reachable part opens CourseStudyActivity. The constructor runs
 * initPartStarLevels once, which fills three maps keyed by part position: the weighted total
 * score, whether any lesson has locked equal to 0, and a star level from 0 to 5 chosen against the
 * part's L5 to L1 standards. isPartUnlock reads those maps for earlier positions, and both
 * onBindViewHolder and the click listener call it, so the maps must have an entry for every
 * position before any row is bound.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.lesson_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.custom.RoundCornerImageView;
import com.valnevex.platform.ui.training.picture_book.course_center.Dialog;
import com.valnevex.platform.ui.training.picture_book.course_center.course_study.CourseStudyActivity;
import com.valnevex.platform.utils.skin.SkinManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LessonListPartAdapter extends RecyclerView.Adapter<LessonListPartAdapter.ViewHolder> {
    /**
     * Must be an AppCompatActivity when a locked part is tapped, because the dialog is shown
     * through its support fragment manager.
     */
    private Context mContext;
    /**
     * Positions in the three maps are indexes into this list as it was when the adapter was built.
     */
    private List<LessonInfoJson.UnitListBean.PartListBean> mPartListBeans;
    private RequestOptions options;
    /**
     * Passed on to the study screen as "unitIndex".
     */
    private int mUnitPostion;
    private int mBookId;
    // 每个part最少得一颗星才能解锁下一个
    private final int MIN_UNLOCK_STARS = 1;

    /**
     * Maps part position to star level 0 to 5; written only through setPartLevel.
     */
    private Map<Integer, Integer> mStarLevelMap = new HashMap<>();
    /**
     * Maps part position to the sum of weight times score over the part's lessons.
     */
    private Map<Integer, Integer> mTotalScoreMap = new HashMap<>();
    /**
     * Maps part position to true when at least one of its lessons has locked == 0 (see
     * hasLessonUnlock); isPartUnlock requires true for the previous part.
     */
    private Map<Integer, Boolean> mPartLockedMap = new HashMap<>();

    public LessonListPartAdapter(Context context,
                                 List<LessonInfoJson.UnitListBean.PartListBean> list,
                                 int bookId,
                                 int unitPostion) {
        mContext = context;
        mPartListBeans = list;
        mUnitPostion = unitPostion;
        mBookId = bookId;
        // The same default icon is used while loading, when the URL is null, and when the load
        // fails.
        options = new RequestOptions()
                .placeholder(R.drawable.partview_default_icon)
                .fallback(R.drawable.partview_default_icon)
                .error(R.drawable.partview_default_icon);

        // Runs before any row is bound because isPartUnlock and onBindViewHolder unbox the map
        // values, so every position needs an entry.
        initPartStarLevels(mPartListBeans);
    }

    /**
     * 上一部分已解锁、至少得一颗星且有已解锁的lesson时，本部分才解锁
     */
    private boolean isPartUnlock(int position) {
        System.out.println("dasasdasdsadsad:" + mStarLevelMap);
        System.out.println("dasasdasdsadsad:" + mPartLockedMap);
        //第一个默认解锁
        if (position == 0) {
            return true;
        }
        // The recursion walks back to position 0, so part n is open only if every earlier part
        // meets both conditions. For example, position 2 needs parts 0 and 1 to each have a star
        // level of at least 1 and an unlocked lesson. Each call costs one step per earlier part.
        int index = position - 1;
        return isPartUnlock(index)
                && mStarLevelMap.get(index) >= MIN_UNLOCK_STARS
                && mPartLockedMap.get(index);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching; the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.lesson_list_part_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Declared final so the click listener below reads the same bean's title, icon and remark.
        final LessonInfoJson.UnitListBean.PartListBean partListBean = mPartListBeans.get(position);
        holder.tvTitle.setText(partListBean.getTitle());
        // The icon URL is the storage base returned by OkhttpManager.storage followed by the
        // part's icon path; options supply the default drawable.
        Glide.with(mContext).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.app.example/storage/") + partListBean.getPart_icon()).apply(options).into(holder.iv);
        //先判断是否解锁
        if (isPartUnlock(position)) {
            holder.ivLock.setVisibility(View.GONE);
            if (mStarLevelMap.get(position) > 0) {
                holder.llStars.setVisibility(View.VISIBLE);
                for (int i = 0; i < holder.llStars.getChildCount(); i++) {
                    ImageView childAt = (ImageView) holder.llStars.getChildAt(i);
                    // Fills the first starLevel children and leaves the rest empty. For example,
                    // level 3 in a row of five stars gives filled, filled, filled, empty, empty.
                    // Every child must be an ImageView or the cast fails.
                    if (i < mStarLevelMap.get(position)) {
                        SkinManager.loadTailToIv("", childAt, R.drawable.study_part_star_filled);
                    } else {
                        SkinManager.loadTailToIv("", childAt, R.drawable.study_part_star_empty);
                    }
                }
            } else {
                holder.llStars.setVisibility(View.GONE);
            }
        } else {
            holder.ivLock.setVisibility(View.VISIBLE);
        }
        // The listener uses the position captured at bind time and checks the lock again when the
        // row is tapped.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPartUnlock(position)) {
                    // These extras are what CourseStudyActivity receives to find the part: unit
                    // index, part index and book id, plus icon, title and remark for display.
                    Intent intent = new Intent(mContext, CourseStudyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("unitIndex", mUnitPostion);
                    bundle.putInt("partIndex", position);
                    bundle.putInt("bookId", mBookId);
                    bundle.putString("partIcon", partListBean.getPart_icon());
                    bundle.putString("title", partListBean.getTitle());
                    bundle.putString("remark", partListBean.getRemark());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    // The message tells the learner to finish the previous part and reach one star
                    // first.
                    final Dialog dialog = Dialog.newInstance("请先完成上一部分的学习，\n并达到一颗星。");
                    dialog.setCallbackListener(new Dialog.CallbackListener() {
                        @Override
                        public void onDismiss() {
                            dialog.dismiss();
                        }
                    });
                    // The cast assumes the adapter was built with an AppCompatActivity context;
                    // "RuleInfo" is the fragment tag.
                    dialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "RuleInfo");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per part in the list given at construction.
        return mPartListBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv)
        RoundCornerImageView iv;
        @BindView(R.id.iv_lock)
        ImageView ivLock;
        @BindView(R.id.iv_stars1)
        ImageView ivStars1;
        @BindView(R.id.iv_stars2)
        ImageView ivStars2;
        @BindView(R.id.iv_stars3)
        ImageView ivStars3;
        @BindView(R.id.iv_stars4)
        ImageView ivStars4;
        @BindView(R.id.iv_stars5)
        ImageView ivStars5;
        @BindView(R.id.ll_stars)
        LinearLayout llStars;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 初始化本单元各个part的星级
     */
    private void initPartStarLevels(List<LessonInfoJson.UnitListBean.PartListBean> partListBeans) {
        // For each part, this sums the weighted lesson scores and records whether any lesson is
        // unlocked. It then tries star levels from 5 down to 1 and keeps the first one whose
        // standard is met; continue skips the lower levels once a level is set.
        int partSize = partListBeans.size();
        mTotalScoreMap.clear();
        mPartLockedMap.clear();
        for (int i = 0; i < partSize; i++) {
            LessonInfoJson.UnitListBean.PartListBean partListBean = partListBeans.get(i);
            List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonListBeans = partListBean.getLessonList();
            LessonInfoJson.UnitListBean.PartListBean.StandardBean standard = partListBean.getStandard();
            //part总得分
            int totalScore = 0;
            // For example, lessons with weight 2 and score 30, and weight 1 and score 50, give a
            // total of 110.
            for (int j = 0; j < lessonListBeans.size(); j++) {
                LessonInfoJson.UnitListBean.PartListBean.LessonListBean bean = lessonListBeans.get(j);
                totalScore += (bean.getWeight() * bean.getScore());
            }
            mTotalScoreMap.put(i, totalScore);
            //该part是否解锁
            mPartLockedMap.put(i, hasLessonUnlock(partListBean));


            //判断本part在哪个区间
            //ps:判断所有子模块是否都达到相关level，并根据总得分是否达到相关level，来设置本part的level状态
            //L5
            boolean isFailed = false;
            // isFailed becomes true as soon as any level standard that exists is checked and not
            // met. It stays false only when the part has none of the L1 to L5 standards.
            LessonInfoJson.UnitListBean.PartListBean.StandardBean.L5Bean l5Bean = standard.getL5();
            // A missing level standard is skipped, so the next lower level is tried.
            if (l5Bean != null) {
                int level = l5Bean.getScore();
                //各lesson得分是否都达标
                boolean isQualified = true;
                List<LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean> lessonBeans = l5Bean.getLesson();
                // Every lesson listed in the standard must reach its own score; the first lesson
                // below its score stops the loop.
                for (LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean lessonBean : lessonBeans) {
                    int lessonId = lessonBean.id;
                    int score = lessonBean.score;
                    // Returns the weighted score, or -1 when the lesson id is not in this part, so
                    // a listed lesson that is missing fails any requirement of 0 or more.
                    int lessontScore = getScoreByLessonId(lessonId, lessonListBeans);
                    if (lessontScore < score) {
                        isQualified = false;
                        break;
                    }
                }
                //部分得分满足5颗星
                if (totalScore >= level && isQualified) {
                    // For example, with a threshold of 100, a total of 110 and every listed lesson
                    // at or above its score gives 5 stars. A total of 90 falls through to L4.
                    setPartLevel(i, 5);
                    continue;
                } else {
                    isFailed = true;
                }
            }

            //L4
            LessonInfoJson.UnitListBean.PartListBean.StandardBean.L4Bean l4Bean = standard.getL4();
            if (l4Bean != null) {
                int level = l4Bean.getScore();
                //各lesson得分是否都达标
                boolean isQualified = true;
                List<LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean> lessonBeans = l4Bean.getLesson();
                for (LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean lessonBean : lessonBeans) {
                    int lessonId = lessonBean.id;
                    int score = lessonBean.score;
                    int lessontScore = getScoreByLessonId(lessonId, lessonListBeans);
                    if (lessontScore < score) {
                        isQualified = false;
                        break;
                    }
                }
                //部分得分满足4颗星
                if (totalScore >= level && isQualified) {
                    setPartLevel(i, 4);
                    continue;
                } else {
                    isFailed = true;
                }
            }

            //L3
            LessonInfoJson.UnitListBean.PartListBean.StandardBean.L3Bean l3Bean = standard.getL3();
            if (l3Bean != null) {
                int level = l3Bean.getScore();
                //各lesson得分是否都达标
                boolean isQualified = true;
                List<LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean> lessonBeans = l3Bean.getLesson();
                for (LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean lessonBean : lessonBeans) {
                    int lessonId = lessonBean.id;
                    int score = lessonBean.score;
                    int lessontScore = getScoreByLessonId(lessonId, lessonListBeans);
                    if (lessontScore < score) {
                        isQualified = false;
                        break;
                    }
                }
                //部分得分满足3颗星
                if (totalScore >= level && isQualified) {
                    setPartLevel(i, 3);
                    continue;
                } else {
                    isFailed = true;
                }
            }

            //L2
            LessonInfoJson.UnitListBean.PartListBean.StandardBean.L2Bean l2Bean = standard.getL2();
            if (l2Bean != null) {
                int level = l2Bean.getScore();
                //各lesson得分是否都达标
                boolean isQualified = true;
                List<LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean> lessonBeans = l2Bean.getLesson();
                for (LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean lessonBean : lessonBeans) {
                    int lessonId = lessonBean.id;
                    int score = lessonBean.score;
                    int lessontScore = getScoreByLessonId(lessonId, lessonListBeans);
                    if (lessontScore < score) {
                        isQualified = false;
                        break;
                    }
                }
                //部分得分满足2颗星
                if (totalScore >= level && isQualified) {
                    setPartLevel(i, 2);
                    continue;
                } else {
                    isFailed = true;
                }
            }

            //L1
            LessonInfoJson.UnitListBean.PartListBean.StandardBean.L1Bean l1Bean = standard.getL1();
            if (l1Bean != null) {
                int level = l1Bean.getScore();
                //各lesson得分是否都达标
                boolean isQualified = true;
                List<LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean> lessonBeans = l1Bean.getLesson();
                for (LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean lessonBean : lessonBeans) {
                    int lessonId = lessonBean.id;
                    int score = lessonBean.score;
                    int lessontScore = getScoreByLessonId(lessonId, lessonListBeans);
                    if (lessontScore < score) {
                        isQualified = false;
                        break;
                    }
                }
                //部分得分满足1颗星
                if (totalScore >= level && isQualified) {
                    setPartLevel(i, 1);
                    continue;
                } else {
                    isFailed = true;
                }
            }


            //L0
            if (mTotalScoreMap.get(i) > 0 && !isFailed) {
                // Reached only when no level was met. If the part has no L1 to L5 standard and its
                // total is above 0, it gets 5 stars.
                setPartLevel(i, 5);
            } else {
                // Otherwise, including a part that failed a standard it has or scored 0 in total,
                // the level is 0. Such a part shows no stars and does not open the next part.
                setPartLevel(i, 0);
            }
        }
    }

    /**
     * 设置level
     */
    private void setPartLevel(int partIndex, int starLevel) {
        mStarLevelMap.put(partIndex, starLevel);
    }

    /**
     * 根据lessonId获取得分，找不到时返回-1
     */
    private int getScoreByLessonId(int lessonId, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonListBeans) {
        // Linear search by lesson id; if ids repeat, the first match wins.
        int lessonSize = lessonListBeans.size();
        for (int i = 0; i < lessonSize; i++) {
            LessonInfoJson.UnitListBean.PartListBean.LessonListBean bean = lessonListBeans.get(i);
            int curLessonId = bean.getLessonId();
            if (curLessonId == lessonId) {
                // Weighted the same way as the part total, so per-lesson thresholds are compared
                // with score times weight.
                return bean.getScore() * bean.getWeight();
            }
        }
        // -1 tells callers the lesson was not found.
        return -1;
    }

    /**
     * 本部分是否有lesson解锁，有一个解锁就是解锁状态
     */
    private Boolean hasLessonUnlock(LessonInfoJson.UnitListBean.PartListBean partListBean) {
        boolean isUnlock = false;
        List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonListBeans = partListBean.getLessonList();
        for (LessonInfoJson.UnitListBean.PartListBean.LessonListBean lessonListBean : lessonListBeans) {
            // Only locked == 0 counts as unlocked; any other value counts as locked. An empty
            // lesson list gives false.
            if (lessonListBean.getLocked() == 0) {
                isUnlock = true;
                break;
            }
        }
        return isUnlock;
    }
}
