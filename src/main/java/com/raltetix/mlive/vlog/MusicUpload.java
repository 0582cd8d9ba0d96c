/*
 * Uploads an audio file with its name, artist and duration to the server as one multipart request.
 * The constructor stores the four strings, and execute runs doInBackground, which builds the parts
 * and queues the Retrofit call. Because the call is queued rather than run in place,
 * doInBackground returns at once. onPostExecute therefore does not wait for the server's answer,
 * and results are only logged.
 */
package com.raltetix.mlive.vlog;

import android.os.AsyncTask;
import android.util.Log;

import com.raltetix.mlive.home.HomepageActivity;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.vlog.model.music.UploadMusic;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicUpload extends AsyncTask<String, Void, String> {

    String filePath;
    String name;
    String artist;
    String duration;

    public MusicUpload(String filePath, String name, String artist, String duration) {
        this.filePath = filePath;
        this.name = name;
        this.artist = artist;
        this.duration = duration;
    }


    @Override
    protected void onPreExecute() {
        Log.i("AsyncTask", "onPreExecute");
    }

    @Override
    protected String doInBackground(String... strings) {
        File file = new File(filePath);

        Log.e("TAG", "uploadMusic: filename " + file.getName());

        RequestBody requestBody = RequestBody.create(MediaType.parse("audio/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("musics_file", file.getName(), requestBody);

        RequestBody reqName = RequestBody.create(MediaType.parse("text/plain"), name);
        RequestBody reqArtist = RequestBody.create(MediaType.parse("text/plain"), artist);
        RequestBody reqDuration = RequestBody.create(MediaType.parse("text/plain"), duration);

        ServiceApi apiService = RetrofitServiceGeneratorNewApi.createService(ServiceApi.class);
        Call<UploadMusic> call = apiService.uploadMusic(HomepageActivity.authorization, body, reqName, reqArtist, reqDuration);

        call.enqueue(new Callback<UploadMusic>() {
            @Override
            public void onResponse(Call<UploadMusic> call, Response<UploadMusic> response) {
                Log.e("TAG", "onResponse: " + response);

                // Only a 200 with the exact success message is logged as a success. A 401 is
                // ignored, and other codes log the 'message' from the error body.
                if (response.code() == 200) {
                    if (response.body().getMessage().equals("Successfully adding music.")) {
                        Log.i("Response", "Successfully adding music.");
                    }
                }else if (response.code() == 401) {

                }else{
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.i("Response",jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.i("Response",e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<UploadMusic> call, Throwable t) {
                Log.i("Response", "Fail");
            }
        });

        // Returned as soon as the call is queued, before any response arrives.
        return "Executed";
    }

    @Override
    protected void onPostExecute(String s) {
        Log.i("AsyncTask", "onPostExecute");
    }


    @Override
    protected void onProgressUpdate(Void... values) {
        Log.i("AsyncTask", "onProgressUpdate");
    }
}
