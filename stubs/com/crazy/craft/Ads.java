// Stand-in for the game's ad service: it shows no ad, logs what it would show under the tag "Ads",
// and reports a rewarded video as watched to its end unless the system property ads.videoCompleted is false.
package com.crazy.craft;

import android.util.Log;

public class Ads {

    private static final String TAG = "Ads";

    public interface VideoListener {
        void onCallback(boolean completed);
    }

    public static void showInterstitial(String placement) {
        Log.i(TAG, "showInterstitial " + placement);
    }

    public static void showRewardVideo2(VideoListener listener) {
        boolean completed = !"false".equals(System.getProperty("ads.videoCompleted"));
        Log.i(TAG, "showRewardVideo2, completed: " + completed);
        listener.onCallback(completed);
    }
}
