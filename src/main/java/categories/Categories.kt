package categories

import app.utils.CoreHelper

/** The string resource naming this category, or 0 when it has none. */
fun String.localizedCategory(): Int = CoreHelper.localizedCategory(this)
