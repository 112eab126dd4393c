/*
 * Shows the purchasable coin packs in a three-column grid, filled from a server list call, and
 * runs the in-app billing flow for the pack that is tapped. The flow starts in startPurchase. The
 * Play result comes back through onActivityResult into the billing processor, which passes it to
 * mPurchaseHandler. That handler sends the SKU, order id and token to the server, and the server
 * returns the new coin balance. The product is consumed only after that server call finishes. The
 * processor is created in onCreate and released in onDestroy.
 */
package com.torvovio.forsnapchat.Screen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvovio.forsnapchat.Adapter.Purchase_Adapter;
import com.torvovio.forsnapchat.CommanClass.App_Controller;
import com.torvovio.forsnapchat.CommanClass.Preference;
import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.CommanClass.ViewRecyclerItemClickListener;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.Payment_Response;
import com.torvovio.forsnapchat.Model.Purchase_Diamond_Response;
import com.torvovio.forsnapchat.R;

import java.util.ArrayList;
import java.util.List;

import jp.alessandro.android.iab.BillingApi;
import jp.alessandro.android.iab.BillingContext;
import jp.alessandro.android.iab.BillingException;
import jp.alessandro.android.iab.BillingProcessor;
import jp.alessandro.android.iab.Purchase;
import jp.alessandro.android.iab.PurchaseType;
import jp.alessandro.android.iab.handler.ConsumeItemHandler;
import jp.alessandro.android.iab.handler.PurchaseHandler;
import jp.alessandro.android.iab.handler.StartActivityHandler;
import jp.alessandro.android.iab.logger.SystemLogger;
import jp.alessandro.android.iab.response.PurchaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Purchase_Screen extends AppCompatActivity implements View.OnClickListener {

    ImageView img_back;
    RecyclerView rcy_purchase;
    TextView txt_note;
    /**
     * Replaced by the last successful list response. Click positions index into it, so it must
     * stay the same list that was handed to the adapter.
     */
    List<Payment_Response.PaymentCoin> paymentCoin = new ArrayList<>();

    //in app purchase interface
    private BillingProcessor mBillingProcessor;
    /**
     * Passed to the billing library when the purchase flow is launched. onActivityResult lets the
     * processor claim the result that comes back.
     */
    int requestCode = 10;
    /**
     * IN_APP products are one-off items. After the server credits coins, each one is consumed so
     * the same pack can be bought again.
     */
    PurchaseType purchaseType = PurchaseType.IN_APP;
    /**
     * This fixed payload string is sent with every purchase request.
     */
    String developerPayload = "optional_developer_payload";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(this);
        setContentView(R.layout.activity_purchase__screen);

        img_back=findViewById(R.id.img_back);
        rcy_purchase=findViewById(R.id.rcy_purchase);
        txt_note=findViewById(R.id.txt_note);

        LinearLayout mLinearLayout = findViewById(R.id.lladView);
        TextView mAdsText = findViewById(R.id.txt_ads_load);
        Utill.banner_show(this, mLinearLayout, mAdsText, "snap");


        // The grid is shown by default. It is swapped for the note when the list call fails or
        // returns no packs.
        txt_note.setVisibility(View.GONE);
        rcy_purchase.setVisibility(View.VISIBLE);
        GridLayoutManager mLayoutManager1 = new GridLayoutManager(Purchase_Screen.this, 3);
        rcy_purchase.setLayoutManager(mLayoutManager1);
        rcy_purchase.setHasFixedSize(true);

        // A tap starts the purchase of the product id at the tapped position. Long presses do
        // nothing.
        rcy_purchase.addOnItemTouchListener(
                new ViewRecyclerItemClickListener(this, rcy_purchase, new ViewRecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Log.d("onpurchase_item"," on Product_id = "+paymentCoin.get(position).getProduct_id());
                        startPurchase(paymentCoin.get(position).getProduct_id());
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                })
        );

        // The processor is built before the list is requested, so it already exists by the time
        // any item can be tapped. Items appear only after the list call returns.
        initBillingProcessor();

        // With no connection the whole task is closed through finishAffinity, so no empty grid is
        // shown.
        Utill.isConnectingToInternet(this, new Utill.OnCheckNet() {
            @Override
            public void OnCheckNet(boolean nets) {
                if(nets) {
                    Purchase_apicall();
                } else {
                    finishAffinity();
                }
            }
        });

        img_back.setOnClickListener(this);

        ImageView img_gif = findViewById(R.id.img_gif);
        Glide.with(Purchase_Screen.this)
                .load(R.drawable.header_diamond)
                .into(img_gif);

        // The header image opens the quiz link in Chrome as a Custom Tab. The background click
        // call is fired first. If no link is stored, a toast is shown instead.
        img_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(Preference.getQuiz_link() != null) {
                    new Utill.Click_Api_Background().execute();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Bundle extras = new Bundle();
                    // Adding the SESSION extra, even with a null binder, is what makes the browser
                    // treat this intent as a Custom Tabs launch. It also reads the toolbar colour
                    // and instant-apps extras.
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", getResources().getColor(R.color.yellow));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setPackage("com.android.chrome");
                    intent.setData(Uri.parse(Preference.getQuiz_link()));
                    startActivity(intent, null);
                } else{
                    Toast.makeText(Purchase_Screen.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The static counter in Utill is shared with the survey screen. Example: with a stored
        // threshold of 3, successive openings see 0, 1, 2 and 3. The opening that sees 3 shows the
        // earn-diamond dialog and resets the counter to 0, so the dialog appears on every fourth
        // opening.
        if(Utill.Quiz_click_dailog == Preference.getQuiz_click_dialog()){
            Utill.Quiz_click_dailog = 0;
            Utill.Earn_Daimond_Dialog(this);
        } else{
            Utill.Quiz_click_dailog = Utill.Quiz_click_dailog + 1;
        }
    }

    //init Billing processer
    private void initBillingProcessor() {

        Log.d("onpurchase_item"," init billing ");

        // The base64 public key stored in Preference goes into the billing context.
        String key = Preference.getPublic_key();

        final BillingContext.Builder builder = new BillingContext.Builder()
                .setContext(getApplicationContext())
                .setPublicKeyBase64(key)
                .setApiVersion(BillingApi.VERSION_3)
                .setLogger(new SystemLogger());

        Log.d("onpurchase_item"," init billing completed ");

        // mPurchaseHandler receives the outcome of each purchase flow once onActivityResult hands
        // the result to this processor.
        mBillingProcessor = new BillingProcessor(builder.build() , mPurchaseHandler);
    }

    //api call for get paront purchase item list
    private void Purchase_apicall() {
        // The progress dialog is dismissed in both the response and failure callbacks.
        Utill.pdialog(Purchase_Screen.this);

        Call<Payment_Response> call = App_Controller.getApp().getApi().getPayment_Coin();
        call.enqueue(new Callback<Payment_Response>() {
            @Override
            public void onResponse(Call<Payment_Response> call, Response<Payment_Response> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {
                    paymentCoin = response.body().getPaymentCoin();

                    // A null or empty list shows the note instead of an empty grid.
                    if(paymentCoin == null || paymentCoin.size() == 0){
                        txt_note.setVisibility(View.VISIBLE);
                        rcy_purchase.setVisibility(View.GONE);
                    } else {
                        txt_note.setVisibility(View.GONE);
                        rcy_purchase.setVisibility(View.VISIBLE);
                        Purchase_Adapter listAdapter1;
                        // The adapter gets the same list instance that click positions are read
                        // from.
                        listAdapter1 = new Purchase_Adapter(Purchase_Screen.this, paymentCoin);
                        rcy_purchase.setAdapter(listAdapter1);
                    }

                } else {
                    txt_note.setVisibility(View.VISIBLE);
                    rcy_purchase.setVisibility(View.GONE);
                    Log.d("App_Controller12", "response Failed = " + response.message());
                    Toast.makeText(Purchase_Screen.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Payment_Response> call, Throwable t) {
                Utill.pdialog_dismiss();
                txt_note.setVisibility(View.VISIBLE);
                rcy_purchase.setVisibility(View.GONE);
                Log.d("App_Controller12", "Failed = " + t.getMessage());
                Toast.makeText(Purchase_Screen.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //start purchase
    private void startPurchase(final String item_id) {
        Log.d("onpurchase_item"," on Purchase_start ");
        // The StartActivityHandler only reports whether the purchase screen could be launched. The
        // real purchase result arrives later in mPurchaseHandler.
        mBillingProcessor.startPurchase(Purchase_Screen.this, requestCode, item_id, purchaseType,
                developerPayload,
                new StartActivityHandler() {
                    @Override
                    public void onSuccess() {
                        Log.d("onpurchase_item"," on Purchase_success ");
                    }
                    @Override
                    public void onError(BillingException e) {
                        Log.d("onpurchase_item"," on Purchase_error msg =  "+e.getMessage()+" error code = "+e.getErrorCode());

                        Toast.makeText(Purchase_Screen.this, "Please try again!" , Toast.LENGTH_SHORT).show();

                        // For every error code except -103, the SKU is consumed. This clears any
                        // earlier unconsumed ownership of it. With -103, no consume is attempted.
                        if(e.getErrorCode() != -103){
                            consumePurchase(item_id);
                        }

                    }
                });
    }

    //purchase handler when purchase item
    private final PurchaseHandler mPurchaseHandler = new PurchaseHandler (){
        @Override
        public void call(PurchaseResponse purchaseResponse) {
            if (purchaseResponse.isSuccess()) {
                final Purchase purchase = purchaseResponse.getPurchase();
                Log.d("onpurchase_item"," data item = "+purchase.getSku());

                Utill.isConnectingToInternet(Purchase_Screen.this, new Utill.OnCheckNet() {
                    @Override
                    public void OnCheckNet(boolean nets) {
                        if(nets) {
                            Purchase_Coin_apicall(purchase.getSku(),
                                    purchase.getOrderId(),
                                    purchase.getToken());
                        } else {
                            // If the device is offline here, the task closes before the server
                            // call. The purchase then stays unconsumed, because consuming happens
                            // only in the server callbacks.
                            finishAffinity();
                        }
                    }
                });
            } else {
                Log.d("onpurchase_item"," handler else ");
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The processor returns true when the result belongs to its billing request. In that case
        // super is skipped.
        if (this.mBillingProcessor.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    //after purchase add new coin api call
    private void Purchase_Coin_apicall(final String Product_coin,
                                      String order_id,String Producat_tokan) {
        Utill.pdialog(Purchase_Screen.this);

        // A fixed version code of 11 is sent with every credit request.
        int versionCode = 11;
        Log.d("Purchase_Activity123","api call purchase_coin = "+Product_coin
                +" order_id = "+order_id
                +" Producat_tokan = "+Producat_tokan
                +" version_code = "+versionCode);

        Call<Purchase_Diamond_Response> call = App_Controller.getApp().getApi().AddpurchaseDiamond(Preference.getUserName(),
                Product_coin,order_id,Producat_tokan,versionCode);
        call.enqueue(new Callback<Purchase_Diamond_Response>() {
            @Override
            public void onResponse(Call<Purchase_Diamond_Response> call, Response<Purchase_Diamond_Response> response) {
                Utill.pdialog_dismiss();
                // The product is consumed whether the server accepted the purchase or not, in both
                // callbacks, so the pack can be bought again either way.
                consumePurchase(Product_coin);
                if (response.isSuccessful()) {
                    // The coin total returned by the server replaces the stored balance. Nothing
                    // is added locally.
                    Preference.setCoins(String.valueOf(response.body().getCoin()));
                    Toast.makeText(Purchase_Screen.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();

                } else {
                    Log.d("App_Controller12", "response Failed = " + response.message());
                    Toast.makeText(Purchase_Screen.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Purchase_Diamond_Response> call, Throwable t) {
                Utill.pdialog_dismiss();
                Log.d("App_Controller12", "Failed = " + t.getMessage());
                // The product is consumed on network failure too, even though the server may not
                // have credited the coins.
                consumePurchase(Product_coin);
                Toast.makeText(Purchase_Screen.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }
    //end after purchase add new coin api call

    //consume purchase products
    private void consumePurchase(String SKU) {
        // The outcome of the consume call is only logged. No UI reacts to it.
        mBillingProcessor.consumePurchase(SKU, new ConsumeItemHandler() {
            @Override
            public void onSuccess() {
                Log.d("onpurchase_item"," on consumePurchase success ");

            }

            @Override
            public void onError(BillingException e) {
                Log.d("onpurchase_item"," on consumePurchase error msg =  "+e.getMessage()+" error code = "+e.getErrorCode());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v == img_back){
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The billing processor is created once in onCreate, so it is released once here.
        this.mBillingProcessor.release();
    }
}
