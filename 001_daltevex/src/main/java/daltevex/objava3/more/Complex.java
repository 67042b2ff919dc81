package daltevex.objava3.more;

/**<p>Класс Complex реализует операции над комплексными числами.</p>
 */
public final class Complex {
	public double r = 0.0;
	public double i = 0.0;
	
	/**Конструирование нового пустого объекта - комплексное число 0.0 + i0.0.*/
	public Complex(){
		this(0.0, 0.0);
	}
	
	/**Конструирование нового объекта с заданным значением.
	 * @param r -- вещественная часть нового комплексного числа,
	 * @param i -- мнимая часть нового комплексного числа.*/
	public Complex(double r, double i) {
		this.r = r;  this.i = i;
	}
	
	/**Операция умножения комплексного числа на вещественное.*/
	public static Complex mul(Complex x, double y) {
		return new Complex(x.r * y, x.i * y);
	}
	
	/**Сложение двух комплексных чисел.*/
	public static Complex add(Complex x, Complex y) {
		return new Complex(x.r + y.r, x.i + y.i);
	}
	
	/**Операция сложения комплексного числа с вещественным.*/
	public static Complex add(Complex x, double y) {
		return new Complex(x.r + y, x.i);
	}
	
	/**Вычитание комплексного числа из комплексного.*/
	public static Complex sub(Complex x, Complex y) {
		return new Complex(x.r - y.r, x.i - y.i);
	}
	
	/**Вычитание вещественного числа из комплексного.*/
	public static Complex sub(Complex x, double y) {
		return new Complex(x.r - y, x.i);
	}
	
	
	/**Умножение комплексного числа на комплексное.*/
	public static Complex mul(Complex x, Complex y) {
		return new Complex(x.r * y.r - x.i * y.i, x.i * y.r + x.r * y.i);
	}
	
	
	/**Операция деления комплексного числа на вещественное.*/
	public static Complex div(Complex x, double y) {
		return new Complex(x.r / y, x.i / y);
	}

	/**Операция деления вещественного числа на комплексное.*/
	public static Complex div(double x, Complex y) {
		return div(new Complex(x, 0.0), y);
	}
	
	/**Операция деления комплексного числа на комплексное.*/
	public static Complex div(Complex x, Complex y) {
		Complex z = new Complex();
		// A zero real part in y divides by y.i only. If y is zero, the result is infinite or NaN.
		if (y.r == 0.0) {
			z.r = x.i / y.i;
			z.i = - (x.r / y.i);
		}
		else if(Math.abs(y.r) >= Math.abs(y.i)) {
			double r = y.i / y.r;
			double d = y.r + r * y.i;
			z.r = (x.r + r * x.i) / d;
			z.i = (x.i - r * x.r) / d;
		}
		else {
			// Here |y.i| > |y.r|, so y.i is never zero and this branch never runs.
			if (y.i == 0.0) {
				z.r = x.r / y.r;
				z.i = x.i / y.i;
			}
			else {
				double r = y.r/ y.i;
				double d = y.i + r * y.r;
				z.r = (x.r * r + x.i) / d;
				z.i = (x.i * r - x.r) / d;
			}
		}
		return z;
	}

	/**Экспонента комплексного числа.*/
	public static Complex exp(Complex z) {
		double m1 = Math.exp(z.r);
		return new Complex(Math.cos(z.i) * m1, Math.sin(z.i) * m1);
	}

	
	/**Комплексно сопряженное число */
	public static Complex conj(Complex x) {
		return new Complex(x.r, -x.i);
	}
	
	
	
	/**Модуль комплексного числа.*/
	public static double abs(Complex z) {
		double res;
		// This is a scaled hypotenuse that avoids overflow when squaring large parts. Example:
		// 3+4i gives 4*sqrt(1+0.5625)=5.
		double x = Math.abs(z.r);
		double y = Math.abs(z.i);
		if (x == 0)
			res = y;
		else if (y == 0)
			res = x;
		else{
			double temp;
			if (x > y){
				temp = y / x;
				res = x * Math.sqrt(1 + temp * temp);
			}
			else {
				temp = x / y;
				res = y * Math.sqrt(1 + temp * temp);
			}
		}
	    return res;
	}
	
	
	/**Корень квадратный из комплексного числа.*/
    public static Complex sqrt(Complex z) {
    	Complex res = new Complex();
        // Zero is handled separately because w would be 0 and the division below would give NaN.
        if ((z.r == 0) && (z.i == 0)) {
            res.r = 0;  res.i = 0;
            return res;
        }
        double x = Math.abs(z.r);
        double y = Math.abs(z.i);

        double w;
        if (x >= y) {
            double r = y / x;
            w = Math.sqrt(x) * Math.sqrt(0.5 * (1 + Math.sqrt(1 + r * r)));
        }
        else {
            double r = x / y;
            w = Math.sqrt(y) * Math.sqrt(0.5 * (r + Math.sqrt(1 + r * r)));
        }

        // The principal root is returned, with a non-negative real part. Example: sqrt(-4) gives
        // w=2, so the result is 0+2i.
        if (z.r >= 0) {
            res.r = w;
            res.i = z.i / (2 * w);
        }
        else {
            // For a negative real part the imaginary part takes z.i's sign, with +0 counted as
            // positive.
            res.i = (z.i >= 0) ? w : -w;
            res.r = z.i / (2 * res.i);
        }
        return res;
    }
}
