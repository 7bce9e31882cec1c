/*
 * Gson reads the speech engine's result by field name. Only overall and the warning messages are
 * kept; any other keys inside result are skipped.
 */
package com.valnevex.platform.bean;

import java.util.List;

/**
 * Result JSON of the speech engine (stkouyu): {"result":{"overall":..,"warning":[{"message":..}]}}.
 */
public class KouYuResultJson {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Declared as an int, so a fractional overall in the JSON makes the parse fail.
         */
        private int overall;
        private List<WarningBean> warning;

        public int getOverall() {
            return overall;
        }

        public List<WarningBean> getWarning() {
            return warning;
        }

        public static class WarningBean {
            private String message;

            public String getMessage() {
                return message;
            }
        }
    }
}
