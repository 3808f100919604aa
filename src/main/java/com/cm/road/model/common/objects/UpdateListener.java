/*
 * Per-frame callback that GameObject.update calls for each registered listener with the elapsed
 * time, before it syncs the UI group and the body.
 */
package com.cm.road.model.common.objects;

public interface UpdateListener {
    public void onUpdate(GameObject me, float deltaTime);
}
