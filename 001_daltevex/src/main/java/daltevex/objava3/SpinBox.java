package daltevex.objava3;

import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import daltevex.controls.mart.SSpinbox;

/**
 * <p>A window that shows a spin box over its whole size. Each CHANGE or LAST of the spin box
 * publishes the event name with the value as a Double.</p>
 */
public class SpinBox extends SimWindow {
	private SSpinbox m_spinbox;

	public SpinBox(SimWindow parent, Point refPoint, Dimension size, double ini, double min,
			double max, double step, final String eventName, int accuracy) {
		super(parent, refPoint, size);
		m_spinbox = new SSpinbox(ini, min, max, step, accuracy);
		// The spin box fills the window from its top-left corner.
		m_spinbox.setBounds(0, 0, size.width, size.height);
		m_spinbox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// The value is read when the event fires, so it is the one the spin box has just
				// taken.
				publishEvent(eventName, Double.valueOf(m_spinbox.getValue()));
			}
		});
	}

	public Panel createComponent() {
		// The spin box goes into the panel that the base builds, so it appears with that panel.
		Panel panel = super.createComponent();
		panel.add(m_spinbox);
		return panel;
	}
}
