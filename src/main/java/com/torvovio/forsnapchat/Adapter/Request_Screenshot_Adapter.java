package com.torvovio.forsnapchat.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.forsnapchat.Model.SelectionData;
import com.torvovio.forsnapchat.R;
import com.torvovio.forsnapchat.Screen.Screenshot.Get_ScreenShot;

import java.util.List;

/**
 * Lists screenshot offers from SelectionData in row_request_views, the same layout the views
 * adapter uses. Only type 3 rows get text.
 */
public class Request_Screenshot_Adapter extends RecyclerView.Adapter<Request_Screenshot_Adapter.MyViewHolder> {

    Context context;
    List<SelectionData.Selection> list_item;

    public Request_Screenshot_Adapter(Get_ScreenShot context, List<SelectionData.Selection> list_item) {
        this.context = context;
        this.list_item = list_item;
    }

    @Override
    public Request_Screenshot_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_request_views, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Request_Screenshot_Adapter.MyViewHolder holder, int position) {

        // Rows of other types are left unwritten, so they show the layout default or a recycled
        // holder's last text.
        if (list_item.get(position).getType() == 3) {
            // For example, request 20 and coin 40 give "Get 20 real screenshots in 40 coins." and
            // "40 coins".
            holder.txt_msg.setText("Get " + list_item.get(position).getRequest() + " real screenshots " + "in " + list_item.get(position).getCoin() + " coins.");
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
