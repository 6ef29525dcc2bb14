package com.sylevo.cp365.network.exception;

/**
 * Raised for a request that needs a logged-in user when nobody is logged in.
 */
public class SecurityThrowable extends Throwable {

    public SecurityThrowable(String message) {
        super(message);
    }
}
