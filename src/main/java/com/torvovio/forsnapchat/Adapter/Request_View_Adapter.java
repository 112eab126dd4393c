package com.torvovio.forsnapchat.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.forsnapchat.Model.SelectionData;
import com.torvovio.forsnapchat.R;
import com.torvovio.forsnapchat.Screen.Views.Get_View;

import java.util.List;

/**
 * Lists view offers from SelectionData in row_request_views, which is shared with the screenshot
 * adapter. Only type 2 rows get text.
 */
public class Request_View_Adapter extends RecyclerView.Adapter<Request_View_Adapter.MyViewHolder> {

    Context context;
    List<SelectionData.Selection> list_item;

    public Request_View_Adapter(Get_View context, List<SelectionData.Selection> list_item) {
        this.context = context;
        this.list_item = list_item;

    }

    @Override
    public Request_View_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_request_views, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Request_View_Adapter.MyViewHolder holder, int position) {

        // Other types are skipped entirely, so those rows keep the layout default or what a
        // recycled holder held.
        if (list_item.get(position).getType() == 2) {
            // For example, request 200 and coin 30 give "Get 200 real views in 30 coins." and "30
            // coins".
            holder.txt_msg.setText("Get " + list_item.get(position).getRequest() + " real views " + "in " + list_item.get(position).getCoin() + " coins.");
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
