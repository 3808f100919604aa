package com.cm.road.api.helpers;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.cm.road.model.common.objects.GameObject;

/*
 * helper for attaching and detaching a created object to a parent object.
 */
abstract public class ObjectAttacher<T> {
    /**
     * Holds at most one object at a time. The asserts allow attach only when empty and detach only
     * when set, but only with assertions enabled.
     */
    private GameObject attachedObject;

    /**
     * 
     * @param whatAttach
     *            source for the object to create when attaching
     * @param top
     *            object to attach to or detach from
     * @param fromOutside
     *            true to create and attach, false to detach
     * @return the attached or detached object
     */
    public final GameObject setAttached(T whatAttach, final GameObject top,
            boolean fromOutside) {
        GameObject root = null;
        if (fromOutside) {
            assert attachedObject == null;
            attachedObject = createObject(whatAttach);
            root = attachedObject;
            // The object is added to top before aligning, so it is centred at zero offset within
            // top's width and height.
            top.addChild(attachedObject);
            CreateHelper.applyAlignmentTo(CreateHelper.Align.CENTER,
                    attachedObject, attachedObject.rect.width, attachedObject.rect.height, 0,
                    0, top.rect.width, top.rect.height);
        } else {
            assert attachedObject != null;
            // The parent is cleared and the object removed from top's children. The holder is
            // emptied so a new attach is allowed, and the detached object is returned.
            attachedObject.setParent(null);
            top.children.removeValue(attachedObject, false);
            root = attachedObject;
            attachedObject = null;
        }
        assert root!=null;
        return root;
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract GameObject createObject(T itemInfo);
}
