/* Stand-in for Firebase, written for this project: there is no Firebase project. */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static void initializeApp(Context context) {
    }
}
