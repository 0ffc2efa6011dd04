package com.valvanex.my3d;

import android.app.Activity;

import org.andresoviedo.android_3d_model_engine.services.LoadListener;
import org.andresoviedo.android_3d_model_engine.services.LoaderTask;

import java.net.URI;

/**
 * Loads the demo scene when a detail screen has no model URI: the engine stand-in's loader
 * (stubs/lib/org/andresoviedo), run in the background by execute(), reporting to the listener
 * (the scene).
 */
public class DemoLoaderTask extends LoaderTask {

    public DemoLoaderTask(Activity parent, URI uri, LoadListener callback) {
        super(parent, uri, callback);
    }
}
