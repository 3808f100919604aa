/*
 * Implements SystemApi and adds no members of its own.
 */
package com.cm.android;

import cm.common.gdx.api.common.SystemApi;

public class DefaultSystemApi implements SystemApi {
}
