package com.quavotor.whabe.utils

/**
 * The legal document a terms screen shows. One type serves both callers: the welcome screen's
 * links and the main screen's policy dialog both put an [app.core.LegalDocument] under "PolicyType".
 */
typealias PolicyType = app.core.LegalDocument
