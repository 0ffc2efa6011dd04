// Stand-in for the andresoviedo 3D model engine's SceneLoader, which no registry here serves.
// The scene of one model: it takes the view, camera and GUI objects, starts the load of its URI in
// init, and takes touch events; nothing is drawn.
package org.andresoviedo.android_3d_model_engine.services;

import android.app.Activity;
import android.util.Log;

import org.andresoviedo.android_3d_model_engine.camera.Camera;
import org.andresoviedo.android_3d_model_engine.model.Object3DData;
import org.andresoviedo.android_3d_model_engine.view.ModelSurfaceView;
import org.andresoviedo.util.event.EventListener;

import java.net.URI;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

public class SceneLoader implements EventListener, LoadListener {

    private final Activity parent;
    private final URI uri;
    private ModelSurfaceView view;
    private final Camera camera = new Camera();
    private final List<Object3DData> guiObjects = new ArrayList<>();

    public SceneLoader(Activity parent, URI uri, int type, ModelSurfaceView view) {
        this.parent = parent;
        this.uri = uri;
        this.view = view;
    }

    public void setView(ModelSurfaceView view) {
        this.view = view;
    }

    public Camera getCamera() {
        return camera;
    }

    public void addGUIObject(Object3DData guiObject) {
        guiObjects.add(guiObject);
    }

    /** Starts loading the model; with no URI the caller loads the scene itself. */
    public void init() {
        if (uri == null) {
            return;
        }
        new LoaderTask(parent, uri, this).execute();
    }

    @Override
    public void onStart() {
        Log.i("SceneLoader", "Loading model " + uri);
    }

    @Override
    public void onLoadComplete() {
        Log.i("SceneLoader", "Model loaded " + uri);
        view.invalidate();
    }

    @Override
    public boolean onEvent(EventObject event) {
        return true;
    }
}
