package app.listeners2

import android.view.View
import androidx.fragment.app.Fragment
import app.core.Version
import app.home.TopNavigatorState
import app.listeners.ClickDispatcher as ActionClickListener
import app.listeners2.MainActivityClickListener as ClickDispatcher
import com.quavotor.whabe.R
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.presentation.main.MainActivity

/**
 * Base for screens that drive MainActivity's shared top bar. Every method casts activity to
 * MainActivity and throws if the fragment is detached or hosted by another activity.
 */
open class MainScreenFragment : Fragment() {

    /**
     * Управляет видимостью контейнера верхней панели.
     */
    fun setOverlayVisible(visible: Boolean) {
        val act = activity as MainActivity
        act.binding.topBar.topBarContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Применяет состояние верхней панели к экрану.
     */
    fun applyUiState(state: TopNavigatorState) {
        val act = activity as MainActivity
        val appBar = act.binding.topBar

        // Back icon
        appBar.backIcon.visibility =
            if (state.isBackIconVisible) View.VISIBLE else View.GONE

        // Chat / messages icon
        appBar.chatIcon.visibility =
            if (state.isChatIconVisible) View.VISIBLE else View.GONE

        // More icon
        appBar.moreIcon.visibility =
            if (state.isMoreIconVisible) View.VISIBLE else View.INVISIBLE

        // -----------------------------
        // Title resolution (resource only when the string is empty)
        // -----------------------------
        val titleResId = state.titleId
        val titleString = state.titleString

        // A non-empty titleString wins. An id of 0 means no resource, and getString(0) would
        // throw.
        if (titleString.isEmpty() && titleResId != 0) {
            appBar.titleText.text = act.getString(titleResId)
        } else {
            appBar.titleText.text = titleString
        }

        // Center custom text
        val centerText = state.centerText
        // An empty centerText leaves whatever center title is already shown.
        if (centerText.isNotEmpty()) {
            act.setCenterTitle(centerText)
        }

        // Hide center title block when the new state does not show it
        if (act.uiState.isCenterTitleVisible && !state.isCenterTitleVisible) {
            act.hideCenterTitle()
        }

        // -----------------------------
        // MAIN FEED SCREEN
        // -----------------------------
        if (state.isMainFeed) {
            appBar.tabLayout.visibility = View.VISIBLE
            act.binding.topBar.newsIcon.visibility = View.VISIBLE

            val latest = Version(ApplicationInfo.latestNewsVersionFromRemote)
            val installed = Version(ApplicationInfo.latestNewsVersion)

            act.binding.topBar.newsIcon.background =
                if (latest <= installed) {
                    act.resources.getDrawable(R.drawable.bg_news_gray)
                } else {
                    act.resources.getDrawable(R.drawable.bg_news_red)
                }

            act.binding.topBar.titleSwitcher.visibility = View.GONE
            act.binding.topBar.newsIcon.setOnClickListener(ClickDispatcher(act, 2))

        } else {
            // -----------------------------
            // SECONDARY SCREENS
            // -----------------------------
            appBar.tabLayout.visibility = View.GONE
            appBar.titleSwitcher.visibility = View.VISIBLE
            appBar.newsIcon.visibility = View.GONE
        }

        // Save new state
        act.isFirstLoad = false
        // Becomes the previous state that the next call compares against.
        act.uiState = state

        // Listeners are rebuilt on every call so the back handler gets the current state.
        appBar.backIcon.setOnClickListener(ActionClickListener(act, 17, state))
        appBar.moreIcon.setOnClickListener(ClickDispatcher(act, 1))
    }

    /**
     * Показывает нижнюю навигацию, кнопку действия и контейнер верхней панели.
     */
    fun showMainNavigation() {
        val act = activity as MainActivity

        act.binding.bottomNavigation.visibility = View.VISIBLE

        act.binding.fab.visibility = View.VISIBLE

        setOverlayVisible(true)
    }

    /** Shows or hides the top bar container; the story screens hide it to take the whole screen. */
    fun setNavigationVisible(visible: Boolean) = setOverlayVisible(visible)
}
