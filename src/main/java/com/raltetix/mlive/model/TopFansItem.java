/*
 * Holds the fans list of a top-fans response, which is null when absent.
 */
package com.raltetix.mlive.model;

import java.util.ArrayList;

public class TopFansItem {

    ArrayList<TopFansList> fans;

    public ArrayList<TopFansList> getFans() {
        return fans;
    }
}
