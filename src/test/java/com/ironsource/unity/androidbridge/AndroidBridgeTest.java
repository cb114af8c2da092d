/*
 * Drives AndroidBridge through its public calls under Robolectric and checks what reaches the game
 * and the ad service by reading the Android log back. UnityPlayer.UnitySendMessage logs each
 * message under the tag "Unity" as "gameObject.method(message)", and Ads logs what it shows under
 * "Ads". The helpers cut and split these strings into lists that can be compared. The system
 * property ads.videoCompleted decides whether Ads reports a rewarded video as watched, so a test
 * that sets it relies on the @After hook to clear it.
 */
package com.ironsource.unity.androidbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidBridgeTest {

    /**
     * The same singleton serves every test, so any state it keeps carries over from one test to
     * the next.
     */
    private final AndroidBridge bridge = AndroidBridge.getInstance();

    @After
    public void clearVideoCompleted() {
        // Restores the default, in which Ads reports a rewarded video as completed, so the
        // not-watched case cannot reach later tests.
        System.clearProperty("ads.videoCompleted");
    }

    /** The messages that the game object IronSourceEvents received, as "method(message)". */
    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (String message : logs("Unity")) {
            // Cutting the fixed prefix assumes every "Unity" log line is addressed to
            // IronSourceEvents: "IronSourceEvents.onInterstitialAdReady()" becomes
            // "onInterstitialAdReady()".
            events.add(message.substring("IronSourceEvents.".length()));
        }
        return events;
    }

    private static List<String> methods() {
        List<String> methods = new ArrayList<>();
        for (String event : events()) {
            // Keeps the text before the first '(' so the order of calls can be checked apart from
            // their payloads: "onRewardedVideoAdOpened(default)" becomes
            // "onRewardedVideoAdOpened".
            methods.add(event.substring(0, event.indexOf('(')));
        }
        return methods;
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static JSONObject reward() throws Exception {
        for (String event : events()) {
            if (event.startsWith("onRewardedVideoAdRewarded(")) {
                // Parses the text between the first '(' and the final ')' as JSON, so a reward
                // event without a JSON object in its parentheses throws here.
                return new JSONObject(event.substring(event.indexOf('(') + 1, event.length() - 1));
            }
        }
        // The failure message lists every received event, which shows what arrived in place of the
        // reward.
        throw new AssertionError("no reward in " + events());
    }

    @Test
    public void initWithAdFormatsMakesRewardedVideoAvailable() {
        bridge.init("key", new String[]{"REWARDED_VIDEO", "INTERSTITIAL"});
        assertEquals(List.of("onRewardedVideoAvailabilityChanged(true)"), events());
    }

    @Test
    public void loadInterstitialReportsReady() {
        bridge.loadInterstitial();
        assertEquals(List.of("onInterstitialAdReady()"), events());
    }

    @Test
    public void showInterstitialReportsItsEventsAndShowsTheAd() {
        bridge.showInterstitial();
        assertEquals(List.of("onInterstitialAdOpened(default)", "onInterstitialAdShowSucceeded(default)",
                "onInterstitialAdClosed(default)"), events());
        // The game is told the placement "default", while Ads receives "interGame".
        assertEquals(List.of("showInterstitial interGame"), logs("Ads"));
    }

    @Test
    public void showRewardedVideoWatchedRewardsTheUser() throws Exception {
        bridge.showRewardedVideo();
        assertEquals(List.of("onRewardedVideoAdOpened", "onRewardedVideoAdStarted", "onRewardedVideoAdEnded",
                "onRewardedVideoAdRewarded", "onRewardedVideoAdClosed"), methods());
        JSONObject reward = reward();
        assertEquals("default", reward.getString("placement_name"));
        assertEquals("Virtual Item", reward.getString("placement_reward_name"));
        assertEquals("1", reward.getString("placement_reward_amount"));
        assertEquals("1", reward.getString("placement_id"));
    }

    @Test
    public void showRewardedVideoNotWatchedFailsWithoutReward() {
        // Makes Ads report the video as not completed, which the expected sequence answers with a
        // show failure in place of the reward.
        System.setProperty("ads.videoCompleted", "false");
        bridge.showRewardedVideo();
        assertEquals(List.of("onRewardedVideoAvailabilityChanged", "onImpressionSuccess", "onRewardedVideoAdOpened",
                "onRewardedVideoAdStarted", "onRewardedVideoAdEnded", "onRewardedVideoAdShowFailed",
                "onRewardedVideoAdClosed", "onRewardedVideoAvailabilityChanged"), methods());
        assertEquals("onRewardedVideoAvailabilityChanged(true)", events().get(0));
        // Index 7 is the last of the eight events: availability is reported true before the show
        // and false after the close.
        assertEquals("onRewardedVideoAvailabilityChanged(false)", events().get(7));
    }

    @Test
    public void showRewardedVideoWithPlacementRewardsThatPlacement() throws Exception {
        bridge.showRewardedVideo("Shop");
        assertEquals(List.of("onRewardedVideoAvailabilityChanged", "onImpressionSuccess", "onRewardedVideoAdOpened",
                "onRewardedVideoAdStarted", "onRewardedVideoAdEnded", "onRewardedVideoAdRewarded",
                "onRewardedVideoAdClosed", "onRewardedVideoAvailabilityChanged"), methods());
        assertEquals("Shop", reward().getString("placement_name"));
        assertEquals("onRewardedVideoAvailabilityChanged(false)", events().get(7));
    }

    @Test
    public void readinessAnswers() {
        assertTrue(bridge.isInterstitialReady());
        assertTrue(bridge.isRewardedVideoAvailable());
        assertFalse(bridge.isInterstitialPlacementCapped("p"));
        assertFalse(bridge.isRewardedVideoPlacementCapped("p"));
        // An unknown placement yields an empty string rather than null.
        assertEquals("", bridge.getPlacementInfo("p"));
    }

    @Test
    public void bannerSettingsAndLifecycleCallsAreLogged() {
        bridge.loadBanner("BANNER", 0, 0, 0, "");
        bridge.setUserId("u1");
        bridge.setConsent(true);
        bridge.onPause();
        assertEquals(List.of("loadBanner, BANNER", "setUserId, u1", "setConsent, true", "onPause"),
                logs("crazyAndroidBridge"));
        assertTrue(events().isEmpty());
    }
}
