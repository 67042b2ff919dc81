package daltevex.objava3.more;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

import daltevex.objava3.SimObject;

/**<p>Класс PolylineDecoration предназначен для построения консервативного изображения, 
 * состоящего из отрезков, соединяющих последовательно заданные точки. </p>
 *
 * @see SimObject
 */
public class PolylineDecoration extends ColorDecorationBase {
	
	/**
	 * Polygon is used only as a growable point list; npoints, not the array length, counts the
	 * valid points.
	 */
	protected Polygon m_poly;	
    private boolean decorationClosed;


	/**Конструктор PolylineDecoration создает замкнутое изображение, состоящее из отрезков, 
	 * соединяющих последовательно заданные точки.
	 * @param parent -- владелец создаваемого объекта,
	 * @param refPoint -- опорная точка объекта,
	 * @param xPoints -- координаты x точек,
	 * @param yPoints -- массив координат y точек,
	 * @param count -- количество точек,
	 * @param color  -- цвет.*/
	public PolylineDecoration(SimObject parent, Point refPoint, int[] xPoints, 
			int[] yPoints, int count, Color color){
        this(parent, refPoint, xPoints, yPoints, count, color, true);
	}

     /**Конструктор PolylineDecoration создает изображение, состоящее из отрезков,
	 * соединяющих последовательно заданные точки.
	 * @param parent -- владелец создаваемого объекта,
	 * @param refPoint -- опорная точка объекта,
	 * @param xPoints -- координаты x точек,
	 * @param yPoints -- массив координат y точек,
	 * @param count -- количество точек,
	 * @param color  -- цвет,
     * @param closed -- соединять ли последнюю точку с первой.
	 */
	public PolylineDecoration(SimObject parent, Point refPoint, int[] xPoints, 
			int[] yPoints, int count, Color color, boolean closed){
		super(parent, refPoint, color);
        setDecorationClosed(closed);
		// A count of zero or less gives an empty polyline rather than an error from Polygon.
		if (count > 0)
			m_poly = new Polygon(xPoints, yPoints, count);
		else 
			m_poly = new Polygon();
	}


	/**Метод paint() выполняет рисование простых примитивов. 
	 *  */
    public void paint(Graphics g){
    	g.setColor(getColor());
    	// An open polyline draws count-1 segments. A closed one also joins the last point to the
    	// first.
    	if (getPointsNum() >= 2)
            if (!isDecorationClosed()) {
                for (int i = 0; i < getPointsNum() - 1; i++) {
                    g.drawLine(m_poly.xpoints[i], m_poly.ypoints[i], m_poly.xpoints[i + 1], m_poly.ypoints[i + 1]);
                }
            }
            else
        	    g.drawPolygon(m_poly);
    	else if (getPointsNum() == 1){
			int x = m_poly.xpoints[0], y = m_poly.ypoints[0];
			g.drawLine(x, y, x, y + 1);
    	}
    }

    /**Возвращает размеры описанного прямоугольника (в локальной системе координат).*/
	public Rectangle getRoughRect(){
		// For an empty polyline the bounds have zero size.
		return m_poly.getBounds();
	}

	
	/**Возвращает количество точек.*/
	public int getPointsNum(){
		return m_poly.npoints;
	}

	/**Возвращает значение точки с указанным номером (в локальной системе координат).*/
	public Point pointAt(int i) throws IndexOutOfBoundsException{
		// Arrays may be larger than npoints, so i must be checked against getPointsNum, not the
		// array length.
		return new Point(m_poly.xpoints[i], m_poly.ypoints[i]);
	}
		
	/**Добавляет точку.*/
	public void add(int x, int y){
		m_poly.addPoint(x, y);
	}
	
	/**Уничтожает все точки. При этом изображение остается пустым до тех пор, пока заново не будет вызван метод add().*/
	public void flush(){
		// Any Polygon returned earlier is not cleared; a new one replaces it.
		m_poly = new Polygon();
	}

    public boolean isDecorationClosed() {
        return decorationClosed;
    }

    public void setDecorationClosed(boolean decorationClosed) {
        this.decorationClosed = decorationClosed;
    }
}
