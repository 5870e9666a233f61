/*
 * Stand-in for an activity class of the ad SDKs (Pangle, GDT, Baidu, Kuaishou, download
 * helpers), which the registry does not serve: only its name, so AdCore.isAdActivity can tell
 * the SDK's screens apart.
 */
package com.kwad.sdk.api.core.fragment;

import android.app.Activity;

public class KsFragmentActivity extends Activity {
}
