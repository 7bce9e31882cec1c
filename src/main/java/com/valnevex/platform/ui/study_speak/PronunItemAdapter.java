/*
 * Shows a list of saved pronunciation recordings as cards, each with an average score, a save time
 * and play, stop, share and delete buttons. onBindViewHolder parses the item's score JSON and uses
 * the item's isPlaying flag to choose whether play or stop is shown. It also wires the buttons:
 * play starts MediaPlayerManager and sets the flag, the stop callback clears it, and share and
 * delete go to a PronunItemListener. The list is held by reference, is replaced wholesale by
 * setContent, and every state change redraws the whole list.
 */
package com.valnevex.platform.ui.study_speak;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.PronunciationJson;
import com.valnevex.platform.bean.ScoreInfoBean;
import com.valnevex.platform.ui.study.StudyFragment;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;

import java.util.List;

public class PronunItemAdapter extends RecyclerView.Adapter<PronunItemAdapter.ViewHolder> {

    private Context context;
    private List<PronunciationJson.PronunciationListBean> pronunciationList;

    private PronunItemListener pronunItemListener;


    public PronunItemAdapter(Context mContext, List<PronunciationJson.PronunciationListBean> pronunciationList) {
        this.context = mContext;
        this.pronunciationList = pronunciationList;
    }

    /**
     * Takes the new list by reference and redraws every item; no per-item difference is computed.
     */
    public void setContent(List<PronunciationJson.PronunciationListBean> list) {
        this.pronunciationList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.saved_work_item_layout,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The stored score is a JSON string, decoded on every bind into a ScoreInfoBean whose avg
        // is the number shown.
        String scoreInfo = pronunciationList.get(position).getScoreInfo();
        Gson gson = new GsonBuilder().create();
        ScoreInfoBean scoreInfoBean = gson.fromJson(scoreInfo,ScoreInfoBean.class);
        int avg = scoreInfoBean.getAvg();
        // Play and stop share one slot, and this flag decides which one is visible, so a playing
        // item shows only stop.
        final boolean isPlaying = pronunciationList.get(position).isPlaying;
        if(isPlaying){
            holder.playWork.setVisibility(View.GONE);
            holder.stopWork.setVisibility(View.VISIBLE);
        }else{
            holder.playWork.setVisibility(View.VISIBLE);
            holder.stopWork.setVisibility(View.GONE);
        }

        // The score appears only when StudyFragment.isFullVersion equals 1. For 0 or any other
        // value the text is set empty, which also clears a score left over from a recycled holder.
        if(StudyFragment.isFullVersion ==1){
            holder.avgScore.setText(""+avg);
        }else {
            holder.avgScore.setText("");
        }

        // Two leading spaces pad the creation time shown on the card.
        holder.workSavedTime.setText("  "+pronunciationList.get(position).getCreatedAt());


        holder.playWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag was read at bind time, and play is visible only when it was false, so a
                // true value here is treated as an error.
                if(isPlaying){
                    throw new IllegalStateException("UI状态不正确!!");
                }
                String audioPath = pronunciationList.get(position).getAudioPath();
                // The item's audio path is appended to the storage base returned by
                // OkhttpManager.storage to form the address that is played.
                String url = com.valnevex.platform.download.OkhttpManager.storage("https://cdn.example/") + audioPath;
                Log.d("从OS请求合并后的条目录音","--》" + url);
                MediaPlayerManager.playSound(url, new MediaPlayerManager.StopListener() {
                    @Override
                    public void onStop() {
                        // The stop callback resets only this position's flag; the size check keeps
                        // it from indexing into a list that has since been emptied.
                        if (pronunciationList.size() > 0) {
                            pronunciationList.get(position).isPlaying = false;
                            notifyDataSetChanged();
                        }
                    }
                });
                // The flag is set after playback starts, and the redraw swaps play for stop on
                // this card.
                pronunciationList.get(position).isPlaying = true;
                notifyDataSetChanged();
            }
        });

        holder.stopWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler leaves isPlaying untouched, so the card keeps showing stop until
                // the flag is cleared elsewhere, such as in the stop callback registered by play.
                MediaPlayerManager.stopSoundWithCompletion();
            }
        });

        holder.shareWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share and delete dereference pronunItemListener directly, so
                // setPronunItemListener must be called before either button is pressed.
                pronunItemListener.onShareClick(pronunciationList.get(position).getPronunciationId(),pronunciationList.get(position).getAudioPath());
            }
        });

        holder.deleteWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed out is the one captured when this holder was bound.
                pronunItemListener.onDeleteClick(pronunciationList.get(position).getPronunciationId(),position);
            }
        });
    }

    public void setPronunItemListener(PronunItemListener pronunItemListener) {
        this.pronunItemListener = pronunItemListener;
    }

    @Override
    public int getItemCount() {
        return pronunciationList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avg_score)
        TextView avgScore;
        @BindView(R.id.work_saved_time)
        TextView workSavedTime;
        @BindView(R.id.play_work)
        Button playWork;
        @BindView(R.id.stop_work)
        Button stopWork;
        @BindView(R.id.share_work)
        Button shareWork;
        @BindView(R.id.delete_work)
        Button deleteWork;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the two actions the adapter hands off; each gets the item's pronunciationId so the
     * receiver can act on that stored recording.
     */
    public interface PronunItemListener{
        void onDeleteClick(int pronunciationId,int position);

        void onShareClick(int pronunciationId,String audioPath);

    }
}
