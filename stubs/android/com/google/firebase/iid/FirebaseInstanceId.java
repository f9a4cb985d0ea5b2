// Stand-in for the Firebase push client's instance id: a random local token, no push service (not the real library).
package com.google.firebase.iid;

import java.util.UUID;

/** Gives this process one random push token, made on first use and then always the same. */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private String token;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) instance = new FirebaseInstanceId();
        return instance;
    }

    public synchronized String getToken() {
        if (token == null) token = "stub-" + UUID.randomUUID();
        return token;
    }
}
