/*
 * Handles Firebase Cloud Messaging callbacks. On a new token, if a user is registered, the service
 * writes the token and a language code to Firestore under that user, keyed by the device's
 * ANDROID_ID. On a message with a notification payload, it posts a notification on a fixed
 * channel. Tapping it opens StartActivity with a NavigationLink built from the data's type and id.
 */
package com.quavotor.whabe.managers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.media.RingtoneManager
import android.provider.Settings
import androidx.core.app.NotificationCompat
import app.callbacks.FailureLogger
import app.callbacks.SuccessHandler
import app.core.BlankFields
import app.model.MetadataToken
import app.model.NavigationLink
import app.posts.TokenUpdateHandler
import app.utils.CoreHelper
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quavotor.whabe.R
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.presentation.start.StartActivity
import java.util.Locale

class FirebaseMessagingServiceWhabe : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        val androidId: String
        val metadata: MetadataToken
        val locale: String
        val fireStoreDb: FirebaseFirestore
        // Tokens issued before registration are not stored; only a non-empty user id leads to a
        // write.
        val userId = ApplicationInfo.getRegisteredUserId()
        if (userId.isNotEmpty()) {
            androidId = Settings.Secure.getString(
                getContentResolver(),
                Settings.Secure.ANDROID_ID
            )
            val language = Locale.getDefault().getLanguage()
            // The device language is kept only when it appears in BlankFields' list; otherwise
            // that list's first entry is stored.
            if (!BlankFields.getBlankValues().contains(language)) {
                locale = BlankFields.getBlankValues().get(0)
            } else {
                locale = language
            }
            metadata = MetadataToken(token, locale)
            fireStoreDb = FirebaseFirestore.getInstance()
            // There is one metadata document per device, so each device's token overwrites only
            // its own entry.
            fireStoreDb.collection("whabe/rootReleaseDocument/users").document(
                userId
            ).collection("metadata").document(
                androidId
            ).set(metadata).addOnSuccessListener(
                SuccessHandler(SuccessHandler.Toggles.CREATE_TOKEN, TokenUpdateHandler.instance)
            ).addOnFailureListener(FailureLogger(FailureLogger.Operations.CREATE_TOKEN))
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        //Getting the push message title and body
        val notification = remoteMessage.notification ?: return
        val title = notification.title ?: ""
        val body = notification.body ?: ""
        val deeplink: String
        val channelId = "Whabe"
        //Get data from notification for handling the click action
        val data = remoteMessage.data
        val mNotificationManager = getSystemService("notification") as NotificationManager
        // With no type entry this becomes the text "null", which is used as the channel's visible
        // name.
        deeplink = data["type"].toString()
        val notificationChannel = NotificationChannel(channelId, deeplink, NotificationManager.IMPORTANCE_DEFAULT)
        notificationChannel.setShowBadge(true)
        mNotificationManager.createNotificationChannel(notificationChannel)

        val intent = Intent(this, StartActivity::class.java)
        val type = data["type"]
        // An empty or missing type opens the featured destination with an empty id.
        if (!type.isNullOrEmpty()) {
            intent.putExtra("Navigation", NavigationLink(deeplink, data["id"].toString()))
        } else {
            intent.putExtra("Navigation", NavigationLink("featured", ""))
        }
        val taskStackBuilder = TaskStackBuilder.create(this)
        taskStackBuilder.addNextIntentWithParentStack(intent)
        // Request code 0 with FLAG_UPDATE_CURRENT makes each new notification update the extras of
        // the previous pending intent.
        val pendingIntent = taskStackBuilder.getPendingIntent(DEFAULT_ID, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // Only userTag and comment bodies containing '@' are passed through removePlaceholders.
        val body2 = if (deeplink == "userTag" || deeplink == "comment") {
            if (body.contains('@')) {
                CoreHelper.removePlaceholders(body)
            } else {
                body
            }
        } else {
            body
        }
        val defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The type passed as channel here is replaced by the fixed channel through setChannelId
        // below.
        val notificationBuilder = NotificationCompat.Builder(this, deeplink)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body2)
            .setAutoCancel(true)
            .setSound(defaultRingtoneUri)
            .setContentIntent(pendingIntent)
            .setChannelId(channelId).build()
        // The fixed id 1 makes each notification replace the one shown before.
        mNotificationManager.notify(1, notificationBuilder)
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
