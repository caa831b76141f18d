package com.yy.mobile.ui.startask;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yymobile.core.mobilelive.LiveUrls;

/**
 * Noble tiers by type id, 1 the highest and 7 (the lord) the lowest. Types outside 1 to 7 are no
 * noble tier and have no name or icon.
 */
public final class NobleUtils {

    private static final String[] NOBLE_NAMES = {"国王", "公爵", "侯爵", "伯爵", "子爵", "男爵", "勋爵"};

    private static final int[] NOBLE_ICONS = {R.drawable.ic_noble_type_1, R.drawable.ic_noble_type_2,
            R.drawable.ic_noble_type_3, R.drawable.ic_noble_type_4, R.drawable.ic_noble_type_5,
            R.drawable.ic_noble_type_6, R.drawable.ic_noble_type_7};

    private NobleUtils() {
    }

    private static boolean isNobleType(int type) {
        return type >= 1 && type <= NOBLE_NAMES.length;
    }

    /**
     * Returns 0 for a type that is no noble tier.
     */
    public static int getNobleIconRes(int type) {
        return isNobleType(type) ? NOBLE_ICONS[type - 1] : 0;
    }

    /**
     * Returns "" for a type that is no noble tier.
     */
    public static String getNobleNameById(int type) {
        return isNobleType(type) ? NOBLE_NAMES[type - 1] : "";
    }

    /**
     * The badge image of a level within a tier, from the host's image address.
     */
    public static String getLevelImageUrl(int level) {
        return String.format(LiveUrls.NOBLE_LEVEL_IMAGE_URL, level);
    }
}
