// Stand-in for the andresoviedo 3D model engine's LoaderTask, which no registry here serves.
// It loads in the background and reports to its LoadListener; the renderer stand-in draws nothing,
// so there is no model to read and the load completes at once.
package org.andresoviedo.android_3d_model_engine.services;

import android.app.Activity;
import android.os.AsyncTask;

import java.net.URI;

public class LoaderTask extends AsyncTask<Void, Void, Void> {

    private final LoadListener callback;

    public LoaderTask(Activity parent, URI uri, LoadListener callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onLoadComplete();
    }
}
