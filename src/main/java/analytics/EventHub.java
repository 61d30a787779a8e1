package analytics;

import java.util.HashSet;

// clang-format off
public final class EventHub {
  public final com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener listener;
  public final HashSet events;

  /**
   * The event set starts empty, so nothing is forwarded until names are added.
   */
  public EventHub(com.google.android.gms.measurement.api.AppMeasurementSdk eventRouter, com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener listener) {
    this.listener = listener;
    eventRouter.registerOnMeasurementEventListener(new EventForwarder(this));
    events = new HashSet();
  }
}
// clang-format on
