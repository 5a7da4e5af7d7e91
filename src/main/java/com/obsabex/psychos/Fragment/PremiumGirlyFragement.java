/*
 * Reuses TrendingGirlyFragment's grid with only node() changed; getInstance hands out one shared
 * instance for the whole process.
 */
package com.obsabex.psychos.Fragment;

/**
 * The "new" tab's grid, showing the "premium" node.
 */
public class PremiumGirlyFragement extends TrendingGirlyFragment {
    private static PremiumGirlyFragement INSTANCE;

    public static PremiumGirlyFragement getInstance() {
        if (INSTANCE == null)
            INSTANCE = new PremiumGirlyFragement();
        return INSTANCE;
    }

    @Override
    protected String node() {
        return "premium";
    }
}
