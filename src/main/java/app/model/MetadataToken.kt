package app.model

/** A device's messaging token and language, kept in users/{id}/metadata/{deviceId}. */
data class MetadataToken(val token: String = "", val locale: String = "")
