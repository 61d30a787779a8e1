/*
 * Runs one of many click actions, chosen by an integer kind and carried out on a target object
 * whose type that kind implies. Each branch casts the target to its type, so the target must match
 * the kind it is paired with. Kind 5 is first checked against a followers adapter before the
 * generic branch runs. Any kind not listed falls through to the editor-item branch, which moves an
 * item's view onto a redo stack.
 */
package ui

import actions.ActionDialog
import actions.ActionHolder
import actions.ActionSheet
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.quavotor.whabe.databinding.FragmentStoryBinding as StoryViewBinding
import com.quavotor.whabe.R
import com.quavotor.whabe.presentation.NonAuthorizedFragment
import com.quavotor.whabe.presentation.NotificationsFragment
import com.quavotor.whabe.presentation.login.LoginActivity
import com.quavotor.whabe.presentation.login.signup.ErrorAuthorizationFragment
import com.quavotor.whabe.presentation.login.signup.SetPasswordFragment
import com.quavotor.whabe.presentation.login.signup.SetUsernameFragment
import com.quavotor.whabe.presentation.main.PostDetailsFragment
import com.quavotor.whabe.presentation.main.SearchFragment
import com.quavotor.whabe.presentation.start.StartActivity
import com.quavotor.whabe.presentation.start.TermsFragment
import imageeditor.EditorItem
import java.util.Stack
import jp.shts.android.storiesprogressview.StoriesProgressView
import navigation.navigateBack
import app.listeners2.StoryViewer
import texteditor.TextEditorDialogFragment
import textinput.ClearTextDelegate
import textinput.DropdownMenuDelegate
import textinput.PasswordToggleDelegate

/**
 * Click listener that runs the action selected by [kind] on [target].
 */
@Suppress("UNCHECKED_CAST")
class ClickHandler(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // The follower rows' premium badge hands its adapter: its premium action opens the information dialog.
        if (kind == 5 && target is feed2.FollowersAdapter) return target.onRefresh.invoke()
        // Kind 5 only gets here when the target is not a FollowersAdapter, so the ActionDialog
        // cast below only sees that other case.
        when(kind) {
            1 -> {
                // Clears the existing text in place and then asks the delegate to refresh its icon
                // state; nothing happens when the delegate has no EditText attached.
                with(target as ClearTextDelegate) {
                    val field = editText
                    if (field != null) {
                        field.text?.clear()
                        refreshIconState()
                    }
                }
            }
            2 -> {
                with(target as DropdownMenuDelegate) {
                    toggleDropdown()
                }
            }
            3 -> {
                with(target as PasswordToggleDelegate) {
                    val field = editText
                    if (field != null) {
                        // The cursor position is saved before the transformation method is
                        // swapped, so that it can be put back afterwards.
                        val selectionEnd = field.selectionEnd
                        // A PasswordTransformationMethod means the text is masked: a masked field
                        // becomes plain text (null method), and any other field becomes masked.
                        val passwordHidden = field.transformationMethod is PasswordTransformationMethod
                        field.transformationMethod =
                            if (passwordHidden) null else PasswordTransformationMethod.getInstance()
                        // selectionEnd is -1 when the field has no selection, and setSelection
                        // rejects a negative index, so that case is skipped.
                        if (selectionEnd >= 0) {
                            field.setSelection(selectionEnd)
                        }
                        refreshIconState()
                    }
                }
            }
            4 -> {
                // Kinds 4, 5 and 6 do the same thing on three holder types: they run the holder's
                // callback.
                with(target as ActionHolder) {
                    callback.onAction()
                }
            }
            5 -> {
                with(target as ActionDialog) {
                    callback.onAction()
                }
            }
            6 -> {
                with(target as ActionSheet) {
                    callback.onAction()
                }
            }
            7 -> {
                with(target as TextEditorDialogFragment) {
                    // Hides the keyboard with the clicked view's window token, dismisses the
                    // dialog, and then reads the typed text; the listener is only called for
                    // non-empty text, together with the current colour code.
                    mInputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                    dismiss()
                    val inputText = mAddTextEditText.text.toString()
                    val listener = mTextEditorListener
                    if (inputText.isNotEmpty() && listener != null) {
                        listener.onDone(inputText, mColorCode)
                    }
                }
            }
            8 -> {
                with(target as Dialog) {
                    dismiss()
                }
            }
            9 -> {
                with(target as NonAuthorizedFragment) {
                    // Kinds 9 and 10 do the same thing from two fragments: they navigate back with
                    // cross_button_visibility set to true and false as the flag.
                    val bundle = Bundle().apply {
                        putBoolean("cross_button_visibility", true)
                    }
                    navigateBack(requireActivity(), false, bundle)
                }
            }
            10 -> {
                with(target as NotificationsFragment) {
                    val bundle = Bundle().apply {
                        putBoolean("cross_button_visibility", true)
                    }
                    navigateBack(requireActivity(), false, bundle)
                }
            }
            11 -> {
                with(target as LoginActivity) {
                    finish()
                }
            }
            12 -> {
                with(target as ErrorAuthorizationFragment) {
                    // Sends the signup title and background to the grandparent fragment manager
                    // under the authorization_container key. If either parent is missing, the
                    // result is skipped, but the navigation to signup still happens.
                    this.parentFragment?.parentFragmentManager?.setFragmentResult(
                        "authorization_container",
                        bundleOf(
                            "title_id" to R.string.signup_to_text,
                            "background_id" to R.drawable.bg_authorization_container_signup,
                        )
                    )

                    findNavController().navigate(R.id.action_errorAuthorizationFragment_to_signupFragment)
                }
            }
            13 -> {
                with(target as SetPasswordFragment) {
                    // Clears the loading state before navigating up.
                    setLoading(false)
                    findNavController().navigateUp()
                }
            }
            14 -> {
                with(target as SetUsernameFragment) {
                    // Cancels whatever the view model state holds, if anything, before leaving the
                    // screen.
                    viewModel.state.value?.cancel()
                    findNavController().navigateUp()
                }
            }
            15 -> {
                // The binding's progress view is cast to StoriesProgressView so it can skip to the
                // next story.
                with(target as StoryViewBinding) {
                    (storiesProgressView as StoriesProgressView).skip()
                }
            }
            16 -> {
                with(target as StoryViewer) {
                    onComplete()
                }
            }
            17 -> {
                with(target as PostDetailsFragment) {
                    refresh()
                }
            }
            18 -> {
                with(target as SearchFragment) {
                    // Resets the search screen: sets an empty query without submitting it, clears
                    // focus, swaps the results list for the recent list, and hides the keyboard.
                    binding.searchView.setQuery("", false)
                    binding.searchView.clearFocus()

                    binding.resultsList.isVisible = false
                    binding.recentList.isVisible = true

                    hideKeyboard()
                }
            }
            19 -> {
                with(target as StartActivity) {
                    try {
                        // Tries the store app first through a market URI for this package. If no
                        // activity handles it, the ActivityNotFoundException falls back to the
                        // Google Play web page for the same package name.
                        val intent = Intent(Intent.ACTION_VIEW, "market://details?id=${packageName}".toUri())
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        val webpage: Uri =
                            "https://play.google.com/store/apps/details?id=${packageName}".toUri()
                        val intent = Intent(Intent.ACTION_VIEW, webpage)

                        startActivity(intent)
                    }
                }
            }
            20 -> {
                // Navigates up through the parent's controller; the cast requires this fragment to
                // sit directly inside a NavHostFragment.
                with(target as TermsFragment) {
                    (this.parentFragment as NavHostFragment).navController.navigateUp()
                }
            }
            else -> {
                with(target as EditorItem) {
                    val itemManager = manager
                    // Nothing happens when the item has no manager.
                    if (itemManager != null) {
                        val viewState = itemManager.viewState
                        val itemView = rootView
                        // move the item's view from the added views to the redo stack
                        if ((viewState.addedViews as List<View>).contains(itemView)) {
                            itemManager.container.removeView(itemView)
                            (viewState.addedViews as MutableList<View>).remove(itemView)
                            (viewState.redoViews as Stack<View>).push(itemView)
                            itemManager.listener?.onViewRemoved(viewType, viewState.addedViewCount())
                        }
                    }
                }
            }
        }
    }
}
