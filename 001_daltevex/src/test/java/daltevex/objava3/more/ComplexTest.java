/*
 * Checks Complex division, square root and modulus against worked values to within 1e-12, reading
 * the parts through fields r and i.
 */
package daltevex.objava3.more;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ComplexTest {
	private static void assertComplex(double r, double i, Complex z) {
		assertEquals(r, z.r, 1e-12);
		assertEquals(i, z.i, 1e-12);
	}

	@Test
	public void division() {
		// (1+2i)/(3+4i) = (1+2i)(3−4i)/25 = (11+2i)/25 = 0.44+0.08i.
		assertComplex(0.44, 0.08, Complex.div(new Complex(1, 2), new Complex(3, 4)));
		assertComplex(0.4, 0.2, Complex.div(new Complex(1, 2), new Complex(4, 3)));
		assertComplex(1, -0.5, Complex.div(new Complex(1, 2), new Complex(0, 2)));
	}

	@Test
	public void squareRootOfANegativeNumber() {
		assertComplex(0, 2, Complex.sqrt(new Complex(-4, 0)));
	}

	@Test
	public void abs() {
		assertEquals(5, Complex.abs(new Complex(3, 4)), 1e-12);
	}
}
