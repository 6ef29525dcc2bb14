/*
 * A PlainActivity titled 预约挂号, showing its title and its opening extras.
 */
package com.sylevo.cp365.ui.activity;

public class RegisterWithDiagnosisActivity extends PlainActivity {

    public RegisterWithDiagnosisActivity() {
        super("预约挂号");
    }
}
