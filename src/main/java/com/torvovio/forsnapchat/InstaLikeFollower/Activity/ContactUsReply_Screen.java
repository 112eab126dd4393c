/*
 * Loads the user's messages from the server into a list and posts a new message from the text
 * field. Both requests go out through Retrofit's enqueue, which shows the shared progress dialog
 * and closes it in either callback. Results arrive on the main thread, where the list and the
 * toasts are updated. A successful send clears the field and runs the list request again, which
 * sets a fresh adapter rather than appending to the old one.
 */
package com.torvovio.forsnapchat.InstaLikeFollower.Activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.forsnapchat.Adapter.Contact_UsReply_Adapter;
import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.InstaLikeFollower.Manager.PrefrenceManager;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.Contact_Us_Add;
import com.torvovio.forsnapchat.InstaLikeFollower.interfaces.ApiClient;
import com.torvovio.forsnapchat.InstaLikeFollower.interfaces.RetrofitService;
import com.torvovio.forsnapchat.Model.Contact_US_Response;
import com.torvovio.forsnapchat.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's contact messages with the replies, and a field to send a new one.
 */
public class ContactUsReply_Screen extends AppCompatActivity {

    ImageView img_back;
    RecyclerView rcy_contact;
    EditText edt_message;
    Button btn_send;
    private PrefrenceManager mPreferenceManager;
    public RetrofitService mApiInterface;
    /**
     * The stored long id turned into text for the request parameters; it is empty only until
     * onCreate runs.
     */
    String userID = "";
    List<Contact_US_Response.Data_Msg> data_msgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(this);
        setContentView(R.layout.contactusreply_screen);
        mPreferenceManager = new PrefrenceManager(this);
        mApiInterface = ApiClient.getApiClient().create(RetrofitService.class);
        // Read once here, so a change to the stored id while this screen is open is not picked up.
        userID = String.valueOf(mPreferenceManager.getLong("userID"));

        img_back = findViewById(R.id.img_back);
        rcy_contact = findViewById(R.id.rcy_contact);
        edt_message = findViewById(R.id.edt_message);
        btn_send = findViewById(R.id.btn_send);
        rcy_contact.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = edt_message.getText().toString().trim();
                // The check runs on the trimmed text, so a message of spaces alone is refused and
                // a sent message carries no outer whitespace.
                if (message.isEmpty()) {
                    edt_message.setError("Enter message");
                    return;
                }
                AddContactApiCall(message);
            }
        });

        ContactListApiCall();
    }

    private void ContactListApiCall() {
        Utill.pdialog(this);
        Call<Contact_US_Response> call = mApiInterface.getContact_Us(userID);
        call.enqueue(new Callback<Contact_US_Response>() {
            @Override
            public void onResponse(Call<Contact_US_Response> call, Response<Contact_US_Response> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {
                    // success is a string, and any value other than exactly "true" shows the
                    // server's message instead of the list.
                    if (response.body().getSuccess().equals("true")) {
                        data_msgs = response.body().getData();
                        rcy_contact.setAdapter(new Contact_UsReply_Adapter(ContactUsReply_Screen.this, data_msgs));
                        // Scrolls to the final row, so the list opens at its end rather than its
                        // top; with five messages it lands on position 4.
                        rcy_contact.scrollToPosition(data_msgs.size() - 1);
                    } else {
                        Toast.makeText(ContactUsReply_Screen.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ContactUsReply_Screen.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Contact_US_Response> call, Throwable t) {
                Utill.pdialog_dismiss();
                Toast.makeText(ContactUsReply_Screen.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the message, then reloads the list so it shows there.
     */
    private void AddContactApiCall(String message) {
        // The device's local time in the default time zone, written with a 24-hour clock and
        // seconds, is the text the server receives.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        // Sent as "0" when the package lookup fails, so the request still goes out.
        String versionCode = "0";
        try {
            versionCode = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Utill.pdialog(this);
        Call<Contact_Us_Add> call = mApiInterface.AddContact_Us(userID, time, message, versionCode);
        call.enqueue(new Callback<Contact_Us_Add>() {
            @Override
            public void onResponse(Call<Contact_Us_Add> call, Response<Contact_Us_Add> response) {
                // The dialog closes here, and on success ContactListApiCall then opens its own
                // dialog for the reload.
                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {
                    if (response.body().getSuccess().equals("true")) {
                        // The field is cleared only on success, so a refused or failed send leaves
                        // the text in place for another try.
                        edt_message.setText("");
                        ContactListApiCall();
                    } else {
                        Toast.makeText(ContactUsReply_Screen.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ContactUsReply_Screen.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Contact_Us_Add> call, Throwable t) {
                Utill.pdialog_dismiss();
                Toast.makeText(ContactUsReply_Screen.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
