/*
 * Receives the broadcasts delivered to it and takes no action, since onReceive has an empty body.
 */
package com.quabenix.kenyaairways.utils.custom.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConversationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
