package app.utils

import android.text.Html
import android.text.Spanned
import android.util.Log
import app.core.UserTier
import app.model.CategoriesResponse
import app.posts.OptionMenuManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.quavotor.whabe.R

/**
 * The app's own text, link and lookup helpers, under the names their callers use. The first-commit
 * CoreHelper.java holds these among copies of library internals that have no public form, so it
 * stays out of the build (see the README); the bodies here are the ones written there.
 */
object CoreHelper {

    /** The categories recommended by the remote settings, kept for the search screen. */
    @JvmField
    var logger: CategoriesResponse? = null

    /** [s] in a font tag of [color], as HTML. */
    @JvmStatic
    fun withFontColor(s: String, color: Int): String = "<font color=$color>$s </font>"

    @JvmStatic
    fun colorText(s: String, color: Int): String = withFontColor(s, color)

    @JvmStatic
    fun parseHtml(s: String): Spanned = Html.fromHtml(s, 0)

    @JvmStatic
    fun fromHtml(s: String): Spanned = parseHtml(s)

    @JvmStatic
    fun fromHtml2(s: String): Spanned = parseHtml(s)

    /** Removes every ${...} placeholder from the text. */
    @JvmStatic
    fun stripPlaceholders(s: String): String = s.replace(Regex("\\$\\{[A-Za-z0-9_.]+\\}"), "")

    @JvmStatic
    fun removePlaceholders(s: String): String = stripPlaceholders(s)

    @JvmStatic
    fun firebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()

    @JvmStatic
    fun getFirebaseAuth(): FirebaseAuth = firebaseAuth()

    /** A new link builder handed to [builderAction], which fills it in and builds it. */
    @JvmStatic
    fun createDynamicLink2(dynamicLinks: FirebaseDynamicLinks, builderAction: Function1<*, *>) {
        @Suppress("UNCHECKED_CAST")
        OptionMenuManager.createDynamicLink(dynamicLinks, builderAction as Function1<Any?, Any?>)
    }

    /** The tier of a user's tier number (1 to 7); null for any other number. */
    @JvmStatic
    fun getUserTier(tier: Int?): UserTier? = UserTier.values().getOrNull((tier ?: 0) - 1)

    /** The string of a category name the labelling gives; 0 for an unknown one. */
    @JvmStatic
    fun localizedCategory(s: String): Int {
        Log.e("localizedCategory", s)
        return when (s) {
            "Fashion & Accessories" -> R.string.fashion
            "Animals & Nature" -> R.string.nature
            "Vehicles & Transportation" -> R.string.vehicles
            "Technology & Gadgets" -> R.string.technology
            "Body, Beauty & Personal Care" -> R.string.beauty
            "Food & Drinks" -> R.string.food
            "Home & Interior Design" -> R.string.home
            "Art, Design & Visuals" -> R.string.art
            "Sports & Recreation" -> R.string.sport
            "Music & Entertainment" -> R.string.music
            "Travel & Outdoors" -> R.string.travel
            "Business, Finance & Office" -> R.string.business
            "Apparel and Accessories" -> R.string.apparel
            "Beauty and Personal Care" -> R.string.personal_care
            "Food and Beverage" -> R.string.beverage
            "Animals and Pets" -> R.string.pets
            "Buildings and Architecture" -> R.string.buildings
            else -> 0
        }
    }

    @JvmStatic
    fun getLocalizedCategoryResId(s: String): Int = localizedCategory(s)
}
