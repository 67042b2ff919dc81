/*
 * Shows the three pairwise distances and the force magnitudes as text. It is refreshed whenever
 * FieldCanvas publishes Data.evtNewValues, which carries the canvas itself as the event object.
 */
package daltevex.objava3sim.charges;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import daltevex.controls.CUtil;
import daltevex.objava3.CompositeTextBlock;
import daltevex.objava3.EventSubscriber;
import daltevex.objava3.SimMetaTeXBlock;
import daltevex.objava3.SimWindow;
import daltevex.objava3.more.ReliefDecoration;

class OutputBox extends SimWindow implements EventSubscriber
{
	static final String[] strR={Data.res.getString("R12="),Data.res.getString("R23="),Data.res.getString("R31=")};
	static final String[] strF={Data.res.getString("F12="),Data.res.getString("F23="),Data.res.getString("F31=")};
	static final String strR_=Data.res.getString("m}}}");
	static final String strF0_= Data.res.getString("N}}}");
	static final String strF_= Data.res.getString("10^-6N}}}");
	private CompositeTextBlock [] m_outBlocks;
	private SimMetaTeXBlock [] postfix;               //m or N postfixes
	public OutputBox(SimWindow _parent)
	{
		super(_parent,new Point(153,175),new Dimension(244,71));		
		setBkgColor(Color.white);
		
	//init data structure

		m_outBlocks=new CompositeTextBlock[6];
		postfix=new SimMetaTeXBlock[3];

	//make rectangles

		new ReliefDecoration(this);

	//make blocks

		for(int i=0; i<3; i++)
		{
			// i/3 is 0 here, so distance rows sit in the left column at y 4, 24, 44; (i+3)/3 is 1,
			// which puts force rows at x 110, y 2, 22, 42.
			m_outBlocks[i]=new CompositeTextBlock(this,new Point(10+100*(i/3),4+(i%3)*(20)),strR[i],"",strR_);
			m_outBlocks[i+3]=new CompositeTextBlock(this,new Point(10+100*((i+3)/3),2+((i+3)%3)*(20)),strF[i],"",strF_);
		}

		subscribe(Data.evtNewValues,this);
	}

	public void receiveEvent(Object evt) {
			FieldCanvas fc=(FieldCanvas) evt;

			for(int i=0;i<3;i++)
			{
				// (i+1)%3 yields the pairs 1-2, 2-3 and 3-1, matching the order of the r and F
				// captions.
				m_outBlocks[i].setString(CUtil.fString(fc.getDistance(i,(i+1)%3),0));
				// getForce takes q in 10^-8 C and r in cm, so it is 10^12 times the force in N;
				// times 1e-6 gives it in units of 10^-6 N.
				double f=fc.getForce(i,(i+1)%3)*1e-6;
				// Example for the initial charges 5 and 2, about 97.1 apart: getForce ≈
				// 8.99e9·10/9425 ≈ 9.5e6, giving about 9.5 before formatting.
				m_outBlocks[i+3].setString(CUtil.fString(f,0));
			}

			// Painting waits until the window is created, but the strings above are updated either
			// way.
			if(isCreated())
			{
				paintAll();
				flushBuffer();				
			}
	}
}
