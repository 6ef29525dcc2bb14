package com.sylevo.cp365.network;

import android.content.Context;

/**
 * The error handling for requests that are not tried again: as ErrorAction, for callers that
 * override call to stay silent.
 */
public class NoTryCodeAction extends ErrorAction {

    public NoTryCodeAction(Context context) {
        super(context);
    }
}
