/*
 * Wraps one page of certificate results: a status, a total count, a page number, a page size and a
 * list of CertListBean entries. It implements Android's Parcelable so it can be passed through a
 * Parcel. Only the four scalar fields are written and read back, so a copy rebuilt from a Parcel
 * has a null certList.
 */
package com.valnevex.platform.bean.personal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CertListJson implements Parcelable {
    /**
     * Android finds this static field by name to rebuild instances; createFromParcel delegates to
     * the protected constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<CertListJson> CREATOR = new Creator<CertListJson>() {
        @Override
        public CertListJson createFromParcel(Parcel in) {
            return new CertListJson(in);
        }

        @Override
        public CertListJson[] newArray(int size) {
            return new CertListJson[size];
        }
    };

    private String status;
    /**
     * Stored as given; nothing here checks that page and perPage agree with certTotal or with the
     * list's size.
     */
    private int certTotal;
    private int page;
    private int perPage;
    private List<CertListBean> certList;

    /**
     * Must read fields in exactly the order writeToParcel writes them (status, certTotal, page,
     * perPage). Adding a field means inserting it at the same position in both methods, or later
     * reads pick up the wrong values.
     */
    protected CertListJson(Parcel in) {
        status = in.readString();
        certTotal = in.readInt();
        page = in.readInt();
        perPage = in.readInt();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCertTotal() {
        return certTotal;
    }

    public void setCertTotal(int certTotal) {
        this.certTotal = certTotal;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPerPage() {
        return perPage;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public List<CertListBean> getCertList() {
        return certList;
    }

    public void setCertList(List<CertListBean> certList) {
        this.certList = certList;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract that the Parcel constructor follows.
        dest.writeString(status);
        dest.writeInt(certTotal);
        dest.writeInt(page);
        dest.writeInt(perPage);
    }

    /**
     * Holds one certificate entry with an id, an int presentedAt, a name, a description, a preview
     * path and a download path; it does not implement Parcelable.
     */
    public static class CertListBean {

        private int certId;
        private int presentedAt;
        private String name;
        private String certDescription;
        private String previewPath;
        private String downloadPath;

        public int getCertId() {
            return certId;
        }

        public void setCertId(int certId) {
            this.certId = certId;
        }

        public int getPresentedAt() {
            return presentedAt;
        }

        public void setPresentedAt(int presentedAt) {
            this.presentedAt = presentedAt;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCertDescription() {
            return certDescription;
        }

        public void setCertDescription(String certDescription) {
            this.certDescription = certDescription;
        }

        public String getPreviewPath() {
            return previewPath;
        }

        public void setPreviewPath(String previewPath) {
            this.previewPath = previewPath;
        }

        public String getDownloadPath() {
            return downloadPath;
        }

        public void setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
        }


    }


}
