/*
 * Module that stores the current time in both startTime and lastTime when it is created.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.app.BaseModule;

public class TimedObject extends BaseModule {
	public long startTime;
	public long lastTime;
	
	@Override
	public void create() {
		super.create();
		startTime = System.currentTimeMillis();
		lastTime = startTime;
	}

}
