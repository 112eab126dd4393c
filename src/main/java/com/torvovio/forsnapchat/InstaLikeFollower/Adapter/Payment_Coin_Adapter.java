/*
 * Lists purchasable diamond packages as numbered text rows built from each PaymentCoin's coin
 * count and price. No click handling is set up here.
 */
package com.torvovio.forsnapchat.InstaLikeFollower.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.Payment_Response;
import com.torvovio.forsnapchat.R;

import java.util.List;

public class Payment_Coin_Adapter extends RecyclerView.Adapter<Payment_Coin_Adapter.ItemImage> {

    Context context;
    List<Payment_Response.PaymentCoin> selections;


    /**
     * Keeps the caller's list by reference, so changes to it show after the adapter is notified.
     */
    public Payment_Coin_Adapter(Context context, List<Payment_Response.PaymentCoin> selections) {
        this.context = context;
        this.selections = selections;

    }

    @Override
    public ItemImage onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.row_get_purchase_coin_adapter, parent, false);
        return new ItemImage(view);
    }

    @Override
    public void onBindViewHolder(ItemImage vh, final int position) {


        // The number is 1-based, so position 0 shows "1. ".
        vh.txt_number.setText((position + 1) + ". ");

        // For a package with coin 100 and doller "0.99", the row reads "Get 100 Diamonds in 0.99".
        vh.txt_msg.setText("Get " + selections.get(position).getCoin() + " Diamonds in " + selections.get(position).getDoller() + "");
    }

    @Override
    public int getItemCount() {
        return selections.size();
    }

    /**
     * Looks up several ad and layout views from the row, but onBindViewHolder writes only
     * txt_number and txt_msg.
     */
    public class ItemImage extends RecyclerView.ViewHolder {
        LinearLayout lnr_ads, ll_main_ads, ll_item, ll_next_page;
        FrameLayout flAdPlaceHolder, loading;
        LinearLayout ll_nativeadfullview;
        TextView txt_msg, txt_btn_msg, txt_number;

        public ItemImage(@NonNull View itemView) {
            super(itemView);

            flAdPlaceHolder = itemView.findViewById(R.id.flAdPlaceHolder);
            loading = itemView.findViewById(R.id.loading);

            ll_main_ads = itemView.findViewById(R.id.ll_main_ads);
            ll_item = itemView.findViewById(R.id.ll_item);

            txt_number = itemView.findViewById(R.id.txt_number);
            txt_msg = itemView.findViewById(R.id.txt_msg);

            txt_btn_msg = itemView.findViewById(R.id.txt_btn_msg);


            ll_next_page = itemView.findViewById(R.id.ll_next_page);
        }
    }
}
