/*
 * Holds a list of expense records, each with an int amount, a detail text and a time.
 */
package com.valnevex.platform.bean.books;

import java.util.List;

/**
 * Answer of getExpenseRecord.
 */
public class ExpenseRecordJson {
    private List<RecordListBean> recordList;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public static class RecordListBean {
        private int amount;
        private String detail;

        /**
         * seconds
         */
        private long date;

        public int getAmount() {
            return amount;
        }

        public String getDetail() {
            return detail;
        }

        /**
         * Multiply by 1000 to get milliseconds; for example, 90 becomes 90000.
         */
        public long getDate() {
            return date;
        }
    }
}
