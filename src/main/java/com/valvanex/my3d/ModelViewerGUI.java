package com.valvanex.my3d;

import org.andresoviedo.android_3d_model_engine.model.Object3DData;
import org.andresoviedo.android_3d_model_engine.services.SceneLoader;
import org.andresoviedo.android_3d_model_engine.view.ModelSurfaceView;
import org.andresoviedo.util.event.EventListener;

import java.util.EventObject;

/**
 * The GUI layer of the 3D detail screens, on the engine stand-in (stubs/lib/org/andresoviedo),
 * which draws nothing: it is added to the scene as an object, listens to the surface and touches,
 * and takes the surface size.
 */
public class ModelViewerGUI extends Object3DData implements EventListener {

    private int width;
    private int height;

    public ModelViewerGUI(ModelSurfaceView glView, SceneLoader scene) {
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean onEvent(EventObject event) {
        return true;
    }
}
