/*
 * Loads a user's avatar into the golden-trumpet popup once user info arrives.
 */
package com.lanvelor.chat.ui.full.widget.entrance.view;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.ui.full.FNChatUI;
import com.lanvelor.chat.ui.full.callback.ChatLimits;
import com.lanvelor.chat.ui.lib.util.ImageQualityUtils;

class AvatarLoadCallback
    implements FNCallback<UserInfo>
{
    final GoldenTrumpetPopupView popupView;

    AvatarLoadCallback(GoldenTrumpetPopupView view)
    {
        super();
        popupView = view;
    }

    public void onAvatarLoaded(int code, String message, UserInfo data)
    {
    	// Only a result code of 1 with non-null data goes on; any other code or a missing user
    	// leaves the avatar view as it was.
    	if (code != 1 || data == null) return;
    	// ChatLimits turns the raw avatar field into a URL, ImageQualityUtils gives its thumbnail
    	// form, and the chat UI image loader, built from the popup's context, puts it into
    	// avatarView.
    	FNChatUI.getImageLoader(popupView.context).load(ImageQualityUtils.getThumbNailImage(ChatLimits.toAvatarUrl(data.avatar),""),popupView.avatarView);
    }

    @Override
    public void callback(int code, String message, UserInfo data)
    {
        onAvatarLoaded(code, message, data);
    }
}
