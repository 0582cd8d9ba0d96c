/*
 * Walks a folder tree and collects each .mp3 file as a map holding its file_path and file_name.
 */
package com.raltetix.mlive.vlog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class SongsManager {

	/**
	 * Recurses into each subfolder as it is met, so results follow listFiles order at every level.
	 * A subfolder whose scan returns null is skipped, and the loop goes on with its siblings.
	 */
	public ArrayList<HashMap<String, String>> getPlayList(String rootPath) {
	    ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	    try {
	        File rootFolder = new File(rootPath);
	        File[] files = rootFolder.listFiles(); // null for an unreadable path; the catch below then returns null
	        for (File file : files) {
	            if (file.isDirectory()) {
	                if (getPlayList(file.getAbsolutePath()) != null) {
	                    songsList.addAll(getPlayList(file.getAbsolutePath()));
	                } else {
	                    continue;
	                }
	            } else if (file.getName().endsWith(".mp3")){
	                HashMap<String, String> song = new HashMap<String, String>();
	                song.put("file_path", file.getAbsolutePath());
	                song.put("file_name", file.getName());
	                songsList.add(song);
	            }
	        }
	        return songsList;
	    } catch (Exception e) {}
	    return null;
	}


}
