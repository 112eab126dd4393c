package com.torvovio.forsnapchat.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.forsnapchat.Model.SelectionData;
import com.torvovio.forsnapchat.R;
import com.torvovio.forsnapchat.Screen.Follower.Get_Follower;

import java.util.List;

/**
 * Lists follower offers from SelectionData using row_request_follower. Only selections with type 1
 * get text written.
 */
public class Request_Follower_Adapter extends RecyclerView.Adapter<Request_Follower_Adapter.MyViewHolder> {

    Context context;
    List<SelectionData.Selection> list_item;

    public Request_Follower_Adapter(Get_Follower context, List<SelectionData.Selection> list_item) {
        this.context = context;
        this.list_item = list_item;
    }

    @Override
    public Request_Follower_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_request_follower, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Request_Follower_Adapter.MyViewHolder holder, int position) {
        // Rows of any other type are not written. They keep the layout's default text or whatever
        // a recycled holder last showed.
        if (list_item.get(position).getType() == 1) {
            // For example, request 100 and coin 50 give "Get 100 real follower in 50 coins." and
            // "50 coins".
            holder.txt_msg.setText("Get " + list_item.get(position).getRequest() + " real follower " + "in " + list_item.get(position).getCoin() + " coins.");
            holder.txt_coin.setText(list_item.get(position).getCoin() + " coins");

        }

    }

    @Override
    public int getItemCount() {
        return list_item.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_msg, txt_coin;

        public MyViewHolder(View itemView) {
            super(itemView);

            txt_msg = itemView.findViewById(R.id.txt_msg);
            txt_coin = itemView.findViewById(R.id.txt_coin);

        }
    }
}
