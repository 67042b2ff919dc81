package daltevex.objava3sim.charges;

import java.awt.Point;
import java.util.ResourceBundle;

/**
 * This is data holder for Charges object. Nothing of interest. Since
 * data is stored here for purposes of convenience, all field are
 * package-private and host receives no a reference to the class
 * instance.
 */
public class Data
{
//Simulations data
	static final double []q0 = {5,2,-3};                          //initial values of charges total q at every charge
	/**
	 * Charge limits match the spin box range; values are in units of 10^-8 C, as the "C" label
	 * shows.
	 */
	static final double []qmin = {-10,-10,-10};                   //low limit
	static final double []qmax = {10,10,10};                      //hi limit
	static final double qstep=1.0;                                  //discrete step for charge values
	/**
	 * Start positions of charges 0..2, inside the drag rectangle used by Charge.
	 */
	static final Point []chargesCoordinates={                       //point locations
		                new Point(125,35), new Point(70,115), new Point(275,90)
		                };

//MessageBus event names
	static final String evtSB1="sb1";
	static final String evtSB2="sb2";
	static final String evtSB3="sb3";

	static final String evtShowSB1="ShSB1";
	static final String evtShowSB2="ShSB2";
	static final String evtShowSB3="ShSB3";

	static final String evtNewValues="newValues";

	/**
	 * Per charge: label key, spin box event, show event, name. Charge uses column 1 and Host uses
	 * columns 0 and 1.
	 */
	static final String [][] sbStr={{"q1=","sb1","ShSB1","q1"},{"q2=","sb2","ShSB2","q2"},{"q3=","sb3","ShSB3","q3"}};
	static final ResourceBundle res=ResourceBundle.getBundle("daltevex.objava3sim.charges.Resources");
}
