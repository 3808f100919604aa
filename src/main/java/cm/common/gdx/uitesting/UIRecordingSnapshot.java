/*
 * Value holder for one recorded UI session: a timestamp, the event records, the screen and popup
 * classes and a byte payload. equals and hashCode both cover all five fields, so snapshots that
 * match field by field are equal and hash alike, with null treated as a value of its own.
 */
package cm.common.gdx.uitesting;

import cm.common.gdx.api.screen.Screen;

import java.util.Arrays;
import java.util.List;

public final class UIRecordingSnapshot
{
	long timestamp;

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		UIRecordingSnapshot other = (UIRecordingSnapshot) obj;
		if (popupClass == null)
		{
			if (other.popupClass != null)
			{
				return false;
			}
		}
		else if (!popupClass.equals(other.popupClass))
		{
			return false;
		}
		if (records == null)
		{
			if (other.records != null)
			{
				return false;
			}
		}
		else if (!records.equals(other.records))
		{
			return false;
		}
		if (timestamp != other.timestamp)
		{
			return false;
		}
		if (screenClass == null)
		{
			if (other.screenClass != null)
			{
				return false;
			}
		}
		else if (!screenClass.equals(other.screenClass))
		{
			return false;
		}
		// Arrays.equals compares the payload bytes by content; two separate arrays holding the
		// same bytes count as equal.
		if (!Arrays.equals(payload, other.payload))
		{
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((popupClass == null) ? 0 : popupClass.hashCode());
		result = prime * result + ((records == null) ? 0 : records.hashCode());
		// Folds the high and low 32 bits of the long timestamp into one int, so both halves affect
		// the hash.
		result = prime * result + (int) (timestamp ^ (timestamp >>> 32));
		result = prime * result + ((screenClass == null) ? 0 : screenClass.hashCode());
		result = prime * result + Arrays.hashCode(payload);
		return result;
	}

	List<UIEventRecord> records;
	Class<Screen> screenClass, popupClass;
	byte[] payload;
}
