/*
 * Passes the invite picker's actions on. Load-more fetches through the view's loader, and cancel
 * goes to the view listener. Select is passed on only when at least one user is chosen.
 */
package com.lanvelor.chat.ui.full.widget.pick;

import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.ui.lib.util.FNLog;

import java.util.List;

class InviteMemberPickListener
    implements PickUserListener
{
    final InviteMemberView inviteMemberView;

    InviteMemberPickListener(InviteMemberView view)
    {
        super();
        inviteMemberView = view;
    }

    @Override
    public void onLoadMore()
    {
        inviteMemberView.loader.loadMore();
    }

    @Override
    public void onSelectionChanged(List<UserInfo> list)
    {

    }

    @Override
    public void onCancelClick()
    {
        if(inviteMemberView.viewListener != null)
            inviteMemberView.viewListener.onCancelClick();
    }

    @Override
    public void onSelectClick(List<UserInfo> list)
    {
        // A null or empty selection shows a toast and never calls the listener.
        if(list != null && list.size() > 0)
        {
            if(inviteMemberView.viewListener != null)
                inviteMemberView.viewListener.onSelectClick(list);
        } else
        {
            FNLog.toastCover(inviteMemberView.getContext(), "");
        }
    }
}
