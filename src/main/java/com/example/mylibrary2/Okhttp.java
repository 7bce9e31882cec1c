package com.example.mylibrary2;

import android.util.Log;

/**
 * The OkHttp learning module's entry point; it only marks that it was reached.
 */
public class Okhttp {

    public static void toLearnOKhttp() {
        Log.d("Okhttp", "toLearnOKhttp");
    }
}
