package app.home

import android.net.Uri

// The profile picture's address under the names the account screens use: the medium size (the
// profile header and the edit screen show it as a small circle), falling back to the full image.

suspend fun MediaStorageManager.getImageUri(imageId: String): Uri = getMediumImageUrl(imageId)

suspend fun MediaStorageManager.resolveUrl(imageId: String): Uri = getMediumImageUrl(imageId)
