package com.torvovio.forsnapchat.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.Model.Following_ListResponse;
import com.torvovio.forsnapchat.R;
import com.torvovio.forsnapchat.Screen.Follower.Get_Follower_List;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Lists following entries by username and profile image in row_get_follower_list. The screenshot
 * and views lists use the same row layout.
 */
public class GetFollower_List_Adapter extends RecyclerView.Adapter<GetFollower_List_Adapter.MyViewHolder> {


    Context context;
    List<Following_ListResponse.Following> selections;

    /**
     * The list is kept by reference, not copied. The item count follows its current size, and the
     * adapter must be notified after the caller changes it.
     */
    public GetFollower_List_Adapter(Get_Follower_List context, List<Following_ListResponse.Following> followingList) {
        this.context = context;
        this.selections = followingList;
    }

    @Override
    public GetFollower_List_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_get_follower_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GetFollower_List_Adapter.MyViewHolder holder, int position) {
        holder.txt_video_name.setText(selections.get(position).getUsername());
        // Image loading for the profile value is handed to Utill.ImageSvgShow with this row's
        // image view.
        Utill.ImageSvgShow(context, holder.profile_pic, selections.get(position).getProfile());

    }

    @Override
    public int getItemCount() {
        return selections.size();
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
