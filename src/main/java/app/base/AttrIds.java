/*
 * Holds two public constant arrays of integer ids, one with seven entries and one with five.
 */
package app.base;

public final class AttrIds {

	public static final int[] pickerAttrs = {
			2130968696,
			2130968911,
			2130968927,
			2130969107,
			2130969360,
			2130969477,
			2130969745
		};

	public static final int[] colorAttrs = {
			2130969071,
			2130969072,
			2130969492,
			2130969493,
			2130969512
	};

}
