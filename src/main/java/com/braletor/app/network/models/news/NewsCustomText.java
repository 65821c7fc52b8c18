/*
 * Describes one styled byline segment. A TEXT segment shows its own text, and a TIME segment shows
 * the item's createdAt as localized relative time. fromJson and toJson move segment lists to and
 * from JSON through the application's preferences serializer, and fromJson drops invalid entries.
 * getText joins valid segments into one styled CharSequence, each span using the regular font and
 * a day or night colour. getPlainText joins the same segments without styling. isValid decides
 * which segments render.
 */
package com.braletor.app.network.models.news;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import json.JsonField;

import com.google.gson.reflect.TypeToken;
import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;

import java.util.ArrayList;
import java.util.List;

import app.model2.Language;

import androidx.core.content.res.ResourcesCompat;

import app.util.CustomTypefaceSpan;
import app.util.DateUtils;
import app.util.Logger;
import app.util.UiUtils;
import app.util.Utilities;

public class NewsCustomText {

    /**
     * Log tag, used when toJson fails.
     */
    private static final String TAG = "NewsCustomText";
    /**
     * Type value whose segment shows its own text, which must be non-empty to count as valid.
     */
    private static final String TYPE_TEXT = "TEXT";
    /**
     * Type value whose segment ignores text and shows relative time from the createdAt passed in.
     */
    private static final String TYPE_TIME = "TIME";

    @JsonField("type")
    private String type;

    @JsonField("text")
    private String text;

    @JsonField("bold")
    private Boolean bold;

    @JsonField("color")
    private String color;

    @JsonField("color_night")
    private String colorNight;

    /**
     * Never returns null. A parse failure, including IncompatibleClassChangeError, or a null or
     * empty parse result gives an empty list, and segments failing isValid are left out.
     */
    public static ArrayList<NewsCustomText> fromJson(String json) {
        ArrayList<NewsCustomText> list = new ArrayList<>();
        try {
            List<NewsCustomText> newsCustomTextList = InShortsApp.getInstance().getPreferences().fromJson(json, new TypeToken<List<NewsCustomText>>(){}.getType());
            if(!Utilities.isNullOrEmpty(newsCustomTextList)) {
                for (NewsCustomText customText : newsCustomTextList) {
                    if(isValid(customText)) {
                        list.add(customText);
                    }
                }
            }
        } catch (Exception | IncompatibleClassChangeError exception) {}
        return list;
    }

    /**
     * Fallback colour ints, used when the server colour is empty or UiUtils cannot parse it. Which
     * one applies depends on the bold flag and on day or night mode.
     */
    private static final int DEFAULT_COLOR_DAY = -3158065;
    private static final int DEFAULT_COLOR_NIGHT = -10723998;

    private static final int DEFAULT_COLOR_BOLD_DAY = -3684409;
    private static final int DEFAULT_COLOR_BOLD_NIGHT = -9671310;

    /**
     * Day colour. For example, with bold null and color empty, getBold gives false and the result
     * is DEFAULT_COLOR_DAY. With bold true and an unparsable color, parseColorOrDefault falls back
     * to DEFAULT_COLOR_BOLD_DAY.
     */
    public int getColorInt() {
        int defaultColor;
        if (getBold()) defaultColor = DEFAULT_COLOR_BOLD_DAY;
        else defaultColor = DEFAULT_COLOR_DAY;

        if (!TextUtils.isEmpty(color)) return UiUtils.parseColorOrDefault(color, defaultColor);
        else return defaultColor;
    }

    /**
     * Same choice as getColorInt but reads colorNight and the night defaults.
     */
    public int getColorIntNight() {
        int defaultColor;
        if (getBold()) defaultColor = DEFAULT_COLOR_BOLD_NIGHT;
        else defaultColor = DEFAULT_COLOR_NIGHT;

        if (!TextUtils.isEmpty(colorNight)) return UiUtils.parseColorOrDefault(colorNight, defaultColor);
        else return defaultColor;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns null, not an empty string, when the list is null or empty or no segment produces
     * text. Segments are appended back to back with no separator, each keeping its own colour
     * span.
     */
    public static CharSequence getText(List<NewsCustomText> newsCustomTextList, Context ctx, boolean nightMode, long createdAt, Language activeLanguage) {
        SpannableStringBuilder stringBuilder = null;
        if(!Utilities.isNullOrEmpty(newsCustomTextList)) {
            for(NewsCustomText newsCustomText : newsCustomTextList) {
                CharSequence charSequence = getText(newsCustomText, ctx, nightMode, createdAt, activeLanguage);
                if(!TextUtils.isEmpty(charSequence)) {
                    if(stringBuilder == null) {
                        stringBuilder = SpannableStringBuilder.valueOf(charSequence);
                    } else {
                        stringBuilder.append(charSequence);
                    }
                }
            }
        }
        return stringBuilder;
    }

    /**
     * Unstyled counterpart of the list getText. It is null when nothing produces text, and the
     * pieces are joined with no separator.
     */
    public static String getPlainText(List<NewsCustomText> newsCustomTextList, long createdAt, Language activeLanguage) {
        String plainText = null;
        if(!Utilities.isNullOrEmpty(newsCustomTextList)) {
            StringBuilder stringBuilder = null;
            for(NewsCustomText newsCustomText : newsCustomTextList) {
                String item = getPlainText(newsCustomText, createdAt, activeLanguage);
                if(!TextUtils.isEmpty(item)) {
                    if(stringBuilder == null) {
                        stringBuilder = new StringBuilder(item);
                    } else {
                        stringBuilder.append(item);
                    }
                }
            }
            if(stringBuilder != null)
                plainText = stringBuilder.toString();
        }
        return plainText;
    }

    /**
     * Invalid segments and unknown types give null, which the list version skips.
     */
    private static String getPlainText(NewsCustomText newsCustomText, long createdAt, Language activeLanguage) {
        if(!isValid(newsCustomText)) return null;

        String text = null;
        if(TYPE_TEXT.equals(newsCustomText.type)) {
            text = newsCustomText.getText();
        } else if(TYPE_TIME.equals(newsCustomText.type)) {
            text = DateUtils.timeAgoLocalized(createdAt, activeLanguage);
        }

        return text;
    }

    /**
     * The colour is chosen before the type check. The font is loaded from resources for every
     * segment. A null text from an unknown type is left to getSpanned.
     */
    private static CharSequence getText(NewsCustomText newsCustomText, Context ctx, boolean nightMode, long createdAt, Language activeLanguage) {
        if(!isValid(newsCustomText)) return null;

        int color = nightMode?newsCustomText.getColorIntNight():newsCustomText.getColorInt();
        String text = null;
        if(TYPE_TEXT.equals(newsCustomText.type)) {
            text = newsCustomText.getText();
        } else if(TYPE_TIME.equals(newsCustomText.type)) {
            text = DateUtils.timeAgoLocalized(createdAt, activeLanguage);
        }
        return getSpanned(text, ResourcesCompat.getFont(ctx, R.font.roboto_regular), color);
    }

    /**
     * Any exception while building the span gives null. The span covers the whole text, and
     * SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at its end take the same style.
     */
    private static CharSequence getSpanned(String text, Typeface font, int color) {
        try {
            SpannableStringBuilder spannableStringBuilder = SpannableStringBuilder.valueOf(text);
            spannableStringBuilder.setSpan(new CustomTypefaceSpan(font, color), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return spannableStringBuilder;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Checks only the type: a TIME segment needs no text, so any TIME entry counts. Null entries
     * are skipped.
     */
    public static boolean hasTime(List<NewsCustomText> newsCustomTextList) {
        if(Utilities.isNullOrEmpty(newsCustomTextList)) return false;

        for(NewsCustomText newsCustomText : newsCustomTextList) {
            if(newsCustomText == null) continue;

            if(TYPE_TIME.equals(newsCustomText.type)) return true;
        }

        return false;
    }

    /**
     * Rules: null or empty type fails, TEXT needs non-empty text, TIME always passes, and any
     * other type fails. For example, type "TEXT" with text "" is invalid.
     */
    public static boolean isValid(NewsCustomText newsCustomText) {
        if(newsCustomText == null) {
            return false;
        } else if(TextUtils.isEmpty(newsCustomText.type)) {
            return false;
        } else if(TYPE_TEXT.equals(newsCustomText.type)) {
            return !TextUtils.isEmpty(newsCustomText.text);
        } else if(TYPE_TIME.equals(newsCustomText.type)) {
            return true;
        }
        return false;
    }

    /**
     * A missing bold value counts as false, so the non-bold default colours apply.
     */
    public boolean getBold() {
        return Utilities.firstNonNull(bold, false);
    }

    public String getColor() {
        return color;
    }

    public String getColorNight() {
        return colorNight;
    }

    public String getType() {
        return type;
    }

    /**
     * Gives null for a null or empty list, or when serialization throws; the failure is logged and
     * not rethrown.
     */
    public static String toJson(List<NewsCustomText> newsCustomTextList) {
        String json = null;
        if(!Utilities.isNullOrEmpty(newsCustomTextList)) {
            try {
                json = InShortsApp.getInstance().getPreferences().toJson(newsCustomTextList, new TypeToken<List<NewsCustomText>>(){}.getType());
            } catch (Exception | IncompatibleClassChangeError exception) {
                Logger.logErrorWithThrowable(TAG, "caught exception in toJson", exception);
            }
        }
        return json;
    }
}
