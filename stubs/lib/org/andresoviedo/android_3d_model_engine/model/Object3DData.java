// Stand-in for the andresoviedo 3D model engine's Object3DData, which no registry here serves:
// an object of the scene (the app adds its GUI as one). Nothing is drawn.
package org.andresoviedo.android_3d_model_engine.model;

public class Object3DData {

    private boolean visible = true;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
