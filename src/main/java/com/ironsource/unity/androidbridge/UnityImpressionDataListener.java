package com.ironsource.unity.androidbridge;

/**
 * Impression data listener that the Unity game hands to {@link AndroidBridge#setUnityImpressionDataListener}.
 */
public interface UnityImpressionDataListener {
}
