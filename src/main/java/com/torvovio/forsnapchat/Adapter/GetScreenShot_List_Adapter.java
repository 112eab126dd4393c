package com.torvovio.forsnapchat.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.Model.Screenshot_ListResponse;
import com.torvovio.forsnapchat.R;
import com.torvovio.forsnapchat.Screen.Screenshot.Get_ScreenShot_List;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Lists screenshot entries by username and profile image, reusing row_get_follower_list. Changing
 * that layout's ids affects three adapters.
 */
public class GetScreenShot_List_Adapter extends RecyclerView.Adapter<GetScreenShot_List_Adapter.MyViewHolder> {


    Context context;
    List<Screenshot_ListResponse.Screenshot> screenshotList;

    /**
     * Keeps the caller's list by reference, so the item count follows its current size. The caller
     * must notify the adapter after changing it.
     */
    public GetScreenShot_List_Adapter(Get_ScreenShot_List context, List<Screenshot_ListResponse.Screenshot> screenshotList) {
        this.context = context;
        this.screenshotList = screenshotList;
    }

    @Override
    public GetScreenShot_List_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_get_follower_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GetScreenShot_List_Adapter.MyViewHolder holder, int position) {
        holder.txt_video_name.setText(screenshotList.get(position).getUsername());

        // The profile value goes to Utill.ImageSvgShow together with this row's image view.
        Utill.ImageSvgShow(context, holder.profile_pic, screenshotList.get(position).getProfile());
    }

    @Override
    public int getItemCount() {
        return screenshotList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_video_name;
        CircleImageView profile_pic;
        LinearLayout ll_like;

        public MyViewHolder(View itemView) {
            super(itemView);
            profile_pic = itemView.findViewById(R.id.profile_pic);
            txt_video_name = itemView.findViewById(R.id.txt_video_name);
            ll_like = itemView.findViewById(R.id.ll_like);
        }
    }
}
