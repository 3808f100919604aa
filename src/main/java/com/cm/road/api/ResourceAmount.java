/*
 * Links a save field with an amount to spend: isAffordable only checks the balance, while
 * tryDeduct spends the amount at most once.
 */
package com.cm.road.api;

import app.common.util.impl.IntHolder;

import com.cm.road.api.PlayerApi.PlayerSave;

public final class ResourceAmount {
	public boolean added;
	public IntHolder amount;
	public PlayerApi.PlayerSave save;

	@Override
	public final String toString() {
		return "ResourceAmmount [type=" + save + ", value=" + amount + ", added=" + added + "]";
	}

	public ResourceAmount(PlayerSave saves, int i) {
		this.save = saves;
		this.amount = new IntHolder(i);
	}

	public final boolean tryDeduct() {
		// Once added is true, decreaseInt is not called again; a failed decrease leaves added
		// false, so a later call can retry.
		if (!added && this.save.decreaseInt(this.amount.get())) {
			added = true;
			return true;
		}
		return false;
	}

	public final boolean isAffordable() {
		boolean enough = save.isEnoughInt(this.amount.get());
		return enough;
	}
}
