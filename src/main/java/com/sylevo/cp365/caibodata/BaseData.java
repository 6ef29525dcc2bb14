package com.sylevo.cp365.caibodata;

/**
 * The code and message every answer of the API server carries; "0000" means success.
 */
public class BaseData {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
