package com.torvovio.forsnapchat.InstaLikeFollower.Activity.earndaimond;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.torvovio.forsnapchat.CommanClass.App_Controller;
import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.InstaLikeFollower.Manager.PrefrenceManager;
import com.torvovio.forsnapchat.InstaLikeFollower.StringResponse;
import com.torvovio.forsnapchat.InstaLikeFollower.interfaces.ApiClient;
import com.torvovio.forsnapchat.InstaLikeFollower.interfaces.RetrofitService;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.ImageShowResponse;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.UserLikeResponse;
import com.torvovio.forsnapchat.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Do_Reels_Likes extends AppCompatActivity implements View.OnClickListener {
    String userID = "";
    ImageView img_play, img_like_btn, img_next_btn, back_img;
    TextView txt_header, coin_define;
    int position = 0;
    String Res_Userid = "";
    String Res_media_id = "";
    List<ImageShowResponse.LikeImage> AllImages;
    public Dialog dialog;
    String cookie, Res_media_type = "", Video_Url = "", x_csrf;
    public String postID;
    TextView txt_daimand;
    private PrefrenceManager mPreferenceManager;
    AppCompatImageView mImgPost;
    LinearLayout ll_adview;
    private String TAG = "fbnative";
    public RetrofitService mApiInterface;
    int count = 0;
    Boolean success = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utill.ChangeStatusBar(this);
        setContentView(R.layout.activity_user_like_reels);

        mPreferenceManager = new PrefrenceManager(this);
        position = 0;
        checkInternetAvailable();
        ImageView img_gif = findViewById(R.id.img_gif);
        Glide.with(this)
                .load(R.drawable.header_play_quiz)
                .into(img_gif);

        img_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPreferenceManager.getQuiz_link() != null){


                    App_Controller.fast_start = true;

                    String toLoad = mPreferenceManager.getQuiz_link();

                    Intent intent =
                            new Intent(Intent.ACTION_VIEW);

                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);

                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                            getResources().getColor(R.color.yellow));

                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                    intent.setPackage("com.android.chrome");

                    intent.setData(Uri.parse(toLoad));

                    startActivity(intent, null);
                }else {
                    Toast.makeText(Do_Reels_Likes.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        if (Utill.Quiz_click_dailog == mPreferenceManager.getQuiz_click_dialog()){
            Utill.Quiz_click_dailog = 0;
            Utill.Earn_Daimond_Dialog(this);
        }else {
            Utill.Quiz_click_dailog = Utill.Quiz_click_dailog + 1;
        }


    }

    private void checkInternetAvailable() {

        Utill.isConnectingToInternet(this, new Utill.OnCheckNet() {
            @Override
            public void OnCheckNet(boolean isconnect) {

                if (isconnect) {
                    Log.d("test_check", "start check");
                    findview();

                } else {
                    finishAffinity();
                }

            }
        });

    }

    private void findview() {
        ll_adview = findViewById(R.id.ll_adview);
        txt_header = findViewById(R.id.txt_header);
        txt_daimand = findViewById(R.id.txt_daimand);
        coin_define = findViewById(R.id.coin_define);
        mImgPost = findViewById(R.id.imgPost);
        back_img = findViewById(R.id.back_img);
        img_like_btn = findViewById(R.id.img_like_btn);
        img_next_btn = findViewById(R.id.img_next_btn);
        img_play = findViewById(R.id.img_play);

        coin_define.setText(" +"+mPreferenceManager.getReels_like_coin());
        userID = String.valueOf(mPreferenceManager.getLong("userID"));
        img_like_btn.setEnabled(true);
        img_next_btn.setEnabled(true);
        txt_daimand.setText(mPreferenceManager.getTotalcoin());
        txt_header.setText("Like Reels");
        mImgPost.setVisibility(View.VISIBLE);
        img_like_btn.setTag("greay_heart");


        getImageApicall();
        position = 0;
        back_img.setOnClickListener(this::onClick);
        img_like_btn.setOnClickListener(this::onClick);
        img_next_btn.setOnClickListener(this::onClick);
        img_play.setOnClickListener(this::onClick);
    }

    private void getImageApicall() {
        Log.d("LikeImage", "call");
        Utill.pdialog(this);
        mApiInterface = ApiClient.getApiClient().create(RetrofitService.class);
        Call<ImageShowResponse> call = mApiInterface.getImageResponse("InstaSnap/api/reels-likes/" + userID);
        call.enqueue(new Callback<ImageShowResponse>() {
            @Override
            public void onResponse(Call<ImageShowResponse> call, Response<ImageShowResponse> response) {
                Utill.pdialog_dismiss();
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse:successful ");
                    if (response.body().getSuccess().equals("true")) {
                        List<ImageShowResponse.LikeImage> likeImage = response.body().getLikeImage();

                        AllImages = new ArrayList<>();
                        AllImages.clear();


                        Log.d("LikeImage", "" + likeImage.size());

                        if (likeImage.size() != 0) {
                            for (int i = 0; i < likeImage.size(); i++) {
                                ImageShowResponse.LikeImage data = new ImageShowResponse.LikeImage();
                                String UserID = response.body().getLikeImage().get(i).getUserId();
                                String Media_id = response.body().getLikeImage().get(i).getMediaId();
                                String Media_URL = response.body().getLikeImage().get(i).getMedia_url();
                                String Media_Type = response.body().getLikeImage().get(i).getMedia_type();
                                String Video_URL = response.body().getLikeImage().get(i).getVideo_url();

                                data.setUserId(UserID);
                                data.setMediaId(Media_id);
                                data.setMedia_url(Media_URL);
                                data.setMedia_type(Media_Type);
                                data.setVideo_url(Video_URL);
                                AllImages.add(data);

                                Log.d("LikeImage", "" + AllImages.get(i).getMedia_url());

                            }

                            img_play.setVisibility(View.VISIBLE);
                            img_like_btn.setEnabled(true);
                            img_next_btn.setEnabled(true);
                            ImageViewCall();


                        } else {
                            // No reels: ImageViewCall shows "No More Post" and turns the buttons off.
                            ImageViewCall();
                        }

                    } else {
                        Log.d("LikeImage", "success false" + response.body().getMessage());
                        img_like_btn.setEnabled(false);
                        img_next_btn.setEnabled(false);
                        img_play.setVisibility(View.GONE);
                        Toast.makeText(Do_Reels_Likes.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    img_like_btn.setEnabled(false);
                    img_next_btn.setEnabled(false);
                    img_play.setVisibility(View.GONE);
                    Log.d("LikeImage", "success failed = " + response.message());
                    Toast.makeText(Do_Reels_Likes.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ImageShowResponse> call, Throwable t) {
                Utill.pdialog_dismiss();
                Log.d("LikeImage", "failed" + t.getMessage());
                Toast.makeText(Do_Reels_Likes.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                img_like_btn.setEnabled(false);
                img_next_btn.setEnabled(false);
                img_play.setVisibility(View.GONE);

            }
        });
    }

    private void ImageViewCall() {


        if (AllImages == null || AllImages.size() <= position || AllImages.isEmpty()) {
            img_play.setVisibility(View.GONE);
            img_next_btn.setEnabled(false);
            img_like_btn.setEnabled(false);
            Toast.makeText(this, "No More Post", Toast.LENGTH_SHORT).show();

            img_like_btn.setBackgroundResource(R.drawable.greay_likeheart);
            img_like_btn.setTag("greay_heart");

            Glide.with(Do_Reels_Likes.this)
                    .load(R.drawable.no_post)
                    .placeholder(R.drawable.ic_crop_original_black_24dp)
                    .error(R.drawable.ic_crop_original_black_24dp)
                    .into(mImgPost);


        } else {
            img_play.setVisibility(View.VISIBLE);
            Res_Userid = AllImages.get(position).getUserId();
            Res_media_id = AllImages.get(position).getMediaId();
            Video_Url=AllImages.get(position).getVideo_url();
            mImgPost.setVisibility(View.VISIBLE);

            img_like_btn.setBackgroundResource(R.drawable.greay_likeheart);
            img_like_btn.setTag("greay_heart");

            Glide.with(Do_Reels_Likes.this)
                    .load(AllImages.get(position).getMedia_url())
                    .placeholder(R.drawable.ic_crop_original_black_24dp)
                    .error(R.drawable.ic_crop_original_black_24dp)
                    .into(mImgPost);
        }


    }

    @Override
    public void onClick(View view) {

        if (view == img_like_btn) {

            if (img_like_btn.getTag().toString().equals("greay_heart")) {
                /*red dikha dega*/
                img_like_btn.setBackgroundResource(R.drawable.like_heart);
                img_like_btn.setTag("red_heart");

                PerformLikeApi(this, Res_media_id);

            } else {
                Toast.makeText(this, "No More Post", Toast.LENGTH_SHORT).show();
            }

        } else if (view == img_next_btn) {
            position++;
            ImageViewCall();
        } else if (view == back_img) {
            onBackPressed();
        }
        else if (view == img_play) {

                if (Video_Url != null){
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(Video_Url), "video/mp4");
                        startActivity(intent);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }

        }
    }

    /*API CALL*/
    private void Click_LikeAPiCall() {

        Utill.pdialog(this);

        try {
            mApiInterface = ApiClient.getApiClient().create(RetrofitService.class);
            Call<UserLikeResponse> call = mApiInterface.getUserReelsLikeVideo(userID, Res_media_id, Res_Userid);
            call.enqueue(new Callback<UserLikeResponse>() {
                @Override
                public void onResponse(Call<UserLikeResponse> call, Response<UserLikeResponse> response) {
                    Utill.pdialog_dismiss();
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("true")) {

                            mPreferenceManager.setMain_page_rate_flag("true");

                            mPreferenceManager.setTotalcoin(response.body().getCoin());

                            position = position + 1;
                            ImageViewCall();

                            String coin_total = mPreferenceManager.getTotalcoin();
                            txt_daimand.setText(coin_total);
                            try {
                                success_dialog();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Log.d("coin_total", "" + coin_total);
                        } else {
                            Toast.makeText(Do_Reels_Likes.this, "" + response.body().getInsta_like(), Toast.LENGTH_SHORT).show();
                        }
                    }

                }

                @Override
                public void onFailure(Call<UserLikeResponse> call, Throwable t) {
                    Utill.pdialog_dismiss();
                    Toast.makeText(Do_Reels_Likes.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void success_dialog() {

        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View dialogLayout = dialog.getLayoutInflater().inflate(R.layout.custom_success_dialog, null);
        dialog.setContentView(dialogLayout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView submit = dialog.findViewById(R.id.txt_done);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (count == 4) {
                    count = 0;
                    Utill.showAds(Do_Reels_Likes.this, new Utill.OnFinishAds() {
                        @Override
                        public void onFinishAds(boolean isFinish) {
                            finish();
                        }
                    });
                } else {
                    count = count + 1;
                }


            }
        });


        dialog.show();
    }


    private void PerformLikeApi(Context context, String postID) {
        cookie = mPreferenceManager.getCookie();
        x_csrf = mPreferenceManager.getCSRFToken();
        this.postID = postID;

        url = String.format("https://www.instagram.com/web/likes/%s/like/", postID);
        Log.d("Do_reels_like", "Url = " + url);

        new LikeMediaPost_page().execute();
    }

    private String url;


    private class LikeMediaPost_page extends AsyncTask<String, Void, StringResponse> {
        @Override
        protected void onPreExecute() {
            Utill.pdialog(Do_Reels_Likes.this);
            super.onPreExecute();
        }

        @Override
        protected StringResponse doInBackground(String... params) {
            try {
                OkHttpClient client = new OkHttpClient();


                final okhttp3.Request request = new okhttp3.Request.Builder()
                        .url(url)
                        .post(RequestBody.create(MediaType.parse("application/json"), ""))
                        .header(Utill.COOKIE, cookie)
                        .header("X-CSRFToken", x_csrf)
                        .header("User-Agent", Utill.USER_AGENT)
                        .header("Host", "www.instagram.com")
                        .header("Accept", "*/*")
                        .header("Cache-Control", "no-cache")
                        .header("Accept-Encoding", "gzip, deflate, br")
                        .build();

                // The like is sent here and its answer awaited, so onPostExecute reads its outcome.
                try (okhttp3.Response response = client.newCall(request).execute()) {
                    success = response.isSuccessful();
                    Log.d("Userlike",""+response.message());
                }

            } catch (Exception e) {
                success = false;
                e.printStackTrace();
            }

            return new StringResponse();
        }

        @Override
        protected void onPostExecute(StringResponse s) {
            super.onPostExecute(s);
            try {
                Utill.pdialog_dismiss();
                if (success) {
                    success = false;
                    Click_LikeAPiCall();
                } else {
                    img_like_btn.setBackgroundResource(R.drawable.greay_likeheart);
                    img_like_btn.setTag("greay_heart");

                    Toast.makeText(Do_Reels_Likes.this, "Please wait some time and than try again", Toast.LENGTH_SHORT).show();
                }

                Log.e("TAG_MEDIA", "Media Details = " + s.getResponseString());
            } catch (Exception e) {
                e.printStackTrace();
                Utill.pdialog_dismiss();
            }

        }
    }

}
