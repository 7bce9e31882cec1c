/*
 * Holds one unit's id, ordinal, main and sub titles, a list of per-part star values, and a boolean
 * exposed through isExpanded and setExpanded. All values are set and read through plain accessors
 * with no checks.
 */
package com.valnevex.platform.bean.personal;

import java.util.List;

public class DetailBean {
    /**
     * The field is named isExpanded, but the accessors isExpanded() and setExpanded(boolean)
     * follow JavaBeans naming for a property called expanded. Bean-based tools therefore see
     * expanded, not isExpanded. It starts false.
     */
    private boolean isExpanded;
    private int unitId;
    private int ordinal;
    private String mainTitle;
    private String subTitle;
    /**
     * Null until setPartStar is called; the getter returns the stored list itself.
     */
    private List<PartStarBean> partStar;

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public List<PartStarBean> getPartStar() {
        return partStar;
    }

    public void setPartStar(List<PartStarBean> partStar) {
        this.partStar = partStar;
    }

    /**
     * Pairs a partId with an integer star value; no range is enforced on star.
     */
    public static class PartStarBean {

        private int partId;
        private int star;

        public int getPartId() {
            return partId;
        }

        public void setPartId(int partId) {
            this.partId = partId;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }
    }
}
