package daltevex.objava3;

import java.applet.Applet;

/**
 * <p>An applet that shows a HostPanel and is its HostContainer: the status line is the
 * browser's.</p>
 */
public abstract class SimApplet extends Applet implements HostContainer {
	private HostPanel m_host;

	/**Builds the host panel of the applet.*/
	public abstract HostPanel createHost();

	public void init() {
		// A null layout lets the host panel keep the bounds it sets itself.
		setLayout(null);
		m_host = createHost();
		m_host.create();
		add(m_host.getComponent());
		// onCreate needs a displayable panel. Whichever of init and addNotify comes second runs
		// it, and isCreated keeps it to once.
		createHostOnce();
	}

	public void addNotify() {
		super.addNotify();
		createHostOnce();
	}

	public void destroy() {
		m_host.preDestroy();
		m_host.destroy();
	}

	/**Runs the host's onCreate once its panel is displayable.*/
	private void createHostOnce() {
		if (m_host != null && isDisplayable() && !m_host.isCreated())
			m_host.onCreate();
	}
}
