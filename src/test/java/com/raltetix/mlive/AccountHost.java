package com.raltetix.mlive;

import android.content.Intent;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.List;

import backend.AccountRoutes;

/** The hosts the account jobs need that this machine lacks: the phone network delivering an SMS. */
public class AccountHost {

    /** The phone network delivers the SMS server's last message: the system's SMS_RECEIVED broadcast. */
    public static AppHost smsArrives(AppHost host) {
        List<JsonObject> outbox = AccountRoutes.OUTBOX.get(host.backend);
        JsonObject sms = outbox.get(outbox.size() - 1);
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[]{deliverPdu(sms.get("text").getAsString())});
        intent.putExtra("format", "3gpp");
        if (host.print) System.out.println("-- SMS arrives: " + sms.get("text").getAsString());
        host.app.sendBroadcast(intent);
        return host.settle();
    }

    /** A GSM SMS-DELIVER PDU (3GPP TS 23.040) from the SMS server's sender id, 7-bit text. */
    private static byte[] deliverPdu(String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        String sender = "9512345678";
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER, no more messages
        pdu.write(sender.length());
        pdu.write(0x91); // international number
        writeSemiOctets(pdu, sender);
        pdu.write(0x00); // protocol id
        pdu.write(0x00); // GSM 7-bit default alphabet
        writeSemiOctets(pdu, "26121812000000"); // service centre time stamp
        pdu.write(text.length());
        int bits = 0, count = 0;
        for (char c : text.toCharArray()) {
            bits |= (c & 0x7f) << count;
            count += 7;
            while (count >= 8) {
                pdu.write(bits & 0xff);
                bits >>>= 8;
                count -= 8;
            }
        }
        if (count > 0) pdu.write(bits & 0xff);
        return pdu.toByteArray();
    }

    private static void writeSemiOctets(ByteArrayOutputStream out, String digits) {
        for (int i = 0; i < digits.length(); i += 2) {
            int low = digits.charAt(i) - '0';
            int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xf;
            out.write(high << 4 | low);
        }
    }
}
