// Stand-in for the andresoviedo 3D model engine's CollisionController, which no registry here
// serves. The app only declares a field of this type.
package org.andresoviedo.android_3d_model_engine.collision;

public class CollisionController {
}
