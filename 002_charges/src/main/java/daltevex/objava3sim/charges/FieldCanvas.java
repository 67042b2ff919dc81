/*
 * Draws three point charges on a white canvas and joins them with a triangle of lines. Each charge
 * gets two arrows for the forces from the other two charges, and the canvas carries force and
 * distance labels. A charge calls resetCanvas whenever it moves or its value changes. resetCanvas
 * publishes Data.evtNewValues, then recomputes the arrows, lines and label positions and repaints.
 * Arrow index 2i+j-1 belongs to charge i acted on by charge (i+j)%3, and forceLabels uses the same
 * indexing.
 */
package daltevex.objava3sim.charges;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import daltevex.objava3.SimMetaTeXBlock;
import daltevex.objava3.SimWindow;
import daltevex.objava3.more.LineDecoration;
import daltevex.objava3.more.ReliefDecoration;
import daltevex.objava3.more.ThickArrow;

class FieldCanvas extends SimWindow
{
	/**
	 * Vacuum permittivity in F/m, used only by getForce, where 1/(4πε) is about 8.99e9.
	 */
	static final double epsilon=8.85e-12;
	static final Color ARROWS=Color.red;
	Charge []m_charges;
	ThickArrow [] m_arrows;
	SimMetaTeXBlock [] forceLabels;
	LineDecoration []m_lines;
	SimMetaTeXBlock []distLabels;


	FieldCanvas(SimWindow _parent)
	{
		super(_parent,new Point(3,3),new Dimension(394,169));
		setBkgColor(Color.white);

		m_charges=new Charge[3];
		m_arrows=new ThickArrow[6];
		forceLabels=new SimMetaTeXBlock[6];
		m_lines=new LineDecoration[3];
		distLabels=new SimMetaTeXBlock[3];

		new ReliefDecoration(this);

		for(int i=0;i<3;i++)
			m_lines[i]=new LineDecoration(this,new Point(0,0),new Point(0,0),Color.black,1);
					 
		for(int i=0;i<6;i++)
		{
			// i/2 maps 0..5 to 0,0,1,1,2,2, so arrows 2i and 2i+1 start at charge i's initial
			// point; their vectors are set later by resetCanvas.
			m_arrows[i]=new ThickArrow(this,Data.chargesCoordinates[i/2],new Point(0,0),ARROWS,ARROWS,3,2,60);
		}

		int i=0;
		// Labels are created in arrow order, so forceLabels[k] names the force drawn by
		// m_arrows[k]; for charge 0, f12 matches arrow 0 (from charge 1) and f13 matches arrow 1
		// (from charge 2).
		m_charges[0]=new Charge(this,i,m_arrows[i*2],m_arrows[i*2+1]);
		forceLabels[0]=new SimMetaTeXBlock(this,new Point(),Data.res.getString("f12"));
		forceLabels[1]=new SimMetaTeXBlock(this,new Point(),Data.res.getString("f13"));

		i=1;
		m_charges[1]=new Charge(this,i,m_arrows[i*2],m_arrows[i*2+1]);
		forceLabels[2]=new SimMetaTeXBlock(this,new Point(),Data.res.getString("f23"));
		forceLabels[3]=new SimMetaTeXBlock(this,new Point(),Data.res.getString("f21"));

		i=2;
		m_charges[2]=new Charge(this,i,m_arrows[i*2],m_arrows[i*2+1]);
		forceLabels[4]=new SimMetaTeXBlock(this,new Point(),Data.res.getString("f31"));
		forceLabels[5]=new SimMetaTeXBlock(this,new Point(),Data.res.getString("f32"));

		distLabels[0]=new SimMetaTeXBlock(this,new Point(),Data.res.getString("r12"));
		distLabels[1]=new SimMetaTeXBlock(this,new Point(),Data.res.getString("r23"));
		distLabels[2]=new SimMetaTeXBlock(this,new Point(),Data.res.getString("r31"));
	}

	@Override
  public void onCreate()
	{
		super.onCreate();
		// The constructor leaves every arrow with a zero vector, so the first real layout and
		// paint happen here, once the window exists.
		resetCanvas();
	}

	/**
	 * Hides the force labels that involve the given charge; it is called when that charge is zero.
	 */
	public void hideForces(int charge_number)
	{
		// For charge 0 this hides f12 and f13 (forces on it) and f21 and f31 (forces it exerts);
		// the other branches follow the same pattern, and any other number hides nothing.
		if(charge_number==0) {
			forceLabels[0].setVisible(false);
			forceLabels[1].setVisible(false);
			forceLabels[3].setVisible(false);
			forceLabels[4].setVisible(false);
		}
		else if (charge_number==1) {
			forceLabels[0].setVisible(false);
			forceLabels[2].setVisible(false);
			forceLabels[3].setVisible(false);
			forceLabels[5].setVisible(false);
		}
		else if (charge_number==2) {
			forceLabels[1].setVisible(false);
			forceLabels[2].setVisible(false);
			forceLabels[4].setVisible(false);
			forceLabels[5].setVisible(false);
		}
	}

	public void hideForces()
	{
		// Hides all six force labels, whatever the charge values.
		for(int i=0;i<6;i++) {
			forceLabels[i].setVisible(false);
		}
	}

	void resetCanvas()
	{
		// Every label is shown again first, so a charge that has become nonzero gets its labels
		// back; the later loop hides the labels of zero charges again.
		for(int i=0; i<6; i++) {
			forceLabels[i].setVisible(true);
		}

		// OutputBox receives this canvas as the event object and recomputes its distance and force
		// readouts from it.
		publishEvent(Data.evtNewValues,this);

		for(int i=0;i<3;i++)
		{
			for(int j=1;j<3;j++)
			{
				int n=(i+j)%3;
				// Screen y grows downward, so the y difference is negated; the result is the
				// mathematical angle of the direction from charge n to charge i.
				double angle=Math.atan2((-(m_charges[i].getRefPoint().y-m_charges[n].getRefPoint().y)),(m_charges[i].getRefPoint().x-m_charges[n].getRefPoint().x));
				// A display scale of charge product times 5000 over distance. Example with the
				// initial 5 at (125,35) and 2 at (70,115): distance ≈ 97.1, force ≈ 515, arrow
				// length ≈ 22.7 at about 55°, up and right, away from the other charge.
				double force=m_charges[i].getQ()*m_charges[n].getQ()*5000/getDistance(i,n);
				// The square root narrows the range of lengths. The sign stays on the length, so a
				// positive product and a negative product give opposite arrow directions.
				m_arrows[i*2+j-1].setVector(Math.sqrt(Math.abs(force))*((force>0)?1:-1),angle);
			}
			// Line i joins charge i to charge (i+1)%3, closing the triangle.
			m_lines[i].setBeginPoint(m_charges[i].getRefPoint());
			m_lines[i].setEndPoint(m_charges[(i+1)%3].getRefPoint());
		}

		for(int i=0;i<3;i++)
		{
			if(m_charges[i].getQ()==0) hideForces(i);
		}

//positioning of the distance and force captions
		Point p1=m_charges[0].getRefPoint();
		Point p2=m_charges[1].getRefPoint();
		Point p3=m_charges[2].getRefPoint();

		distLabels[0].setRefPoint((p1.x+p2.x)/2,(p1.y+p2.y)/2);
		distLabels[1].setRefPoint((p3.x+p2.x)/2,(p3.y+p2.y)/2);
		distLabels[2].setRefPoint((p1.x+p3.x)/2,(p1.y+p3.y)/2);

		// Each force label is placed at its arrow's tip, offset by getDeltaPoint so the text
		// clears the arrowhead.
		forceLabels[0].setRefPoint(p1.x+getDeltaPoint(m_arrows[0].getVector()).x,p1.y+getDeltaPoint(m_arrows[0].getVector()).y);
		forceLabels[1].setRefPoint(p1.x+getDeltaPoint(m_arrows[1].getVector()).x,p1.y+getDeltaPoint(m_arrows[1].getVector()).y);
		forceLabels[2].setRefPoint(p2.x+getDeltaPoint(m_arrows[2].getVector()).x,p2.y+getDeltaPoint(m_arrows[2].getVector()).y);
		forceLabels[3].setRefPoint(p2.x+getDeltaPoint(m_arrows[3].getVector()).x,p2.y+getDeltaPoint(m_arrows[3].getVector()).y);
		forceLabels[4].setRefPoint(p3.x+getDeltaPoint(m_arrows[4].getVector()).x,p3.y+getDeltaPoint(m_arrows[4].getVector()).y);
		forceLabels[5].setRefPoint(p3.x+getDeltaPoint(m_arrows[5].getVector()).x,p3.y+getDeltaPoint(m_arrows[5].getVector()).y);

		paintAll();
		flushBuffer();
	}

	/**
	 * Returns p plus a small offset. If the vector is nearer horizontal (|y/x| < 1), it shifts 15
	 * px left for leftward vectors, else 2 px right. Otherwise it shifts 15 px up or 1 px down. A
	 * zero x gives an infinite or NaN ratio, which falls to the vertical branch. Example: (20,-5)
	 * gives ratio 0.25 and returns (22,-5).
	 */
	private Point getDeltaPoint(Point p)
	{
		int x=p.x;
		int y=p.y;
		int newX=0;
		int newY=0;

		double k=Math.abs((y+0.0)/x);

		if(k>-1&&k<1)
		{
			if(x<0) {newX=-15;}
			else {newX=2;}
		}
		else
		{
			if(y<0) {newY=-15;}
			else {newY=1;}
		}

		return new Point(newX+x,newY+y);
	}

	public Charge getCharge(int i)
	{
		return m_charges[i];
	}

	public double getDistance(int n1, int n2)
	{
		double tmpdx=m_charges[n1].getRefPoint().x-m_charges[n2].getRefPoint().x;
		double tmpdy=m_charges[n1].getRefPoint().y-m_charges[n2].getRefPoint().y;
		double distance=Math.sqrt(tmpdx*tmpdx+tmpdy*tmpdy);
		// Distances under 10 are clamped to 10, so coincident charges never cause division by zero
		// in resetCanvas or getForce.
		return (distance<10)?10:distance;
	}

	public double getForce(int n1, int n2)
	{
		double distance=getDistance(n1,n2);
		// Coulomb's law applied to the raw charge values and canvas distance; OutputBox does the
		// unit conversion.
		return 1/(4*Math.PI*epsilon)*m_charges[n1].getQ()*m_charges[n2].getQ()/(distance*distance);
	}
}
