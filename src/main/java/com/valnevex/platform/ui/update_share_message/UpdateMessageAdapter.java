/*
 * Shows shared items in a RecyclerView as a decorated path of rows, each of which taps through to
 * playback and a matching dialog. The row count never drops below ten; positions past the data get
 * rows whose content and delete icon are hidden. shareAppId is shared state: a content or delete
 * tap records the tapped item's id, and deleteItem and updateCount later act on the item that
 * holds that id. Playback goes through the SoundManager singleton, and a tap while sound is
 * playing only stops it.
 */
package com.valnevex.platform.ui.update_share_message;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.baselibrary.util.SoundManager;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.update_message.GetShareInAppListJson;
import com.valnevex.platform.custom.CircleImageView;
import com.valnevex.platform.ui.english_point_reading.vertical_screen.VerticalVideoDialog;
import com.valnevex.platform.utils.LogUtils;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.click.OnMultiClickListener;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class UpdateMessageAdapter extends RecyclerView.Adapter<UpdateMessageAdapter.TitleHolder> {
    private Context mContext;
    private RequestOptions mOptions;
    private List<GetShareInAppListJson.ShareListBean> mShareList;

    /**
     * Id from the most recent content or delete tap. It stays 0 until a tap, and deleteItem and
     * updateCount search for it.
     */
    private int shareAppId;
    private OnClickItemListener mOnClickItemListener;

    public UpdateMessageAdapter(Context mContext, List<GetShareInAppListJson.ShareListBean> shareList) {
        this.mContext = mContext;
        // The same default icon is also shown when loading fails.
        mOptions = new RequestOptions()
                .placeholder(R.drawable.default_student_icon)               //图片加载出来前，显示的图片
                .fallback(R.drawable.default_student_icon)                  //url为空的时候,显示的图片
                .error(R.drawable.default_student_icon);
        this.mShareList = shareList;
    }

    /**
     * Removes the first item whose id equals shareAppId and refreshes the list; if nothing
     * matches, nothing changes. Stopping at the match keeps the loop from skipping the element
     * that shifts into index i. If the list ends up empty, onUpdate is called, so
     * mOnClickItemListener must be set.
     */
    public void deleteItem() {
        for (int i = 0; i < mShareList.size(); i++) {
            if (shareAppId == mShareList.get(i).getShare_app_id()) {
                mShareList.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
        if (mShareList.size() == 0) {
            mOnClickItemListener.onUpdate();
        }
    }

    /**
     * Adds one to the view count of the item matching shareAppId (for example, 7 becomes 8) and
     * rebinds, so the count label in onBindViewHolder shows the new value.
     */
    public void updateCount() {
        for (int i = 0; i < mShareList.size(); i++) {
            if (shareAppId == mShareList.get(i).getShare_app_id()) {
                mShareList.get(i).setView_count(mShareList.get(i).getView_count() + 1);
                notifyDataSetChanged();
                break;
            }
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_road)
        ImageView ivRoad;
        @BindView(R.id.iv_content_bg)
        ImageView ivContentBg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_user_icon)
        CircleImageView ivUserIcon;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_view_count)
        TextView tvViewCount;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.gif_playing)
        GifImageView gifPlaying;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public UpdateMessageAdapter.TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns the layout resource id itself, so position 0 is passed only to
        // fetch that id; every row inflates update_message_item.
        View view = LayoutInflater.from(mContext).inflate(getItemViewType(0), parent, false);
        return new UpdateMessageAdapter.TitleHolder(view);
    }

    @Override
    public void onBindViewHolder(final UpdateMessageAdapter.TitleHolder holder, final int position) {
        // The existing layout params are copied so that only the top margin changes. Images and
        // margin repeat every ten positions: position 13 uses case 3 (green_road3, x63, bg3) and
        // position 20 uses case 0. Backgrounds repeat every five positions while the road images
        // repeat every ten.
        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(holder.llContent.getLayoutParams());
        switch (position % 10) {
            case 0:
                holder.ivRoad.setImageResource(R.drawable.green_road);
                linearLayoutParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.x35);
                holder.ivContentBg.setImageResource(R.drawable.update_message_item_bg);
                break;
            case 1:
                holder.ivRoad.setImageResource(R.drawable.green_road1);
                linearLayoutParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.x50);
                holder.ivContentBg.setImageResource(R.drawable.update_message_item_bg1);
                break;
            case 2:
                holder.ivRoad.setImageResource(R.drawable.green_road2);
                linearLayoutParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.x63);
                holder.ivContentBg.setImageResource(R.drawable.update_message_item_bg2);
                break;
            case 3:
                holder.ivRoad.setImageResource(R.drawable.green_road3);
                linearLayoutParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.x63);
                holder.ivContentBg.setImageResource(R.drawable.update_message_item_bg3);
                break;
            case 4:
                holder.ivRoad.setImageResource(R.drawable.green_road4);
                linearLayoutParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.x50);
                holder.ivContentBg.setImageResource(R.drawable.update_message_item_bg4);
                break;
            case 5:
                holder.ivRoad.setImageResource(R.drawable.green_road5);
                linearLayoutParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.x35);
                holder.ivContentBg.setImageResource(R.drawable.update_message_item_bg);
                break;
            case 6:
                holder.ivRoad.setImageResource(R.drawable.green_road6);
                linearLayoutParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.x8);
                holder.ivContentBg.setImageResource(R.drawable.update_message_item_bg1);
                break;
            case 7:
                holder.ivRoad.setImageResource(R.drawable.green_road7);
                linearLayoutParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.x1);
                holder.ivContentBg.setImageResource(R.drawable.update_message_item_bg2);
                break;
            case 8:
                holder.ivRoad.setImageResource(R.drawable.green_road8);
                linearLayoutParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.x2);
                holder.ivContentBg.setImageResource(R.drawable.update_message_item_bg3);
                break;
            case 9:
                holder.ivRoad.setImageResource(R.drawable.green_road9);
                linearLayoutParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.x10);
                holder.ivContentBg.setImageResource(R.drawable.update_message_item_bg4);
                break;
        }
        holder.llContent.setLayoutParams(linearLayoutParams);
        // Filler rows keep their road image but hide content and the delete icon, then return
        // before any list access. Data rows are reset to VISIBLE because holders are recycled
        // between filler and data positions.
        if (position >= mShareList.size()) {
            holder.llContent.setVisibility(View.INVISIBLE);
            holder.ivDelete.setVisibility(View.INVISIBLE);
            return;
        } else {
            holder.llContent.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.VISIBLE);
        }

        holder.tvTitle.setText(mShareList.get(position).getSource_type());
        // The icon URL is the storage base from OkhttpManager plus the item's icon path. mOptions
        // supplies the default icon while loading, for an empty URL and on error.
        Glide.with(MyApplication.application).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.platform.example/storage/") + mShareList.get(position).getUser_icon()).apply(mOptions).into(holder.ivUserIcon);
        holder.tvUserName.setText(mShareList.get(position).getUser_name());
        holder.tvDate.setText(mShareList.get(position).getCreated_at());
        holder.tvViewCount.setText("浏览次数：" + mShareList.get(position).getView_count());

        // Overrides the earlier VISIBLE: the delete icon stays only when the item's user_id equals
        // the user id stored in preferences, with 0 used when none is stored.
        int userId = (int) SPHelper.get(MyApplication.application, "LOGIN_INFO", "USER_ID", 0);
        if (mShareList.get(position).getUser_id() == userId) {
            holder.ivDelete.setVisibility(View.VISIBLE);
        } else {
            holder.ivDelete.setVisibility(View.GONE);
        }
        // position is captured at bind time and the tap handlers index mShareList with it, so list
        // changes go through notifyDataSetChanged, which rebinds every row.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap during playback only stops the sound; the next tap opens the item.
                if (SoundManager.getInstance().isPlaying()) {
                    SoundManager.getInstance().stopSoundWithCompletion();
                } else {
                    // The id is recorded before onOpen so a following updateCount targets this
                    // item.
                    shareAppId = mShareList.get(position).getShare_app_id();
                    if (mOnClickItemListener != null) mOnClickItemListener.onOpen(shareAppId);
                    String audioPath = com.valnevex.platform.download.OkhttpManager.storage("https://storage.platform.example/") + mShareList.get(position).getRes_path();
                    LogUtils.e("AAAA:" + audioPath);
                    // The media type is chosen by path. A path containing .mp4 opens the video
                    // dialog and skips audio. Any other path shows the playing indicator, opens a
                    // dialog by source_type (PictureBookDialog for Picture, TextContentDialog for
                    // Pronunciation and Cover, none otherwise) and plays the file as sound.
                    if (audioPath.contains(".mp4")) {
                        VerticalVideoDialog mVerticalVideoDialog = VerticalVideoDialog.newInstance(audioPath);
                        mVerticalVideoDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "VerticalVideoDialog");
                    } else {
                        holder.gifPlaying.setVisibility(View.VISIBLE);
                        if (mShareList.get(position).getSource_type().equals("Picture")) {
                            PictureBookDialog mPictureBookDialog = PictureBookDialog.newInstance(mShareList.get(position).getShare_info().getTitle(), mShareList.get(position).getShare_info().getContent(), mShareList.get(position).getShare_info().getResPath(), mShareList.get(position).getShare_info().getOrientation());
                            mPictureBookDialog.setCancelable(true);
                            mPictureBookDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "PictureBookDialog");
                            // Closing either dialog stops the sound that is started below.
                            mPictureBookDialog.setOnBtnClickListener(new PictureBookDialog.OnBtnClickListener() {
                                @Override
                                public void onDismis() {
                                    SoundManager.getInstance().stopSoundWithCompletion();
                                }
                            });
                        }
                        if (mShareList.get(position).getSource_type().equals("Pronunciation") || mShareList.get(position).getSource_type().equals("Cover")) {
                            TextContentDialog mTextContentDialog = TextContentDialog.newInstance(mShareList.get(position).getShare_info().getTitle(), mShareList.get(position).getShare_info().getContent());
                            mTextContentDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "TextContentDialog");
                            mTextContentDialog.setOnBtnClickListener(new TextContentDialog.OnBtnClickListener() {
                                @Override
                                public void onDismis() {
                                    SoundManager.getInstance().stopSoundWithCompletion();
                                }
                            });
                        }

                        // When playback completes, the indicator is hidden and all rows are
                        // rebound.
                        SoundManager.getInstance().playWithCompListener(audioPath, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                holder.gifPlaying.setVisibility(View.GONE);
                                notifyDataSetChanged();
                            }
                        },mContext);
                    }
                }
            }
        });

        // The id is recorded before onDeleteClick so a later deleteItem removes this item.
        holder.ivDelete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mOnClickItemListener != null) {
                    shareAppId = mShareList.get(position).getShare_app_id();
                    mOnClickItemListener.onDeleteClick(shareAppId);
                }
            }
        });
    }

    // At least 10 rows are shown; rows past the list are hidden in onBindViewHolder
    @Override
    public int getItemCount() {
        return mShareList.size() >= 10 ? mShareList.size() : 10;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.mOnClickItemListener = onClickItemListener;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.update_message_item;
    }

    /**
     * onDeleteClick and onOpen carry the tapped item's id. onUpdate fires when deleteItem finds
     * the list empty.
     */
    public interface OnClickItemListener {
        void onDeleteClick(int shareAppId);

        void onOpen(int shareAppId);

        void onUpdate();
    }
}
