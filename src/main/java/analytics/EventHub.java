/*
 * Stores the listener, registers an EventForwarder bound to this hub with the router, then creates
 * the empty event-name set.
 */
package analytics;

import java.util.HashSet;

// clang-format off
public final class EventHub {
  public final c8.a_2.a_3 listener;
  public final HashSet events;

  public EventHub(a6.a_2 eventRouter, m8.c listener) {
    this.listener = listener;
    eventRouter.a(new EventForwarder(this));
    events = new HashSet();
  }
}
// clang-format on
