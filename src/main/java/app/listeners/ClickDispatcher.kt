/*
 * Routes clicks from many screens and list adapters through one View.OnClickListener. caseId picks
 * a branch, which casts owner and args to the types that branch expects and then calls into them.
 * Login and signup branches read text fields and validate them in a fixed order. They post an
 * AuthError to the screen's view model, and valid input goes to an asynchronous check whose result
 * reaches a CallbackDispatcher or CompletionCallback. Adapter branches forward the clicked item to
 * the adapter's callback, navigation branches drive a nav controller, and every caseId not listed
 * opens an email chooser.
 */
package app.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.internal.firebase_auth_api.xd_2
import com.google.android.material.textfield.TextInputEditText
import com.quavotor.whabe.R
import com.quavotor.whabe.presentation.login.LoginFragment
import com.quavotor.whabe.presentation.login.signup.SetPasswordFragment
import com.quavotor.whabe.presentation.login.signup.SetUsernameFragment
import com.quavotor.whabe.presentation.login.signup.SignupFragment
import com.quavotor.whabe.presentation.main.AccountFragment
import com.quavotor.whabe.presentation.main.MainActivity
import com.quavotor.whabe.presentation.main.NewPostFragment
import feed2.PreviewAdapter
import feed2.CategoryAdapter
import feed2.CommentAdapter
import feed2.PostAdapter
import feed2.NotificationsAdapter
import feed2.TagAdapter
import signupviews.SetPasswordBinding
import loginviews.LoginBinding
import app.posts.CallbackDispatcher
import app.posts.SignInManager
import callbacks.CompletionCallback
import app.model.PostPreview
import app.model.UserProfile
import app.model.PostCategory
import app.model.Post as FeedItem
import app.model.NotificationItem
import app.model.CommentUI
import app.model.EditData
import postlist.PostsAdapterHolder
import app.listeners2.StoryViewer
import app.core.AuthError
import app.core.NavTab
import app.viewmodels.UsernameCheckHandler
import app.viewmodels.EmailCheckHandler
import app.home.TopNavigatorState

/**
 * Shared click listener: [caseId] selects how [owner] and [args] are interpreted.
 */
class ClickDispatcher(
    val owner: Any,
    val caseId: Int,
    val args: Any
) : View.OnClickListener {

    /**
     * Each branch shadows owner and args with cast locals of the same name, so the casts happen on
     * every click and not at construction. If owner or args do not have the types a branch
     * expects, the click fails with a ClassCastException. The class keeps no state between clicks.
     */
    override fun onClick(v: View?) {
        when (caseId) {


            11 -> {
                val owner = owner as LoginFragment
                val args = args as LoginBinding
                // The loader is switched on before validation, so it is on for the error paths as
                // well as the remote check.
                owner.showLoader(true)
                val vm = owner.viewModel
                val email = (args.emailInput as TextInputEditText).text.toString()
                val password = (args.passwordInput as TextInputEditText).text.toString()

                // Hint placeholders count as empty input
                if (email.isEmpty() || password.isEmpty() || email == "mail@app.example" || password == "••••••••") {
                    // Checks run in order and the first failure wins. An empty or hint-valued
                    // field is reported before length, so an empty password never yields
                    // PASSWORD_IS_TOO_SHORT.
                    vm.emailState.setValue(AuthError.BOTH_FIELDS_MUST_BE_FILLED)
                } else if (password.length < 8) {
                    // The minimum is 8 characters: "abcdefg" (7) gives PASSWORD_IS_TOO_SHORT,
                    // while "abcdefgh" (8) goes on to the email check.
                    vm.emailState.setValue(AuthError.PASSWORD_IS_TOO_SHORT)
                } else {
                    // Only a fully valid pair reaches the network, and the outcome goes to
                    // EmailCheckHandler through CallbackDispatcher case 16. Only success is
                    // listened for here.
                    vm.authorizationManager.checkEmail(email).addOnSuccessListener(CallbackDispatcher(16, EmailCheckHandler(vm)))
                }
            }



            17 -> {
                (owner as MainActivity).let { activity ->
                    val newState = args as TopNavigatorState
                    // The center title is hidden only when the UI state is enabled and the new
                    // navigator state is not the main feed. The refresh below runs either way and
                    // is skipped only when no refreshable is set.
                    if (activity.uiState.isEnabled) {
                        if (!newState.isMainFeed) {
                            activity.hideCenterTitle()
                        }
                    }
                    activity.uiState.refreshable?.refresh()
                }
            }

            12 -> {
                val owner = owner as SetPasswordFragment
                val args = args as SetPasswordBinding
                owner.setLoading(true)
                val vm = owner.getViewModel()

                val password1 = (args.textInput as TextInputEditText).text.toString()
                val password2 = (args.passwordInput as TextInputEditText).text.toString()
                val password3 = (args.repeatPasswordInput as TextInputEditText).text.toString()

                // password1 only has to be non-empty and differ from its hint value. The match and
                // length rules below apply to password2 and password3 alone.
                if (password1.isEmpty() || password2.isEmpty() || password3.isEmpty() || password1 == "Jane Doe" || password2 == "••••••••" || password3 == "••••••••") {
                    vm.state.setValue(AuthError.BOTH_FIELDS_MUST_BE_FILLED)
                } else if (password2 != password3) {
                    // Mismatch is checked before length, so "abc" and "abd" report
                    // PASSWORDS_NOT_EQUAL rather than PASSWORD_IS_TOO_SHORT.
                    vm.state.setValue(AuthError.PASSWORDS_NOT_EQUAL)
                } else if (password2.length < 8) {
                    vm.state.setValue(AuthError.PASSWORD_IS_TOO_SHORT)
                } else {
                    // On success the error state is cleared to EMPTY first and isLoading is set
                    // after it. This branch makes no remote call itself.
                    vm.state.setValue(AuthError.EMPTY)
                    vm.isLoading.setValue(true)
                }
            }


            13 -> {
                val owner = owner as SetUsernameFragment
                val args = args as xd_2
                owner.setLoading(true)

                val vm = owner.viewModel
                val username = (args.x as TextInputEditText).text.toString()

                val takenState = vm.isUsernameTaken
                val usernameState = vm.usernameState
                if (username.isEmpty()){
                    usernameState.setValue(AuthError.USERNAME_IS_REQUIRED)
                } else if (username.length < 2) {
                    // A one-character name fails here, while two or more characters move on to the
                    // pattern check.
                    usernameState.setValue(AuthError.USERNAME_IS_TOO_SHORT)
                } else if (!SignInManager.usernamePattern.containsMatchIn(username)) {
                    // containsMatchIn needs the pattern to match only somewhere in the name, not
                    // across the whole name.
                    usernameState.setValue(AuthError.USERNAME_IS_INVALID)
                } else {
                    vm.authorizationManager.database.checkUsername(username).addOnSuccessListener(CallbackDispatcher(17, UsernameCheckHandler(vm)))
                    // The early return skips the takenState reset below. The lookup result reaches
                    // UsernameCheckHandler through CallbackDispatcher case 17.
                    return
                }
                // Reached only after a validation error, and every such error resets
                // isUsernameTaken to false.
                takenState.setValue(false)
            }



            14 -> {
                val owner = owner as SignupFragment
                val args = args as SetPasswordBinding
                owner.setLoading(true)
                val vm = owner.getViewModel()
                val email = (args.textInput as TextInputEditText).text.toString()
                // Only emptiness and the hint value are checked locally, and any other string goes
                // to checkEmail unchanged.
                if (email.isEmpty() || email == "mail@app.example") {
                    vm.checkEmailResult.setValue(AuthError.EMAIL_IS_REQUIRED)
                    vm.isEmailTaken.setValue(false)
                } else {
                    // addOnCompleteListener is used here, unlike the success-only listeners of the
                    // other branches, so CompletionCallback case 4 receives the task on failure as
                    // well as on success.
                    vm.authorizationManager.checkEmail(email).addOnCompleteListener(CompletionCallback(4, vm))
                }
            }


            15 -> {
                val owner = owner as AccountFragment
                val data = args as EditData
                // The tab comes from this fragment's own "source" argument and defaults to ACCOUNT
                // when that argument is missing or not a NavTab. It is put back into the bundle so
                // the edit screen receives the same tab.
                val navTab = owner.arguments?.getParcelable("source") as? NavTab ?: NavTab.ACCOUNT
                val bundle = Bundle().apply {
                    putParcelable("source", navTab)
                    putParcelable("Edit", data)
                }

                // Each tab maps to its own navigation action id. Every branch casts parentFragment
                // to NavHostFragment, so this fragment must be hosted directly in one.
                when (navTab) {
                    NavTab.ACCOUNT -> {
                        (owner.parentFragment as NavHostFragment).navController.navigate(R.id.action_accountFragment_to_accountEditFragment, bundle, null)
                    }
                    NavTab.FEED -> {
                        (owner.parentFragment as NavHostFragment).navController.navigate(R.id.action_userFragment_to_accountEditFragment_onFeed, bundle, null)
                    }
                    NavTab.NOTIFICATIONS -> {
                        (owner.parentFragment as NavHostFragment).navController.navigate(R.id.action_accountFragment_to_accountEditFragment_onNotifications, bundle, null)
                    }
                    NavTab.SEARCH -> {
                        (owner.parentFragment as NavHostFragment).navController.navigate(R.id.action_accountFragment_to_accountEditFragment_onSearch, bundle, null)
                    }
                }
            }
            10 -> {
                val owner = owner as PostsAdapterHolder
                val args = args as PostsAdapterHolder.ViewHolder
                // The index is read from args.bindingAdapterPosition at click time, and the second
                // element of the stored pair is passed on.
                val item = owner.items[args.bindingAdapterPosition].second
                owner.callback.onItemSelected(item)
            }
            9 -> {
                val owner = owner as TagAdapter
                val item = args as UserProfile
                owner.onTagClick(item)
            }


            1 -> {
                val owner = owner as FilterAdapter
                val args = args as FilterAdapter.Holder
                // Same click-time position lookup as case 10, but the entry is cast to
                // FilterAdapter.Item and only its filter is passed on.
                val item = (owner.items[args.bindingAdapterPosition] as FilterAdapter.Item).filter
                owner.callback.onFilterSelected(item)
            }
            5 -> {
                val owner = owner as PostAdapter
                val item = args as FeedItem.AdPost
                owner.onAdClick(item)
            }
            2 -> {
                val owner = owner as PreviewAdapter
                val item = args as PostPreview
                // Only the preview's id is forwarded, not the preview itself.
                owner.onItemClick(item.id)
            }
            3 -> {
                val owner = owner as CategoryAdapter
                val item = args as PostCategory
                // Only the category title comes from the item, and the second argument is an empty
                // string fixed in this branch.
                owner.onCategoryAction(item.title, "")
            }

            4 -> {
                val owner = owner as CommentAdapter
                val item = args as CommentUI
                owner.onCommentClick.invoke(item.id)
            }

            6 -> {
                val owner = owner as NotificationsAdapter
                val item = args as NotificationItem.NotificationAccount
                // Cases 6, 7 and 8 share one itemClickListener and differ only in which
                // NotificationItem subtype args must be.
                owner.itemClickListener.invoke(item)
            }

            7 -> {
                val owner = owner as NotificationsAdapter
                val item = args as NotificationItem.NotificationComment
                owner.itemClickListener.invoke(item)
            }
            0 -> {
                val owner = owner as ColorPickerAdapter
                val args = args as ColorPickerAdapter.ColorViewHolder
                // Uses absoluteAdapterPosition rather than the bindingAdapterPosition of cases 1
                // and 10, and converts the stored color with toInt before handing it on.
                val color = owner.colors[args.absoluteAdapterPosition].toInt()
                owner.onColorPickerClickListener.onColorSelected(color)
            }

            8 -> {
                val owner = owner as NotificationsAdapter
                val item = args as NotificationItem.NotificationPost
                owner.itemClickListener.invoke(item)
            }
            16 -> {
                val owner = owner as StoryViewer
                val args = args as com.quavotor.whabe.databinding.FragmentStoryBinding
                // A tap more than 4000 ms after startTime steps back to the previous story and
                // restarts the timer. A tap at 4000 ms or sooner skips to the next story instead.
                if (System.currentTimeMillis() - owner.startTime > 4000) {
                    // Reversing goes through the owner's binding, while skipping uses the binding
                    // passed in args. Only the reverse path resets startTime.
                    owner.binding.progressView.reverse()
                    owner.startTime = System.currentTimeMillis()
                } else {
                    args.progressView.skip()
                }
            }
            else -> {
                // Every caseId not matched above lands here, so owner must be a NewPostFragment
                // and args the post id String.
                val owner = owner as NewPostFragment
                val postId = args as String
                // Lets the user ask for a manual review of a post that was flagged
                val intent = Intent("android.intent.action.SENDTO")
                // Subject and body go through Uri.encode so spaces and symbols in the text or the
                // post id cannot break the mailto query.
                intent.data = Uri.parse(
                    "mailto:contact@app.example?subject=" + Uri.encode("Inappropriate content") +
                        "&body=" +
                        Uri.encode("Hello could you please recheck this post, it was detected by mistake! Post id: " + postId)
                )
                try {
                    // The chooser lets the user pick a mail app. If no app can handle the intent,
                    // the exception is logged and the click has no other effect.
                    owner.requireActivity().startActivity(Intent.createChooser(intent, "Send email using..."))
                } catch (e: ActivityNotFoundException) {
                    Log.e("NewPostFragment", "Report option error: " + e.message)
                }
            }
        }
    }
}
