// Stand-in for the Unity engine's UnityPlayer, which no registry serves:
// it logs each message that the plug-in sends to a game object, under the tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}
