// Stand-in for MDetect's Rabbit Zawgyi<->Unicode converter (not served here): returns the text as given.
package me.myatminsoe.mdetect;

public final class Rabbit {

    public static String zg2uni(String text) {
        return text;
    }

    public static String uni2zg(String text) {
        return text;
    }
}
