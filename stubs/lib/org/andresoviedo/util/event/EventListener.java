// Stand-in for the andresoviedo 3D model engine (org.andresoviedo.util.event.EventListener), which
// no registry here serves: what the engine's parts and the app's detail screens listen with.
package org.andresoviedo.util.event;

import java.util.EventObject;

public interface EventListener {
    boolean onEvent(EventObject event);
}
