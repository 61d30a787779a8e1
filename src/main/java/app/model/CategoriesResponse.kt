package app.model

/** The remote setting categoriesRecommendation: the category names the search screen recommends. */
data class CategoriesResponse(val categories: List<String> = listOf())
