package com.torvovio.forsnapchat.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.Payment_Response;
import com.torvovio.forsnapchat.R;
import com.torvovio.forsnapchat.Screen.Purchase_Screen;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists coin packs with their coin count and price. The list passed in replaces the initial empty
 * one and is held by reference.
 */
public class Purchase_Adapter extends RecyclerView.Adapter<Purchase_Adapter.MyViewHolder> {


    Context context;
    List<Payment_Response.PaymentCoin> paymentCoin_list = new ArrayList<>();

    public Purchase_Adapter(Purchase_Screen context, List<Payment_Response.PaymentCoin> paymentCoin_list) {
        this.context = context;
        this.paymentCoin_list = paymentCoin_list;
    }

    @Override
    public Purchase_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_purchase, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Purchase_Adapter.MyViewHolder holder, int position) {
        // For example, coin 500 and doller "4.99" show "500 coins" and "$4.99". The dollar sign is
        // always added here, not taken from the data.
        holder.txt_coins.setText(paymentCoin_list.get(position).getCoin() + " coins");
        holder.txt_dollar.setText("$" + paymentCoin_list.get(position).getDoller());

    }

    @Override
    public int getItemCount() {
        return paymentCoin_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_coins, txt_dollar;


        public MyViewHolder(View itemView) {
            super(itemView);
            txt_coins = itemView.findViewById(R.id.txt_coins);
            txt_dollar = itemView.findViewById(R.id.txt_dollar);


        }
    }
}
