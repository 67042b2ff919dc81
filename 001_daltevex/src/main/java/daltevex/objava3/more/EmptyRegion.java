package daltevex.objava3.more;

import java.awt.Point;

import daltevex.objava3.Region;
import daltevex.objava3.SimObject;

/**<p>A region that draws nothing of its own.</p>
 */
public class EmptyRegion extends Region {
	public EmptyRegion(SimObject parent, Point refPoint) {
		// Only forwards to Region and adds no state.
		super(parent, refPoint);
	}
}
