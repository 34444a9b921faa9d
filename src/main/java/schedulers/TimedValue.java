/*
 * Immutable pairing of a value with a time and its unit, equal to another only when all three
 * match. The value may be null, but the unit may not.
 */
package schedulers;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.TimeUnit;

/**
 * Immutable holder of a value and its time.
 */
public final class TimedValue {

	public final  Object   value;
	public final long     time;
	public final TimeUnit unit;

	public TimedValue(Object value, long time, TimeUnit unit) {
		super();

		this.value = value;
		this.time = time;
		this.unit = ObjectHelper.requireNonNull(unit, "unit is null");
	}

	@Override
	public boolean equals(Object obj) {
		if (
			obj instanceof TimedValue) {
			TimedValue timed = (TimedValue) obj;

			return ObjectHelper.equals(value, timed.value) //
					&& time == timed.time //
					&& ObjectHelper.equals(unit, timed.unit);
		}

		return false;
	}

	@Override
	public int hashCode() {
		int h1 = (value != null ? value.hashCode() : 0) * 31;
		// Folds the 64-bit time into an int by XOR with a right-shifted copy, so the high bits
		// still affect the hash.
		int h2 = (int) (time ^ (time >>> 31));
		int h3 = unit.hashCode();

		return (h1 + h2) * 31 + h3;
	}

	@Override
	public String toString() {
		return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
	}

}
