/*
 * Holds the sink and registers an EventLogger bound to itself with the router.
 */
package analytics;

public final class EventLoggerSetup {
  public final c8.a_2.a_3 sink;

  public EventLoggerSetup(a6.a_2 eventRouter, m8.c sink) {
    this.sink = sink;
    eventRouter.a(new EventLogger(this));
  }
}
