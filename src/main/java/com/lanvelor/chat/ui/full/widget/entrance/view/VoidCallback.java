/*
 * Completion callback tied to the entrance view for calls with no payload; callback hands code,
 * message and the Void value, always null, to onResult.
 */
package com.lanvelor.chat.ui.full.widget.entrance.view;

import com.lanvelor.chat.lib.sdk.FNCallback;

class VoidCallback
    implements FNCallback<Void>
{
    final ChatUIEntranceView entranceView;

    VoidCallback(ChatUIEntranceView view)
    {
        super();
        entranceView = view;
    }

    public void onResult(int code, String message, Void data)
    {
    }

    @Override
    public void callback(int code, String message, Void data)
    {
        onResult(code, message, data);
    }
}
