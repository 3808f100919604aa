package com.cm.road.api.helpers;

import cm.common.util.array.IndexedConsumer;
import cm.common.util.b.StringUtils;
import cm.common.util.b.TextBuilder;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorTree;

/**
 * Appends one line per visited actor: seven spaces repeated ActorTree.depth(actor) times, then that value, the
 * index, the actor and ActorTree.describe(actor).
 */
final class DebugTreeVisitor implements IndexedConsumer {
    final TextBuilder builder;

    DebugTreeVisitor(TextBuilder textBuilder) {
        builder = textBuilder;
    }

    @Override
    public final boolean accept(Object actor, int index) {
        Actor sceneActor = (Actor) actor;
        StringBuilder sb = new StringBuilder();
        String text = StringUtils.repeat("       ", ActorTree.depth(sceneActor));
        builder.appendLine(sb.append(text).append(ActorTree.depth(sceneActor)).append(" ").append(index).append(" ").append(sceneActor).append(" ").append(ActorTree.describe(sceneActor)).toString());
        return false;
    }
}
