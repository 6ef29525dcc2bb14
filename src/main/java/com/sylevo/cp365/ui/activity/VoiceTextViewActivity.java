/*
 * A PlainActivity titled 语音问诊, showing its title and its opening extras.
 */
package com.sylevo.cp365.ui.activity;

public class VoiceTextViewActivity extends PlainActivity {

    public VoiceTextViewActivity() {
        super("语音问诊");
    }
}
