/*
 * Applies the given settings to the reader's connection. Holding the writer lock and then the
 * connection lock, it layers them over the stored peer settings, stores the result, schedules
 * OnSettingsTask and writes the settings, then shifts each open stream's write window by the
 * window-size change.
 */
package app.network

import app.tasks.Task
import java.io.IOException

internal class ApplySettingsTask(
    name: String,
    private val reader: app.network.Connection.Reader,
    private val settings: app.network.Settings
) : Task(name, true) {
    /**
     * Always false, so new settings are always merged over the existing peer settings instead of
     * replacing them.
     */
    private val clearPrevious = false

    override fun run(): Long {
        val connection = reader.connection
        var merged = settings
        var delta = 0L
        var streamsToNotify: Array<Stream>? = null

        synchronized(connection.writer) {
            synchronized(connection) {
                val peerSettings = connection.peerSettings
                if (!clearPrevious) {
                    val temp = Settings()
                    temp.merge(peerSettings)
                    temp.merge(merged)
                    merged = temp
                }

                // For example, a stored window of 65535 and a merged one of 100000 give a delta of
                // 34465; a smaller new window gives a negative delta.
                delta = merged.windowSize().toLong() - peerSettings.windowSize()
                if (delta != 0L && connection.streams.isNotEmpty()) {
                    // Streams are snapshotted only when the window changed, so they can be updated
                    // after both connection locks are released.
                    streamsToNotify = connection.streams.values.toTypedArray()
                }

                connection.peerSettings = merged
                connection.taskRunner.schedule(
                    OnSettingsTask(" onSettings" + connection.connectionName, connection, merged),
                    0L
                )
            }

            try {
                connection.writer.applySettings(merged)
            } catch (e: IOException) {
                // A write failure goes to the connection's handler instead of propagating out of
                // the task.
                connection.handleIoException(e)
            }
        }

        streamsToNotify?.let { streams ->
            for (stream in streams) {
                synchronized(stream) {
                    stream.addBytesToWriteWindow(delta)
                }
            }
        }

        return -1L
    }
}
