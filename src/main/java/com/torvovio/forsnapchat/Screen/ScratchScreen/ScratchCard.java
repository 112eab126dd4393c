/*
 * Loads the card list once the network check passes and keeps it in scratch_list, which both the
 * adapter and the tap handler use. Each tap checks the network again and sends the tapped card's
 * coin value and id along with the user name. A reply whose success is the text true stores the
 * returned total in Preference, updates the label and removes the card's row. The server's message
 * is then toasted. An empty list, an error status or a failed load shows txt_note.
 */
package com.torvovio.forsnapchat.Screen.ScratchScreen;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.forsnapchat.Adapter.Scratch_List_Adapter;
import com.torvovio.forsnapchat.CommanClass.App_Controller;
import com.torvovio.forsnapchat.CommanClass.Preference;
import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.CommanClass.ViewRecyclerItemClickListener;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.ScratchList_Response;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.Scratch_CoinResponse;
import com.torvovio.forsnapchat.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's scratch cards from getScratch_List. Tapping (scratching) a card pays its coins
 * through getScratch_Coin, shows the server's new total and takes the card off the list.
 */
public class ScratchCard extends AppCompatActivity {

    RecyclerView rcy_scratch;
    ImageView img_back;
    TextView txt_note, txt_coins;
    /**
     * Starts empty, so a failed load leaves nothing to tap. A non-empty load replaces it with the
     * server's list, the same object the adapter receives.
     */
    List<ScratchList_Response.Scratche> scratch_list = new ArrayList<>();
    /**
     * Created only after a non-empty load. Rows, and so taps that lead to the removal code, exist
     * only once it has been set.
     */
    Scratch_List_Adapter scratch_list_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(ScratchCard.this);
        setContentView(R.layout.scratchcard);

        rcy_scratch = findViewById(R.id.rcy_scratch);
        img_back = findViewById(R.id.img_back);
        txt_note = findViewById(R.id.txt_note);
        txt_coins = findViewById(R.id.txt_coins);
        // Shows the stored total at once; the server's figure replaces it after each paid card.
        txt_coins.setText(Preference.getCoins());

        txt_note.setVisibility(View.GONE);
        rcy_scratch.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcy_scratch.setLayoutManager(layoutManager);
        rcy_scratch.setHasFixedSize(true);

        Utill.isConnectingToInternet(ScratchCard.this, new Utill.OnCheckNet() {
            @Override
            public void OnCheckNet(boolean status) {
                if (status == true) {

                    ScratchList_ApiCall();
                } else {

                    finishAffinity();
                }
            }
        });

        rcy_scratch.addOnItemTouchListener(new ViewRecyclerItemClickListener(this, rcy_scratch, new ViewRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The connection is checked again on every tap because each payment is a new
                // request; with no connection the activity stack is closed.
                Utill.isConnectingToInternet(ScratchCard.this, new Utill.OnCheckNet() {
                    @Override
                    public void OnCheckNet(boolean status) {
                        if (status == true) {

                            // position comes from the touch listener and indexes scratch_list, the
                            // same list the adapter was built from.
                            ScratchCoin_ApiCall(scratch_list.get(position));
                        } else {

                            finishAffinity();
                        }
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });
    }

    private void ScratchList_ApiCall() {
        Utill.pdialog(ScratchCard.this);

        // The list is requested for the user name saved in Preference.
        App_Controller.getApp().getApi().getScratch_List(Preference.getUserName()).enqueue(new Callback<ScratchList_Response>() {
            @Override
            public void onResponse(Call<ScratchList_Response> call, Response<ScratchList_Response> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {

                    // Null and empty card lists are treated alike: the note shows and no adapter
                    // is set.
                    if (response.body().getScratche() != null && !response.body().getScratche().isEmpty()) {
                        scratch_list = response.body().getScratche();
                        txt_note.setVisibility(View.GONE);
                        rcy_scratch.setVisibility(View.VISIBLE);
                        scratch_list_adapter = new Scratch_List_Adapter(ScratchCard.this, scratch_list);
                        rcy_scratch.setAdapter(scratch_list_adapter);
                    } else {
                        txt_note.setVisibility(View.VISIBLE);
                        rcy_scratch.setVisibility(View.GONE);
                    }
                } else {
                    txt_note.setVisibility(View.VISIBLE);
                    rcy_scratch.setVisibility(View.GONE);
                    Toast.makeText(ScratchCard.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    Log.d("App_Controller12", "response Failed = " + response.message());
                }
            }

            @Override
            public void onFailure(Call<ScratchList_Response> call, Throwable t) {
                Utill.pdialog_dismiss();
                txt_note.setVisibility(View.VISIBLE);
                rcy_scratch.setVisibility(View.GONE);
                Log.d("App_Controller12", "Failed = " + t.getMessage());
                Toast.makeText(ScratchCard.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the user name, the card's coin amount and its id. The total shown afterwards is the
     * one the server returns, not one worked out here.
     */
    private void ScratchCoin_ApiCall(ScratchList_Response.Scratche scratche) {
        Utill.pdialog(ScratchCard.this);

        App_Controller.getApp().getApi().getScratch_Coin(Preference.getUserName(), scratche.getCoin(), scratche.getScratche_id()).enqueue(new Callback<Scratch_CoinResponse>() {
            @Override
            public void onResponse(Call<Scratch_CoinResponse> call, Response<Scratch_CoinResponse> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {

                    if (response.body().getSuccess().equals("true")) {
                        // The card is paid once: it leaves the list as soon as the server pays it.
                        Preference.setCoins(response.body().getCoin());
                        txt_coins.setText(Preference.getCoins());
                        // The card is found again with indexOf rather than by the tapped position,
                        // because rows may have shifted while the request was out. Example: with
                        // cards A, B, C, paying B gives index 1, so B is removed and row 1 is
                        // animated out, leaving A and C. If the card is no longer in the list,
                        // indexOf gives -1 and nothing is removed.
                        int position = scratch_list.indexOf(scratche);
                        if (position != -1) {
                            scratch_list.remove(position);
                            scratch_list_adapter.notifyItemRemoved(position);
                        }
                        // Once the last card is paid, the note replaces the list so an empty list
                        // isn't left on screen.
                        if (scratch_list.isEmpty()) {
                            txt_note.setVisibility(View.VISIBLE);
                            rcy_scratch.setVisibility(View.GONE);
                        }
                    }
                    // Toasted both when the card is paid and when success isn't true, so the user
                    // sees the server's text either way.
                    Toast.makeText(ScratchCard.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ScratchCard.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    Log.d("App_Controller12", "response Failed = " + response.message());
                }
            }

            // On failure no total is stored and the card stays listed, so it can be tapped again.
            @Override
            public void onFailure(Call<Scratch_CoinResponse> call, Throwable t) {
                Utill.pdialog_dismiss();
                Log.d("App_Controller12", "Failed = " + t.getMessage());
                Toast.makeText(ScratchCard.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rereads the stored total on return, so a total saved while this screen was hidden shows here
     * too.
     */
    @Override
    protected void onResume() {
        super.onResume();
        txt_coins.setText(Preference.getCoins());
    }
}
