// Stand-in for the andresoviedo 3D model engine's ModelRenderer, which no registry here serves.
// It draws nothing; it tells its listeners the surface's size (ViewEvent SURFACE_CHANGED).
package org.andresoviedo.android_3d_model_engine.view;

import org.andresoviedo.util.event.EventListener;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

/**
 * Draws nothing, unlike the engine's OpenGL ES renderer; its only output is the size event sent to
 * its listeners.
 */
public class ModelRenderer {

    private final List<EventListener> listeners = new ArrayList<>();

    ModelRenderer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    void onSurfaceChanged(int width, int height) {
        ViewEvent event = new ViewEvent(this, ViewEvent.Code.SURFACE_CHANGED, width, height);
        for (EventListener listener : listeners) {
            listener.onEvent(event);
        }
    }

    public static class ViewEvent extends EventObject {

        public enum Code {SURFACE_CHANGED}

        private final Code code;
        private final int width;
        private final int height;

        ViewEvent(Object source, Code code, int width, int height) {
            super(source);
            this.code = code;
            this.width = width;
            this.height = height;
        }

        public Code getCode() {
            return code;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
