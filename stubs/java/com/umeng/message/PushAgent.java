// Plain stand-in written for this project for the Umeng push service (com.umeng.message); not the library's code.
// No push service is reached: it only notes that the app started.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {
    private static PushAgent sInstance;
    private int starts;

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) sInstance = new PushAgent();
        return sInstance;
    }

    public void onAppStart() {
        starts++;
        Log.d("PushAgent", "app start " + starts + " (push stand-in)");
    }
}
