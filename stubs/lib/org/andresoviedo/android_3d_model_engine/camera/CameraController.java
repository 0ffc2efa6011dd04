// Stand-in for the andresoviedo 3D model engine's CameraController, which no registry here serves.
// It takes the renderer's and the touch controller's events for the scene camera; nothing is drawn.
package org.andresoviedo.android_3d_model_engine.camera;

import org.andresoviedo.util.event.EventListener;

import java.util.EventObject;

public class CameraController implements EventListener {

    private final Camera camera;

    public CameraController(Camera camera) {
        this.camera = camera;
    }

    @Override
    public boolean onEvent(EventObject event) {
        return true;
    }
}
