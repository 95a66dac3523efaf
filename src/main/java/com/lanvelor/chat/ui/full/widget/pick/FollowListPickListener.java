/*
 * Connects the follow-list picker to its loader and outer listener. Reaching the end of the list
 * asks the view's loader for the next page, and cancel and select go to the view listener when one
 * is set. Unlike the member pickers, select is passed on even when nothing is selected.
 */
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
    public void onCancelClick()
    {
        if(followListView.viewListener != null)
            followListView.viewListener.onCancelClick();
    }

    @Override
    public void onSelectClick(List<UserInfo> users)
    {
        if(followListView.viewListener != null)
            followListView.viewListener.onSelectClick(users);
    }
}
