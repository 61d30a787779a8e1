package analytics;

public final class EventLoggerSetup {
  public final com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener sink;

  /**
   * Registers a new logger with the router as part of construction.
   */
  public EventLoggerSetup(com.google.android.gms.measurement.api.AppMeasurementSdk eventRouter, com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener sink) {
    this.sink = sink;
    eventRouter.registerOnMeasurementEventListener(new EventLogger(this));
  }
}
