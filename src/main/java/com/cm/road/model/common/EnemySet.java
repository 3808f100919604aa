/*
 * Assigns an EnemyId to each of fourteen EnemyTypeId slots, each held as a separate field.
 * getValue and setValue map a slot to its field through matching switches, getValues collects the
 * filled slots in EnemyTypeId order, and copy duplicates every field. Adding a slot means adding a
 * field and a case in the two switches and in copy.
 */
package com.cm.road.model.common;

import cm.common.util.reflect.KeepClass;
import cm.common.util.reflect.ReflectUtil;

import com.cm.road.api.helpers.GenerationData.EnemyTypeId;
import com.cm.road.model.common.EnemyData.EnemyId;

import java.util.ArrayList;

@KeepClass
public class EnemySet {
	public int setId;
	public EnemyId ENEMY01;
	public EnemyId ENEMY02;
	public EnemyId ENEMY03;
	public EnemyId ENEMY04;
	public EnemyId ENEMY05;
	public EnemyId ENEMY06;
	public EnemyId ENEMY07;
	public EnemyId ENEMY08;
	public EnemyId ENEMY09;
	public EnemyId ENEMY10;
	public EnemyId ENEMY11;
	public EnemyId ENEMY12;
	public EnemyId ENEMY13;
	public EnemyId ENEMY14;
	
	public EnemyId getValue(EnemyTypeId id) {
		// A null id throws NullPointerException from the enum switch.
		switch ( id ) {
		case ENEMY01: return ENEMY01;
		case ENEMY02: return ENEMY02;
		case ENEMY03: return ENEMY03;
		case ENEMY04: return ENEMY04;
		case ENEMY05: return ENEMY05;
		case ENEMY06: return ENEMY06;
		case ENEMY07: return ENEMY07;
		case ENEMY08: return ENEMY08;
		case ENEMY09: return ENEMY09;
		case ENEMY10: return ENEMY10;
		case ENEMY11: return ENEMY11;
		case ENEMY12: return ENEMY12;
		case ENEMY13: return ENEMY13;
		case ENEMY14: return ENEMY14;
		}
		
		// Reached for an EnemyTypeId with no case above; getValues treats it as an empty slot.
		return null;
	}

	/**
	 * Appends without clearing ret and skips null slots, so with only ENEMY01 and ENEMY03 set it
	 * adds two entries. Repeated EnemyIds are all kept.
	 */
	public void getValues(ArrayList<EnemyId> ret) {
		for (EnemyTypeId i : EnemyTypeId.values() ) {
			EnemyId id = getValue(i);
			if ( id != null ) ret.add(id);
		}
	}
	
	/**
	 * A slot with no case is ignored, and passing null as value empties the slot.
	 */
	public void setValue(EnemyTypeId id, EnemyId value) {
		switch ( id ) {
		case ENEMY01: ENEMY01 = value; break;
		case ENEMY02: ENEMY02 = value; break;
		case ENEMY03: ENEMY03 = value; break;
		case ENEMY04: ENEMY04 = value; break;
		case ENEMY05: ENEMY05 = value; break;
		case ENEMY06: ENEMY06 = value; break;
		case ENEMY07: ENEMY07 = value; break;
		case ENEMY08: ENEMY08 = value; break;
		case ENEMY09: ENEMY09 = value; break;
		case ENEMY10: ENEMY10 = value; break;
		case ENEMY11: ENEMY11 = value; break;
		case ENEMY12: ENEMY12 = value; break;
		case ENEMY13: ENEMY13 = value; break;
		case ENEMY14: ENEMY14 = value; break;
		}
	}
	
	@Override public String toString() {
		return ReflectUtil.toFieldString(this);
	}
	
	/**
	 * The slots hold enum constants, so the copy's slots can be reassigned without touching this
	 * set.
	 */
	public EnemySet copy() {
		EnemySet ret = new EnemySet();
		ret.setId = setId;
		ret.ENEMY01 = ENEMY01;
		ret.ENEMY02 = ENEMY02;
		ret.ENEMY03 = ENEMY03;
		ret.ENEMY04 = ENEMY04;
		ret.ENEMY05 = ENEMY05;
		ret.ENEMY06 = ENEMY06;
		ret.ENEMY07 = ENEMY07;
		ret.ENEMY08 = ENEMY08;
		ret.ENEMY09 = ENEMY09;
		ret.ENEMY10 = ENEMY10;
		ret.ENEMY11 = ENEMY11;
		ret.ENEMY12 = ENEMY12;
		ret.ENEMY13 = ENEMY13;
		ret.ENEMY14 = ENEMY14;
		
		return ret;
	}
}
