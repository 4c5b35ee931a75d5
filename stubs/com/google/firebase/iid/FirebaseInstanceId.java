// Stand-in for Firebase Instance ID, which needs a Firebase project and Google's servers: it has no
// token to give.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Like the real one before a token is issued. */
    public String getToken() {
        // Always null here, unlike the real one once issued.
        return null;
    }
}
