package daltevex.objava3;

import java.awt.Color;
import java.awt.Font;

import daltevex.controls.CUtil;

/**
 * Defaults shared by the simulation objects.
 */
public class SimConfig {
	/**The default background of a window.*/
	public static Color bkgColor = CUtil.hostColor;
	/**The default font of the formula text.*/
	public static Font font = new Font("Serif", Font.PLAIN, 13);
}
