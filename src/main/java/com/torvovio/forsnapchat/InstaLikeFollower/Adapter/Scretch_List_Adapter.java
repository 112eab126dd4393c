/*
 * Shows a list of scratch entries in which null entries stand for ad slots. For those slots the
 * normal row is hidden and a native ad is shown. Non-null entries only switch the normal row back
 * into view.
 */
package com.torvovio.forsnapchat.InstaLikeFollower.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.ScratchList_Response;
import com.torvovio.forsnapchat.R;

import java.util.List;

public class Scretch_List_Adapter extends RecyclerView.Adapter<Scretch_List_Adapter.ItemImage> {
    Context context;
    /**
     * May contain null entries, and each null is an ad slot rather than data.
     */
    List<ScratchList_Response.Scratche> scratche_list;




    public Scretch_List_Adapter(Context context, List<ScratchList_Response.Scratche> scratche_list) {
        this.context = context;
        this.scratche_list = scratche_list;
    }

    @Override
    public ItemImage onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.row_scretch_list, parent, false);
        return new ItemImage(view);
    }

    @Override
    public void onBindViewHolder(ItemImage vh, final int position) {

        // A null entry marks an ad slot
        if (scratche_list.get(position) == null) {
            // Both visibilities are set on every bind because holders are recycled. A holder that
            // showed an ad must hide it again when reused for a normal entry, and the reverse.
            vh.lnr_main.setVisibility(View.GONE);
            vh.lnr_main_ads.setVisibility(View.VISIBLE);
            // Runs on each bind of an ad slot, including rebinds after scrolling, with the row's
            // two ad containers and the "insta" tag.
            Utill.FbNativeFull_Show(context, vh.ll_nativeadfullview,vh.lnr_ads,"insta");
        } else {
            // Only visibility changes for a normal entry, and no field of the entry is read here.
            vh.lnr_main.setVisibility(View.VISIBLE);
            vh.lnr_main_ads.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return scratche_list.size();
    }

    /**
     * Holds the normal row container, the ad container and the two views handed to the native ad
     * call.
     */
    public class ItemImage extends RecyclerView.ViewHolder {
        LinearLayout lnr_main_ads, lnr_main, lnr_ads;
        LinearLayout ll_nativeadfullview;

        public ItemImage(@NonNull View itemView) {
            super(itemView);

            lnr_main_ads =  itemView.findViewById(R.id.lnr_main_ads);
            lnr_main =  itemView.findViewById(R.id.lnr_main);

            lnr_ads = itemView.findViewById(R.id.lnr_ads);
            ll_nativeadfullview =  itemView.findViewById(R.id.ll_nativeadfullview);
        }
    }
}
