/*
 * Bridges the shared picker's actions to the delete-member view's outer listener. Cancel passes
 * straight through, and select passes only a non-empty list; an empty selection shows a toast
 * instead. Load-more and selection-change events lead nowhere here, matching the view's disabled
 * paging.
 */
package com.lanvelor.chat.ui.full.widget.pick;

import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.ui.lib.util.FNLog;

import java.util.List;

class DeleteMemberPickListener
    implements PickUserListener
{
    final DeleteMemberView deleteMemberView;

    DeleteMemberPickListener(DeleteMemberView view)
    {
        super();
        deleteMemberView = view;
    }

    @Override
    public void onLoadMore()
    {
    }

    @Override
    public void onSelectionChanged(List<UserInfo> list)
    {

    }

    @Override
    public void onCancelClick()
    {
    	// With no listener set, cancel does nothing.
    	if(deleteMemberView.listener != null)
            deleteMemberView.listener.onCancelClick();
    }

    @Override
    public void onSelectClick(List<UserInfo> list)
    {
        // A null or empty selection never reaches the listener; the toast is shown over the view's
        // context instead.
        if(list != null && list.size() > 0)
        {
            if(deleteMemberView.listener != null)
                deleteMemberView.listener.onSelectClick(list);
        } else
        {
            FNLog.toastCover(deleteMemberView.getContext(), "");
        }
    }
}
