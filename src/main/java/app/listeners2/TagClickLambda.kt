package app.listeners2

import app.model.UserProfile
import com.quavotor.whabe.presentation.main.PostDetailsFragment

/**
 * The tag adapter's row click on the details screen: inserts "@name " for the picked user
 * (PostDetailsTagClickAdapter, the fragment's onTagClick).
 */
class TagClickLambda(fragment: PostDetailsFragment) : (UserProfile) -> Unit {
    private val onTagClick = PostDetailsTagClickAdapter(fragment)

    override fun invoke(profile: UserProfile) {
        onTagClick.invoke(profile)
    }
}
