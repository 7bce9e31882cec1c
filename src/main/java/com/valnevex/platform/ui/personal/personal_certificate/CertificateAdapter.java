/*
 * Binds each certificate to a cell and sends taps through one optional listener that is set after
 * construction. A null list shows no cells, and without a listener a tap does nothing.
 */
package com.valnevex.platform.ui.personal.personal_certificate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.personal.CertListJson;

import java.util.List;

/**
 * One cell per certificate: its preview image and name. A tap hands the preview and download
 * paths to the listener, which opens the certificate dialog.
 */
public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The list reference is kept as passed, so a caller that changes the list must notify the
     * adapter itself.
     */
    private List<CertListJson.CertListBean> mCertList;
    private OnItemClickListener mOnItemClickListener;

    public CertificateAdapter(Context context, List<CertListJson.CertListBean> certList) {
        mContext = context;
        mCertList = certList;
    }

    /**
     * The listener can be set or replaced at any time; the click handler reads this field when
     * tapped, so the latest listener is the one called.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_person_certificate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CertListJson.CertListBean cert = mCertList.get(position);
        // Images load with the application context, so the request is tied to the app's lifecycle
        // rather than to a screen's.
        Glide.with(MyApplication.application).load(cert.getPreviewPath()).into(holder.ivCertificate);
        holder.tvCertName.setText(cert.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(cert.getPreviewPath(), cert.getDownloadPath());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells, so the adapter can be built before the data arrives.
        return mCertList == null ? 0 : mCertList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCertificate;
        TextView tvCertName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCertificate = itemView.findViewById(R.id.iv_certificate);
            tvCertName = itemView.findViewById(R.id.tv_cert_name);
        }
    }

    /**
     * Receives the tapped certificate's two paths, the preview path first and the download path
     * second.
     */
    public interface OnItemClickListener {
        void OnItemClick(String previewPath, String downloadPath);
    }
}
