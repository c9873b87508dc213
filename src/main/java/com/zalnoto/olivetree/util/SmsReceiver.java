package com.zalnoto.olivetree.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * Hands the text of each incoming SMS on to OtpActivity in the "SmsMessage.intent.MAIN" broadcast.
 */
public class SmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            Intent in = new Intent("SmsMessage.intent.MAIN");
            in.putExtra("get_msg", sms.getMessageBody());
            in.setPackage(context.getPackageName());
            context.sendBroadcast(in);
        }
    }
}
