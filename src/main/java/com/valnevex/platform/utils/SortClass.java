/*
 * Raw Comparator that orders OnLineTeachJson.ListBean items by start time, latest first, because
 * it compares the second argument's start time with the first's; any other element type fails the
 * cast with ClassCastException.
 */
package com.valnevex.platform.utils;

import com.valnevex.platform.bean.training.online.OnLineTeachJson;

import java.util.Comparator;

/**
 * 给listview 根据时间排序
 *
 */
public class SortClass implements Comparator {
    public SortClass() {
    }

    public int compare(Object object1, Object object2) {
        OnLineTeachJson.ListBean so1 = (OnLineTeachJson.ListBean) object1;
        OnLineTeachJson.ListBean so2 = (OnLineTeachJson.ListBean) object2;
        /*按开始时间倒序*/
        return so2.getStartTime().compareTo(so1.getStartTime());
    }
}
