/*
 * Supplies one page view per content item, loading each item's explanation image from a local
 * folder with Glide. Recycled views are reused through a ViewHolder stored in the view's tag, and
 * an item with no image name shows a short toast instead.
 */
package com.valnevex.platform.ui.study_picture;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.ReadJson;
import com.valnevex.platform.utils.ToMD5;

import java.util.List;

public class PictureFlipAdapter extends BaseAdapter {

    private List<ReadJson.ContentBean> mContents;
    private String resHead;

    public PictureFlipAdapter(List<ReadJson.ContentBean> contentBean, String resHead){
        this.mContents = contentBean;
        this.resHead = resHead;

    }
    @Override
    public int getCount() {
        // The list must be non-null; a null passed to the constructor throws here on the first
        // count.
        return mContents.size();
    }

    @Override
    public Object getItem(int position) {
        return mContents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.page,parent,false);
            holder.ivDraw = (ImageView) convertView.findViewById(R.id.iv_draw);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        ReadJson.ContentBean contentBean = mContents.get(position);
        String imgMD5 = contentBean.Explain_img;

        // When a recycled view gets an item with no image, it keeps its previous picture, because
        // nothing clears ivDraw in the other branch.
        if(imgMD5 != null){
            // local files are stored under the MD5 of the image name
            Glide.with(MyApplication.application)
                    .load("file://" + resHead + "/" + ToMD5.md5(imgMD5))
                    .into(holder.ivDraw);
        }else {
            // The toast appears on every bind of an image-less page, so scrolling back and forth
            // shows it again.
            Toast.makeText(MyApplication.application, "没有图片资源", Toast.LENGTH_SHORT).show();
        }

        return convertView;
    }

    public static class ViewHolder{
        ImageView ivDraw;
    }
}
