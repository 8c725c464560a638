/*
 * An AsyncTask that downloads the text at the URL given as the first execute argument on a
 * background thread and hands it to a FetchCallback on the main thread. fetchUrl returns the body,
 * or null on any exception; notifyResult turns null into onFailure and anything else into
 * onSuccess together with requestId.
 */
package com.peldeza.kola.player.vimeo;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public class VimeoFetchTask extends AsyncTask {
    final String logTag = VimeoFetchTask.class.getName();
    private FetchCallback callback;
    /**
     * Passed back unchanged with each successful result.
     */
    private long requestId;

    public interface FetchCallback {
        void onSuccess(String jsonData, long requestId);
        void onFailure();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object output) {
        notifyResult((String) output);
    }

    @Override
    protected String doInBackground(Object... params) {
        // Only params[0] is used, and it must be a String.
        return fetchUrl((String) params[0]);
    }


    /**
     * readLine drops line terminators, so "{\n\"a\":1\n}" comes back as "{\"a\":1}". Any
     * exception, including a malformed URL, is logged and turns into a null return; the finally
     * block closes the stream on both paths.
     */
    protected String fetchUrl(String... links) {
        String link = links[0];
        InputStream inputStream = null;

        try {
            URL url = new URL(link);
            inputStream = url.openStream();

            InputStreamReader isr = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            String result = sb.toString();
            bufferedReader.close();
            return result;
        } catch (MalformedURLException e) {
            Log.d(this.logTag, "loi URL url=new URL(link); ");
        } catch (Exception exception) {
            Log.d("vudv", "VimeoRequest Exception = " + exception.toString());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    /**
     * An empty body is still non-null and counts as success; with no callback set, the result is
     * dropped.
     */
    protected void notifyResult(String result) {
        super.onPostExecute(result);

        if (callback != null) {
            if (result != null) {
                callback.onSuccess(result, requestId);
            } else {
                callback.onFailure();
            }
        }
    }

    public void setCallback(FetchCallback callback) {
        this.callback = callback;
    }
}
