/*
 * Module with no members of its own; all behaviour comes from BaseModule.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.app.BaseModule;

public class ApiModule extends BaseModule {

}
