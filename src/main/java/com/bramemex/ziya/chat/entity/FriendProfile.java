/*
 * Wraps a Tencent IM TIMUserProfile as a ProfileSummary for friend lists. It reads the name and
 * identifier from the wrapped profile and keeps its own selection flag.
 */
package com.bramemex.ziya.chat.entity;

import android.content.Context;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.tencent.TIMUserProfile;

/**
 * 好友资料（关系链）
 */
public class FriendProfile implements ProfileSummary {

    private TIMUserProfile profile;
    /**
     * Selection state lives only in this wrapper, not in the wrapped profile.
     */
    private boolean isSelected;

    public FriendProfile(TIMUserProfile profile) {
        this.profile = profile;
    }

    @Override
    public int getAvatarRes() {
        return 0;
    }

    @Override
    public String getAvatarUrl() {
        return null;
    }

    @Override
    public String getName() {
        // Prefers the remark, then the nickname, then the identifier; for example, remark "" with
        // nickname "abc" gives "abc". equals() is called on the returned strings, so remark and
        // nickname must not be null.
        return !profile.getRemark().equals("") ? profile.getRemark() :
                (!profile.getNickName().equals("") ? profile.getNickName()
                        : profile.getIdentifier());
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void onClick(Context context) {
        if (FriendshipInfo.getInstance().isFriend(profile.getIdentifier())) {

        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String getIdentify() {
        return profile.getIdentifier();
    }

    public String getRemark() {
        return profile.getRemark();
    }

    /**
     * Returns the same default group name string resource for every friend.
     */
    public String getGroupName() {
        //这里设默认值
        return MiChatApplication.getContext().getString(R.string.default_group_name);
    }
}
