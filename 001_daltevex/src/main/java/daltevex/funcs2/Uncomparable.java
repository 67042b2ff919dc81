package daltevex.funcs2;

/**
 * Thrown when two functions cannot be compared.
 */
public class Uncomparable extends Exception {
	/**
	 * A checked exception. The message says why the comparison failed.
	 */
	public Uncomparable(String message) {
		super(message);
	}
}
