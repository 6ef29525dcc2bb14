/*
 * Pulls the resultStatus value out of a semicolon-separated result string and leaves it empty when
 * the input is empty or lacks that field.
 */
package com.sylevo.cp365.alipay;

import android.text.TextUtils;

/**
 * Reads Alipay's answer, a text of the form resultStatus={9000};memo={...};result={...}.
 */
public class Result {
    private String resultStatus = "";

    public Result(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // For resultStatus={9000}, the slice between the braces gives 9000; a later matching
            // part overwrites an earlier one.
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
