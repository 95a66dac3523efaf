package com.lanvelor.chat.ui.full.widget.pick;

import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;

import java.util.List;

class FollowListPickListener
    implements PickUserListener
{
    final FollowListView followListView;

    FollowListPickListener(FollowListView view)
    {
        super();
        followListView = view;
    }

    @Override
    public void onLoadMore()
    {
        followListView.loader.loadMore();
    }

    @Override
    public void onSelectionChanged(List<UserInfo> users)
    {

    }

    @Override
    public void onBottomClick()
    {
        if(followListView.viewListener != null)
            followListView.viewListener.onBottomClick();
    }

    @Override
    public void onBottomClickWithUsers(List<UserInfo> users)
    {
        if(followListView.viewListener != null)
            followListView.viewListener.onBottomClickWithUsers(users);
    }
}
