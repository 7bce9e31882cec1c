/*
 * Lets the teacher walk the book held in the fragment's arguments from unit to part to lessons,
 * and changes each lesson's review count on the lesson objects themselves. The whole selection
 * state is two indexes, mUnitPos and mPartPos. Each getter works out the unit, part and lesson
 * lists again from these indexes on every call, so all three adapters read the current choice. A
 * selection handler moves an index and refreshes the adapters. Each count change or selection then
 * calls updateTip, which sends the parent the number of lessons chosen and the sum of their
 * counts.
 */
package com.valnevex.platform.ui.myclass_homework.step01.custom_work1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_homework.LessonWorkJson;
import com.valnevex.platform.bean.myclass_homework.LessonWorkJson.BookInfoBean.UnitsBean;
import com.valnevex.platform.bean.myclass_homework.LessonWorkJson.BookInfoBean.UnitsBean.PartsBean;
import com.valnevex.platform.bean.myclass_homework.LessonWorkJson.BookInfoBean.UnitsBean.PartsBean.LessonsBean;
import com.valnevex.platform.ui.myclass_homework.WorkFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Step 1 of course-review homework: the teacher picks a unit and a part of the class's book, then
 * sets how many times each lesson of the part is to be reviewed. The parent WorkFragment reads the
 * chosen titles and the lessons (with their counts) when the step advances and on publishing.
 */
public class CustomCourseReviewFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the serialized book and onCreate reads it back.
     */
    public static final String LESSON_WORK_JSON = "LESSON_WORK_JSON";

    /**
     * Book with its units, parts and lessons; review counts are written straight onto its lesson
     * objects. It stays null when no arguments were set, and then every getter below yields an
     * empty list or an empty string.
     */
    private LessonWorkJson mLessonWorkJson;
    /**
     * Index into the unit list; starting at 0 means the first unit is chosen when the screen
     * opens.
     */
    private int mUnitPos = 0;
    /**
     * Index into the chosen unit's part list; it goes back to 0 whenever another unit is chosen.
     */
    private int mPartPos = 0;

    private TextView tvBookTitle;
    private TitleAdapter mUnitAdapter;
    private TitleAdapter mPartAdapter;
    private LessonAdapter mLessonAdapter;

    /**
     * Puts the book in the fragment's arguments so the framework can recreate the fragment with
     * the same data; the book type must be Serializable for putSerializable.
     */
    public static CustomCourseReviewFragment newInstance(LessonWorkJson lessonWorkJson) {
        Bundle args = new Bundle();
        args.putSerializable(LESSON_WORK_JSON, lessonWorkJson);
        CustomCourseReviewFragment fragment = new CustomCourseReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mLessonWorkJson stays null, and the screen shows an empty title and
        // empty lists.
        if (getArguments() != null) {
            mLessonWorkJson = (LessonWorkJson) getArguments().getSerializable(LESSON_WORK_JSON);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_course_review, container, false);
        tvBookTitle = view.findViewById(R.id.tv_book_title);
        tvBookTitle.setText(getBookTitle());

        RecyclerView rvUnits = view.findViewById(R.id.rv_units);
        RecyclerView rvParts = view.findViewById(R.id.rv_parts);
        RecyclerView rvLessons = view.findViewById(R.id.rv_lessons);
        rvUnits.setLayoutManager(new LinearLayoutManager(getContext()));
        rvParts.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLessons.setLayoutManager(new LinearLayoutManager(getContext()));

        // true makes this adapter list units, false makes it list the parts of the current unit;
        // both read the shared indexes.
        mUnitAdapter = new TitleAdapter(true);
        mPartAdapter = new TitleAdapter(false);
        mLessonAdapter = new LessonAdapter();
        rvUnits.setAdapter(mUnitAdapter);
        rvParts.setAdapter(mPartAdapter);
        rvLessons.setAdapter(mLessonAdapter);
        // Sends the first tip for the first unit's first part before the user touches anything.
        updateTip();
        return view;
    }

    /**
     * Walks to the unit list without null checks at the call site: any missing link gives a new
     * empty list, so callers can simply iterate.
     */
    private List<UnitsBean> getUnits() {
        if (mLessonWorkJson == null || mLessonWorkJson.getBookInfo() == null
                || mLessonWorkJson.getBookInfo().getUnits() == null) {
            return new ArrayList<>();
        }
        return mLessonWorkJson.getBookInfo().getUnits();
    }

    /**
     * Returns null when the index is past the end, for example index 0 on a book with no units.
     */
    private UnitsBean getUnit() {
        List<UnitsBean> units = getUnits();
        return mUnitPos < units.size() ? units.get(mUnitPos) : null;
    }

    private List<PartsBean> getParts() {
        UnitsBean unit = getUnit();
        if (unit == null || unit.getParts() == null) {
            return new ArrayList<>();
        }
        return unit.getParts();
    }

    /**
     * Same bound check as getUnit: with no parts, mPartPos 0 gives null.
     */
    private PartsBean getPart() {
        List<PartsBean> parts = getParts();
        return mPartPos < parts.size() ? parts.get(mPartPos) : null;
    }

    /**
     * The lessons of the chosen part, each with the review count set here.
     */
    public List<LessonsBean> getLessonWorkJsonLesson() {
        // Returns the part's own lesson list, and the lesson adapter changes counts on these same
        // lesson objects.
        PartsBean part = getPart();
        if (part == null || part.getLessons() == null) {
            return new ArrayList<>();
        }
        return part.getLessons();
    }

    /**
     * Number of lessons of the chosen part that are to be reviewed at least once.
     */
    public int getSelectPartCount() {
        // Counts lessons, not reviews: lessons with counts 2, 0 and 3 give 2.
        int count = 0;
        for (LessonsBean lesson : getLessonWorkJsonLesson()) {
            if (lesson.getCount() > 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Gives an empty string when there is no book or no book info, so the header never reads a
     * missing object.
     */
    public String getBookTitle() {
        if (mLessonWorkJson == null || mLessonWorkJson.getBookInfo() == null) {
            return "";
        }
        return mLessonWorkJson.getBookInfo().getTitle();
    }

    public String getUnitTitle() {
        UnitsBean unit = getUnit();
        return unit == null ? "" : unit.getTitle();
    }

    public String getPartTitle() {
        PartsBean part = getPart();
        return part == null ? "" : part.getTitle();
    }

    /**
     * The work name that step 2 puts after the date in the title: unit and part.
     */
    public String getTitle() {
        // With unit "Unit 1" and part "Part A" this gives "Unit 1 Part A"; with no unit or part it
        // is a single space.
        return getUnitTitle() + " " + getPartTitle();
    }

    /**
     * Counts are kept per part; choosing another unit or part starts from that part's own counts.
     */
    private void onUnitSelected(int position) {
        // The part index goes back to 0 because the old index may not exist in the new unit's
        // parts; without that, getPart could return null or another part.
        mUnitPos = position;
        mPartPos = 0;
        // All three lists refresh: the unit highlight moves, the parts now belong to another unit,
        // and the lessons belong to that unit's first part.
        mUnitAdapter.notifyDataSetChanged();
        mPartAdapter.notifyDataSetChanged();
        mLessonAdapter.notifyDataSetChanged();
        updateTip();
    }

    private void onPartSelected(int position) {
        // The unit list is left alone because its highlight has not changed.
        mPartPos = position;
        mPartAdapter.notifyDataSetChanged();
        mLessonAdapter.notifyDataSetChanged();
        updateTip();
    }

    private void updateTip() {
        // Sums all counts: counts 2, 0 and 3 give a total of 5, while getSelectPartCount gives 2;
        // both numbers fill the course_review_tip string.
        int total = 0;
        for (LessonsBean lesson : getLessonWorkJsonLesson()) {
            total += lesson.getCount();
        }
        // Only a WorkFragment parent receives the tip; under any other parent the tip is skipped.
        if (getParentFragment() instanceof WorkFragment) {
            ((WorkFragment) getParentFragment()).updateQueTip(
                    getString(R.string.course_review_tip, getSelectPartCount(), total));
        }
    }

    /**
     * Units (isUnit) or the parts of the chosen unit; the chosen row is shown selected.
     */
    class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.TitleHolder> {

        private boolean isUnit;

        TitleAdapter(boolean isUnit) {
            this.isUnit = isUnit;
        }

        @NonNull
        @Override
        public TitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_review_title_item, parent, false);
            return new TitleHolder(view);
        }

        /**
         * Reads the list through getUnits or getParts on every bind, so after notifyDataSetChanged
         * the parts shown are those of the current unit.
         */
        @Override
        public void onBindViewHolder(@NonNull TitleHolder holder, final int position) {
            if (isUnit) {
                holder.tvTitle.setText(getUnits().get(position).getTitle());
                // setSelected drives the row's selected-state look for the chosen index.
                holder.tvTitle.setSelected(position == mUnitPos);
            } else {
                holder.tvTitle.setText(getParts().get(position).getTitle());
                holder.tvTitle.setSelected(position == mPartPos);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isUnit) {
                        onUnitSelected(position);
                    } else {
                        onPartSelected(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Sizes come from the same getters, so an empty or missing list gives zero rows.
            return isUnit ? getUnits().size() : getParts().size();
        }

        class TitleHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;

            TitleHolder(@NonNull View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
            }
        }
    }

    /**
     * The lessons of the chosen part with their review counts; minus stops at 0.
     */
    class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.LessonHolder> {

        @NonNull
        @Override
        public LessonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_review_lesson_item, parent, false);
            return new LessonHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final LessonHolder holder, int position) {
            // The lesson bound here is the object whose count the buttons change, so a count stays
            // on that lesson while the user switches parts and comes back.
            final LessonsBean lesson = getLessonWorkJsonLesson().get(position);
            holder.tvSubject.setText(lesson.getSubject());
            holder.tvCount.setText(String.valueOf(lesson.getCount()));
            // The icon URL is the storage base from OkhttpManager.storage followed by the lesson's
            // icon path.
            Glide.with(holder.itemView.getContext())
                    .load(com.valnevex.platform.download.OkhttpManager.storage("http://download.platform.example/storage/") + lesson.getIcon())
                    .into(holder.ivIcon);
            holder.ivMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guard keeps counts at 0 or above; a tap at 0 does nothing, not even a
                    // tip refresh.
                    if (lesson.getCount() > 0) {
                        lesson.setCount(lesson.getCount() - 1);
                        // Only this row's count text is updated; the list is not rebound.
                        holder.tvCount.setText(String.valueOf(lesson.getCount()));
                        updateTip();
                    }
                }
            });
            holder.ivPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plus has no upper limit; each tap adds one and refreshes the tip.
                    lesson.setCount(lesson.getCount() + 1);
                    holder.tvCount.setText(String.valueOf(lesson.getCount()));
                    updateTip();
                }
            });
        }

        @Override
        public int getItemCount() {
            return getLessonWorkJsonLesson().size();
        }

        class LessonHolder extends RecyclerView.ViewHolder {
            ImageView ivIcon;
            TextView tvSubject;
            ImageView ivMinus;
            TextView tvCount;
            ImageView ivPlus;

            LessonHolder(@NonNull View itemView) {
                super(itemView);
                ivIcon = itemView.findViewById(R.id.iv_lesson_icon);
                tvSubject = itemView.findViewById(R.id.tv_lesson_subject);
                ivMinus = itemView.findViewById(R.id.iv_minus);
                tvCount = itemView.findViewById(R.id.tv_count);
                ivPlus = itemView.findViewById(R.id.iv_plus);
            }
        }
    }
}
