package app.core

import app.utils.CoreHelper

/**
 * The tier of an author whose post has [votes] votes in all. The first commit gives no thresholds;
 * here each tier is one more decimal digit: 1-9 votes tier 1, 10-99 tier 2, ... up to tier 7; no
 * votes, no tier.
 */
fun userTierFor(votes: Int): UserTier? =
    if (votes <= 0) null else CoreHelper.getUserTier(minOf(votes.toString().length, UserTier.values().size))
