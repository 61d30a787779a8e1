package analytics;

import android.os.Bundle;

public final class EventLogger implements com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener {

  public final EventLoggerSetup router;

  public EventLogger(EventLoggerSetup router) {
    this.router = router;
  }

  /**
   * Events with a null origin or an excluded name are dropped.
   */
  @Override
  public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {

    if (origin == null) return;

    if (EventFilter.excludedEvents.contains(name)) {
      return;
    }

    // The sink receives name, time and the original params bundle, with code 3.
    Bundle analyticsBundle = new Bundle();
    analyticsBundle.putString("name", name);
    analyticsBundle.putLong("timestampInMillis", timestampInMillis);
    analyticsBundle.putBundle("params", params);

    router.sink.onMessageTriggered(3, analyticsBundle);
  }
}
