package com.torvovio.forsnapchat.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.ScratchList_Response;
import com.torvovio.forsnapchat.R;
import com.torvovio.forsnapchat.Screen.ScratchScreen.ScratchCard;

import java.util.List;

/**
 * Shows one row_scratch_list row per scratch entry. Binding writes nothing, so every row appears
 * exactly as inflated.
 */
public class Scratch_List_Adapter extends RecyclerView.Adapter<Scratch_List_Adapter.MyViewHolder> {
    Context context;
    List<ScratchList_Response.Scratche> scratch_list;

    public Scratch_List_Adapter(ScratchCard context, List<ScratchList_Response.Scratche> scratch_list) {
        this.context = context;
        this.scratch_list = scratch_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_scratch_list, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public int getItemCount() {
        return scratch_list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

    }


    /**
     * Holds no view references and only wraps the inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
