// Stand-in for the Unity Ads SDK (not available here): show options (the project passes none).
package com.unity3d.ads;

public class UnityAdsShowOptions {
    public UnityAdsShowOptions() {
    }
}
