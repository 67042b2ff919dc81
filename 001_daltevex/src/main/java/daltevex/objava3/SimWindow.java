package daltevex.objava3;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

/**
 * <p>Класс SimWindow является графическим контейнером, в котором происходит
 * графическое отображение элементов. SimWindow занимает определенную часть 
 * экрана компьютера или панели - контейнера. Изображение строится в буфере 
 * памяти и затем выталкивается на экран. Вложенные контейнеры создаются и 
 * удаляются вместе с контейнером - владельцем.</p>
 */
public class SimWindow extends SimObject implements MouseListener, MouseMotionListener {
	///Специальное свойство для Microsoft-джавы
	public static boolean isMicrosoft = (System.getProperty("java.vendor").indexOf("Microsoft") >= 0);

	/**
	 * Holds the child SimWindows; create, destroy and the popup-menu methods recurse through it in
	 * insertion order.
	 */
	private Vector m_wndVector;
	/**
	 * While non-null, mouse presses, releases, moves and drags go to this region regardless of
	 * pointer position.
	 */
	private Region m_rgnCaptureOwner;
	private Panel m_comp;
    private Image m_image;
    private int m_width, m_height;
    private boolean m_isEnabled;
	private Color m_bkgColor;

	/**
	 * Конструктор SimWindow предназначен для создания контейнера. 
	 * @param parent -- владелец создаваемого контейнера,
	 * @param refPoint -- положение левого верхнего угла контейнера относительно его владельца, 
	 * @param size -- размер создаваемого контейнера.
	 */
    public SimWindow(SimWindow parent, Point refPoint, Dimension size){
		// The parent must be registered before this window can add itself to the parent's child
		// list.
		super(parent, refPoint);
		m_isEnabled = true;
		m_width = size.width;  m_height = size.height;
		m_bkgColor = SimConfig.bkgColor;
		m_wndVector = new Vector();
		// A null parent makes this a top-level window that no other window tracks.
		if (parent != null)
			parent.addSimWindow(this);
    }
	
	/**Метод создает внутреннее представление (m_comp) контейнера.*/
	public void create() {
		// The panel has to exist before children are created, because each child adds its own
		// panel to this one.
		m_comp = createComponent();
		SimWindow parent = (SimWindow) getParent();
		if (parent != null)
			parent.addComponent(m_comp);
		// Children are created after the parent, so their panels nest inside a panel that already
		// exists.
		for (int i = 0; i < m_wndVector.size(); i++)
			((SimWindow)m_wndVector.elementAt(i)).create();
	}
	
	/**Метод вызывается в момент создания объекта*/
	public void onCreate() {
		// The off-screen buffer has the window's size; it can only be made once the panel exists,
		// so create must run first.
		m_image = m_comp.createImage(m_width, m_height);
		super.onCreate();
		// The whole tree is painted into the buffer and then shown once, so the first frame
		// appears complete.
		paintAll();
		flushBuffer();
	}

	/**Метод вызывается непосредственно перед удалением*/
	public void preDestroy() {
		super.preDestroy();
		// The buffer's resources are released here; on the Microsoft VM the reference is also
		// dropped.
		m_image.flush(); 
		if (isMicrosoft)
			m_image = null;
	}

	/**Метод удаляет внутреннее представление контейнера. */
	public void destroy(){
		// Children are removed before this panel is detached from its parent, the reverse of
		// create.
		for (int i = 0; i < m_wndVector.size(); i++)
			((SimWindow)m_wndVector.elementAt(i)).destroy();
		SimWindow parent = (SimWindow) getParent();
		if (parent != null)
			parent.removeComponent(m_comp);
	}
	
	/**Возвращает графический контекст буфера изображения (см. getMemoryImage()) 
	 * или null, если контейнер еще не создан.*/
	public Graphics getGraphics() {
		// Each call returns a new Graphics on the buffer.
		return (isCreated() ? m_image.getGraphics() : null);
	}

	/**Выталкивает изображение из буфера на экран.*/
	public void flushBuffer(){
		// The Microsoft VM path draws straight onto the screen; other VMs ask AWT to repaint the
		// panel.
		if (isMicrosoft) {
			Graphics g = m_comp.getGraphics();
			flushBuffer(g);
			g.dispose();
		} else
			m_comp.repaint();
	}
	
	/**Выталкивает изображение из буфера (по абсолютным координатам).
	 * @param x1 -- абсолютная координата левой границы выталкиваемого изображения;
	 * @param y1 -- абсолютная координата нижней границы выталкиваемого изображения;
	 * @param x2 -- абсолютная координата правой границы выталкиваемого изображения;
	 * @param y2 -- абсолютная координата верхней границы выталкиваемого изображения.*/
	public void flushBuffer(int x1, int y1, int x2, int y2){
		if (isMicrosoft)
			 m_comp.getGraphics().drawImage(getMemoryImage(), x1, y1, x2, y2, x1, y1, x2, y2, this);
		else
			m_comp.repaint(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	}
	
	/**Выталкивает изображение из буфера в указанный графический контекст.*/
	public void flushBuffer(Graphics g){
		g.drawImage(getMemoryImage(), 0, 0, this);
	}

    /**Возвращает ссылку на "память " для визуального формирования объекта.*/
	final public Image getMemoryImage(){
		return m_image;
	}
	
	/**Рисует фон контейнера. 
	 *  */
	public void paint(Graphics g){
		g.setColor(getBkgColor());
		g.fillRect(0, 0, m_width, m_height);
	}
	
	/**Проверяет, находится ли точка с указанными координатами в области контейнера.*/
	public boolean contains(int x, int y){
		return x >= 0 && x < m_width && y >= 0 && y < m_height;
	}
	
	/**Устанавливает состояние видимости.
	 * @param cond -- индикатор видимости (true - видимое состояние, false- невидимое). */
	public void setVisible(boolean cond){
		// Nothing is done when the state does not change, which avoids a needless repaint.
		if(isVisible() == cond)
			return;
		super.setVisible(cond);
		// Before create the flag is only stored; createComponent later applies it to the new
		// panel.
		if(!isCreated())
			return;
		m_comp.setVisible(cond);
		paintAll();
		flushBuffer();
	}

	/**Устанавливает координаты левой верхней точки контейнера.
	 * @param x -- координата левой вершины контейнера; 
	 * @param y -- координата верхней вершины контейнера.*/
	public void setRefPoint(int x, int y){
		super.setRefPoint(x, y);
		if (isCreated())
			m_comp.setLocation(x, y);
	}

	/**Нажатие на кнопку мыши.*/
    public void mousePressed(MouseEvent evt) {
	    // A captured region takes the event even when the pointer is outside it.
	    Region rgn = m_rgnCaptureOwner;
	    if(rgn == null)
        	rgn = locateRegion(evt.getX(), evt.getY());
        if(rgn != null){
        	Point p = rgn.getAbsRefPoint();
 			// The event is moved into the region's local coordinates. The same MouseEvent object
 			// is changed in place.
 			evt.translatePoint(-p.x, -p.y);
        	rgn.mouseDown(evt);
        }
        else 
        	mouseDown(evt);
    }
    
	/**Отпускание кнопки мыши.*/
    public void mouseReleased(MouseEvent evt) {
	    Region rgn = m_rgnCaptureOwner;
	    if(rgn == null)
        	rgn = locateRegion(evt.getX(), evt.getY());
        if(rgn != null){
        	Point p = rgn.getAbsRefPoint();
 			evt.translatePoint(-p.x, -p.y);
        	rgn.mouseUp(evt);
        }
        else 
        	mouseUp(evt);
    }

    /**Перемещение курсора мыши.*/
    public void mouseMoved(MouseEvent evt) {
		Region rgn = m_rgnCaptureOwner;
	    if(rgn == null)
        	rgn = locateRegion(evt.getX(), evt.getY());
		String strHint = null;
		Cursor cursor = null;
        if(rgn != null){
			Point p = rgn.getAbsRefPoint();
 			evt.translatePoint(-p.x, -p.y);
        	rgn.mouseMove(evt);
        	strHint = rgn.getHint();
			cursor = rgn.getCursor();
		}
        else{
        	// No region is hit, so the window handles the event itself and its own hint and cursor
        	// are used.
        	mouseMove(evt);
        	strHint = getHint();
			cursor = getCursor();
		}
		// The status line is updated on every move; a null hint comes from a region or window
		// without one.
		getHost().getHostContainer().showStatus(strHint);
		if (m_comp != null)
			m_comp.setCursor(cursor);
    }
	
	/**Передвижение мыши при нажатой кнопке.*/
    public void mouseDragged(MouseEvent evt) {
	    // A drag reaches only the captured region or the window; no hit test is done.
	    Region rgn = m_rgnCaptureOwner;
        if(rgn != null){
			Point p = rgn.getAbsRefPoint();
 			evt.translatePoint(-p.x, -p.y);
			rgn.mouseDrag(evt);
		}
        else
			mouseDrag(evt);
    }
    
    public void mouseEntered(MouseEvent evt) {}
    public void mouseExited(MouseEvent evt) {}
    public void mouseClicked(MouseEvent evt) {}
	
	/**Возвращает размеры объекта.*/
	final public Dimension getSize(){
		return new Dimension(m_width, m_height);
	}

	/**Активизирует/блокирует реакцию системы на действия пользователя.*/
	public void setEnabled(boolean cond){
		if(m_isEnabled == cond)
			return;
		m_isEnabled = cond;
		if(!isCreated())
			return;
		m_comp.setEnabled(cond);
		paintAll();
		flushBuffer();
	}
	
	/**Проверяет допустимость действий пользователя. Метод возвращает true, если реакция 
	 * на действия пользователя не заблокирована, иначе - false.*/
	final public boolean isEnabled() {
		return m_isEnabled;
	}
	
	/**Возвращает видимую область (Region), содержащую указанную точку, или null.*/
	final public Region locateRegion(int x, int y){
		// The search runs from the last region to the first, so later-added regions, drawn on top,
		// are hit first.
		int i = m_rgnVector.size() - 1;
		while(i >= 0){
			Region rgn = (Region)m_rgnVector.elementAt(i--);
			Point p = rgn.getRefPoint();
			// The point is converted into the region's local coordinates before the region tests
			// it.
			Region found = rgn.locateRegion(x - p.x, y - p.y);
			// A hit is accepted only if the top-level region is visible, so hidden regions let
			// clicks fall through to ones below.
			if(found != null && rgn.isVisible())
				return found;
		}	
		return null;
	}
	
	/**Захватывает события мыши.*/
	final public void setCapture(Region rgn) {
		// The previous owner is notified before it loses capture. Capturing the same region again
		// notifies that region too.
		if(m_rgnCaptureOwner != null)
			m_rgnCaptureOwner.onKillCapture();
		m_rgnCaptureOwner = rgn;
	}
	
	/**Отменяет захват мыши.*/
	final public void releaseCapture() {
		// The old owner gets no onKillCapture call here.
		m_rgnCaptureOwner = null;
	}

	/**Возвращает цвет фона.*/
	final public Color getBkgColor() {
		return m_bkgColor;
	}
	
	/**Устанавливает цвет фона.
	 * @param color -- задает новое значение цвета фона.*/
	final public void setBkgColor(Color color) {
		m_bkgColor = color;
	}
	
	/**Создает отображаемое представление внутренней реализации.*/
	public Panel createComponent() {
		Point p = getRefPoint();
		Panel cmp = new SimWindowImp(this);
	    // The panel is placed at the reference point relative to the parent panel, with the
	    // window's stored size.
	    cmp.setBounds(p.x, p.y, m_width, m_height);
	    cmp.setVisible(isVisible());
	    cmp.setEnabled(isEnabled());
	    // The window listens to its own panel, so every mouse event goes through the routing
	    // methods above.
	    cmp.addMouseListener(this);
	    cmp.addMouseMotionListener(this);
	    return cmp;
	}

	/**Устанавливает всплывающие меню текущего объекта и его подобъектов.*/
	public void addPopupMenu(PopupMenu menu) {
		super.addPopupMenu(menu);
		for (int i = 0; i < m_wndVector.size(); i++){
			SimWindow wnd = (SimWindow)m_wndVector.elementAt(i);
			wnd.addPopupMenu(menu);
		}	
		for(int i = 0; i < m_rgnVector.size(); i++){
			Region rgn = (Region)m_rgnVector.elementAt(i); 
			rgn.addPopupMenu(menu);
		}
	}

	/**Удаляет всплывающее меню. */
	public void removePopupMenu(){
		for (int i = 0; i < m_wndVector.size(); i++){
			SimWindow wnd = (SimWindow)m_wndVector.elementAt(i);
			wnd.removePopupMenu();
		}	
		for(int i = 0; i < m_rgnVector.size(); i++){
			Region rgn = (Region)m_rgnVector.elementAt(i); 
			rgn.removePopupMenu();
		}
		// Children drop the menu before this object does, the reverse of addPopupMenu.
		super.removePopupMenu();
	}

	/**Возвращает ссылку на отображаемое представление внутренней реализации объекта SimWindow.*/
	final public Panel getComponent(){
		return m_comp;
	}
	
	final public void addSimWindow(SimWindow wnd){
		// Adding the same window twice is ignored, so create and destroy never run twice for one
		// child.
		if (!m_wndVector.contains(wnd))
			m_wndVector.addElement(wnd);
	}
	
	final public void removeSimWindow(SimWindow wnd){
		m_wndVector.removeElement(wnd);
	}
	
	final public void addComponent(Component comp){
		m_comp.add(comp);
	}
	
	final void removeComponent(Component comp){
		m_comp.remove(comp);
	}
	
}
