package com.example.baselibrary.custom;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.baselibrary.R;
import com.example.baselibrary.util.TypefaceUtil;

import java.util.List;

class MySpinnerArrayAdapter extends ArrayAdapter<String> {
    private Context mContext;
    private List<String> mStringArray;


    public MySpinnerArrayAdapter(@NonNull Context context, List<String> stringArray) {
        super(context, R.layout.custom_spinner_item_bg, stringArray);
        mContext = context;
        mStringArray = stringArray;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_spinner_item_bg, parent, false);
        }

        TextView textView = convertView.findViewById(R.id.tv_custom_spinner);
        textView.setText(mStringArray.get(position));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.x14));
        textView.setTypeface(TypefaceUtil.getMSTypeface(mContext));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextColor(Color.parseColor("#FF6903"));
        }
        return convertView;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_spinner_bg, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.tv_choosed);
        textView.setText(mStringArray.get(position));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.x14));
        textView.setTypeface(TypefaceUtil.getMSTypeface(mContext));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextColor(Color.parseColor("#FF6903"));
        }

        return convertView;
    }
}
