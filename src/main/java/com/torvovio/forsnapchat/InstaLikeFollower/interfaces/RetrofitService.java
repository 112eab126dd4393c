/*
 * Retrofit declaration of the app's HTTP API, where each method maps one endpoint to a Call whose
 * response body the Retrofit instance's converter turns into the named model, such as
 * AlertResponse from Call_Splace. Fixed paths have no leading slash, so Retrofit appends them to
 * the base URL's path, while methods taking @Url get a full or relative address from the caller at
 * call time. Form-encoded POSTs send each @Field as a name=value pair, writing int and boolean
 * values as text and leaving out any field whose value is null. Each returned Call runs once,
 * through execute or enqueue.
 */
package com.torvovio.forsnapchat.InstaLikeFollower.interfaces;

import com.torvovio.forsnapchat.InstaLikeFollower.Model.AlertResponse;
import com.torvovio.forsnapchat.Model.Contact_US_Response;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.Contact_Us_Add;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.GuestloginResponse;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.Instra_images;
import com.torvovio.forsnapchat.InstaLikeFollower.Model.LoginUserResponse;
import com.torvovio.forsnapchat.Model.MoreAppResponse;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.ClickFollowResponse;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.FollowRequestResponse;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.FollowUserResponse;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.ImageShowResponse;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.Inst_Post_Data;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.LikeAddPostResponse;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.Payment_Response;
import com.torvovio.forsnapchat.Model.Purchase_Diamond_Response;
import com.torvovio.forsnapchat.Model.QuizeCoinResponse;
import com.torvovio.forsnapchat.Model.RateCoinResponse;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.RealReelsResponse;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.ScratchList_Response;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.Scratch_CoinResponse;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.Scratch_ads_click;
import com.torvovio.forsnapchat.Model.SelectionData;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.SettingResponse;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.UserLikeResponse;
import com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models.UserVideoResponse;
import com.torvovio.forsnapchat.Model.DoFollowCompleteResponse;
import com.torvovio.forsnapchat.Model.DoFollower_ListResponse;
import com.torvovio.forsnapchat.Model.DoScreenshot_ListResponse;
import com.torvovio.forsnapchat.Model.DoView_ListResponse;
import com.torvovio.forsnapchat.Model.Following_ListResponse;
import com.torvovio.forsnapchat.Model.Screenshot_ListResponse;
import com.torvovio.forsnapchat.Model.ViewRequestResponse;
import com.torvovio.forsnapchat.Model.View_ListResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RetrofitService {
    /**
     * The Java parameter names differ from the form keys, for example userimageurl is sent as
     * profile and acc_type as account_type, and only the key strings reach the server.
     */
    @POST("InstaSnap/api/user")
    @FormUrlEncoded
    Call<LoginUserResponse> getLoginUser(@Field("user_id") String user_id,
                                         @Field("username") String username,
                                         @Field("profile") String userimageurl,
                                         @Field("fullname") String fullname,
                                         @Field("account_type") String acc_type,
                                         @Field("country_code") String country_code);

    @GET("InstaSnap/api/payment-coin")
    Call<Payment_Response> getPayment_Coin();

    @FormUrlEncoded
    @POST("InstaSnap/api/user-scratche")
    Call<ScratchList_Response> getScratch_List(@Field("user_id") String user_id);

    /**
     * coin is an int and goes out as its decimal text, for example 25 becomes coin=25; scratcheid
     * is sent under the key scratche_id.
     */
    @FormUrlEncoded
    @POST("InstaSnap/api/scratche-log")
    Call<Scratch_CoinResponse> getScratch_Coin(@Field("user_id") String user_id,
                                               @Field("coin") int coin,
                                               @Field("scratche_id") String scratcheid);

    /**
     * is_click is written into the body as the text true or false.
     */
    @FormUrlEncoded
    @POST("InstaSnap/api/ads-click")
    Call<Scratch_ads_click> getScratch_click_ads(@Field("user_id") String user_id,
                                                 @Field("is_click") boolean is_click,
                                                 @Field("scratche_id") String scratcheid);


    @GET()
    Call<RateCoinResponse> getRateCoin(@Url String url);

    /**
     * is_completed is a String, so the caller decides its exact spelling.
     */
    @FormUrlEncoded
    @POST("InstaSnap/api/quiz-coin")
    Call<QuizeCoinResponse> getSurveyCompleteAndClick(@Field("user_id") String user_id,
                                                      @Field("is_completed") String is_completed);

    @FormUrlEncoded
    @POST("InstaSnap/api/setting")
    Call<SettingResponse> getSettingData(@Field("user_id") String user_id);

    @GET("InstaSnap/api/selection")
    Call<SelectionData> getSelectionValue();

    /**
     * A GET with no parameters whose body is parsed into AlertResponse.
     */
    @GET("InstaSnap/api/alert")
    Call<AlertResponse> Call_Splace();

    /**
     * Uses the MoreApp/api prefix instead of InstaSnap/api, but still resolves against the same
     * base URL as the other fixed paths.
     */
    @GET("MoreApp/api/recent/app")
    Call<MoreAppResponse> Call_MoreApp();

    /**
     * Sends only a device token; the reply fills GuestloginResponse with its success flag and
     * message.
     */
    @FormUrlEncoded
    @POST("InstaSnap/api/guest-login")
    Call<GuestloginResponse> getGuestlogin(@Field("device_token") String device_token);

    /**
     * The form keys mix styles, user_id next to versionCode, and each must match the server
     * exactly.
     */
    @FormUrlEncoded
    @POST("InstaSnap/api/add/contact-us")
    Call<Contact_Us_Add> AddContact_Us(@Field("user_id") String user_id,@Field("time") String time,
                                       @Field("message") String message,@Field("versionCode") String versionCode);

    @FormUrlEncoded
    @POST("InstaSnap/api/contact-us")
    Call<Contact_US_Response> getContact_Us(@Field("user_id") String user_id);

    @GET()
    Call<Instra_images> getInstraPost(@Url String url);

    /**
     * The only fixed path outside both api prefixes, appended to the base URL like the rest;
     * passing null for max_id leaves that field out entirely, because null form values are
     * skipped.
     */
    @FormUrlEncoded
    @POST("clips/user/")
    Call<RealReelsResponse> getReelVideo(@Field("target_user_id") String target_user_id,
                                         @Field("page_size") String page_size, @Field("max_id") String max_id);
    @GET()
    Call<Inst_Post_Data> getInstraMorePost(@Url String url);

    /**
     * userLike, reels-user-like and reels-user-view all take the same three fields and share
     * UserLikeResponse, so that one model has to cover all three replies.
     */
    @FormUrlEncoded
    @POST("InstaSnap/api/userLike")
    Call<UserLikeResponse> getUserLikeImage(@Field("user_id")String user_id,
                                            @Field("media_id") String media_id, @Field("request_user") String request_user);

    @FormUrlEncoded
    @POST("InstaSnap/api/reels-user-like")
    Call<UserLikeResponse> getUserReelsLikeVideo(@Field("user_id")String user_id,
                                                 @Field("media_id") String media_id, @Field("request_user") String request_user);

    @FormUrlEncoded
    @POST("InstaSnap/api/reels-user-view")
    Call<UserLikeResponse> getUserReelsViewsVideo(@Field("user_id")String user_id,
                                                  @Field("media_id") String media_id, @Field("request_user") String request_user);

    /**
     * Reuses UserLikeResponse but sends only user_id and media_id.
     */
    @FormUrlEncoded
    @POST("InstaSnap/api/del-user-reels")
    Call<UserLikeResponse> getRemoveUserReels(@Field("user_id")String user_id,
                                              @Field("media_id") String media_id);

    @GET()
    Call<ImageShowResponse> getImageResponse(@Url String url);

    @GET()
    Call<FollowUserResponse> getFollowUser(@Url String url);

    @FormUrlEncoded
    @POST("InstaSnap/api/userFollower")
    Call<ClickFollowResponse> getclickfollow(@Field("user_id")String user_id,
                                             @Field("request_user") String request_user);

    /**
     * follower_coin is passed as a String, while getScratch_Coin passes coin as an int, and both
     * become plain text in the form body.
     */
    @FormUrlEncoded
    @POST("InstaSnap/api/requestFollower")
    Call<FollowRequestResponse> getfollowrequest(@Field("user_id")String user_id,
                                                      @Field("request_follower") String request_follower,
                                                       @Field("follower_coin") String follower_coin,
                                                       @Field("full_name") String full_name );

    @FormUrlEncoded
    @POST()
    Call<LikeAddPostResponse> getLikeaddPost(@Url String url, @Field("user_id") String user_id,
                                             @Field("media_id") String media_id, @Field("media_url") String media_url,
                                             @Field("video_url") String video_url, @Field("request_like") String request_like,
                                             @Field("media_type") String media_type, @Field("like_coin") String like_coin,
                                             @Field("full_name") String full_name);

    /**
     * v_code is sent as decimal text; order_id and product_token carry the purchase identifiers as
     * strings.
     */
    @FormUrlEncoded
    @POST("InstaSnap/api/update-wallet")
    Call<Purchase_Diamond_Response> AddpurchaseDiamond(@Field("user_id") String user_id,
                                                       @Field("payment_coin") String payment_coin,
                                                       @Field("order_id") String order_id,
                                                       @Field("product_token") String product_token,
                                                       @Field("v_code") int v_code);


    /**
     * time and full_name are Strings, so their format is set by the caller.
     */
    @FormUrlEncoded
    @POST("InstaSnap/api/userVideo")
    Call<UserVideoResponse> getUserVideoData(@Field("user_id")String user_id,@Field("time") String time,
                                             @Field("full_name") String full_name);

    /**
     * The follow, screenshot and view task lists are fetched from caller-built URLs, and each has
     * a matching completion POST below.
     */
    @GET()
    Call<DoFollower_ListResponse> getDoFollowinglist(@Url String url);

    @FormUrlEncoded
    @POST("InstaSnap/api/follow-complete")
    Call<DoFollowCompleteResponse> getdofollowcomplete(@Field("user_id") String user_id,
                                                       @Field("request_user") String request_user);

    @GET()
    Call<DoScreenshot_ListResponse> getDoScreenshotlist(@Url String url);

    /**
     * screenshot-complete and view-complete take the same three fields and share
     * DoFollowCompleteResponse with follow-complete, which takes only two.
     */
    @FormUrlEncoded
    @POST("InstaSnap/api/screenshot-complete")
    Call<DoFollowCompleteResponse> getdoscreenshotcomplete(@Field("user_id") String user_id,
                                                           @Field("request_user") String request_user,
                                                           @Field("video_link") String video_link);

    @GET()
    Call<DoView_ListResponse> getDoViewlist(@Url String url);

    @FormUrlEncoded
    @POST("InstaSnap/api/view-complete")
    Call<DoFollowCompleteResponse> getdoviewcomplete(@Field("user_id") String user_id,
                                                     @Field("request_user") String request_user,
                                                     @Field("video_link") String video_link);

    /**
     * These three list fetches also take caller-built URLs, and each is parsed into its own list
     * model.
     */
    @GET()
    Call<View_ListResponse> getViewlist(@Url String url);

    @GET()
    Call<Screenshot_ListResponse> getScreenshotlist(@Url String url);

    @GET()
    Call<Following_ListResponse> getFollowinglist(@Url String url);

    /**
     * request_view and view_coin are sent as Strings, so formatting their numbers is left to the
     * caller.
     */
    @FormUrlEncoded
    @POST("InstaSnap/api/view-request")
    Call<ViewRequestResponse> getViewRewuest(@Field("user_id") String user_id,
                                             @Field("video_link") String video_link,
                                             @Field("request_view") String request_view,
                                             @Field("view_coin") String view_coin);
}
