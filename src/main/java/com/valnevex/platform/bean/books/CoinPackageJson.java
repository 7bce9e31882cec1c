/*
 * Holds the coin packages on offer, each with an amount, two price texts and a selected flag. It
 * is parceled as one Gson JSON string that CREATOR reads back.
 */
package com.valnevex.platform.bean.books;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * Answer of getAvailableCoinPackage.
 */
public class CoinPackageJson implements Parcelable {
    private List<PackageListBean> packageList;

    public List<PackageListBean> getPackageList() {
        return packageList;
    }

    /**
     * Crosses a Parcel as its JSON text, so every field, nested ones included, comes back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CoinPackageJson> CREATOR = new Creator<CoinPackageJson>() {
        @Override
        public CoinPackageJson createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), CoinPackageJson.class);
        }

        @Override
        public CoinPackageJson[] newArray(int size) {
            return new CoinPackageJson[size];
        }
    };

    public static class PackageListBean {
        private int amount;
        /**
         * Both prices are strings, so sorting or summing them needs parsing, which the class does
         * not do.
         */
        private String actualPrice;
        private String nominalPrice;
        /**
         * Public and not final, so a caller can flip it directly. Gson writes it along with the
         * other fields, so a selection made before parceling is still set afterwards.
         */
        public boolean selected;

        public int getAmount() {
            return amount;
        }

        public String getActualPrice() {
            return actualPrice;
        }

        public String getNominalPrice() {
            return nominalPrice;
        }
    }
}
