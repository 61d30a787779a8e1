/*
 * Maps each of the seven user tiers to the drawable and string resources that show it; ordinal()
 * runs from 0 for TIER_ONE to 6 for TIER_SEVEN.
 */
package app.core;

import com.quavotor.whabe.R;

public enum UserTier {
    TIER_ONE(R.drawable.tier_1, R.string.rising_star),
    TIER_TWO(R.drawable.tier_2, R.string.shining_duo),
    TIER_THREE(R.drawable.tier_3, R.string.stellar_trio),
    TIER_FOUR(R.drawable.tier_4, R.string.celestia_satellite),
    TIER_FIVE(R.drawable.tier_5, R.string.radiant_champion),
    TIER_SIX(R.drawable.tier_6, R.string.golden_luminary),
    TIER_SEVEN(R.drawable.tier_7, R.string.royal_pulsar);

    public final int iconRes;
    public final int titleRes;

    UserTier(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
