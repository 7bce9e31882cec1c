/*
 * Shows messages in a RecyclerView from the adapter's own copy of the rows, which callers can
 * replace or append to a page at a time. For each row it maps the message's type string to an
 * icon, formats the send time as a date, and puts a localized label before the sender name. For
 * student and teacher invitations it shows the reply state. Answered invitations are made
 * unclickable. Taps on other rows pass the row position to the listener from
 * setOnItemClickListener, which has to be set before any row is tapped.
 */
package com.valnevex.platform.ui.message;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.message.MessageListJson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageHolder> {
    private MessageFragment mContext;
    /**
     * Created once in the constructor and after that only cleared or added to, so callers' lists
     * are copied in and not shared.
     */
    private List<MessageListJson.MessagesBean> mMessagesBeanList;
    private OnItemClickListener mItemClickListener;

    public MessageListAdapter(MessageFragment context) {
        this.mContext = context;
        mMessagesBeanList = new ArrayList<>();
    }

    /**
     * Replaces every row. The contents are copied, so later changes to the passed list don't reach
     * the adapter, and the whole list is redrawn.
     */
    public void setMessagesBeanList(List<MessageListJson.MessagesBean> messagesBeanList) {
        mMessagesBeanList.clear();
        mMessagesBeanList.addAll(messagesBeanList);
        notifyDataSetChanged();

        Log.d("TAG", "setMessagesBeanList: --->" + messagesBeanList.size());
    }

    /**
     * Appends a page. For example, with 20 rows held and 10 added, it reports 10 items inserted
     * from position 20, so only the new rows are bound.
     */
    public void addMessagesBeanList(List<MessageListJson.MessagesBean> messagesBeanList) {
        int oldSize = mMessagesBeanList.size();

        mMessagesBeanList.addAll(messagesBeanList);
        notifyItemRangeInserted(oldSize, messagesBeanList.size());

        Log.d("TAG", "addMessagesBeanList: --->" + messagesBeanList.size());
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.message_item, parent, false);

        return new MessageHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, final int position) {
        if (mMessagesBeanList == null) {
            return;
        }

        MessageListJson.MessagesBean messagesBean = mMessagesBeanList.get(position);
        // The mapping has two steps: the type string becomes a number, then the number picks an
        // icon. An unknown type stays at -1, so imgId stays 0.
        int type = -1;
        switch (messagesBean.getType()) {
            case "recommend":
                type = 0;
                break;
            case "activationCode":
                type = 1;
                break;
            case "parentsLetter":
                type = 2;
                break;
            case "notice":
                type = 3;
                break;
            case "promote":
                type = 4;
                break;
            case "student":
                type = 5;
                break;
            case "teacher":
                type = 6;
                break;
        }

        int imgId = 0;
        int status = 0;
        switch (type) {
            case 0:
                imgId = R.drawable.ic_thumb;
                break;
            case 1:
                imgId = R.drawable.ic_qr_code;
                break;
            case 2:
                imgId = R.drawable.ic_parent_letter;
                break;
            case 3:
                imgId = R.drawable.ic_parent_letter;
                break;
            case 4:
                imgId = R.drawable.ic_parent_letter;
                break;
            case 5:
            case 6:
                imgId = R.drawable.ic_school_invatation;
                // Only student and teacher invitations read a reply status from params. Every
                // other type keeps status 0, which showStatusTip treats as unanswered.
                status = messagesBean.getParams().getStatus();
                break;
        }
        // When imgId is 0 the icon is left alone, so a reused holder keeps the icon of the row it
        // showed before.
        if (imgId != 0) {
            holder.ivType.setImageResource(imgId);
        }

        holder.tvMessageTitle.setText(messagesBean.getTitle());

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // getSendTime is in seconds, and multiplying by 1000L turns it into milliseconds for the
        // formatter. For example, 86400 gives 1970-01-02 in UTC, and the shown date follows the
        // device's default time zone.
        String str = dateFormat.format(messagesBean.getSendTime() * 1000L);
        holder.tvTime.setText(str);

        String from = MyApplication.application.getResources().getString(R.string.by);
        holder.tvMessageFrom.setText(from + messagesBean.getSender().getSenderName());

        // Returns false once an invitation has been answered (status 1 or 2). The row then stops
        // being clickable and its new-message dot stays hidden.
        boolean show = showStatusTip(status, holder.tvNoClickableTip);
        // The dot is hidden first because holders are reused. It becomes visible only for
        // non-teacher users, on unanswered rows whose own status is 0.
        holder.dotNewMessage.setVisibility(View.INVISIBLE);
        if (!MyApplication.application.isTeacher()) {
            // Unread messages (status 0) show the new-message dot
            if (show)
                holder.dotNewMessage.setVisibility(mMessagesBeanList.get(position).getStatus() == 0 ? View.VISIBLE : View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(position);
            }
        });
        // This is set after the listener because setOnClickListener makes a view clickable. This
        // call then turns clicking off for answered invitations.
        holder.itemView.setClickable(show);
    }

    /**
     * For status 1 or 2 it writes the reply label and returns false. Any other status clears the
     * label, which a reused holder needs, and returns true.
     */
    private boolean showStatusTip(int status, TextView textView) {
        boolean show = true;

        switch (status) {
            case 1:
                textView.setText(mContext.getString(R.string.agree));
                show = false;
                break;
            case 2:

                textView.setText(mContext.getString(R.string.disagree));
                show = false;
                break;
            default:
                textView.setText("");
                show = true;
                break;
        }

        return show;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemCount() {
        return mMessagesBeanList == null ? 0 : mMessagesBeanList.size();
    }

    /**
     * Its row views are filled by ButterKnife.bind in the constructor, through the matching
     * view-binding class.
     */
    static class MessageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dot_new_message)
        View dotNewMessage;
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.tv_message_title)
        TextView tvMessageTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_message_from)
        TextView tvMessageFrom;
        @BindView(R.id.tv_no_clickable_tip)
        TextView tvNoClickableTip;

        int res = R.layout.message_item;

        public MessageHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
