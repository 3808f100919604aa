/*
 * The three allegiances an ObjectType maps to: player, enemy or neutral.
 */
package com.cm.road.model.common.objects;

public enum ObjectSide {
    Player, Enemy, Neutral
}
