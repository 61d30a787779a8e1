package app.home

/**
 * The Kotlin screens build their top-bar state with named arguments, which Java's positional
 * TopNavigatorState constructor can't take. This factory takes every name they use and builds the
 * state; unnamed leftovers keep the constructor's defaults. Several names mean the same setting:
 * back icon (isBackIconVisible, backButton), title (titleString, title, titleName,
 * backToFeedText), center title shown (isCenterTitleVisible, switchIcon, isTopPage), more icon
 * (isMoreIconVisible, settings, isSearchEnabled), back-press handler (controller, clickOnTab,
 * fragment), menu owner (menuController, clickOnFeed), center text (centerText, centerTitle,
 * userName), main-feed look with tabs (isMainFeed, showTabs, isUserDetailsVisible, isDefault: the
 * home feeds' own look). titleId,
 * isChatIconVisible and showDivider have no setting of their own (the state keeps 0 and false).
 */
@Suppress("UNUSED_PARAMETER")
fun TopNavigatorState(
    isBackIconVisible: Boolean = false,
    titleString: String? = null,
    isCenterTitleVisible: Boolean = false,
    isMoreIconVisible: Boolean = false,
    controller: Refreshable? = null,
    menuController: Dismissable? = null,
    centerText: String? = null,
    isMainFeed: Boolean = false,
    titleId: Int? = null,
    isChatIconVisible: Boolean = false,
    backButton: Boolean = false,
    title: String? = null,
    titleName: String? = null,
    backToFeedText: String? = null,
    switchIcon: Boolean = false,
    isTopPage: Boolean = false,
    settings: Boolean = false,
    isSearchEnabled: Boolean = false,
    clickOnTab: Refreshable? = null,
    fragment: Refreshable? = null,
    clickOnFeed: Dismissable? = null,
    userName: String? = null,
    centerTitle: String? = null,
    showTabs: Boolean = false,
    isUserDetailsVisible: Boolean = false,
    isDefault: Boolean = false,
    showDivider: Boolean = false,
): TopNavigatorState = TopNavigatorState(
    isBackIconVisible || backButton,
    titleString ?: title ?: titleName ?: backToFeedText ?: "",
    isCenterTitleVisible || switchIcon || isTopPage,
    isMoreIconVisible || settings || isSearchEnabled,
    controller ?: clickOnTab ?: fragment,
    menuController ?: clickOnFeed,
    centerText ?: centerTitle ?: userName ?: "",
    isMainFeed || showTabs || isUserDetailsVisible || isDefault,
    0
)
