/* Stand-in for the codbking date picker (com.codbking.widget, not served by any registry): which
 * fields the dialog lets the user set. */
package com.codbking.widget.bean;

public enum DateType {
    TYPE_YMD(true, false),
    TYPE_HM(false, true),
    TYPE_YMDHM(true, true);

    public final boolean hasDate;
    public final boolean hasTime;

    DateType(boolean hasDate, boolean hasTime) {
        this.hasDate = hasDate;
        this.hasTime = hasTime;
    }
}
