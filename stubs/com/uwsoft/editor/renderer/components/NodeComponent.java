// Stand-in for the Overlap2D runtime's NodeComponent (not served by any registry): the child
// entities of a composite.
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.SnapshotArray;

public class NodeComponent implements Component {
    public SnapshotArray<Entity> children = new SnapshotArray<Entity>(true, 16, Entity.class);
}
