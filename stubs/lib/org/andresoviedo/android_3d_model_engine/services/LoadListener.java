// Stand-in for the andresoviedo 3D model engine's LoadListener, which no registry here serves:
// what a loader task reports to.
package org.andresoviedo.android_3d_model_engine.services;

public interface LoadListener {

    void onStart();

    void onLoadComplete();
}
