/*
 * Builds the login form and, on a tap of the login button, sends the mobile number and password
 * through mAppClient.login with BaseActivity's bindObservable. A reply whose code is "0000" stores
 * the returned user with mAccountManager and closes the screen. Any other code shows the server's
 * message, and a transport failure goes to ErrorAction.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

/**
 * Logs in with a mobile number and a password. The account the server answers is kept, so the
 * login lasts; a refusal is told in a toast.
 */
public class MGNewLoginActivity extends BaseActivity {
    private EditText mobileView;
    private EditText passwordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle("登录");
        mobileView = (EditText) findViewById(R.id.login_mobile_et);
        passwordView = (EditText) findViewById(R.id.login_password_et);
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The mobile number is trimmed, but the password is sent exactly as typed, so spaces
        // around it count as part of it.
        bindObservable(mAppClient.login(mobileView.getText().toString().trim(), passwordView.getText().toString()), new Action1<UserData>() {
            @Override
            public void call(UserData data) {
                if ("0000".equals(data.getCode())) {
                    mAccountManager.saveAccount(data.getUser());
                    finish();
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this));
    }
}
