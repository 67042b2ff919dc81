/*
 * Holds the default text for every caption as markup strings, which the TeX-style blocks render.
 * Each entry is keyed by the name used in Data, Host, FieldCanvas, OutputBox or Charge.
 */
package daltevex.objava3sim.charges;

import java.util.ListResourceBundle;

public class Resources extends ListResourceBundle
{
    /**
     * ListResourceBundle builds its key lookup from the array this returns.
     */
    public Object[][] getContents()
    {
        return contents;
    }

	/**
	 * Keys are matched literally, odd ones such as "m}}}" included, so renaming a key means
	 * changing its lookup too. qLableBeg and qLableEnd are two halves: Charge puts its 1-based
	 * number between them, so neither entry's braces balance alone.
	 */
	static final Object[][] contents = new Object[][]
	{
		{"q1=","\\color{000000}{\\italic {   {q_{\\plain{1}}\\: =\\:}}}"},
		{"q2=","\\color{000000}{\\italic {   {q_{\\plain{2}}\\: =\\:}}}"},
		{"q3=","\\color{000000}{\\italic {   {q_{\\plain{3}} \\:=\\:}}}"},
		{"C","\\color{000000}{\\plain {   { \\cdot 10^{ {-8}} \\: C}}}"},
		{"R12=","\\color{000000}{\\italic {   { r_{ \\plain{12}} \\:= \\:}}} "},
		{"R23=","\\color{000000}{\\italic {   { r_{ \\plain{23}}\\: = \\: }}}"},
		{"R31=","\\color{000000}{\\italic {   { r_{ \\plain{31}}\\: = \\: }}}"},
		{"m}}}","\\color{000000}{\\plain {   { \\, cm}}}"},
		{"F12=","\\color{000000}{\\italic {   { F_{ \\plain{12}} \\: \\approx \\: }}}"},
		{"F23=","\\color{000000}{\\italic {   { F_{ \\plain{23}} \\: \\approx \\: }}}"},
		{"F31=","\\color{000000}{\\italic {   { F_{ \\plain{31}} \\: \\approx \\: }}}"},
		{"10^-6N}}}","\\color{000000}{\\plain {   { \\cdot 10^{ {-6}} \\: N}}}"},
		{"N}}}","\\color{000000}{\\plain {   { \\, N}}}"},
		{"qLableBeg","\\color{000000}{\\italic {   { q_{\\plain{"},
		{"qLableEnd","}}}}}"},
		{"r12","\\color{000000}{\\italic {   { r_{ \\plain{12}}}}}"},
		{"r23","\\color{000000}{\\italic {   { r_{ \\plain{23}}}}}"},
		{"r31","\\color{000000}{\\italic {   { r_{ \\plain{31}}}}}"},
		{"f12","\\color{000000}{\\italic {   { \\over{\\rightarrow}{{F}}_{ \\plain{12}}}}}"},
		{"f23","\\color{000000}{\\italic {   { \\over{\\rightarrow}{{F}}_{ \\plain{23}}}}}"},
		{"f31","\\color{000000}{\\italic {   { \\over{\\rightarrow}{F}_{ \\plain{31}}}}}"},
		{"f21","\\color{000000}{\\italic {   { \\over{\\rightarrow}{{F}}_{ \\plain{21}}}}}"},
		{"f32","\\color{000000}{\\italic {   { \\over{\\rightarrow}{{F}}_{ \\plain{32}}}}}"},
		{"f13","\\color{000000}{\\italic {   { \\over{\\rightarrow}{{F}}_{ \\plain{13}}}}}"}
	};
}
