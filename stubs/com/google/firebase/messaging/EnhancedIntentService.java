// Stand-in for firebase-messaging's EnhancedIntentService (the served library is left out, see
// FirebaseMessaging): the service base class that FirebaseMessagingService extends.
package com.google.firebase.messaging;

import android.app.Service;

public abstract class EnhancedIntentService extends Service {
}
