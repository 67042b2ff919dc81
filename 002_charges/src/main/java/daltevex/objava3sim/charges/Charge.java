package daltevex.objava3sim.charges;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.objava3.EventSubscriber;
import daltevex.objava3.SimMetaTeXBlock;
import daltevex.objava3.more.DragAndDrop;
import daltevex.objava3.more.EmptyRegion;
import daltevex.objava3.more.RectPointConvertor;
import daltevex.objava3.more.ThickArrow;

/**
 * A point charge drawn as a small disc, draggable inside the canvas, that keeps its value in sync
 * with its spin box and drags its two force arrows along.
 */
class Charge extends EmptyRegion implements EventSubscriber
{
	double m_q;
	int m_chargeNum;
	FieldCanvas m_parent;
	ThickArrow m_arrow1,m_arrow2;
	SimMetaTeXBlock m_label;

	Charge (FieldCanvas parent, int chargeNum, ThickArrow arrow1, ThickArrow arrow2)
	{
		super(parent, Data.chargesCoordinates[chargeNum]);
		m_chargeNum=chargeNum;
		m_q=Data.q0[chargeNum];
		m_parent=parent;
		m_arrow1=arrow1;
		m_arrow2=arrow2;
		// Dragging is clamped to the rectangle from (10,10) of size 370x145, so the charge stays
		// inside the 394x169 canvas.
		new DragAndDrop(this,null).setPointConvertor(new RectPointConvertor(new Rectangle(10,10,370,145)));
		m_label=new SimMetaTeXBlock(this,(chargeNum!=2)?new Point(-25,-10):new Point(10,0),Data.res.getString("qLableBeg")+(m_chargeNum+1)+Data.res.getString("qLableEnd"));

		// Subscribes to the spin box event for this charge, e.g. "sb2" for index 1, so edits to
		// the spin box reach receiveEvent.
		subscribe(Data.sbStr[m_chargeNum][1],this);
	}

	double getQ()
	{
		return m_q;
	}

	@Override
  public void receiveEvent(Object evt)
	{
			// The event carries the new charge as a Double; any other payload throws
			// ClassCastException.
			m_q=((Double)evt).doubleValue();
			// A zero charge hides its label.
			m_label.setVisible(m_q!=0);
			m_parent.resetCanvas();
	}

	@Override
  public boolean contains(int x, int y)
	{
		// Hit test is in coordinates relative to the reference point: a circle of radius 5,
		// matching the painted disc.
		return Math.sqrt(x*x+y*y)<=5;
	}

	@Override
  public void paint(Graphics g)
	{
		// Red for positive, blue for negative, black for zero.
		g.setColor(m_q>0?Color.red:(m_q<0?Color.blue:Color.black));
		g.fillOval(-5,-5,11,11);
		g.setColor(Color.black);
		g.drawOval(-5,-5,10,10);
	}

	@Override
  public void setRefPoint(int px, int py)      //override the method to define refPoint behaiviour
	{
		//distances to 2 other charges
		Point ptmp=m_parent.getCharge((m_chargeNum+1)%3).getRefPoint();
		int x1=ptmp.x;
		int y1=ptmp.y;

		ptmp=m_parent.getCharge((m_chargeNum+2)%3).getRefPoint();
		int x2=ptmp.x;
		int y2=ptmp.y;

		int r01=(int)(Math.sqrt((px-x1)*(px-x1) + (py-y1)*(py-y1)));
		int r02=(int)(Math.sqrt((px-x2)*(px-x2) + (py-y2)*(py-y2)));

		double angle;

		if(r01<10||r02<10)   //if too close
		{
			int r12=(int)(Math.sqrt((x1-x2)*(x1-x2) + (y1-y2)*(y1-y2)));

			// With the others more than 20 px apart, a point 10 px from the nearer one cannot also
			// be within 10 px of the farther one.
			if(r12>20)         //if there is still place enough (>10 px) to paste the dragged to, put at 10px from the closest charge
			{
				int x=(r01<10)?x1:x2;
				int y=(r01<10)?y1:y2;

				angle=Math.atan2(y-py,x-px);

				px=(int)(x-10*Math.cos(angle));
				py=(int)(y-10*Math.sin(angle));
			}

			else           //else we will locate the dragged somewhere at a best (from the drag point of view) angle
			{
				// Swap so that (x1,y1) is the nearer charge and (x2,y2) the farther.
				if(r01>r02)      // r1-closest, r2 farthest
				{
				 int tmp=x1;
				 x1=x2;
				 x2=tmp;
				 tmp=y1;
				 y1=y2;
				 y2=tmp;
				}

				angle=Math.atan2(y1-py,x1-px);

				px=(int)(x1-10*Math.cos(angle));
				py=(int)(y1-10*Math.sin(angle));

				//determine direction of turn
					double dtmp1=x2-(x1-10*Math.cos(angle+5));
					double dtmp2=y2-(y1-10*Math.sin(angle+5));
					double r2next=Math.sqrt(dtmp1*dtmp1+dtmp2*dtmp2);
					double r2=Math.sqrt((x2-px)*(x2-px)+(y2-py)*(y2-py));
					// Angles here are in radians, so each step of 5 is a large turn, not 5
					// degrees.
					double direction=(Math.PI*r2/180<r2next)?-5:5;   // turn sign depends on which position is closer to the other charge

				// Rotates around the nearer charge until it is also 10 px from the farther one;
				// the loop ends only once such an angle is reached.
				while(Math.sqrt((x2-px)*(x2-px)+(y2-py)*(y2-py))<10)
				{
					angle+=direction;
					px=(int)(x1-10*Math.cos(angle));
					py=(int)(y1-10*Math.sin(angle));
				}
			}
		}

		super.setRefPoint(px,py);
		m_arrow1.setRefPoint(px,py);
		m_arrow2.setRefPoint(px,py);

		// Redraw so that forces, lines and labels follow the new position.
		m_parent.resetCanvas();
	}
}
