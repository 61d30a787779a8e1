/*
 * Receives router callbacks and forwards only events that have a non-null origin and a name
 * outside EventFilter.excludedEvents. For each such event it packs the name, timestamp and params
 * into one Bundle and sends it to the setup's sink with code 3.
 */
package analytics;

import android.os.Bundle;

public final class EventLogger implements a6.a_2.a_3 {

  public final EventLoggerSetup router;

  public EventLogger(EventLoggerSetup router) {
    this.router = router;
  }

  @Override
  public final void a(long timestampInMillis, Bundle params, String origin, String name) {

    if (origin == null) return;

    if (EventFilter.excludedEvents.contains(name)) {
      return;
    }

    Bundle analyticsBundle = new Bundle();
    analyticsBundle.putString("name", name);
    analyticsBundle.putLong("timestampInMillis", timestampInMillis);
    analyticsBundle.putBundle("params", params);

    ((m8.c) router.sink).a(3, analyticsBundle);
  }
}
