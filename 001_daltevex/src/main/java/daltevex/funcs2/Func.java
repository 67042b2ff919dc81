package daltevex.funcs2;

/**
 * A function of one variable, as Utils compares it.
 */
public interface Func {
	double getValue(double x);

	/**
	 * Tells whether the function has a value at x.
	 */
	boolean isDefinedAt(double x);
}
