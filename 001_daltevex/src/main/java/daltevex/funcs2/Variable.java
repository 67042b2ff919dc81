package daltevex.funcs2;

/**
 * A variable of the caller's functions, set at random by Utils.Compare.
 */
public interface Variable {
	/**
	 * Sets the value that the caller's functions see for this variable.
	 */
	void setValue(double value);
}
