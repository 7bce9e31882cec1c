/*
 * RecyclerView adapter listing the lessons of one selected part. setClassData stores the whole
 * part list, takes the lessons of the part at the given index and reads skin image names for the
 * cover overlay. Binding loads each lesson icon from remote storage with Glide, shows the subject,
 * and picks the finished or default cover from the lock flag. Taps on the icon report the selected
 * part and the lesson position to the listener and record the lesson name in ModouInfoManager.
 */
package com.valnevex.platform.ui.study;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.utils.ModouInfoManager;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.click.OnMultiClickListener;
import com.valnevex.platform.utils.skin.SkinManager;

import java.util.List;

public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.ClassViewHolder> {
    /**
     * Shared Glide options: disk cache for all image data and the memory cache left on.
     */
    private RequestOptions mOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
            .skipMemoryCache(false);
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mClassesData;
    private List<LessonInfoJson.UnitListBean.PartListBean> mPartsData;
    /**
     * Skin image names for the cover; they stay null when no skin map is loaded, and SkinManager
     * then receives null together with a built-in drawable.
     */
    private String lessonUnfinishedTail;
    private String lessonFinishTail;
    private int mPartPos;
    private String mBookId;

    /**
     * position must be a valid index into listBeans, or the get() below throws; nothing notifies
     * the RecyclerView, so the caller refreshes it.
     */
    public void setClassData(List<LessonInfoJson.UnitListBean.PartListBean> listBeans, int position, String bookId) {
        mPartsData = listBeans;
        mClassesData = mPartsData.get(position).getLessonList();
        mPartPos = position;
        mBookId = bookId;
        // Skin names are read again on every call, so a skin loaded later is picked up by the next
        // setClassData.
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap != null) {
            SkinMapJson.StudyListBean.ImageBean.LessonCoverBean lessonCover = skinMap.getStudyList().getImage().getLessonCover();
            lessonFinishTail = lessonCover.getFinished();
            lessonUnfinishedTail = lessonCover.getDefaultX();
        }
    }

    private OnLessonClickListener mListener;

    @NonNull
    @Override
    public ClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_class_item, parent, false);
        return new ClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ClassViewHolder holder, final int position) {
        final LessonInfoJson.UnitListBean.PartListBean.LessonListBean classBean = mClassesData.get(position);
        // The icon URL is the storage base joined to the lesson's icon path by plain
        // concatenation.
        Glide.with(MyApplication.application)
                .load(com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + classBean.getIcon())
                .apply(mOptions)
                .into(holder.ivLessonIcon);
        holder.tvLessonName.setText(classBean.getSubject());
        // Only locked == 0 shows the finished cover; any other value, for example 1, shows the
        // default cover.
        if (classBean.getLocked() == 0){//未锁
            SkinManager.loadTailToIv(lessonFinishTail, holder.ivLessonCover, R.drawable.study_lesson_list_lesson_finished);
        } else {
            SkinManager.loadTailToIv(lessonUnfinishedTail, holder.ivLessonCover, R.drawable.study_lesson_list_lesson_default);
        }
        holder.ivLessonIcon.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Passes the part at mPartPos, not the lesson itself, together with the lesson's
                // index inside that part.
                mListener.onLessonClick(mPartsData.get(mPartPos), position);
                ModouInfoManager.setLessonName(classBean.getSubject());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null lesson list counts as empty until setClassData runs.
        return mClassesData == null ? 0 : mClassesData.size();
    }

    public void setOnLessonClickListener(OnLessonClickListener listener) {
        mListener = listener;
    }


    class ClassViewHolder extends RecyclerView.ViewHolder {
        int resId = R.layout.study_class_item;
        @BindView(R.id.iv_lesson_cover)
        ImageView ivLessonCover;
        @BindView(R.id.iv_lesson)
        ImageView ivLessonIcon;
        @BindView(R.id.rl_lesson)
        FrameLayout rlLesson;
        @BindView(R.id.tv_lesson_name)
        TextView tvLessonName;

        public ClassViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            TypefaceUtil.getMSTypeface(MyApplication.application);

        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Receives the containing part bean and the tapped lesson's position within it.
     */
    public interface OnLessonClickListener {
        void onLessonClick(LessonInfoJson.UnitListBean.PartListBean classBean, int position);
    }

}
