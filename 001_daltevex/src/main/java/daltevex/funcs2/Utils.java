/*
 * Tests Func objects numerically by evaluating them at random sample points. Two functions can be
 * compared in three ways: at one point after randomizing a Vector of Variables, by a constant
 * ratio taken from a first nonzero point, or by relative difference at mirrored points ±x. A
 * single function can also be tested for constancy. No state is shared between methods, and each
 * call draws fresh random numbers, so borderline cases may answer differently between calls.
 */
package daltevex.funcs2;

import java.util.Random;
import java.util.Vector;

public class Utils{
	/**
	 * Each element must be a Variable and gets a value uniform in [-max_abs, max_abs).
	 */
	public static void setRandomVector(Vector vars, double max_abs){
		for (int i=0; i<vars.size(); i++){
			((Variable) vars.elementAt(i)).setValue(2.0*max_abs*(Math.random() - 0.5));
		}
	}
	
	public static boolean Compare(Func fnc1, Func fnc2, double accuracy, Vector vars) throws Uncomparable {
		// Four rounds, each with new variable values in [-10, 10) and one SimpleCompare at a point
		// in [0,1); the first mismatch returns false.
		for (int i=0; i<4; i++){
			setRandomVector(vars, 10.0);
			if(!SimpleCompare(fnc1,fnc2, accuracy)) return false;
		}
		return true;
	}
	public static boolean Compare(Func fnc1, Func fnc2) throws Uncomparable {
		return Compare(fnc1, fnc2, 1e-5);
	}
	public static boolean SimpleCompare(Func f1, Func f2, double accuracy){
		double x= Math.random();
		// Divides by the plain sum of the values, not the sum of magnitudes, and checks
		// definedness only after evaluating.
		if(Math.abs((f1.getValue(x)-f2.getValue(x))/(f1.getValue(x)+f2.getValue(x)))<accuracy){
			if(f1.isDefinedAt(x) && f2.isDefinedAt(x))  
				return true;
			else
				return false;
		}
		else
			return false;
	}
	/**
	 * Tests whether fnc2 is a constant multiple of fnc1 within EPS: for example fnc1 = x and fnc2
	 * = 2x give factor 2, and every test point passes.
	 */
	public static final boolean Compare(Func fnc1, Func fnc2, double EPS) throws Uncomparable {		
		
		EPS = Math.abs(EPS);
		
		Random rnd = new Random();
		int n = 20; // regular test points count
		
		
		
		// trying to find nonzero function value
		double factor;
		boolean isZero = false;
		int zeroCount = 0;
                double val1 = 0.0; 
		factor = 0;
                val1 = 100 * rnd.nextDouble();

		double sgn = 1;
                
               
                double f1; double f2; 
		// Up to 1000 points of alternating sign and magnitude below 100 are tried; a point where
		// only one value is within EPS of zero throws Uncomparable.
		for(int k=0; k<1000; k++) {
			
			if (!(fnc1.isDefinedAt(val1) && fnc2.isDefinedAt(val1))) {
				sgn *= -1;
				val1 = sgn*100*rnd.nextDouble();
				continue;
			}
                        f1 = fnc1.getValue(val1);
                        f2 = fnc2.getValue(val1);
                        
			if (Math.abs(f1) > EPS && Math.abs(f2) > EPS) {
                            
				factor = fnc2.getValue(val1)/ fnc1.getValue(val1);
				isZero = false;
				break;
			}
			else if (Math.abs(f1) <= EPS && Math.abs(f2) <= EPS) {
                            zeroCount++;
				isZero = true;
			}
			else throw new Uncomparable("Lose of exactness!");
			
			sgn *= -1;
			val1 = sgn*100*rnd.nextDouble();
		}
		// True here means no point with both values nonzero was found, but some defined point had
		// both within EPS.
		if (isZero) return true; // both functions are zero
		
		// test remaining points
		
		for(int i=0; i<n; i++){
			val1 = sgn*100*rnd.nextDouble();
			sgn *= -1;
			if (fnc1.isDefinedAt(val1) && fnc2.isDefinedAt(val1)) {
                            f1 = fnc1.getValue(val1);
                            f2 = fnc2.getValue(val1);
				if (Math.abs(f1*factor-f2) > EPS) return false;
			}
			// A point defined for only one function throws instead of returning false.
			if ( fnc1.isDefinedAt(val1) && !fnc2.isDefinedAt(val1)
			||  !fnc1.isDefinedAt(val1) &&  fnc2.isDefinedAt(val1)){
				throw new Uncomparable("Areas of definition do not coinside!");
			}
		}
		
		// all test points match
		return true;
	}
        
        /**
         * Сравнение двух функций - более реальное чем предыдущее.
         * @param func1
         * @param func2
         * @param acc
         * @return true если обе не определены или определены и относительное значение Math.abs(f1-f2)/(abs(f1)+abs(f2)) не превосходит заданной точности и знаки значений совпадают.
         *  false иначе
         */    
    public static boolean trueCompare(Func func1, Func func2, double acc){
        double range = 100.0;
        boolean f1_inf, f2_inf;
        double x, f1, f2;
        for(int i=0;i<20;i++){
            x = Math.random()*range;
            // For example f1 = 1 and f2 = 1.1 give 0.1/2.1 ≈ 0.048, which fails for acc = 0.01.
            // When both are zero, 0/0 is NaN and NaN > acc is false, so the point passes.
            f1 = func1.getValue(x);
            f2 = func2.getValue(x);
            f1_inf = Double.isInfinite(f1);
            f2_inf = Double.isInfinite(f2);
            if(f1_inf != f2_inf) return false;
            // Both values are now finite or both infinite; when both are infinite the check is
            // skipped.
            if(!f1_inf){
                if((f1 > 0) && (f2 <0)) return false;
                if((f1 < 0) && (f2 >0)) return false;
                f1 = Math.abs(f1);
                f2 = Math.abs(f2);
                double ratio = Math.abs(f1-f2)/(f1+f2);
                if(ratio > acc) return false;
            }
            
            // Repeats the test at the mirrored point, giving 40 points in (-100, 100).
            x = -x;
            f1 = func1.getValue(x);
            f2 = func2.getValue(x);
            f1_inf = Double.isInfinite(f1);
            f2_inf = Double.isInfinite(f2);
            if(f1_inf != f2_inf) return false;
            if(!f1_inf){
                if((f1 > 0) && (f2 <0)) return false;
                if((f1 < 0) && (f2 >0)) return false;
                f1 = Math.abs(f1);
                f2 = Math.abs(f2);
                double ratio = Math.abs(f1-f2)/(f1+f2);
                if(ratio > acc) return false;
            }
        }
        return true;
    }
    
    public static final boolean isConstant(Func func, double range, double accur){
        // f(0) must be defined, finite and not NaN, because every sample is compared against it.
        if(!func.isDefinedAt(0)) return false;
        double f = func.getValue(0);
        boolean f_inf = Double.isInfinite(f);
        if(f_inf) return false;
        if(Double.isNaN(f)) return false;
        // Checks 20 random x in [0, range) and their negatives; an undefined point means not
        // constant.
        for(int i=0;i<20; i++){
            double x = range*Math.random();
            if(!func.isDefinedAt(x)) return false;
            if(Math.abs(f-func.getValue(x))>=accur) return false;
            x = -x;
            if(!func.isDefinedAt(x)) return false;
            if(Math.abs(f-func.getValue(x))>=accur) return false;
            
        }
        return true;    
    }
    
    public static final boolean isConstant(Func func)
    { return isConstant(func, 100.0, 1e-9); }
    
}
