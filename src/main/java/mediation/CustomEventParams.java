/*
 * Holds a mediation custom event's server parameters. Each Parameter annotation names the key read
 * into the field below it; label and class_name are required, parameter is optional.
 */
package mediation;

import androidx.annotation.RecentlyNonNull;

import com.google.ads.mediation.MediationServerParameters;

public final class CustomEventParams extends MediationServerParameters {
    @Parameter(name = "label", required = true)
    @RecentlyNonNull
    public String label;

    @Parameter(name = "class_name", required = true)
    @RecentlyNonNull
    public String className;

    @Parameter(name = "parameter", required = false)
    @RecentlyNonNull
    public String parameter = null;
}
