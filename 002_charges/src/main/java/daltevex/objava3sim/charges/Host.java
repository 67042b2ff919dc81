/*
 * Lays out the panel with the field canvas on top and the readout box below right. The lower left
 * holds three rows, each a q caption, a spin box and a unit caption. Spin box i publishes under
 * Data.sbStr[i][1], the event name that Charge i subscribes to and reads as a Double. Changing a
 * value therefore updates that charge, which then redraws the canvas.
 */
package daltevex.objava3sim.charges;

import java.awt.Dimension;
import java.awt.Point;

import daltevex.objava3.HostContainer;
import daltevex.objava3.HostPanel;
import daltevex.objava3.SimMetaTeXBlock;
import daltevex.objava3.SpinBox;

public class Host extends HostPanel
{
	public Host(HostContainer hc)
	{
		super(hc,new Dimension(400,250));

		new FieldCanvas(this);
		new OutputBox(this);

	//charge1
		new SimMetaTeXBlock(this,new Point(37,177),Data.res.getString(Data.sbStr[0][0]),SimMetaTeXBlock.TOP_RIGHT);
		// Start value, limits, step and event name all come from Data, so the spin box and its
		// charge start with the same value.
		new SpinBox(this,new Point(40,175),new Dimension(55,22),Data.q0[0],Data.qmin[0],Data.qmax[0],Data.qstep,Data.sbStr[0][1],1);
		new SimMetaTeXBlock(this,new Point(97,175),Data.res.getString("C"));

	//charge2
		new SimMetaTeXBlock(this,new Point(37,202),Data.res.getString(Data.sbStr[1][0]),SimMetaTeXBlock.TOP_RIGHT);
		new SpinBox(this,new Point(40,200),new Dimension(55,22),Data.q0[1],Data.qmin[1],Data.qmax[1],Data.qstep,Data.sbStr[1][1],1);
		new SimMetaTeXBlock(this,new Point(97,199),Data.res.getString("C"));

	//charge3
		new SimMetaTeXBlock(this,new Point(37,229),Data.res.getString(Data.sbStr[2][0]),SimMetaTeXBlock.TOP_RIGHT);
		new SpinBox(this,new Point(40,225),new Dimension(55,22),Data.q0[2],Data.qmin[2],Data.qmax[2],Data.qstep,Data.sbStr[2][1],1);
		new SimMetaTeXBlock(this,new Point(97,225),Data.res.getString("C"));
	}
}
