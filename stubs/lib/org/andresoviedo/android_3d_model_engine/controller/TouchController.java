// Stand-in for the andresoviedo 3D model engine's TouchController, which no registry here serves.
// It hands the surface's touches on to its listeners.
package org.andresoviedo.android_3d_model_engine.controller;

import android.app.Activity;
import android.view.MotionEvent;

import org.andresoviedo.util.event.EventListener;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

public class TouchController {

    private final List<EventListener> listeners = new ArrayList<>();
    private int width;
    private int height;

    public TouchController(Activity parent) {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /** The surface size the touches are measured against. */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Each touch goes to every listener as an event whose source is the MotionEvent. */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        EventObject event = new EventObject(motionEvent);
        for (EventListener listener : listeners) {
            listener.onEvent(event);
        }
        return true;
    }
}
