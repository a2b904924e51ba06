// Stand-in for the Unity engine's UnityPlayer: logs each message sent to the game under the tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /**
     * Logs only here, whereas Unity delivers the message to the named object's method.
     */
    public static void UnitySendMessage(String object, String method, String message) {
        Log.i("Unity", object + "." + method + "(" + message + ")");
    }
}
