/*
 * Copies the values of three known keys from the raw map into fields and ignores any other key. A
 * null map, or a map without one of the keys, leaves that field null, and the getters return the
 * fields as stored.
 */
package com.valnevex.platform.ui.book_choose.pay_to_currency.choose_pay;

import java.util.Map;

/**
 * Alipay's pay result, read from the map the pay call returns ("resultStatus", "result", "memo").
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Because keys are matched by exact equality, "ResultStatus" would not be read.
        for (String key : rawResult.keySet()) {
            if ("resultStatus".equals(key)) {
                resultStatus = rawResult.get(key);
            } else if ("result".equals(key)) {
                result = rawResult.get(key);
            } else if ("memo".equals(key)) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // A field that was never set prints as "null", for example resultStatus={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
