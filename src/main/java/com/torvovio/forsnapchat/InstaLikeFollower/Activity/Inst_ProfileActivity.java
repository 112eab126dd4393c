/*
 * Shows the signed-in user's name, full name, coin total and picture, all read from
 * PrefrenceManager, and routes button taps to the analyzer or to the two coin-earning screens.
 * Views are bound once in onCreateView, and their text is refreshed in onResume. A guest, flagged
 * by the skip-login setting, is sent to the sign-in screen instead of either earning screen.
 */
package com.torvovio.forsnapchat.InstaLikeFollower.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.torvovio.forsnapchat.InstaLikeFollower.Activity.Analyzer.Analyzer_Screen;
import com.torvovio.forsnapchat.InstaLikeFollower.Activity.earndaimond.Do_Reels_Likes;
import com.torvovio.forsnapchat.InstaLikeFollower.Activity.earndaimond.Following_User;
import com.torvovio.forsnapchat.InstaLikeFollower.Inst_Sec_LoginActivity;
import com.torvovio.forsnapchat.InstaLikeFollower.Manager.PrefrenceManager;
import com.torvovio.forsnapchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A Fragment, despite its name: Inst_MainActivity adds it to its frame. It shows the signed-in
 * user and opens the Instagram screens.
 */
public class Inst_ProfileActivity extends Fragment implements View.OnClickListener {

    private TextView txt_username, txt_fullname, txt_coin;
    private CircleImageView img_profile;
    private Button btn_analyzer, btn_reels_likes, btn_follow_user;
    /**
     * Built from the hosting activity in onCreateView, so onResume can use it only because the
     * view is always created before the fragment resumes.
     */
    private PrefrenceManager mPreferenceManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.inst_profileactivity, container, false);
        mPreferenceManager = new PrefrenceManager(getActivity());
        txt_username = view.findViewById(R.id.txt_username);
        txt_fullname = view.findViewById(R.id.txt_fullname);
        txt_coin = view.findViewById(R.id.txt_coin);
        img_profile = view.findViewById(R.id.img_profile);
        btn_analyzer = view.findViewById(R.id.btn_analyzer);
        btn_reels_likes = view.findViewById(R.id.btn_reels_likes);
        btn_follow_user = view.findViewById(R.id.btn_follow_user);

        btn_analyzer.setOnClickListener(this);
        btn_reels_likes.setOnClickListener(this);
        btn_follow_user.setOnClickListener(this);
        // onClick tells the buttons apart by comparing the tapped view with each stored field.
        return view;
    }

    /**
     * Read on every resume, so the coin total earned on another screen shows on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        txt_username.setText(mPreferenceManager.getString("username"));
        txt_fullname.setText(mPreferenceManager.getString("full_name"));
        txt_coin.setText(mPreferenceManager.getTotalcoin());
        Glide.with(this)
                .load(mPreferenceManager.getString("profile_picture"))
                .error(R.drawable.user)
                .into(img_profile);
    }

    @Override
    public void onClick(View view) {
        // The analyzer is checked before the sign-in test, so guests can still open it; only the
        // two earning buttons are gated.
        if (view == btn_analyzer) {
            startActivity(new Intent(getActivity(), Analyzer_Screen.class));
        } else if (mPreferenceManager.getSkip_login()) {
            // Guests would earn under the shared user id 0: the earning screens ask for sign-in first.
            startActivity(new Intent(getActivity(), Inst_Sec_LoginActivity.class));
        } else if (view == btn_reels_likes) {
            startActivity(new Intent(getActivity(), Do_Reels_Likes.class));
        } else if (view == btn_follow_user) {
            startActivity(new Intent(getActivity(), Following_User.class));
        }
    }
}
