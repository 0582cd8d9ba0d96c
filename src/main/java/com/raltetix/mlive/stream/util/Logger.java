/*
 * Writes debug messages under the STREAMINI tag while the IS_ENABLED constant is true.
 */
package com.raltetix.mlive.stream.util;

import android.util.Log;

public class Logger {

    private static final boolean IS_ENABLED=true;

    public static void log(String stringToBeLogged){
        if(IS_ENABLED){
            Log.d("STREAMINI", stringToBeLogged + " ");
        }
    }

}
