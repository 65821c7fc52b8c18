/*
 * Reads the signed-in Firebase user and reports which sign-in providers are linked to it. Each
 * method fetches the shared FirebaseAuth instance anew. If that instance is null, the method logs
 * an error carrying a NullPointerException and then treats the case as having no signed-in user.
 * Provider entries whose id equals FirebaseAuthProvider.PROVIDER_ID are skipped, so only the other
 * linked providers are returned.
 */
package app.util;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthProvider;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUtils {
    
    /**
     * Returns an empty list, never null, when no user is signed in; entries keep the order of
     * getProviderData().
     */
    public static List<UserInfo> getLinkedProviders() {
        List<UserInfo> providers = new ArrayList<>();
        FirebaseAuth fbAuth = FirebaseAuth.getInstance();
        if (fbAuth == null) {
            Logger.logErrorWithThrowable("FirebaseUtils", "FirebaseAuth instance null",
                new NullPointerException("FirebaseAuth instance null"));
        }
        FirebaseUser user = fbAuth == null ? null : fbAuth.getCurrentUser();
        if (user == null) {
            return providers;
        }
        for (UserInfo providerInfo : user.getProviderData()) {
            if (!FirebaseAuthProvider.PROVIDER_ID.equals(providerInfo.getProviderId())) {
                providers.add(providerInfo);
            }
        }
        return providers;
    }
    
    /**
     * Same filter as getLinkedProviders but stops at the first match; returns null when signed out
     * or when only the skipped entry exists.
     */
    public static UserInfo getFirstLinkedProvider() {
        FirebaseAuth fbAuth = FirebaseAuth.getInstance();
        if (fbAuth == null) {
            Logger.logErrorWithThrowable("FirebaseUtils", "FirebaseAuth instance null",
                new NullPointerException("FirebaseAuth instance null"));
        }
        FirebaseUser user = fbAuth == null ? null : fbAuth.getCurrentUser();
        if (user == null) {
            return null;
        }
        for (UserInfo providerInfo : user.getProviderData()) {
            if (!FirebaseAuthProvider.PROVIDER_ID.equals(providerInfo.getProviderId())) {
                return providerInfo;
            }
        }
        return null;
    }
    
    public static boolean isSignedIn() {
        FirebaseAuth fbAuth = FirebaseAuth.getInstance();
        if (fbAuth == null) {
            Logger.logErrorWithThrowable("FirebaseUtils", "FirebaseAuth instance null",
                new NullPointerException("FirebaseAuth instance null"));
        }
        return fbAuth != null && fbAuth.getCurrentUser() != null;
    }
}
