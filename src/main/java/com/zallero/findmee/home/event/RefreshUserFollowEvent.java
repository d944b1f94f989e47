/*
 * Immutable event carrying a user id and the new follow flag. FollowListRecommendFragment posts it
 * with "Y" after a follow succeeds.
 */
package com.zallero.findmee.home.event;

/**
 * Posted after following ("Y") or unfollowing ("N") a user, so lists showing that user refresh.
 */
public class RefreshUserFollowEvent {
    public final String userId;
    public final String isFollow;

    public RefreshUserFollowEvent(String userId, String isFollow) {
        this.userId = userId;
        this.isFollow = isFollow;
    }
}
