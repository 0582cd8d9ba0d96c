/*
 * Holds one parsed explorer response for Gson: a message, an image string, and lists keyed
 * "toprank", "nearby", "tag" and "success". Each list starts empty, so when its key is missing
 * from the JSON the getter returns an empty list rather than null; a setter can still store null.
 */
package com.raltetix.mlive.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltetix.mlive.explorer.TagsModel;

import java.util.ArrayList;
import java.util.List;

public class ExplorerList {

@SerializedName("message")
@Expose
private String message;
@SerializedName("image")
@Expose
private String image;
@SerializedName("toprank")
@Expose
private List<ExplorerModel> toprank = new ArrayList<>();
@SerializedName("nearby")
@Expose
private List<ExplorerModel> nearby = new ArrayList<>();
@SerializedName("tag")
@Expose
private List<ExplorerModel> tag = new ArrayList<>();
/**
 * Unlike the other three lists, "success" is parsed into TagsModel items rather than
 * ExplorerModel.
 */
@SerializedName("success")
@Expose
private List<TagsModel> success = new ArrayList<>();

public String getMessage() {
return message;
}

public void setMessage(String message) {
this.message = message;
}
public String getImage() {
return image;
}

public void setImage(String image) {
this.image = image;
}

public List<ExplorerModel> getToprank() {
return toprank;
}

public void setToprank(List<ExplorerModel> toprank) {
this.toprank = toprank;
}

public List<ExplorerModel> getNearby() {
return nearby;
}

public void setNearby(List<ExplorerModel> nearby) {
this.nearby = nearby;
}

public List<ExplorerModel> getTag() {
return tag;
}

public void setTag(List<ExplorerModel> tag) {
this.tag = tag;
}

public List<TagsModel> getSuccess() {
return success;
}

public void setSuccess(List<TagsModel> success) {
this.success = success;
}

}
