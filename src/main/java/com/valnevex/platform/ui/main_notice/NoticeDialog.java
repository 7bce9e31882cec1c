/*
 * Lists notices by title in a RecyclerView through an inner adapter that reads the list held by
 * the dialog. Tapping a row starts NoticeActivity with that notice's content and id. The close
 * icon writes today's date as yyyy-MM-dd to AppConfigSp and then dismisses the dialog.
 */
package com.valnevex.platform.ui.main_notice;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.AppConfigSp;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.GetNoticeListJson;
import com.valnevex.platform.ui.message.dialog.BaseDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Startup notice popup: lists the notices by title; a tap opens the notice in NoticeActivity.
 * Closing it records today's date, so it shows again no earlier than the next day.
 */
public class NoticeDialog extends BaseDialog {

    /**
     * Starts empty so the adapter shows zero rows if newInstance was not used; newInstance may
     * still set it to null, which getItemCount handles.
     */
    private List<GetNoticeListJson.NoticeListBean> mNoticeList = new ArrayList<>();

    /**
     * The list is kept on the field directly, not in the fragment arguments.
     */
    public static NoticeDialog newInstance(List<GetNoticeListJson.NoticeListBean> noticeList) {
        NoticeDialog dialog = new NoticeDialog();
        dialog.mNoticeList = noticeList;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because AlertDialog supplies the container.
        View view = getActivity().getLayoutInflater().inflate(R.layout.main_notice_dialog, null);
        RecyclerView rvNotice = view.findViewById(R.id.rv_notice);
        rvNotice.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvNotice.setAdapter(new NoticeAdapter());
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date is written only from this close icon, formatted with the device's
                // default locale and time zone.
                AppConfigSp.getInstance().saveIsShowNoticeDialog(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                dismiss();
            }
        });
        return new AlertDialog.Builder(getContext()).setView(view).create();
    }

    private void openNotice(GetNoticeListJson.NoticeListBean notice) {
        Intent intent = new Intent(getActivity(), NoticeActivity.class);
        // The notice body is passed under the extra "html" and its id under "noticeId".
        intent.putExtra("html", notice.getContent());
        intent.putExtra("noticeId", notice.getNoticeId());
        startActivity(intent);
    }

    private class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_notice, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The notice is captured as final, so each row's click opens the entry it was bound
            // with.
            final GetNoticeListJson.NoticeListBean notice = mNoticeList.get(position);
            holder.tvTitle.setText(notice.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNotice(notice);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows instead of failing.
            return mNoticeList == null ? 0 : mNoticeList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tvTitle;

            Holder(View itemView) {
                super(itemView);
                // The title view is looked up once per holder, so binding only sets the text and
                // the click listener.
                tvTitle = itemView.findViewById(R.id.tv_notice_title);
            }
        }
    }
}
