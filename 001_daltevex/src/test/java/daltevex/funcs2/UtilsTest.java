/*
 * Tests the function comparison helpers with Func objects built from lambdas, each defined either
 * everywhere or only for positive x.
 */
package daltevex.funcs2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import java.util.function.DoubleUnaryOperator;

import org.junit.Test;

public class UtilsTest {
	private static Func func(DoubleUnaryOperator f, boolean positiveOnly) {
		return new Func() {
			public double getValue(double x) {
				return f.applyAsDouble(x);
			}

			public boolean isDefinedAt(double x) {
				// With positiveOnly set, any x of 0 or below is outside the domain.
				return !positiveOnly || x > 0;
			}
		};
	}

	@Test
	public void compareAcceptsAMultipleAndRejectsAnotherFunction() throws Uncomparable {
		// 2 sin x matches sin x, so a constant multiple counts as a match.
		assertTrue(Utils.Compare(func(x -> 2 * Math.sin(x), false), func(Math::sin, false)));
		assertFalse(Utils.Compare(func(Math::sin, false), func(Math::cos, false)));
	}

	@Test(expected = Uncomparable.class)
	public void compareThrowsWhenTheDomainsDiffer() throws Uncomparable {
		Utils.Compare(func(x -> x, true), func(x -> 2 * x, false));
	}

	@Test
	public void compareWithVariablesSetsThemAtRandom() throws Uncomparable {
		double[] a = {100};
		Vector vars = new Vector();
		// The lambda stores each value that Compare gives the variable in a[0], so the test can
		// read it afterwards.
		vars.add((Variable) v -> a[0] = v);
		assertTrue(Utils.Compare(func(x -> a[0] + x, false), func(x -> x + a[0], false), 1e-9, vars));
		// The last value set lies in [-10, 10).
		assertTrue(a[0] >= -10 && a[0] < 10);
		assertFalse(Utils.Compare(func(x -> a[0] + x, false), func(x -> a[0] - x - 50, false), 1e-9, vars));
	}

	@Test
	public void isConstantTellsAConstantFromX() {
		assertTrue(Utils.isConstant(func(x -> 3, false)));
		assertFalse(Utils.isConstant(func(x -> x, false)));
	}
}
