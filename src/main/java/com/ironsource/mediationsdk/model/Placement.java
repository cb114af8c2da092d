/*
 * Holds an ad placement's name, numeric id, reward name and amount, and default flag behind
 * read-only getters. Nothing in this class assigns the fields, so here they stay null, zero or
 * false.
 */
package com.ironsource.mediationsdk.model;

public class Placement {

    private String mPlacementName;
    private String mRewardName;
    private int mRewardAmount;
    private int mPlacementId;
    private boolean mIsDefault;

    public int getPlacementId() {
        return mPlacementId;
    }

    public String getPlacementName() {
        return mPlacementName;
    }

    public int getRewardAmount() {
        return mRewardAmount;
    }

    public String getRewardName() {
        return mRewardName;
    }

    public boolean isDefault() {
        return mIsDefault;
    }

    @Override
    public String toString() {
        // Leaves out the id and default flag, and a null name or reward prints as the text null.
        return "placement name: " + mPlacementName + ", reward name: " + mRewardName + " , amount:" + mRewardAmount;
    }
}
