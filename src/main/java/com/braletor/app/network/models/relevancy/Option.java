/*
 * One selectable choice attached to a relevancy tag, carrying a type, a message, a label and a
 * disabled flag.
 */
package com.braletor.app.network.models.relevancy;

import com.google.gson.annotations.SerializedName;

public class Option {
    @SerializedName("type")
    public String type;

    @SerializedName("message")
    public String message;

    @SerializedName("label")
    public String label;

    /**
     * A Boolean wrapper, so it is null when the key is absent, and unboxing it unchecked throws
     * NullPointerException.
     */
    @SerializedName("disabled")
    public Boolean disabled;

    public Option(String type, String message, String label, Boolean disabled) {
        this.type = type;
        this.message = message;
        this.label = label;
        this.disabled = disabled;
    }

    public Boolean getDisabled() {
        return disabled;
    }

    public String getLabel() {
        return label;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

}
