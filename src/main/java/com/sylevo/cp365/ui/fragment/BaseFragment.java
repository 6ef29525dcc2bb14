package com.sylevo.cp365.ui.fragment;

import android.support.v4.app.Fragment;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.ui.activity.BaseActivity;

import rx.Observable;
import rx.functions.Action1;

/**
 * Base of the app's fragments; requests and dialogs go through the hosting BaseActivity.
 */
public class BaseFragment extends Fragment {

    public AppClient appClient = CaiboApp.getInstance().getAppComponent().appClient();

    private BaseActivity host() {
        return (BaseActivity) getActivity();
    }

    /**
     * As BaseActivity.bindObservable: results on the main thread, cancelled with the activity.
     */
    public <T> void bindObservable(Observable<T> observable, Action1<T> onNext, Action1<Throwable> onError) {
        host().bindObservable(observable, onNext, onError);
    }

    public void showLoading(String message) {
        host().showDialog(message);
    }

    public void closeLoading() {
        host().closeDialog();
    }

    public boolean isLogin() {
        return CaiboApp.getInstance().isLogin();
    }

    public int dip2px(float f) {
        return host().dip2px(f);
    }
}
