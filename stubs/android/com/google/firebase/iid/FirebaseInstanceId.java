// Stand-in for Firebase's FirebaseInstanceId (com.google.firebase.iid), which no registry here
// serves: an id and a push token made on this device and kept for the process until
// deleteInstanceId, after which new ones are made.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String id;
    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getId() {
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
        }
        return id;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = getId() + ":" + UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }

    public synchronized void deleteInstanceId() {
        id = null;
        token = null;
    }
}
