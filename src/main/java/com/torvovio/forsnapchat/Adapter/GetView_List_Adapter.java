package com.torvovio.forsnapchat.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.Model.View_ListResponse;
import com.torvovio.forsnapchat.R;
import com.torvovio.forsnapchat.Screen.Views.Get_Views_List;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Lists view entries by username and profile image, using the shared row_get_follower_list layout.
 * That layout's ids must stay as looked up below.
 */
public class GetView_List_Adapter extends RecyclerView.Adapter<GetView_List_Adapter.MyViewHolder> {


    Context context;
    List<View_ListResponse.View> viewsList;

    /**
     * The list is held by reference, not copied. Changes made by the caller need a notify call
     * before they show.
     */
    public GetView_List_Adapter(Get_Views_List context, List<View_ListResponse.View> viewsList) {
        this.context = context;
        this.viewsList = viewsList;
    }

    @Override
    public GetView_List_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_get_follower_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GetView_List_Adapter.MyViewHolder holder, int position) {
        holder.txt_video_name.setText(viewsList.get(position).getUsername());

        // The profile value is passed with the row's image view to Utill.ImageSvgShow.
        Utill.ImageSvgShow(context, holder.profile_pic, viewsList.get(position).getProfile());

    }

    @Override
    public int getItemCount() {
        return viewsList.size();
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
