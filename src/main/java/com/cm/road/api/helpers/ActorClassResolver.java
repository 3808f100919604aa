/*
 * Turns a name into a new Group by picking a package from the name's suffix and prefixing the
 * class name with O2D; for example "ShopPopup" loads com.cm.road.popup.O2DShopPopup. Names ending
 * in Component go to the component package and names ending in Animation go to the animation
 * package. An empty name, or one with none of the three suffixes, yields null.
 */
package com.cm.road.api.helpers;

import cm.common.util.Function;
import cm.common.util.b.CommonUtils;
import cm.common.util.b.StringUtils;
import cm.common.util.reflect.ReflectUtil;

import com.badlogic.gdx.scenes.scene2d.Group;

// creates the O2D class whose package is chosen by the suffix of the given name
final class ActorClassResolver implements Function {
    @Override
    public final Object call(Object path) {
        Group result = null;
        String str = (String) path;
        if (!StringUtils.isEmpty((CharSequence) str)) {
            if (str.endsWith("Popup")) {
                return (Group) CommonUtils.newInstance(ReflectUtil.classForName("com.cm.road.popup.O2D" + str));
            }
            if (str.endsWith("Component")) {
                return (Group) CommonUtils.newInstance(ReflectUtil.classForName("com.cm.road.component.O2D" + str));
            }
            if ( !str.endsWith("Animation")) {
                return result;
            }
            return (Group) CommonUtils.newInstance(ReflectUtil.classForName("com.cm.road.animation.O2D" + str));
        }
        return result;
    }
}
