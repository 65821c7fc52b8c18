/*
 * Lists the actions a card's web page may request, each paired with the exact string the page
 * sends. Lookup scans values() in declaration order for an exact match. The two list methods join
 * names with commas, and one of them leaves out the ad-click actions flagged isDfp.
 */
package com.braletor.app.ui.customView.cardView.customCardViewHelper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public enum CustomCardAction {
    SWIPE_UP("swipe_up"),
    SWIPE_DOWN("swipe_down"),
    SWIPE_RIGHT("swipe_right"),
    SHARE("share"),
    TOGGLE_ACTION_BAR("toggle_action_bar"),
    MARK_CARD_FOR_DELETION("mark_card_for_deletion"),
    FETCH_AUTH_TOKEN("fetch_auth_token"),
    OPEN_URL("open_url"),
    ANALYTICS("analytics"),
    /**
     * Only these two constants pass true, so only they are left out of getNonDfpActionNames.
     */
    DFP_AD_CLICKED("dfp_ad_clicked", true),
    DFP_AD_CLICKED_WITHOUT_APP_SWITCH("dfp_ad_clicked_without_app_switch", true);

    private final String actionName;
    private final boolean isDfp;

    CustomCardAction(String actionName) {
        this(actionName, false);
    }

    CustomCardAction(String actionName, boolean isDfp) {
        this.actionName = actionName;
        this.isDfp = isDfp;
    }

    public String getActionName() {
        return actionName;
    }

    /**
     * Returns null for null, empty or unknown names, so callers must check before switching on the
     * result; matching is case-sensitive.
     */
    static CustomCardAction fromActionName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (CustomCardAction action : CustomCardAction.values()) {
            if (action.actionName.equals(name)) {
                return action;
            }
        }
        return null;
    }

    /**
     * Keeps declaration order and yields nine names, from "swipe_up,swipe_down,..." through
     * "analytics".
     */
    public static String getNonDfpActionNames() {
        List<String> actionNames = new ArrayList<>();
        for (CustomCardAction action : CustomCardAction.values()) {
            if (!action.isDfp) {
                actionNames.add(action.actionName);
            }
        }
        return TextUtils.join(",", actionNames);
    }

    public static String getAllActionNames() {
        List<String> actionNames = new ArrayList<>();
        for (CustomCardAction action : CustomCardAction.values()) {
            actionNames.add(action.actionName);
        }
        return TextUtils.join(",", actionNames);
    }
}
