/*
 * Maps a Gson-decoded custom card payload onto the app's CustomCard model. convert() first
 * requires a card id, tenant and country code, resolves the tenant to a Language and the code to a
 * Country, then copies scalar fields, the flattened nested Data fields and the webview flags onto
 * a new card; any failed check returns CustomCard.EMPTY. The static list overload runs convert()
 * on each entry and keeps only the results that CustomCard.isInvalid does not flag. Along the way,
 * expiry text becomes epoch milliseconds and the tracker list becomes a JSON string.
 */
package com.braletor.app.network.models.news;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.CustomCard;

import app.model2.Country;
import app.model2.Language;

import app.util.Utilities;
import app.util.JsonUtils;

public class CustomCardFromApi {

    @SerializedName("tenant")
    private String tenant;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("card_id")
    private String cardId;

    /**
     * Primitive int, so a missing version key leaves 0 rather than null.
     */
    @SerializedName("version")
    private int version;

    @SerializedName("fall_back_url")
    private String fallbackUrl;

    @SerializedName("expiry_time")
    private String expiryTime;

    @SerializedName("data")
    private Data data;

    @SerializedName("enable_cache")
    private Boolean enableCache;

    @SerializedName("card_type_id")
    private String cardTypeId;

    @SerializedName("trackers")
    private List<String> trackers;

    @SerializedName("webview_link_handler")
    private String webviewLinkHandler;

    @SerializedName("webview_consume_touches")
    private Boolean webviewConsumeTouches;

    @SerializedName("webview_consume_vertical_touches")
    private Boolean webviewConsumeVerticalTouches;

    @SerializedName("webview_consume_horizontal_touches")
    private Boolean webviewConsumeHorizontalTouches;

    @SerializedName("ad_campaign_name")
    private String adCampaignName;

    /**
     * Returns either a fully populated new card or the shared CustomCard.EMPTY instance, never
     * null.
     */
    public CustomCard convert() {
        // All three identity fields are required; TextUtils.isEmpty treats null and the empty
        // string alike.
        if (TextUtils.isEmpty(getCardId())
                || TextUtils.isEmpty(getTenant())
                || TextUtils.isEmpty(getCountryCode())) {
            return CustomCard.EMPTY;
        }
        // The tenant string is looked up as a language's English name and the country code through
        // fromCodeOrNull; if either lookup gives null, the payload is rejected with EMPTY.
        Language language = Language.fromEnglishName(getTenant());
        Country country = Country.fromCodeOrNull(getCountryCode());
        if (language == null || country == null) {
            return CustomCard.EMPTY;
        }
        // The stored language and country codes come from getCode on the resolved objects, not
        // from the raw tenant and country strings.
        CustomCard card = new CustomCard();
        card.setCardId(getCardId());
        card.setLanguageCode(language.getCode());
        card.setCountryCode(country.getCode());
        card.setVersion(getVersion());
        card.setFallbackUrl(getFallbackUrl());
        // An unparsable or missing expiry is stored as 0, not rejected.
        card.setExpiryTime(getExpiryTimeForDb());
        card.setCardTypeId(getCardTypeId());
        // enableCache is handed over as a boxed Boolean and may be null, unlike the three touch
        // flags set below.
        card.setEnableCache(getEnableCache());
        card.setTrackersJson(getTrackersJson());
        card.setAdCampaignName(getAdCampaignName());

        // Every Data field starts null, so when data is absent the card still gets each of these
        // setters called, with null.
        String title = null;
        String text = null;
        String imageUrl = null;
        String gifImageUrl = null;
        String shareEventName = null;
        String dynamicClickHeight = null;
        String shareImageUrl = null;
        String shareText = null;

        if (data != null) {
            title = data.getTitle();
            text = data.getText();
            imageUrl = data.getImageUrl();
            gifImageUrl = data.getGifImageUrl();
            shareEventName = data.getShareEventName();
            dynamicClickHeight = data.getDynamicClickHeight();
            shareImageUrl = data.getShareImageUrl();
            shareText = data.getShareText();
        }
        card.setTitle(title);
        card.setText(text);
        card.setImageUrl(imageUrl);
        card.setGifImageUrl(gifImageUrl);
        card.setShareEventName(shareEventName);
        card.setDynamicClickHeight(dynamicClickHeight);
        card.setShareImageUrl(shareImageUrl);
        card.setShareText(shareText);
        card.setWebviewLinkHandler(getWebviewLinkHandler());
        // Each touch flag goes through Utilities.firstNonNull paired with Boolean.FALSE, while
        // webviewLinkHandler above is copied as read.
        card.setWebviewConsumeTouches(Utilities.firstNonNull(getWebviewConsumeTouches(), Boolean.FALSE));
        card.setWebviewConsumeVerticalTouches(Utilities.firstNonNull(getWebviewConsumeVerticalTouches(), Boolean.FALSE));
        card.setWebviewConsumeHorizontalTouches(Utilities.firstNonNull(getWebviewConsumeHorizontalTouches(), Boolean.FALSE));

        return card;
    }

    /**
     * Always returns a new list in input order; when Utilities.isNullOrEmpty reports the input
     * null or empty, the loop is skipped and the list stays empty.
     */
    public static List<CustomCard> convert(List<CustomCardFromApi> fromApis) {
        List<CustomCard> cards = new ArrayList<CustomCard>();
        if (!Utilities.isNullOrEmpty(fromApis)) {
            for (CustomCardFromApi fromApi : fromApis) {
                // Elements must be non-null, because convert() is called on each one directly.
                CustomCard card = fromApi.convert();
                // Results that CustomCard.isInvalid flags are dropped, so the output can be
                // shorter than the input.
                if (!CustomCard.isInvalid(card)) {
                    cards.add(card);
                }
            }
        }
        return cards;
    }

    public String getAdCampaignName() {
        return adCampaignName;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardTypeId() {
        return cardTypeId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Data getData() {
        return data;
    }

    public Boolean getEnableCache() {
        return enableCache;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    // Returns 0 when the expiry date is missing or cannot be parsed.
    public long getExpiryTimeForDb() {
        // A new formatter is built on each call, so no formatter state is shared between callers.
        try {
            // The pattern reads only the date, giving epoch milliseconds at local midnight in the
            // default time zone; parsing is lenient by default, so an out-of-range month or day
            // rolls over rather than failing, and text after the date is ignored.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return sdf.parse(expiryTime).getTime();
        } catch (Exception e) {
            // Catching Exception covers both the NullPointerException from a null expiryTime and
            // the ParseException from unreadable text.
            return 0;
        }
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public String getTenant() {
        return tenant;
    }

    public List<String> getTrackers() {
        return trackers;
    }

    /**
     * Encodes the trackers list with JsonUtils into the single string that convert() stores
     * through setTrackersJson.
     */
    public String getTrackersJson() {
        return JsonUtils.toJsonStringList(trackers);
    }

    public int getVersion() {
        return version;
    }

    public Boolean getWebviewConsumeHorizontalTouches() {
        return webviewConsumeHorizontalTouches;
    }

    public Boolean getWebviewConsumeTouches() {
        return webviewConsumeTouches;
    }

    public Boolean getWebviewConsumeVerticalTouches() {
        return webviewConsumeVerticalTouches;
    }

    public String getWebviewLinkHandler() {
        return webviewLinkHandler;
    }

    /**
     * Nested payload of display and share fields; convert() copies each of them onto the card, or
     * sets them all to null when data itself is absent.
     */
    static class Data {

        @SerializedName("title")
        private String title;

        @SerializedName("text")
        private String text;

        @SerializedName("image_url")
        private String imageUrl;

        @SerializedName("gif_image_url")
        private String gifImageUrl;

        @SerializedName("share_event_name")
        private String shareEventName;

        @SerializedName("dynamic_click_height")
        private String dynamicClickHeight;

        @SerializedName("share_image_url")
        private String shareImageUrl;

        @SerializedName("share_text")
        private String shareText;

        public Data() {
        }

        public String getDynamicClickHeight() {
            return dynamicClickHeight;
        }

        public String getGifImageUrl() {
            return gifImageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getShareEventName() {
            return shareEventName;
        }

        public String getShareImageUrl() {
            return shareImageUrl;
        }

        public String getShareText() {
            return shareText;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

    }

}
