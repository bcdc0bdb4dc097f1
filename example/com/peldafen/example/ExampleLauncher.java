/*
 * Builds ExampleActivity through create, start, resume and visible, then runs the main looper so
 * the adapters' posted loads complete. It then logs the view placed on the content frame, with its
 * vertical position, and the adapter's loading status summary.
 */
package com.peldafen.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts ExampleActivity under Robolectric, this library's host here, and prints its log:
 * mvn -q test -Dtest=ExampleLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {

  @Test
  public void start() {
    // Sends Log output to standard out so the run prints it.
    ShadowLog.stream = System.out;
    ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    // ExampleActivity sets no layout of its own, so the content frame's first child is expected to
    // be the banner.
    View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    Log.d(ExampleActivity.LOG_TAG, "on the content view: " + banner + " at y " + banner.getY());
    Log.d(ExampleActivity.LOG_TAG, "status " + activity.maxAdapter.getLoadingStatusSummary());
  }
}
