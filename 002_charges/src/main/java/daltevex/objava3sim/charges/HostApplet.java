/*
 * Applet entry point; it supplies the charges panel as its host content.
 */
package daltevex.objava3sim.charges;

import daltevex.objava3.HostPanel;
import daltevex.objava3.SimApplet;

public class HostApplet extends SimApplet
{
	@Override
  public HostPanel createHost()
	{
		return new Host(this);
	}
}
