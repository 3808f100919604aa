package com.cm.road.api.helpers;

import app.common.util.impl.ClassSource;
import cm.common.serialization.StorableWrapper;
import com.cm.road.api.PlayerApi;

public final class CarsStorage {
	/**
	 * Null until assigned, as the field has no initializer.
	 */
	public StorableWrapper<CarSaveStorage>[] carSaves;

	/**
	 * Per-car save keys. Each car has its own storage file, indexed by the car's ordinal; values
	 * are stored by the key's ordinal, so the order of the constants must not change.
	 */
	public enum CarSaveStorage implements ClassSource<Integer> {
		MainWeaponLevel(1),
		ArmorLevel(1),
		SideWeaponLevel(0),
		CenterTurretLevel(0),
		CarColorIndex(0);

		private final Integer defaultValue;

		private StorableWrapper<CarSaveStorage>[] storages;

		private CarSaveStorage(int defaultValue) {
			this.defaultValue = defaultValue;
		}

		@Override
		public final Class<Integer> getClazz() {
			return Integer.class;
		}

		public final void setup(StorableWrapper<CarSaveStorage>[] storages) {
			this.storages = storages;
		}

		public final <T> T get(PlayerApi.PlayerCar car) {
			return (T) storages[car.ordinal()].getOrDefault(this, defaultValue);
		}

		public final int getInt(PlayerApi.PlayerCar car) {
			Integer value = get(car);
			return value;
		}

		public final void put(PlayerApi.PlayerCar car, Object value) {
			storages[car.ordinal()].put(this, value);
		}
	}
}
