package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's UnityPlayer (Unity, the host program, is not part of this project). Unity
 * hands each message to the named method of the named game object; here each call is written to
 * android.util.Log under the tag "UnityPlayer", so a run can print it and a test can read it.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("UnityPlayer", gameObject + "." + methodName + ": " + message);
    }
}
