/*
 * Downloads one image off the main thread and hands it to a BitmapCallback. execute takes the URL
 * as its first parameter, doInBackground runs downloadBitmap on a worker thread, and onPostExecute
 * passes the result back on the main thread, null when the download failed.
 */
package com.solralio.partnersapp.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import callback.BitmapCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {

    private BitmapCallback callback;

    public BitmapLoadTask(BitmapCallback callback) {
        this.callback = callback;
    }

    public static Bitmap downloadBitmap(String url) {
        try {
            InputStream inputStream;
            HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection
                    .instrument(new URL(url).openConnection());
            urlConnection.setDoInput(true);
            urlConnection.connect();
            inputStream = urlConnection.getInputStream();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 decodes at half width and half height, a quarter of the pixels.
            options.inSampleSize = 2;
            return BitmapFactory.decodeStream(inputStream, null, options);

        } catch (IOException e) {
            // A bad URL or a network error gives null here, and data that can't be decoded also
            // yields null from decodeStream.
            return null;
        }
    }

    protected void onPostExecute(Bitmap result) {
        if (callback != null) {
            callback.onBitmapLoaded(result);
        }
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return downloadBitmap(params[0]);
    }
}
