package com.torvovio.forsnapchat.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvovio.forsnapchat.Model.MoreAppResponse;
import com.torvovio.forsnapchat.R;
import com.torvovio.forsnapchat.Screen.MoreAppActivity;

import java.util.List;

/**
 * Shows other apps by name and logo. Tapping a card opens that app's link in an activity that
 * handles ACTION_VIEW.
 */
public class MoreappAdapter extends RecyclerView.Adapter<MoreappAdapter.ViewHolder> {
    Activity activity;
    List<MoreAppResponse.MoreApp> appslist;
    LayoutInflater inflater;

    public MoreappAdapter(MoreAppActivity activity, List<MoreAppResponse.MoreApp> appslist) {
        this.activity = activity;
        this.appslist = appslist;
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.moreapps, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txt_more.setText(appslist.get(position).getName());


        // A marquee only scrolls while the TextView is selected, so this call is what starts the
        // name moving. Single line and MARQUEE ellipsize below are also needed.
        holder.txt_more.setSelected(true);
        holder.txt_more.setMovementMethod(new ScrollingMovementMethod());
        holder.txt_more.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.txt_more.setSingleLine(true);
        // The marquee runs 1000 times rather than forever.
        holder.txt_more.setMarqueeRepeatLimit(1000);

        Log.d("TAG", "onBindViewHolder: image" + appslist.get(position).getLink());

        holder.card_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. The link is parsed only when the card
                // is tapped.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appslist.get(position).getLink()));
                activity.startActivity(browserIntent);
            }
        });
        // The logo field is a path relative to the server_url setting. For example, logo "a.png" gives
        // the base followed by "a.png".
        String imgUrl = activity.getString(R.string.server_url) + "MoreApp/public/" + appslist.get(position).getLogo();
        Glide.with(activity).load(imgUrl).into(holder.img_more);
    }

    @Override
    public int getItemCount() {
        return appslist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView img_more;
        private final TextView txt_more;
        private final CardView card_more;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            img_more = itemView.findViewById(R.id.img_more);
            txt_more = itemView.findViewById(R.id.txt_more);
            card_more = itemView.findViewById(R.id.card_more);
        }
    }
}
