package com.google.android.gms.ads.initialization;

/** Stand-in for the AdMob SDK's start status. */
public class InitializationStatus {
}
