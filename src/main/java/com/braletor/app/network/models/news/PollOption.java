package com.braletor.app.network.models.news;

import c6.c_2;

/**
 * One poll choice. convert() copies the first two options' tag and label into the subscription's
 * first and second option.
 */
public class PollOption {

    @c_2("tag")
    private String tag;

    @c_2("label")
    private String label;

    public PollOption() {
    }

    public PollOption(String tag, String label) {
        this.tag = tag;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getTag() {
        return tag;
    }
}
