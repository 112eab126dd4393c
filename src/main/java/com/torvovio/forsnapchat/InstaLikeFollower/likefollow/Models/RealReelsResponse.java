/*
 * Gson model tree for a paged media listing. The top level holds a status string, paging info and
 * a list of items, and each item wraps one Media record with its code, id, counts, image
 * candidates and video versions. Gson walks the tree by the @SerializedName keys: for example,
 * items[i].media.imageVersions2.candidates gives sized image URLs and items[i].media.videoVersions
 * gives video URLs. Keys with no matching field are ignored, and a missing key leaves its field
 * null. Fields are public with no accessors, so readers reach into the tree directly and must
 * null-check each level.
 */
package com.torvovio.forsnapchat.InstaLikeFollower.likefollow.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RealReelsResponse {

    @Expose
    @SerializedName("paging_info")
    public PagingInfo pagingInfo;

    @Expose
    @SerializedName("status")
    public String status;

    /**
     * Null rather than empty when "items" is absent. Each Item holds at most one Media, because
     * media is its only field.
     */
    @Expose
    @SerializedName("items")
    public List<Item> items = null;

    public class PagingInfo {
        @Expose
        @SerializedName("max_id")
        public String maxId;

        @Expose
        @SerializedName("more_available")
        public Boolean moreAvailable;

    }

    public class VideoVersion {

        @Expose
        @SerializedName("height")
        public Integer height;

        @Expose
        @SerializedName("id")
        public String id;

        @Expose
        @SerializedName("type")
        public Integer type;

        @Expose
        @SerializedName("url")
        public String url;

        @Expose
        @SerializedName("width")
        public Integer width;

    }

    public class SharingFrictionInfo {

        @Expose
        @SerializedName("bloks_app_url")
        public Object bloksAppUrl;

        @Expose
        @SerializedName("should_have_sharing_friction")
        public Boolean shouldHaveSharingFriction;

    }



    public class OriginalSoundInfo {

        @Expose
        @SerializedName("audio_asset_id")
        public Integer audioAssetId;

        @Expose
        @SerializedName("can_remix_be_shared_to_fb")
        public Boolean canRemixBeSharedToFb;

        @Expose
        @SerializedName("dash_manifest")
        public String dashManifest;

        /**
         * Parsed as Integer, so a JSON number outside the int range makes Gson fail the whole
         * response with JsonSyntaxException, not just this field.
         */
        @Expose
        @SerializedName("duration_in_ms")
        public Integer durationInMs;

        @Expose
        @SerializedName("hide_remixing")
        public Boolean hideRemixing;

        @Expose
        @SerializedName("ig_artist")
        public IgArtist igArtist;

        @Expose
        @SerializedName("original_audio_title")
        public String originalAudioTitle;

        @Expose
        @SerializedName("original_media_id")
        public String originalMediaId;

        @Expose
        @SerializedName("progressive_download_url")
        public String progressiveDownloadUrl;

        @Expose
        @SerializedName("should_mute_audio")
        public Boolean shouldMuteAudio;

        /**
         * Same int-range limit as durationInMs: a larger number aborts the parse of the whole
         * response.
         */
        @Expose
        @SerializedName("time_created")
        public Integer timeCreated;

    }

    public class MashupInfo {

        @Expose
        @SerializedName("can_toggle_mashups_allowed")
        public Boolean canToggleMashupsAllowed;

        @Expose
        @SerializedName("has_been_mashed_up")
        public Boolean hasBeenMashedUp;

        @Expose
        @SerializedName("mashups_allowed")
        public Boolean mashupsAllowed;

        @Expose
        @SerializedName("original_media")
        public Object originalMedia;

    }

    public class ImageVersions2 {

        @Expose
        @SerializedName("additional_candidates")
        public AdditionalCandidates additionalCandidates;

        /**
         * Null when "candidates" is absent; each Candidate carries its own height, width and url.
         */
        @Expose
        @SerializedName("candidates")
        public List<Candidate> candidates = null;

    }

    public class IgtvFirstFrame {

        @Expose
        @SerializedName("height")
        public Integer height;

        @Expose
        @SerializedName("url")
        public String url;

        @Expose
        @SerializedName("width")
        public Integer width;

    }

    public class IgArtist {

        @Expose
        @SerializedName("full_name")
        public String fullName;

        @Expose
        @SerializedName("is_private")
        public Boolean isPrivate;

        @Expose
        @SerializedName("is_verified")
        public Boolean isVerified;

        /**
         * Integer, so the same int-range limit applies; Caption.pk, by contrast, is kept as a
         * String.
         */
        @Expose
        @SerializedName("pk")
        public Integer pk;

        @Expose
        @SerializedName("profile_pic_id")
        public String profilePicId;

        @Expose
        @SerializedName("profile_pic_url")
        public String profilePicUrl;

        @Expose
        @SerializedName("username")
        public String username;

    }

    public class FirstFrame {

        @Expose
        @SerializedName("height")
        public Integer height;

        @Expose
        @SerializedName("url")
        public String url;

        @Expose
        @SerializedName("width")
        public Integer width;

    }

    /**
     * Same fields and JSON keys as User_; Caption.user is typed with User_, not this class.
     */
    public class User {

        @Expose
        @SerializedName("full_name")
        public String fullName;

        @Expose
        @SerializedName("has_anonymous_profile_picture")
        public Boolean hasAnonymousProfilePicture;

        @Expose
        @SerializedName("is_private")
        public Boolean isPrivate;

        @Expose
        @SerializedName("is_unpublished")
        public Boolean isUnpublished;

        @Expose
        @SerializedName("is_verified")
        public Boolean isVerified;

        @Expose
        @SerializedName("pk")
        public Integer pk;

        @Expose
        @SerializedName("profile_pic_id")
        public String profilePicId;

        @Expose
        @SerializedName("profile_pic_url")
        public String profilePicUrl;

        @Expose
        @SerializedName("username")
        public String username;

        /**
         * Elements are typed Object, so each badge arrives as a generic Gson map, list or
         * primitive.
         */
        @Expose
        @SerializedName("account_badges")
        public List<Object> accountBadges = null;

    }

    /**
     * Field-for-field the same as User; Caption.user is declared with this class.
     */
    public class User_ {

        @Expose
        @SerializedName("full_name")
        public String fullName;

        @Expose
        @SerializedName("has_anonymous_profile_picture")
        public Boolean hasAnonymousProfilePicture;

        @Expose
        @SerializedName("is_private")
        public Boolean isPrivate;

        @Expose
        @SerializedName("is_unpublished")
        public Boolean isUnpublished;

        @Expose
        @SerializedName("is_verified")
        public Boolean isVerified;

        @Expose
        @SerializedName("pk")
        public Integer pk;

        @Expose
        @SerializedName("profile_pic_id")
        public String profilePicId;

        @Expose
        @SerializedName("profile_pic_url")
        public String profilePicUrl;

        @Expose
        @SerializedName("username")
        public String username;

        @Expose
        @SerializedName("account_badges")
        public List<Object> accountBadges = null;

    }

    /**
     * Six of its ten members are typed Object and stay generic Gson trees; only
     * brandedContentTagInfo, mashupInfo and originalSoundInfo map to classes here, and
     * isSharedToFb is a plain Boolean.
     */
    public class ClipsMetadata {

        @Expose
        @SerializedName("additional_audio_info")
        public Object additionalAudioInfo;

        @Expose
        @SerializedName("branded_content_tag_info")
        public BrandedContentTagInfo brandedContentTagInfo;

        @Expose
        @SerializedName("featured_label")
        public Object featuredLabel;

        @Expose
        @SerializedName("is_shared_to_fb")
        public Boolean isSharedToFb;

        @Expose
        @SerializedName("mashup_info")
        public MashupInfo mashupInfo;

        @Expose
        @SerializedName("music_info")
        public Object musicInfo;

        @Expose
        @SerializedName("nux_info")
        public Object nuxInfo;

        @Expose
        @SerializedName("original_sound_info")
        public OriginalSoundInfo originalSoundInfo;

        @Expose
        @SerializedName("shopping_info")
        public Object shoppingInfo;

        @Expose
        @SerializedName("viewer_interaction_settings")
        public Object viewerInteractionSettings;

    }

    /**
     * Wraps a single first-frame image; null when "first_frame" is absent.
     */
    public class AdditionalCandidates {

        @Expose
        @SerializedName("first_frame")
        public FirstFrame firstFrame;

    }

    public class BrandedContentTagInfo {

        @Expose
        @SerializedName("can_add_tag")
        public Boolean canAddTag;

    }

    public class Candidate {

        @Expose
        @SerializedName("height")
        public Integer height;

        @Expose
        @SerializedName("url")
        public String url;

        @Expose
        @SerializedName("width")
        public Integer width;

    }

    public class Caption {

        @Expose
        @SerializedName("bit_flags")
        public Integer bitFlags;

        @Expose
        @SerializedName("content_type")
        public String contentType;

        @Expose
        @SerializedName("created_at")
        public Integer createdAt;

        @Expose
        @SerializedName("created_at_utc")
        public Integer createdAtUtc;

        @Expose
        @SerializedName("did_report_as_spam")
        public Boolean didReportAsSpam;

        @Expose
        @SerializedName("is_covered")
        public Boolean isCovered;

        @Expose
        @SerializedName("media_id")
        public String mediaId;

        /**
         * A String, unlike the Integer pk of User and IgArtist, so values beyond the int range
         * parse without error.
         */
        @Expose
        @SerializedName("pk")
        public String pk;

        @Expose
        @SerializedName("private_reply_status")
        public Integer privateReplyStatus;

        @Expose
        @SerializedName("share_enabled")
        public Boolean shareEnabled;

        @Expose
        @SerializedName("status")
        public String status;

        @Expose
        @SerializedName("text")
        public String text;

        @Expose
        @SerializedName("type")
        public Integer type;

        /**
         * Typed User_, so changes to the author fields belong in that class.
         */
        @Expose
        @SerializedName("user")
        public User_ user;

        /**
         * Integer, so an id beyond the int range fails the parse with JsonSyntaxException.
         */
        @Expose
        @SerializedName("user_id")
        public Integer userId;

    }



    /**
     * Only the keys declared here are mapped; any other keys in the media object are dropped by
     * Gson.
     */
    public class Media {

        @Expose
        @SerializedName("code")
        public String code;

        @Expose
        @SerializedName("id")
        public String id;

        @Expose
        @SerializedName("image_versions2")
        public ImageVersions2 imageVersions2;

        @Expose
        @SerializedName("like_count")
        public Integer likeCount;

        /**
         * play_count and view_count are separate keys, and either one is null when the server
         * omits it.
         */
        @Expose
        @SerializedName("play_count")
        public Integer play_count;
        @Expose
        @SerializedName("product_type")
        public String product_type;

        @Expose
        @SerializedName("view_count")
        public Integer viewCount;

        /**
         * Null rather than empty when "video_versions" is absent.
         */
        @Expose
        @SerializedName("video_versions")
        public List<VideoVersion> videoVersions = null;

    }

    public class Item {

        /**
         * Null when an item has no "media" key, so loops over items must check it before reading.
         */
        @Expose
        @SerializedName("media")
        public Media media;

    }
}
