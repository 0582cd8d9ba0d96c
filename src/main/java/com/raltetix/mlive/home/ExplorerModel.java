/*
 * One entry of the explorer lists, mapped from the JSON keys given in each @SerializedName; the
 * getters and setters read and write the fields with no checks.
 */
package com.raltetix.mlive.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExplorerModel {

/**
 * id and t_count are boxed Integer fields, so they stay null when the key is absent, and unboxing
 * getId() or getTCount() into an int then throws NullPointerException.
 */
@SerializedName("id")
@Expose
private Integer id;
@SerializedName("u_profile_pic")
@Expose
private String uProfilePic;
@SerializedName("t_name")
@Expose
private String tName;
@SerializedName("t_color_code")
@Expose
private String tColorCode;
@SerializedName("t_status")
@Expose
private String tStatus;
@SerializedName("t_count")
@Expose
private Integer tCount;
/**
 * live is a primitive int, so a missing "live" key leaves it at 0 instead of null.
 */
@SerializedName("live")
@Expose
private int live;
@SerializedName("rank")
@Expose
private String rank;

public String getRank() {
return rank;
}

public void setRank(String rank) {
this.rank = rank;
}


public Integer getId() {
return id;
}

public void setId(Integer id) {
this.id = id;
}

public String getUProfilePic() {
return uProfilePic;
}

public void setUProfilePic(String uProfilePic) {
this.uProfilePic = uProfilePic;
}

public String getTName() {
return tName;
}

public void setTName(String tName) {
this.tName = tName;
}

public String getTColorCode() {
return tColorCode;
}

public void setTColorCode(String tColorCode) {
this.tColorCode = tColorCode;
}

public String getTStatus() {
return tStatus;
}

public void setTStatus(String tStatus) {
this.tStatus = tStatus;
}

public Integer getTCount() {
return tCount;
}

public void setTCount(Integer tCount) {
this.tCount = tCount;
}

public int getLive() {
return live;
}

public void setLive(int live) {
this.live = live;
}

}
