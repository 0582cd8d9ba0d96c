/*
 * Listens for incoming SMS broadcasts and strips each message body down to its digits. When those
 * digits equal the value stored under "key_active" in the "User" preferences, it sends the digits
 * and the sender on inside the app as a local "otp" broadcast.
 */
package com.raltetix.mlive.phone_number_registration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsMessage;

public class SMSBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Object[] pdusObj = (Object[]) bundle.get("pdus");
            SmsMessage[] message = new SmsMessage[pdusObj.length];
            for (int i = 0; i < message.length; i++) {
                message[i] = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                // Every non-digit is dropped, so "Code: 12-34" becomes "1234", and the whole digit
                // string must then match.
                String mess = message[i].getMessageBody().toString().replaceAll("[^0-9]", "");
                String sender = message[i].getOriginatingAddress();

                SharedPreferences sharedPreferences = context.getSharedPreferences("User", Context.MODE_PRIVATE);
                String activeNumber = sharedPreferences.getString("key_active", null);
                // A missing preference yields null, and equals(null) is false, so nothing is sent
                // until a value is stored.
                if (mess.equals(activeNumber)) {
                    Intent intent1 = new Intent("otp");
                    intent1.putExtra("sender", sender);
                    intent1.putExtra("message", mess);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);
                }
            }
        }
    }
}
