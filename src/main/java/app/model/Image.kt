package app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * One of a post's two images as the feed shows it: its download URL and its vote count. Post
 * writes and reads it inline through writeToParcel and CREATOR.
 */
data class Image(@JvmField val imageUrl: Uri, @JvmField val votes: Int) : Parcelable {

    val url: Uri
        get() = imageUrl

    // the vote count under the name the list's diff callback compares
    @JvmField
    val state: Int = votes

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(imageUrl, flags)
        out.writeInt(votes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = object : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image =
                Image(parcel.readParcelable<Uri>(Image::class.java.classLoader)!!, parcel.readInt())

            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
        }
    }
}
