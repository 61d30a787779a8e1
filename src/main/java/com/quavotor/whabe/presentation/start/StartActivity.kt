package com.quavotor.whabe.presentation.start

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.quavotor.whabe.R
import com.quavotor.whabe.databinding.ActivityStartBinding
import com.quavotor.whabe.model.ApplicationInfo
import extensions.navigate
import com.quavotor.whabe.app.utils.applyBlur as setupBlur
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.model.NavigationLink
import app.core.ItemRegistry
import app.callbacks.AuthStateListener as SessionAuthStateListener
import startflow.RemoteConfigErrorCallback
import startflow.RemoteConfigFailureCallback
import startflow.RemoteConfigSuccessCallback
import app.viewmodels.StartViewModel

/** Entry activity that prepares the app and routes the user to the first screen. */
class StartActivity : AppCompatActivity() {

    companion object {
        /** The steps of the start, as read by the start's callbacks. */
        const val SETUP_STEP = 0
        const val stable = 1
    }

    /**
     * Read from IO coroutines as well as the main thread. The initializer runs once: a second run
     * would put another view model in the activity's store and clear (cancel the scope of) the first.
     */
    private val viewModelLazy: StartViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelInitializer(this@StartActivity)()
    }

    val getViewModel: StartViewModel
        get() = viewModelLazy

    /**
     * Registered as a property initializer, so it is in place before the activity is started. The
     * callback ignores whether permission was granted, so setUpApp runs either way.
     */
    private val setUpAppLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        this.setUpApp(this.intent)
    }

    /**
     * Null until onCreate starts the ads load, and again once addFetchedItems has taken it; it
     * then sees nothing to add.
     */
    private var setupJob: Deferred<List<Any?>>? = null

    lateinit var binding: ActivityStartBinding

    /**
     * <p><code>@Override</code> {@code AppCompatActivity} core lifecycle method.</p>
     * @param savedInstanceState {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started first so the ads load overlaps splash and layout setup. It is awaited
        // later, in addFetchedItems on pause.
        setupJob = lifecycleScope.async(Dispatchers.IO) {
            getViewModel.getAds()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            // Remote config failures are only logged, so they never propagate out of this
            // coroutine.
            try {
                fetchRemoteConfig()
            } catch (e: Exception) {
                Log.e("StartActivity", "Exception $e")
            }
        }
        installSplashScreen()
        val view: View = layoutInflater.inflate(R.layout.activity_start, null, false)
        this.binding = ActivityStartBinding.bind(view)
        this.setContentView(this.binding.root)
        // Hide the support action bar
        this.getSupportActionBar()?.hide()
        // The answer, either way, goes on to setUpApp.
        setUpAppLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * <p><code>@Override</code> {@code AppCompatActivity} core lifecycle method.</p>
     * @param intent {@inheritDoc}
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // handleNavigation reads the activity's intent, so it becomes the new one.
        setIntent(intent)
        this.setUpApp(intent)
    }

    /**
     * Handles the preparation tasks needed to route the user to the correct location.
     * @param intent The [Intent] holding the destination app screen info.
     */
    fun setUpApp(intent: Intent?) {
        val usersSession = this@StartActivity.getViewModel.usersSession
        val authStateListener = SessionAuthStateListener(usersSession)
        // Every call, including each onNewIntent, registers another listener; none is removed
        // here.
        usersSession.firebaseAuth.addAuthStateListener(authStateListener)

        // These three fetches run one after another in a single job, which the routing jobs join
        // before acting.
        val configFetch = lifecycleScope.launch(Dispatchers.IO) {
            getViewModel.fetchSettings(this@StartActivity)
            getViewModel.fetchFlags(this@StartActivity)
            getViewModel.getPredefined()
        }

        // Kept as its own job so it runs alongside the config fetch.
        val skipEnabledFetch = lifecycleScope.launch(Dispatchers.IO) {
            getViewModel.fetchSkipEnabled(this@StartActivity, SkipEnabledSetter)
        }

        // Precedence: a data URI (dynamic link) wins, then a "Navigation" or "type" extra, then
        // the default route, which also covers a null intent.
        if (intent?.data != null) {
            val fetchJob = SetUpAppFetchJob(intent, this, configFetch, skipEnabledFetch)
            lifecycleScope.launch {
                fetchJob.invokeSuspend()
            }
        } else if (intent != null && intent.hasExtra("Navigation") || intent != null && intent.hasExtra(
                "type"
            )
        ) {
            val navigateJob = SetUpAppNavigateJob(this, configFetch, skipEnabledFetch)
            lifecycleScope.launch {
                navigateJob.invokeSuspend()
            }
        } else {
            val routeJob = SetUpAppRouteJob(intent, this, configFetch, skipEnabledFetch)
            lifecycleScope.launch {
                routeJob.invokeSuspend()
            }
        }
    }

    /**
     * Navigates to the destination carried by the launch intent.
     */
    fun handleNavigation() {

        val navigationLink: NavigationLink?
        navigationLink = when {
            // Typed getParcelableExtra exists from API 33; older versions use the untyped call.
            this.intent.hasExtra("Navigation") -> if (Build.VERSION.SDK_INT >= 33) {
                this.intent.getParcelableExtra("Navigation", NavigationLink::class.java)
            } else {
                this.intent.getParcelableExtra("Navigation")
            }
            // Elvis binds tighter than ==, so a missing or empty "type" both mean featured. For
            // example, no extras gives "" and routes to featured.
            intent.extras?.getString("type") ?: "" == "" -> NavigationLink(
                "featured", ""
            )
            else -> NavigationLink(
                intent.extras?.getString("type") ?: "",
                intent.extras?.getString("id") ?: ""
            )
        }
        // A null link, such as an absent parcelable, falls through to the log branch and leaves
        // the loader as it is.
        when (navigationLink?.destination) {
            "comment" -> {
                // Signed-out users (empty id) open the post without "details"; registered users
                // get details=true.
                val currUserId = ApplicationInfo.getRegisteredUserId()
                if (currUserId.isEmpty()) {
                    val bundle = Bundle()
                    bundle.putString(
                        "postId",
                        navigationLink.dataId
                    )
                    this.navigate(true, bundle)
                    setLoaderVisible(false)
                    return
                } else {
                    val bundle = Bundle()
                    bundle.putString(
                        "postId",
                        navigationLink.dataId
                    )
                    bundle.putBoolean("details", true)
                    this.navigate(true, bundle)
                    setLoaderVisible(false)
                    return
                }
            }
            "userTag" -> if (this.getViewModel.hasVoted(
                    navigationLink.dataId
                )
            ) {
                val bundle = Bundle()
                bundle.putString(
                    "postId",
                    navigationLink.dataId
                )
                bundle.putBoolean("details", true)
                this.navigate(true, bundle)
                setLoaderVisible(false)
                return
            } else {
                val bundle = Bundle()
                bundle.putString(
                    "postId",
                    navigationLink.dataId
                )
                this.navigate(true, bundle)
                setLoaderVisible(false)
                return
            }
            "featured" -> {
                // The loader is hidden by fetchFeatured once the posts arrive, not here.
                lifecycleScope.launch {
                    this@StartActivity.fetchFeatured()
                }
                return
            }
            "account" -> {
                val bundle = Bundle()
                bundle.putString("account_id", navigationLink.dataId)
                this.navigate(true, bundle)
                setLoaderVisible(false)
                return
            }
            "post" -> {
                navigate(true, Bundle().apply {
                    this.putString("postId", navigationLink.dataId)
                })
                setLoaderVisible(false)
                return
            }
            else -> Log.e(
                "handleNavigation",
                "Unexpected type of destination: " + navigationLink?.destination
            )
        }

    }

    /**
     * <p><code>@Override</code> {@code AppCompatActivity} core lifecycle method.</p>
     *
     */
    override fun onPause() {
        super.onPause()
        // Only the first pause adds the awaited list; later pauses find no job to await.
        lifecycleScope.launch {
            addFetchedItems()
        }
    }

    /**
     * Waits for the ads loaded in [onCreate] and adds them to [ItemRegistry].
     */
    suspend fun addFetchedItems() {
        // Suspends until the ads load finishes and rethrows if that load failed.
        val list = setupJob.also { setupJob = null }?.await()
        if (list != null) {
            ItemRegistry.items.addAll(list)
        }
    }

    /**
     * Fetches the featured posts, then navigates to them and hides the loader.
     *
     */
    suspend fun fetchFeatured() {
        // Navigation waits until the featured posts have been fetched.
        this@StartActivity.getViewModel.getFeaturedPosts()
        val bundle = Bundle().apply { putBoolean("featured", true) }
        this@StartActivity.navigate(true, bundle)
        this@StartActivity.setLoaderVisible(false)
    }

    suspend fun fetchRemoteConfig() {
        this@StartActivity.getViewModel.fetchRemoteConfig(
            this,
            RemoteConfigSuccessCallback(this),
            RemoteConfigFailureCallback(this),
            RemoteConfigErrorCallback(this)
        )
    }

    /**
     * Toggles the display state, and blur enabled state, of the loading screen.
     *
     * @param isLoading If true, enables loading display state. Otherwise, disables loading state, and re-enables main interface.
     */
    fun setLoaderVisible(isLoading: Boolean) {
        if (isLoading) {
            // The blur is set up again each time the loader is shown.
            this.setupBlur(this.binding.loader.blurView, binding.root)
            this.binding.loader.root.visibility =
                View.VISIBLE
            this.binding.fragmentContainer.visibility =
                View.GONE
        } else {
            this.binding.loader.root.visibility =
                View.GONE
            this.binding.fragmentContainer.visibility =
                View.VISIBLE
        }
    }
}
