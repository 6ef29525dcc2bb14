package com.sylevo.cp365.network;

import rx.functions.Action1;

/**
 * A result handler in two parts: loadingNext gets the result, and loadingError gets anything it
 * throws.
 */
public abstract class LoadingSubscribe<T> implements Action1<T> {

    @Override
    public void call(T t) {
        try {
            loadingNext(t);
        } catch (RuntimeException e) {
            loadingError(e);
        }
    }

    public abstract void loadingNext(T t);

    public abstract void loadingError(Throwable e);
}
