package com.torvovio.forsnapchat.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.forsnapchat.Model.Contact_US_Response;
import com.torvovio.forsnapchat.R;

import java.util.List;

/**
 * Shows each contact-us message with the reply beneath it. The list is held by reference, so the
 * caller must notify the adapter after changing it.
 */
public class Contact_UsReply_Adapter extends RecyclerView.Adapter<Contact_UsReply_Adapter.ItemImage> {


    Context context;
    List<Contact_US_Response.Data_Msg> selections;


    public Contact_UsReply_Adapter(Context context, List<Contact_US_Response.Data_Msg> selections) {
        this.context = context;
        this.selections = selections;
    }

    @Override
    public Contact_UsReply_Adapter.ItemImage onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_contact_us_reply, parent, false);
        return new ItemImage(view);
    }


    @Override
    public void onBindViewHolder(Contact_UsReply_Adapter.ItemImage holder, int position) {

        // Both texts are set on every bind because holders are recycled and would otherwise keep
        // an earlier row's message.
        holder.txt_you_msg.setText(selections.get(position).getMessage());
        holder.txt_replymsg.setText(selections.get(position).getMessageReplied());

        // Only the exact string "false" hides the reply block. Any other value, including "False",
        // shows it.
        if (selections.get(position).getIsReplied().equals("false")) {
            holder.ll_reply.setVisibility(View.GONE);
        } else {
            holder.ll_reply.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return selections.size();
    }


    public class ItemImage extends RecyclerView.ViewHolder {

        TextView txt_you_msg, txt_replymsg;
        LinearLayout ll_reply;

        public ItemImage(View itemView) {
            super(itemView);
            txt_you_msg = itemView.findViewById(R.id.txt_you_msg);
            txt_replymsg = itemView.findViewById(R.id.txt_replymsg);
            ll_reply = itemView.findViewById(R.id.ll_reply);
        }
    }
}
