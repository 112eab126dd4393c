package com.torvovio.forsnapchat.InstaLikeFollower;

import android.os.Bundle;
import android.view.View;

/**
 * Sign-in asked for from the skip-login state. It signs in as Insta_LoginActivity does, which
 * also clears skip-login; skip is not offered again.
 */
public class Inst_Sec_LoginActivity extends Insta_LoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txt_head.setText("Sign in to continue");
        btn_skip.setVisibility(View.GONE);
    }
}
