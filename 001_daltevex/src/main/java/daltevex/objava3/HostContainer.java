package daltevex.objava3;

/**
 * The program that shows a HostPanel.
 */
public interface HostContainer {
	/**Shows the text in the status line.*/
	void showStatus(String msg);
}
