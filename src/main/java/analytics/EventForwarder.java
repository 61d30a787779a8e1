package analytics;

import android.os.Bundle;

import java.util.HashSet;

// clang-format off
public final class EventForwarder implements a6.a_2.a_3 {

  /**
   * Events are forwarded through this hub's listener, and only when the hub's event set holds the
   * name.
   */
  public final EventHub hub;

  public EventForwarder(EventHub hub) {
    this.hub = hub;
  }

  /**
   * Only the name is forwarded; the timestamp, params and origin are ignored.
   */
  @Override
  public final void a(
      long timestampInMillis, Bundle params, String origin, String name) {
    EventHub hub = this.hub;

    if (!hub.events.contains(name)) {
      return;
    }

    Bundle registerParams = new Bundle();
    HashSet reverseEventMap =
        EventFilter.excludedEvents;
    // Map the name through the two name tables; fall back to the name itself.
    String formEvent =
        y7.b_2.P0(
            name,
            dc.w_2.y,
            dc.w_2.w);
    if (formEvent == null) formEvent = name;

    // The listener receives the mapped name under the key "events", with code 2.
    registerParams.putString("events", formEvent);

    ((m8.c) hub.listener).a(2, registerParams);
  }
}
// clang-format on
