// Stand-in for MDetect's Rabbit Zawgyi<->Unicode converter (not served here): returns the text as given;
// a full Zawgyi rule table would outgrow all its callers (mostly ASCII text on a Unicode device).
package me.myatminsoe.mdetect;

public final class Rabbit {
    private Rabbit() {
    }

    public static String zg2uni(String text) {
        return text;
    }

    public static String uni2zg(String text) {
        return text;
    }
}
