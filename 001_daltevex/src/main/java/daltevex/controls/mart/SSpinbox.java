package daltevex.controls.mart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;

import daltevex.controls.CUtil;
import daltevex.controls.IComponent;
import daltevex.controls.ISpinbox;
import daltevex.controls.ITextField;
import daltevex.controls.Image1x1;
import daltevex.controls.Image3x3;
import daltevex.controls.InputVerifier;

/**
 * A spin number box control.
 *
 */
public class SSpinbox extends java.awt.Container implements ISpinbox {

    /**
     * Stored as a scaled integer: the shown value times m_multiplier. For example, 2.35 with
     * accuracy 2 is held as 235.
     */
    private int m_value; // текущее значение ( * m_multiplier )
    // стр. грид = { m_min + k*step | k = 0, 1,...(m_max - m_min) / m_step }
    private int m_min; // минимальное значение ( * m_multiplier )
    private int m_max; // максимальное значение ( * m_multiplier )
    /**
     * Valid values are m_min + k*m_step for k from 0 to (m_max - m_min) / m_step. Every scaled
     * field is built by setGrid.
     */
    private int m_step; // шаг ( * m_multiplier )
    int m_accuracy; // точность с которой выводить значение
    /**
     * With accuracy 3 this is 1000. Because it is an int, accuracy above 9 overflows it.
     */
    private int m_multiplier; // mult = (int) Math.pow(10.0,accuracy)

    protected STextField m_textField;
    protected SButton m_btnUp;
    protected SButton m_btnDown;

    public boolean isFocused() {
        return m_textField.isFocused();
    }

    private java.util.Vector m_actionListeners = new java.util.Vector();

    //-----------------------------------------------------------------------

    public SSpinbox(double iniValue, double min, double max, double step,
                    int minAccur) {

        setLayout(null);
        m_textField = new SSpinboxTextField(this);
        m_textField.setInputVerifier(new InputVerifier() {
            public boolean verify(IComponent cmp) {
                String str = ((ITextField) cmp).getText().toLowerCase();
                // Partial inputs such as "", "+", "-" and "." are accepted so that a number can be
                // typed one character at a time. The action listener later resets any of these to
                // the current value.
                if ("".equalsIgnoreCase(str) || "+".equalsIgnoreCase(str) ||
                    "-".equalsIgnoreCase(str) || ".".equalsIgnoreCase(str)) {
                    return true;
                }

                // A Java double literal may end in a type suffix such as "1f" or "2d", which would
                // parse. These suffixes are rejected so that only plain numbers are accepted.
                if (str.endsWith("f") || str.endsWith("d")) {
                    return false;
                } else {
                    try {
                        Double.parseDouble(str);
                        return true;
                    } catch (NumberFormatException e) {
                        return false;
                    }
                }
            }
        }

        );
        m_textField.setSkin(new Image3x3("spinborder.gif", true));

        m_textField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                String str = m_textField.getText().toLowerCase();
                if (str.endsWith("f") || str.endsWith("d")) {
                    // A trailing type suffix is treated like unparsable text: the field is
                    // restored to the current value and no event is fired.
                    m_textField.setText(CUtil.fString(getValue(), m_accuracy));
                    return;
                }

                // если при вводе возникли ошибки репарировать их
                double newValue;
                try {
                    newValue = Double.valueOf(str).doubleValue();
                }
                catch (NumberFormatException e) {
                    m_textField.setText(CUtil.fString(getValue(), m_accuracy));
                    return;
                }

                // Events fire only when the value actually changes. The comparison is made before
                // setValue snaps the entered value to the grid, so a value that snaps to the
                // current one still fires both events.
                if (newValue != getValue()) {
                    setValue(newValue);
                    notifyChange();
                    notifyLast();
                }
            }
        });
        
        add(m_textField);
        m_btnUp = new SButton();
        m_btnUp.setBackground(CUtil.hostColor);
        Image1x1 espinup = new Image1x1("espinup.gif");
        Image1x1 dspinup = new Image1x1("dspinup.gif");
        Image1x1 pspinup = new Image1x1("pspinup.gif");

        m_btnUp.setSkin(espinup, dspinup, pspinup);

        m_btnUp.addActionListener(new ActionListener() {

            //-------------------------------------------------------
            public void actionPerformed(ActionEvent evt) {

                int id = evt.getID();
                // setValue itself fires no event, so the event id passed by the button decides
                // which notification goes out. An id of -1 sends CHANGE and 0 sends LAST; any
                // other id changes the value without notifying anyone.
                setValue(((double) (m_value+m_step)) / m_multiplier); // нотификации происходять
                if (id == -1) {
                    notifyChange(); // отдельно
                } else if (id == 0) {
                    notifyLast();
                }



            }
        });
        // A release delay of 333 applies to the button's repeat and release handling, so that LAST
        // is told apart from the repeating CHANGE events.
        m_btnUp.setReleaseDelay(333);
        add(m_btnUp);
        m_btnDown = new SButton();
        m_btnDown.setBackground(CUtil.hostColor);
        Image1x1 espindown = new Image1x1("espindown.gif");
        Image1x1 dspindown = new Image1x1("dspindown.gif");
        Image1x1 pspindown = new Image1x1("pspindown.gif");

        m_btnDown.setSkin(espindown, dspindown, pspindown);

        m_btnDown.addActionListener(new ActionListener() {

            //-------------------------------------------------------
            public void actionPerformed(ActionEvent evt) {

                int id = evt.getID();
                // This mirrors the up button. setValue clamps at m_min, so repeated presses stop
                // at the lower bound.
                setValue(((double) (m_value-m_step)) / m_multiplier);
                if (id == -1) {
                    notifyChange();
                } else if (id == 0) {
                    notifyLast();
                }

            }
        });
        m_btnDown.setReleaseDelay(333);
        add(m_btnDown);
        addComponentListener(new SSpinboxComponentListener(this));

        setGrid(min, max, step, minAccur);
        // setGrid has to run first, because setValue reads m_min, m_step and m_multiplier.
        setValue(iniValue);
    }

 public void setSelectionColor(java.awt.Color c) {
     m_textField.setSelectionColor(c);
 }

 public java.awt.Color getSelectionColor() {
     return m_textField.getSelectionColor();
 }




    //------------------------------------------------------
    // Только двух действий могут возбуждать ActionSpinbox-ы:
    // CHANGE и LAST. CHANGE события меняют только value.
    // LAST события выводятся только при "закрепительных" действиях
    // spinboxa - введение в текстфилд нового значения (например, Tab)
    // или отпускание мыши на одной из стрелок. Обмен событиями происходит
    // только на уровне Spinbox - кнопки и текстфилд нотифицируют спинбоксу.
    // - действия (события).
    protected void notifyChange() {
        processActionEvent(new ActionEvent(this, -1,
                                           CUtil.fString(getValue(), m_accuracy)));
    }

    //------------------------------------------------------
    protected void notifyLast() {
        processActionEvent(new ActionEvent(this, 0,
                                           CUtil.fString(getValue(), m_accuracy)));
    }

    //------------------------------------------------------
    public void setEnabled(boolean state) {
        super.setEnabled(state);
        m_textField.setEnabled(state);
        m_btnUp.setEnabled(state);
        m_btnDown.setEnabled(state);
    }

    // функция setRange может вызываться вот как:
    // setRange(valMin/m_mult, valMax/m_mult);
    public void setRange(double min, double max) {
        // The current step is reused, converted back from scaled form. The grid is rebuilt and
        // m_value is snapped to it.
        setGrid(min, max, (double) m_step / m_multiplier, m_accuracy);
    }

    // функции get(Min,Max)Value возвращают одно из своих значений в double формате.
    // Когда юзер вводит новое значение минимума надо ограничить его min <= max,
    // и наоборот. В setMinValue/setMaxValue регулируется это ограничение.
    public double getMinValue() {
        return (double) m_min / m_multiplier;
    }

    //------------------------------------------------------
    public double getMaxValue() {
        return (double) m_max / m_multiplier;
    }

    //------------------------------------------------------
    public void setMinValue(double min) {
        // The new minimum is capped at the current maximum, so that min <= max always holds.
        setRange(Math.min(min, getMaxValue()), getMaxValue());
    }

    //------------------------------------------------------
    public void setMaxValue(double max) {
        setRange(getMinValue(), Math.max(max, getMinValue()));
    }

    //------------------------------------------------------
    public double getValue() { // кратно
        return (double) m_value / m_multiplier;
    }

    //------------------------------------------------------
    public void setValue(double value) { // если value не в гриде - округляется
        // для "обычного" value имеем k = (value - min) / step
        double min = (double) m_min / m_multiplier;
        double step = (double) m_step / m_multiplier;
        // tmp is the grid index in real units. For example, min 0, step 0.5 and value 1.3 give tmp
        // 2.6, which rounds to k 3, so the value becomes 1.5.
        double tmp = (value - min) / step;
        // Huge indices are handled before the int cast, which would saturate and overflow in
        // k*m_step. Clamping them straight to a bound avoids that.
        if (tmp > Integer.MAX_VALUE) {
            m_value = m_max;
        } else if (tmp < Integer.MIN_VALUE) {
            m_value = m_min;
        } else {
            int k = (int) Math.round(tmp);
            // теперь поместим в грид
            // in long, as k * m_step can pass the int range
            long grid = m_min + (long) k * m_step;
            // k can be negative, or beyond the last grid point, so the result is clamped to
            // [m_min, m_max].
            if (grid < m_min) {
                grid = m_min;
            }
            if (grid > m_max) {
                grid = m_max;
            }
            m_value = (int) grid;
        }
        // The text field always shows the snapped value, not the value that was passed in.
        m_textField.setText(CUtil.fString(getValue(), this.m_accuracy));
    }

    //------------------------------------------------------
    // задает грид от min до max с шагом step и точностью accuracy
    public void setGrid(double min, double max, double step, int accuracy) {
        // A negative accuracy would make the multiplier 0, which breaks every division by
        // m_multiplier.
        if (accuracy < 0) {
            accuracy = 0;
        }

        // the value in real units, to be put on the new grid at the end
        double value = getValue();
        // вычислим минимум по Ox с точностью
        m_accuracy = accuracy;
        m_multiplier = (int) Math.pow(10, m_accuracy);
        // Rounded to the accuracy. min is then re-read from the rounded value so that k is
        // counted from the real grid origin.
        m_min = (int) Math.round(min * m_multiplier);
        min = (double) m_min / m_multiplier;
        // max is rounded to the nearest whole step above min. For example, min 0, max 1 and step
        // 0.3 give k 3, so max becomes 0.9.
        int k = (int) Math.round((max - min) / step);

        // The step is rounded to the accuracy. A step below half of 10^-accuracy becomes 0, and
        // setValue then divides by zero.
        m_step = (int) Math.round(step * m_multiplier);
        m_max = m_min + k * m_step;
        // Before the first grid there is no value yet, and the constructor sets it next.
        setValue(value);
    }


    public void paint(java.awt.Graphics g) {
        java.awt.Point p = m_textField.getLocation();
        // The children's offscreen buffers are drawn directly, and update is empty, which avoids
        // clearing the background and the flicker that causes.
        g.drawImage(m_textField.m_buffer, p.x, p.y, this);
        m_textField.paint(g);

        p = m_btnUp.getLocation();
        g.drawImage(m_btnUp.m_buffer, p.x, p.y, this);

        p = m_btnDown.getLocation();
        g.drawImage(m_btnDown.m_buffer, p.x, p.y, this);

    }

    //------------------------------------------------------
    public void update(java.awt.Graphics g) {
    }

    //------------------------------------------------------
    public void setBackground(java.awt.Color c) {
        m_textField.setBackground(c);
        // Only the container background is set here, so the buttons show it through their
        // transparent areas.
        super.setBackground(c); // buttons are clear
    }

    //------------------------------------------------------
    public java.awt.Dimension getPreferredSize() {
        return new java.awt.Dimension(m_textField.getPreferredSize().width +
                             m_btnUp.getPreferredSize().width,
                                      m_textField.getPreferredSize().height);
    }

    //------------------------------------------------------
    // методы управления событиями
    public void addActionListener(ActionListener listener) {
        m_actionListeners.addElement(listener);
    }

    //------------------------------------------------------
    public void removeActionListener(ActionListener listener) {
        m_actionListeners.removeElement(listener);
    }

    //------------------------------------------------------
    private void processActionEvent(ActionEvent evt) {
        for (int i = 0; i < m_actionListeners.size(); ++i) {
            ((ActionListener) m_actionListeners.elementAt(i)).
                    actionPerformed(evt);
        }
    }

    public java.awt.Component getAWTComponent() {
        return this;
    }

    public void setComponent(java.awt.Component comp) {
        m_textField.setComponent(comp);
        m_btnUp.setComponent(comp);
        m_btnDown.setComponent(comp);
    }

    public daltevex.controls.ITextField getTextField() {
        return m_textField;
    }

    public daltevex.controls.IButton getUpButton() {
        return m_btnUp;
    }

    public daltevex.controls.IButton getDownButton() {
        return m_btnDown;
    }

    public void addNotify() {
        super.addNotify();
        // A resize event is fired once a peer exists, so the component listener lays out the child
        // controls at the current size.
        dispatchEvent(new ComponentEvent(this, ComponentEvent.COMPONENT_RESIZED));
    }


}
