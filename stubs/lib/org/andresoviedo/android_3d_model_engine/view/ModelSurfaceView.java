// Stand-in for the andresoviedo 3D model engine's ModelSurfaceView, which no registry here serves.
// A plain View inflated from XML that fills its area with one plain colour and draws nothing else
// (no model): it reports its size through its renderer,
// hands the renderer's events on to its listeners, and passes touches to its TouchController.
package org.andresoviedo.android_3d_model_engine.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andresoviedo.android_3d_model_engine.controller.TouchController;
import org.andresoviedo.android_3d_model_engine.services.SceneLoader;
import org.andresoviedo.util.event.EventListener;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

public class ModelSurfaceView extends View implements EventListener {

    private final List<EventListener> listeners = new ArrayList<>();
    private ModelRenderer mRenderer;
    private TouchController touchController;

    public ModelSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#37474F")); // where the model would be drawn
    }

    /** Sets up the renderer for the scene; a surface already laid out reports its size once the caller is done. */
    public void setModelSurfaceView(Activity parent, float[] backgroundColor, SceneLoader scene) {
        mRenderer = new ModelRenderer();
        mRenderer.addListener(this);
        if (isLaidOut()) {
            post(() -> mRenderer.onSurfaceChanged(getWidth(), getHeight()));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mRenderer != null) {
            mRenderer.onSurfaceChanged(w, h);
        }
    }

    public ModelRenderer getModelRenderer() {
        return mRenderer;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setTouchController(TouchController touchController) {
        this.touchController = touchController;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchController != null) {
            return touchController.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onEvent(EventObject event) {
        for (EventListener listener : listeners) {
            listener.onEvent(event);
        }
        return true;
    }
}
