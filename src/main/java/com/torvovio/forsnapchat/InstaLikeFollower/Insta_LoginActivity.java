/*
 * Stand-in for Instagram's own sign-in, which is not rebuilt here: it takes a user name and a
 * password, keeps them under PrefrenceManager's keys and registers the user with the app's server
 * through getLoginUser. Skip signs in as a guest through getGuestlogin.
 */
package com.torvovio.forsnapchat.InstaLikeFollower;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.InstaLikeFollower.Manager.PrefrenceManager;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.GuestloginResponse;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.LoginUserResponse;
import com.torvovio.forsnapchat.InstaLikeFollower.interfaces.ApiClient;
import com.torvovio.forsnapchat.InstaLikeFollower.interfaces.RetrofitService;
import com.torvovio.forsnapchat.R;

import java.util.Locale;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Insta_LoginActivity extends AppCompatActivity {

    TextView txt_head;
    EditText edt_username, edt_password;
    Button btn_login, btn_skip;
    PrefrenceManager mPreferenceManager;
    public RetrofitService mApiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(this);
        setContentView(R.layout.insta_loginactivity);
        mPreferenceManager = new PrefrenceManager(this);
        mApiInterface = ApiClient.getApiClient().create(RetrofitService.class);

        txt_head = findViewById(R.id.txt_head);
        edt_username = findViewById(R.id.edt_username);
        edt_password = findViewById(R.id.edt_password);
        btn_login = findViewById(R.id.btn_login);
        btn_skip = findViewById(R.id.btn_skip);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String username = edt_username.getText().toString().trim();
                String password = edt_password.getText().toString();
                if (username.isEmpty()) {
                    edt_username.setError("Enter user name");
                    return;
                }
                if (password.isEmpty()) {
                    edt_password.setError("Enter password");
                    return;
                }
                mPreferenceManager.putString(PrefrenceManager.LOGIN_USER_NAME, username);
                mPreferenceManager.putString(PrefrenceManager.LOGIN_USER_PASSWORD, password);
                LoginApiCall(username);
            }
        });

        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GuestLoginApiCall();
            }
        });
    }

    /**
     * Registers the user. The stand-in sign-in knows only the user name, so it also serves as the
     * user id and the full name.
     */
    private void LoginApiCall(String username) {
        Utill.pdialog(this);
        Call<LoginUserResponse> call = mApiInterface.getLoginUser(username, username, "", username, "1", Locale.getDefault().getCountry());
        call.enqueue(new Callback<LoginUserResponse>() {
            @Override
            public void onResponse(Call<LoginUserResponse> call, Response<LoginUserResponse> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {
                    if (response.body().getSuccess().equals("true")) {
                        LoginUserResponse.User user = response.body().getUser();
                        mPreferenceManager.putLong(PrefrenceManager.USER_ID, Long.parseLong(user.getId()));
                        mPreferenceManager.putString(PrefrenceManager.USER_NAME, user.getUsername());
                        mPreferenceManager.putString(PrefrenceManager.FULL_NAME, user.getFullname());
                        mPreferenceManager.putString(PrefrenceManager.PROFILE_PIC, user.getProfile());
                        mPreferenceManager.setLoginUserId(user.getId());
                        mPreferenceManager.setTotalcoin(user.getCoin());
                        mPreferenceManager.setSkip_login(false);
                        OpenMain();
                    } else {
                        Toast.makeText(Insta_LoginActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Insta_LoginActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginUserResponse> call, Throwable t) {
                Utill.pdialog_dismiss();
                Toast.makeText(Insta_LoginActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void GuestLoginApiCall() {
        // The device id is the guest's token; where there is none, a random id is kept instead.
        String device_token = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (device_token == null) {
            if (mPreferenceManager.getFirebase_token().isEmpty()) {
                mPreferenceManager.setFirebase_token(UUID.randomUUID().toString());
            }
            device_token = mPreferenceManager.getFirebase_token();
        }
        Utill.pdialog(this);
        Call<GuestloginResponse> call = mApiInterface.getGuestlogin(device_token);
        call.enqueue(new Callback<GuestloginResponse>() {
            @Override
            public void onResponse(Call<GuestloginResponse> call, Response<GuestloginResponse> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {
                    if (response.body().success) {
                        mPreferenceManager.setSkip_login(true);
                        OpenMain();
                    } else {
                        Toast.makeText(Insta_LoginActivity.this, "" + response.body().message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Insta_LoginActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GuestloginResponse> call, Throwable t) {
                Utill.pdialog_dismiss();
                Toast.makeText(Insta_LoginActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * CLEAR_TOP: a main screen left open below (the skip-login state) is closed and opened anew.
     */
    private void OpenMain() {
        Intent intent = new Intent(Insta_LoginActivity.this, Inst_MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
