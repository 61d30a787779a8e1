/*
 * LoginActivity hosts the login and sign-up navigation graph and keeps a shared header and a
 * loader overlay in step with its fragments. Fragments post "authorization_container" results to
 * change the header title and background, and "loader_id" results to show or hide the loader.
 * Launch extras decide whether the close button appears and whether a deep link jumps straight to
 * the finish or error screen. A touch outside a focused text field hides the soft keyboard.
 */
package com.quavotor.whabe.presentation.login

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.quavotor.whabe.R
import com.quavotor.whabe.databinding.ActivityLoginBinding
import com.quavotor.whabe.model.ApplicationInfo
import utils.fromHtml
import utils.utilsColorText

class LoginActivity : AppCompatActivity() {
    companion object {
        const val ZERO = 0
    }

    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies before any view is inflated.
        setTheme(R.style.Theme_Whabe)
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The log-in look is the default until a fragment result or a deep-link flag replaces it.
        updateHeader(
            R.string.login,
            R.drawable.bg_authorization_container_login
        )

        // A result that carries a title switches the header to that title and background (the
        // sign-up or the log-in look); one without a title leaves the header unchanged.
        supportFragmentManager.setFragmentResultListener(
            "authorization_container",
            this
        ) { _, bundle ->
            val containerBackgroundVisible: Boolean =
                bundle.containsKey("title_id")
            if (
                containerBackgroundVisible
                    .equals(true)
            ) {
                updateHeader(
                    bundle.getInt("title_id"),
                    bundle.getInt("background_id")
                )
            }
        }

        supportFragmentManager.setFragmentResultListener(
            "loader_id",
            this
        ) { _, bundle ->
            val loaderVisible: Boolean = bundle.getBoolean("loader_id")
            // getBoolean returns false when the key is missing, so a bundle without "loader_id"
            // hides the loader.
            if (loaderVisible.equals(true)) {
                binding.loader.root.visibility = View.VISIBLE
            } else {
                binding.loader.root.visibility = View.GONE
            }
        }

        val extras = intent.extras
        // The close button shows only when the caller asked for it and skipping is enabled, so
        // missing extras hide it.
        if (
            extras != null &&
            extras.getBoolean("cross_button_visibility") &&
            ApplicationInfo.isSkipEnabled.equals(true)
            ) {
            binding.crossBtn.visibility = View.VISIBLE
        } else {
            binding.crossBtn.visibility = View.GONE
        }

        binding.crossBtn.setOnClickListener {
            finish()
        }

        // Returning false leaves the touch unconsumed, so it still reaches the normal touch
        // handling after the keyboard is dismissed on ACTION_DOWN.
        binding.root.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val view: View? = currentFocus
                if (view is EditText) {
                    val inputMethodManager = getSystemService(InputMethodManager::class.java)
                    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
                    view.clearFocus()
                    view.isActivated = false
                }
            }
            false
        }

        supportActionBar?.hide()

        val extraFrom = intent.extras
        // If both deep-link flags are set, the finish screen opens first and the error screen is
        // then pushed on top of it.
        if (extraFrom != null && extraFrom.getBoolean("from_deep_link_success")) {
            updateHeader(
                R.string.signup_to_text,
                R.drawable.bg_authorization_container_signup
            )
            ((supportFragmentManager
                .findFragmentById(R.id.login_nav_host_fragment)) as (NavHostFragment))
                .navController
                .navigate(R.id.finishAuthorizationFragment)
        }

        val extraError = intent.extras
        if (extraError != null && extraError.getBoolean("from_deep_link_error")) {
            updateHeader(
                R.string.signup_to_text,
                R.drawable.bg_authorization_container_signup
            )
            ((supportFragmentManager
                .findFragmentById(R.id.login_nav_host_fragment)) as (NavHostFragment))
                .navController
                .navigate(R.id.errorAuthorizationFragment)

        }
    }

    /**
     * The title is the header string in black followed by the app name in green, built as colored
     * markup and parsed by fromHtml.
     */
    private fun updateHeader(header: Int, backgroundImage: Int) {
        val whaText = this.getString(header)
        val beText = this.getString(R.string.app_name)
        val text =
            whaText
                .utilsColorText(getColor(R.color.black)) +
                    beText.utilsColorText(getColor(R.color.primary_green))
        binding.title.text = text.fromHtml()
        binding.bgArrows.setImageDrawable(getDrawable(backgroundImage))
    }
}
