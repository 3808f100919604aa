package com.cm.road.api.helpers;

import cm.common.serialization.StorableWrapper;

public final class CarsStorage {
	/**
	 * Null until assigned, as the field has no initializer.
	 */
	public StorableWrapper<CarSaveStorage>[] carSaves;
}
