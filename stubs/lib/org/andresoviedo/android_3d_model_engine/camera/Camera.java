// Stand-in for the andresoviedo 3D model engine's scene camera, which no registry here serves.
// The renderer stand-in draws nothing, so the camera has no state.
package org.andresoviedo.android_3d_model_engine.camera;

public class Camera {
}
