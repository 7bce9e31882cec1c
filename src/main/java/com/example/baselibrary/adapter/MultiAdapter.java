/*
 * Feeds the sub-questions of one question into a RecyclerView and collects the student's answers
 * back from them; the sub-questions are built as a list of cells from the question JSON. Each cell
 * supplies its layout id as its view type, creates its own holder and binds itself with the
 * standard and student answer for its position. Subject7 cells report photo, video and recording
 * actions to this adapter. The adapter remembers the cell for each option index, posts an EventBus
 * event carrying an encoded request id, and later routes the upload result back to the remembered
 * cell through onAudioUploaded, onPhotoUploaded or onVideoUploaded. The owner also pulls answers,
 * correctness counts and release calls through it.
 */
package com.example.baselibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.baselibrary.CellManager;
import com.example.baselibrary.cell.Cell;
import com.example.baselibrary.cell.QTypeCell;
import com.example.baselibrary.cell.Subject6Cell;
import com.example.baselibrary.cell.Subject7Cell;
import com.example.baselibrary.event.TakePhotoEvent;
import com.example.baselibrary.event.TakeVideoEvent;
import com.example.baselibrary.event.UploadFileEvent;
import com.example.baselibrary.holder.BaseHolder;
import com.example.baselibrary.json.QuestionJson;
import com.example.baselibrary.q_bean.QueAnswerBean;
import com.example.baselibrary.q_bean.StaAnsBean;
import com.example.baselibrary.q_bean.StuAnsBean;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class MultiAdapter extends RecyclerView.Adapter<BaseHolder>
        implements Subject7Cell.UploadFileListener, Subject7Cell.StartRecordListener {

    /**
     * One cell per sub-question, in display order; the answer lists below are indexed by the same
     * positions.
     */
    private List<QTypeCell> mCells;
    private String mResUrl;
    private final boolean mFromNet;
    private boolean mDoWork;
    private boolean mQChecked;
    private boolean mIsExamFinished;
    private List<StaAnsBean> staAnsBeans;
    private List<StuAnsBean> stuAnsBeans;
    private List<StaAnsBean> answer;
    private List<StaAnsBean> correctAnswer;
    /**
     * Cells with a recording in progress, keyed by option index; an entry is removed when its
     * recording stops, or when the recordings are stopped from here.
     */
    private Map<Integer, Subject7Cell> mRecordingMap;
    /**
     * These three maps hold, for each option index, the cell that should receive the upload
     * result; the first cell registered for an index stays and later ones are ignored.
     */
    private Map<Integer, Subject7Cell> mRecordOptionMap;
    private Map<Integer, Subject7Cell> mPhotoOptionMap;
    private Map<Integer, Subject7Cell> mVideoOptionMap;
    private boolean hasSubType;
    private int mQueId;


    public MultiAdapter(QuestionJson json, String resURL, boolean fromNet, boolean doWork, boolean qChecked, boolean isExamFinished, Context context) {
        mQueId = json.getQuestionId();
        mCells = CellManager.getQueCellList(json.getContent(), context);

        // Any Subject6 or Subject7 cell marks the question as having sub-types, but only Subject7
        // cells get this adapter as their record and upload listener.
        for (Cell cell : mCells) {
            if (cell instanceof Subject6Cell || cell instanceof Subject7Cell) {
                hasSubType = true;
                if (cell instanceof Subject7Cell) {
                    Subject7Cell subject7Cell = (Subject7Cell) cell;
                    subject7Cell.setStartRecordListener(this);
                    subject7Cell.setSubject7CellUploadFileListener(this);
                }
            }
        }

        mResUrl = resURL;
        mFromNet = fromNet;
        mDoWork = doWork;
        mQChecked = qChecked;
        mIsExamFinished = isExamFinished;
        mRecordingMap = new HashMap<>();
        mRecordOptionMap = new HashMap<>();
        mPhotoOptionMap = new HashMap<>();
        mVideoOptionMap = new HashMap<>();

        staAnsBeans = json.getStandardAnswer();
        stuAnsBeans = json.getStudentAnswer();
        answer = json.getAnswer();
        if (answer == null) {
            answer = json.getAnswer1();
        }
        // The correct answers come from answer, else answer1, else the standard answer; for
        // example, with answer and answer1 both null, the standard list is used.
        correctAnswer = answer == null ? staAnsBeans : answer;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource doubles as the view type, so cells that share a layout share
        // holders.
        return mCells.get(position).getLayoutRes();
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type came from getItemViewType, so a cell with that layout exists as long as
        // mCells is unchanged; the first such cell creates the holder.
        Cell cell = fetchACellToCreateHolder(viewType);
        return Objects.requireNonNull(cell).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        Cell cell = mCells.get(position);
        // A null or empty answer list passes null; a non-empty list must have an entry for every
        // position, otherwise get throws.
        cell.onBindViewHolder(holder, mResUrl, mFromNet,
                correctAnswer == null || correctAnswer.size() <= 0 ? null : correctAnswer.get(position),
                mDoWork,
                stuAnsBeans == null || stuAnsBeans.size() <= 0 ? null : stuAnsBeans.get(position),
                mQChecked, mIsExamFinished);
    }

    public void clickOKToCheck(boolean qChecked) {
        mQChecked = qChecked;
        // Rebinds every cell so each one can show its checked state.
        notifyDataSetChanged();
    }

    public void onAudioUploaded(String url, int optionIndex) {
        // Results for an option index that no cell was registered for are dropped.
        Subject7Cell subject7Cell = mRecordOptionMap.get(optionIndex);
        if (subject7Cell != null) {
            subject7Cell.onAudioUploaded(url);
        }
    }

    public void onPhotoUploaded(String url, int optionIndex) {
        Subject7Cell subject7Cell = mPhotoOptionMap.get(optionIndex);
        if (subject7Cell != null) {
            subject7Cell.onPhotoUploaded(url);
        }
    }

    public void onVideoUploaded(String url, int optionIndex) throws IOException {
        Subject7Cell subject7Cell = mVideoOptionMap.get(optionIndex);
        if (subject7Cell != null) {
            subject7Cell.onVideoUploaded(url);
        }
    }

    @Override
    public int getItemCount() {
        return mCells == null ? 0 : mCells.size();
    }

    // layoutRes -------> Cell
    private Cell fetchACellToCreateHolder(int layoutRes) {
        for (Cell cell : mCells) {
            if (layoutRes == cell.getLayoutRes()) {
                return cell;
            }
        }
        return null;
    }

    public QueAnswerBean getQueAnswerBean() {
        QueAnswerBean queAnswerBean = new QueAnswerBean();
        queAnswerBean.setQid(mQueId);

        // Builds one StuAnsBean per cell, in list order, and each cell fills in its own bean.
        for (int i = 0; i < mCells.size(); i++) {
            Cell cell = mCells.get(i);
            if (cell instanceof QTypeCell) {
                StuAnsBean stuAnsBean = new StuAnsBean();
                ((QTypeCell) cell).collectAnswer(stuAnsBean);
                queAnswerBean.addChildAnswerBean(stuAnsBean);
            }
        }

        return queAnswerBean;
    }

    public void setPhotoUploadingState(int optionIndex) {
        // Only valid after onAddPhotoClick has registered a cell for this index; otherwise the map
        // returns null and this call throws.
        mPhotoOptionMap.get(optionIndex).setPhotoLoadingState();
    }

    public void setVideoUploadingState(int optionIndex, String path) {
        // Same precondition as above, but the cell must have been registered by onAddVideoClick.
        mVideoOptionMap.get(optionIndex).setVideoLoadingState(path);
    }


    // -------------------- Listeners --------------------
    @Override
    public void onAddPhotoClick(Subject7Cell subject7Cell, int optionIndex, int needCount) {
        if (mPhotoOptionMap.get(optionIndex) == null) {
            mPhotoOptionMap.put(optionIndex, subject7Cell);
        }
        // The request id packs question id, option and photo count as decimal digits: question 12,
        // option 3 and count 2 give 1232. The digits stay apart only while the option index and
        // the count are below 10.
        int id = mQueId * 100 + optionIndex * 10 + needCount;
        EventBus.getDefault().post(new TakePhotoEvent(subject7Cell.getNeedPhotosCount(), id));
    }

    @Override
    public void onAddVideoClick(Subject7Cell subject7Cell, int optionIndex, View thisView) {
        if (mVideoOptionMap.get(optionIndex) == null) {
            mVideoOptionMap.put(optionIndex, subject7Cell);
        }
        // Video requests put 9 in the last digit; for example, question 12 and option 3 give 1239.
        int id = mQueId * 100 + optionIndex * 10 + 9;
        EventBus.getDefault().post(new TakeVideoEvent(id, subject7Cell));
    }

    @Override
    public void onStartRecord(Subject7Cell subject7Cell, int optionIndex) {
        if (mRecordingMap.get(optionIndex) == null) {
            mRecordingMap.put(optionIndex, subject7Cell);
        }

    }

    @Override
    public void onRecordStopClick(Subject7Cell subject7Cell, int optionIndex, String recordPath) {
        // The option is no longer recording, so later stop or hide calls must not touch it.
        mRecordingMap.remove(optionIndex);

        if (mRecordOptionMap.get(optionIndex) == null) {
            mRecordOptionMap.put(optionIndex, subject7Cell);
        }

        // Audio requests put 0 in the last digit; for example, question 12 and option 3 give 1230.
        int id = mQueId * 100 + optionIndex * 10;
        EventBus.getDefault().post(new UploadFileEvent(UploadFileEvent.AUDIO_TYPE, recordPath, id));
    }

    public boolean hasSubType() {
        return hasSubType;
    }

    public void onFragmentHint() {
        // Notifies every recording cell and then clears the map, so a second call does nothing
        // until a new recording starts.
        if (mRecordingMap != null && mRecordingMap.size() > 0) {
            Collection<Subject7Cell> values = mRecordingMap.values();
            for (Subject7Cell cell : values) {
                cell.onFragmentHint();
            }
            mRecordingMap.clear();
        }
    }

    public void tryToStopIfRecording() {
        if (mRecordingMap != null && mRecordingMap.size() > 0) {
            Collection<Subject7Cell> values = mRecordingMap.values();
            for (Subject7Cell cell : values) {
                // Asks each recording cell to stop so its recording can be submitted; the map is
                // cleared afterwards, as in onFragmentHint.
                cell.stopRecordingToSubmit();
            }
            mRecordingMap.clear();
        }
    }

    // 0 正确个数          1 总数
    public int[] getRateData() {
        // a[1] counts all cells, answered or not; for example, 3 correct out of 5 cells gives {3,
        // 5}.
        int[] a = {0, 0};

        for (QTypeCell cell : mCells) {
            if (cell.isAnswerCorrect()) {
                a[0]++;
            }
        }

        a[1] = mCells.size();

        return a;
    }

    public void onRelease() {
        // Forwards the release to every cell, in list order.
        for (QTypeCell cell : mCells) {
            cell.onRelease();
        }
    }
}
